package com.ralvaren.android.ui.auth;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.ralvaren.android.AppConfig;
import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.common.BrandingProvider;
import com.ralvaren.android.common.GuestAnalytics;
import com.ralvaren.android.fragments.BaseFragment;
import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.models.HotelBase;
import com.ralvaren.android.network.AuthGuestTask;
import com.ralvaren.android.network.api.GuestAuthResponse;
import com.ralvaren.android.theme.LoginScreenBranding;
import com.ralvaren.android.theme.helper.BrandingHelper;
import com.ralvaren.android.whitelabel.hope.production.R;

import java.util.HashSet;
import java.util.Set;

import unnamed.ColorUtils;
import unnamed.PingEvent;
import unnamed.ResetEvent;
import unnamed.Strings;

/**
 * The SignInFragment is hosted by the {@link SignInActivity} and is where the guest log in.
 */
public class SignInFragment extends BaseFragment {

  @BindView
  LinearLayout buttonsContainer;

  @BindView
  Button preArrivalButton, currentGuestButton;

  @BindView
  EditText firstLoginParameterInput, secondLoginParameterInput;

  @BindView
  TextView errorMessage;

  @BindView
  TextView termsOfUse;

  @BindView
  Button signInButton;

  @BindView
  TextView requestAccessInfo;

  @BindView
  Button requestAccessButton;

  /**
   * Injected before the view is created; read by getSessionGuestName, so bindHotel must not run
   * before injection.
   */
  AppPreferences session;

  BrandingProvider propertyStore;

  /**
   * Injected, then replaced by bindHotel on each PingEvent; getSecondLoginLabel, refreshLayout and
   * applyBranding dereference it, so it must be non-null.
   */
  HotelBase hotel;

  /**
   * Keeps track of the two different modes the current screen can be in.
   * - CURRENT_GUEST indicates that current guests want to log in.
   * - PRE_ARRIVAL indicates that guests want to log in with their reservation confirmation number, prior to check-in.
   */
  private enum LoginMode {
    CURRENT_GUEST, PRE_ARRIVAL
  }

  /**
   * The current login mode.
   */
  LoginMode loginMode;

  /**
   * State information to save the user-typed text when they switch login modes.
   */
  String savedCurrentGuestParam, savedPreArrivalParam;

  public static SignInFragment newInstance() {
    return new SignInFragment();
  }

  /**
   * The event bus must be enabled for the PingEvent and ResetEvent handlers below to be called.
   */
  public SignInFragment() {
    enableEventBus();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_login;
  }

  @Override
  protected void onInject() {
    ((SignInActivity) getActivity()).getSignInComponent().inject(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Must run after super.onViewCreated so the bound views exist before they are styled.
    AppConfig.initView(view.findViewById(R.id.dev_settings), getActivity());

    // Format terms of use
    termsOfUse.setText(Html.fromHtml(getString(R.string.i_accept_the_terms)));
    termsOfUse.setMovementMethod(LinkMovementMethod.getInstance());

    applyBranding(view);
  }

  @OnClick
  public void onCurrentGuestClick() {
    setLoginMode(LoginMode.CURRENT_GUEST);
  }

  @OnClick
  public void onPreArrivalClick() {
    setLoginMode(LoginMode.PRE_ARRIVAL);
  }

  @OnClick
  public void onRequestAccessClick() {
    GuestAnalytics.HotelLoginEvents.requestAccess(hotel);

    // Added to the back stack with a null name, so Back pops RequestAccessFragment and returns
    // here with the reverse slide.
    getFragmentManager()
      .beginTransaction()
      .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
      .add(R.id.fragment_container, RequestAccessFragment.newInstance())
      .addToBackStack(null)
      .commit();
  }

  /**
   * Clear the error message whenever the text fields change
   */
  @OnTextChanged
  void onTextDidChange() {
    errorMessage.setVisibility(View.GONE);
  }

  @OnClick
  void onLogInClick() {
    // Validate login inputs
    if (TextUtils.isEmpty(firstLoginParameterInput.getText())) {
      logLifecycle(getString(R.string.login_failed_validation_fmt, getFirstLoginLabel()));
      return;
    }
    if (TextUtils.isEmpty(secondLoginParameterInput.getText())) {
      logLifecycle(getString(R.string.login_failed_validation_fmt, getSecondLoginLabel()));
      return;
    }

    // Both inputs are already known non-empty here; only the second one is routed by mode, the
    // first is always sent.
    String firstParam = firstLoginParameterInput.getText().toString();

    String roomNumber = null;
    String confirmationNumber = null;
    switch (loginMode) {
      case CURRENT_GUEST:
        roomNumber = secondLoginParameterInput.getText().toString();
        // confirmationNumber is already null
        break;
      case PRE_ARRIVAL:
        confirmationNumber = secondLoginParameterInput.getText().toString();
        // roomNumber is already null
        break;
      default:
        throw new IllegalArgumentException("Unknown LoginMode: " + loginMode);
    }

    // Runs on the thread pool so several sign-in taps may run at once; no task is cancelled when
    // the fragment goes away.
    new AuthGuestTask(getActivity(), firstParam, roomNumber, confirmationNumber) {
      @Override
      protected void onPostExecute(Object o) {
        onAuthResult((GuestAuthResponse) o);
      }

      @Override
      protected void onAuthResult(GuestAuthResponse response) {
        super.onAuthResult(response);

        // A null response shows nothing, nor does any once the screen is gone; only a response
        // that reports failure puts text in errorMessage.
        if (response != null && !response.isSuccess() && isAdded()) {
          // Show the returned error, or a default message when there is none.
          String errorString = Strings.valueOrDefault(response.getError(), getString(R.string.unable_to_find_guest_error));
          errorMessage.setText(Html.fromHtml(errorString));
          errorMessage.setVisibility(View.VISIBLE);
        }
      }
    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
  }

  @Override
  public void onStart() {
    super.onStart();

    // Every start resets to CURRENT_GUEST, once the text typed so far is saved for its own mode;
    // bindHotel then replaces it only when exactly one mode is available.
    saveSecondInput();
    loginMode = LoginMode.CURRENT_GUEST;

    bindHotel(hotel);
  }

  /**
   * Rebind to the hotel stored for the activity and refresh the UI
   */
  public void onEventMainThread(PingEvent event) {
    saveSecondInput();
    bindHotel(Hotel.from(getActivity()));
  }

  public void onEventMainThread(ResetEvent event) {
    applyBranding(getView());
  }

  public void bindHotel(HotelBase property) {
    hotel = property;
    Set<LoginMode> availableModes = getAvailableModes();
    // With zero modes the current mode is kept, so the screen still shows CURRENT_GUEST.
    if (availableModes.size() == 1) {
      // Only one mode is available, so use it
      loginMode = availableModes.iterator().next();
    }
    refreshLayout();
  }

  private void setLoginMode(LoginMode mode) {
    // Returning early keeps the saved text from being overwritten with itself and avoids resetting
    // the input.
    if (loginMode == mode) {
      return;
    }

    // Save current input before switching modes
    saveSecondInput();

    loginMode = mode;

    updateModeUi();
  }

  /**
   * Saves the second input's text for the current mode (none before the first start), as
   * refreshLayout puts the saved text back.
   */
  private void saveSecondInput() {
    if (loginMode == LoginMode.CURRENT_GUEST) {
      savedCurrentGuestParam = secondLoginParameterInput.getText().toString();
    } else if (loginMode == LoginMode.PRE_ARRIVAL) {
      savedPreArrivalParam = secondLoginParameterInput.getText().toString();
    }
  }

  private String getFirstLoginLabel() {
    return getString(R.string.last_name);
  }

  private String getSecondLoginLabel() {
    switch (loginMode) {
      case CURRENT_GUEST:
        return Strings.valueOrDefault(hotel.getRoomLabelOverride(), getString(R.string.room_number));
      case PRE_ARRIVAL:
        return Strings.valueOrDefault(hotel.getConfirmationNumberLabelOverride(), getString(R.string.reservation_number));
      default:
        throw new IllegalArgumentException("Unknown LoginMode: " + loginMode);
    }
  }

  /**
   * Overwrites the second input with the saved text for the mode, so call it only after the
   * current text has been saved.
   */
  private void updateModeUi() {
    // For all modes:
    firstLoginParameterInput.setHint(getFirstLoginLabel());
    secondLoginParameterInput.setHint(getSecondLoginLabel());

    // Set visual state for each mode:
    switch (loginMode) {
      case CURRENT_GUEST:
        currentGuestButton.setAlpha(1.0f);
        preArrivalButton.setAlpha(0.5f);

        // Restore previous text (if any)
        secondLoginParameterInput.setText(savedCurrentGuestParam);
        break;
      case PRE_ARRIVAL:
        currentGuestButton.setAlpha(0.5f);
        preArrivalButton.setAlpha(1.0f);

        // Restore previous text (if any)
        secondLoginParameterInput.setText(savedPreArrivalParam);
        break;
      default:
        throw new IllegalArgumentException("Unknown LoginMode: " + loginMode);
    }
  }

  private Set<LoginMode> getAvailableModes() {
    Set<LoginMode> modes = new HashSet<>();

    // A locked room limits sign-in to current guests even when the hotel enables pre-arrival
    // login.
    if (getSessionGuestName() != null) {
      // A room stored in the session only allows the current guest mode.
      modes.add(LoginMode.CURRENT_GUEST);
      return modes;
    }

    if (hotel.isInHouseLoginEnabled()) {
      modes.add(LoginMode.CURRENT_GUEST);
    }

    if (hotel.isPreArrivalLoginEnabled()) {
      modes.add(LoginMode.PRE_ARRIVAL);
    }

    return modes;
  }

  private String getSessionGuestName() {
    // Returns the session's room number when the room is locked, otherwise null.
    String roomNumber = session.getDefaultRoom();
    if (session.isLockRoom() && !TextUtils.isEmpty(roomNumber)) {
      return roomNumber;
    }
    return null;
  }

  private void refreshLayout() {
    // The toggle is shown only when both modes are enabled; with one or none the mode cannot be
    // switched by the user.
    boolean hideModeButtons = !hotel.isPreArrivalLoginEnabled() || !hotel.isInHouseLoginEnabled();
    buttonsContainer.setVisibility(hideModeButtons ? View.GONE : View.VISIBLE);

    currentGuestButton.setText(Strings.valueOrDefault(hotel.getInHouseLabelOverride(), getString(R.string.current_guest)));
    preArrivalButton.setText(Strings.valueOrDefault(hotel.getPreArrivalLabelOverride(), getString(R.string.pre_arrival)));

    String roomNumber = getSessionGuestName();
    if (roomNumber != null) {
      // Prefill the locked room number and keep it from being edited.
      savedCurrentGuestParam = roomNumber;
      secondLoginParameterInput.setEnabled(false);
    } else {
      secondLoginParameterInput.setEnabled(true);
    }

    requestAccessInfo.setVisibility(hotel.isAllowRequestAccessOnLogin() ? View.VISIBLE : View.GONE);
    requestAccessButton.setVisibility(hotel.isAllowRequestAccessOnLogin() ? View.VISIBLE : View.GONE);

    updateModeUi();
  }

  private void applyBranding(View view) {
    LoginScreenBranding loginScreenBranding = propertyStore
      .getBranding()
      .propertyBranding()
      .loginScreenBranding();

    int contentColor = loginScreenBranding
      .contentColor(getResources().getColor(R.color.login_default_content));

    BrandingHelper.themeButton(preArrivalButton, contentColor);
    BrandingHelper.themeButton(currentGuestButton, contentColor);
    BrandingHelper.themeButton(signInButton, contentColor);
    BrandingHelper.themeButton(requestAccessButton, contentColor);

    preArrivalButton.setTextColor(contentColor);
    currentGuestButton.setTextColor(contentColor);
    signInButton.setTextColor(contentColor);
    requestAccessButton.setTextColor(contentColor);

    termsOfUse.setTextColor(contentColor);
    termsOfUse.setLinkTextColor(contentColor);

    requestAccessInfo.setTextColor(contentColor);
    requestAccessInfo.setLinkTextColor(contentColor);

    // Unlike the other colors, the fallback is the hotel's own color, so hotel must be bound
    // before branding is applied.
    int backgroundColor = loginScreenBranding.backgroundColor(hotel.getColor());
    view.setBackgroundColor(backgroundColor);

    int inputsTextColor = loginScreenBranding
      .inputsTextColor(getResources().getColor(R.color.login_default_content));

    int inputsDimColor = loginScreenBranding
      .inputsDimColor(getResources().getColor(R.color.login_default_dim));

    // Hint color is the input text color at 191/255 of its alpha.
    int inputsHintColor = ColorUtils.withAlpha(inputsTextColor, Color.alpha(inputsTextColor) * 191 / 255);

    firstLoginParameterInput.setTextColor(inputsTextColor);
    firstLoginParameterInput.setHintTextColor(inputsHintColor);
    firstLoginParameterInput.setBackgroundColor(inputsDimColor);

    secondLoginParameterInput.setTextColor(inputsTextColor);
    secondLoginParameterInput.setHintTextColor(inputsHintColor);
    secondLoginParameterInput.setBackgroundColor(inputsDimColor);

    errorMessage.setTextColor(loginScreenBranding
      .errorTextColor(getResources().getColor(R.color.login_default_error)));
  }

  /**
   * Shows validation messages in the same view as server errors; typing in either input hides it
   * again.
   */
  private void logLifecycle(String text) {
    errorMessage.setText(text);
    errorMessage.setVisibility(View.VISIBLE);
  }
}

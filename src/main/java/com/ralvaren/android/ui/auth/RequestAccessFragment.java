/*
 * Lets a guest ask for access to a hotel by entering either an email address or a phone number,
 * switched with two buttons, and sends the value with a background RequestAccessTask. The current
 * RequestMode drives updateModeUi, which sets the input's hint and input type, dims the unselected
 * button and restores the text last typed for that mode from savedEmail or savedPhone. hotel and
 * component must be in place before onViewCreated applies branding from them; onInject runs
 * injection through the host SignInActivity's component. A result shows either a success dialog or
 * the error label, and any later edit hides that label again.
 */
package com.ralvaren.android.ui.auth;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.ralvaren.android.AppConfig;
import com.ralvaren.android.activities.BaseActivity;
import com.ralvaren.android.common.BrandingProvider;
import com.ralvaren.android.common.GuestAnalytics;
import com.ralvaren.android.fragments.BaseFragment;
import com.ralvaren.android.models.HotelBase;
import com.ralvaren.android.network.RequestAccessTask;
import com.ralvaren.android.theme.LoginScreenBranding;
import com.ralvaren.android.theme.helper.BrandingHelper;
import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.ColorUtils;
import unnamed.RequestAccessSuccessDialog;
import unnamed.ResetEvent;

public class RequestAccessFragment extends BaseFragment {
    private enum RequestMode {
        EMAIL,
        PHONE
    }

    public static RequestAccessFragment newInstance() {
        return new RequestAccessFragment();
    }

    /**
     * Event bus delivery is enabled here so the fragment can receive events such as the ResetEvent
     * handled by onEventMainThread.
     */
    public RequestAccessFragment() {
        enableEventBus();
    }

    @BindView
    Button emailButton;
    @BindView
    Button phoneButton;
    @BindView
    EditText parameterInput;
    @BindView
    Button requestAccessButton;
    @BindView
    TextView errorMessage;
    @BindView
    TextView infoLabel;

    HotelBase hotel;
    BrandingProvider component;

    private String savedEmail;
    private String savedPhone;

    /**
     * Null until the first onStart; after that it is always EMAIL or PHONE.
     */
    private RequestMode requestMode;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_request_access;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppConfig.initView(view.findViewById(R.id.dev_settings), getActivity());
        applyBranding(view);
    }

    private void applyBranding(View root) {
        // Each branding color call is given a default color, taken from resources or, for the
        // background, from the hotel.
        LoginScreenBranding branding = component.getBranding().propertyBranding().loginScreenBranding();

        int contentColor = branding.contentColor(getResources().getColor(R.color.login_default_content));
        BrandingHelper.themeButton(emailButton, contentColor);
        BrandingHelper.themeButton(phoneButton, contentColor);
        BrandingHelper.themeButton(requestAccessButton, contentColor);

        emailButton.setTextColor(contentColor);
        phoneButton.setTextColor(contentColor);
        requestAccessButton.setTextColor(contentColor);

        infoLabel.setTextColor(contentColor);
        infoLabel.setLinkTextColor(contentColor);

        root.setBackgroundColor(branding.backgroundColor(hotel.getColor()));

        int inputsTextColor = branding.inputsTextColor(getResources().getColor(R.color.login_default_content));
        int inputsDimColor = branding.inputsDimColor(getResources().getColor(R.color.login_default_dim));
        // Hint alpha is three quarters of the text color's alpha, with integer division: 255*3/4
        // is 191, so an opaque text color gives alpha 191*255/255 = 191, and alpha 128 gives
        // 191*128/255 = 95.
        int inputsHintColor = ColorUtils.withAlpha(inputsTextColor, (255 * 3 / 4) * Color.alpha(inputsTextColor) / 255);

        parameterInput.setTextColor(inputsTextColor);
        parameterInput.setHintTextColor(inputsHintColor);
        parameterInput.setBackgroundColor(inputsDimColor);

        errorMessage.setTextColor(branding.errorTextColor(getResources().getColor(R.color.login_default_error)));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Before forcing EMAIL, the visible text is stored under the mode it belonged to; on the
        // first start requestMode is null and nothing is stored. Returning to the screen therefore
        // always shows email mode, with any typed phone number kept for later.
        if (requestMode == RequestMode.PHONE) {
            savedPhone = parameterInput.getText().toString();
        } else if (requestMode == RequestMode.EMAIL) {
            savedEmail = parameterInput.getText().toString();
        }
        requestMode = RequestMode.EMAIL;
        updateModeUi();
    }

    private void setMode(RequestMode mode) {
        // Without this return, picking the current mode would copy the input into the other mode's
        // slot, because the switch below saves the input under the mode being left.
        if (requestMode == mode) {
            return;
        }
        // Keep the text of the mode being left so it can be restored later
        switch (mode) {
            case EMAIL:
                savedPhone = parameterInput.getText().toString();
                break;
            case PHONE:
                savedEmail = parameterInput.getText().toString();
                break;
            default:
                throw new IllegalArgumentException("Unknown RequestMode: " + mode);
        }
        requestMode = mode;
        updateModeUi();
    }

    @OnClick
    void onEmailClick() {
        setMode(RequestMode.EMAIL);
    }

    @OnClick
    void onPhoneClick() {
        setMode(RequestMode.PHONE);
    }

    @OnClick
    void onRequestAccessClick() {
        String parameter = parameterInput.getText().toString();
        // Only emptiness is checked here; any format check on the address or number happens
        // elsewhere, if at all.
        if (TextUtils.isEmpty(parameter)) {
            showError(getString(R.string.request_access_failed_validation));
            return;
        }
        // Exactly one of email and phone ends up non-null, chosen by the mode; the other is passed
        // to the task as null.
        String email = null;
        String phone = null;
        switch (requestMode) {
            case EMAIL:
                email = parameter;
                GuestAnalytics.loginEvents.requestAccessEmail(hotel, parameter);
                break;
            case PHONE:
                phone = parameter;
                GuestAnalytics.loginEvents.requestAccessSms(hotel, parameter);
                break;
            default:
                throw new IllegalArgumentException("Unknown RequestMode: " + requestMode);
        }
        // Running on the thread pool executor lets this task run alongside other AsyncTasks
        // instead of queuing behind them on the default serial executor.
        new RequestAccessTask(getActivity(), hotel.getId(), email, phone) {
            @Override
            protected void onPostExecute(Object resultObj) {
                handleResult((Result) resultObj);
            }

            protected void handleResult(Result result) {
                // The task's own onPostExecute runs first, so its base handling happens before the
                // fragment reacts to the outcome.
                super.onPostExecute(result);

                if (result.success) {
                    // The host activity is cast to BaseActivity, which holds when the fragment
                    // sits in SignInActivity.
                    new RequestAccessSuccessDialog().register((BaseActivity) RequestAccessFragment.this.getActivity());
                } else {
                    RequestAccessFragment.this.showError(result.message);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * requestMode must not be null here: a switch on a null enum throws NullPointerException.
     */
    private void updateModeUi() {
        switch (requestMode) {
            case EMAIL:
                emailButton.setAlpha(1f);
                phoneButton.setAlpha(0.5f);
                parameterInput.setHint(R.string.request_access_email_hint);
                // Setting the text fires the input's TextWatcher, so every mode change also hides
                // any shown error through onTextDidChange.
                parameterInput.setText(savedEmail);
                parameterInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case PHONE:
                emailButton.setAlpha(0.5f);
                phoneButton.setAlpha(1f);
                parameterInput.setHint(R.string.request_access_phone_hint);
                parameterInput.setText(savedPhone);
                parameterInput.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            default:
                throw new IllegalArgumentException("Unknown RequestMode: " + requestMode);
        }
    }

    @OnTextChanged
    void onTextDidChange() {
        // Any edit, including text restored on a mode switch, hides the error until the next
        // failed request or validation.
        errorMessage.setVisibility(View.GONE);
    }

    private void showError(final String message) {
        errorMessage.setText(message);
        errorMessage.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onInject() {
        // The cast fails if the fragment is hosted by any activity other than SignInActivity;
        // injection goes through that activity's AuthComponent.
        SignInActivity activity = (SignInActivity) getActivity();
        activity.getSignInComponent().inject(this);
    }

    /**
     * Branding is reapplied to the current view, so this relies on the view still existing when
     * the event arrives.
     */
    public void onEventMainThread(ResetEvent event) {
        applyBranding(getView());
    }
}

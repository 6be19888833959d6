/*
 * Shows the guest's access state and offers sign-in, logout and leaving the current property. Each
 * onResume picks the logged-in or logged-out view from the session and hides the leave-property
 * controls when the app is locked to one hotel or only one hotel exists. It then reloads the hotel
 * to theme the buttons and fill the label. Event-bus PingEvent and ResetEvent handlers repeat that
 * refresh, and ResetEvent also reloads the branding and text colors. session and branding are
 * dereferenced without checks, so they must be set before onViewCreated and onResume run.
 */
package com.ralvaren.android.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvaren.android.StayDataLoader;
import com.ralvaren.android.activities.BaseActivity;
import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.common.BrandingProvider;
import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.network.CheckoutTask;
import com.ralvaren.android.theme.PropertyBranding;
import com.ralvaren.android.theme.helper.BrandingHelper;
import com.ralvaren.android.ui.auth.SignInActivity;
import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.LeavePropertyDialog;
import unnamed.PingEvent;
import unnamed.ResetEvent;
import unnamed.Strings;

public class AccessFragment extends HomeFragment {

    public static AccessFragment newInstance() {
        return new AccessFragment();
    }

    @BindView(R.id.access_label) TextView accessLabel;

    @BindView(R.id.loginBtn) Button loginButton;
    /**
     * Sign-in happens in another activity, and the changed state shows up through onResume when
     * the user returns.
     */
    @OnClick void onLoginClick() {
        startActivity(new Intent(getActivity(), SignInActivity.class));
    }

    @BindView(R.id.logoutBtn) Button logoutButton;
    @OnClick void onLogoutClick() {
        // Does nothing for a guest who is not authorized. hotel is the inherited field last set by
        // refreshHotelInfo.
        if (!session.isGuestAuthorized()) return;

        // When the hotel requires guest authentication, logging out means leaving the property, so
        // that dialog replaces the plain logout prompt.
        if (hotel != null && hotel.isGuestAuthRequired()) {
            showLeaveHotelDialog();
        } else {
            showLogoutDialog();
        }

    }

    @BindView(R.id.leavePropertyBtn) Button leavePropertyButton;
    @OnClick
    void onLeavePropertyClick() {
        showLeaveHotelDialog();
    }

    private void showLeaveHotelDialog() {
        // The host activity must be a BaseActivity, or this cast fails.
        new LeavePropertyDialog().register((BaseActivity) getActivity());

    }

    @BindView(R.id.leave_hotel_label) TextView leaveHotelLabel;
    AppPreferences session;
    PropertyBranding branding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribes to the event bus so that the onEventMainThread handlers below receive
        // PingEvent and ResetEvent.
        enableEventBus();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (session.isGuestAuthorized()) {
            showLoggedInState();
        } else {
            showLoggedOutState();
        }

        // Leaving makes no sense when the session is locked to a hotel or only one hotel is
        // loaded, so both the label and the button are hidden.
        if (session.isLockHotel() || StayDataLoader.getInstance().hasSingleHotel()) {
            leaveHotelLabel.setVisibility(View.GONE);
            leavePropertyButton.setVisibility(View.GONE);
        } else {
            leaveHotelLabel.setVisibility(View.VISIBLE);
            leavePropertyButton.setVisibility(View.VISIBLE);
        }

        // Runs on every resume, so the colors and hotel name follow the latest stored hotel.
        refreshHotelInfo();
    }

    public void onEventMainThread(PingEvent event) {
        refreshHotelInfo();
    }

    public void onEventMainThread(ResetEvent event) {
        // Branding may have changed, so it is read again before the refresh and the recolouring
        // use it.
        branding = BrandingProvider.getInstance(getActivity()).getBranding().propertyBranding();
        refreshHotelInfo();
        applyTextColor();
    }

    private void refreshHotelInfo() {
        // Hotel.from may return null. In that case color 0 goes to actionButtonColor and the label
        // gets an empty name.
        hotel = Hotel.from(getActivity());

        int buttonColor = branding.actionButtonColor(hotel != null ? hotel.getColor() : 0);
        BrandingHelper.themeActionButton(loginButton, buttonColor);
        // The leave button always uses the fixed grey resource, whatever the branding.
        BrandingHelper.themeActionButtonWoBorder(leavePropertyButton, android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.grey_btn));

        leaveHotelLabel.setText(getString(R.string.not_at_hotel_fmt, hotel != null ? hotel.getName() : ""));
    }

    private void applyTextColor() {
        int textColor = branding.textColor();
        accessLabel.setTextColor(textColor);
        leaveHotelLabel.setTextColor(textColor);
    }

    private void showLoggedInState() {
        // The room and last name fill the format's two slots in that order. The room falls back to
        // the placeholder string when the session has none.
        String room = Strings.valueOrDefault(session.getRoom(), getString(R.string.placeholder_room));
        String lastName = session.getLastName();
        accessLabel.setText(getString(R.string.you_are_logged_in_fmt, room, lastName));
        loginButton.setVisibility(View.GONE);
        logoutButton.setVisibility(View.VISIBLE);
    }

    private void showLoggedOutState() {
        accessLabel.setText(getString(R.string.access_services));
        loginButton.setVisibility(View.VISIBLE);
        logoutButton.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The text color is applied once the views exist, so branding must already be set at this
        // point.
        applyTextColor();
    }

    public void showLogoutDialog(){
        new AlertDialog.Builder(getActivity())
                .setNegativeButton(getString(R.string.cancel), null)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Checkout runs on the thread pool, and the UI switches to the logged-out
                        // state at once without waiting for the task to finish.
                        new CheckoutTask(getActivity()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        showLoggedOutState();
                    }
                })
                .setTitle(R.string.log_out_prompt_title)
                .setMessage(R.string.log_out_prompt_message)
                .create()
                .show();
    }

    @Override
    protected void onInject() {
        ((MainActivity) getActivity()).getAppComponent().injectMembers(this);
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id bound in AccessFragment$$ViewBinder.
        return R.layout.fragment_access;
    }
}

/*
 * Hosts the sign-in flow in a single fragment container, showing either the request-access screen
 * or the regular sign-in screen depending on the hotel. initBeforeCreate builds the AuthComponent
 * from the app component and injects the activity. The same component is exposed through
 * getSignInComponent so hosted fragments can inject themselves from it. Callers start the activity
 * for a result, with an optional hotel preview carried in the intent extras.
 */
package com.ralvaren.android.ui.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.activities.BaseActivity;
import com.ralvaren.android.fragments.BaseFragment;
import com.ralvaren.android.models.HotelBase;
import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.ActivityHolder;

public class SignInActivity extends BaseActivity {
    private AuthComponent signInComponent;
    HotelBase hotel;

    public static Intent createIntent(Context context, HotelBase propertyPreview) {
        return new Intent(context, SignInActivity.class)
                .putExtra("extra:propertyPreview", propertyPreview);
    }

    public static void start(Activity activity) {
        startWithHotel(activity, null);
    }

    public static void startWithHotel(Activity activity, HotelBase propertyPreview) {
        // Request code 11 lets the calling activity recognize this result in onActivityResult.
        activity.startActivityForResult(createIntent(activity, propertyPreview), 11);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window's contents out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_single_fragment);

        enableNavBarColoring();

        BaseFragment loginFragment;
        // hotel must already be non-null here, or this call throws.
        if (hotel.isInRequestAccessOnlyMode()) {
            loginFragment = RequestAccessFragment.newInstance();
        } else {
            loginFragment = SignInFragment.newInstance();
        }

        // A fragment is added only on first creation; after recreation the fragment manager
        // restores the previous one, and the instance built above goes unused.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, loginFragment).commit();
        }
    }

    public AuthComponent getSignInComponent() {
        return signInComponent;
    }

    @Override
    protected void initBeforeCreate() {
        // The component wraps this activity and must exist before hosted fragments call
        // getSignInComponent from onInject.
        signInComponent = RalvaRen.getInstance().getAppComponent().createSignInComponent(new SignInModule(this),
                new ActivityHolder(this));
        signInComponent.inject(this);
    }
}

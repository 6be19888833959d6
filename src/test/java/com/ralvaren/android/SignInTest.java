/*
 * Exercises the sign-in screen opened from the start screen's demo button. `signInScreen` gets
 * there, and `logIn` fills both fields and presses login; `TestSupport` and `ServiceRequestTest`
 * reuse these helpers. Tests cover current-guest and pre-arrival sign-in, kept text across a
 * restart, local and server errors, session renewal after a 401 and the request-access form. They
 * check results in preferences and in the server's recorded state.
 */
package com.ralvaren.android;

import static com.ralvaren.android.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralvaren.android.activities.LoadingActivity;
import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.activities.StartupActivity;
import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.models.HotelBase;
import com.ralvaren.android.ui.auth.SignInActivity;
import com.ralvaren.android.whitelabel.hope.production.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Sign-in screens reached from the start screen's demo button (hotel 10 requires sign-in). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.PlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class SignInTest {
    @Before public void setUp() throws Exception { startServer(); }
    @After public void tearDown() throws Exception { stopServer(); }

    /** Start screen, demo button, sign-in screen for the demo property. */
    static SignInActivity signInScreen() {
        // Launching puts the start screen at the bottom of the test's activity stack.
        Activity start = launch(StartupActivity.class, new Intent(RuntimeEnvironment.getApplication(), StartupActivity.class));
        waitFor(() -> start.findViewById(R.id.demo_tv) != null);
        click(start.findViewById(R.id.demo_tv));
        // `next` fails unless the started intent names `SignInActivity`.
        return next(SignInActivity.class);
    }

    /**
     * The two fields mean different things per mode: last name and room, or last name and
     * confirmation number after the pre-arrival button.
     */
    static void logIn(Activity a, String first, String second) {
        ((EditText) a.findViewById(R.id.first_login_parameter)).setText(first);
        ((EditText) a.findViewById(R.id.second_login_parameter)).setText(second);
        // Doesn't wait; callers wait on finishing or on an error.
        click(a.findViewById(R.id.loginBtn));
    }

    @Test public void demoOpensSignInForTheDemoProperty() {
        SignInActivity a = signInScreen();
        // The sign-in screen receives the property preview as a `Parcelable` extra.
        assertEquals("Alice Grand Hotel", ((HotelBase) a.getIntent().getParcelableExtra("extra:propertyPreview")).getName());
        assertTrue(a.findViewById(R.id.buttons_container).isShown());
    }

    @Test public void currentGuestSignsInAndTheHotelLoads() {
        logIn(signInScreen(), "Smith", "101");
        // `finishTop` waits for sign-in to finish and passes its result down to the start screen.
        finishTop();
        LoadingActivity loading = next(LoadingActivity.class);
        TextView label = loading.findViewById(R.id.status_label);
        waitFor(() -> loading.getString(R.string.loading_loaded).equals(label.getText().toString()));
        // Clicking the loaded label starts `MainActivity`; `nextIntent` consumes that intent
        // without building the activity.
        click(label);
        assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(AppPreferences.getInstance().isGuestAuthorized());
        assertEquals("Alice Grand Hotel", RalvaRen.getInstance().getHotel().getName());
    }

    @Test public void preArrivalGuestSignsInWithConfirmationNumber() {
        SignInActivity a = signInScreen();
        click(a.findViewById(R.id.preArrivalButton));
        logIn(a, "Meyer", "R-1002");
        waitFor(a::isFinishing);
        // Pre-arrival sign-in finishes with `RESULT_OK` and stores the returned uuid and the
        // confirmation number.
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(a).getResultCode());
        assertEquals("uuid-meyer-1002", AppPreferences.getInstance().getAuthUuid());
        assertEquals("R-1002", AppPreferences.getInstance().getReservation());
    }

    @Test public void typedTextOutlivesARestartInEachMode() {
        SignInActivity a = signInScreen();
        EditText second = a.findViewById(R.id.second_login_parameter);
        second.setText("101");
        // `home` then `resumeTop` stops and restarts the same instance, so the typed text must
        // outlive stop and restart.
        home();
        resumeTop();
        assertEquals("101", second.getText().toString());
        click(a.findViewById(R.id.preArrivalButton));
        second.setText("R-1002");
        home();
        resumeTop();
        // After the restart the field shows the current-guest text again, so the screen is back in
        // that mode; pre-arrival then restores its own text.
        assertEquals("101", second.getText().toString());
        click(a.findViewById(R.id.preArrivalButton));
        assertEquals("R-1002", second.getText().toString());
    }

    @Test public void emptyFieldAndUnknownGuestShowErrors() {
        SignInActivity a = signInScreen();
        TextView error = a.findViewById(R.id.errorMessage);
        logIn(a, "", "101");
        // The empty last name is rejected with the formatted validation message, checked right
        // after the click with no wait.
        assertEquals(a.getString(R.string.login_failed_validation_fmt, a.getString(R.string.last_name)), error.getText().toString());
        logIn(a, "Nobody", "999");
        // An unknown guest gets the server's error, the screen stays open and no guest is
        // authorized.
        waitFor(() -> error.isShown() && error.getText().toString().startsWith("No reservation found for Nobody"));
        assertFalse(a.isFinishing());
        assertFalse(AppPreferences.getInstance().isGuestAuthorized());
    }

    @Test public void lostSessionIsRenewedAfter401() throws Exception {
        SignInActivity a = signInScreen();
        logIn(a, "Smith", "101");
        waitFor(a::isFinishing);
        settle(); // a request still running from the sign-in would take the reauthentication, and this call would get its 401
        server.reset();
        // The API call runs directly on the test thread and must return the reservation despite
        // the reset session.
        assertEquals("Smith", RalvaRen.getApi().getReservation().getLastName());
    }

    @Test public void requestAccessByEmail() {
        SignInActivity a = signInScreen();
        click(a.findViewById(R.id.request_access_button));
        // The request-access form is a fragment added on top, found once its email button exists.
        waitFor(() -> top(a) != null && top(a).getView() != null && top(a).getView().findViewById(R.id.email_button) != null);
        View v = top(a).getView();
        click(v.findViewById(R.id.request_access_button));
        TextView error = v.findViewById(R.id.errorMessage);
        // An empty email shows the validation message without leaving the form.
        assertEquals(a.getString(R.string.request_access_failed_validation), error.getText().toString());
        ((EditText) v.findViewById(R.id.request_access_parameter_input)).setText("guest@example.com");
        click(v.findViewById(R.id.request_access_button));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(a.getString(R.string.request_access_success_title), org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        JsonObject sent = server.state().getAsJsonArray("accessRequests").get(0).getAsJsonObject();
        // The access request must name property 10, the demo property.
        assertEquals("10", sent.get("propertyId").getAsString());
        assertEquals("guest@example.com", sent.get("email").getAsString());
    }

    private static Fragment top(SignInActivity a) {
        java.util.List<Fragment> f = a.getSupportFragmentManager().getFragments();
        // Fewer than two fragments means the form hasn't been added yet, so null is returned.
        return f.size() < 2 ? null : f.get(f.size() - 1);
    }
}

/*
 * Robolectric tests of how the start screen picks a property without a typed search. A group id
 * set in Constants leads to that group's property list, a default group id opens one property
 * directly, and a link's path names a property. Data passed to onBranchParams either signs in with
 * its access token or falls back to sign-in. Each test launches StartupActivity, sometimes with a
 * VIEW intent carrying a link, then follows the activities the app starts through
 * TestSupport.next. tearDown resets both Constants fields, which are static and set per test.
 */
package com.ralvaren.android;

import static com.ralvaren.android.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvaren.android.activities.LoadingActivity;
import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.activities.StartupActivity;
import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.models.HotelBase;
import com.ralvaren.android.ui.auth.SignInActivity;
import com.ralvaren.android.ui.properties.PropertiesListActivity;
import com.ralvaren.android.whitelabel.hope.production.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.HotelRepository;

/** Builds with a fixed property group or property, and properties opened from a link. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.PlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class PropertyChoiceTest {
    /**
     * Each test gets a fresh server and cleared singletons, and the group settings are reset
     * afterwards.
     */
    @Before public void setUp() throws Exception { startServer(); }
    @After public void tearDown() throws Exception { stopServer(); }

    /**
     * A null link gives a VIEW intent with no data, the plain launch most tests use.
     */
    private static StartupActivity start(Uri link) {
        return launch(StartupActivity.class, new Intent(Intent.ACTION_VIEW, link, RuntimeEnvironment.getApplication(), StartupActivity.class));
    }

    @Test public void groupListsItsPropertiesAndSignInLeadsToLoading() {
        // Set before launch so the start screen opens the group's property list instead of the
        // search.
        Constants.noGroupId = 1L;
        start(null);
        PropertiesListActivity list = next(PropertiesListActivity.class);
        ListView lv = list.findViewById(R.id.list);
        // The group holds two properties; its name reaches the list's title only once it has
        // loaded, hence the wait.
        assertEquals(2, lv.getAdapter().getCount());
        waitFor(() -> "Hope Hotels".equals(String.valueOf(list.getSupportActionBar().getTitle())));
        HotelBase alice = (HotelBase) lv.getAdapter().getItem(0);
        assertEquals("Alice Grand Hotel", alice.getName());
        // Clicking the first row asks for sign-in for that property; after sign-in the loading
        // screen receives its id, 10.
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        SignInTest.logIn(next(SignInActivity.class), "Smith", "101");
        finishTop();
        assertEquals(10L, next(LoadingActivity.class).getIntent().getLongExtra("EXTRA_HOTEL_ID", 0));
    }

    @Test public void fixedPropertyOpensWithItsBranding() {
        // A default group id of 20 skips both list and sign-in: the property loads and then the
        // main screen starts.
        Constants.defaultGroupId = 20L;
        start(null);
        next(LoadingActivity.class);
        assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertEquals("Hope Harbour Inn", RalvaRen.getInstance().getHotel().getName());
        // The login screen's background colour is read from the stored branding, at index 0.
        assertEquals(Color.parseColor("#203040"),
                HotelRepository.getInstance().getBranding().propertyBranding().loginScreenBranding().backgroundColor(0));
    }

    @Test public void linkPathNamesTheProperty() {
        // The link's last path segment spells the property name with underscores, and the loading
        // screen gets that property's id, 20.
        start(Uri.parse("https://hope.example/stay/Hope_Harbour_Inn"));
        assertEquals(20L, next(LoadingActivity.class).getIntent().getLongExtra("EXTRA_HOTEL_ID", 0));
    }

    @Test public void branchLinkSignsInWithAccessToken() throws Exception {
        // Calls the activity's params callback directly with a hotel id, a name and an access
        // token.
        start(null).onBranchParams(new JSONObject("{\"hotel_id\":\"10\",\"hotel_name\":\"Alice Grand Hotel\",\"access_token\":\"tok-1001\"}"));
        LoadingActivity loading = next(LoadingActivity.class);
        TextView label = loading.findViewById(R.id.status_label);
        // After loading, the status label must be tapped to continue to the main screen.
        waitFor(() -> loading.getString(R.string.loading_loaded).equals(label.getText().toString()));
        click(label);
        assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
        // The accepted token leaves the guest's auth id stored in preferences.
        assertEquals("uuid-smith-1001", AppPreferences.getInstance().getAuthUuid());
        assertEquals("Alice Grand Hotel", RalvaRen.getInstance().getHotel().getName());
    }

    @Test public void branchLinkWithARefusedTokenOpensSignIn() throws Exception {
        // The server refuses this token, so the app opens sign-in with the property preview in the
        // intent and the guest stays unauthorized.
        start(null).onBranchParams(new JSONObject("{\"hotel_id\":\"10\",\"hotel_name\":\"Alice Grand Hotel\",\"access_token\":\"tok-expired\"}"));
        SignInActivity signIn = next(SignInActivity.class);
        assertEquals("Alice Grand Hotel", ((HotelBase) signIn.getIntent().getParcelableExtra("extra:propertyPreview")).getName());
        assertFalse(AppPreferences.getInstance().isGuestAuthorized());
    }
}

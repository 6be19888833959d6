/*
 * Drives hotel browsing on the main screen end to end under Robolectric. Before each test the
 * server is started and the app's singletons are cleared. `enter` then seeds preferences, runs the
 * app's own sign-in and load tasks and opens `MainActivity`. From there each test taps visible
 * text and waits on the fragment in the container, on shown texts or on started intents. The
 * shared helpers `tap`, `click`, `next` and `waitFor` run the main looper between steps, so
 * asynchronous loads land before each assertion. `shown`, `text` and `lastUri` read the result
 * back from the activity.
 */
package com.ralvaren.android;

import static com.ralvaren.android.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.ralvaren.android.activities.ChangeLanguageActivity;
import com.ralvaren.android.activities.GalleryActivity;
import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.activities.PropertiesActivity;
import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.fragments.FacilityFragment;
import com.ralvaren.android.fragments.FacilityGroupFragment;
import com.ralvaren.android.fragments.HotelInfoFragment;
import com.ralvaren.android.fragments.ServiceFormFragment;
import com.ralvaren.android.fragments.SettingsFragment;
import com.ralvaren.android.fragments.WebSurfaceFragment;
import com.ralvaren.android.network.AuthGuestTask;
import com.ralvaren.android.network.HotelLoadTask;
import com.ralvaren.android.ui.hotel.HotelFragment;
import com.ralvaren.android.ui.hotel.HotelFragmentModern;
import com.ralvaren.android.ui.hotel.HotelRootMenuView;
import com.ralvaren.android.whitelabel.hope.production.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Browsing a hotel from MainActivity's home tab, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class BrowseHotelTest {
    /**
     * Starting the server also clears the app's singletons and static fields, so preferences and
     * loaded data from an earlier test can't leak into this one.
     */
    @Before public void setUp() throws Exception { startServer(); }
    /**
     * Stopping first waits for the background thread pool to go idle, so a task from this test
     * can't write into the next test's freshly cleared singletons.
     */
    @After public void tearDown() throws Exception { stopServer(); }

    /** Enters the hotel (signing the guest in) with the app's own tasks, then opens MainActivity fresh. */
    static MainActivity enter(long hotelId, String lastName, String room) {
        // The hotel id and base URL are stored before either task starts, so anything the tasks
        // read from preferences already names the test server's copy of this hotel.
        AppPreferences prefs = AppPreferences.getInstance();
        prefs.setHotelId(hotelId);
        prefs.setHotelBaseUrl(server.baseUrl());
        // A null last name skips sign-in entirely, and the room is then ignored as well.
        if (lastName != null) {
            new AuthGuestTask(null, lastName, room, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            // The auth task runs on the thread pool, so this blocks, running the main looper,
            // until the preference reports the guest authorized, for at most 30 s.
            waitFor(prefs::isGuestAuthorized);
        }
        // A one-element array gives the callback a flag it can set, since a lambda may only
        // capture effectively final locals.
        boolean[] done = {false};
        // Loading starts only after any sign-in has completed, so the two tasks never overlap.
        new HotelLoadTask(null, hotelId, h -> done[0] = true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        waitFor(() -> done[0]);
        // The activity is started through the application context; `next` then takes that started
        // intent, checks it names `MainActivity` and builds it on the test's activity stack.
        MainActivity.startFresh(RuntimeEnvironment.getApplication());
        return next(MainActivity.class);
    }

    /**
     * The fragment currently in the container; tests compare its type to tell which screen is
     * showing, and it can be null before the first one is added.
     */
    static Fragment shown(MainActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Searches the whole window, so toolbar and menu texts are found too; only views that are
     * shown and match exactly count.
     */
    static View text(Activity a, String s) {
        return findText(a.getWindow().getDecorView(), s);
    }

    /**
     * Consumes the next started intent, so two calls in a row check two separate launches; it
     * throws a `NullPointerException` if nothing was started or the intent has no data.
     */
    static String lastUri(Activity a) {
        return shadowOf(a).getNextStartedActivity().getData().toString();
    }

    @Test public void classicHomeOpensFacilityAndDialsIt() {
        MainActivity a = enter(20, null, null);
        waitFor(() -> shown(a) instanceof HotelFragment && text(a, "Hotel info") != null);
        HotelRootMenuView menu = a.findViewById(R.id.facilitiesButtons);
        // The blurred background must have an image and no colour filter before the menu is used.
        waitFor(() -> menu.getBlurredHotelBgView().getDrawable() != null && menu.getBlurredHotelBgView().getColorFilter() == null);
        tap(a, "Reception");
        waitFor(() -> shown(a) instanceof FacilityFragment && text(a, "Ask us anything.") != null);
        tap(a, "+1 555 0201");
        // The dial intent's URI is the tel: scheme followed by the number exactly as displayed,
        // spaces included.
        assertEquals("tel:+1 555 0201", lastUri(a));
    }

    @Test public void modernHomeWithServedBrandingOpensGroupThenFacilityEntry() {
        // The static default group is set here and reset to null in `stopServer`, so it affects
        // only this test.
        Constants.defaultGroupId = 10L;
        boolean[] branded = {false};
        // The loader's listener sets the flag, and the test waits for it before entering, so the
        // branding has arrived before `MainActivity` starts.
        StayDataLoader.getInstance().setListener(() -> branded[0] = true);
        waitFor(() -> branded[0]);
        MainActivity a = enter(10, "Smith", "101");
        waitFor(() -> shown(a) instanceof HotelFragmentModern);
        // An opaque white toolbar colour (ARGB `0xFFFFFFFF`) is what the served branding is
        // expected to produce.
        assertEquals(0xFFFFFFFF, ((ColorDrawable) a.findViewById(R.id.toolbar).getBackground()).getColor());
        tap(a, "About us");
        waitFor(() -> shown(a) instanceof FacilityGroupFragment && text(a, "All about the hotel") != null);
        assertNotNull(text(a, "Spa"));
        tap(a, "Hotel info");
        waitFor(() -> shown(a) instanceof FacilityFragment && text(a, "Breakfast 7-10, checkout until 11.") != null);
        View home = a.findViewById(R.id.homeTab);
        // The home tab is shown only away from the home screen: visible on the facility screen,
        // hidden once back on the modern home.
        assertTrue(home.isShown());
        click(home);
        waitFor(() -> shown(a) instanceof HotelFragmentModern && !home.isShown());
        tap(a, "Housekeeping");
        // `tap` waits for its text to appear, so no explicit wait is needed between these two
        // taps.
        tap(a, "Room service request");
        waitFor(() -> shown(a) instanceof ServiceFormFragment);
    }

    @Test public void hotelInfoShowsMapCallAndGallery() {
        MainActivity a = enter(10, "Smith", "101");
        tap(a, "Hotel info");
        waitFor(() -> shown(a) instanceof HotelInfoFragment);
        tap(a, "1 Harbour Road");
        // The address opens a geo: URI with the address as the query, spaces kept.
        assertEquals("geo:?q=1 Harbour Road", lastUri(a));
        tap(a, "+1 555 0100");
        assertEquals("tel:+1 555 0100", lastUri(a));
        // The first carousel page opens the gallery, whose intent carries image URLs built from
        // the server's base URL and the attachment id.
        click(((ViewPager) a.findViewById(R.id.carousel)).getChildAt(0));
        GalleryActivity g = next(GalleryActivity.class);
        assertEquals(server.baseUrl() + "/attachment/showFile?id=1",
                g.getIntent().getStringArrayListExtra(GalleryActivity.EXTRA_IMAGE_URLS).get(0));
        // With a single image the gallery titles itself as position of count.
        assertEquals("1 of 1", g.getSupportActionBar().getTitle().toString());
    }

    @Test public void webSurfaceLoadsUnderTheHood() {
        MainActivity a = enter(10, "Smith", "101");
        tap(a, "About us");
        tap(a, "Spa");
        // The loading text belongs to the overlay fragment shown while the page loads.
        waitFor(() -> shown(a) instanceof WebSurfaceFragment && text(a, "Loading Spa…") != null);
        Fragment f = shown(a);
        WebView web = a.findViewById(R.id.web_surface_web_view);
        assertEquals(server.baseUrl() + "/stub/page/spa", shadowOf(web).getLastLoadedUrl());
        // Robolectric's `WebView` loads nothing, so the test calls the client's finish callback by
        // hand; the overlay fragment must then be removed.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        waitFor(() -> f.getChildFragmentManager().findFragmentByTag("HOOD_FRAGMENT_TAG") == null);
        assertTrue(shadowOf(a).clickMenuItem(R.id.action_refresh));
        // The error is reported against the same last loaded URL that the refresh asked for.
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_CONNECT, "down", shadowOf(web).getLastLoadedUrl());
        waitFor(() -> text(a, "Spa could not be loaded.") != null);
        View hood = f.getChildFragmentManager().findFragmentByTag("HOOD_FRAGMENT_TAG").getView();
        // In the error state the overlay's icon carries a colour filter.
        assertNotNull(((ImageView) hood.findViewById(R.id.hood_icon)).getDrawable().getColorFilter());
        // The overlay is removed after an error as well.
        waitFor(() -> f.getChildFragmentManager().findFragmentByTag("HOOD_FRAGMENT_TAG") == null);
    }

    @Test public void languageChangeShowsTheScreensInIt() {
        MainActivity a = enter(10, "Smith", "101");
        // A single-element array lets the wait lambda hand the found view to the steps after it.
        View[] b = {null};
        waitFor(() -> (b[0] = a.findViewById(R.id.actionChangeLanguage)) != null && b[0].isShown());
        // The language button shows the current language code.
        assertEquals("en", ((TextView) b[0]).getText().toString());
        click(b[0]);
        ChangeLanguageActivity c = next(ChangeLanguageActivity.class);
        waitFor(() -> text(c, "Français") != null);
        tap(c, "Deutsch");
        assertTrue(shadowOf(c).clickMenuItem(R.id.actionSaveChosenLanguage));
        // `finishTop` waits for the language screen to finish and passes its result to
        // `MainActivity`; `resumeTop` then restarts and resumes it.
        finishTop();
        resumeTop();
        // The current activity must be a different instance from `a`, so the language change
        // recreates the screen, and its labels must now be German.
        waitFor(() -> { Activity r = RalvaRen.getInstance().getCurrentActivity();
            return r != a && r != null && text(r, "Schlüssel") != null && text(r, "Hotelinfo") != null; });
        // The server must also record the new locale, checked as a substring of its JSON state.
        waitFor(() -> server.state().toString().contains("\"locale\":\"de\""));
    }

    @Test public void partnerLoginOpensKioskSettings() {
        MainActivity a = enter(20, null, null);
        waitFor(() -> shown(a) instanceof HotelFragment);
        assertTrue(shadowOf(a).clickMenuItem(R.id.action_partner_login));
        PropertiesActivity p = next(PropertiesActivity.class);
        ((EditText) p.findViewById(R.id.userName)).setText("partner@hope.example");
        ((EditText) p.findViewById(R.id.password)).setText("wrong");
        click(p.findViewById(R.id.loginButton));
        // The wrong password must end in the error toast; the second attempt, with the right
        // password, opens the settings.
        waitFor(() -> "Wrong user name or password.".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) p.findViewById(R.id.password)).setText("partner");
        click(p.findViewById(R.id.loginButton));
        waitFor(() -> p.getSupportFragmentManager().findFragmentByTag("settings") instanceof SettingsFragment);
        ((Switch) p.findViewById(R.id.switchLockHotel)).setChecked(true);
        ((Switch) p.findViewById(R.id.switchLockRoom)).setChecked(true);
        ((EditText) p.findViewById(R.id.editTextRoomNumber)).setText("7");
        AppPreferences prefs = AppPreferences.getInstance();
        // The switches and room field write to preferences directly, since no save step runs
        // before these checks.
        assertTrue(prefs.isLockHotel() && prefs.isLockRoom());
        assertEquals("7", prefs.getDefaultRoom());
    }

    @Test public void lockedKioskSignsTheRoomsGuestInAndStaysOpen() {
        AppPreferences prefs = AppPreferences.getInstance();
        prefs.setLockHotel(true);
        prefs.setLockRoom(true);
        prefs.setDefaultRoom("7");
        // All locks and the default room are set before entering, and `enter` gets no last name,
        // so any sign-in comes from the app itself.
        prefs.setLockApp(true);
        MainActivity a = enter(20, null, null);
        waitFor(prefs::isGuestAuthorized);
        // The stored last name is the one the server holds for the default room.
        assertEquals("Garcia", prefs.getLastName());
        a.onBackPressed();
        // Back press on a locked app must leave the activity running.
        assertFalse(a.isFinishing());
    }
}

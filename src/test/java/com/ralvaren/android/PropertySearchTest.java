/*
 * Robolectric tests of the start screen's search. Each test starts the server, launches
 * StartupActivity and waits for the search field. A term is typed and the keyboard's search action
 * fired: a hit opens the property list and then loading, while no hit shows a toast and starts
 * nothing. A position fed into the activity's private location listener leads to an offer dialog
 * for the nearby property.
 */
package com.ralvaren.android;

import static com.ralvaren.android.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.gms.location.LocationListener;
import com.ralvaren.android.activities.LoadingActivity;
import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.activities.StartupActivity;
import com.ralvaren.android.models.HotelBase;
import com.ralvaren.android.ui.properties.PropertiesListActivity;
import com.ralvaren.android.whitelabel.hope.production.R;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The start screen's property search, its list of hits, and the nearby offer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.PlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class PropertySearchTest {
    /**
     * Start screen launched fresh in setUp for each test.
     */
    private StartupActivity start;

    @Before public void setUp() throws Exception {
        startServer();
        start = launch(StartupActivity.class, new Intent(RuntimeEnvironment.getApplication(), StartupActivity.class));
        waitFor(() -> start.findViewById(R.id.searchEdit) != null);
    }

    @After public void tearDown() throws Exception { stopServer(); }

    /**
     * Sets the text, then sends the search action the keyboard's search key would.
     */
    private void search(String term) {
        EditText edit = start.findViewById(R.id.searchEdit);
        edit.setText(term);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test public void searchListsHitsAndTheChosenPropertyLoads() {
        search("hope");
        PropertiesListActivity list = next(PropertiesListActivity.class);
        ListView lv = list.findViewById(R.id.list);
        // The term matches exactly one property; clicking it loads straight into MainActivity,
        // with no sign-in step.
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("Hope Harbour Inn", ((HotelBase) lv.getAdapter().getItem(0)).getName());
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        next(LoadingActivity.class);
        assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertEquals("Hope Harbour Inn", RalvaRen.getInstance().getHotel().getName());
    }

    @Test public void searchWithoutHitSaysSo() {
        search("Nowhere");
        waitFor(() -> start.getString(R.string.no_results_fmt, "Nowhere").equals(ShadowToast.getTextOfLatestToast()));
        // After the toast, no activity start may be pending.
        assertNull(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test public void nearbyPropertyIsOfferedForAPosition() throws Exception {
        // locationListener is private, so reflection reads it to feed a position without a real
        // location provider.
        Field f = StartupActivity.class.getDeclaredField("locationListener");
        f.setAccessible(true);
        Location here = new Location("fused");
        // A position for which the server reports property 20 as nearby.
        here.setLatitude(48.2);
        here.setLongitude(16.37);
        ((LocationListener) f.get(start)).onLocationChanged(here);
        String offer = start.getString(R.string.location_search_dialog_message_fmt, "Hope Harbour Inn");
        waitFor(() -> findText(start.getWindow().getDecorView(), offer) != null);
        // Accepting the offer with the yes button loads property 20 and then opens its main
        // screen.
        click(findText(start.getWindow().getDecorView(), start.getString(R.string.yes)));
        assertEquals(20L, next(LoadingActivity.class).getIntent().getLongExtra("EXTRA_HOTEL_ID", 0));
        assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertEquals("Hope Harbour Inn", RalvaRen.getInstance().getHotel().getName());
    }
}

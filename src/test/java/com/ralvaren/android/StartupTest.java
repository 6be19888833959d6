package com.ralvaren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ralvaren.android.activities.StartupActivity;
import com.ralvaren.android.fragments.PropertySearchFragment;
import com.ralvaren.android.ui.properties.PropertiesListActivity;
import com.ralvaren.android.whitelabel.hope.production.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The launcher starts against the stand-in server, shows the property search, and a search goes to
 * the directory and opens the property list.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer(0);
        server.start();
        AuthEnvironment.PRODUCTION.setUrl(server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void launcherShowsPropertySearchAndFindsProperties() throws Exception {
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        Fragment search = null;
        for (int i = 0; i < 100 && search == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            search = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (search == null) Thread.sleep(50);
        }
        assertTrue(search instanceof PropertySearchFragment);

        EditText searchEdit = search.getView().findViewById(R.id.searchEdit);
        searchEdit.setText("Alice");
        searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(PropertiesListActivity.class.getName(), next.getComponent().getClassName());
    }
}

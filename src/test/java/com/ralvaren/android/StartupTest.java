/*
 * Smoke test of the launcher. With the server running, StartupActivity launched from an empty
 * intent must show the property search fragment, and a search must make the app request the
 * property list activity. Only the requested intent's class is checked; the list itself is never
 * launched.
 */
package com.ralvaren.android;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ralvaren.android.activities.StartupActivity;
import com.ralvaren.android.fragments.PropertySearchFragment;
import com.ralvaren.android.ui.properties.PropertiesListActivity;
import com.ralvaren.android.whitelabel.hope.production.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher starts against the stand-in server, shows the property search, and a search goes to
 * the directory and opens the property list.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.stopServer();
    }

    @Test
    public void launcherShowsPropertySearchAndFindsProperties() {
        // This class has no Config, so the Play services availability override used elsewhere is
        // not applied.
        final StartupActivity activity = TestSupport.launch(StartupActivity.class, new Intent());
        TestSupport.waitFor(() -> activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container) instanceof PropertySearchFragment);

        EditText searchEdit = activity.findViewById(R.id.searchEdit);
        searchEdit.setText("Alice");
        searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // nextIntent waits for the start request and takes it off the queue, so the list activity
        // is never created.
        assertEquals(PropertiesListActivity.class.getName(), TestSupport.nextIntent().getComponent().getClassName());
    }
}

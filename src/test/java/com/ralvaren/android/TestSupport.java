package com.ralvaren.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvaren.android.activities.LoadingActivity;
import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.ui.auth.SignInActivity;
import com.ralvaren.android.whitelabel.hope.production.R;

import com.google.android.gms.common.GoogleApiAvailability;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import standin.StandInServer;

/**
 * Shared test plumbing: a stand-in server on a free port with the app's directory pointed at it,
 * a bounded wait that runs the main looper, and an activity stack driven the way the system would.
 */
public final class TestSupport {
    public static StandInServer server;
    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    private TestSupport() {}

    /** Starts the stand-in (port 0) and points the property directory at it. */
    public static StandInServer startServer() throws Exception {
        clearSingletons();
        server = new StandInServer(0);
        server.start();
        AuthEnvironment.PRODUCTION.setUrl(server.baseUrl());
        return server;
    }

    /** Lets the app's background tasks end, stops the server and clears the app's static state. */
    public static void stopServer() throws Exception {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        try {
            waitFor(() -> pool.getActiveCount() == 0);
        } catch (AssertionError ignored) {
        }
        stack.clear();
        if (server != null) server.stop();
        server = null;
        Constants.defaultGroupId = null;
        Constants.noGroupId = null;
        clearSingletons();
    }

    /** Singletons a finished test's threads may have filled from that test's app. */
    private static void clearSingletons() throws Exception {
        for (String c : new String[]{"com.ralvaren.android.StayDataLoader", "com.ralvaren.android.common.AppPreferences",
                "com.ralvaren.android.common.GlobalPreferences", "com.ralvaren.android.common.BrandingProvider",
                "com.ralvaren.android.LocaleManager", "unnamed.HotelRepository", "unnamed.ImageLoaderHolder", "unnamed.PendingJsonHolder"}) {
            clear(c, "instance");
        }
        clear("com.ralvaren.android.RalvaRen", "apiSession");
        clear("de.greenrobot.event.EventBus", "defaultInstance");
        Field f = Class.forName("unnamed.OnViewClickListener").getDeclaredField("enabled");
        f.setAccessible(true);
        f.set(null, true);
    }

    private static void clear(String cls, String name) throws Exception {
        try {
            Field f = Class.forName(cls).getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ClassNotFoundException | NoSuchFieldException ignored) {
        }
    }

    /**
     * Lets the app settle, as a guest sees it do: waits until no background task has run, waited or
     * ended for 200 ms while the main looper ran, so a refresh that is under way can't overwrite what
     * a later step reads.
     */
    public static void settle() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long[] busy = {0, -1}; // when the pool was last seen busy, and how many tasks it had ended then
        waitFor(() -> {
            long ended = pool.getCompletedTaskCount();
            if (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty() || ended != busy[1]) {
                busy[0] = System.currentTimeMillis();
                busy[1] = ended;
                return false;
            }
            return System.currentTimeMillis() - busy[0] >= 200;
        });
    }

    /** Runs the main looper until the condition holds (at most 30 s: the machine may be busy). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in 30 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Signs the guest in from the start screen's demo button and returns the hotel's main screen. */
    public static MainActivity signInFromDemo(Activity start, String lastName, String room) {
        waitFor(() -> start.findViewById(R.id.demo_tv) != null);
        click(start.findViewById(R.id.demo_tv));
        SignInTest.logIn(next(SignInActivity.class), lastName, room);
        finishTop();
        LoadingActivity loading = next(LoadingActivity.class);
        TextView label = loading.findViewById(R.id.status_label);
        waitFor(() -> loading.getString(R.string.loading_loaded).equals(label.getText().toString()));
        click(label);
        return next(MainActivity.class);
    }

    /** Clicks like a user: the app's click listeners take one click per looper turn. */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts an activity over the current top one (which is paused and stopped). */
    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        if (!stack.isEmpty()) top().pause().stop();
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        stack.add(c);
        return c.get();
    }

    private static ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    /** Waits for the app to start an activity and returns its intent. */
    public static Intent nextIntent() {
        final org.robolectric.shadows.ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitFor(() -> app.peekNextStartedActivity() != null);
        return app.getNextStartedActivity();
    }

    /** Waits for the app to start an activity of the given class and starts it. */
    public static <T extends Activity> T next(Class<T> cls) {
        Intent intent = nextIntent();
        if (!cls.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", expected " + cls.getName());
        }
        return launch(cls, intent);
    }

    /** Waits for the top activity to finish and hands its result to the one below. */
    public static Activity finishTop() {
        final Activity done = top().get();
        waitFor(done::isFinishing);
        ActivityController<? extends Activity> c = stack.remove(stack.size() - 1);
        ShadowActivity s = shadowOf(done);
        c.pause().stop().destroy();
        Activity below = top().get();
        shadowOf(below).receiveResult(done.getIntent(), s.getResultCode(), s.getResultIntent());
        return below;
    }

    /** Sends the app to the background: the top activity is paused and stopped. */
    public static void home() {
        top().pause().stop();
    }

    /** Brings the top activity back to the front (restart, resume) and returns it. */
    public static Activity resumeTop() {
        return top().restart().resume().get();
    }

    /** Re-creates the top activity from its saved state, as a rotation does, and returns the new one. */
    public static Activity recreateTop() {
        return top().recreate().get();
    }

    /** The first visible TextView in the tree showing exactly this text, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Clicks the row or view that shows the text (waits for it to show). */
    public static void tap(Activity a, String text) {
        waitFor(() -> findText(a.getWindow().getDecorView(), text) != null);
        View v = findText(a.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) {
            ViewGroup p = (ViewGroup) v.getParent();
            if (p instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p;
                int pos = list.getPositionForView(v);
                list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            v = p;
        }
        click(v);
    }

    /** The list's row that shows the text, or null. */
    public static View row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) if (findText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        return null;
    }

    public static void clickRow(ListView list, String text) {
        View v = row(list, text);
        int pos = list.getPositionForView(v);
        list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
    }

    /** The texts of the visible TextViews, one a line. */
    public static String text(View v) {
        if (v instanceof TextView) return v.isShown() ? ((TextView) v).getText() + "\n" : "";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** How many live-update sockets the stand-in holds. */
    public static int sockets() {
        try {
            Field f = StandInServer.class.getDeclaredField("sockets");
            f.setAccessible(true);
            return ((List<?>) f.get(server)).size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Stand-in for Play services' availability check: reports the services present (use with @Config). */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServices {
        @Implementation
        public int isGooglePlayServicesAvailable(Context context) {
            return 0;
        }
    }
}

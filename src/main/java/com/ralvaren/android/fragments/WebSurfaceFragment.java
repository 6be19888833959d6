/*
 * Shows one WebSurface, either a URL or an inline HTML string, in a WebView, with a child
 * HoodFragment overlay that carries a loading or failure message. Load progress is a small state
 * machine of IDLE, LOADING and FAILED, driven by the WebViewClient callbacks, onStart and the
 * refresh menu item. Each change goes through setState, which calls updateHood to show or update
 * the overlay, or to schedule hiding it. Hiding uses a Timer set from loadStartedAt and is posted
 * back to the main thread; onPause cancels it. The start time and state survive recreation, while
 * the surface comes from the fragment arguments.
 */
package com.ralvaren.android.fragments;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.ralvaren.android.common.BrandingProvider;
import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.models.WebSurface;
import com.ralvaren.android.whitelabel.hope.production.R;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppLog;
import unnamed.ColorUtils;
import unnamed.IntentUtils;
import unnamed.PhoneNumber;
import unnamed.TintKt;

public class WebSurfaceFragment extends HotelFragment2 {

    @BindView(R.id.web_surface_web_view) WebView webView;

    /**
     * When the current load began. It is reset to now on entering LOADING and again when a failure
     * is shown, and it is the base for the hide time. It is saved as epoch millis, with 0 meaning
     * null.
     */
    private Date loadStartedAt;
    private int navBarColor;
    /**
     * Non-null only while a hide is pending; scheduleHoodHide checks it to avoid scheduling twice,
     * and the posted hide compares against it to skip cancelled timers.
     */
    private Timer hoodTimer;
    private LoadState state = LoadState.IDLE;

    /**
     * getSurface reads the surface back from the arguments set here, so instances need this
     * factory.
     */
    public static WebSurfaceFragment newInstance(WebSurface surface) {
        WebSurfaceFragment ret = new WebSurfaceFragment();
        ret.setArguments(createArgs(surface));
        return ret;
    }

    private WebSurface surface;

    /**
     * Reads the parcelable once and caches it; throws when the arguments hold no surface, and
     * getArguments() must be non-null.
     */
    public WebSurface getSurface() {
        if (surface == null) {
            this.surface = getArguments().getParcelable(ARG_WEB_SURFACE);

            if (this.surface == null)
                throw new IllegalStateException("web surface should not be null in arguments");
        }

        return surface;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // Computed once from the hotel's branding color and used only to tint the refresh icon.
        navBarColor = BrandingProvider.getInstance(getContext())
                .getBranding()
                .propertyBranding()
                .navigationBarTintColor(ColorUtils.getBrandingColor(Hotel.from(getContext())));
    }

    @Override protected CharSequence getTitle2() {
        return getSurface().getName();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // A null start time is stored as 0, which onViewStateRestored turns back into null.
        outState.putLong(STATE_DATE, this.loadStartedAt != null ? this.loadStartedAt.getTime() : 0);
        outState.putInt(STATE_STATE, this.state.ordinal());
    }

    @Override public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState == null)
            return;

        long date = savedInstanceState.getLong(STATE_DATE);

        this.loadStartedAt = date == 0
                ? null
                : new Date(date);

        int index = savedInstanceState.getInt(STATE_STATE);

        // Restores by ordinal, so the saved index matches only while the enum keeps its order; an
        // index outside values() throws.
        this.state = LoadState.values()[index];
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        // Below API 19 the database path is set explicitly.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            String databasePath = webView.getContext().getDir("webview_db", Context.MODE_PRIVATE).getPath();
            settings.setDatabasePath(databasePath);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(final WebView view, final String url) {
                // Finishing any page returns to IDLE, which lets updateHood schedule hiding the
                // overlay.
                setState(LoadState.IDLE);
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                // Every navigation seen here resets the state to IDLE first, whether or not it is
                // handled here.
                setState(LoadState.IDLE);

                if (!url.startsWith("http")) {
                    String[] splitUrl = url.split("=");
                    if (splitUrl.length==2) {
                        String appPackageName = splitUrl[1];
                        Intent i = getActivity().getPackageManager().getLaunchIntentForPackage(appPackageName);
                        if (i!=null) {
                            try {
                                startActivity(i);
                            } catch (ActivityNotFoundException ex) {
                                AppLog.log(ex.getLocalizedMessage());
                            }
                        } else {
                            Uri uri = Uri.parse(url);
                            Intent openPlayStoreIntent = new Intent(Intent.ACTION_VIEW, uri);
                            try {
                                startActivity(openPlayStoreIntent);
                            } catch (ActivityNotFoundException ex) {
                                AppLog.log(ex.getLocalizedMessage());
                            }
                        }
                        // Returning true stops the WebView from loading the URL, even when
                        // starting the activity failed and was only logged.
                        return true;
                    }
                }

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // An unsupported-scheme error for a mailto or phone link is handed to an external
                // app, and the method returns without marking the load failed. When no app can
                // handle the intent, or for any other error, the state becomes FAILED.
                if (errorCode==ERROR_UNSUPPORTED_SCHEME) {
                    if (MailTo.isMailTo(failingUrl)) {
                        Intent mailTo = IntentUtils.createIntent(failingUrl);

                        if (IntentUtils.canResolveOrToast(getActivity(), mailTo, R.string.error_no_email_applications)) {
                            startActivity(mailTo);
                            return;
                        }
                    }
                    if (PhoneNumber.isValid(failingUrl)) {
                        Intent dial = IntentUtils.createIntent(PhoneNumber.parse(failingUrl));

                        if (IntentUtils.canResolveOrToast(getActivity(), dial, R.string.error_no_phone_applications)) {
                            startActivity(dial);
                            return;
                        }
                    }
                }

                setState(LoadState.FAILED);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
    }

    @Override public void onStart() {
        super.onStart();

        // Runs on every start, so returning to the fragment loads the page again. A URL takes
        // precedence over HTML, and only a URL load enters LOADING, so inline HTML sets no loading
        // state.
        if (getSurface().getUrl() != null) {
            setState(LoadState.LOADING);
            webView.loadUrl(getSurface().getUrl());
        } else if (getSurface().getHtml() != null) {
            webView.loadDataWithBaseURL(null, getSurface().getHtml(), "text/html", "utf-8", null);
        }
    }

    @Override public void onResume() {
        super.onResume();

        // Resumes the WebView, then applies any state change that updateHood skipped while the
        // fragment was not resumed.
        webView.onResume();
        updateHood();
    }

    @Override public void onPause() {
        webView.onPause();

        // Cancelling and clearing hoodTimer also stops a hide already posted to the main thread,
        // since that runnable checks hoodTimer against its own timer.
        if (hoodTimer != null) {
            hoodTimer.cancel();
            hoodTimer = null;
        }

        super.onPause();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_webview, menu);
        
        MenuItem refresh = menu.findItem(R.id.action_refresh);
        refresh.setIcon(TintKt.tintDrawable(refresh.getIcon(), navBarColor)); 
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_refresh)
            return super.onOptionsItemSelected(item);

        reload();
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_surface;
    }

    private static Bundle createArgs(WebSurface surface) {
        Bundle ret = new Bundle();
        ret.putParcelable(ARG_WEB_SURFACE, surface);
        return ret;
    }

    private void reload() {
        // If a load is already in progress, setState ignores this call, so loadStartedAt keeps the
        // original start.
        setState(LoadState.LOADING);
        webView.reload();
    }

    private void setState(LoadState newState) {
        // Repeating the current state is a no-op, so the start time and overlay are left as they
        // are.
        if (this.state == newState)
            return;
        if (newState == LoadState.LOADING) {
            this.loadStartedAt = new Date();
        }
        this.state = newState;
        AppLog.log("WebSurface state: %s", newState);
        updateHood();
    }

    private void updateHood() {
        // Ignored unless resumed, because it commits child fragment transactions; onResume calls
        // it again to catch up.
        if (!isResumed())
            return;

        // Reuses an overlay already held by the child fragment manager under the tag, so only one
        // is added.
        HoodFragment hood = (HoodFragment) getChildFragmentManager().findFragmentByTag(HOOD_FRAGMENT_TAG);

        if (this.state == LoadState.LOADING || this.state == LoadState.FAILED) {
            if (hood == null) {
                hood = HoodFragment.newInstance();
            }

            String name = getSurface().getName();
            if (name == null) {
                name = getString(R.string.web_surface_default_name);
            }

            String message;
            int icon;
            boolean isError;

            if (this.state == LoadState.LOADING) {
                message = getString(R.string.web_surface_loading_fmt, name);
                icon = R.drawable.globe_icon;
                isError = false;
            } else {
                message = getString(R.string.web_surface_loading_failed_fmt, name);
                icon = R.drawable.failure_icon;
                isError = true;
            }

            hood.update(isError, message, icon);

            if (!hood.isAdded()) {
                showHoodFragment(hood);
            }

            // For FAILED the start time moves to now, so the failure message stays 1.5 s from this
            // moment, and the hide pops one extra back stack entry.
            if (this.state == LoadState.FAILED) {
                this.loadStartedAt = new Date();
                scheduleHoodHide(true);
            }
        } else if (this.state == LoadState.IDLE) {
            if (hood != null) {
                scheduleHoodHide(false);
            }
        }
    }

    private void showHoodFragment(Fragment hood) {
        // The overlay goes on the child back stack so the timed hide can remove it with
        // popBackStack; commitAllowingStateLoss keeps this from throwing if state was already
        // saved.
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                .add(R.id.content, hood, HOOD_FRAGMENT_TAG)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * Only one hide is pending at a time; a call while one is pending keeps the first timer's time
     * and popBoth.
     */
    private void scheduleHoodHide(final boolean popBoth) {
        if (hoodTimer != null) {
            return; // already scheduled
        }

        final Timer timer = hoodTimer = new Timer();

        timer.schedule(new TimerTask() {
            @Override public void run() {
                // Runs on the Timer thread; the hide runs on the main thread, and only while this
                // timer is still the pending one (onPause cancels and clears it).
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override public void run() {
                        if (hoodTimer != timer) {
                            return;
                        }
                        // Clearing the field first lets a later state change schedule a new hide,
                        // even if the overlay stays because loading restarted.
                        hoodTimer = null;
                        FragmentManager fragMan = getChildFragmentManager();
                        HoodFragment hood = (HoodFragment) fragMan.findFragmentByTag(HOOD_FRAGMENT_TAG);
                        if (state != LoadState.LOADING && hood != null) {
                            // hood is present, not loading => good to remove
                            fragMan.popBackStack();
                            if (popBoth) {
                                fragMan.popBackStack();
                            }
                        }
                    }
                });
            }
        }, new Date(loadStartedAt.getTime() + 1500)); // runs 1.5s after loadStartedAt
    }

    /**
     * Stored by ordinal in the saved state, so reordering these changes what a restored bundle
     * means.
     */
    private enum LoadState {IDLE, LOADING, FAILED}

    /**
     * Argument and saved-state keys, plus the tag under which the overlay is found in the child
     * fragment manager.
     */
    private static final String ARG_WEB_SURFACE = "ARG_WEB_SURFACE";

    private static final String HOOD_FRAGMENT_TAG = "HOOD_FRAGMENT_TAG";

    private static final String STATE_DATE = "STATE_DATE";
    private static final String STATE_STATE = "STATE_STATE";
}

/*
 * Application subclass that builds the dependency graph at startup and exposes process-wide state
 * through static accessors. onCreate runs its setup in a fixed order. initGraph fills the injected
 * preferences, notificationManager and hotelRepository fields and must precede the apiFactory and
 * appComponent reads, and any use of those fields. getApi caches one AliceApi per stored hotel
 * base URL and rebuilds it when the URL changes. The current hotel is cached in memory and
 * mirrored into preferences and the repository. The lifecycle tracker starts or stops
 * WsMessageService as the count of started activities crosses zero.
 */
package com.ralvaren.android;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.webkit.WebView;

import com.ralvaren.android.activities.BaseActivity;
import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.data.MenuDao;
import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.models.HotelBase;
import com.ralvaren.android.network.HotelLoadTask;
import com.ralvaren.android.ws.WsMessageService;

import java.io.File;

import javax.inject.Inject;

import unnamed.AppLog;
import de.greenrobot.event.EventBus;
import unnamed.HotelRepository;
import unnamed.ImageLoaderHolder;
import unnamed.PingEvent;
import unnamed.ReportingKit;
import unnamed.StartupHook;
import unnamed.ads;
import unnamed.il;

public final class RalvaRen extends MultiDexApplication {

    private Hotel hotel;
    /**
     * Guarded by the RalvaRen class lock in getApi; holds the last API built and the URL it was
     * built for.
     */
    private static ApiSession apiSession;
    private static ApiClientFactory apiFactory;

    private HotelBase hotelBase;

    /**
     * Set in the constructor; until the platform creates the application, the static getters
     * return null.
     */
    private static RalvaRen instance;
    private boolean loadingState = false;
    private static Injector appComponent;
    private AppComponent graph;

    public RalvaRen() {
        instance = this;
    }

    public static AliceApi getApi() {
        // token holds the stored hotel base URL; when it is null, getApi and its aliases return
        // null.
        String token = AppPreferences.getInstance().getHotelBaseUrl();
        if (token == null) {
            return null;
        }
        synchronized (RalvaRen.class) {
            // An API is built only on first use or when the stored URL differs from the cached
            // one. Switching to a hotel with another URL forces a rebuild, while repeated calls
            // with the same URL reuse the cached instance.
            if (apiSession == null || !apiSession.token.equals(token)) {
                AliceApi api = apiFactory.createApi(token);
                apiSession = new ApiSession(api, token);
            }
            return apiSession.api;
        }
    }

    public static AliceApi getAliceApi() {
        return getApi();
    }

    public static HotelApi getHotelFinder() {
        return appComponent.getHotelApi();
    }

    public static Injector getAppComponent() {
        return appComponent;
    }

    public Injector getComponent() {
        return appComponent;
    }

    public Injector appComponent() {
        return appComponent;
    }

    /**
     * getInstance, get, getHotelSession and getAppContext all return the same instance field.
     */
    public static RalvaRen getInstance() {
        return instance;
    }

    public static RalvaRen get() {
        return instance;
    }

    public static RalvaRen getHotelSession() {
        return instance;
    }

    public static android.content.Context getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs before initGraph, so the injected fields are still null here.
        StartupHook.install(this);

        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());

        AppInitializer.initialize(this);
        AppConfig.initContext(this);

        il clickActionConfiguration = new il.a()
                .a(false)
                .a();
        ads.a(this, new ReportingKit.Builder().add(clickActionConfiguration).build());
        ReportingKit.iconTracker("api_endpoint", AppConfig.getEnvironmentName());

        // Init dagger component graph
        initGraph();

        // Until these assignments, getHotelFinder and any getApi call that must build an API throw
        // NullPointerException.
        apiFactory = graph.getApiClientFactory();
        appComponent = graph.getAppComponent();

        net.danlew.android.joda.JodaTimeAndroid.init(this);
        MenuDao menuDao = new MenuDao(this);
        // The menu store is opened and prepared during startup on the main thread, before locale
        // setup.
        menuDao.open();
        menuDao.prepare();
        ImageLoaderHolder.getInstance();
        LocaleManager.getInstance().applyCurrentLocale();

        String branchKey = AppConfig.getBuildFlavor().branchKey;
        // do not register if the Branch key is null or an empty string
        if (!TextUtils.isEmpty(branchKey)) {
            io.branch.referral.Branch.getAutoInstance(this, branchKey);
        }

        // Inspect activity elements through Chrome / Chromium
        if (Build.VERSION.SDK_INT >= 19) {
            // Enabled only for debuggable builds on API 19 and later, where
            // setWebContentsDebuggingEnabled exists.
            if (((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Long hotelId = preferences.getHotelId();
        // The hotel is reloaded on the thread-pool executor only when applyCurrentLocale returns
        // true and a hotel id is stored.
        if (LocaleManager.getInstance().applyCurrentLocale() && hotelId != null) {
            new HotelLoadTask(null, hotelId, null)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    public Hotel getHotel() {
        // The in-memory hotel is returned first; otherwise it is loaded from the repository by the
        // stored id. A miss returns null without caching, so the next call tries again.
        if (hotel != null) {
            return hotel;
        }
        Long hotelId = preferences.getHotelId();

        if (hotelId == null) {
            return null;
        }

        hotel = hotelRepository.getHotel(hotelId);

        if (hotel == null) {
            return null;
        }

        if ((hotel.getCustomFontUrl() != null)) {
            // Example: id 42 looks for <filesDir>/font_42; if no such file exists, no custom font
            // is set.
            String fileName = getApplicationContext().getFilesDir() + "/font_" + hotel.getId();
            File f = new File(fileName);
            if (f.exists()) {
                hotel.setCustomFont(f);
            }
        }

        preferences.setHotelId(hotel.getId());
        preferences.setHotelName(hotel.getName());
        preferences.setMessagingEnabled(hotel.isEnableMessaging());
        return hotel;
    }

    public void setHotel(Hotel hotel) {
        this.hotel = hotel;
        if (this.hotel != null && (this.hotel.getCustomFontUrl() != null)) {
            String fileName = getApplicationContext().getFilesDir() + "/font_" + hotel.getId();
            File f = new File(fileName);
            if (f.exists()) {
                this.hotel.setCustomFont(f);
            }
        }
        // Clearing stores id -1, a null name, messaging off and a null base URL; only a non-null
        // hotel is written to the repository.
        preferences.setHotelId(hotel != null ? hotel.getId() : -1);
        preferences.setHotelName(hotel != null ? hotel.getName() : null);
        preferences.setMessagingEnabled(hotel != null && hotel.isEnableMessaging());
        if (hotel == null) {
            preferences.setHotelBaseUrl(null);
        }
        if (hotel != null) {
            hotelRepository.putHotel(hotel);
        }
        // A PingEvent is posted on the default EventBus for both set and clear.
        EventBus.getDefault().post(new PingEvent());
    }

    public void clearHotel() {
        setHotel(null);
    }

    /**
     * The property chosen before sign-in, read back once sign-in returns.
     */
    public HotelBase getLastHotel() {
        return hotelBase;
    }

    public void setPendingHotel(HotelBase hotelBase) {
        this.hotelBase = hotelBase;
    }

    public boolean isLoading() {
        return loadingState;
    }

    public void setLoading(boolean loadingState) {
        this.loadingState = loadingState;
    }

    public void resetSession() {
        // The hotel is cleared first, then preferences, then the locale, then notifications.
        setHotel((Hotel)null);
        preferences.clearPreferences();
        LocaleManager.getInstance().reset();
        notificationManager.cancelAll(); //dismiss all notifications
    }

    public void logout() {
        hotelRepository.isReady();
        resetSession();
        MenuDao menuDao = new MenuDao(this);
        // Menus are cleared after the session reset, through a new MenuDao.
        menuDao.clearMenus();
    }

    /**
     * Count of activities started but not yet stopped; only ActivityLifecycleTracker changes it.
     */
    private int startedActivityCount;
    private BaseActivity currentActivity;

    public boolean hasStartedActivities() {
        return startedActivityCount > 0;
    }

    public BaseActivity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * True only while a BaseActivity is resumed, since the tracker stores null for other
     * activities and on every pause.
     */
    public boolean isAppResumed() {
        return currentActivity != null;
    }

    /**
     * The hotel API, or null while no property is entered.
     */
    public AliceApi getSession() {
        return getApi();
    }

    public HotelRepository getStorage() {
        return hotelRepository;
    }

    /**
     * Pairs an API with the base URL it was built for, so getApi can detect a URL change.
     */
    private static class ApiSession {

        private AliceApi api;
        private String token;

        public ApiSession(AliceApi api, String token) {
            this.api = api;
            this.token = token;
        }
    }

    class ActivityLifecycleTracker extends ActivityLifecycleAdapter {

        @Override
        public void onActivityStarted(final Activity activity) {
            // Post-increment: the service starts only on the change from 0 to 1. A second started
            // activity sees 1 and skips.
            if (startedActivityCount++ == 0) {
                AppLog.debug("onAppResumed");
                WsMessageService.startService(RalvaRen.this);
            }
        }

        @Override
        public void onActivityStopped(final Activity activity) {
            --startedActivityCount;
            // The service stops only when the count falls back to 0.
            if (startedActivityCount == 0) {
                WsMessageService.stopService(RalvaRen.this);
                AppLog.debug("onAppPaused");
            }
        }

        @Override
        public void onActivityResumed(final Activity activity) {
            // Only a BaseActivity is kept; others (e.g. AlarmReceiverActivity) count as no activity.
            currentActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
        }

        @Override
        public void onActivityPaused(final Activity activity) {
            // Any pause clears it, whichever activity pauses; the next resume sets it again.
            currentActivity = null;
        }
    }


    /**
     * These fields are filled by graph.injectApp in initGraph and are null before onCreate reaches
     * it.
     */
    @Inject
    AppPreferences preferences;
    @Inject
    NotificationManager notificationManager;
    @Inject
    HotelRepository hotelRepository;


    private void initGraph() {
        // Built from the three modules. injectApp then fills the @Inject fields that getHotel,
        // setHotel and resetSession depend on.
        graph = AppComponentImpl.builder()
                .appModule(new AppModule())
                .ralvaRenModule(new RalvaRenModule(this))
                .networkModule(new NetworkModule())
                .build();
        graph.injectApp(this);
    }



    public AppComponent getGraph() {
        return graph;
    }

}

/*
 * Wires the app's object graph by hand. The builder collects three modules, and each getter either
 * asks a module or checked-in factory directly or goes through single(), which makes the object on
 * first request and keeps it per class. Factories receive method references to other getters, so
 * each dependency is reached through its own getter and, where cached, as the same instance.
 * Service and screen injection passes those references to members injectors or sets fields
 * directly. UiComponent adds an inflater tied to one activity.
 */
package com.ralvaren.android;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;

import com.google.gson.Gson;
import com.ralvaren.android.activities.GalleryActivity;
import com.ralvaren.android.activities.GalleryActivityMembersInjector;
import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.activities.MainActivityMembersInjector;
import com.ralvaren.android.activities.UiInjector;
import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.common.AppPreferencesFactory;
import com.ralvaren.android.common.BrandingProvider;
import com.ralvaren.android.common.BrandingProviderFactory;
import com.ralvaren.android.common.GlobalPreferences;
import com.ralvaren.android.common.GlobalPreferencesFactory;
import com.ralvaren.android.common.NotificationHandler;
import com.ralvaren.android.common.NotificationHandlerFactory;
import com.ralvaren.android.fragments.AccessFragment;
import com.ralvaren.android.fragments.AccessFragmentMembersInjector;
import com.ralvaren.android.fragments.FacilityFragment;
import com.ralvaren.android.fragments.FacilityFragmentMembersInjector;
import com.ralvaren.android.fragments.FacilityGroupFragment;
import com.ralvaren.android.fragments.FacilityGroupFragmentMembersInjector;
import com.ralvaren.android.fragments.InventoryFragment;
import com.ralvaren.android.fragments.InventoryFragmentMembersInjector;
import com.ralvaren.android.fragments.MyApartmentFragment;
import com.ralvaren.android.fragments.MyApartmentFragmentMembersInjector;
import com.ralvaren.android.fragments.ServiceFormFragment;
import com.ralvaren.android.fragments.ServiceFormFragmentMembersInjector;
import com.ralvaren.android.models.HotelBase;
import com.ralvaren.android.theme.PropertyBranding;
import com.ralvaren.android.ui.auth.AuthComponent;
import com.ralvaren.android.ui.auth.RequestAccessFragment;
import com.ralvaren.android.ui.auth.RequestAccessFragment_MembersInjector;
import com.ralvaren.android.ui.auth.SignInActivity;
import com.ralvaren.android.ui.auth.SignInActivity_MembersInjector;
import com.ralvaren.android.ui.auth.SignInFragment;
import com.ralvaren.android.ui.auth.SignInFragment_MembersInjector;
import com.ralvaren.android.ui.auth.SignInModule;
import com.ralvaren.android.ui.auth.SignInModule_ProvideHotelBaseFactory;
import com.ralvaren.android.ui.campaigns.CampaignFragmentInjector;
import com.ralvaren.android.ui.campaigns.CampaignMessageListFragment;
import com.ralvaren.android.ui.campaigns.CampaignMessageViewActivityInjector;
import com.ralvaren.android.ui.campaigns.CampaignPresenterFactory;
import com.ralvaren.android.ui.campaigns.MessageViewInjector;
import com.ralvaren.android.ui.editprofile.EditReservationActivityInjector;
import com.ralvaren.android.ui.editprofile.EditReservationMembersInjector;
import com.ralvaren.android.ui.editprofile.EditReservationPresenterFactory;
import com.ralvaren.android.ui.editticket.EditInventoryItemActivityInjector;
import com.ralvaren.android.ui.editticket.EditInventoryItemMembersInjector;
import com.ralvaren.android.ui.editticket.EditInventoryItemPresenterFactory;
import com.ralvaren.android.ui.hotel.HotelFragment;
import com.ralvaren.android.ui.hotel.HotelFragmentMembersInjector;
import com.ralvaren.android.ui.hotel.HotelFragmentModern;
import com.ralvaren.android.ui.hotel.HotelFragmentModernMembersInjector;
import com.ralvaren.android.ui.properties.PropertiesListActivityMembersInjector;
import com.ralvaren.android.ui.properties.PropertiesListComponent;
import com.ralvaren.android.ui.properties.PropertiesListPresenterFactory;
import com.ralvaren.android.ui.ticketdetails.TicketDetailsFragment;
import com.ralvaren.android.ui.ticketdetails.TicketDetailsMembersInjector;
import com.ralvaren.android.ui.ticketlist.TicketsListFragment;
import com.ralvaren.android.ui.ticketlist.TicketsListFragmentInjector;
import com.ralvaren.android.ws.SocketManager;
import com.ralvaren.android.ws.SocketManagerFactory;
import com.ralvaren.android.ws.WsMessageService;
import com.ralvaren.android.ws.WsMessageService_MembersInjector;

import java.util.HashMap;
import java.util.Map;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import unnamed.ActivityHolder;
import unnamed.HotelRepository;
import unnamed.HotelRepositoryFactory;
import com.squareup.okhttp.OkHttpClient;
import unnamed.ProfileFragment;
import unnamed.ProfilePresenter;
import unnamed.UserDataStore;
import dagger.internal.Factory;
import de.greenrobot.event.EventBus;

/**
 * Hand-written graph over the checked-in factories and members injectors. Each shared object is
 * made once, on first use, and kept; PropertyBranding, presenters and the sign-in hotel are made
 * per request.
 */
public final class AppComponentImpl implements AppComponent, Injector {
    /**
     * Fixed at build time; the builder supplies defaults for appModule and networkModule when they
     * are unset.
     */
    private final AppModule appModule;
    private final RalvaRenModule ralvaRenModule;
    private final NetworkModule networkModule;
    /**
     * Cache behind single(), keyed by the class each getter passes; it is guarded by this
     * component's lock.
     */
    private final Map<Class<?>, Object> singletons = new HashMap<>();

    /**
     * Deferred constructor handed to single(); it runs only while no non-null value is cached for
     * its key.
     */
    private interface Maker<T> {
        T make();
    }

    private AppComponentImpl(Builder builder) {
        appModule = builder.appModule;
        ralvaRenModule = builder.ralvaRenModule;
        networkModule = builder.networkModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppModule appModule;
        private RalvaRenModule ralvaRenModule;
        private NetworkModule networkModule;

        public Builder appModule(AppModule module) {
            appModule = module;
            return this;
        }

        public Builder ralvaRenModule(RalvaRenModule module) {
            ralvaRenModule = module;
            return this;
        }

        public Builder networkModule(NetworkModule module) {
            networkModule = module;
            return this;
        }

        public AppComponent build() {
            // RalvaRenModule is the one required module, since it supplies the context,
            // NotificationManager and main Handler; building fails at once without it.
            if (ralvaRenModule == null) throw new IllegalStateException("RalvaRenModule must be set");
            // Unset AppModule and NetworkModule default to fresh instances.
            if (appModule == null) appModule = new AppModule();
            if (networkModule == null) networkModule = new NetworkModule();
            return new AppComponentImpl(this);
        }
    }

    /**
     * Returns the cached object for type, making it with maker on the first call. The lock is the
     * component itself and Java monitors are reentrant, so a maker may call other cached getters:
     * userDataStore's maker calls gson(), which can store its own entry before the outer put. A
     * maker that returns null is not cached and runs again on the next request. The key is the
     * class alone, so two getters passing the same class would share one object.
     */
    @SuppressWarnings("unchecked")
    private synchronized <T> T single(Class<T> type, Maker<T> maker) {
        T value = (T) singletons.get(type);
        if (value == null) {
            value = maker.make();
            singletons.put(type, value);
        }
        return value;
    }

    // region objects
    private Context context() {
        // Not cached: the module is asked for the context on every call.
        return ralvaRenModule.provideContext();
    }

    private NotificationManager notificationManager() {
        // The module makes the NotificationManager once, and later calls reuse it.
        return single(NotificationManager.class, ralvaRenModule::provideNotificationManager);
    }

    private Handler mainHandler() {
        return single(Handler.class, ralvaRenModule::provideMainHandler);
    }

    private EventBus eventBus() {
        // Not cached here; EventBus.getDefault() already returns the one process-wide default bus.
        return appModule.provideEventBus();
    }

    @Override
    public Gson gson() {
        // One Gson instance is shared by preferences, data store, repository, socket manager and
        // API client, and is public through Injector.
        return single(Gson.class, () -> GsonFactory.create(networkModule).get());
    }

    private OkHttpClient httpClient() {
        // One OkHttpClient serves both the API client factory and the socket manager.
        return single(OkHttpClient.class, () -> OkHttpClientFactory.create(networkModule).get());
    }

    private RequestInterceptor requestInterceptor() {
        // Not cached: every call goes to RequestInterceptorFactory again.
        return RequestInterceptorFactory.create(networkModule).get();
    }

    @Override
    public ApiClientFactory getApiClientFactory() {
        // Cached; it receives getters rather than objects, so its client, interceptor and Gson
        // resolve through this component.
        return single(ApiClientFactory.class, () -> ApiClientFactory2.create(networkModule, this::httpClient, this::requestInterceptor, this::gson).get());
    }

    @Override
    public HotelApi getHotelApi() {
        return single(HotelApi.class, () -> {
            // The rest adapter factory lives only inside this maker; what is kept is the HotelApi
            // it yields.
            Factory<RestAdapter> restAdapter = RestAdapterProviderFactory.create(networkModule, this::getApiClientFactory);
            return ServiceFactory.create(networkModule, restAdapter::get).get();
        });
    }

    @Override
    public AppPreferences getAppPreferences() {
        return single(AppPreferences.class, () -> AppPreferencesFactory.create(this::context, this::gson).get());
    }

    private UserDataStore userDataStore() {
        // AppModule makes it directly with the current context and shared Gson; calling gson()
        // inside the maker re-enters the lock.
        return single(UserDataStore.class, () -> appModule.provideUserDataStore(context(), gson()));
    }

    @Override
    public HotelRepository hotelRepository() {
        // The first argument is a lambda that does nothing with the repository; the rest are
        // getters for context, Gson, preferences and the guest data store.
        return single(HotelRepository.class, () -> HotelRepositoryFactory.create(repository -> { }, this::context, this::gson, this::getAppPreferences, this::userDataStore).get());
    }

    @Override
    public BrandingProvider getBrandingProvider() {
        return single(BrandingProvider.class, () -> BrandingProviderFactory.create(this::context, this::gson, this::hotelRepository).get());
    }

    private PropertyBranding propertyBranding() {
        // Not cached: it asks BrandingProvider on each call, so each injection gets the branding
        // current at that moment.
        return appModule.providePropertyBranding(getBrandingProvider());
    }

    @Override
    public GlobalPreferences getGlobalPreferences() {
        return single(GlobalPreferences.class, () -> GlobalPreferencesFactory.create(this::context).get());
    }

    @Override
    public StayDataLoader getStayDataLoader() {
        // Built directly around the shared repository rather than through a factory.
        return single(StayDataLoader.class, () -> new StayDataLoader(hotelRepository()));
    }

    private NotificationHelper notificationHelper() {
        // Uses the context, the cached NotificationManager and the repository; the one instance is
        // then shared by notificationHandler().
        return single(NotificationHelper.class, () -> NotificationHelperFactory.create(this::context, this::notificationManager, this::hotelRepository).get());
    }

    private NotificationHandler notificationHandler() {
        return single(NotificationHandler.class, () -> NotificationHandlerFactory.create(this::getAppPreferences, this::notificationHelper).get());
    }

    private SocketManager socketManager() {
        // One SocketManager is shared by the WsMessageService and GcmIntentService injections.
        return single(SocketManager.class, () -> SocketManagerFactory.create(this::gson, this::httpClient, this::eventBus, this::mainHandler, this::getAppPreferences).get());
    }
    // endregion

    @Override
    public Injector getAppComponent() {
        // The component is its own Injector; AppComponent callers reach the screen-facing
        // interface through this.
        return this;
    }

    @Override
    public void injectApp(RalvaRen app) {
        // Sets the application's fields from the cached getters, so the app holds the same
        // instances later injections receive.
        app.preferences = getAppPreferences();
        app.notificationManager = notificationManager();
        app.hotelRepository = hotelRepository();
    }

    @Override
    public void inject(WsMessageService service) {
        // Passes getters; the members injector resolves each of them itself.
        WsMessageService_MembersInjector.create(this::socketManager, this::eventBus, this::mainHandler, this::getAppPreferences, this::notificationHandler).injectMembers(service);
    }

    @Override
    public void inject(GcmIntentService service) {
        // Fields are set by hand with the same cached objects WsMessageService gets where types
        // overlap: handler, preferences, socket manager and main handler.
        service.messageDispatcher = notificationHandler();
        service.gson = gson();
        service.session = getAppPreferences();
        service.wsConnection = socketManager();
        service.mainHandler = mainHandler();
    }

    @Override
    public AuthComponent createSignInComponent(SignInModule module, ActivityHolder holder) {
        // One hotel factory per sign-in component, built from the given module and context; all
        // three injectors below share it and call its get() on each injection.
        final Factory<HotelBase> hotel = SignInModule_ProvideHotelBaseFactory.create(module, this::context);
        return new AuthComponent() {
            @Override public void inject(RequestAccessFragment instance) {
                RequestAccessFragment_MembersInjector.create(AppComponentImpl.this::getBrandingProvider, hotel::get).injectMembers(instance);
            }

            @Override public void inject(SignInActivity instance) {
                SignInActivity_MembersInjector.create(hotel::get).injectMembers(instance);
            }

            @Override public void inject(SignInFragment instance) {
                SignInFragment_MembersInjector.create(AppComponentImpl.this::getAppPreferences, AppComponentImpl.this::getBrandingProvider, hotel::get).injectMembers(instance);
            }
        };
    }

    @Override
    public PropertiesListComponent plus(ActivityHolder holder) {
        // Each injection builds a new presenter factory, whose first argument is a lambda that
        // does nothing with the presenter.
        return activity -> PropertiesListActivityMembersInjector.create(this::getBrandingProvider,
                PropertiesListPresenterFactory.create(presenter -> { }, this::getStayDataLoader, this::hotelRepository, this::getAppPreferences))
                .injectMembers(activity);
    }

    @Override
    public EditReservationMembersInjector editReservationComponent(ActivityHolder holder) {
        // Branding goes through propertyBranding(), so the activity gets the branding current at
        // injection time; the presenter factory is new per injection.
        return activity -> EditReservationActivityInjector.create(this::propertyBranding,
                EditReservationPresenterFactory.create(presenter -> { }, this::hotelRepository, this::getAppPreferences)).injectMembers(activity);
    }

    @Override
    public EditInventoryItemMembersInjector editInventoryItemComponent(ActivityHolder holder) {
        // Same shape as the reservation injector: current branding plus a new presenter factory
        // per injection.
        return activity -> EditInventoryItemActivityInjector.create(this::propertyBranding,
                EditInventoryItemPresenterFactory.create(presenter -> { }, this::hotelRepository, this::getAppPreferences)).injectMembers(activity);
    }

    @Override
    public MessageViewInjector messageViewInjector(ActivityHolder holder) {
        // Only the shared repository is supplied to the message view activity.
        return activity -> CampaignMessageViewActivityInjector.create(this::hotelRepository).injectMembers(activity);
    }

    @Override
    public dagger.MembersInjector<GalleryActivity> activityComponent(ActivityHolder holder) {
        // Returns the members injector itself rather than a wrapping lambda; branding is passed as
        // the propertyBranding() getter.
        return GalleryActivityMembersInjector.create(this::propertyBranding);
    }

    @Override
    public UiInjector uiInjector(Activity activity) {
        // A new UiComponent per call, bound to that activity and not cached.
        return new UiComponent(activity);
    }

    /**
     * Injector of one activity and the fragments it hosts.
     */
    private final class UiComponent implements UiInjector {
        /**
         * Used only to create a LayoutInflater; every shared object still comes from the enclosing
         * component.
         */
        private final Activity activity;

        UiComponent(Activity activity) {
            this.activity = activity;
        }

        private LayoutInflater inflater() {
            // Calls LayoutInflater.from on each request rather than keeping one.
            return LayoutInflater.from(activity);
        }

        @Override public void inject(MainActivity instance) {
            // All four dependencies are cached component getters; nothing here is tied to the
            // activity.
            MainActivityMembersInjector.create(AppComponentImpl.this::getAppPreferences, AppComponentImpl.this::getBrandingProvider,
                    AppComponentImpl.this::getGlobalPreferences, AppComponentImpl.this::hotelRepository).injectMembers(instance);
        }

        @Override public void injectMembers(AccessFragment instance) {
            AccessFragmentMembersInjector.create(AppComponentImpl.this::getBrandingProvider, AppComponentImpl.this::getAppPreferences,
                    AppComponentImpl.this::propertyBranding).injectMembers(instance);
        }

        @Override public void inject(FacilityFragment instance) {
            FacilityFragmentMembersInjector.create(AppComponentImpl.this::getBrandingProvider).injectMembers(instance);
        }

        @Override public void inject(FacilityGroupFragment instance) {
            FacilityGroupFragmentMembersInjector.create(AppComponentImpl.this::getBrandingProvider).injectMembers(instance);
        }

        @Override public void inject(MyApartmentFragment instance) {
            MyApartmentFragmentMembersInjector.create(AppComponentImpl.this::getAppPreferences, AppComponentImpl.this::hotelRepository).injectMembers(instance);
        }

        @Override public void inject(ServiceFormFragment instance) {
            ServiceFormFragmentMembersInjector.create(AppComponentImpl.this::hotelRepository, AppComponentImpl.this::getAppPreferences).injectMembers(instance);
        }

        @Override public void inject(InventoryFragment instance) {
            InventoryFragmentMembersInjector.create(AppComponentImpl.this::getBrandingProvider, AppComponentImpl.this::hotelRepository).injectMembers(instance);
        }

        @Override public void inject(CampaignMessageListFragment instance) {
            CampaignFragmentInjector.create(CampaignPresenterFactory.create(presenter -> { }, AppComponentImpl.this::hotelRepository)).injectMembers(instance);
        }

        @Override public void inject(HotelFragment instance) {
            HotelFragmentMembersInjector.create(AppComponentImpl.this::getBrandingProvider).injectMembers(instance);
        }

        @Override public void inject(HotelFragmentModern instance) {
            HotelFragmentModernMembersInjector.create(AppComponentImpl.this::getBrandingProvider).injectMembers(instance);
        }

        @Override public void inject(TicketsListFragment instance) {
            TicketsListFragmentInjector.create(AppComponentImpl.this::hotelRepository, AppComponentImpl.this::propertyBranding,
                    AppComponentImpl.this::getAppPreferences).injectMembers(instance);
        }

        @Override public void inject(ProfileFragment instance) {
            // Set by hand: a new ProfilePresenter over the shared repository per injection, this
            // activity's inflater and the current branding.
            instance.presenter = new ProfilePresenter(hotelRepository());
            instance.inflater = inflater();
            instance.propertyBranding = propertyBranding();
        }

        @Override public void inject(TicketDetailsFragment instance) {
            // this::inflater refers to UiComponent, so the inflater comes from the hosting
            // activity; the other two are component getters.
            TicketDetailsMembersInjector.create(this::inflater, AppComponentImpl.this::hotelRepository, AppComponentImpl.this::propertyBranding)
                    .injectMembers(instance);
        }
    }
}

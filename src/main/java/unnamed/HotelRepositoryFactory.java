package unnamed;

import com.google.gson.Gson;
import android.content.Context;

import com.ralvaren.android.common.AppPreferences;

/**
 * Builds a HotelRepository from its providers on each call, then injects its members.
 */
public final class HotelRepositoryFactory implements InstanceFactory {
    //region fields and constructors

        private static final boolean assertionsOff = true;
    private final InstanceInjector<HotelRepository> hotelProvider;
    private final InstanceProvider<Context> contextProvider;
    private final InstanceProvider<Gson> storeProvider;
    private final InstanceProvider<AppPreferences> commonProvider;
    private final InstanceProvider<UserDataStore> bookingProvider;

    /**
     * Each provider is only stored here; nothing is provided until get is called.
     */
    public HotelRepositoryFactory(InstanceInjector<HotelRepository> hotelProvider, InstanceProvider<Context> contextProvider, InstanceProvider<Gson> storeProvider, InstanceProvider<AppPreferences> commonProvider, InstanceProvider<UserDataStore> bookingProvider) {
        if (!assertionsOff && hotelProvider == null) {
            throw new AssertionError();
        } else {
            this.hotelProvider = hotelProvider;
            if (!assertionsOff && contextProvider == null) {
                throw new AssertionError();
            } else {
                this.contextProvider = contextProvider;
                if (!assertionsOff && storeProvider == null) {
                    throw new AssertionError();
                } else {
                    this.storeProvider = storeProvider;
                    if (!assertionsOff && commonProvider == null) {
                        throw new AssertionError();
                    } else {
                        this.commonProvider = commonProvider;
                        if (!assertionsOff && bookingProvider == null) {
                            throw new AssertionError();
                        } else {
                            this.bookingProvider = bookingProvider;
                        }
                    }
                }
            }
        }
    }

    //endregion

    //region implementation

    @Override
    public Object provide() {
        return get();
    }

    public HotelRepository get() {
        // Every call creates a new repository; single-instance reuse comes from
        // HotelRepository.getInstance, not from here.
        return InjectionUtils.injectMembers(this.hotelProvider, new HotelRepository(this.contextProvider.provide(), this.storeProvider.provide(), this.commonProvider.provide(), this.bookingProvider.provide()));
    }

    /**
     * Static entry point matching the constructor's arguments.
     */
    public static InstanceFactory<HotelRepository> create(InstanceInjector<HotelRepository> hotelProvider, InstanceProvider<Context> contextProvider, InstanceProvider<Gson> storeProvider, InstanceProvider<AppPreferences> commonProvider, InstanceProvider<UserDataStore> bookingProvider) {
        return new HotelRepositoryFactory(hotelProvider, contextProvider, storeProvider, commonProvider, bookingProvider);
    }

    //endregion
}

/*
 * Builds HotelRepository instances for Dagger. The constructor stores five providers. get pulls a
 * Context, Gson, AppPreferences and UserDataStore from them, constructs a new repository and runs
 * the members injector on it. Each get call therefore yields a fresh instance, and any reuse is up
 * to the caller, as in HotelRepository.getInstance.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.google.gson.Gson;
import android.content.Context;

import com.ralvaren.android.common.AppPreferences;

public final class HotelRepositoryFactory implements Factory<HotelRepository> {
    //region fields and constructors

        private static final boolean assertionsOff = true;
    private final MembersInjector<HotelRepository> hotelProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Gson> storeProvider;
    private final Provider<AppPreferences> commonProvider;
    private final Provider<UserDataStore> bookingProvider;

    public HotelRepositoryFactory(MembersInjector<HotelRepository> hotelProvider, Provider<Context> contextProvider, Provider<Gson> storeProvider, Provider<AppPreferences> commonProvider, Provider<UserDataStore> bookingProvider) {
        // assertionsOff is true, so none of these null checks ever throw; the nesting only assigns
        // the five fields in order.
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

    public HotelRepository get() {
        // The four providers are asked in constructor-argument order on every call, and the result
        // is the injected new instance.
        return MembersInjectors.injectMembers(this.hotelProvider, new HotelRepository(this.contextProvider.get(), this.storeProvider.get(), this.commonProvider.get(), this.bookingProvider.get()));
    }

    public static Factory<HotelRepository> create(MembersInjector<HotelRepository> hotelProvider, Provider<Context> contextProvider, Provider<Gson> storeProvider, Provider<AppPreferences> commonProvider, Provider<UserDataStore> bookingProvider) {
        // Static entry point with the same effect as calling the constructor directly.
        return new HotelRepositoryFactory(hotelProvider, contextProvider, storeProvider, commonProvider, bookingProvider);
    }

    //endregion
}

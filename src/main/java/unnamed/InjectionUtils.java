package unnamed;

import dagger.internal.MembersInjectors;

public final class InjectionUtils {
    private InjectionUtils() {
    }

    public static <T> T injectMembers(InstanceInjector<T> injector, T instance) {
        return MembersInjectors.injectMembers(injector, instance);
    }
}

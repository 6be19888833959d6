package unnamed;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

public final class InjectionHelper {
    private InjectionHelper() {
    }

    public static <T> T inject(MembersInjector<T> injector, T instance) {
        return MembersInjectors.injectMembers(injector, instance);
    }
}

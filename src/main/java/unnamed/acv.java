package unnamed;

import dagger.internal.MembersInjectors;

public final class acv {
    private acv() {
    }

    public static <T> T a(acs<T> injector, T instance) {
        return MembersInjectors.injectMembers(injector, instance);
    }
}

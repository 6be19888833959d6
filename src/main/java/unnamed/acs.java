package unnamed;

import dagger.MembersInjector;

public interface acs<T> extends MembersInjector<T> {
    void a(T instance);

    @Override default void injectMembers(T instance) {
        a(instance);
    }
}

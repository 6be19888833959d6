package unnamed;

import dagger.MembersInjector;

public interface InstanceInjector<T> extends MembersInjector<T> {
    void inject(T instance);

    @Override default void injectMembers(T instance) {
        inject(instance);
    }
}

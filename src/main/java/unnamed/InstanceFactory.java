package unnamed;

import dagger.internal.Factory;

public interface InstanceFactory<T> extends Factory<T> {
    default T provide() {
        return get();
    }
}

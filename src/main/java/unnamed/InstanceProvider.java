package unnamed;

import javax.inject.Provider;

public interface InstanceProvider<T> extends Provider<T> {
    default T provide() {
        return get();
    }
}

package unnamed;

import javax.inject.Provider;

public interface aho<T> extends Provider<T> {
    T b();

    @Override default T get() {
        return b();
    }
}

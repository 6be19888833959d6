package unnamed;

import javax.inject.Provider;

public interface DependencyProvider<T> extends Provider<T> {
}

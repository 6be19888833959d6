package unnamed;

import dagger.internal.Factory;

public interface ProviderFactory<T> extends Factory<T> {
}

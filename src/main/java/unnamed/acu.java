package unnamed;

import dagger.internal.Factory;

public interface acu<T> extends aho<T>, Factory<T> {
}

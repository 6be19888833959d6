package unnamed;

import dagger.MembersInjector;

public interface FieldInjector<T> extends MembersInjector<T> {
}

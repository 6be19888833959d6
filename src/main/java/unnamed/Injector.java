package unnamed;

import dagger.MembersInjector;

public interface Injector<T> extends MembersInjector<T> {
}

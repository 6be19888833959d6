package unnamed;

import kotlin.jvm.functions.Function1;

public interface Transformer<P, R> extends Function1<P, R> {
}

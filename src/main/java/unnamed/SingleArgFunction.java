package unnamed;

import kotlin.jvm.functions.Function1;

public interface SingleArgFunction<P, R> extends Function1<P, R> {
}

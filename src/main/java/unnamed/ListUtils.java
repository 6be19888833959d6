/*
 * List helpers that return new ArrayLists and leave the input unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListUtils {
    private ListUtils() {}

    /**
     * Maps every item, keeping null results in place.
     */
    public static <P, R> List<R> transform(List<P> items, Function1<? super P, ? extends R> transform) {
        // The result is presized to the input; a null items list throws NullPointerException.
        List<R> result = new ArrayList<R>(items.size());
        for (P item : items) {
            result.add(transform.invoke(item));
        }
        return result;
    }

    /**
     * A copy without the null items.
     */
    public static <T> List<T> toList(Collection<T> items) {
        List<T> result = new ArrayList<T>(items.size());
        for (T item : items) {
            // The remaining items keep the collection's iteration order.
            if (item != null) result.add(item);
        }
        return result;
    }
}

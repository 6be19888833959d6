package unnamed;

/**
 * Presenter base holding the attached view as {@code value} (null while detached).
 */
public class ValueHolder<V> {

    protected V value;

    public V getValue() {
        return value;
    }

    public void setValue(V value) {
        this.value = value;
    }

    /** Detaches only when the given view is the attached one. */
    public void clearValue(V value) {
        // Compares references, so a stale view detaching late cannot clear a newer one.
        if (this.value == value) {
            this.value = null;
        }
    }
}

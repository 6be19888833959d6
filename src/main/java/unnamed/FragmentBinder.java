package unnamed;

import butterknife.Unbinder;

/** A checked-in X$$ViewBinder; it implements one of the two methods. */
public interface FragmentBinder<T> {
    /**
     * Each default calls the other, so an implementation must override at least one of them.
     */
    default Unbinder bind(ViewFinder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }

    default Unbinder bindViews(ViewFinder finder, T target, Object source) {
        return bind(finder, target, source);
    }
}

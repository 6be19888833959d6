/*
 * Looks up a companion class for the target's class, named with a $$ViewBinder suffix. It creates
 * that class through its no-argument constructor and lets it bind the target against an activity
 * or a view. The lookup walks up the superclass chain, and its results, misses included, are
 * cached, so reflection runs once per class.
 */
package butterknife;

import android.app.Activity;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import unnamed.FragmentBinder;
import unnamed.ViewFinder;

/** Binds a target with the checked-in X$$ViewBinder of its class or nearest superclass. */
public final class ButterKnife {
    /**
     * Maps each looked-up class to its binder class, or to null when it has none.
     */
    private static final Map<Class<?>, Class<?>> BINDERS = new HashMap<>();

    private ButterKnife() {
    }

    public static Unbinder bind(Activity target) {
        return bind(target, (Object) target);
    }

    public static Unbinder bind(Object target, View source) {
        return bind(target, (Object) source);
    }

    @SuppressWarnings("unchecked")
    private static Unbinder bind(Object target, Object source) {
        Class<?> binder = findBinder(target.getClass());
        if (binder == null) return Unbinder.EMPTY;
        try {
            return ((FragmentBinder<Object>) binder.getDeclaredConstructor().newInstance())
                    .bind(ViewFinder.INSTANCE, target, source);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to create binder " + binder.getName(), e);
        }
    }

    private static synchronized Class<?> findBinder(Class<?> cls) {
        if (BINDERS.containsKey(cls)) return BINDERS.get(cls);
        Class<?> binder = null;
        String name = cls.getName();
        // Framework classes end the walk; Object's name starts with java., so the walk stops there
        // at the latest.
        if (!name.startsWith("android.") && !name.startsWith("java.")) {
            try {
                binder = Class.forName(name + "$$ViewBinder", true, cls.getClassLoader());
            } catch (ClassNotFoundException e) {
                // Without a binder of its own, the class uses its nearest superclass's binder and
                // caches it under its own key.
                binder = findBinder(cls.getSuperclass());
            }
        }
        BINDERS.put(cls, binder);
        return binder;
    }
}

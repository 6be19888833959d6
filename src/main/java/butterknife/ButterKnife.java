package butterknife;

import android.app.Activity;
import android.view.View;

import unnamed.FragmentBinder;
import unnamed.ViewFinder;

/** Binds a target with the checked-in X$$ViewBinder of its class or nearest superclass. */
public final class ButterKnife {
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
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Class<?> binder;
            try {
                binder = Class.forName(c.getName() + "$$ViewBinder", true, c.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                return ((FragmentBinder<Object>) binder.getDeclaredConstructor().newInstance())
                        .bind(ViewFinder.INSTANCE, target, source);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to create binder for " + c.getName(), e);
            }
        }
        return Unbinder.EMPTY;
    }
}

/*
 * Coordinates starting a transition on a scene root. a(ViewGroup, Transition) puts the root in the
 * static list a, so repeat calls are ignored until it leaves it. It picks the AutoTransition
 * default when none is given and runs p() on it. c then calls e on transitions already running
 * there and a(sceneRoot, true) on the new one, and b attaches the nested listener. On the next
 * pre-draw the listener unregisters, adds the transition to a per-thread map of running
 * transitions keyed by root, calls f on the earlier ones and a(sceneRoot) on the new one. If the
 * root detaches first, the listener instead calls f on running transitions and b(true) on the
 * pending one.
 */
package android.support.transition;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.ObjectMap;

public class t {
    private static Transition b;
    /**
     * Each thread has its own map held through a WeakReference, so a() may hand out a fresh empty
     * map after the old one is collected.
     */
    private static ThreadLocal<WeakReference<ObjectMap<ViewGroup, ArrayList<Transition>>>> c;
    /**
     * Roots between a(ViewGroup, Transition) and the listener's pre-draw or detach callback.
     */
    static ArrayList<ViewGroup> a;

    static {
        t.b = new AutoTransition();
        t.c = new ThreadLocal<>();
        t.a = new ArrayList<ViewGroup>();
    }

    static ObjectMap<ViewGroup, ArrayList<Transition>> a() {
        ObjectMap<ViewGroup, ArrayList<Transition>> runningTransitions = null;
        final WeakReference<ObjectMap<ViewGroup, ArrayList<Transition>>> reference = t.c.get();
        if (reference != null) {
            runningTransitions = reference.get();
        }
        // A missing reference or a cleared one both lead to a new map stored under a new
        // WeakReference.
        if (runningTransitions == null) {
            runningTransitions = new ObjectMap<>();
            t.c.set(new WeakReference<>(runningTransitions));
        }
        return runningTransitions;
    }

    private static void b(final ViewGroup sceneRoot, final Transition transition) {
        if (transition != null && sceneRoot != null) {
            final a listener = new a(transition, sceneRoot);
            // One listener is registered for both events; whichever fires first removes both
            // through listener.a().
            sceneRoot.addOnAttachStateChangeListener(listener);
            sceneRoot.getViewTreeObserver().addOnPreDrawListener(listener);
        }
    }

    private static void c(final ViewGroup sceneRoot, final Transition transition) {
        final ArrayList<Transition> runningTransitions = a().get(sceneRoot);
        if (runningTransitions != null && runningTransitions.size() > 0) {
            // Every running transition on the root gets e(sceneRoot) before the new one gets
            // a(sceneRoot, true).
            for (Transition running : runningTransitions) {
                running.e(sceneRoot);
            }
        }
        if (transition != null) {
            transition.a(sceneRoot, true);
        }
        final p currentScene = p.a(sceneRoot);
        if (currentScene != null) {
            currentScene.a();
        }
    }

    public static void a(final ViewGroup sceneRoot, Transition transition) {
        // A root already in t.a is skipped, so a second call before the pending pre-draw does
        // nothing.
        if (!t.a.contains(sceneRoot) && android.support.v4.view.t.z(sceneRoot)) {
            t.a.add(sceneRoot);
            if (transition == null) {
                // The shared static AutoTransition is the default; p() is then applied to
                // whichever transition is used, and its result is what runs.
                transition = t.b;
            }
            transition = transition.p();
            c(sceneRoot, transition);
            p.a(sceneRoot, null);
            b(sceneRoot, transition);
        }
    }

    /**
     * Acts as both pre-draw and attach-state listener for one transition and one scene root.
     */
    private static class a implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
        Transition a;
        ViewGroup b;

        a(final Transition transition, final ViewGroup sceneRoot) {
            this.a = transition;
            this.b = sceneRoot;
        }

        private void a() {
            this.b.getViewTreeObserver().removeOnPreDrawListener(this);
            this.b.removeOnAttachStateChangeListener(this);
        }

        @Override
        public void onViewAttachedToWindow(final View view) {
        }

        @Override
        public void onViewDetachedFromWindow(final View view) {
            this.a();
            // Removing the root from t.a lets a later a(ViewGroup, Transition) call proceed again.
            t.a.remove(this.b);
            final ArrayList<Transition> runningTransitions = t.a().get(this.b);
            if (runningTransitions != null && runningTransitions.size() > 0) {
                for (Transition running : runningTransitions) {
                    running.f(this.b);
                }
            }
            this.a.b(true);
        }

        @Override
        public boolean onPreDraw() {
            this.a();
            // If the root was already removed from t.a, the listener only unregisters and drawing
            // continues.
            if (!t.a.remove(this.b)) {
                return true;
            }
            final ObjectMap<ViewGroup, ArrayList<Transition>> runningTransitions = t.a();
            ArrayList<Transition> list = runningTransitions.get(this.b);
            ArrayList<Transition> previousRunning = null;
            if (list == null) {
                list = new ArrayList<Transition>();
                runningTransitions.put(this.b, list);
            }
            else if (list.size() > 0) {
                // The copy is taken before the new transition is added, so f below reaches only
                // the earlier transitions.
                previousRunning = new ArrayList<>(list);
            }
            list.add(this.a);
            // Drop the transition from the running list once it has finished
            this.a.a(new s() {
                @Override
                public void a(final Transition transition) {
                    // The list is looked up by root in the captured map each time the callback
                    // runs.
                    runningTransitions.get(a.this.b).remove(transition);
                }
            });
            this.a.a(this.b, false);
            if (previousRunning != null) {
                for (Transition running : previousRunning) {
                    running.f(this.b);
                }
            }
            this.a.a(this.b);
            // Both branches return true, so the pending frame is always drawn.
            return true;
        }
    }
}

/*
 * Adapts untyped Object arguments to Transition and TransitionSet for its superclass. Most
 * overrides cast their arguments and then build new TransitionSet instances, merge transitions, or
 * register callbacks. a(Object, ArrayList) and b(Object, ArrayList, ArrayList) walk a
 * TransitionSet tree by index to any depth, changing only leaf transitions that pass the private
 * a(Transition) check. The listener-based overrides register Transition.c callbacks. One changes
 * view visibility; the other hands its transitions back to b(Object, ArrayList, ArrayList) with a
 * null new list. a(ViewGroup, Object) hands off to t.a. Many overrides return null or do nothing
 * when given a null transition.
 */
package android.support.transition;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Most overrides cast their Object parameters without a check, so an argument that isn't a
 * Transition throws ClassCastException; a(Object) reports whether an object is one.
 */
public class d extends android.support.v4.app.v
{
    @Override
    public boolean a(Object transition)
    {
        // A null argument yields false, since instanceof is false for null.
        return transition instanceof Transition;
    }

    @Override
    public Object b(Object transition)
    {
        if (transition != null) {
            // A non-null transition is replaced by whatever p() returns for it; a null one returns
            // null without any call.
            transition = ((Transition) transition).p();
        } else {
            transition = null;
        }
        return transition;
    }

    @Override
    public Object c(Object transition)
    {
        if (transition != null) {
            // A non-null transition is wrapped in a new TransitionSet through set.a. The methods
            // below that cast to TransitionSet can then accept the result.
            TransitionSet set = new TransitionSet();
            set.a((Transition) transition);
            transition = set;
        } else {
            transition = null;
        }
        return transition;
    }

    @Override
    public void a(Object transitionObject, View view, ArrayList<View> sharedViews)
    {
        // The argument must already be a TransitionSet, for example the result of c(Object); a
        // plain Transition throws ClassCastException here.
        TransitionSet set = (TransitionSet) transitionObject;
        List<View> targets = set.g();
        // The list is emptied before refilling, so any earlier entries are dropped, and each
        // shared view then goes through the inherited a(List, View) with that list.
        targets.clear();
        int count = sharedViews.size();
        int index = 0;
        while (index < count) {
            a(targets, sharedViews.get(index));
            index++;
        }
        // view is appended to both lists, so the caller's sharedViews grows by one. The call below
        // then walks every shared view plus view.
        targets.add(view);
        sharedViews.add(view);
        // Passes the grown list to a(Object, ArrayList), which calls c with every view on each
        // qualifying leaf of the set.
        a(set, sharedViews);
    }

    @Override
    public void a(Object transitionObject, View view)
    {
        // A null view leaves the transition untouched.
        if (view != null) {
            Transition transition = (Transition) transitionObject;
            Rect epicenter = new Rect();
            // The Rect is handed to the inherited a(view, epicenter) once, here. The callback
            // below returns that same Rect object each time it is asked.
            a(view, epicenter);
            transition.a(new Transition.b() {
                @Override
                public Rect a(Transition callbackTransition)
                {
                    return epicenter;
                }
            });
        }
    }

    @Override
    public void a(Object transitionObject, ArrayList<View> views)
    {
        Transition transition = (Transition) transitionObject;
        // A null transition is ignored.
        if (transition != null) {
            int index = 0;
            // A set is walked by index from 0 to r() - 1, applying this same method to each
            // element b(index), so nested sets are handled at any depth.
            if (transition instanceof TransitionSet) {
                TransitionSet set = (TransitionSet) transition;
                int count = set.r();
                while (index < count) {
                    a(set.b(index), views);
                    index++;
                }
            } else if (!a(transition) && a(transition.g())) {
                int count = views.size();
                while (index < count) {
                    transition.c(views.get(index));
                    index++;
                }
            }
        }
    }

    // True when any of the transition's other target lists is non-empty.
    private static boolean a(Transition transition)
    {
        return !a(transition.f()) || !a(transition.h()) || !a(transition.i());
    }

    @Override
    public Object a(Object first, Object second, Object third)
    {
        // A new TransitionSet is always returned, even when all three arguments are null; non-null
        // ones are added in the order first, second, third.
        TransitionSet set = new TransitionSet();
        if (first != null) {
            set.a((Transition) first);
        }
        if (second != null) {
            set.a((Transition) second);
        }
        if (third != null) {
            set.a((Transition) third);
        }
        return set;
    }

    @Override
    public void b(Object transitionObject, View transitioningView, ArrayList<View> shownViews)
    {
        ((Transition) transitionObject).a(new Transition.c() {
            @Override
            public void a(Transition transition)
            {
                // transition.b(this) is called with this listener before any view changes.
                transition.b(this);
                // 8 and 0 are View.GONE and View.VISIBLE: when callback a fires, transitioningView
                // is hidden and every view in shownViews is made visible.
                transitioningView.setVisibility(8);
                int count = shownViews.size();
                int index = 0;
                while (index < count) {
                    shownViews.get(index).setVisibility(0);
                    index++;
                }
            }

            // The other three callbacks are empty, so only a reacts.
            @Override
            public void d(Transition transition)
            {
            }

            @Override
            public void b(Transition transition)
            {
            }

            @Override
            public void c(Transition transition)
            {
            }
        });
    }

    @Override
    public Object b(Object firstObject, Object secondObject, Object thirdObject)
    {
        Transition first = (Transition) firstObject;
        Transition second = (Transition) secondObject;
        Transition third = (Transition) thirdObject;
        // With both first and second present, they go into a new TransitionSet that then receives
        // a(1). With only one of them, that one is used as is.
        if (first != null && second != null) {
            first = new TransitionSet().a(first).a(second).a(1);
        } else if (first == null) {
            if (second != null) {
                first = second;
            }
        }
        // A non-null third is added after the first/second result in a further new set; without
        // third, that result, possibly null, is returned. Example: first null, second S, third T
        // gives a set holding S then T.
        if (third != null) {
            TransitionSet set = new TransitionSet();
            if (first != null) {
                set.a(first);
            }
            set.a(third);
            return set;
        }
        return first;
    }

    @Override
    public void a(ViewGroup sceneRoot, Object transition)
    {
        // Delegates to t.a, which does nothing if sceneRoot is already pending or fails the
        // android.support.v4.view.t.z check.
        t.a(sceneRoot, (Transition) transition);
    }

    @Override
    public void a(Object transitionObject, Object enter, ArrayList<View> enterViews, Object exit, ArrayList<View> exitViews, Object overlap, ArrayList<View> overlapViews)
    {
        ((Transition) transitionObject).a(new Transition.c() {
            @Override
            public void d(Transition transition)
            {
                // The call is qualified with d.this because the anonymous listener has its own
                // b(Transition), which would otherwise hide b here. With a null new list, b makes
                // no c calls and only calls d on leaves that match the given views.
                if (enter != null) {
                    d.this.b(enter, enterViews, null);
                }
                if (exit != null) {
                    d.this.b(exit, exitViews, null);
                }
                if (overlap != null) {
                    d.this.b(overlap, overlapViews, null);
                }
            }

            @Override
            public void a(Transition transition)
            {
            }

            @Override
            public void b(Transition transition)
            {
            }

            @Override
            public void c(Transition transition)
            {
            }
        });
    }

    @Override
    public void a(Object transitionObject, ArrayList<View> oldTargets, ArrayList<View> newTargets)
    {
        // set must be a TransitionSet or null; null skips all the work.
        TransitionSet set = (TransitionSet) transitionObject;
        if (set != null) {
            // The list from set.g() is replaced by newTargets first. b then walks the set's
            // elements with the old and new lists; the set's own list isn't compared there.
            set.g().clear();
            set.g().addAll(newTargets);
            b(set, oldTargets, newTargets);
        }
    }

    @Override
    public void b(Object transitionObject, ArrayList<View> oldTargets, ArrayList<View> newTargets)
    {
        Transition transition = (Transition) transitionObject;
        int index = 0;
        // Same by-index recursion as a(Object, ArrayList), so leaves of nested sets are reached.
        if (transition instanceof TransitionSet) {
            TransitionSet set = (TransitionSet) transition;
            int count = set.r();
            while (index < count) {
                b(set.b(index), oldTargets, newTargets);
                index++;
            }
        } else {
            // A leaf qualifies only when the private a(Transition) is false and its g() list holds
            // exactly the old targets, checked by equal size and containsAll. Example: [A, B]
            // matches old [B, A] but not old [A].
            if (!a(transition)) {
                List<View> targets = transition.g();
                if ((targets.size() == oldTargets.size()) && (targets.containsAll(oldTargets))) {
                    int count;
                    // newTargets may be null, as the listener above passes it, which gives zero c
                    // calls.
                    if (newTargets == null) {
                        count = 0;
                    } else {
                        count = newTargets.size();
                    }
                    while (index < count) {
                        transition.c(newTargets.get(index));
                        index++;
                    }
                    // After all new targets go to c, old targets go to d from the last index down
                    // to 0.
                    int oldIndex = (oldTargets.size() - 1);
                    while (oldIndex >= 0) {
                        transition.d(oldTargets.get(oldIndex));
                        oldIndex--;
                    }
                }
            }
        }
    }

    @Override
    public void b(Object transition, View view)
    {
        // A null transition is skipped here and in c(Object, View) below; otherwise the view goes
        // straight to c or d.
        if (transition != null) {
            ((Transition) transition).c(view);
        }
    }

    @Override
    public void c(Object transition, View view)
    {
        if (transition != null) {
            ((Transition) transition).d(view);
        }
    }

    @Override
    public void a(Object transition, Rect epicenter)
    {
        if (transition != null) {
            ((Transition) transition).a(new Transition.b() {
                @Override
                public Rect a(Transition callbackTransition)
                {
                    Rect result = epicenter;
                    // The Rect is read when the callback runs, so later changes to the caller's
                    // object show through; a null or empty Rect yields null instead.
                    if ((result == null) || (epicenter.isEmpty())) {
                        result = null;
                    }
                    return result;
                }
            });
        }
    }
}

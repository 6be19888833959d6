/*
 * Binds the single ViewPager of MenuItemFragment's layout into its viewPager field. The returned
 * Binding's unbind clears that field again and fails if called a second time.
 */
package com.ralvaren.android.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.FragmentBinder;
import unnamed.ViewFinder;

/**
 * Implementation of {@link FragmentBinder} that provides direct field and method binding for
 * {@link MenuItemFragment}.
 */
public class MenuItemFragment$$ViewBinder<T extends MenuItemFragment> implements FragmentBinder<T> {

    @Override
    public Unbinder bind(final ViewFinder finder, final T fragment,
                         Object source) {
        // Created before the lookup so bind can return it. No views are stored on it, since no
        // listeners are attached.
        Binding<T> binding = createBinding(fragment);
        View view;
        view = (View) finder.findRequiredView(source, R.id.form_view_pager, "field 'viewPager'");
        fragment.viewPager = (ViewPager) finder.castView(view, R.id.form_view_pager, "field 'viewPager'");
        return binding;
    }

    protected Binding<T> createBinding(T fragment) {
        return new Binding<T>(fragment);
    }

    /**
     * Unbinder that releases the bound views.
     **/
    protected static class Binding<T extends MenuItemFragment> implements Unbinder {
        private T fragment;

        protected Binding(T fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void unbind() {
            // The fragment reference doubles as the cleared flag: it is null after the first
            // unbind.
            if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(fragment);
            fragment = null;
        }

        protected void releaseViews(T fragment) {
            fragment.viewPager = null;
        }
    }
}

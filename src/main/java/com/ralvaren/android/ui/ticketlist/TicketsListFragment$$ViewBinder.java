package com.ralvaren.android.ui.ticketlist;

import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;

import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.FragmentBinder;
import unnamed.ViewFinder;

/**
 * Binds the tabs and both list views, and routes item clicks on either list to onTicketClick.
 */
public class TicketsListFragment$$ViewBinder<T extends TicketsListFragment> implements FragmentBinder<T> {

    @Override
    public Unbinder bind(ViewFinder finder, final T fragment, Object source) {
        FragmentUnbinder<T> unbinder = createUnbinder(fragment);
        View view;
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        fragment.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
        view = finder.findRequiredView(source, R.id.listViewLeft, "field 'listViewLeft' and method 'onTicketClick'");
        fragment.listViewLeft = finder.castView(view, R.id.listViewLeft, "field 'listViewLeft'");
        // The list views are kept in the unbinder so their click listeners can be removed on
        // unbind.
        unbinder.leftView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                fragment.onTicketClick(p0, p1, p2, p3);
            }
        });
        view = finder.findRequiredView(source, R.id.listViewRight, "field 'listViewRight' and method 'onTicketClick'");
        fragment.listViewRight = finder.castView(view, R.id.listViewRight, "field 'listViewRight'");
        unbinder.rightView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                fragment.onTicketClick(p0, p1, p2, p3);
            }
        });
        return unbinder;
    }

    protected FragmentUnbinder<T> createUnbinder(T fragment) {
        return new FragmentUnbinder<>(fragment);
    }

    /**
     * Clears the bindings once; a second unbind throws.
     */
    protected static class FragmentUnbinder<T extends TicketsListFragment> implements Unbinder {
        private T fragment;

        View leftView;
        View rightView;

        protected FragmentUnbinder(T fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void unbind() {
            if (fragment == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindFields(fragment);
            // Setting this to null is what makes a repeated unbind fail.
            fragment = null;
        }

        protected void unbindFields(T fragment) {
            fragment.tabs = null;
            ((AdapterView<?>) leftView).setOnItemClickListener(null);
            fragment.listViewLeft = null;
            ((AdapterView<?>) rightView).setOnItemClickListener(null);
            fragment.listViewRight = null;
        }
    }
}

/*
 * Binds a HotelFragment's menu view and background image view from its layout, and returns an
 * unbinder that sets both fields back to null.
 */
package com.ralvaren.android.ui.hotel;

import android.view.View;

import butterknife.Unbinder;

import com.ralvaren.android.customViews.AliceImageView;
import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.FragmentBinder;
import unnamed.ViewFinder;

public class HotelFragment$$ViewBinder<T extends HotelFragment> implements FragmentBinder<T> {
    /**
     * Both fields get views found in source under the fragment layout's ids. The unbinder created
     * first is returned so the caller can clear them later.
     */
    @Override public Unbinder bind(ViewFinder finder, final T target, Object source) {
        HotelFragmentBinding<T> unbinder = createUnbinder(target);
        target.hotelRootMenuView = (HotelRootMenuView) finder.castView(
                (View) finder.findRequiredView(source, R.id.facilitiesButtons, "field 'hotelRootMenuView'"), R.id.facilitiesButtons, "field 'hotelRootMenuView'");
        target.bgImageView = (AliceImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.background, "field 'bgImageView'"), R.id.background, "field 'bgImageView'");
        return unbinder;
    }

    protected HotelFragmentBinding<T> createUnbinder(T target) {
        return new HotelFragmentBinding<>(target);
    }

    protected static class HotelFragmentBinding<T extends HotelFragment> implements Unbinder {
        private T target;

        protected HotelFragmentBinding(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            T target = this.target;
            // A second unbind() throws instead of passing silently, because target is nulled after
            // the first one.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            unbindFields(target);

            // Dropping the reference releases the fragment and marks this binding as used.
            this.target = null;
        }

        protected void unbindFields(T target) {
            target.hotelRootMenuView = null;
            target.bgImageView = null;
        }
    }
}

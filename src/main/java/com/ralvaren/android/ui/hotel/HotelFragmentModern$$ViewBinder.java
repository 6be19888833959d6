/*
 * Binds a HotelFragmentModern's facility list view from its layout and returns an unbinder that
 * clears the field.
 */
package com.ralvaren.android.ui.hotel;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.FragmentBinder;
import unnamed.ViewFinder;

public class HotelFragmentModern$$ViewBinder<T extends HotelFragmentModern> implements FragmentBinder<T> {
    @Override public Unbinder bind(ViewFinder finder, final T target, Object source) {
        HotelFragmentModernBinding<T> unbinder = createUnbinder(target);
        // The view under R.id.facilityList in source is cast to ListView and stored in the
        // fragment.
        target.facilityList = (ListView) finder.castView(
                (View) finder.findRequiredView(source, R.id.facilityList, "field 'facilityList'"), R.id.facilityList, "field 'facilityList'");
        return unbinder;
    }

    protected HotelFragmentModernBinding<T> createUnbinder(T target) {
        return new HotelFragmentModernBinding<>(target);
    }

    protected static class HotelFragmentModernBinding<T extends HotelFragmentModern> implements Unbinder {
        private T target;

        protected HotelFragmentModernBinding(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            T target = this.target;
            // unbind() may run only once; the null target left by the first call makes a second
            // call throw.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            unbindFields(target);

            this.target = null;
        }

        /**
         * Protected so a subclass binding can override it to clear further fields.
         */
        protected void unbindFields(T target) {
            target.facilityList = null;
        }
    }
}

/*
 * Binds entry_name_tv and facility_information_tv from the given source into the facilityName and
 * facilityInfo TextViews of a FacilityGroupAdapter.ViewHolder through the ViewFinder. It returns
 * an Unbinder that sets both fields back to null.
 */
package com.ralvaren.android.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.ViewFinder;
import unnamed.FragmentBinder;

public class FacilityGroupAdapter$ViewHolder$$ViewBinder<T extends FacilityGroupAdapter.ViewHolder> implements FragmentBinder<T> {
    @Override
    public Unbinder bind(ViewFinder finder, T target, Object source) {
        // createUnbinder runs first and is protected, so a subclass may return its own UNBINDER
        // that clears more fields in an overridden clearViews.
        UNBINDER<T> untbinder = createUnbinder(target);
        target.facilityName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.entry_name_tv, "field 'facilityName'"), R.id.entry_name_tv, "field 'facilityName'");
        target.facilityInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.facility_information_tv, "field 'facilityInfo'"), R.id.facility_information_tv, "field 'facilityInfo'");
        return untbinder;
    }

    protected UNBINDER<T> createUnbinder(T target) {
        return new UNBINDER<>(target);
    }

    protected static class UNBINDER<T extends FacilityGroupAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected UNBINDER(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Guards against a second unbind, since target is nulled after the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearViews(target);
            target = null;
        }

        protected void clearViews(T target) {
            target.facilityName = null;
            target.facilityInfo = null;
        }
    }
}

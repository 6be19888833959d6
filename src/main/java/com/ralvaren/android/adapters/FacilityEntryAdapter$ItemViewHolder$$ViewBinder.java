/*
 * Finds the entry_name_tv view in the given source through the ViewFinder, casts it to TextView
 * and stores it in the holder's itemName field. It returns an Unbinder that later sets that field
 * back to null.
 */
package com.ralvaren.android.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.ViewFinder;
import unnamed.FragmentBinder;

public class FacilityEntryAdapter$ItemViewHolder$$ViewBinder<T extends FacilityEntryAdapter.ItemViewHolder> implements FragmentBinder<T> {
    @Override
    public Unbinder bind(ViewFinder finder, T target, Object source) {
        // The unbinder is made before the lookup. createUnbinder is protected, so a subclass can
        // return an UNBINDER subclass whose clearViews also clears its own fields.
        UNBINDER<T> untbinder = createUnbinder(target);
        target.itemName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.entry_name_tv, "field 'itemName'"), R.id.entry_name_tv, "field 'itemName'");
        return untbinder;
    }

    protected UNBINDER<T> createUnbinder(T target) {
        return new UNBINDER<>(target);
    }

    protected static class UNBINDER<T extends FacilityEntryAdapter.ItemViewHolder> implements Unbinder {
        private T target;

        protected UNBINDER(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // unbind works once: it clears the fields and then drops the target, so a second call
            // throws IllegalStateException.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearViews(target);
            target = null;
        }

        protected void clearViews(T target) {
            target.itemName = null;
        }
    }
}

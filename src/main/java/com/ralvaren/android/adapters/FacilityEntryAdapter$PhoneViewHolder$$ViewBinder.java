/*
 * Binds two views from the given source into a FacilityEntryAdapter.PhoneViewHolder: call_icon
 * becomes the ImageView callIcon and phone becomes the TextView phoneLabel. Each is found through
 * the ViewFinder and cast to its field type, and the returned Unbinder clears both fields again.
 */
package com.ralvaren.android.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.ViewFinder;
import unnamed.FragmentBinder;

public class FacilityEntryAdapter$PhoneViewHolder$$ViewBinder<T extends FacilityEntryAdapter.PhoneViewHolder> implements FragmentBinder<T> {
    @Override
    public Unbinder bind(ViewFinder finder, T target, Object source) {
        UNBINDER<T> untbinder = createUnbinder(target);
        // Each lookup passes the id twice, once to find the view and once to the cast, together
        // with text that names the field being filled.
        target.callIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.call_icon, "field 'callIcon'"), R.id.call_icon, "field 'callIcon'");
        target.phoneLabel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.phone, "field 'phoneLabel'"), R.id.phone, "field 'phoneLabel'");
        return untbinder;
    }

    protected UNBINDER<T> createUnbinder(T target) {
        return new UNBINDER<>(target);
    }

    protected static class UNBINDER<T extends FacilityEntryAdapter.PhoneViewHolder> implements Unbinder {
        private T target;

        protected UNBINDER(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws, because target is set to null after the first one clears the
            // views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearViews(target);
            target = null;
        }

        protected void clearViews(T target) {
            target.callIcon = null;
            target.phoneLabel = null;
        }
    }
}

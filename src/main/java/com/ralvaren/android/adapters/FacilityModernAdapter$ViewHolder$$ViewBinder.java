/*
 * Binds three views from the given source into a FacilityModernAdapter.ViewHolder, each found by
 * id through the ViewFinder: facilityImage is cast to AliceImageView, facilityName to TextView and
 * facilityIcon to ImageView. The returned Unbinder clears the same three fields, in the same
 * order, when unbind is called.
 */
package com.ralvaren.android.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvaren.android.customViews.AliceImageView;
import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.ViewFinder;
import unnamed.FragmentBinder;

public class FacilityModernAdapter$ViewHolder$$ViewBinder<T extends FacilityModernAdapter.ViewHolder> implements FragmentBinder<T> {
    @Override
    public Unbinder bind(ViewFinder finder, T target, Object source) {
        UNBINDER<T> untbinder = createUnbinder(target);
        // Because of this cast, the view with the facilityImage id in the layout must be an
        // AliceImageView, or the cast fails.
        target.facilityImage = (AliceImageView) finder.castView((View) finder.findRequiredView(source, R.id.facilityImage, "field 'facilityImage'"), R.id.facilityImage, "field 'facilityImage'");
        target.facilityName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.facilityName, "field 'facilityName'"), R.id.facilityName, "field 'facilityName'");
        target.facilityIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.facilityIcon, "field 'facilityIcon'"), R.id.facilityIcon, "field 'facilityIcon'");
        return untbinder;
    }

    protected UNBINDER<T> createUnbinder(T target) {
        return new UNBINDER<>(target);
    }

    protected static class UNBINDER<T extends FacilityModernAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected UNBINDER(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws, since the first one sets target to null after clearing the
            // views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearViews(target);
            target = null;
        }

        protected void clearViews(T target) {
            target.facilityImage = null;
            target.facilityName = null;
            target.facilityIcon = null;
        }
    }
}

/*
 * Binds the five views of a HotelAdapter.ViewHolder from the given source through the ViewFinder:
 * image, hotelName, hotelAddress, itemContainer and infoContainer. Each is found by its id and
 * cast to its field's type, and the returned Unbinder later sets all five fields back to null.
 */
package com.ralvaren.android.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.ViewFinder;
import unnamed.FragmentBinder;

public class HotelAdapter$ViewHolder$$ViewBinder<T extends HotelAdapter.ViewHolder> implements FragmentBinder<T> {
    @Override
    public Unbinder bind(ViewFinder finder, T target, Object source) {
        // The unbinder is created through the protected createUnbinder before any lookup, so a
        // subclass can supply an UNBINDER subclass that overrides clearViews.
        UNBINDER<T> untbinder = createUnbinder(target);
        target.image = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
        target.hotelName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.hotelNameTV, "field 'hotelName'"), R.id.hotelNameTV, "field 'hotelName'");
        target.hotelAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.hotelAddressTV, "field 'hotelAddress'"), R.id.hotelAddressTV, "field 'hotelAddress'");
        target.itemContainer = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.itemContainer, "field 'itemContainer'"), R.id.itemContainer, "field 'itemContainer'");
        // infoContainer is cast to LinearLayout while itemContainer only needs to be a ViewGroup,
        // so the view with the infoContainer id must be a LinearLayout.
        target.infoContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.infoContainer, "field 'infoContainer'"), R.id.infoContainer, "field 'infoContainer'");
        return untbinder;
    }

    protected UNBINDER<T> createUnbinder(T target) {
        return new UNBINDER<>(target);
    }

    protected static class UNBINDER<T extends HotelAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected UNBINDER(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // unbind runs once; after it nulls target, any further call throws
            // IllegalStateException.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearViews(target);
            target = null;
        }

        protected void clearViews(T target) {
            target.image = null;
            target.hotelName = null;
            target.hotelAddress = null;
            target.itemContainer = null;
            target.infoContainer = null;
        }
    }
}

/*
 * Finds the name, count and image views of a place-order row by resource id and assigns them to
 * the holder after casting. The returned unbinder nulls those three fields on its first unbind and
 * throws IllegalStateException on any later call.
 */
package com.ralvaren.android.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvaren.android.customViews.AliceImageView;
import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.FragmentBinder;
import unnamed.ViewFinder;

public class PlaceOrderMenuAdapter$ViewHolder$$ViewBinder<T extends PlaceOrderMenuAdapter.ViewHolder> implements FragmentBinder<T>
{
    @Override
    public Unbinder bind(final ViewFinder finder, final T target, Object source)
    {
        // Created before the lookups so it holds the target they fill.
        PlaceOrderViewBinderUnbinder<T> unbinder = createUnbinder( target);
        View view;
        view = (View) finder.findRequiredView(source, R.id.menu_item_name, "field 'name'");
        target.name = (TextView) finder.castView(view, R.id.menu_item_name, "field 'name'");
        // The count field is bound to the layout's menu_item_info view, so this row shows the
        // count where the menu list shows a description.
        view = (View) finder.findRequiredView(source, R.id.menu_item_info, "field 'count'");
        target.count = (TextView) finder.castView(view, R.id.menu_item_info, "field 'count'");
        view = (View) finder.findRequiredView(source, R.id.menu_item_image, "field 'image'");
        target.image = (AliceImageView) finder.castView(view, R.id.menu_item_image, "field 'image'");
        return unbinder;
    }

    /**
     * Hook that lets a subclass return another unbinder for the same target.
     */
    protected PlaceOrderViewBinderUnbinder<T> createUnbinder( T target)
    {
        return new PlaceOrderViewBinderUnbinder<T>( target);
    }
    protected static class PlaceOrderViewBinderUnbinder<T extends PlaceOrderMenuAdapter.ViewHolder> implements Unbinder
    {
        private T target;
        protected PlaceOrderViewBinderUnbinder( T target)
        {
            this.target = target;
        }

        @Override
        public final void unbind()
        {
            // Fails on a second unbind, because the first one nulled target.
            if (target == null)
            {
                throw new IllegalStateException("Bindings already cleared.");
            }

            releaseViews( target);
            target = null;
        }

        /**
         * Clears the same three fields that bind set.
         */
        protected void releaseViews( T target)
        {
            target.name = null;
            target.count = null;
            target.image = null;
        }
    }
}

/*
 * Looks up each view that a menu-item row holder needs by resource id, casts it to the type of the
 * holder field and stores it there. It then returns an unbinder that later nulls those same
 * fields. bind must run before the holder's fields are read. The returned unbinder's unbind works
 * once, and a second call throws IllegalStateException.
 */
package com.ralvaren.android.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvaren.android.customViews.AliceImageView;
import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.FragmentBinder;
import unnamed.ViewFinder;

public class MenuItemListAdapter$ViewHolder$$ViewBinder<T extends MenuItemListAdapter.ViewHolder> implements FragmentBinder<T>
{
    @Override
    public Unbinder bind(final ViewFinder finder, final T target, Object source)
    {
        // Created before any lookup, so the returned unbinder holds the same target whose fields
        // the lookups below fill.
        MenuItemViewBinderUnbinder<T> unbinder = createUnbinder( target);
        View view;
        // Each pair of calls finds the view under an id in source and then casts it to the field's
        // type, passing the same id and a label naming the field to both calls.
        view = (View) finder.findRequiredView(source, R.id.menuItemCounterLabel, "field 'inCart'");
        target.inCart = (TextView) finder.castView(view, R.id.menuItemCounterLabel, "field 'inCart'");
        view = (View) finder.findRequiredView(source, R.id.menu_item_image, "field 'image'");
        target.image = (AliceImageView) finder.castView(view, R.id.menu_item_image, "field 'image'");
        view = (View) finder.findRequiredView(source, R.id.menu_item_name, "field 'name'");
        target.name = (TextView) finder.castView(view, R.id.menu_item_name, "field 'name'");
        view = (View) finder.findRequiredView(source, R.id.menu_item_info, "field 'description'");
        target.description = (TextView) finder.castView(view, R.id.menu_item_info, "field 'description'");
        view = (View) finder.findRequiredView(source, R.id.menuItemPriceUnder, "field 'priceUnder'");
        target.priceUnder = (TextView) finder.castView(view, R.id.menuItemPriceUnder, "field 'priceUnder'");
        view = (View) finder.findRequiredView(source, R.id.menuItemPriceRight, "field 'priceRight'");
        target.priceRight = (TextView) finder.castView(view, R.id.menuItemPriceRight, "field 'priceRight'");
        view = (View) finder.findRequiredView(source, R.id.itemContent, "field 'itemContent'");
        target.itemContent = (ViewGroup) finder.castView(view, R.id.itemContent, "field 'itemContent'");
        view = (View) finder.findRequiredView(source, R.id.plus, "field 'plus'");
        target.plus = (ImageView) finder.castView(view, R.id.plus, "field 'plus'");
        view = (View) finder.findRequiredView(source, R.id.cross, "field 'cross'");
        target.cross = (ImageView) finder.castView(view, R.id.cross, "field 'cross'");
        // The holder's price field is not set here; the holder's constructor points it at
        // priceUnder or priceRight after binding.
        return unbinder;
    }

    /**
     * Hook that lets a subclass supply its own unbinder for the same target; bind calls it once
     * per binding.
     */
    protected MenuItemViewBinderUnbinder<T> createUnbinder( T target)
    {
        return new MenuItemViewBinderUnbinder<T>( target);
    }
    protected static class MenuItemViewBinderUnbinder<T extends MenuItemListAdapter.ViewHolder> implements Unbinder
    {
        /**
         * Set to null by the first unbind, so a null value marks these bindings as already
         * released.
         */
        private T target;
        protected MenuItemViewBinderUnbinder( T target)
        {
            this.target = target;
        }

        @Override
        public final void unbind()
        {
            // A second call ends here, because the first call nulled target.
            if (target == null)
            {
                throw new IllegalStateException("Bindings already cleared.");
            }

            releaseViews( target);
            // Dropping the reference after release is what lets the check above detect a repeated
            // unbind.
            target = null;
        }

        /**
         * Nulls the nine fields that bind assigned, in the same order, so the holder no longer
         * references the row's views.
         */
        protected void releaseViews( T target)
        {
            target.inCart = null;
            target.image = null;
            target.name = null;
            target.description = null;
            target.priceUnder = null;
            target.priceRight = null;
            target.itemContent = null;
            target.plus = null;
            target.cross = null;
        }
    }
}

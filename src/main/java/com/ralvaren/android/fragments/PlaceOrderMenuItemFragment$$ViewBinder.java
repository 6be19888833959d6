/*
 * Wires a PlaceOrderMenuItemFragment to its inflated layout: bind looks up each required view by
 * resource id, casts it into the fragment's matching field, and attaches click listeners that call
 * the fragment's discard and place-order handlers. The returned holder keeps the two clickable
 * views so that unbind can later null the fragment's view fields and detach those listeners. Each
 * holder can be unbound only once, because a second call throws.
 */
package com.ralvaren.android.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvaren.android.customViews.AliceImageView;
import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.FragmentBinder;
import unnamed.OnViewClickListener;
import unnamed.ViewFinder;

public class PlaceOrderMenuItemFragment$$ViewBinder<T extends PlaceOrderMenuItemFragment> implements FragmentBinder<T> {

    @Override
    public Unbinder bind(ViewFinder finder, final T target, Object source) {
        // The holder is created before any lookup so that the clickable views can be stored in it
        // as they are found. createHolder is the point where a subclass can supply its own holder.
        PlaceOrderMenuItemBinderHolder<T> holder = createHolder(target);

        View view;
        // Each lookup passes a description that names the fragment member or method the view is
        // for.
        view = finder.findRequiredView(source, R.id.total, "field 'totalLabel'");
        target.totalLabel = finder.castView(view, R.id.total, "field 'totalLabel'");
        view = finder.findRequiredView(source, R.id.amount, "field 'amountTV'");
        target.amountTV = finder.castView(view, R.id.amount, "field 'amountTV'");
        view = finder.findRequiredView(source, R.id.background, "field 'background'");
        target.background = finder.castView(view, R.id.background, "field 'background'");
        view = finder.findRequiredView(source, R.id.input, "field 'specialInfoET'");
        target.specialInfoET = finder.castView(view, R.id.input, "field 'specialInfoET'");
        view = finder.findRequiredView(source, R.id.menu_options, "field 'menuOptions'");
        target.menuOptions = finder.castView(view, R.id.menu_options, "field 'menuOptions'");
        view = finder.findRequiredView(source, R.id.list, "field 'itemContainer'");
        target.itemContainer = finder.castView(view, R.id.list, "field 'itemContainer'");
        view = finder.findRequiredView(source, R.id.secondDivider, "field 'secondDivider'");
        // secondDivider is typed as a plain View, so no cast is needed.
        target.secondDivider = view;
        // The two buttons are kept only in the holder, not in the fragment, because the fragment
        // uses them only as click sources. The holder needs them so that clearFields can remove
        // their listeners.
        view = finder.findRequiredView(source, R.id.discardCartButton, "method 'onDiscardCartClick'");
        holder.discardCartButton = view;
        view.setOnClickListener(new OnViewClickListener() {
            @Override
            public void doClick(View view) {
                target.onDiscardCartClick();
            }
        });
        view = finder.findRequiredView(source, R.id.placeOrderBtn, "method 'onPlaceOrderClick'");
        holder.placeOrderButton = view;
        view.setOnClickListener(new OnViewClickListener() {
            @Override
            public void doClick(View view) {
                target.onPlaceOrderClick();
            }
        });

        return holder;
    }

    protected PlaceOrderMenuItemBinderHolder<T> createHolder(T target) {
        return new PlaceOrderMenuItemBinderHolder<>(target);
    }

    protected static class PlaceOrderMenuItemBinderHolder<T extends PlaceOrderMenuItemFragment> implements Unbinder {

        private T target;

        View discardCartButton;
        View placeOrderButton;

        protected PlaceOrderMenuItemBinderHolder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // After the first unbind, target is set to null, so any later call reaches this check
            // and throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            T target = this.target;
            clearFields(target);

            this.target = null;
        }

        /**
         * Nulling the fields drops the fragment's references to the old view hierarchy. Removing
         * the listeners stops the anonymous listeners, which hold the target, from calling into
         * it.
         */
        protected void clearFields(T target) {
            target.totalLabel = null;
            target.amountTV = null;
            target.background = null;
            target.specialInfoET = null;
            target.menuOptions = null;
            target.itemContainer = null;
            target.secondDivider = null;

            discardCartButton.setOnClickListener(null);
            placeOrderButton.setOnClickListener(null);
        }
    }
}

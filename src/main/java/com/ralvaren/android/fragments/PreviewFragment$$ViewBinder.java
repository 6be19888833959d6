/*
 * Connects a PreviewFragment to its layout: bind finds four required views by id and casts each
 * into the fragment's matching field. The returned holder nulls those fields again on unbind. No
 * click listeners are attached, so the holder keeps only the target.
 */
package com.ralvaren.android.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvaren.android.customViews.AliceImageView;
import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.FragmentBinder;
import unnamed.ViewFinder;

public class PreviewFragment$$ViewBinder<T extends PreviewFragment> implements FragmentBinder<T> {

    @Override
    public Unbinder bind(ViewFinder finder, final T target, Object source) {
        // The holder is created first and returned once the fields are bound. createHolder lets a
        // subclass supply its own holder.
        PreviewBinderHolder<T> holder = createHolder(target);

        View view;
        view = finder.findRequiredView(source, R.id.image, "field 'itemImage'");
        target.itemImage = finder.castView(view, R.id.image, "field 'itemImage'");
        view = finder.findRequiredView(source, R.id.name, "field 'itemName'");
        target.itemName = finder.castView(view, R.id.name, "field 'itemName'");
        view = finder.findRequiredView(source, R.id.info, "field 'itemInfo'");
        target.itemInfo = finder.castView(view, R.id.info, "field 'itemInfo'");
        view = finder.findRequiredView(source, R.id.controls, "field 'itemFields'");
        target.itemFields = finder.castView(view, R.id.controls, "field 'itemFields'");

        return holder;
    }

    protected PreviewBinderHolder<T> createHolder(T target) {
        return new PreviewBinderHolder<>(target);
    }

    protected static class PreviewBinderHolder<T extends PreviewFragment> implements Unbinder {

        private T target;

        protected PreviewBinderHolder(T target) {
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
         * Drops the fragment's references to its views so that the old view hierarchy is not held
         * after unbind.
         */
        protected void clearFields(T target) {
            target.itemImage = null;
            target.itemName = null;
            target.itemInfo = null;
            target.itemFields = null;
        }
    }
}

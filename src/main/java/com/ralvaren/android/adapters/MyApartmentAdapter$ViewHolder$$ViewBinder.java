/*
 * Finds the four views of an apartment list row by resource id, casts each one to the type of its
 * holder field and assigns it. It returns an unbinder whose single unbind call nulls those fields
 * again; a repeated call throws IllegalStateException.
 */
package com.ralvaren.android.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.FragmentBinder;
import unnamed.ViewFinder;

public class MyApartmentAdapter$ViewHolder$$ViewBinder<T extends MyApartmentAdapter.ViewHolder> implements FragmentBinder<T>
{
    @Override
    public Unbinder bind(final ViewFinder finder, final T target, Object source)
    {
        // Created first, so the unbinder holds the same target whose fields the lookups below
        // fill.
        MyApartmentViewBinderUnbinder<T> unbinder = createUnbinder( target);
        View view;
        // Each lookup is paired with a cast that uses the same id and a label naming the field
        // being filled.
        view = (View) finder.findRequiredView(source, R.id.text, "field 'textView'");
        target.textView = (TextView) finder.castView(view, R.id.text, "field 'textView'");
        view = (View) finder.findRequiredView(source, R.id.icon, "field 'iconView'");
        target.iconView = (ImageView) finder.castView(view, R.id.icon, "field 'iconView'");
        view = (View) finder.findRequiredView(source, R.id.messageBubble, "field 'messageBubble'");
        target.messageBubble = (ViewGroup) finder.castView(view, R.id.messageBubble, "field 'messageBubble'");
        view = (View) finder.findRequiredView(source, R.id.messageCount, "field 'messageCount'");
        target.messageCount = (TextView) finder.castView(view, R.id.messageCount, "field 'messageCount'");
        return unbinder;
    }

    /**
     * Hook that lets a subclass supply a different unbinder for the same target.
     */
    protected MyApartmentViewBinderUnbinder<T> createUnbinder( T target)
    {
        return new MyApartmentViewBinderUnbinder<T>( target);
    }
    protected static class MyApartmentViewBinderUnbinder<T extends MyApartmentAdapter.ViewHolder> implements Unbinder
    {
        /**
         * Nulled by the first unbind, which is how a second call is detected.
         */
        private T target;
        protected MyApartmentViewBinderUnbinder( T target)
        {
            this.target = target;
        }

        @Override
        public final void unbind()
        {
            // A repeated unbind reaches this throw because target was already cleared.
            if (target == null)
            {
                throw new IllegalStateException("Bindings already cleared.");
            }

            releaseViews( target);
            target = null;
        }

        /**
         * Clears exactly the four fields that bind assigned.
         */
        protected void releaseViews( T target)
        {
            target.textView = null;
            target.iconView = null;
            target.messageBubble = null;
            target.messageCount = null;
        }
    }
}

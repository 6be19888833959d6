/*
 * Adds the view-holder pattern on top of the list adapter. Each freshly inflated row gets a holder
 * built by the subclass and stored as the view's tag, and every bind reads that tag back and hands
 * it to bindItem. Subclasses supply only createViewHolder and bindItem.
 */
package com.ralvaren.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;

public abstract class AbstractViewHolderAdapter<T, VH> extends AbstractListAdapter<T> {


    public AbstractViewHolderAdapter(Context context, int layoutRes) {
        super(context, layoutRes);
    }

    public AbstractViewHolderAdapter(Context context, int layoutRes, Collection<T> items) {
        super(context, layoutRes, items);
    }

    @Override
    public View inflateView(LayoutInflater inflater, int position, ViewGroup parent) {
        View view = super.inflateView(inflater, position, parent);
        // The holder is made once per inflated view, so whatever it caches is reused on every
        // later bind of that view.
        VH viewHolder = createViewHolder(view);
        view.setTag(viewHolder);
        return view;
    }

    protected abstract VH createViewHolder(View view);

    /**
     * This is final so subclasses bind through bindItem; the tag is only valid on views made
     * by inflateView.
     */
    @Override
    public final void bindView(T item, int position, View convertView) {
        // The cast is unchecked, so a tag of another type fails only when bindItem uses it.
        VH holder = (VH) convertView.getTag();
        bindItem(item, holder, position, convertView);
    }

    protected abstract void bindItem(T entity, VH holder, int position, View convertView);

}

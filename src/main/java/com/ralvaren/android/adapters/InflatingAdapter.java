/*
 * Base list adapter that reuses a recycled row when the list offers one and only asks the subclass
 * to inflate otherwise. In both cases the row is bound to its item again, so no row keeps stale
 * content. Dropdown rows follow the same path with their own inflation.
 */
package com.ralvaren.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter that inflates a row only when no view is recycled, then binds the row's item to it.
 */
public abstract class InflatingAdapter<T> extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;

    public InflatingAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Returns the same context as getContext.
     */
    public Context getAdapterContext() {
        return context;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    @Override
    public abstract T getItem(int position);

    public abstract View inflateView(LayoutInflater inflater, int position, ViewGroup parent);

    public abstract View inflateDropDownView(LayoutInflater inflater, int position, ViewGroup parent);

    public abstract void bindView(T item, int position, View view);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // bindView runs on every call, for new and recycled rows alike, so a reused row never
        // keeps the previous item's data.
        View view = convertView != null ? convertView : inflateView(inflater, position, parent);
        bindView(getItem(position), position, view);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflateDropDownView(inflater, position, parent);
        bindView(getItem(position), position, view);
        return view;
    }
}

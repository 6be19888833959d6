/*
 * Keeps an adapter's rows in its own ArrayList and answers count, item and id queries from it,
 * leaving row binding to subclasses. Rows come from an optional collection copied at construction,
 * or from replaceItems, which swaps the whole contents and signals a data change. Both the row
 * layout and the drop-down layout are inflated from the single layout resource given to the
 * constructor.
 */
package com.ralvaren.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class AbstractListAdapter<T> extends InflatingAdapter<T> {

    /**
     * The constructor copies the caller's collection into this list, so later changes to that
     * collection do not show here.
     */
    protected List<T> items = new ArrayList<>();
    private int dropDownLayoutRes;
    private int itemLayoutRes;

    public AbstractListAdapter(Context context, int layoutRes, Collection<? extends T> items) {
        super(context);
        this.dropDownLayoutRes = layoutRes;
        this.itemLayoutRes = layoutRes;

        if (items != null) {
            this.items.addAll(items);
        }
    }

    public AbstractListAdapter(Context context, int layoutRes) {
        this(context, layoutRes, null);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids do not stay with an item across replaceItems or any
        // reorder.
        return position;
    }

    @Override
    public View inflateView(LayoutInflater inflater, int position, ViewGroup parent) {
        return inflater.inflate(itemLayoutRes, parent, false);
    }

    @Override
    public View inflateDropDownView(LayoutInflater inflater, int position, ViewGroup parent) {
        return inflater.inflate(dropDownLayoutRes, parent, false);
    }

    /**
     * Clears and refills the same list object, so a list obtained from getItems stays current;
     * unlike the constructor, a null collection throws from addAll.
     */
    public void replaceItems(Collection<? extends T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list; changes made through it are not announced until notifyDataSetChanged
     * is called.
     */
    public List<T> getItems() {
        return this.items;
    }

}

/*
 * Base for hotel screens that show a background image and a list with an optional header. onCreate
 * registers for events, resolves the hotel and loads branding. onViewCreated styles the list, adds
 * the subclass's header, installs the adapter and click listener, then fills everything through
 * refresh. refresh calls the subclass hooks for the background URL, the header binding and the
 * items, so those hooks may rely on state that the subclass's refreshHotel resolved. Ping events
 * re-resolve the hotel and reset events reload branding, and both then refresh.
 */
package com.ralvaren.android.fragments;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.ralvaren.android.adapters.AbstractListAdapter;
import com.ralvaren.android.common.BrandingProvider;
import com.ralvaren.android.customViews.AliceImageView;
import com.ralvaren.android.theme.PropertyBranding;
import com.ralvaren.android.theme.helper.BrandingHelper;
import com.ralvaren.android.whitelabel.hope.production.R;

import java.util.Collection;

import javax.inject.Inject;

import unnamed.PingEvent;
import unnamed.ResetEvent;

public abstract class HotelEntityListFragment<T> extends HotelFragment2 {

    /**
     * Supplies branding. It must be injected before onCreate reaches loadBranding.
     */
    @Inject
    BrandingProvider sessionProvider;

    @BindView(R.id.background)
    AliceImageView background;

    @BindView(R.id.list)
    ListView listView;

    /**
     * Set in onCreate and read by subclasses, for example while they build their header.
     */
    protected PropertyBranding branding;
    protected View headerView;
    protected AbstractListAdapter<T> adapter;

    protected abstract AbstractListAdapter<T> createAdapter();

    protected abstract AdapterView.OnItemClickListener createItemClickListener();

    protected abstract Collection<? extends T> buildItems();

    protected abstract String getBackgroundUrl2();

    protected abstract View createHeaderView();

    protected abstract void bindHeader();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The event bus is enabled first, then the hotel is resolved, then branding is loaded, so
        // subclasses' refreshHotel runs before branding is available.
        enableEventBus();
        refreshHotel();

        loadBranding();
    }

    private void loadBranding() {
        branding = sessionProvider.getBranding().propertyBranding();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The divider takes the branding's separator colour. Its height is one density-independent
        // pixel, truncated to whole pixels, so a density of 2.75 gives 2 px.
        listView.setDivider(new ColorDrawable(branding.separatorColor()));

        final float density = getResources().getDisplayMetrics().density;
        listView.setDividerHeight((int) density);

        // The header is added before the adapter is set, and it takes list position 0, which
        // shifts every item index by one in click handling.
        headerView = createHeaderView();
        if (headerView != null) {
            listView.addHeaderView(headerView);
        }

        adapter = createAdapter();
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(createItemClickListener());

        // The first fill happens only once views, the header and the adapter all exist, because
        // refresh uses each of them.
        refresh();
    }

    public void onEventMainThread(PingEvent event) {
        // Re-resolves the hotel before redrawing, so a subclass can leave the screen if its entity
        // has gone.
        refreshHotel();
        refresh();
    }

    public void onEventMainThread(ResetEvent event) {
        // Reloads branding and redraws. The list divider set in onViewCreated is not restyled
        // here.
        loadBranding();
        refresh();
    }

    /**
     * Updates the title and background, rebinds the header, then replaces all adapter items with a
     * freshly built collection.
     */
    protected void refresh() {
        updateTitle();
        BrandingHelper.applyBackground(background, getBackgroundUrl2(), branding);

        bindHeader();
        adapter.replaceItems(buildItems());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_with_dynamic_bg;
    }
}

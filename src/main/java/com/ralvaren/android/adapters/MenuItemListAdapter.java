/*
 * Fills the rows of a sticky-header list of menu items with name, optional description, image,
 * price and a counter of how many of the item are in the cart. The constructor reads the cart once
 * through MenuDao into cartEntries, and every bind checks that cached list. Swipe actions and
 * refresh reload the list and call notifyDataSetChanged so the counters redraw. On a view-only
 * menu a click opens the item's detail fragment. Otherwise a touch listener adds the item on a
 * long rightward drag, removes it on a long leftward one, and opens details on a short tap.
 * Headers come from each item's extra text, grouped by its hash.
 */
package com.ralvaren.android.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.common.BrandingProvider;
import com.ralvaren.android.common.GuestAnalytics.FacilityEvents.FacilityMenuEvents;
import com.ralvaren.android.common.Lists;
import com.ralvaren.android.customViews.AliceImageView;
import com.ralvaren.android.data.FacilityDb;
import com.ralvaren.android.data.MenuCartItem;
import com.ralvaren.android.data.MenuDao;
import com.ralvaren.android.fragments.MenuItemFragment;
import com.ralvaren.android.models.Facility;
import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.models.Menu;
import com.ralvaren.android.theme.MenuScreenBranding;
import com.ralvaren.android.theme.PropertyBranding;
import com.ralvaren.android.whitelabel.hope.production.R;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import unnamed.Logger;
import unnamed.MenuItemData;

public class MenuItemListAdapter extends AbstractViewHolderAdapter implements StickyListHeadersAdapter
{
    /**
     * Entry point from the base adapter: casts to the types this adapter creates and delegates to
     * the typed overload.
     */
    @Override
    protected void bindItem(Object item, Object holder, int position, View view)
    {
        bindItem((MenuItemData) item, (ViewHolder) holder, position, view);
    }

    /**
     * Binds one row and wires its touch or click handling; the captured position indexes
     * menu.getMenuItems(), not this adapter's list.
     */
    protected void bindItem(final MenuItemData item, ViewHolder holder, int row, View view)
    {
        // Rows list ungrouped items first, then each group's, so the row is not the item's index.
        final int position = menu.getMenuItems().indexOf(Lists.findById(menu.getMenuItems(), item.getId()));
        // Both start hidden and are shown below only when there is something to show, so a
        // recycled row never keeps the previous item's text.
        holder.description.setVisibility(View.GONE);
        holder.price.setVisibility(View.GONE);

        if(item.getImageUrl() == null)
        {
            holder.image.setVisibility(View.GONE);
        }
        else
        {
            holder.image.setVisibility(View.VISIBLE);
            holder.image.clearImage();
            holder.image.setImageUrl(item.getImageUrl());
        }

        holder.name.setText(item.getName());
        if(!TextUtils.isEmpty(item.getInformation()))
        {
            holder.description.setText(item.getInformation());
            holder.description.setVisibility(View.VISIBLE);
        }

        float itemPrice = item.getPrice();
        // An override string wins even when the price is nonzero; otherwise a zero price hides the
        // field and any other price is formatted through hotel.formatCurrency, e.g. 0f shows
        // nothing and 4.5f shows the formatted amount.
        if (!TextUtils.isEmpty(item.getPriceTextOverride()))
        {
            holder.price.setVisibility(View.VISIBLE);
            holder.price.setText(item.getPriceTextOverride());
        } 
        else if (itemPrice == 0) 
        {
            holder.price.setVisibility(View.GONE);
        } 
        else 
        {
            holder.price.setVisibility(View.VISIBLE);
            holder.price.setText(hotel.formatCurrency(itemPrice, true));
        }

        // The counter comes from the cached cartEntries, not from the database, so it is only as
        // current as the last loadCart.
        updateInCart(item, holder);

        // View-only menus get only a click listener that opens details; other menus get the swipe
        // listener, which also handles taps itself.
        if (menu.isViewOnly())
        {
            view.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    ((MainActivity) getAdapterContext()).pushFragment(MenuItemFragment.newInstance(menu,
                            position, facility, MenuItemListAdapter.this));

                    FacilityMenuEvents.itemSelect(menu,
                            facility, menu.getMenuItems().get(position));

                }

            });
        }
        else
        {
            // A new listener on each bind carries this row's holder and menu position.
            view.setOnTouchListener(new SwipeTouchListener(holder, position));
        }
    }

    @Override
    protected ViewHolder createViewHolder(View view)
    {
        return new ViewHolder(view);
    }
    
    /**
     * Holds one row's views; its constructor also applies branding, so each row is styled once,
     * when its holder is created.
     */
    class ViewHolder
    {
        @BindView(R.id.menuItemCounterLabel)
        TextView inCart;

        @BindView(R.id.menu_item_image)
        AliceImageView image;

        @BindView(R.id.menu_item_name)
        TextView name;

        @BindView(R.id.menu_item_info)
        TextView description;

        @BindView(R.id.menuItemPriceUnder)
        TextView priceUnder;

        @BindView(R.id.menuItemPriceRight)
        TextView priceRight;

        /**
         * Not bound from the layout: the constructor points it at priceRight or priceUnder, and
         * bindItem writes the price only through this reference.
         */
        TextView price;

        @BindView(R.id.itemContent)
        ViewGroup itemContent;

        @BindView(R.id.plus)
        ImageView plus;

        @BindView(R.id.cross)
        ImageView cross;

        ViewHolder(View view)
        {
            // Every field read below is set only after this call.
            ButterKnife.bind(this,view);

            // Branding picks one of the two price views. The unused view is hidden: priceUnder
            // with GONE, which gives up its space, and priceRight with INVISIBLE, which keeps its
            // space.
            if(menuScreenBranding.alignMenuItemPriceRight())
            {
                price = priceRight;
                priceUnder.setVisibility(View.GONE);
                description.setSingleLine(false);
            }
            else
            {
                price = priceUnder;
                priceRight.setVisibility(View.INVISIBLE);
            }

            name.setTextColor(propertyBranding.textColor());

            description.setTextColor(propertyBranding.textColor());

            Typeface tf = description.getTypeface();
            // Reuses the current typeface with the branding's style, so only the style changes,
            // not the font family.
            description.setTypeface(tf, menuScreenBranding.menuItemDescriptionStyle());

            price.setTextColor(propertyBranding.textColor());

            // Requires the counter's background to be a GradientDrawable, or the cast throws; an
            // alpha of 230 out of 255 leaves it slightly translucent.
            GradientDrawable shape =  (GradientDrawable) inCart.getBackground();
            shape.setAlpha(230);
            shape.setColor(propertyBranding.actionButtonColor(hotel.getColor()));
        }
    }

    /**
     * Cart snapshot written by loadCart and scanned by updateInCart for every bound row.
     */
    private ArrayList<FacilityDb> cartEntries;
    private Hotel hotel;
    private final PropertyBranding propertyBranding;
    private Menu menu;
    private Facility facility;
    private MenuDao cartStore;
    private final MenuScreenBranding menuScreenBranding;
    /**
     * Drag distance in pixels beyond which a release adds or removes an item: 100 dp, e.g. 200 px
     * at density 2.
     */
    private float swipeThreshold;
    /**
     * Pixels per dp, used to scale the 8 dp and 35 dp drag thresholds and the 10 dp reset margins.
     */
    private float density;

    public MenuItemListAdapter(Activity activity, ArrayList<MenuItemData> menuItemDataList, Menu menu, Facility facility)
    {
        super(activity, R.layout.item_menu_item_list, menuItemDataList);
        this.menu = menu;
        this.facility = facility;

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // This is the 100 dp threshold expressed in pixels.
        swipeThreshold = metrics.density * 100;
        density = metrics.density;

        // These must be set in the constructor, because ViewHolder's constructor reads them and
        // holders are created only after the adapter exists.
        propertyBranding = BrandingProvider.getInstance(activity).getBranding().propertyBranding();
        menuScreenBranding = propertyBranding.menuScreenBranding();
        hotel = Hotel.from(activity);

        cartStore = new MenuDao(activity);

        // Loads the cart before any row is bound, so updateInCart always has a list to scan.
        loadCart();
    }

    /**
     * Items with equal extra text get the same id and therefore share one sticky header; a null
     * extra gives 0, which getHeaderView treats as no header.
     */
    @Override
    public long getHeaderId(int position)
    {
        String headerText = ((MenuItemData)getItem(position)).getExtra();

        //header (separator) view
        return headerText == null ? 0 : headerText.hashCode();
    }

    /**
     * convertView is not reused, so a new view is built on every call.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent)
    {
        View view;

        long headerId = getHeaderId(position);
        // An id of 0 gives an empty FrameLayout as a separator; any other id inflates the section
        // header and fills in the item's extra text.
        if (headerId == 0)
        {
            //item is menu item, just return an empty view as header (separator)
            view = new FrameLayout(getAdapterContext());
        }
        else
        {
            //item is section header
            view = getInflater().inflate(R.layout.item_facility_entry_header, parent, false);

            TextView headerView = (TextView) view.findViewById(R.id.entry_section_header_tv);
            String headerText = ((MenuItemData) getItem(position)).getExtra();
            headerView.setText(headerText);
        }

        return view;
    }

    /**
     * Opens the store, reads the requested menus into cartEntries and closes the store again;
     * callers redraw afterwards.
     */
    public void loadCart()
    {
        cartStore.open();

        cartEntries = cartStore.getRequestedMenus();

        cartStore.close();
    }

    /**
     * Matches by item id alone across every cart entry and shows the first match's quantity.
     * Without a match the counter is emptied and hidden, so a recycled row never keeps an old
     * count. For example, a cart item with id 12 and quantity 3 shows 3 on the row whose item has
     * id 12.
     */
    private void updateInCart(MenuItemData item, ViewHolder holder)
    {
        boolean found = false;
        for (FacilityDb entry : this.cartEntries) {
            // After a match, later entries are still iterated, but their items are skipped.
            if (!found) {
                for(MenuCartItem menuCartItem : entry.getItems())
                {
                    // A null cart item or a null row item is skipped rather than compared.
                    if(menuCartItem != null && item != null)
                    {
                        if (menuCartItem.getId() == item.getId()) {
                            holder.inCart.setText(String.valueOf(menuCartItem.getQuantity()));
                            holder.inCart.setVisibility(View.VISIBLE);
                            found = true;
                            break;
                        }
                    }
                }
            }
        }

        if (!found) {
            holder.inCart.setText("");
            holder.inCart.setVisibility(View.GONE);
        }

    }

    /**
     * Re-reads the cart and redraws every row, for callers that changed the cart somewhere else.
     */
    public void refresh()
    {
        loadCart();

        notifyDataSetChanged();
    }

    /**
     * Turns horizontal drags on one row into cart changes and short touches into opening details;
     * each instance is tied to one holder and one menu position.
     */
    private class SwipeTouchListener implements View.OnTouchListener
    {

        private final ViewHolder holder;
        private final int position;

        SwipeTouchListener(ViewHolder holder, int position)
        {
            this.holder = holder;
            this.position = position;
        }

        @Override
        public boolean onTouch(final View view, MotionEvent event)
        {
            // The casts require plus and cross to sit in a RelativeLayout; these params are
            // written back whenever their margins change.
            RelativeLayout.LayoutParams plusLayoutParams =
                    (RelativeLayout.LayoutParams) holder.plus.getLayoutParams();
            RelativeLayout.LayoutParams crossLayoutParams =
                    (RelativeLayout.LayoutParams) holder.cross.getLayoutParams();

            switch (event.getActionMasked())
            {
                // Returning true on DOWN claims the gesture, so the following MOVE and UP events
                // reach this listener.
                case MotionEvent.ACTION_DOWN:
                    Logger.tag("SwipeListView").debug("ACTION_DOWN");

                    // The start point goes into fields shared by all rows, and every DOWN
                    // overwrites it.
                    downX = (int) event.getX();
                    downY = (int) event.getY();

                    return true;

                case MotionEvent.ACTION_MOVE:

                    Logger.tag("SwipeListView").debug("ACTION_MOVE x-%f   y-%f", event.getX(), event.getY());
                    // A rightward drag shows the plus icon and slides the content right; a
                    // leftward drag mirrors this with the cross.
                    if (event.getX() > downX)
                    {
                        // Past 8 dp the row's background is tinted; a smaller movement leaves it
                        // unchanged.
                        if (Math.abs(event.getX() - downX) > 8 * density)
                        {
                            view.setBackgroundColor(0x80008800);
                        }
                        holder.cross.setVisibility(View.INVISIBLE);

                        // The icon appears only after 35 dp and then follows the finger. At
                        // density 2, for example, a 100 px drag exceeds 70 px and sets a left
                        // margin of 100 - 35 = 65 px.
                        if (Math.abs(event.getX() - downX) > 35 * density)
                        {
                            plusLayoutParams
                                    .setMargins((int)(event.getX() - downX - 35), 0, 0, 0);
                            holder.plus.setVisibility(View.VISIBLE);
                            holder.plus.setLayoutParams(plusLayoutParams);
                        }
                        else
                        {
                            holder.plus.setVisibility(View.INVISIBLE);
                        }
                        // The content follows the finger exactly; this translation is read on
                        // release to decide the action.
                        holder.itemContent.setTranslationX((int) (event.getX() - downX));
                    }
                    else
                    {
                        if (Math.abs(event.getX() - downX) > 8 * density)
                        {
                            view.setBackgroundColor(0x809E0000);
                        }
                        holder.plus.setVisibility(View.INVISIBLE);

                        if (Math.abs(event.getX() - downX) > 35 * density)
                        {
                            // Mirrors the plus case: the right margin is the leftward distance
                            // minus 35, so a 100 px drag gives 65.
                            crossLayoutParams.setMargins(0,
                                    0, (int)(downX - event.getX() - 35), 0);
                            holder.cross.setVisibility(View.VISIBLE);
                            holder.cross.setLayoutParams(crossLayoutParams);
                        }
                        else
                        {
                            holder.cross.setVisibility(View.INVISIBLE);
                        }

                        holder.itemContent.setTranslationX((int) (event.getX() - downX));
                    }
                    return true;
                // Cancel is handled like a release, so the row is always reset afterwards.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Movement under 8 dp on both axes counts as a tap (under 16 px at density 2)
                    // and opens the details, as the view-only click does.
                    if (Math.abs(event.getX() - downX) < 8 * density &&
                        Math.abs(event.getY() - downY) < 8 * density)
                    {
                        //click
                        ((MainActivity)getAdapterContext())
                                .pushFragment(MenuItemFragment.newInstance(menu, position, facility, MenuItemListAdapter.this));

                        FacilityMenuEvents.itemSelect(menu,
                                facility, menu.getMenuItems().get(position));

                    }
                    else
                    {
                        // The decision uses the content's translation, which holds the last MOVE
                        // distance truncated to an int.
                        int so = (int)holder.itemContent.getTranslationX();
                        // At density 2 the threshold is 200 px: a 250 px right drag adds one, a
                        // 250 px left drag removes one, and anything in between changes nothing.
                        if (so >= swipeThreshold)
                        {
                            addToCart();

                        }
                        else if (so <= -swipeThreshold)
                        {
                            removeFromCart();
                        }
                    }

                    // Every release restores the resting state: the drag origin is cleared, the
                    // content is put back, the icons are hidden at 10 dp margins and the
                    // background is reset.
                    downX = 0;
                    downY = 0;
                    holder.itemContent.setTranslationX(0);
                    plusLayoutParams.setMargins((int) (10 * density), 0, 0, 0);
                    holder.plus.setLayoutParams(plusLayoutParams);
                    holder.plus.setVisibility(View.INVISIBLE);
                    crossLayoutParams.setMargins(0, 0, (int) (10 * density), 0);
                    holder.cross.setLayoutParams(crossLayoutParams);
                    holder.cross.setVisibility(View.INVISIBLE);
                    view.setBackgroundColor(0x0000000);
                    return true;
            }
            return false;
        }

        /**
         * Logs the swipe and saves a cart entry for this facility and menu holding this item, then
         * updates the cart badge and redraws the list.
         */
        private void addToCart()
        {
            FacilityMenuEvents.swipeAdd(menu, facility, menu.getMenuItems().get(position));
            cartStore.open();

            // The new cart item has quantity 1, two null arguments and an empty list.
            FacilityDb item = new FacilityDb(facility.getId(), facility.getName(), facility.getFacilityType(),
                    facility.getIconUrl(), menu, new MenuCartItem(menu.getMenuItems().get(position), 1,
                    null, null, new ArrayList<>()));
            cartStore.saveMenu(item);

            cartStore.close();

            ((MainActivity)getAdapterContext()).updateCartBadge();
            // Reloading after the write brings cartEntries in line with the store before the rows
            // redraw.
            loadCart();
            notifyDataSetChanged();
        }

        /**
         * Logs the swipe and asks the store to decrement this item's count within this menu, then
         * refreshes the badge and the list in the same way as addToCart.
         */
        private void removeFromCart()
        {
            FacilityMenuEvents.swipeRemove(menu, facility, menu.getMenuItems().get(position));
            cartStore.open();

            cartStore.decrementItemCount(menu.getId(), menu.getMenuItems().get(position).getId());

            cartStore.close();

            ((MainActivity)getAdapterContext()).updateCartBadge();
            loadCart();
            notifyDataSetChanged();
        }
    }

    /**
     * Touch origin of the current drag, shared by every row's SwipeTouchListener and reset to 0 on
     * release.
     */
    private int downX = 0;
    private int downY = 0;
}

/*
 * Hosts the in-hotel screen. Each tab's root screen sits alone at the bottom of the fragment
 * container, and pushed screens stack above it on the back stack. Tab changes, Back, intents and
 * activity results all go through selectTab or pushFragment. refreshBars repaints the bottom bar
 * and cart button from the hotel, its branding, the guest's sign-in state and the local cart. The
 * activity also listens on EventBus while it exists, preloads launch links in an off-screen
 * WebView, and hands picked images to a service form in the container.
 */
package com.ralvaren.android.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ralvaren.android.LocaleManager;
import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.common.BrandingProvider;
import com.ralvaren.android.common.GlobalPreferences;
import com.ralvaren.android.common.GuestAnalytics;
import com.ralvaren.android.data.FacilityDb;
import com.ralvaren.android.data.MenuDao;
import com.ralvaren.android.fragments.AccessFragment;
import com.ralvaren.android.fragments.FacilityFragment;
import com.ralvaren.android.fragments.InventoryFragment;
import com.ralvaren.android.fragments.MenuFragment;
import com.ralvaren.android.fragments.MyApartmentFragment;
import com.ralvaren.android.fragments.PlaceOrderMenuFragment;
import com.ralvaren.android.fragments.PlaceOrderMenuItemFragment;
import com.ralvaren.android.fragments.ServiceFormFragment;
import com.ralvaren.android.fragments.WebSurfaceFragment;
import com.ralvaren.android.models.Facility;
import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.models.WebSurface;
import com.ralvaren.android.network.CheckReservationTask;
import com.ralvaren.android.network.GuestHistoryTask;
import com.ralvaren.android.theme.PropertyBranding;
import com.ralvaren.android.ui.auth.SignInActivity;
import com.ralvaren.android.ui.hotel.HotelFragment;
import com.ralvaren.android.ui.hotel.HotelFragmentModern;
import com.ralvaren.android.ui.ticketlist.TicketsListFragment;
import com.ralvaren.android.whitelabel.hope.production.R;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import de.greenrobot.event.EventBus;

import unnamed.FlagEvent;
import unnamed.HotelRepository;
import unnamed.ImagePicker;
import unnamed.PingEvent;
import unnamed.PrimaryFileStore;
import unnamed.ProfileFragment;
import unnamed.RefreshEvent;
import unnamed.SecondaryFileStore;

/**
 * The in-hotel screen: a fragment container under the toolbar, a bottom bar with the Home, My Stay,
 * Key and (when the hotel has one) Profile tabs, and a floating cart button.
 */
public class MainActivity extends BaseActivity implements ImagePicker.Host {
    /**
     * Order matters: refreshBars finds each tab's view through TAB_IDS by ordinal.
     */
    public enum Tab { HOME_TAB, MY_STAY_TAB, KEY_TAB, PROFILE_TAB }

    private static final String EXTRA_TAB = "extra:tab";
    /**
     * Holds one view id per Tab, in the enum's order. refreshBars reads TAB_IDS[tab.ordinal()], so
     * adding or reordering a tab needs the same change here.
     */
    private static final int[] TAB_IDS = {R.id.homeTab, R.id.navMyStayButton, R.id.keyTab, R.id.profileTab};

    /**
     * Shows or hides a group of views of this screen.
     */
    public static class Bar {
        private final View[] views;

        Bar(View... views) {
            this.views = views;
        }

        /**
         * Hidden views use GONE, so they also give up their space in the layout.
         */
        public void setVisible(boolean visible) {
            for (View view : views) {
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * These four fields are not assigned in this class; initBeforeCreate hands the activity to
     * component.inject, and onCreate and refreshBars read them.
     */
    AppPreferences preferences;
    BrandingProvider brandingManager;
    GlobalPreferences dataHelper;
    HotelRepository cart;

    private UiInjector component;
    /**
     * Null until a tab is chosen or restored; handleIntent takes null to mean nothing is shown
     * yet.
     */
    private Tab currentTab;
    private Bar navBar;
    private Bar tabBar;
    private String language;
    private ImagePicker imagePicker;
    /**
     * Every link ever passed to setLaunchLinks, so a link is preloaded at most once per activity
     * instance.
     */
    private final Set<String> launchLinks = new HashSet<>();
    /**
     * Links waiting for the off-screen WebView, loaded in arrival order.
     */
    private final ArrayDeque<String> pendingLinks = new ArrayDeque<>();
    /**
     * Created for the first non-empty batch of links and destroyed in onDestroy.
     */
    private WebView linkLoader;

    /**
     * NEW_TASK with CLEAR_TASK drops every activity of the task and starts this screen as its only
     * one.
     */
    public static void startFresh(Context context) {
        context.startActivity(new Intent(context, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /**
     * With CLEAR_TOP and SINGLE_TOP, an existing instance is kept and receives the intent instead
     * of a new one being created, and activities above it are closed.
     */
    public static void launchWithTab(Context context, Tab tab) {
        context.startActivity(new Intent(context, MainActivity.class).putExtra(EXTRA_TAB, tab)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    public UiInjector getAppComponent() {
        return component;
    }

    /**
     * Returns the same component as getAppComponent.
     */
    public UiInjector activityComponent() {
        return component;
    }

    @Override
    public ImagePicker getImagePicker() {
        return imagePicker;
    }

    @Override
    protected void initBeforeCreate() {
        // The component is built from the application component with this activity and kept for
        // getAppComponent and activityComponent.
        component = RalvaRen.getAppComponent().uiInjector(this);
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        language = LocaleManager.getInstance().getCurrentLanguage();
        imagePicker = new ImagePicker(this);
        // A picked image goes only to a ServiceFormFragment in the container; any other screen
        // drops it, and a cancelled pick does nothing.
        imagePicker.setListener(new ImagePicker.Listener() {
            @Override public void onImageSelected(long imageId, String uri) {
                Fragment fragment = currentFragment();
                if (fragment instanceof ServiceFormFragment) {
                    ((ServiceFormFragment) fragment).setControlValue(imageId, uri);
                }
            }

            @Override public void onCancelled() {
            }
        });
        // Restoring currentTab makes handleIntent treat the screen as already showing a tab, so an
        // intent without a tab does not reset it to home.
        if (savedInstanceState != null) {
            currentTab = (Tab) savedInstanceState.getSerializable(EXTRA_TAB);
            imagePicker.onRestoreInstanceState(savedInstanceState);
        }
        setContentView(R.layout.activity_main);
        enableNavBarColoring();
        // Registered while it exists: a sign-in screen opened over it stops it, and the stay loads
        // on the FlagEvent that sign-in posts.
        EventBus.getDefault().register(this);

        View homeTab = findViewById(R.id.homeTab);
        // The home tab belongs to both bars, so hiding either bar hides it; the nav bar also hides
        // the whole navigation view.
        navBar = new Bar(findViewById(R.id.navigation), homeTab);
        tabBar = new Bar(homeTab);
        homeTab.setOnClickListener(v -> {
            GuestAnalytics.NavEvents.home();
            selectTab(Tab.HOME_TAB);
        });
        findViewById(R.id.navMyStayButton).setOnClickListener(v -> {
            GuestAnalytics.NavEvents.myStay();
            GuestAnalytics.MyStayEvents.selected();
            selectTab(Tab.MY_STAY_TAB);
        });
        findViewById(R.id.keyTab).setOnClickListener(v -> {
            GuestAnalytics.NavEvents.navA();
            onKeyClick();
        });
        findViewById(R.id.profileTab).setOnClickListener(v -> selectTab(Tab.PROFILE_TAB));
        findViewById(R.id.goToCartBtn).setOnClickListener(v -> openCart());
        // The cart button is hidden on the two cart screens, so its visibility is worked out again
        // each time a screen is pushed or popped.
        getSupportFragmentManager().addOnBackStackChangedListener(this::updateCartBadge);

        LocaleManager.getInstance().loadSupportedLanguages();
        // A locked-room setup checks the reservation; otherwise a signed-in guest's stay history
        // is loaded. Neither runs for a guest who is not signed in on an unlocked setup.
        if (preferences.isLockRoom()) {
            new CheckReservationTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if (preferences.isGuestAuthorized()) {
            new GuestHistoryTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Opens the tab named in the intent, or the home tab when nothing is shown yet.
     */
    @Override
    protected void handleIntent(Intent intent) {
        Tab tab = (Tab) intent.getSerializableExtra(EXTRA_TAB);
        // The extra is removed so that reading the same intent again later does not force the tab
        // a second time.
        intent.removeExtra(EXTRA_TAB);
        // For example, a MY_STAY extra always selects My Stay; no extra while KEY is shown changes
        // nothing; no extra and no tab yet opens home.
        if (tab != null || currentTab == null) {
            selectTab(tab != null ? tab : Tab.HOME_TAB);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key the intent uses, and onCreate reads it back from there.
        outState.putSerializable(EXTRA_TAB, currentTab);
        imagePicker.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repaints on each return, since sign-in state or the cart can change while another
        // activity is on top.
        refreshBars();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so the bus holds no reference to the destroyed
        // screen.
        EventBus.getDefault().unregister(this);
        if (linkLoader != null) {
            // Stops the off-screen preloading and frees the WebView.
            linkLoader.destroy();
        }
        super.onDestroy();
    }

    /**
     * This handler and the next three only repaint the bars and cart button; nothing in the events
     * is read.
     */
    public void onEventMainThread(PingEvent event) {
        refreshBars();
    }

    public void onEventMainThread(RefreshEvent event) {
        refreshBars();
    }

    public void onEventMainThread(PrimaryFileStore event) {
        refreshBars();
    }

    public void onEventMainThread(SecondaryFileStore event) {
        refreshBars();
    }

    /**
     * A guest who just signed in gets the stay loaded; either way the tabs follow the new state.
     */
    public void onEventMainThread(FlagEvent event) {
        if (event.enabled) {
            new GuestHistoryTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        refreshBars();
    }

    /**
     * The screen shown in the container, or null before the first tab is committed.
     */
    private Fragment currentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.container);
    }

    public Bar getNavBar() {
        return navBar;
    }

    public Bar getTabBar() {
        return tabBar;
    }

    /**
     * Each push adds one back stack entry, so Back pops it with the reverse slide animations.
     */
    public void pushFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Clears the back stack and shows the root screen of the tab. My Stay asks a guest who is not
     * signed in to sign in; the result goes to the tab's screen.
     */
    public void selectTab(Tab tab) {
        currentTab = tab;
        FragmentManager manager = getSupportFragmentManager();
        // Popping with null and INCLUSIVE empties the whole back stack. The tab root is then
        // committed without a back stack entry, so an entry count of 0 means a tab root is
        // showing, which onBackPressed relies on.
        manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        manager.beginTransaction().replace(R.id.container, createTabFragment(tab)).commit();
        refreshBars();
        // The My Stay screen is placed first and sign-in opens over it, so the request 11 result
        // reaches that screen through onActivityResult.
        if (tab == Tab.MY_STAY_TAB && !preferences.isGuestAuthorized()) {
            SignInActivity.start(this);
        }
    }

    /**
     * Builds a new root screen for the tab. HOME_TAB goes through default, which picks the modern
     * or classic home layout from the hotel.
     */
    private Fragment createTabFragment(Tab tab) {
        Hotel hotel = Hotel.from(this);
        switch (tab) {
            case MY_STAY_TAB:
                // Hotels with inventory get the apartment screen; others get the request list.
                return hotel.isInventoryEnabled()
                        ? MyApartmentFragment.newInstance()
                        : TicketsListFragment.createRequestsFragment(true);
            case KEY_TAB:
                return AccessFragment.newInstance();
            case PROFILE_TAB:
                return ProfileFragment.newInstance();
            default:
                return hotel.isHomeStyleModern() ? HotelFragmentModern.newInstance() : HotelFragment.newInstance();
        }
    }

    public void onKeyClick() {
        selectTab(Tab.KEY_TAB);
    }

    /**
     * A single-function facility with one entry opens that entry directly.
     */
    public void openFacility(Facility facility) {
        // A facility with several functions or entries opens the facility screen. A single entry
        // is opened directly, trying services, then menus, then inventories, then web surfaces,
        // and taking the first item of the first non-empty list.
        if (!facility.isSingleFunctionAndHasSingleItem()) {
            pushFragment(FacilityFragment.newInstance(facility));
        } else if (!facility.getServices().isEmpty()) {
            pushFragment(ServiceFormFragment.newInstance(facility.getServices().get(0), facility));
        } else if (!facility.getMenus().isEmpty()) {
            pushFragment(MenuFragment.newInstance(facility.getMenus().get(0), facility));
        } else if (!facility.getInventories().isEmpty()) {
            pushFragment(InventoryFragment.newInstance(facility.getInventories().get(0).getId()));
        } else {
            openWebSurface(facility.getWebSurfaces().get(0));
        }
    }

    public void openWebSurface(WebSurface webSurface) {
        pushFragment(WebSurfaceFragment.newInstance(webSurface));
    }

    /**
     * Opens the screen where items of the inventory are added.
     */
    public void openFacilityDetail(long inventoryId, long facilityId) {
        pushFragment(InventoryFragment.newInstance(inventoryId));
    }

    /**
     * Loads each link not loaded before, one after another, in an off-screen WebView so the web
     * surfaces open from the cache.
     */
    public void setLaunchLinks(List<String> links) {
        // A link joins the queue only the first time it is seen, in this call or any earlier one.
        // For example, [a, b, a] then [b, c] queues a and b, and then only c.
        for (String link : links) {
            if (launchLinks.add(link)) {
                pendingLinks.add(link);
            }
        }
        // Only the first non-empty batch creates the WebView, with JavaScript and DOM storage
        // enabled for the pages it loads.
        if (linkLoader == null && !pendingLinks.isEmpty()) {
            linkLoader = new WebView(this);
            linkLoader.getSettings().setJavaScriptEnabled(true);
            linkLoader.getSettings().setDomStorageEnabled(true);
            // Each finished page starts the next link, so links load one at a time.
            linkLoader.setWebViewClient(new WebViewClient() {
                @Override public void onPageFinished(WebView view, String url) {
                    loadNextLink();
                }
            });
            loadNextLink();
        }
    }

    private void loadNextLink() {
        // poll returns null on an empty queue, which ends the chain; the WebView is kept until
        // onDestroy.
        String link = pendingLinks.poll();
        if (link != null) {
            linkLoader.loadUrl(link);
        }
    }

    /**
     * Opens the picker for an image option of the service form; the picked image goes back to the
     * form.
     */
    public void sendSelection(long optionId) {
        // The chosen image reaches the form through the listener set in onCreate, and only if a
        // ServiceFormFragment is still in the container.
        imagePicker.showPickerDialog(optionId);
    }

    public void updateCartBadge() {
        // Counts the items of unsent carts in a fresh database session. For example, two carts
        // with 2 and 3 items give 5, shown as the cart label followed by " (5)".
        int count = MenuDao.withDatabase(this, MenuDao::countRequestedItems);
        Fragment fragment = currentFragment();
        // The button is hidden on the cart screens themselves and whenever the cart is empty.
        boolean onCart = fragment instanceof PlaceOrderMenuFragment || fragment instanceof PlaceOrderMenuItemFragment;
        TextView button = (TextView) findViewById(R.id.goToCartBtn);
        button.setText(getString(R.string.cart) + " (" + count + ")");
        button.setVisibility(count > 0 && !onCart ? View.VISIBLE : View.GONE);
    }

    private void openCart() {
        // Exactly one cart opens straight to its items; none or several open the list of carts.
        // The count for analytics is read in a second database session.
        List<FacilityDb> menus = MenuDao.withDatabase(this, MenuDao::getRequestedMenus);
        GuestAnalytics.CartEvents.checkOut(MenuDao.withDatabase(this, MenuDao::countRequestedItems));
        pushFragment(menus.size() == 1
                ? PlaceOrderMenuItemFragment.newInstance(menus.get(0).getMenuId())
                : PlaceOrderMenuFragment.newInstance());
    }

    /**
     * Applies the hotel's tab bar branding, the selected tab, the profile tab, the My Stay label and
     * unread count, and the cart button.
     */
    private void refreshBars() {
        // With no hotel there is nothing to brand, so the bars keep their current look.
        Hotel hotel = Hotel.from(this);
        if (hotel == null) {
            return;
        }
        PropertyBranding branding = brandingManager.getBranding().propertyBranding();
        findViewById(R.id.navigation).setBackgroundColor(branding.tabBarBackgroundColor());
        // The profile tab shows only when the hotel enables it and the guest is signed in.
        findViewById(R.id.profileTab).setVisibility(hotel.isProfileScreenEnabled() && preferences.isGuestAuthorized()
                ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.navMyStayButton)).setText(hotel.getMyStayLabelOverride(getResources()));
        // The selected tab gets the hotel color through the branding. Every other tab gets the
        // plain icon color, and so do all tabs while currentTab is null.
        for (Tab tab : Tab.values()) {
            ((TextView) findViewById(TAB_IDS[tab.ordinal()])).setTextColor(tab == currentTab
                    ? branding.tabBarIconSelectedColor(hotel.getColor()) : branding.tabBarIconColor());
        }
        // The unread badge shows the broadcast message count and is hidden at 0.
        int unread = cart.getBroadcastMessageCount();
        TextView badge = (TextView) findViewById(R.id.totalMessageCount);
        badge.setText(String.valueOf(unread));
        badge.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);

        TextView cartButton = (TextView) findViewById(R.id.goToCartBtn);
        ViewCompat.setBackgroundTintList(cartButton, ColorStateList.valueOf(
                branding.floatingCheckoutViewBranding().backgroundColor(hotel.getColor())));
        // White is passed to the branding as the default text color.
        cartButton.setTextColor(branding.floatingCheckoutViewBranding().textColor(Color.WHITE));
        // The cart button's text and visibility are set last, after its colors.
        updateCartBadge();
    }

    /**
     * Sign-in (11) and gallery (1500) results are for the screen in the container; a new language
     * (3) rebuilds the screen in it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = currentFragment();
        // For the language screen result, the activity is rebuilt only if the current language
        // differs from the one read in onCreate.
        if (requestCode == 3) {
            if (!LocaleManager.getInstance().getCurrentLanguage().equals(language)) {
                recreate();
            }
        } else if (requestCode == 11) {
            // The sign-in result goes to the screen in the container, then the bars repaint
            // because the profile tab depends on sign-in.
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
            refreshBars();
        } else if (requestCode == 1500) {
            // For the gallery result, only a success with a ServiceFormFragment in the container
            // is applied; the tag defaults to 0 when missing.
            if (resultCode == RESULT_OK && fragment instanceof ServiceFormFragment) {
                ((ServiceFormFragment) fragment).setControlImages(data.getLongExtra("EXTRA_TAG", 0),
                        data.getStringArrayListExtra("EXTRA_DELETED"));
            }
        } else {
            // Every other request code goes to the image picker.
            imagePicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * At a tab's root, Back goes to the home tab; at home it closes the app unless the kiosk
     * settings lock it.
     */
    @Override
    public void onBackPressed() {
        GuestAnalytics.NavEvents.back();
        // No back stack entries means a tab root is showing, as selectTab leaves it.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            if (currentTab != Tab.HOME_TAB) {
                selectTab(Tab.HOME_TAB);
                return;
            }
            // With the kiosk lock on, Back at home is consumed and nothing happens.
            if (preferences.isLockApp()) {
                return;
            }
        }
        // Pops the top pushed screen, or finishes the activity at an unlocked home root.
        super.onBackPressed();
    }
}

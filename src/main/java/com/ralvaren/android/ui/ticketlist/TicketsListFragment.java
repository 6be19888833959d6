package com.ralvaren.android.ui.ticketlist;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.transition.TransitionManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.ralvaren.android.activities.BaseActivity;
import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.adapters.AbstractListAdapter;
import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.common.GuestAnalytics.MyStayEvents.MyStayInventoryEvents;
import com.ralvaren.android.common.GuestAnalytics.MyStayEvents.MyStayRequestEvents;
import com.ralvaren.android.fragments.HotelFragment2;
import com.ralvaren.android.models.Facility;
import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.models.inventory.Inventory;
import com.ralvaren.android.theme.PropertyBranding;
import com.ralvaren.android.whitelabel.hope.production.R;

import java.util.List;
import java.util.Locale;

import unnamed.ColorUtils;
import unnamed.HotelRepository;
import unnamed.Strings;
import unnamed.TintKt;

/**
 * The requests/inventory screen
 */
public class TicketsListFragment extends HotelFragment2 implements TicketsView {

    /**
     * REQUESTS lists the guest's menu and service tickets; INVENTORY lists tickets of one
     * inventory given by its parent id.
     */
    public enum Kind {REQUESTS, INVENTORY}

    /**
     * LEFT holds non-terminal tickets (open or active), RIGHT holds terminal ones (closed or
     * completed); tab 0 maps to LEFT.
     */
    private enum Pane {LEFT, RIGHT}

    private static final String ARG_KIND = "arg:ticketKind";
    private static final String ARG_PARENT_ID = "arg:parentId";
    private static final String ARG_IS_ROOT = "arg:isRootScreen";

    private TicketsPresenter presenter;
    private AbstractListAdapter<TicketItem> leftAdapter;
    private AbstractListAdapter<TicketItem> rightAdapter;
    private TextView leftBadge;
    private TextView rightBadge;
    private Kind kind;
    private long parentId;
    private boolean rootScreen;
    private CharSequence title;
    private MenuItem createItem;
    private boolean createAllowed;
    private int tintColor;
    private Pane selectedPane = Pane.LEFT;

    HotelRepository ticketRepository;
    PropertyBranding branding;
    AppPreferences session;
    @BindView(R.id.tabs) TabLayout tabs;
    @BindView(R.id.listViewLeft) ListView listViewLeft;
    @BindView(R.id.listViewRight) ListView listViewRight;

    public static TicketsListFragment createRequestsFragment(boolean rootScreen) {
        return newInstance(Kind.REQUESTS, -1, rootScreen);
    }

    public static TicketsListFragment createInventoryFragment(long parentId) {
        return newInstance(Kind.INVENTORY, parentId, false);
    }

    /**
     * The arguments bundle is what restores kind, parent id and root flag when the fragment is
     * recreated, so they are not kept only in fields.
     */
    private static TicketsListFragment newInstance(Kind kind, long parentId, boolean rootScreen) {
        TicketsListFragment f = new TicketsListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_KIND, kind);
        // Stored as a boxed Long; getLong in onCreate still reads it back, because Bundle lookups
        // go by key.
        args.putSerializable(ARG_PARENT_ID, parentId);
        args.putSerializable(ARG_IS_ROOT, rootScreen);
        f.setArguments(args);
        return f;
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        kind = (Kind) getArguments().getSerializable(ARG_KIND);
        parentId = getArguments().getLong(ARG_PARENT_ID);
        rootScreen = getArguments().getBoolean(ARG_IS_ROOT);
        // The presenter needs ticketRepository, so injection must already have happened before
        // this line runs.
        presenter = TicketsPresenter.createPresenter(kind, parentId, ticketRepository);

        // The branding tint is computed once here and reused for the create icon in
        // onCreateOptionsMenu.
        tintColor = branding.navigationBarTintColor(ColorUtils.getBrandingColor(Hotel.from(getContext())));
    }

    @Override
    protected CharSequence getTitle2() {
        // Builds "room - last name", with an empty string for a missing part, so a guest with
        // neither shows " - ".
        CharSequence leafName = String.format(Locale.US, "%s - %s", Strings.firstNonEmpty(session.getRoom(), ""), Strings.firstNonEmpty(session.getLastName(),""));

        // Only the root screen shows the room and guest name; nested screens show the title set by
        // the presenter.
        return rootScreen ? leafName : title;
    }

    @Override
    protected void refreshNavigation() {
        super.refreshNavigation();
        // The root screen has no parent to go back to, so the navigation control is turned off
        // after the base setup.
        if (rootScreen) {
            ((BaseActivity)getActivity()).getNavigation().setEnabled(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tabs and badges must exist before attach, because attach makes the presenter set tab
        // labels, badges and items.
        setupTabs();
        presenter.setValue(this);
    }

    @Override
    public void onDestroyView() {
        // Detach comes before super so the presenter stops pushing updates before the views are
        // released.
        presenter.clearValue(this);
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_tickets_list, menu);
        createItem = menu.findItem(R.id.actionCreate);
        // The presenter may have called showCreateOption before the menu existed; createAllowed
        // carries that choice over.
        createItem.setVisible(createAllowed);
        createItem.setIcon(TintKt.tintDrawable(createItem.getIcon(), tintColor));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.actionCreate) {
            return super.onOptionsItemSelected(item);
        }
        presenter.onCreateRequested();
        return true;
    }

    /**
     * Creates the two tabs in order, wires pane switching and styles the dividers, then shows the
     * initial pane.
     */
    private void setupTabs() {
        leftBadge = createTabBadge();
        rightBadge = createTabBadge();
        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any position other than 0 counts as the right pane.
                selectedPane = tab.getPosition() == 0 ? Pane.LEFT : Pane.RIGHT;
                performPaneAction();
                refreshPanes();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        tabs.setBackgroundColor(branding.navigationBarBackgroundColor());

        listViewLeft.setDivider(new ColorDrawable(branding.separatorColor()));
        // Divider height is one physical pixel per density unit, truncated; for example density
        // 2.75 gives 2 pixels.
        listViewLeft.setDividerHeight((int) getResources().getDisplayMetrics().density);
        listViewRight.setDivider(new ColorDrawable(branding.separatorColor()));
        listViewRight.setDividerHeight((int) getResources().getDisplayMetrics().density);
        refreshPanes();
    }

    private void performPaneAction() {
        // Sends the analytics event that matches the kind and the newly selected pane.
        if (kind == Kind.INVENTORY) {
            Inventory inventory = ticketRepository.getInventory(parentId);

            if (inventory != null) {
                Facility facility = ticketRepository.getFacility(inventory.facilityId());

                if (selectedPane == Pane.LEFT) {
                    ((MyStayInventoryEvents) null).openSelect(inventory, facility);
                } else {
                    ((MyStayInventoryEvents) null).closedSelect(inventory, facility);
                }
            }
        } else if (kind == Kind.REQUESTS) {
            if (selectedPane == Pane.LEFT) {
                MyStayRequestEvents.activeRequestsSelect();
            } else {
                MyStayRequestEvents.completedRequestsSelect();
            }
        }
    }

    /**
     * Adds a new tab with a badge layout and returns its badge view; tab order follows call order.
     */
    private TextView createTabBadge() {
        TabLayout.Tab tab = tabs.newTab();
        tabs.addTab(tab);
        tab.setCustomView(R.layout.layout_tab_with_badge);
        View v = tab.getCustomView();
        TextView label = (TextView) v.findViewById(android.R.id.text1);
        TextView badge = (TextView) v.findViewById(R.id.messageCount);

        label.setTextColor(tabs.getTabTextColors());

        return badge;
    }

    //region used by presenter class

    @Override
    public Context getContext() {
        // The activity serves as context, so this is null while the fragment is detached.
        return getActivity();
    }

    @Override
    public void setTabLabels(String left, String right) {
        // Needs both tabs from setupTabs; before that getTabAt returns null.
        tabs.getTabAt(0).setText(left);
        tabs.getTabAt(1).setText(right);
    }

    @Override
    public void setBadgeCounts(int leftCount, int rightCount) {
        // A count of zero or less clears the text, and an empty badge is never shown.
        leftBadge.setText(leftCount > 0 ? String.valueOf(leftCount) : null);
        rightBadge.setText(rightCount > 0 ? String.valueOf(rightCount) : null);
        updateBadgeVisibility();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setAdapters(AbstractListAdapter<? extends TicketItem> leftAdapter, AbstractListAdapter<? extends TicketItem> rightAdapter) {
        // The unchecked cast is needed because the lists are only read as TicketItem.
        this.leftAdapter = (AbstractListAdapter<TicketItem>) leftAdapter;
        listViewLeft.setAdapter(leftAdapter);

        this.rightAdapter = (AbstractListAdapter<TicketItem>) rightAdapter;
        listViewRight.setAdapter(rightAdapter);
    }

    @Override
    public void setItems(List<? extends TicketItem> left, List<? extends TicketItem> right) {
        // Presenter events can come in while the activity is finishing; updating the adapters then
        // is skipped.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        leftAdapter.replaceItems(left);
        rightAdapter.replaceItems(right);
    }

    @Override
    public void showCreateOption() {
        // Remembered so that a menu created later also shows the item.
        createAllowed = true;
        if (createItem != null) {
            createItem.setVisible(true);
        }
    }

    @Override
    public void openTicket(long inventoryId, long facilityId) {
        ((MainActivity) getActivity()).openFacilityDetail(inventoryId, facilityId);
    }

    //endregion

    private void refreshPanes() {
        updateTitle();

        // Animated transitions are only used from KitKat on, where TransitionManager exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            TransitionManager.beginDelayedTransition((ViewGroup) tabs.getParent());
        }
        updateBadgeVisibility();
        boolean leftVisible = selectedPane == Pane.LEFT;
        listViewLeft.setVisibility(leftVisible ? View.VISIBLE : View.GONE);
        listViewRight.setVisibility(leftVisible ? View.GONE : View.VISIBLE);
    }

    /**
     * A badge is shown only on the tab that is not selected and only when it has text, so unread
     * counts point to the other pane.
     */
    private void updateBadgeVisibility() {
        boolean leftVisible = selectedPane == Pane.LEFT;
        leftBadge.setVisibility(!leftVisible && !Strings.isEmpty(leftBadge.getText()) ? View.VISIBLE : View.INVISIBLE);
        rightBadge.setVisibility(leftVisible && !Strings.isEmpty(rightBadge.getText()) ? View.VISIBLE : View.INVISIBLE);
    }

    @OnItemClick({R.id.listViewLeft, R.id.listViewRight})
    void onTicketClick(AdapterView<?> adapterView, View v, int position, long id) {
        // Both lists call this; the item is taken from whichever list was clicked.
        TicketItem item = (TicketItem) adapterView.getItemAtPosition(position);
        presenter.openTicket(getActivity(), item.getTicketId());
    }

    //region HotelFragment2 overrides

    @Override
    protected void onInject() {
        ((MainActivity) getActivity()).getAppComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tickets_list;
    }

    //endregion

}

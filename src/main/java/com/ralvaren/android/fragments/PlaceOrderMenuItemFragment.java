/*
 * Shows the cart for one menu and lets the guest remove items, choose a delivery time, fill in
 * option fields and special instructions, and then either discard the cart or place the order. The
 * menu is loaded lazily from the local database, using the id stored in the fragment arguments.
 * onViewCreated draws one row per cart item and builds the form controls; each removal rewrites or
 * deletes the stored menu and refreshes the total. Placing an order checks required fields and
 * opening hours, sends a guest who is not authorized to sign in, and submits through a background
 * PlaceOrderTask. The submitEnabled flag ignores repeated discard or place-order taps while one is
 * in progress.
 */
package com.ralvaren.android.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.activities.BaseActivity;
import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.common.BrandingProvider;
import com.ralvaren.android.common.DateTimeUtils;
import com.ralvaren.android.common.GuestAnalytics;
import com.ralvaren.android.customViews.AliceImageView;
import com.ralvaren.android.data.FacilityDb;
import com.ralvaren.android.data.MenuCartItem;
import com.ralvaren.android.data.MenuDao;
import com.ralvaren.android.form.Control;
import com.ralvaren.android.form.ControlFactory;
import com.ralvaren.android.form.FormFieldValue;
import com.ralvaren.android.models.Facility;
import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.models.Ticket;
import com.ralvaren.android.models.forms.FieldDescriptor;
import com.ralvaren.android.network.ApiResult;
import com.ralvaren.android.network.PlaceOrderTask;
import com.ralvaren.android.theme.PropertyBranding;
import com.ralvaren.android.theme.helper.BrandingHelper;
import com.ralvaren.android.ui.auth.SignInActivity;
import com.ralvaren.android.whitelabel.hope.production.R;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.DeliveryTimeDescriptor;
import unnamed.ImageUrlResolver;
import unnamed.MessageDialog;
import unnamed.ProgressDialogFragment;
import unnamed.Strings;

public class PlaceOrderMenuItemFragment extends HotelFragment2 {

    /**
     * Cleared when a discard or place-order attempt starts. It is set back to true after a failed
     * validation, after a non-OK result for request code 11, or when the order task reports back.
     * A discard leaves it false, because the fragment is popped.
     */
    private boolean submitEnabled = true;
    /**
     * Cached result of getMenu. Its item list is changed in place when rows are removed.
     */
    private FacilityDb menu;
    @BindView TextView amountTV;
    @BindView TextView totalLabel;
    @BindView AliceImageView background;
    @BindView EditText specialInfoET;
    @BindView LinearLayout menuOptions;
    @BindView LinearLayout itemContainer;
    @BindView View secondDivider;

    /**
     * Non-null only when setupForm creates a single delivery time control for the whole order. It
     * is also passed to PlaceOrderTask.
     */
    private FormFieldValue deliveryTimeControl;
    /**
     * Holds option controls only. The delivery time control is not in this list, so validateForm's
     * required-field check does not cover it.
     */
    private ArrayList<FormFieldValue> controls;
    private AppPreferences sessionManager;

    public PlaceOrderMenuItemFragment() {
        // Required empty public constructor
    }

    /**
     * getMenu reads the id back under the same "ARG_ID" key and uses it to find the stored menu.
     */
    public static PlaceOrderMenuItemFragment newInstance(long id) {
        PlaceOrderMenuItemFragment fragment = new PlaceOrderMenuItemFragment();
        fragment.setArguments(createArgs(id));
        return fragment;
    }

    /**
     * Loads the menu once per fragment, opening and closing a DAO for the lookup. It throws
     * IllegalStateException when no menu is stored for the id, so a returned value is never null.
     */
    public FacilityDb getMenu() {
        if (menu == null) {
            long id = getArguments().getLong("ARG_ID");
            MenuDao dao = new MenuDao(RalvaRen.getInstance());
            dao.open();
            menu = dao.findMenu(id);
            dao.close();
            if (menu == null) {
                throw new IllegalStateException(String.format(Locale.US, "menu should be in db for id %d", id));
            }
        }
        return menu;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so that setupForm, which runs later from onViewCreated, has a list
        // to clear and fill.
        controls = new ArrayList<>();
        sessionManager = AppPreferences.getInstance();
    }

    @Override
    protected CharSequence getTitle2() {
        return getMenu().getMenuName();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Logs a cart-selected event with the requested-item count, which is computed by the
        // callback passed to MenuDao.withDatabase.
        GuestAnalytics.CartEvents.selected(MenuDao.withDatabase(getActivity(), new MenuDao.DatabaseCallback<Integer>() {
            @Override
            public Integer execute(MenuDao dao) {
                return dao.countRequestedItems();
            }
        }));

        PropertyBranding branding = BrandingProvider.getInstance(getActivity()).getBranding().propertyBranding();
        secondDivider.setBackgroundColor(branding.separatorColor());
        String backgroundUrl = Hotel.from(getActivity()).getBackgroundUrl();
        BrandingHelper.applyBackground(background, backgroundUrl, branding);

        // setupForm also calls updateTotal, so the total is shown as soon as the view is built.
        populateItems();
        setupForm();
    }

    /**
     * Inflates one row per cart item into itemContainer. Each row has a remove button, and tapping
     * the row opens a read-only preview of the item and its field values.
     */
    private void populateItems() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (final MenuCartItem item : getMenu().getItems()) {
            // The row is inflated with a null parent, so the layout parameters on the row's root
            // are not applied; addView gives it the container's defaults.
            final View row = inflater.inflate(R.layout.item_place_order_menu_item, null);
            ImageButton removeImageButton = (ImageButton) row.findViewById(R.id.removeBtn);
            removeImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View pV) {
                    // Removal hides the row rather than detaching it, removes the item from the
                    // cached menu, and refreshes the total before saving.
                    GuestAnalytics.CartEvents.removeItem(getMenu(), item);
                    row.setVisibility(View.GONE);
                    getMenu().getItems().remove(item);
                    MenuDao dao = new MenuDao(getActivity());
                    updateTotal();

                    dao.open();
                    // When the last item is removed, the whole stored menu is deleted and the
                    // screen is popped; otherwise the remaining items are written back. For
                    // example, with two items the first removal updates the stored menu, and the
                    // second deletes it and leaves the screen.
                    if (getMenu().getItems().isEmpty()) {
                        dao.deleteMenu(getMenu().getMenuId());
                    } else {
                        dao.updateMenuItems(getMenu());
                    }
                    dao.close();
                    if (getMenu().getItems().isEmpty()) {
                        getFragmentManager().popBackStack();
                    }
                }
            });

            TextView name = (TextView) row.findViewById(R.id.name);
            name.setText(item.getName());

            TextView infoTV = (TextView) row.findViewById(R.id.info);
            String info = item.getInformation();
            // The info line is shown only when there is non-empty text; otherwise it keeps the
            // visibility set in its layout.
            if (!TextUtils.isEmpty(info)) {
                infoTV.setText(info);
                infoTV.setVisibility(View.VISIBLE);
            }

            TextView quantityTV = (TextView) row.findViewById(R.id.quantity);
            quantityTV.setText(formatQuantity(item));

            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The preview image is resolved from the item's image URL together with the
                    // menu's image URL.
                    String imageUrl = ImageUrlResolver.resolve(item.getImageUrl(), getMenu().getMenuImageUrl());
                    ((MainActivity) getActivity()).pushFragment(PreviewFragment.newInstance(item.getName(), item.getInformation(), imageUrl, item.getFields()));
                    GuestAnalytics.CartEvents.itemSelect(getMenu(), item);
                }
            });

            PropertyBranding propertyBranding = BrandingProvider.getInstance(getActivity()).getBranding().propertyBranding();
            name.setTextColor(propertyBranding.textColor());
            infoTV.setTextColor(propertyBranding.textColor());
            quantityTV.setTextColor(propertyBranding.textColor());

            itemContainer.addView(row);
        }
    }

    /**
     * A price text override takes priority. Otherwise the computed price is formatted in the
     * hotel's currency, and a price of exactly zero shows only a plural item count. For example,
     * quantity 2 with no override gives the plural text for 2 when the price is 0.0, and the
     * quantity-with-price text holding 2 and the formatted 4.5 when the price is 4.5.
     */
    private String formatQuantity(MenuCartItem item) {
        String priceText = item.getMenuItem().getPriceTextOverride();
        int quantity = item.getQuantity();
        if (TextUtils.isEmpty(priceText)) {
            float price = item.calculatePrice();
            if (price == 0.0f) {
                return getResources().getQuantityString(R.plurals.items, quantity, quantity);
            } else {
                return getString(R.string.quantity_with_price_fmt, quantity, Hotel.from(getActivity()).formatCurrency(price));
            }
        } else {
            return getString(R.string.quantity_with_price_fmt, quantity, priceText);
        }
    }

    /**
     * Adds a delivery time control when the menu uses one time for the whole order and delivery is
     * enabled. It then adds one control per menu option descriptor.
     */
    private void setupForm() {
        updateTotal();

        TextView specialInformationLabel = (TextView) getView().findViewById(R.id.label);
        specialInformationLabel.setText(R.string.label_special_info);
        specialInformationLabel.setTextColor(BrandingProvider.getInstance(getActivity()).getBranding().propertyBranding().textColor());

        // The list is cleared so that rebuilding the view does not keep controls from an earlier
        // view, since the list lives from onCreate onwards.
        controls.clear();
        ControlFactory factory = new ControlFactory(getActivity());
        if (!getMenu().isPerItemDeliveryTime() && !getMenu().isDeliveryDisabled()) {
            //log deliveryTime exist
            Control control = factory.create(new DeliveryTimeDescriptor(getString(R.string.delivery_time_label)));
            deliveryTimeControl = control;
            menuOptions.addView((ViewGroup) control.getView());
            // getItemCode supplies the requested-item count, the same value that is logged when
            // the view is created.
            GuestAnalytics.CartEvents.setTime(getItemCode());
        }
        for (FieldDescriptor descriptor : getMenu().getOptions()) {
            Control control = factory.create(descriptor);
            // Descriptors for which the factory returns null are skipped, so they get neither a
            // view nor a validation entry.
            if (control == null) {
                continue;
            }
            menuOptions.addView(control.getView());
            controls.add(control);
        }
    }

    /**
     * Deletes the whole stored menu and leaves the screen. submitEnabled stays false because the
     * fragment is being removed, which also blocks a later place-order tap.
     */
    @OnClick void onDiscardCartClick() {
        if (!submitEnabled) {
            return;
        }
        submitEnabled = false;
        GuestAnalytics.CartEvents.discard(getItemCode());
        MenuDao dao = new MenuDao(getActivity());
        dao.open();
        dao.deleteMenu(getMenu().getMenuId());
        dao.close();
        getFragmentManager().popBackStack();
    }

    /**
     * The flag is set back to true here only when validation fails. Otherwise it waits for a
     * non-OK result for request code 11 or for the order task's callback.
     */
    @OnClick void onPlaceOrderClick() {
        if (!submitEnabled) {
            return;
        }
        submitEnabled = false;

        if (!validateForm()) {
            submitEnabled = true;
            return;
        }

        // A guest who is not authorized is sent to sign in instead; onActivityResult then submits
        // the order or re-enables the buttons.
        if (sessionManager.isGuestAuthorized()) {
            submitOrder();
        } else {
            SignInActivity.start(getActivity());
        }
    }

    private static Bundle createArgs(long id) {
        Bundle bundle = new Bundle();
        bundle.putLong("ARG_ID", id);
        return bundle;
    }

    /**
     * Shows a dialog for the first check that fails and returns false. The checks run in order:
     * required option fields, then the menu's hours, then the facility's hours if the facility
     * blocks off-hour requests.
     */
    private boolean validateForm() {
        StringBuilder requiredFields = new StringBuilder();
        for (FormFieldValue control : controls) {
            if (control.isRequired() && TextUtils.isEmpty(control.getValue())) {
                // Empty required fields are joined with commas; for example, empty fields labelled
                // A and B give "A, B" in the message.
                if (requiredFields.length() != 0) {
                    requiredFields.append(", ");
                }
                requiredFields.append(control.getLabel());
            }
        }

        if (requiredFields.length() > 0) {
            MessageDialog.newInstance(getString(R.string.place_order_validation_message_fmt, requiredFields.toString()))
                    .show((BaseActivity) getActivity());
            return false;
        }

        // When there is no delivery control, or no value has been chosen, the time is checked as
        // "ASAP".
        String deliveryTime = "ASAP";
        if (deliveryTimeControl != null) {
            deliveryTime = deliveryTimeControl.getValue();
            if (deliveryTime == null) {
                deliveryTime = "ASAP";
            }
        }

        String startTime = getMenu().getStartTime();
        String endTime = getMenu().getEndTime();

        if (!DateTimeUtils.isWithinAvailability(deliveryTime, Hotel.from(getActivity()).getDateTimeZone(), startTime, endTime)) {
            // A null start or end time appears as empty text in the message.
            MessageDialog.newInstance(getString(R.string.open_from_fmt, startTime != null ? DateTimeUtils.formatServerTime(startTime) : "", endTime != null ? DateTimeUtils.formatServerTime(endTime) : ""))
                    .show((BaseActivity) getActivity());
            return false;
        }

        // The facility is looked up with the menu's id. If none is found, the second hours check
        // is skipped.
        Facility facility = Hotel.from(getActivity()).getFacilityById(getMenu().getId());

        if (facility != null && facility.isPreventOffHourRequests()) {
            startTime = facility.getStartTimeS();
            endTime =   facility.getEndTimeS();
            if (!DateTimeUtils.isWithinAvailability(deliveryTime, Hotel.from(getActivity()).getDateTimeZone(), startTime, endTime)) {
                MessageDialog.newInstance(getString(R.string.open_from_fmt, startTime != null ? DateTimeUtils.formatServerTime(startTime) : "", endTime != null ? DateTimeUtils.formatServerTime(endTime) : ""))
                        .show((BaseActivity) getActivity());
                return false;
            }
        }

        return true;
    }

    /**
     * Shows a progress dialog and runs PlaceOrderTask on AsyncTask's thread pool executor. The
     * menu name and the stay label are captured first for use in the result messages.
     */
    private void submitOrder() {
        final ProgressDialogFragment progressDialog = ProgressDialogFragment.newInstance();
        progressDialog.show((BaseActivity) getActivity());

        final String menuName = getMenu().getMenuName();
        final String myStayLabel = Hotel.from(getActivity()).getMyStayLabelOverride(getResources());
        new PlaceOrderTask(getActivity(), getMenu(), deliveryTimeControl, specialInfoET.getText().toString(), controls) {
            @Override
            protected void onTicketReceived(ApiResult<Ticket> result) {
                super.onTicketReceived(result);
                // If the fragment is no longer added when the result arrives, the callback stops
                // before touching the dialog, the flag or any views.
                if (!PlaceOrderMenuItemFragment.this.isAdded()) {
                    return;
                }
                progressDialog.unregister((BaseActivity) getActivity());
                submitEnabled = true;
                // On success, shows a snackbar whose action opens the MY_STAY_TAB tab, then goes
                // back. On failure, the screen stays and the snackbar shows the result's error
                // message, or the default recovery text when there is none.
                if (result.hasData()) {
                    final Activity activity = getActivity();
                    String action = getString(R.string.view_my_stay_fmt, myStayLabel);
                    String label = getString(R.string.make_any_request_requested_fmt, menuName);
                    Snackbar.make(activity.findViewById(android.R.id.content), label, Snackbar.LENGTH_LONG)
                            .setAction(action, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    MainActivity.launchWithTab(activity, MainActivity.Tab.MY_STAY_TAB);
                                }
                            })
                            .show();
                    activity.onBackPressed();
                } else {
                    CharSequence fmt = getString(R.string.request_failed_fmt, menuName);
                    String recoveryMessage = Strings.orDefault(result.getErrorMessage(),
                            getString(R.string.network_request_failure_default_recovery_message));
                    Snackbar.make(itemContainer, fmt + "\n" + recoveryMessage, Snackbar.LENGTH_LONG)
                            .show();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Returns the requested-item count through MenuDao.withDatabase; this is the value sent with
     * the cart analytics events.
     */
    private int getItemCode() {
        return MenuDao.withDatabase(getActivity(), new MenuDao.DatabaseCallback<Integer>() {
            @Override
            public Integer execute(MenuDao dao) {
                return dao.countRequestedItems();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // request code of the guest sign-in
        if (requestCode == 11) {
            // An OK result submits the order directly, because validation already passed before
            // sign-in. Any other result re-enables the buttons.
            if (resultCode == Activity.RESULT_OK) {
                submitOrder();
            } else {
                submitEnabled = true;
            }
        }
    }

    /**
     * The amount and its label are hidden together when formatPriceSummary returns empty text.
     * This runs during setup and after each item removal.
     */
    private void updateTotal() {
        String price = getMenu().formatPriceSummary(getActivity());

        amountTV.setText(price);
        amountTV.setVisibility(price.length() > 0 ? View.VISIBLE : View.GONE);
        totalLabel.setVisibility(price.length() > 0 ? View.VISIBLE : View.GONE);

        PropertyBranding propertyBranding = BrandingProvider.getInstance(getActivity()).getBranding().propertyBranding();
        amountTV.setTextColor(propertyBranding.textColor());
        totalLabel.setTextColor(propertyBranding.textColor());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_place_order_menu_item;
    }

}

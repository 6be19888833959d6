/*
 * Shows one menu item as an order form and adds it to the locally stored cart with its chosen
 * options, quantity, delivery time and comment. The menu, item and facility come from arguments
 * read in onCreate. onViewCreated fills the header, builds one control per item option plus an
 * optional delivery time control, and applies branding colours. Option listeners record selections
 * in selectedOptions and recompute the shown price. onAddToCartClick validates the fields and the
 * menu's hours, saves a cart entry through MenuDao and goes back; in view-only menus no option,
 * delivery time or comment fields are built.
 */
package com.ralvaren.android.fragments;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvaren.android.activities.BaseActivity;
import com.ralvaren.android.common.BrandingProvider;
import com.ralvaren.android.common.DateTimeUtils;
import com.ralvaren.android.common.GuestAnalytics;
import com.ralvaren.android.common.PositiveNumberFilter;
import com.ralvaren.android.customViews.AliceExpandableTextView;
import com.ralvaren.android.customViews.AliceImageView;
import com.ralvaren.android.data.FacilityDb;
import com.ralvaren.android.data.FieldDb;
import com.ralvaren.android.data.MenuCartItem;
import com.ralvaren.android.data.MenuDao;
import com.ralvaren.android.form.Control;
import com.ralvaren.android.form.ControlFactory;
import com.ralvaren.android.form.FormFieldValue;
import com.ralvaren.android.models.Child;
import com.ralvaren.android.models.Facility;
import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.models.Menu;
import com.ralvaren.android.models.MenuItem;
import com.ralvaren.android.models.MenuItemOption;
import com.ralvaren.android.models.forms.FieldType;
import com.ralvaren.android.models.forms.ImageDto;
import com.ralvaren.android.models.forms.OptionValue;
import com.ralvaren.android.theme.PropertyBranding;
import com.ralvaren.android.theme.helper.BrandingHelper;
import com.ralvaren.android.whitelabel.hope.production.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DeliveryTimeDescriptor;
import unnamed.ImagePreviewDialog;
import unnamed.MessageDialog;
import unnamed.Strings;
import unnamed.ValueUtils;

public class MenuItemFormFragment extends BaseFragment {

    /**
     * Argument keys shared by newInstance and onCreate.
     */
    private static final String ARG_MENU = "ARG_MENU";
    private static final String ARG_FACILITY = "ARG_FACILITY";
    private static final String ARG_MENU_ITEM = "ARG_MENU_ITEM";

    @BindView
    AliceImageView menuItemImage;
    @BindView
    AliceExpandableTextView menuItemInfo;
    @BindView
    TextView menuItemPrice;
    @BindView
    EditText comment;
    @BindView
    Button plus, minus, addToCartButton;

    @BindView EditText quantity;
    @BindView LinearLayout controls, stepperButtons;
    @BindView TextView label;
    @BindView ScrollView scrollView;
    @BindView View divider, spacer, formHeader, stepperDivider;

    private MenuItem menuItem;
    private Menu menu;
    private Facility facility;
    /**
     * Set only when the menu uses per-item delivery time and delivery is not disabled. Otherwise
     * it stays null, which the cart handler checks for.
     */
    private FormFieldValue deliveryTimeField;
    /**
     * Set only in the editable branch of onViewCreated. It reads the comment box at the moment it
     * is asked.
     */
    private FormFieldValue commentField;

    public static MenuItemFormFragment newInstance(Menu menu, MenuItem menuItem, Facility facility) {
        MenuItemFormFragment fragment = new MenuItemFormFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_MENU, menu);
        args.putParcelable(ARG_MENU_ITEM, menuItem);
        args.putParcelable(ARG_FACILITY, facility);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Contains options' values that have been selected.
     */
    private Map<MenuItemOption, List<OptionValue>> selectedOptions = new HashMap<>();
    /**
     * Holds the option controls in creation order. The delivery time control and the comment field
     * are kept outside this list, so only option fields are validated through isRequired and
     * stored as FieldDb rows.
     */
    private ArrayList<FormFieldValue> controlList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_menu_item;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These arguments are set in newInstance. onViewCreated dereferences menu and menuItem, so
        // the fragment has to be created through newInstance.
        menu = getArguments().getParcelable(ARG_MENU);
        menuItem = getArguments().getParcelable(ARG_MENU_ITEM);
        facility = getArguments().getParcelable(ARG_FACILITY);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Hotel hotel = Hotel.from(getActivity());

        label.setText(R.string.label_comments);

        // Info visibility is settled before updatePrice runs, because updatePrice ends by hiding
        // the header when both price and info are GONE.
        if (!TextUtils.isEmpty(menuItem.getInformation())) {
            ImageButton expandButton = (ImageButton) view.findViewById(R.id.dots);
            ImageButton collapseButton = (ImageButton) view.findViewById(R.id.arrow_up);
            menuItemInfo.setVisibility(View.VISIBLE);
            menuItemInfo.setExpandButton(expandButton);
            menuItemInfo.setCollapseButton(collapseButton);
            menuItemInfo.setTextAndMeasure(menuItem.getInformation());
        } else {
            menuItemInfo.setVisibility(View.GONE);
        }

        updatePrice();

        // Uses the item's image first and falls back to the menu's image. With neither, no image
        // and no preview click are set.
        final String imageUrl = Strings.coalesce(menuItem.getImageUrl(), menu.getImageUrl());
        if (imageUrl != null) {
            menuItemImage.setImageUrl(imageUrl);
            // Tapping the image opens a preview dialog that loads the same URL.
            menuItemImage.setOnClickListener(v -> {
                ImagePreviewDialog dialog = new ImagePreviewDialog(getActivity());
                dialog.show();
                dialog.getWindow().setLayout(-1, -2);
                ((AliceImageView) dialog.findViewById(R.id.preview)).setImageUrl(imageUrl);
            });
        }

        final PropertyBranding branding = BrandingProvider.getInstance(getActivity()).getBranding().propertyBranding();

        int actionButtonColor = branding.actionButtonColor(hotel.getColor());
        BrandingHelper.themeActionButton(addToCartButton, actionButtonColor);

        // View-only menus show the header without form controls; the else branch builds the form.
        if (menu.isViewOnly()) {
            controls.setVisibility(View.GONE);
            scrollView.setFillViewport(true);
            spacer.setVisibility(View.INVISIBLE);
            divider.setVisibility(View.INVISIBLE);

            formHeader.setBackgroundColor(getResources().getColor(R.color.gray_semitransparent_overlay));
        } else {
            controls.setVisibility(View.VISIBLE);
            scrollView.setFillViewport(false);
            spacer.setVisibility(View.GONE);
            divider.setVisibility(View.VISIBLE);

            formHeader.setBackgroundColor(Color.TRANSPARENT);

            List<MenuItemOption> options = menuItem.getMenuItemOptions();
            // Cleared so that a repeated view creation does not keep controls from an earlier
            // view.
            controlList.clear();

            ControlFactory controlFactory = new ControlFactory(getActivity());
            for (final MenuItemOption option : options) {
                // The listener replaces the stored selection for this option, so each option keeps
                // only its latest list. It then updates the price.
                Control control = controlFactory.create(option, new ControlFactory.OptionListener() {
                    @Override
                    public void onOptionsSelected(List<OptionValue> options) {
                        selectedOptions.put(option, options);
                        updatePrice();
                    }
                });
                // Options for which the factory returns no control are skipped, so they are not
                // shown, validated or saved.
                if (control == null) {
                    continue;
                }

                // preselect value;
                control.setValue(ValueUtils.asString(option.defaultValue()));
                controlList.add(control);
                View view1 = control.getView();
                // Inserts before the last two children of controls, so those two stay at the end.
                // With 5 children the new view goes to index 3, and each later option lands after
                // the previous one.
                controls.addView(view1, controls.getChildCount() - 2);
            }

            // Needs both per-item delivery time and delivery not disabled.
            if (menu.isPerItemDeliveryTime() && !menu.isDisableDelivery()) {
                String deliveryTimeLabel = menu.getDeliveryTimeLabel();
                if (deliveryTimeLabel == null) {
                    deliveryTimeLabel = getString(R.string.delivery_time);
                }

                Control deliveryTimeControl = controlFactory.create(new DeliveryTimeDescriptor(deliveryTimeLabel));

                // Kept in its own field, not in controlList, so onAddToCartClick checks and stores
                // it separately.
                deliveryTimeField = deliveryTimeControl;
                View deliveryTimeView = deliveryTimeControl.getView();
                controls.addView(deliveryTimeView, controls.getChildCount() - 2);
            }

            // An anonymous field over the comment box that reports no label, no id and not
            // required. Its value goes to MenuCartItem as the comment, not as a form field.
            commentField = new FormFieldValue() {
                @Override
                public String getValue() {
                    return comment.getText().toString();
                }

                @Override
                public String getDisplayValue() {
                    return getValue();
                }

                @Override
                public boolean isMultiSelect() {
                    return false;
                }

                @Override
                public List<ImageDto> getImages() {
                    return null;
                }

                @Override
                public boolean hasImages() {
                    return false;
                }

                @Override
                public String getLabel() {
                    return null;
                }

                @Override
                public boolean isRequired() {
                    return false;
                }

                @Override
                public long getFieldId() {
                    return 0L;
                }

                @Override
                public FieldType getFieldType() {
                    return null;
                }
            };
        }

        // Applied in both modes.
        quantity.setFilters(new InputFilter[]{ new PositiveNumberFilter() });

        label.setTextColor(branding.textColor());
        menuItemInfo.setTextColor(branding.textColor());

        // Runs after the mode branch, so this branding colour replaces the header background
        // chosen there, in either mode.
        formHeader.setBackgroundColor(branding.backgroundLightColor());
        divider.setBackgroundColor(branding.separatorColor());
        BrandingHelper.applyBackground(menuItemImage, imageUrl, branding);
        label.setTextColor(branding.textColor());
        minus.setTextColor(branding.textColor());
        plus.setTextColor(branding.textColor());
        GradientDrawable stepperBackground = (GradientDrawable) stepperButtons.getBackground();
        // The stroke width is one density unit in pixels, truncated. For example, density 2.0
        // gives 2 px and 1.5 gives 1 px.
        stepperBackground.setStroke((int) getResources().getDisplayMetrics().density, branding.textColor());
        stepperDivider.setBackgroundColor(branding.textColor());
        menuItemPrice.setTextColor(branding.textColor());

    }

    @OnClick
    public void onPlusClick() {
        // An empty box becomes "1". Otherwise the text is parsed and incremented, e.g. "3" becomes
        // "4".
        String qty = quantity.getText().toString();
        if ("".equals(qty)) {
            quantity.setText("1");
        } else {
            int qtyValue = Integer.parseInt(qty);
            quantity.setText(String.valueOf(qtyValue + 1));
        }
    }

    @OnClick
    public void onMinusClick() {
        // Works like onPlusClick but subtracts one, e.g. "3" becomes "2". An empty box also
        // becomes "1".
        String qty = quantity.getText().toString();
        if ("".equals(qty)) {
            quantity.setText("1");
        } else {
            int qtyValue = Integer.parseInt(qty);
            quantity.setText(String.valueOf(qtyValue - 1));
        }
    }

    @OnClick
    public void onAddToCartClick() {
        // The analytics event is sent before validation, so it is logged even when the add is
        // rejected.
        GuestAnalytics.FacilityEvents.FacilityMenuEvents.itemAdd(menu, facility, menuItem);

        // Collects the labels of empty required fields as a comma-separated list, e.g. "Size,
        // Sauce" when two required controls are blank.
        StringBuilder missing = new StringBuilder();
        for (FormFieldValue val : controlList) {
            if (val.isRequired()) {
                String v = val.getValue();
                if (TextUtils.isEmpty(v)) {
                    if (missing.length() != 0) {
                        missing.append(", ");
                    }
                    missing.append(val.getLabel());
                }
            }
        }

        // The delivery time counts as missing whenever its field exists and is empty, regardless
        // of isRequired.
        if (deliveryTimeField != null && TextUtils.isEmpty(deliveryTimeField.getValue())) {
            if (missing.length() != 0) {
                missing.append(", ");
            }

            missing.append(deliveryTimeField.getLabel());
        }

        // If any label is missing, one dialog lists them all, and the method stops before anything
        // is saved.
        if (missing.length() > 0) {
            MessageDialog dialog = MessageDialog.newInstance(
                getString(R.string.menu_item_required_fields_validation_fmt, missing.toString()));
            dialog.register((BaseActivity)getActivity());
            return;
        }

        // Runs whenever the menu uses per-item timing, even when delivery is disabled. In that
        // case deliveryTimeField is null and "ASAP" is checked against the menu's hours.
        if (menu.isPerItemDeliveryTime()) {
            String selectedTime = "ASAP";
            if (deliveryTimeField != null) {
                String val = deliveryTimeField.getValue();
                if (val != null) {
                    selectedTime = val;
                }
            }

            boolean valid = DateTimeUtils.isWithinAvailability(selectedTime, Hotel.from(getActivity()).getDateTimeZone(),
                    menu.getStartTimeS(), menu.getEndTimeS());
            // Outside the hours, the dialog shows the menu's start and end times, each left blank
            // when null, and the method stops.
            if (!valid) {
                MessageDialog dialog = MessageDialog.newInstance(getString(R.string.open_from_fmt,
                    menu.getStartTimeS() != null ? DateTimeUtils.formatServerTime(menu.getStartTimeS()) : "",
                    menu.getEndTimeS() != null ? DateTimeUtils.formatServerTime(menu.getEndTimeS()) : ""));
                dialog.register((BaseActivity)getActivity());
                return;
            }
        }

        // An empty quantity counts as 1, as it does for the stepper buttons; validation above does
        // not check this field.
        String qtyText = quantity.getText().toString();
        int qty = "".equals(qtyText) ? 1 : Integer.parseInt(qtyText);

        // Builds one FieldDb per option control, in controlList order.
        ArrayList<FieldDb> fieldValues = new ArrayList<>(controlList.size());
        for (FormFieldValue val : controlList) {
            FieldDb dbVal = FieldDb.create(val.getFieldId(), val.getLabel(), val.getFieldType(), val.getValue(),
                    val.getDisplayValue(), val.isMultiSelect());
            fieldValues.add(dbVal);
        }

        String deliveryTime;
        if (deliveryTimeField != null) {
            deliveryTime = deliveryTimeField.getValue();
        } else {
            deliveryTime = null;
        }
        // The DAO is opened for the save and closed right after it.
        MenuDao dao = new MenuDao(getActivity());
        dao.open();
        // commentField is set only in editable mode, so this line needs the form branch of
        // onViewCreated to have run.
        MenuCartItem item = new MenuCartItem(menuItem, qty, deliveryTime, commentField.getValue(), fieldValues);
        FacilityDb facilityDb = new FacilityDb(facility.getId(), facility.getName(), facility.getFacilityType(), facility.getIconUrl(), menu, item);
        dao.saveMenu(facilityDb);
        dao.close();

        // Leaves the form once the item is saved.
        getActivity().onBackPressed();
    }

    /**
     * Adds the base price to the price of every selected value of this item's options, reading
     * each value as a Child. For example, a base of 8.00 with values at 1.50 and 0.50 gives 10.00.
     * A non-empty override text is shown instead of the total, and a total of zero or less hides
     * the price.
     */
    private void updatePrice() {
        Hotel hotel = Hotel.from(getActivity());

        // show item's price
        float price = menuItem.getPrice();

        // add price for each selected option value
        for (MenuItemOption opt : menuItem.getMenuItemOptions()) {
            List<OptionValue> values = selectedOptions.get(opt);
            if (values != null) {
                for (OptionValue val : values) {
                    price += ((Child)val).getPrice();
                }
            }
        }

        if (!TextUtils.isEmpty(menuItem.getPriceTextOverride())) {
            menuItemPrice.setVisibility(View.VISIBLE);
            menuItemPrice.setText(menuItem.getPriceTextOverride());
        } else if (price > 0) {
            menuItemPrice.setVisibility(View.VISIBLE);
            menuItemPrice.setText(hotel.formatCurrency(price));
        } else {
            menuItemPrice.setVisibility(View.GONE);
        }

        updateHeaderVisibility();
    }

    /**
     * The header is hidden only when both price and info are GONE. If either is VISIBLE or
     * INVISIBLE, the header stays.
     */
    private void updateHeaderVisibility() {
        boolean hideHeader = menuItemPrice.getVisibility() == View.GONE &&
                menuItemInfo.getVisibility() == View.GONE;
        formHeader.setVisibility(hideHeader ? View.GONE : View.VISIBLE);
    }

}

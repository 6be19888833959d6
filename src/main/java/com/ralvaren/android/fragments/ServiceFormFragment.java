/*
 * Shows a form for requesting one hotel service. It builds input controls from the service's
 * options, prefills text from a stored ticket for the same service name, checks required fields
 * and the facility's hours, then places the request on the thread pool. The Service and facility
 * id come from the arguments written by newInstance and are cached on first use. formControls
 * holds every built control; validation, submission and the image callbacks setControlValue and
 * setControlImages all work from it. requestEnabled lets only one submission run at a time. A
 * guest who is not authorized is sent to sign-in, and an OK result for request code 11 then
 * submits with needLogin set to true.
 */
package com.ralvaren.android.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvaren.android.activities.BaseActivity;
import com.ralvaren.android.activities.GalleryActivity;
import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.common.BrandingProvider;
import com.ralvaren.android.common.DateTimeUtils;
import com.ralvaren.android.customViews.AliceExpandableTextView;
import com.ralvaren.android.customViews.AliceImageView;
import com.ralvaren.android.form.Control;
import com.ralvaren.android.form.ControlFactory;
import com.ralvaren.android.form.FormFieldValue;
import com.ralvaren.android.form.ImageCarouselControl;
import com.ralvaren.android.models.Facility;
import com.ralvaren.android.models.GuestServiceRequest;
import com.ralvaren.android.models.GuestServiceRequestOption;
import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.models.Service;
import com.ralvaren.android.models.ServiceOption;
import com.ralvaren.android.models.Ticket;
import com.ralvaren.android.models.forms.FieldType;
import com.ralvaren.android.models.forms.ImageDto;
import com.ralvaren.android.network.ApiResult;
import com.ralvaren.android.network.PlaceServiceRequestTask;
import com.ralvaren.android.theme.PropertyBranding;
import com.ralvaren.android.theme.helper.BrandingHelper;
import com.ralvaren.android.ui.auth.SignInActivity;
import com.ralvaren.android.whitelabel.hope.production.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.collections.CollectionsKt;

import unnamed.ValueUtils;
import unnamed.HotelRepository;
import unnamed.MessageDialog;
import unnamed.ProgressDialogFragment;
import kotlin.jvm.functions.Function1;
import unnamed.Strings;

public class ServiceFormFragment extends HotelFragment2 {

    /**
     * These keys are used only between createArguments and the lazy getters.
     */
    private static final String ARG_SERVICE = "ARG_SERVICE";
    private static final String ARG_FACILITY_ID = "ARG_FACILITY_ID";

    @BindView(R.id.submitBtn)
    Button requestButton;

    @BindView(R.id.item_image)
    AliceImageView serviceImageIV;

    @BindView(R.id.controls)
    LinearLayout controls;

    @BindView(R.id.label)
    TextView label;

    @BindView(R.id.input)
    EditText specialInfo;

    @BindView(R.id.form_header)
    View formHeader;

    @BindView(R.id.information)
    AliceExpandableTextView serviceInfo;

    @BindView(R.id.divider)
    View divider;

    /**
     * Injected in onInject through MainActivity's app component. It supplies the stored tickets
     * used for prefilling.
     */
    @Inject
    HotelRepository ticketRepository;

    /**
     * Decides whether a valid tap submits at once or opens sign-in first.
     */
    @Inject
    AppPreferences userSession;

    /**
     * Both fields start null and are filled from the arguments on first access.
     */
    private Service service;
    private Long facilityId;
    private List<FormFieldValue> formControls;
    /**
     * Cleared when a tap starts a submission. It is set again when validation fails, when the
     * request-code-11 result is not OK, or when the server reply arrives.
     */
    private boolean requestEnabled = true;

    public static ServiceFormFragment newInstance(Service service, Facility facility) {
        final ServiceFormFragment fragment = new ServiceFormFragment();
        fragment.setArguments(createArguments(service, facility));
        return fragment;
    }

    /**
     * Throws instead of returning null, so every caller can use the service directly.
     */
    public Service getService() {
        if (service == null) {
            service = getArguments().getParcelable(ARG_SERVICE);
            if (service == null) {
                throw new IllegalStateException("service should not be null in arguments");
            }
        }
        return service;
    }

    public Long getFacilityId() {
        if (facilityId == null) {
            // -1 serves as the missing marker, so a stored id of -1 also throws.
            facilityId = getArguments().getLong(ARG_FACILITY_ID, -1);
            if (facilityId == -1) {
                throw new IllegalStateException("facility id should not be null in arguments");
            }
        }
        return facilityId;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated on each onCreate; controls are cleared and added again in onViewCreated on each
        // view creation.
        formControls = new ArrayList<>();
    }

    @Override
    public CharSequence getTitle2() {
        return getService().getName();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With non-empty information, the expandable text gets its expand and collapse buttons
        // before its text is measured, and the header is shown. Otherwise the header is hidden.
        if (!TextUtils.isEmpty(getService().getInformation())) {
            final ImageButton dots = (ImageButton) view.findViewById(R.id.dots);
            final ImageButton arrowUp = (ImageButton) view.findViewById(R.id.arrow_up);
            serviceInfo.setVisibility(View.VISIBLE);
            serviceInfo.setExpandButton(dots);
            serviceInfo.setCollapseButton(arrowUp);
            serviceInfo.setTextAndMeasure(getService().getInformation());
            formHeader.setVisibility(View.VISIBLE);
        } else {
            formHeader.setVisibility(View.GONE);
        }

        final List<ServiceOption> options = getService().getServiceOptions();
        // onCreate runs once, but the view can be created again. Clearing here stops controls from
        // an earlier view being validated or submitted.
        formControls.clear();
        ControlFactory controlFactory = new ControlFactory(getActivity());
        for (final ServiceOption option : options) {
            // Internal options get no control, so they are never shown, validated or prefilled.
            if (option.isInternal()) {
                continue;
            }

            // The image listener either passes the option id to MainActivity on a click, or opens
            // the gallery for a result tagged with the control id when an image is selected.
            final Control control = controlFactory.create(option,
                    null,
                    new ControlFactory.ImageListener() {
                        @Override
                        public void onClick() {
                            ((MainActivity) getActivity()).sendSelection(option.getId());
                        }

                        @Override
                        public void onSelected(List<String> paths, int pos, long controlId) {
                            GalleryActivity.startForResult(getActivity(), paths, pos, controlId);
                        }
                    });
            // Options the factory returns null for are left off the form.
            if (control == null) {
                continue;
            }
            // Each control starts with the option's default value, converted to a string.
            control.setValue(ValueUtils.asString(option.defaultValue()));
            formControls.add(control);

            final View inputField = control.getView();
            // Each control goes in just before the last two children, so the options keep their
            // order. For example, with children [A, B] the first control is added at 0, giving
            // [C1, A, B]; the next at 1, giving [C1, C2, A, B].
            controls.addView(inputField, controls.getChildCount() - 2);
        }

        label.setText(R.string.label_special_info);
        specialInfo.setImeActionLabel(getString(R.string.submit), EditorInfo.IME_ACTION_SEND);
        // The keyboard is hidden on every action. Send also clicks the submit button, so the same
        // checks and gating apply. Returning true consumes every action.
        specialInfo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    requestButton.performClick();
                }
                return true;
            }
        });

        // The matching ticket's special info and text answers are copied into the new form.
        final Ticket lastTicket = findTicket(getService().getName());
        if (lastTicket != null) {
            specialInfo.setText(lastTicket.getSpecialInfo());
            final List<GuestServiceRequestOption> serviceRequestFields =
                    lastTicket.getGuestServiceRequest().getGuestServiceRequestOptions();

            if (serviceRequestFields != null) {
                // prefill text inputs whose preceding label matches the option name
                for (final GuestServiceRequestOption serviceRequestField : serviceRequestFields) {
                    // Only TEXT options are prefilled. Each matches the first EditText whose
                    // preceding TextView reads the option name once " *" is removed. For example,
                    // a label "Room number *" matches the option "Room number".
                    if (serviceRequestField.getServiceOption().getType() == FieldType.TEXT) {
                        final String label = serviceRequestField.getServiceOption().getName();
                        final String value = serviceRequestField.getDisplayValue();
                        final int childCount = controls.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            final View child = controls.getChildAt(i);
                            boolean found = false;
                            if (child instanceof ViewGroup) {
                                String lastLabelText = null;
                                for (int j = 0; j < ((ViewGroup) child).getChildCount(); j++) {
                                    final View childChild = ((ViewGroup) child).getChildAt(j);
                                    if (childChild instanceof EditText) {
                                        // lastLabelText holds the text of the nearest TextView
                                        // seen before this EditText in the same group.
                                        if (lastLabelText.replace(" *", "").equals(label)) {
                                            ((EditText) childChild).setText(value);
                                            found = true;
                                            break;
                                        }

                                    } else if (childChild instanceof TextView) {
                                        lastLabelText = ((TextView) childChild).getText().toString();
                                    }
                                }
                            }
                            // After one field is filled, the search for this option stops, so at
                            // most one input receives each value.
                            if (found) {
                                break;
                            }
                        }
                    }
                }
            }
        }

        // These flags only hide views. The special-info text is still sent, and a hidden button
        // can still be clicked by the Send action.
        if (getService().isHideSpecialInstructions()) {
            label.setVisibility(View.GONE);
            specialInfo.setVisibility(View.GONE);
        }

        if (getService().isViewOnly()) {
            requestButton.setVisibility(View.GONE);
        }

        final BrandingProvider brandingProvider = BrandingProvider.getInstance(getActivity());
        final Hotel hotel = Hotel.from(getActivity());
        final PropertyBranding propertyBranding = brandingProvider.getBranding().propertyBranding();
        final int hotelColor = hotel.getColor();
        // The button color is chosen by the property branding, using the hotel color as input.
        int accentColor = propertyBranding.actionButtonColor(hotelColor);

        BrandingHelper.themeActionButton(requestButton, accentColor);
        label.setTextColor(propertyBranding.textColor());
        serviceInfo.setTextColor(propertyBranding.textColor());
        formHeader.setBackgroundColor(propertyBranding.backgroundLightColor());
        divider.setBackgroundColor(propertyBranding.separatorColor());
        BrandingHelper.applyBackground(serviceImageIV, getService().getImageUrl(), propertyBranding);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 11 is handled here; any other code is left to the superclass.
        if (requestCode == 11) {
            if (resultCode == Activity.RESULT_OK) {
                submitRequest(true);
            } else {
                // A cancelled or failed result enables the button again so the guest can retry.
                requestEnabled = true;
            }
        }
    }

    /**
     * Returns the first ticket in repository order whose request has this service name, or null.
     * Tickets without a service request are skipped.
     */
    public Ticket findTicket(final String serviceName) {
        final List<Ticket> tickets = ticketRepository.getMenuAndServiceTickets();
        for (final Ticket ticket : tickets) {
            final GuestServiceRequest serviceRequest = ticket.getGuestServiceRequest();
            if (serviceRequest != null && serviceRequest.getServiceName().equals(serviceName)) {
                return ticket;
            }
        }
        return null;
    }

    @OnClick(R.id.submitBtn)
    void onRequestServiceClick() {
        // Taps are ignored while a submission, a sign-in or a server reply is still pending.
        if (!requestEnabled) {
            return;
        }
        requestEnabled = false;

        if (!validateForm()) {
            requestEnabled = true;
            return;
        }

        // An authorized guest submits with needLogin false. Otherwise requestEnabled stays false
        // until onActivityResult sees the request-code-11 result.
        if (userSession.isGuestAuthorized()) {
            submitRequest(false);
        } else {
            SignInActivity.start(getActivity());
        }
    }

    /**
     * The facility must not be null; only its id is stored.
     */
    private static Bundle createArguments(final Service service, final Facility facility) {
        final Bundle args = new Bundle();
        args.putParcelable(ARG_SERVICE, service);
        args.putLong(ARG_FACILITY_ID, facility.getId());
        return args;
    }

    private boolean validateForm() {
        // The labels of all empty required fields are joined with ", ", for example "Name, Time",
        // into a single dialog message.
        final StringBuilder missingControlNames = new StringBuilder();
        for (final FormFieldValue formField : formControls) {
            if (formField.isRequired() && formField.isEmpty()) {
                if (missingControlNames.length() == 0) {
                    missingControlNames.append(formField.getLabel());
                } else {
                    missingControlNames.append(", ").append(formField.getLabel());
                }
            }
        }

        if (missingControlNames.length() > 0) {
            MessageDialog.newInstance(
                    getString(R.string.place_request_validation_message_fmt, missingControlNames.toString()))
                    .register((BaseActivity) getActivity());
            return false;
        }

        // The facility is looked up again by id. If none is found, or off-hour requests are
        // allowed, the hours check is skipped.
        final Facility facility = Hotel.from(getActivity()).getFacilityById(getFacilityId());
        if (facility != null && facility.isPreventOffHourRequests()) {
            final String startTimeS = facility.getStartTimeS();
            final String endTimeS = facility.getEndTimeS();
            // If this check fails, a dialog shows the opening hours. A missing start or end time
            // is shown as empty text.
            if (!DateTimeUtils.isWithinAvailability("ASAP", Hotel.from(getActivity()).getDateTimeZone(),
                    startTimeS, endTimeS)) {
                MessageDialog.newInstance(getString(R.string.open_from_fmt,
                        startTimeS != null ? DateTimeUtils.formatServerTime(startTimeS) : "",
                        endTimeS != null ? DateTimeUtils.formatServerTime(endTimeS) : ""))
                        .register((BaseActivity) getActivity());
                return false;
            }
        }
        return true;
    }

    /**
     * needLogin is true only after the sign-in result. In that case a successful request leaves
     * the screen open instead of going back.
     */
    private void submitRequest(final Boolean needLogin) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        final ProgressDialogFragment progressDialogFragment = ProgressDialogFragment.newInstance();
        progressDialogFragment.register((BaseActivity) activity);

        final String serviceName = getService().getName();

        // The messages are built now, while the fragment can still reach its resources; the
        // callback uses only the captured activity.
        final String myStayTabTitle = Hotel.from(activity).getMyStayLabelOverride(getResources());
        final String actionMessage = getString(R.string.make_any_request_requested_fmt, serviceName);
        final String actionText = getString(R.string.view_my_stay_fmt, myStayTabTitle);

        // The task receives the formControls list itself together with the current special-info
        // text.
        final PlaceServiceRequestTask task = new PlaceServiceRequestTask(
                getActivity(),
                getFacilityId(),
                getService().getId(),
                getService().getName(),
                specialInfo.getText().toString(),
                formControls) {

            @Override
            protected void onTicketReceived(final ApiResult<Ticket> ticket) {
                super.onTicketReceived(ticket);

                // Whatever the outcome, the progress dialog is removed and a new submission is
                // allowed.
                progressDialogFragment.unregister(activity);
                requestEnabled = true;

                // On success, a snackbar names the service and offers an action that opens the My
                // Stay tab.
                if (ticket.hasData()) {
                    Snackbar.make(activity.findViewById(android.R.id.content), actionMessage, Snackbar.LENGTH_LONG)
                            .setAction(actionText, new View.OnClickListener() {
                                @Override
                                public void onClick(final View v) {
                                    MainActivity.launchWithTab(activity, MainActivity.Tab.MY_STAY_TAB);
                                }
                            })
                            .show();
                    if (!needLogin) {
                        activity.onBackPressed();
                    }
                } else {
                    // The failure text names the service, then shows the server's error message
                    // or, if there is none, the default recovery text.
                    String message = activity.getString(R.string.request_failed_fmt, serviceName) + "\n"
                            + Strings.orDefault(
                            ticket.getErrorMessage(),
                            activity.getString(R.string.network_request_failure_default_recovery_message));
                    Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
                }
            }
        };
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The cast requires the host to be a MainActivity.
     */
    @Override
    protected void onInject() {
        ((MainActivity) getActivity()).getAppComponent().inject(this);
    }

    /**
     * Adds a picked image URI to the carousel control with this field id, then reopens the gallery
     * on its last image. For example, with 3 images the gallery opens at position 2. An unknown
     * id, or a control that is not a carousel, is ignored.
     */
    public void setControlValue(final long id, String uri) {
        final FormFieldValue control = CollectionsKt.firstOrNull(formControls, new Function1<FormFieldValue, Boolean>() {
            @Override
            public Boolean invoke(final FormFieldValue formFieldValue) {
                return formFieldValue.getFieldId() == id;
            }
        });
        if (control != null && control instanceof ImageCarouselControl) {
            final ImageCarouselControl imageControl = (ImageCarouselControl) control;
            imageControl.addImage(uri);
            final List<String> uris = CollectionsKt.map(imageControl.getImages(), new Function1<ImageDto, String>() {
                @Override
                public String invoke(final ImageDto imageDto) {
                    return imageDto.getUri();
                }
            });
            GalleryActivity.startForResult(getActivity(), uris, uris.size() - 1, id);
        }
    }

    /**
     * Removes the given URIs from the matching carousel control. An unknown id, or a control that
     * is not a carousel, is ignored.
     */
    public void setControlImages(final long id, final List<String> uris) {
        final FormFieldValue control = CollectionsKt.firstOrNull(formControls, new Function1<FormFieldValue, Boolean>() {
            @Override
            public Boolean invoke(final FormFieldValue formFieldValue) {
                return formFieldValue.getFieldId() == id;
            }
        });
        if (control != null && control instanceof ImageCarouselControl) {
            final ImageCarouselControl imageControl = (ImageCarouselControl) control;
            imageControl.removeImages(uris);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service;
    }
}

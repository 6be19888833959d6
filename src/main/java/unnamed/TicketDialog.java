/*
 * Message dialog about a ticket whose second button calls a phone number. newInstance picks the
 * title from the type. onCreate looks through the hotel's facilities for one whose name appears in
 * the message and that has a phone number; the last match wins, and with no match the hotel's own
 * number is used.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralvaren.android.common.GuestAnalytics;
import com.ralvaren.android.models.Facility;
import com.ralvaren.android.whitelabel.hope.production.R;

public class TicketDialog extends BaseMessageDialog {


    private String phone;
    private Facility facility;

    public static TicketDialog newInstance(Context context, int type, String message) {
        TicketDialog ticketDialog = new TicketDialog();

        String title;
        // Only 0 and 1 are accepted: 0 gives the update title, 1 the rejected title, and any other
        // value throws.
        switch (type) {
            case 0: {
                title = context.getString(R.string.dialog_ticket_update_title);
                break;
            }
            case 1: {
                title = context.getString(R.string.dialog_ticket_rejected_title);
                break;
            }
            default: {
                throw new IllegalArgumentException("Unexpected TicketType: " + type);
            }
        }

        ticketDialog.setTitleAndMessage(title, message);

        return ticketDialog;
    }

    @Override
    protected void onNegativeClick() {
        // The base method unregisters the dialog first. The call is then logged and a tel: URI is
        // opened with ACTION_VIEW.
        super.onNegativeClick();
        GuestAnalytics.facilityEvents.call(facility);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + phone)));
    }

    @Override
    protected String getNegativeButtonText() {
        return getString(R.string.call);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String newPhone = null;
        Facility newFacility = null;
        // Runs after super.onCreate has set hotel and message. If "Spa" and then "Pool" both
        // appear in the message and both have phones, Pool is chosen.
        for (Facility f : hotel.getFacilities()) {
            if (message != null && (message.contains(f.getName())) && !TextUtils.isEmpty(f.getPhone())) {
                newPhone = f.getPhone();
                newFacility = f;
            }
        }
        phone = newPhone == null ? hotel.getPhone() : newPhone;
        // Null when the hotel's number is used, and that null is what onNegativeClick passes to
        // analytics.
        facility = newFacility;
    }
}

package unnamed;

import android.content.Context;

import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.network.api.CampaignMessage;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Runs after the stay's tickets were stored: refreshes the inbox when the hotel has broadcast
 * messages, then tells the ticket screens (PrimaryFileStore) to reload.
 */
public class SyncTicketsTask extends CampaignMessagesTask {

    public SyncTicketsTask(Context context) {
        super(context);
    }

    @Override
    protected List<CampaignMessage> doInBackground(Void... params) {
        Hotel hotel = HotelRepository.getInstance().getCurrentHotel();
        // No current hotel, or broadcasts switched off, yields null and skips the parent's message
        // load entirely.
        return hotel != null && hotel.isBroadcastMessagesEnabled() ? super.doInBackground(params) : null;
    }

    @Override
    protected void onMessagesLoaded(List<CampaignMessage> messages) {
        // The parent handles the messages first, so the ticket screens are told to reload only
        // afterwards.
        super.onMessagesLoaded(messages);
        EventBus.getDefault().post(new PrimaryFileStore());
    }
}

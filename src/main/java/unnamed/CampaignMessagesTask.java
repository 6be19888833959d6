/*
 * A BaseNetworkTask whose background step fetches the messages through the API and saves them in
 * HotelRepository. onPostExecute then hands the list, or null, to onMessagesLoaded, which
 * subclasses can override.
 */
package unnamed;

import android.content.Context;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.network.BaseNetworkTask;
import com.ralvaren.android.network.api.CampaignMessage;

import java.util.List;

import de.greenrobot.event.EventBus;

import retrofit.RetrofitError;

/**
 * Loads the guest's campaign (inbox) messages into the repository and posts a RefreshEvent; the
 * result is null when loading failed.
 */
public class CampaignMessagesTask extends BaseNetworkTask<Void, Void, List<CampaignMessage>> {

    public CampaignMessagesTask(Context context) {
        super(context, false);
    }

    @Override
    protected List<CampaignMessage> doInBackground(Void... params) {
        super.doInBackground(params);
        try {
            List<CampaignMessage> messages = RalvaRen.getApi().getCampaignMessages();
            HotelRepository.getInstance().saveCampaignMessages(messages);
            return messages;
        } catch (RetrofitError | NullPointerException e) {
            Logger.error(e, "Failed to load campaign messages.");
        }
        return null;
    }

    @Override
    protected void onPostExecute(List<CampaignMessage> messages) {
        super.onPostExecute(messages);
        onMessagesLoaded(messages);
    }

    protected void onMessagesLoaded(List<CampaignMessage> messages) {
        // Posted whether or not loading succeeded, so listeners refresh even after a failure.
        EventBus.getDefault().post(new RefreshEvent());
    }
}

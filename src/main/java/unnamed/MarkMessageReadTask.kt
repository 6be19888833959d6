package unnamed

import android.content.Context
import com.ralvaren.android.RalvaRen
import com.ralvaren.android.network.BaseNetworkTask
import retrofit.RetrofitError
import java.util.Date

/**
 * Marks one message read on the server, then stamps the locally stored copy; returns false on
 * network or null failure.
 */
class MarkMessageReadTask(context: Context, private val messageId: Long) : BaseNetworkTask<Void, Void, Boolean>(context, false) {

    override fun doInBackground(vararg voids: Void): Boolean {
        super.doInBackground(*voids)

        try {
            RalvaRen.getApi().markMessageAsRead(messageId)

            // The local copy is updated only after the server call returns, so a failed request
            // leaves readDate unchanged.
            val campaignMessage = HotelRepository.getInstance().getCampaignMessage(messageId)
            if (campaignMessage != null) {
                // Saves a copy with readDate set to now; a message missing locally is skipped, not
                // created.
                HotelRepository.getInstance().saveCampaignMessage(campaignMessage.copy(readDate = Date()))
            }

            return true
        } catch (exception: RetrofitError) {
            AppLog.error(exception, exception.message)

        } catch (exception: NullPointerException) {
            AppLog.error(exception, exception.message)

        }

        return false
    }
}

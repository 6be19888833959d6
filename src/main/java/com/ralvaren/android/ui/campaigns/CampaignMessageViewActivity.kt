/*
 * Displays one campaign message, looked up by the id carried in its launch intent, and marks it
 * read when it is shown unread. The companion builds the launch intent, and handleIntent copies
 * the id into messageId. onCreate needs storage injected and messageId set before it loads the
 * message from HotelRepository. If no message is found, a toast is shown and the activity
 * finishes. On each resume, an unread message starts MarkMessageReadTask on the thread pool.
 */
package com.ralvaren.android.ui.campaigns

import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.ralvaren.android.RalvaRen
import com.ralvaren.android.ResourceIds
import com.ralvaren.android.activities.BaseActivity
import com.ralvaren.android.common.DateTimeUtils
import com.ralvaren.android.network.api.CampaignMessage
import com.ralvaren.android.whitelabel.hope.production.R

import javax.inject.Inject

import unnamed.ActivityHolder
import unnamed.HotelRepository
import unnamed.MarkMessageReadTask

class CampaignMessageViewActivity : BaseActivity() {
    companion object {

        private const val EXTRA_MESSAGE_ID = "extra:messageId"

        fun start(context: Context?, messageId: Long) {
            // A null context starts nothing.
            context?.startActivity(createIntent(context, messageId))
        }

        @JvmStatic
        fun createIntent(context: Context?, messageId: Long): Intent {
            return Intent(context, CampaignMessageViewActivity::class.java).
                    putExtra(EXTRA_MESSAGE_ID, messageId)
        }
    }

    @Inject
    lateinit var storage: HotelRepository

    /**
     * Stays 0 when the intent lacks the extra, and the lookup then runs with 0.
     */
    private var messageId: Long = 0L

    private var message: CampaignMessage? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_message)

        message = storage.getCampaignMessage(messageId)

        if (message == null) {
            Toast.makeText(this, R.string.error_inbox_no_message, Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // A local non-null copy, so the views below read the message without further null checks.
        val message = this.message!!

        (findViewById(ResourceIds.Id.messageFrom) as TextView).text =
                getString(R.string.inbox_from_fmt, message.from)

        val subject = message.subject
        (findViewById(ResourceIds.Id.messageSubject) as TextView).apply {
            // The subject row is hidden when the subject is null or blank.
            visibility = if (subject == null || subject.isBlank()) View.GONE else View.VISIBLE
            text = message.subject
        }

        (findViewById(ResourceIds.Id.messageDate) as TextView).text =
                DateTimeUtils.formatFullDateTime(this, message.createdDate)
        (findViewById(ResourceIds.Id.messageBody) as TextView).text = message.body
    }

    override fun onResume() {
        super.onResume()
        applyNavBarColor()
    }

    override fun handleIntent(intent: Intent) {
        messageId = intent.getLongExtra(EXTRA_MESSAGE_ID, 0L)
    }

    /**
     * Returns early when the message is missing or already read, because a null message counts as
     * read. Otherwise it starts the read-marking task for messageId on the shared thread pool.
     */
    private fun applyNavBarColor() {
        // Mark message as read right away
        if (message?.isRead ?: true) {
            return
        }

        MarkMessageReadTask(this, messageId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)

    }

    override fun initBeforeCreate() {
        // Builds the injector around an ActivityHolder for this activity, which fills in storage.
        RalvaRen.get().appComponent().messageViewInjector(ActivityHolder(this)).inject(this)
    }

}

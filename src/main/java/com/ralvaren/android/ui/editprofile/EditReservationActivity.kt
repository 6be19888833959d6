/*
 * Hosts the reservation edit form: on creation it gets its presenter from the app's injection
 * component and asks it to build the form fields. Failures and validation messages from the
 * presenter appear as snackbars over the content layout. Callers start it from a fragment and wait
 * for its result.
 */
package com.ralvaren.android.ui.editprofile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.widget.LinearLayout
import com.ralvaren.android.RalvaRen
import com.ralvaren.android.ResourceIds
import com.ralvaren.android.ui.forms.BaseFormActivity
import com.ralvaren.android.whitelabel.hope.production.R
import javax.inject.Inject
import unnamed.ActivityHolder
import unnamed.Strings

class EditReservationActivity : BaseFormActivity<ReservationEditPresenter>() {

    @Inject
    override lateinit var presenter: ReservationEditPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.buildFields()
    }

    /**
     * Fills the lateinit presenter, so buildFields in onCreate depends on this injection; reading
     * the presenter before it runs would throw.
     */
    override fun initBeforeCreate() {
        RalvaRen
            .get()
            .appComponent()
            .editReservationComponent(ActivityHolder(this))
            .inject(this)
    }

    /**
     * The title argument is unused: the fixed update-failed line comes first, and the message, or
     * the default recovery text chosen through Strings.orDefault, goes on the next line.
     */
    override fun showDialog(title: String, message: String?) {
        val finalMessage = "${getString(R.string.reservation_update_failed)}\n" +
            Strings.orDefault(message, getString(R.string.network_request_failure_default_recovery_message))
        Snackbar
            .make(findViewById<LinearLayout>(ResourceIds.Id.content), finalMessage, Snackbar.LENGTH_LONG)
            .show()
    }

    /**
     * LENGTH_INDEFINITE keeps the validation hint on screen until it is dismissed or replaced by
     * another snackbar.
     */
    override fun showError(validationMessage: String) {
        Snackbar
            .make(
                findViewById<LinearLayout>(ResourceIds.Id.content),
                getString(R.string.edit_reservation_validation_message_fmt, validationMessage),
                Snackbar.LENGTH_INDEFINITE
            )
            .show()
    }

    companion object {

        fun launch(fragment: Fragment) {
            // Request code 100 is the code the launching fragment sees in its onActivityResult.
            fragment.startActivityForResult(createIntent(fragment.context), 100)
        }

        private fun createIntent(context: Context?) = Intent(context, EditReservationActivity::class.java)
    }
}

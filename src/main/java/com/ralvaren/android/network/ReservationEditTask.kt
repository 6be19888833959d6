/*
 * Sends an edited reservation to the server in the background and, on success, passes the server's
 * returned copy to the reservation UI helper along with the current activity. HTTP 406 responses
 * supply an error message from their first error. Other failures return an empty result, and
 * onResult then stops early.
 */
package com.ralvaren.android.network

import android.content.Context

import com.ralvaren.android.RalvaRen
import com.ralvaren.android.models.Reservation
import com.ralvaren.android.network.api.ErrorResponse

import retrofit.RetrofitError

import unnamed.ReservationUiHelper
import timber.log.Timber

open class ReservationEditTask(context: Context, private val reservation: Reservation) 
    : BaseNetworkTask<Void, Void?, ApiResult<Reservation>>(context, true) {

    public override fun doInBackground(vararg objects: Void): ApiResult<Reservation> {
        super.doInBackground(*objects)
        try {
            // The reservation the server returns, not the local one, becomes the result data.
            val savedReservation = RalvaRen.getAliceApi().editReservation(reservation.id, reservation)
            return ApiResult<Reservation>(savedReservation)
        } catch (e: RetrofitError) {
            var errorMessage: String? = null

            //this is actually an error
            if (e.kind == RetrofitError.Kind.HTTP) {
                val r = e.response
                Timber.w(e, "Unsuccessful HTTP request with code %d : %s", r.status, r.reason)
                // Only a 406 body is parsed for a message. Other HTTP codes give a null message.
                if (r.status == 406) {
                    val response = ErrorResponse.fromRetrofitError(e)
                    if (response != null && response.hasErrors()) {
                        errorMessage = response.firstError.message
                    }
                }
            } else {
                Timber.w(e, "Failed to execute HTTP request")
            }

            return ApiResult(errorMessage = errorMessage)
        } catch (e: NullPointerException) {
            Timber.w(e, e.message)
            return ApiResult(errorMessage = "Failed to execute HTTP request")
        }

    }

    override fun onPostExecute(result: ApiResult<Reservation>) = onResult(result)

    open fun onResult(result: ApiResult<Reservation>) {
        super.onPostExecute(result)
        // hasData was set from data != null at construction, so data is non-null past this check.
        if (!result.hasData) {
            return
        }

        //updating UI
        val frame = RalvaRen.get().currentActivity
        ReservationUiHelper.onReservationSaved(frame, result.data!!)
    }
}

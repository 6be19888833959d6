/*
 * Places a menu order and fetches the resulting ticket. The request is built in the constructor
 * from the facility, order items, instructions and extra items; placeOrder sends it off the UI
 * thread and wraps either the ticket or an error message in an ApiResult. On success
 * onTicketReceived saves the ticket and deletes the ordered menu from the local database.
 */
package com.ralvaren.android.network;

import android.content.Context;

import com.ralvaren.android.AliceApi;
import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.data.FacilityDb;
import com.ralvaren.android.data.MenuDao;
import com.ralvaren.android.form.FormFieldValue;
import com.ralvaren.android.models.Ticket;
import com.ralvaren.android.network.api.ErrorResponse;
import com.ralvaren.android.network.api.PlaceOrderRequest;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

import unnamed.AppLog;
import unnamed.HotelRepository;

public class PlaceOrderTask extends BaseNetworkTask {
    private PlaceOrderRequest orderRequest;

    public PlaceOrderTask(Context context, FacilityDb facility, FormFieldValue orderItems,
            String instructions, ArrayList<FormFieldValue> additionalItems) {
        super(context, true);
        // Built on the calling thread before execution, so the request content is fixed at
        // construction.
        orderRequest = PlaceOrderRequest.from(facility, orderItems, instructions, additionalItems);
    }

    protected void onTicketReceived(ApiResult<Ticket> result) {
        // Removes the progress dialog before the result is handled.
        super.onPostExecute(result);
        if (result.hasData()) {
            HotelRepository.getInstance().saveTicket(result.getData());

            // The ordered menu is deleted locally by its id only after the ticket is saved; the
            // DAO is opened and closed around that single delete.
            MenuDao menuDao = new MenuDao(activity);
            menuDao.open();
            menuDao.deleteMenu(orderRequest.getGuestMenuOrder().getMenu().getId());
            menuDao.close();
        }
    }

    protected ApiResult<Ticket> placeOrder(Void... params) {
        super.doInBackground(params);
        try {
            AliceApi api = RalvaRen.getApi();
            // Two calls in sequence: placing the order yields only an id, which is then used to
            // fetch the full ticket.
            long id = api.placeMenuOrder(orderRequest).getId();
            return new ApiResult<>(api.fetchTicket(id));
        } catch (RetrofitError e) {
            String errorMsg = null;
            if (e.getKind() == RetrofitError.Kind.HTTP) {
                Response response = e.getResponse();
                AppLog.error(e, "Unsuccessful HTTP request with code %d : %s",
                        response.getStatus(), response.getReason());
                // Only a 406 response gives a message for the user, taken from the first parsed
                // error; any other status or a non-HTTP failure gives an ApiResult with a null
                // message.
                if (response.getStatus() == 406) {
                    ErrorResponse errorResponse = ErrorResponse.fromRetrofitError(e);
                    if (errorResponse != null && errorResponse.hasErrors()) {
                        errorMsg = errorResponse.getFirstError().getMessage();
                    }
                }
            } else {
                AppLog.error(e, "Failed to execute HTTP request");
            }
            return new ApiResult<>(null, errorMsg);
        } catch (NullPointerException e) {
            AppLog.error(e, e.getMessage());
            // Null errors get a fixed message instead of null.
            return new ApiResult<>(null, "Failed to execute HTTP request");
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return placeOrder();
    }

    @Override
    protected void onPostExecute(Object result) {
        onTicketReceived((ApiResult<Ticket>) result);
    }
}

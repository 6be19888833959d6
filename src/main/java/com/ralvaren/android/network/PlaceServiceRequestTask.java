/*
 * Submits a service request built from form field values and fetches the resulting ticket. The
 * constructor turns each FormFieldValue into an images DTO or a simple DTO and looks up the
 * facility. placeServiceRequest, off the UI thread, uploads cached images, converts every DTO into
 * an IdValueEntity, posts the request and fetches the ticket by the returned id. On success the
 * ticket is saved and an analytics event is logged with the facility, guest and note.
 */
package com.ralvaren.android.network;

import android.content.Context;

import com.ralvaren.android.AliceApi;
import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.common.GuestAnalytics;
import com.ralvaren.android.form.FormFieldValue;
import com.ralvaren.android.models.Facility;
import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.models.Image;
import com.ralvaren.android.models.Ticket;
import com.ralvaren.android.models.forms.FieldValueDto;
import com.ralvaren.android.models.forms.ImageDto;
import com.ralvaren.android.models.forms.ImagesValueDto;
import com.ralvaren.android.models.forms.SimpleValueDto;
import com.ralvaren.android.network.api.ErrorResponse;
import com.ralvaren.android.network.api.PostServiceRequest;
import com.ralvaren.android.network.api.pojo.IdValueEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

import unnamed.AppLog;
import unnamed.HotelRepository;
import unnamed.ImageLoaderHolder;
import unnamed.JpegTypedFile;
import unnamed.ListUtils;
import kotlin.jvm.functions.Function1;

public class PlaceServiceRequestTask extends BaseNetworkTask {
    /**
     * Facility and note are used only for the analytics event; neither is part of the request sent
     * to the server.
     */
    private Facility facility;
    private long guestId;
    private String note;
    private String serviceName;
    private List<FieldValueDto> fieldValues;

    public PlaceServiceRequestTask(Context context, long facilityId, long guestId, String note,
            String serviceName, List<FormFieldValue> fieldValues) {
        super(context, true);
        this.guestId = guestId;
        this.serviceName = serviceName;
        this.note = note;

        // Resolved once at construction from the hotel data reached through the context.
        this.facility = Hotel.from(context).getFacilityById(facilityId);

        this.fieldValues = new ArrayList<>();

        for (FormFieldValue field : fieldValues) {
            List<ImageDto> images = field.getImages();
            // Any non-null image list, even an empty one, makes an images DTO; only a null list
            // falls back to the field's plain value.
            FieldValueDto dto = images != null
                    ? new ImagesValueDto(field.getFieldId(), images)
                    : new SimpleValueDto(field.getFieldId(), field.getValue());

            this.fieldValues.add(dto);
        }
    }

    protected ApiResult<Ticket> placeServiceRequest(Void... params) {
        super.doInBackground(params);
        try {
            AliceApi api = RalvaRen.getApi();

            // Sized to the DTO count because each DTO adds exactly one entry, keeping the form's
            // field order.
            List<IdValueEntity> values = new ArrayList<>(fieldValues.size());

            for (FieldValueDto dto : fieldValues) {
                IdValueEntity v = null;
                if (dto instanceof SimpleValueDto) {
                    v = new IdValueEntity(dto.getFieldId(), ((SimpleValueDto) dto).getValue());
                }

                if (dto instanceof ImagesValueDto) {
                    // Images are uploaded one at a time on this background thread, each a separate
                    // blocking request; a RetrofitError from any upload sends the whole call into
                    // the error path below.
                    List<Image> uploadedImages = ListUtils.transform(((ImagesValueDto) dto).getImages(),
                            new Function1<ImageDto, Image>() {
                                @Override
                                public Image invoke(ImageDto value) {
                                    // Only images present in the image loader's disk cache can be
                                    // uploaded; the file is looked up by the image URI.
                                    File file = ImageLoaderHolder.getImageLoader().getDiskCache().get(value.getUri());

                                    if (file == null) {
                                        // An image missing from the disk cache maps to null
                                        // instead of failing the request.
                                        return null;
                                    }

                                    return api.uploadImage(new JpegTypedFile(file));
                                }
                            });
                    v = new IdValueEntity(dto.getFieldId(), ListUtils.toList(uploadedImages));
                }
                values.add(v);
            }

            PostServiceRequest req = PostServiceRequest.from(serviceName, this.guestId, values);

            // The service request call returns only an id, so a second call fetches the full
            // ticket.
            long id = api.placeServiceRequest(req).getId();
            return new ApiResult<>(api.fetchTicket(id));
        } catch (RetrofitError e) {
            String errorMsg = null;
            if (e.getKind() == RetrofitError.Kind.HTTP) {
                Response response = e.getResponse();
                AppLog.error(e, "Unsuccessful HTTP request with code %d : %s",
                        response.getStatus(), response.getReason());
                // As with order placement, only a 406 yields a user message, from the first server
                // error; other HTTP codes and transport failures give a null message.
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
            return new ApiResult<>(null, "Failed to execute HTTP request");
        }
    }

    protected void onTicketReceived(ApiResult<Ticket> result) {
        // Removes the progress dialog first; a result without data stops here, so nothing is saved
        // and no analytics event is logged.
        super.onPostExecute(result);
        if (!result.hasData()) {
            return;
        }
        HotelRepository.getInstance().saveTicket(result.getData());
        GuestAnalytics.FacilityEvents.serviceRequest(facility, guestId, note);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return placeServiceRequest();
    }

    @Override
    protected void onPostExecute(Object result) {
        onTicketReceived((ApiResult<Ticket>) result);
    }
}

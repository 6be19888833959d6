/*
 * Declares the hotel backend's HTTP endpoints as Retrofit annotations on one interface. Each
 * method's annotations fix the verb, path and how arguments travel: query string, path segment,
 * form fields, multipart part or serialized body. The return type is the response body parsed into
 * that model. Methods returning retrofit.client.Response hand back the raw response instead, for
 * callers that need only status or headers. Endpoints cover guest sessions, campaign messages,
 * chat, tickets, reservations and branding.
 */
package com.ralvaren.android;

import com.ralvaren.android.models.Conversation;
import com.ralvaren.android.models.GuestViewHistory;
import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.models.Image;
import com.ralvaren.android.models.Reservation;
import com.ralvaren.android.models.Ticket;
import com.ralvaren.android.models.WsNotification;
import com.ralvaren.android.network.RequestAccessTask;
import com.ralvaren.android.network.api.AddMessageRequest;
import com.ralvaren.android.network.api.AppAuthByHotelRequest;
import com.ralvaren.android.network.api.CampaignMessage;
import com.ralvaren.android.network.api.CheckReservationRequest;
import com.ralvaren.android.network.api.CheckReservationResponse;
import com.ralvaren.android.network.api.CheckinInfoInputRequest;
import com.ralvaren.android.network.api.CheckoutRequest;
import com.ralvaren.android.network.api.ConfirmationRequest;
import com.ralvaren.android.network.api.EditInventoryItemRequest;
import com.ralvaren.android.network.api.GetConversationRequest;
import com.ralvaren.android.network.api.GetWsConfigRequest;
import com.ralvaren.android.network.api.GuestAuthResponse;
import com.ralvaren.android.network.api.PlaceOrderRequest;
import com.ralvaren.android.network.api.PostServiceRequest;
import com.ralvaren.android.network.api.ServerStatus;
import com.ralvaren.android.network.api.SupportedLanguagesResponse;
import com.ralvaren.android.network.api.UnreadMessagesCountResponse;
import com.ralvaren.android.network.api.WsConfig;
import com.ralvaren.android.network.api.pojo.IdEntity;
import com.ralvaren.android.theme.Branding;

import java.util.List;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

/**
 * Retrofit interface whose methods are all synchronous, so calls block and must run off the main
 * thread. Paths are relative to the base URL passed to apiFactory.createApi in RalvaRen.getApi.
 */
public interface AliceApi {

    @GET("/guestView/reservation")
    Reservation getReservation();

    /**
     * A GET with no parameters; the caller gets the raw Response rather than a parsed model.
     */
    @GET("/logout/checkout")
    Response leaveHotel();

    /**
     * Sent form-encoded with j_username and j_password fields; enterHotel posts to the same path
     * with a body instead.
     */
    @FormUrlEncoded
    @POST("/app_auth")
    Response partnerLogin(@Field("j_username") String email, @Field("j_password") String password);

    @FormUrlEncoded
    @POST("/login/requestAccess")
    RequestAccessTask.Result requestAccess(@Field("propertyId") long hotelId, @Field("phone") String phone, @Field("email") String email);

    /**
     * Both query values are boxed Long; Retrofit leaves out a query parameter whose value is null,
     * so either may be omitted. The X-Requested-With header is added on every call.
     */
    @GET("/default/status")
    @Headers("X-Requested-With: XMLHttpRequest")
    ServerStatus updateServerStatus(@Query("property") Long hotelId, @Query("property_group") Long groupId);

    @POST("/guestView/checkinInfoInput")
    GuestAuthResponse authGuest(@Body CheckinInfoInputRequest request);

    /**
     * deliveryMethod=Push is fixed in the path, so every call sends it; getUnreadMessagesCount
     * does the same.
     */
    @GET("/guestView/getCampaignMessages?deliveryMethod=Push")
    List<CampaignMessage> getCampaignMessages();

    @POST("/campaign/confirmInAppDelivery")
    Response sendConfirmation(@Body ConfirmationRequest confirmation);

    /**
     * A POST with no body; the id travels as a query parameter, as uuid and locale do in the two
     * methods below.
     */
    @POST("/guestView/markCampaignMessageAsRead")
    Response markMessageAsRead(@Query("id")long messageId);

    @POST("/guestView/checkinByUuid")
    GuestAuthResponse authWithUuid(@Query("uuid")String uuid);

    @POST("/guestView/checkout")
    Response logout(@Body CheckoutRequest request);

    @POST("/guestView/changeLocale")
    Response changeLocale(@Query("locale")String locale);

    @GET("/conversation/getAllForReservation")
    List<Conversation> getAllConversations();

    /**
     * Parsed into an array rather than a List; lastId is sent on every call.
     */
    @GET("/chat/getStatusMessages")
    WsNotification[] getNotifications(@Query("lastId") long lastId);

    @POST("/chat/sessionKey")
    WsConfig getWsConfig(@Body GetWsConfigRequest request);

    @POST("/api/ticket/getCommentsConversation")
    Conversation getConversation(@Body GetConversationRequest query);

    /**
     * conversationId fills the {conversationId} path segment, and the message is serialized as the
     * body.
     */
    @POST("/api/conversation/addMessage/{conversationId}")
    Response addMessage(@Path("conversationId") long conversationId, @Body AddMessageRequest message);

    @GET("/api/hotel/fullJson")
    Hotel getFullJson();

    /**
     * A multipart request whose only part, named image, carries the file.
     */
    @Multipart
    @POST("/attachment/uploadPhoto")
    Image uploadImage(@Part("image") TypedFile image);

    /**
     * placeServiceRequest, placeMenuOrder and placeInventoryItem all POST to /api/ticket and
     * differ only in body type; editInventoryItem uses PUT on the same path.
     */
    @POST("/api/ticket")
    IdEntity placeServiceRequest(@Body PostServiceRequest request);

    @POST("/api/ticket")
    IdEntity placeMenuOrder(@Body PlaceOrderRequest request);

    @GET("/controlsData/get/supported_languages")
    SupportedLanguagesResponse getSupportedLanguages();

    @GET("/guestView/unreadMessages?deliveryMethod=Push")
    UnreadMessagesCountResponse getUnreadMessagesCount();

    @POST("/api/guestView/checkinByAccessToken")
    GuestAuthResponse getUuidByAccessToken(@Query("access_token") String accessToken);

    /**
     * Varargs: each entry is sent as its own ticketTypes query parameter, for example
     * ticketTypes=a&ticketTypes=b.
     */
    @GET("/guestView/history")
    GuestViewHistory getGuestViewHistory(@Query("ticketTypes") String... ticketTypes);

    @GET("/guestView/ticket")
    Ticket fetchTicket(@Query("id") long ticketId);

    /**
     * id fills the path segment while the reservation goes as the body; the response is parsed as
     * a Reservation.
     */
    @PUT("/api/reservation/{id}")
    Reservation editReservation(@Path("id") long id, @Body Reservation reservation);

    @POST("/api/ticket")
    IdEntity placeInventoryItem(@Body EditInventoryItemRequest request);

    @PUT("/api/ticket")
    IdEntity editInventoryItem(@Body EditInventoryItemRequest request);

    /**
     * The same endpoint serves getBrandingForGroup; one sends propertyId, the other groupId.
     */
    @GET("/whiteLabelBranding/branding")
    Branding getBrandingForProperty(@Query("propertyId")  Long propertyId);

    @GET("/whiteLabelBranding/branding")
    Branding getBrandingForGroup(@Query("groupId") Long groupId);

    @POST("/guestView/isRoomBusy")
    CheckReservationResponse checkReservation(@Body CheckReservationRequest request);

    /**
     * Same path as partnerLogin, but it sends a serialized body instead of form fields.
     */
    @POST("/app_auth")
    Response enterHotel(@Body AppAuthByHotelRequest request);
}

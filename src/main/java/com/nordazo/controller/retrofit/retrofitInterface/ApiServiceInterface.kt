/*
 * Retrofit declaration of every endpoint the service classes call. Every call except
 * getVipPartnersApi answers with the CommonResponse envelope, which enqueueResponse unwraps. Paths
 * and parameter names come from ApiConstant and ApiParameters, so a renamed server field is
 * changed there. Each POST is form-encoded and carries a single field.
 */
package com.nordazo.controller.retrofit.retrofitInterface

import com.nordazo.controller.retrofit.parametersConstants.ApiConstant
import com.nordazo.controller.retrofit.parametersConstants.ApiParameters
import com.nordazo.controller.retrofit.retrofitModel.CommonResponse
import com.nordazo.controller.retrofit.retrofitModel.events.eventDetail.EventDetail
import com.nordazo.controller.retrofit.retrofitModel.login.User
import com.nordazo.controller.retrofit.retrofitModel.otherUserProfile.Data
import com.nordazo.controller.retrofit.retrofitModel.vipCategories.VipCategory
import com.nordazo.controller.retrofit.retrofitModel.vipPartnerNewResponse.VipPartnerNewResponse
import com.nordazo.model.chatModel.ChatModel
import com.nordazo.model.homeModel.alphaLinkModel.AlphaLinkModel
import com.nordazo.model.homeModel.donationPaymentModel.PaymentModel
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The chapter host's calls take the "Bearer <token>" Authorization header; the owner host's
 * (configuration, VIP categories and partners, alpha links) take none.
 */
interface ApiServiceInterface {
    /**
     * Answer data is the signed-in User, including role permissions and links.
     */
    @GET(ApiConstant.HOME_API)
    fun getHomeApi(@Header(ApiParameters.AUTHORIZATION_TOKEN) token: String): Call<CommonResponse<User>>

    /**
     * id is the other member's id; the answer data is a single Data profile.
     */
    @GET(ApiConstant.OTHER_USER_PROFILE)
    fun getOtherUserProfile(
        @Header(ApiParameters.AUTHORIZATION_TOKEN) token: String,
        @Query(ApiParameters.ID) id: String
    ): Call<CommonResponse<Data>>

    /**
     * Chapter-host map, sent with the bearer header; getOwnerConfiguration fetches the owner
     * host's map without one.
     */
    @GET(ApiConstant.GET_CONFIGURATION)
    fun getConfiguration(@Header(ApiParameters.AUTHORIZATION_TOKEN) token: String): Call<CommonResponse<Map<String, String>>>

    @GET(ApiConstant.GET_OWNER_CONFIGURATION)
    fun getOwnerConfiguration(): Call<CommonResponse<Map<String, String>>>

    /**
     * Answer data is typed Any because the caller only checks the status.
     */
    @FormUrlEncoded
    @POST(ApiConstant.NOTIFICATION)
    fun getNotification(
        @Header(ApiParameters.AUTHORIZATION_TOKEN) token: String,
        @Field(ApiParameters.TYPE) type: String
    ): Call<CommonResponse<Any>>

    /**
     * As with the notification call, the answer data is ignored.
     */
    @FormUrlEncoded
    @POST(ApiConstant.LOGOUT_API)
    fun logout(
        @Header(ApiParameters.AUTHORIZATION_TOKEN) token: String,
        @Field(ApiParameters.DEVICE_TOKEN) deviceToken: String
    ): Call<CommonResponse<Any>>

    @GET(ApiConstant.RECENT_CHAT_LIST)
    fun getRecentChatList(
        @Header(ApiParameters.AUTHORIZATION_TOKEN) token: String,
        @Query(ApiParameters.LIMIT) limit: Int,
        @Query(ApiParameters.PAGE) page: Int
    ): Call<CommonResponse<ArrayList<ChatModel>>>

    @GET(ApiConstant.EVENTS)
    fun getEvents(
        @Header(ApiParameters.AUTHORIZATION_TOKEN) token: String,
        @Query(ApiParameters.ORDER_BY) orderBy: String
    ): Call<CommonResponse<ArrayList<EventDetail>>>

    /**
     * Uses the same EventDetail model as the items of the events list, here for one event by id.
     */
    @GET(ApiConstant.EVENT_DETAIL)
    fun getEventDetail(
        @Header(ApiParameters.AUTHORIZATION_TOKEN) token: String,
        @Query(ApiParameters.EVENT_ID) eventId: String
    ): Call<CommonResponse<EventDetail>>

    /**
     * The attendee list reuses the member profile model Data.
     */
    @GET(ApiConstant.EVENT_ATTENDIES)
    fun getEventAttendies(
        @Header(ApiParameters.AUTHORIZATION_TOKEN) token: String,
        @Query(ApiParameters.EVENT_ID) eventId: String
    ): Call<CommonResponse<ArrayList<Data>>>

    @FormUrlEncoded
    @POST(ApiConstant.EVENT_ATTEND)
    fun attendEvent(
        @Header(ApiParameters.AUTHORIZATION_TOKEN) token: String,
        @Field(ApiParameters.EVENT_ID) eventId: String
    ): Call<CommonResponse<Any>>

    /**
     * userId is the text of a scanned member code.
     */
    @FormUrlEncoded
    @POST(ApiConstant.IS_EVENT_ATTENDED)
    fun isEventAttended(
        @Header(ApiParameters.AUTHORIZATION_TOKEN) token: String,
        @Field(ApiParameters.USER_ID) userId: String
    ): Call<CommonResponse<Data>>

    @GET(ApiConstant.DONATION_API_NEW)
    fun getDonationLinks(@Header(ApiParameters.AUTHORIZATION_TOKEN) token: String): Call<CommonResponse<ArrayList<PaymentModel>>>

    @GET(ApiConstant.CATEGORIES_API)
    fun getVipCategories(): Call<CommonResponse<ArrayList<VipCategory>>>

    /**
     * Returns VipPartnerNewResponse directly rather than the envelope, so enqueueResponse cannot
     * be used on it. The query parameters are sent in the order category id, page, limit.
     */
    @GET(ApiConstant.VIP_PARTNER_ID)
    fun getVipPartnersApi(
        @Query(ApiParameters.VIP_CATEGORY_ID) id: Int,
        @Query(ApiParameters.PAGE) page: Int,
        @Query(ApiParameters.LIMIT) limit: Int
    ): Call<VipPartnerNewResponse>

    @GET(ApiConstant.ALPHA_LINKS_API)
    fun getAlphaLinks(): Call<CommonResponse<ArrayList<AlphaLinkModel>>>
}

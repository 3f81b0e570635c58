/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each suspend method becomes one
 * request whose path, query string, form body or multipart body comes from its annotations. The
 * reply is decoded by the configured converter into the declared domain model. Methods without a
 * return type signal success only by returning normally. For every method except getNotifications,
 * a non-2xx status surfaces as a thrown HttpException; getNotifications returns Response, so the
 * caller inspects the status itself. Paging endpoints take nullable cursor arguments, and a null
 * query or field is left out of the request entirely.
 */
package com.android.senses.data.remote.api

import com.android.senses.domain.models.auth.EmailCheckResult
import com.android.senses.domain.models.auth.StatusResult
import com.android.senses.domain.models.editor.UploadFileResponse
import com.android.senses.domain.models.editor.UploadLivePhotoResponse
import com.android.senses.domain.models.events.Event
import com.android.senses.domain.models.events.EventsResponse
import com.android.senses.domain.models.feed.Comment
import com.android.senses.domain.models.feed.Feed
import com.android.senses.domain.models.feed.Senses
import com.android.senses.domain.models.feed.SensesListObject
import com.android.senses.domain.models.search.Tag
import com.android.senses.domain.models.settings.Session
import com.android.senses.domain.models.subscriptions.SubscriptUser
import com.android.senses.domain.models.userdata.content.UserSense
import com.android.senses.domain.models.userdata.info.UserData

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Paths without a leading slash resolve relative to the base URL, while those starting with "/"
 * resolve from the host root. Several POST calls put their arguments in the query string instead
 * of a body. authResult mixes both: email and device details go in the URL, while only the
 * password is a form field.
 */
interface MainApi {
    //1 Регистрация
    @POST("api/v1/registration/check-email")
    suspend fun checkEmail(
        @Query("email") email: String
    ): EmailCheckResult

    /**
     * Each element of categoryIDs becomes its own form field, so ["1","4"] is sent as
     * categoryIDs=1&categoryIDs=4. deviceType is sent as an integer.
     */
    @FormUrlEncoded
    @POST("api/v1/registration/fast-registration")
    suspend fun fastRegistration(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("name") name: String,
        @Field("categoryIDs") categoryIDs: List<String>,
        @Field("region") region: String,
        @Field("deviceID") deviceID: String,
        @Field("deviceName") deviceName: String,
        @Field("deviceModel") deviceModel: String,
        @Field("version") version: String,
        @Field("deviceType") deviceType: Int
    ): StatusResult

    //2 Авторизация
    @FormUrlEncoded
    @POST("api/v1/auth")
    suspend fun authResult(
        @Query("email") email: String,
        @Field("password") password: String,
        @Query("deviceID") deviceID: String,
        @Query("deviceName") deviceName: String,
        @Query("deviceModel") deviceModel: String,
        @Query("deviceType") deviceType: Int,
    ): StatusResult

    //3 Настройки
    @FormUrlEncoded
    @POST("api/v1/settings")
    suspend fun changeSettings(
        @Field("name") name: String,
        @Field("bodyType") bodyType: String,
        @Field("height") height: String,
        @Field("gender") gender: String,
        @Field("size") size: String,
        @Field("telegram") telegram: String,
        @Field("aboutInfo") aboutInfo: String
    )

    /**
     * The username travels in the query string, so this POST carries no body.
     */
    @POST("api/v1/change-username")
    suspend fun changeUsername(
        @Query("username") username: String
    ): StatusResult

    /**
     * The part has no name in its annotation, so the caller must build it with its form name and
     * file name, for example via MultipartBody.Part.createFormData.
     */
    @Multipart
    @POST("api/v1/change-avatar")
    suspend fun changeAvatar(
        @Part image: MultipartBody.Part
    ): StatusResult

    /**
     * The reason is sent as a query parameter. Nothing is read from the reply, so success means
     * only that no exception was thrown.
     */
    @POST("api/v1/user/delete-account")
    suspend fun deleteAccount(
        @Query("reason") reason: String
    )

    /**
     * This path has no api/v1 prefix, so it resolves directly under the base URL.
     */
    @POST("logout")
    suspend fun logout()

    /**
     * Both passwords travel in the form body rather than in the URL.
     */
    @FormUrlEncoded
    @POST("api/v1/change-password")
    suspend fun changePasswordURL(
        @Field("oldPassword") oldPassword: String,
        @Field("newPassword") newPassword: String,
    ): StatusResult

    /**
     * Closes the session for the given deviceID, the same kind of identifier that fastRegistration
     * and authResult send.
     */
    @POST("api/v1/sessions/close")
    suspend fun closeSession(
        @Query("deviceID") deviceID: String
    )

    /**
     * Both this call and updateSessions return a Session list with no parameters; they differ only
     * in path.
     */
    @GET("api/v1/sessions/get-active")
    suspend fun getActiveSessions(): List<Session>

    @GET("api/v1/sessions/update-data")
    suspend fun updateSessions(): List<Session>

    //4 Добавление видео
    @Multipart
    @POST("api/v1/senses/upload-image")
    suspend fun uploadImageURL(
        @Part image: MultipartBody.Part,
    ): UploadFileResponse

    /**
     * Sends two file parts in one request, in parameter order, and each part must already carry
     * its own form name.
     */
    @Multipart
    @POST("api/v1/senses/upload-live-photo")
    suspend fun uploadLivePhoto(
        @Part livePhoto: MultipartBody.Part,
        @Part photo: MultipartBody.Part
    ): UploadLivePhotoResponse

    /**
     * Returns the raw ResponseBody without conversion, so the caller must decode it and close it.
     */
    @Multipart
    @POST("api/v1/look/upload-image")
    suspend fun addImage(
        @Part image: MultipartBody.Part
    ): ResponseBody

    /**
     * Tag lookup is a POST with the search term in the query string and no body.
     */
    @POST("api/v1/tags/search")
    suspend fun searchTagURL(
        @Query("search") search: String
    ): List<Tag>

    /**
     * The sense is sent as a single string field named data, so the caller must encode it into
     * that string beforehand.
     */
    @FormUrlEncoded
    @POST("api/v1/senses/add")
    suspend fun addSense(
        @Field("data") data: String
    ): UploadFileResponse

    //5 Работа с пользователем
    @POST("api/v1/user/search")
    suspend fun searchUserURL(
        @Query("userSearch") userSearch: String
    ): List<SubscriptUser>

    /**
     * Takes the same userSearch parameter as searchUserURL and returns the same SubscriptUser
     * list, differing only in path.
     */
    @POST("api/v1/user/search-sort-by-followers")
    suspend fun hitsUsers(
        @Query("userSearch") userSearch: String
    ): List<SubscriptUser>

    /**
     * Sends the target's numeric id in the query string and reads no reply.
     */
    @POST("api/v1/user/follow")
    suspend fun followUserURL(
        @Query("userID") userID: Int
    )

    /**
     * Mirrors followUserURL on the unfollow path, with the same parameter.
     */
    @POST("api/v1/user/unfollow")
    suspend fun unfollowUserURL(
        @Query("userID") userID: Int
    )

    /**
     * Looks a user up by username; getUserById below returns the same UserData shape keyed by
     * numeric id.
     */
    @GET("api/v1/user/get-data-by-username")
    suspend fun getUserByUsername(
        @Query("username") username: String,
    ): UserData

    @GET("api/v1/user/get-data")
    suspend fun getUserById(
        @Query("userID") userID: Int,
    ): UserData

    /**
     * fromID must always be passed but may be null, in which case the parameter is omitted from
     * the URL.
     */
    @GET("api/v1/user/get-sense-bookmarks")
    suspend fun getSenseBookmarks(
        @Query("fromID") fromID: Int?,
    ): List<Senses>

    /**
     * The result has the UserData shape, which mapUserToDBFormat can turn into a UserTableEntity.
     */
    @GET("api/v1/user/get-my-data")
    suspend fun getUserUrl(): UserData

    /**
     * Unlike most endpoints here, the query keys are snake_case. subscription_id defaults to null
     * and is then left out of the URL.
     */
    @POST("api/v1/user/get-following")
    suspend fun getFollowings(
        @Query("user_id") id: Int,
        @Query("subscription_id") subscription_id: Int? = null
    ): List<SubscriptUser>

    /**
     * Takes the same parameters as getFollowings; for example, getFollowers(5) sends only
     * user_id=5.
     */
    @POST("api/v1/user/get-followers")
    suspend fun getFollowers(
        @Query("user_id") id: Int,
        @Query("subscription_id") subscription_id: Int? = null
    ): List<SubscriptUser>

    /**
     * getUserSenses and getUserSensesOnly call the same URL with the same parameters; only the
     * type the converter decodes into differs, UserSense versus Senses.
     */
    @GET("api/v1/user/get-senses")
    suspend fun getUserSenses(
        @Query("id") id: Int,
        @Query("fromID") fromID: Int? = null,
    ): List<UserSense>

    /**
     * Issues the same request as getUserSenses but decodes the reply into Senses.
     */
    @GET("api/v1/user/get-senses")
    suspend fun getUserSensesOnly(
        @Query("id") id: Int,
        @Query("fromID") fromID: Int? = null,
    ): List<Senses>

    //6 Работа с лентой
    @GET("api/v1/feed/get-something-new-feed")
    suspend fun getSomethingNew(
        @Query(value = "userID") userID: Int
    ): SensesListObject

    /**
     * The paging cursor is a pair: fromScore and fromSenseID are each omitted when null, so
     * passing both as null sends the bare path.
     */
    @GET("api/v1/feed/get-popular-feed")
    suspend fun getPopularFeed(
        @Query(value = "fromScore") fromScore: Double?,
        @Query(value = "fromSenseID") fromSenseID: Int?
    ): SensesListObject

    /**
     * Uses the same cursor pair and result type as getPopularFeed, on the discussion path.
     */
    @GET("api/v1/feed/get-discussion-feed")
    suspend fun getDiscussionFeed(
        @Query(value = "fromScore") fromScore: Double?,
        @Query(value = "fromSenseID") fromSenseID: Int?
    ): SensesListObject

    /**
     * The leading slash makes this path resolve from the host root, dropping any path segment in
     * the base URL. Both parameters default to null.
     */
    @GET("/api/v1/feed/get-recommendation-feed")
    suspend fun getFeedSenses(
        @Query(value = "fromID") fromID: Long? = null,
        @Query(value = "feedName") feedName: String? = null,
    ): Feed

    /**
     * Has the same shape as getFeedSenses on a different path, also rooted at the host.
     */
    @GET("/api/v1/feed/get-new-recommendation-feed")
    suspend fun getNewFeedSenses(
        @Query(value = "fromID") fromID: Long? = null,
        @Query(value = "feedName") feedName: String? = null,
    ): Feed

    /**
     * tag is required, while fromID is a Long cursor that is omitted when null.
     */
    @GET("api/v1/feed/get-tag-feed")
    suspend fun getTagFeed(
        @Query(value = "tag") tag: String,
        @Query(value = "fromID") fromID: Long?
    ): SensesListObject

    /**
     * Unlike the other feed cursors, fromID here is an Int with no default, so callers must pass
     * null explicitly to omit it.
     */
    @GET("api/v1/feed/get-grouped-subscribe-feed")
    suspend fun getSubscribeFeed(
        @Query(value = "fromID") fromID: Int?,
    ): Feed

    //7 Работа с видео
    @FormUrlEncoded
    @POST("api/v1/stats/feed-actions-stats")
    suspend fun sendSenseStat(
        @Field(value = "senseID") senseID: Int,
        @Field(value = "totalTime") totalTime: Double,
        @Field(value = "clicks") clicks: Double,
        @Field(value = "bookmark") bookmark: Int,
        @Field(value = "like") like: Int,
        @Field(value = "share") share: Int,
        @Field(value = "showText") showText: Int,
        @Field(value = "showComments") showComments: Int,
        @Field(value = "openProfile") openProfile: Int,
    )

    /**
     * The parameter is named senseId in Kotlin but is sent as senseID.
     */
    @GET("api/v1/senses/get-sense")
    suspend fun getSingleSense(
        @Query("senseID") senseId: Int
    ): Senses

    /**
     * This like call and the dislike, bookmark and remove calls below each send only senseID as a
     * form field and read no reply.
     */
    @FormUrlEncoded
    @POST("api/v1/senses/like")
    suspend fun likeSense(
        @Field("senseID") senseID: Int
    )

    @FormUrlEncoded
    @POST("api/v1/senses/dislike")
    suspend fun dislikeSense(
        @Field("senseID") senseID: Int
    )

    @FormUrlEncoded
    @POST("api/v1/senses/add-to-bookmark")
    suspend fun addBookmarkSense(
        @Field("senseID") senseID: Int
    )

    @FormUrlEncoded
    @POST("api/v1/senses/remove-from-bookmark")
    suspend fun removeBookmarkSense(
        @Field("senseID") senseID: Int
    )

    @FormUrlEncoded
    @POST("api/v1/senses/remove")
    suspend fun removeSense(
        @Field("senseID") senseID: Int
    )

    /**
     * Returns every Comment the server sends in one call; no paging parameter is sent.
     */
    @GET("api/v1/senses/get-comments")
    suspend fun getComment(
        @Query("senseID") senseID: Int
    ): List<Comment>

    /**
     * Both ids are nullable, and a null field is dropped from the form, so a call may send just
     * parentID and text, or just senseID and text.
     */
    @FormUrlEncoded
    @POST("api/v1/senses/add-comment")
    suspend fun addComment(
        @Field("senseID") senseID: Int?,
        @Field("parentID") parentID: Int?,
        @Field("text") text: String
    )

    /**
     * Edit and delete identify the comment by commentID alone, not by sense.
     */
    @FormUrlEncoded
    @POST("api/v1/senses/edit-comment")
    suspend fun editComment(
        @Field(value = "commentID") commentID: Int,
        @Field(value = "text") text: String
    )

    @FormUrlEncoded
    @POST("api/v1/senses/remove-comment")
    suspend fun deleteComment(
        @Field(value = "commentID") commentID: Int
    )

    //8 Уведомления
    @GET("/api/v1/notifications/get")
    suspend fun getNotifications(
        @Query(value = "fromOrder") fromOrder: Int?
    ): Response<List<Event>>

    /**
     * Unlike getNotifications, this returns a decoded EventsResponse, so an error status throws
     * instead of being returned.
     */
    @GET("api/v1/notifications/get-unread")
    suspend fun getUnread(): EventsResponse

    /**
     * The list expands into one field per id under the bracketed key, so [3, 7] becomes
     * notificationIDs[]=3&notificationIDs[]=7 with the brackets percent-encoded.
     */
    @FormUrlEncoded
    @POST("api/v1/notifications/read-notifications")
    suspend fun readNotifications(@Field(value = "notificationIDs[]") notificationIDs: List<Int>)

    /**
     * Sends the token under the hyphenated form key device-token, and the path is rooted at the
     * host.
     */
    @FormUrlEncoded
    @POST("/api/v1/notifications/set-device-token")
    suspend fun setDeviceNotificationToken(
        @Field("device-token") token: String
    )

    /**
     * Resolves a notificationGroupID, passed as a query parameter, into a SubscriptUser list.
     */
    @GET("api/v1/notifications/get-grouped-users")
    suspend fun getGroupedUsers(@Query("notificationGroupID") notificationGroupID: Int): List<SubscriptUser>
}

/*
 * Retrofit interface for the backend. Every call returns an RxJava Observable of BaseResponse, and
 * the paths resolve against the base URL set in ApiClient.
 */
package l1

import com.allebex.ekxxhoyn.model.BaseResponse
import com.allebex.ekxxhoyn.model.ConfigBean
import com.allebex.ekxxhoyn.model.EmptyBean
import com.allebex.ekxxhoyn.model.LoginBean
import com.allebex.ekxxhoyn.model.ProductBean
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {

    /** The app's config row. */
    @GET("api/config")
    fun getConfig(): Observable<BaseResponse<ConfigBean>>

    /**
     * Form-encoded; Retrofit leaves a null field out of the body rather than sending it empty.
     */
    @FormUrlEncoded
    @POST("api/login")
    fun login(
        @Field("phone") phone: String?,
        @Field("code") code: String?,
        @Field("device") device: String?,
        @Field("ip") ip: String?,
        @Field("oaid") oaid: String?
    ): Observable<BaseResponse<LoginBean>>

    /** Sends a verification code to the phone. */
    @FormUrlEncoded
    @POST("api/sms")
    fun sendCode(@Field("phone") phone: String?): Observable<BaseResponse<EmptyBean>>

    /**
     * The key goes in the query string, e.g. api/value?key=zc_page.
     */
    @GET("api/value")
    fun getValue(@Query("key") key: String): Observable<BaseResponse<ConfigBean>>

    /** The config values of an app key. */
    @GET("api/app")
    fun appConfig(@Query("key") key: String): Observable<BaseResponse<List<ConfigBean>>>

    /**
     * time is posted as a number; UploadUtils passes its caller's value unchanged.
     */
    @FormUrlEncoded
    @POST("api/upload")
    fun upload(
        @Field("oaid") oaid: String?,
        @Field("action") action: String,
        @Field("time") time: Long
    ): Observable<BaseResponse<EmptyBean>>

    /**
     * The whole product list comes in one reply, with no paging parameters.
     */
    @GET("api/products")
    fun products(): Observable<BaseResponse<List<ProductBean>>>
}

/*
 * Declares Retrofit endpoints as form-encoded POSTs, each sending its whole payload as a single
 * "data" field. Five return an RxJava Single that sends the request when subscribed. rpcCompat
 * posts to the same path as rpc but returns a Call that can be executed or enqueued.
 */
package im.thebot.business.util.network

import im.thebot.business.util.network.response.BaseResponse
import im.thebot.business.util.network.response.RpcResponse
import io.reactivex.Single
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface Api {

    @FormUrlEncoded
    @POST("proxy/rpcm/req.json")
    fun rpc(@Field("data") data: String): Single<RpcResponse>

    @FormUrlEncoded
    @POST("proxy/rpcm/req.json")
    fun rpcCompat(@Field("data") data: String): Call<RpcResponse>

    /**
     * The four signup calls return BaseResponse, whose data string is left for the caller to
     * parse.
     */
    @FormUrlEncoded
    @POST("user/signup2/checkversion.json")
    fun checkversion(@Field("data") data: String): Single<BaseResponse>

    @FormUrlEncoded
    @POST("user/signup2/uploadauthcode4active.json")
    fun uploadauthcode4active(@Field("data") data: String): Single<BaseResponse>

    @FormUrlEncoded
    @POST("user/signup2/sendauthcode.json")
    fun sendauthcode(@Field("data") data: String): Single<BaseResponse>

    @FormUrlEncoded
    @POST("user/signup2/checkdevkeyandphone.json")
    fun checkdevkeyandphone(@Field("data") data: String): Single<BaseResponse>

}

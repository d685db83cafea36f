/*
 * Client for one backend that is reached over HTTP through Retrofit and RxJava. The account calls
 * (device check, auth code, version check) send URL-encoded JSON directly. Every other call builds
 * a Wire protobuf request and wraps it with generateRpcData into a proxy envelope. It then posts
 * that envelope through api.rpc, and flatMapResult (or the blocking result) unwraps the reply into
 * the expected message type. All of these read App.userProfile for the uid and token, so they need
 * a logged-in user, and they share the instance that INSTANCE rebuilds whenever the login state
 * flips.
 */
package im.thebot.business.util.network

import android.content.Context
import android.util.Base64
import android.util.Log

import com.selvevik.javaserver.imhttpproxy.proto.IMRpcHttpProxyRequest
import com.selvevik.javaserver.imhttpproxy.proto.IMRpcHttpProxyResponse
import com.selvevik.javaserver.imlocalmessage.proto.AckMessageRequest
import com.selvevik.javaserver.imlocalmessage.proto.AckMessageResponse
import com.selvevik.javaserver.imlocalmessage.proto.GetMessageListRequest
import com.selvevik.javaserver.imlocalmessage.proto.GetMessageListResponse
import com.selvevik.javaserver.imlocalmessage.proto.GetUnReadMsgCountRequest
import com.selvevik.javaserver.imlocalmessage.proto.GetUnReadMsgCountResponse
import com.selvevik.javaserver.immerchant.proto.ApplyUpdateMerchantRequest
import com.selvevik.javaserver.immerchant.proto.ApplyUpdateMerchantResponse
import com.selvevik.javaserver.immerchant.proto.GetMerchantInfoRequest
import com.selvevik.javaserver.immerchant.proto.GetMerchantInfoResponse
import com.selvevik.javaserver.immerchant.proto.GetMerchantStatusRequest
import com.selvevik.javaserver.immerchant.proto.GetMerchantStatusResponse
import com.selvevik.javaserver.immerchant.proto.GetPartnerApplyStatusRequest
import com.selvevik.javaserver.immerchant.proto.GetPartnerApplyStatusResponse
import com.selvevik.javaserver.immerchant.proto.GetPinCodeRequest
import com.selvevik.javaserver.immerchant.proto.GetPinCodeResponse
import com.selvevik.javaserver.immerchant.proto.IBizHoursPB
import com.selvevik.javaserver.immerchant.proto.IMerchantAddrInfoPB
import com.selvevik.javaserver.immerchant.proto.IPaymentCards
import com.selvevik.javaserver.immerchant.proto.MerchantPartnerApplyRequest
import com.selvevik.javaserver.immerchant.proto.MerchantPartnerApplyResponse
import com.selvevik.javaserver.immerchant.proto.RefreshPinCodeRequest
import com.selvevik.javaserver.immerchant.proto.RefreshPinCodeResponse
import com.selvevik.javaserver.imtrading.proto.BindCardsRequest
import com.selvevik.javaserver.imtrading.proto.BindCardsResponse
import com.selvevik.javaserver.imtrading.proto.EMerchantStatType
import com.selvevik.javaserver.imtrading.proto.GetBalanceRequest
import com.selvevik.javaserver.imtrading.proto.GetBalanceResponse
import com.selvevik.javaserver.imtrading.proto.GetBoundedCardsRequest
import com.selvevik.javaserver.imtrading.proto.GetBoundedCardsResponse
import com.selvevik.javaserver.imtrading.proto.GetChargedHistoryRequest
import com.selvevik.javaserver.imtrading.proto.GetChargedHistoryResponse
import com.selvevik.javaserver.imtrading.proto.GetMerchantCouponListRequest
import com.selvevik.javaserver.imtrading.proto.GetMerchantCouponListResponse
import com.selvevik.javaserver.imtrading.proto.GetMerchantTotalStatRequest
import com.selvevik.javaserver.imtrading.proto.GetMerchantTotalStatResponse
import com.selvevik.javaserver.imtrading.proto.GetMerchantTradingAnalyticsRequest
import com.selvevik.javaserver.imtrading.proto.GetMerchantTradingAnalyticsResponse
import com.selvevik.javaserver.imtrading.proto.GetMerchantTradingDayStatResponse
import com.selvevik.javaserver.imtrading.proto.GetMerchantTradingFullStatRequest
import com.selvevik.javaserver.imtrading.proto.GetMerchantTradingFullStatResponse
import com.selvevik.javaserver.imtrading.proto.GetMerchantTradingRecordRequest
import com.selvevik.javaserver.imtrading.proto.GetMerchantTradingRecordResponse
import com.selvevik.javaserver.imtrading.proto.GetMerchantTradingStatRequest
import com.selvevik.javaserver.imtrading.proto.GetMerchantTradingStatResponse
import com.selvevik.javaserver.imtrading.proto.GetPendingRequest
import com.selvevik.javaserver.imtrading.proto.GetPendingResponse
import com.selvevik.javaserver.imtrading.proto.GetSPkeyRequest
import com.selvevik.javaserver.imtrading.proto.GetSPkeyResponse
import com.selvevik.javaserver.imtrading.proto.GetVisitsRequest
import com.selvevik.javaserver.imtrading.proto.GetVisitsResponse
import com.selvevik.javaserver.imtrading.proto.SaveCardInfoRequest
import com.selvevik.javaserver.imtrading.proto.SaveCardInfoResponse
import com.selvevik.javaserver.imtrading.proto.SetPrimaryCardRequest
import com.selvevik.javaserver.imtrading.proto.SetPrimaryCardResponse
import com.selvevik.javaserver.imtrading.proto.SkipBindCardRequest
import com.selvevik.javaserver.imtrading.proto.SkipBindCardResponse
import com.selvevik.javaserver.imtrading.proto.UnBindCardsRequest
import com.selvevik.javaserver.imtrading.proto.UnBindCardsResponse
import com.squareup.wire.Message
import com.squareup.wire.Wire

import im.thebot.business.base.App
import im.thebot.business.base.Constants
import im.thebot.business.data.bean.HttpResultBean
import im.thebot.business.exception.BaseException
import im.thebot.business.util.CommonUtils
import im.thebot.business.util.urlEncode
import im.thebot.business.util.network.response.BaseResponse
import im.thebot.business.util.network.response.RpcResponse

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import okio.ByteString

import org.json.JSONObject

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import zus.im.tcplogin.proto.MobRequestBase

/**
 * Wraps one Retrofit client whose base URL is fixed when the instance is built; callers reach it
 * through INSTANCE, not by constructing it themselves.
 */
class NetworkService {
    var img: String?=null
    private var mContext : Context?= null
    private var strUserAgent: String? = null
    private var strMarketType: String = "";

    /**
     * API
     */
    private lateinit var retrofit: Retrofit
    /**
     * Created in init from retrofit; every request in this class goes through it, so each call
     * uses the base URL picked at construction.
     */
    private val api: Api

    /**
     * The first read of INSTANCE builds the instance, and the first read after a login or logout
     * builds it again, so that it uses the base URL of the new login state. Reads are synchronized.
     */
    companion object {
        /**
         * Cached instance together with logined, which records whether App.userProfile was
         * non-null when that instance was built.
         */
        private var instance: NetworkService? = null
        private var logined = false
        // 使用懒加载模式实例化
        val INSTANCE: NetworkService
            @Synchronized get() {
                // A rebuild happens on the first read and on any read where the login state
                // differs from the recorded one. Example: read while logged out gives logined =
                // false and the no-login URL; after login App.userProfile is non-null, true !=
                // false, so a new instance with the logged-in URL replaces it.
                if (instance == null || logined != (App.userProfile != null)) {
                    logined = App.userProfile != null
                    instance = NetworkService()
                }
                // Either instance was already set or it was just assigned above, so the non-null
                // assertion holds inside this synchronized getter.
                return instance!!
            }
    }

    /**
     * The base URL is chosen from the login state at the moment this instance is created; INSTANCE
     * makes a new one when that state changes.
     */
    init {
        // 拦截器将自定义请求头
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val newRequest = chain.request()
                    .newBuilder()
                    .addHeader("Content-Type", "application/json")
                    .addHeader("User-Agent", App.strUserAgent?:App().safelyGetUserAgent())
                    .build()
                // Runs for every request of this client, adding a JSON Content-Type and a
                // User-Agent. The User-Agent falls back to safelyGetUserAgent on a new App object
                // when App.strUserAgent is null.
                chain.proceed(newRequest)
            }
            .connectTimeout(30,TimeUnit.SECONDS)
            .readTimeout(30,TimeUnit.SECONDS)
            .writeTimeout(30,TimeUnit.SECONDS)
            .build()

        // Connect, read and write each time out after 30 seconds. The two branches below differ
        // only in the base URL taken from Constants.
        if (App.userProfile != null) {
            //如果已经登录，则使用登录才给使用的url配置
            retrofit = Retrofit.Builder()
                .baseUrl(Constants.urlLogined())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
            // api is a val, so Kotlin requires it to be assigned exactly once in each branch of
            // this init block.
            api = retrofit.create(Api::class.java)
        } else {
            // 如果是用户没登录，则使用未登录的url配置
            retrofit = Retrofit.Builder()
                .baseUrl(Constants.urlNologin())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
            api = retrofit.create(Api::class.java)
        }
    }

    /**
     * Returns mContext with a non-null assertion, so it throws NullPointerException whenever
     * mContext is null.
     */
    fun getContext(): Context {
        return mContext!!
    }

    /**
     * Builds a JSON body of fixed device fields plus the given mobile and country code,
     * URL-encodes it with the urlEncode extension and hands it to the matching Api call. It does
     * not read App.userProfile, so it can run before login.
     */
    public fun checkdevkeyandphone(mobile:String,countrycode:Int): Single<BaseResponse> {
        val version :String ="1.1.8"
        val obj = JSONObject()
        obj.put("devicetype", "1")
        obj.put("version",version)
        obj.put("devicekey", App.udid)
        obj.put("language","en")
        obj.put("devicetoken","xxxx")
        obj.put("mobile",mobile)
        obj.put("countrycode",countrycode)

        // The request JSON is written to the log only in debug builds.
        if (Constants.isDebugBuild()) {
            Log.i("checkdevkeyandphone", obj.toString())
        }

        return api.checkdevkeyandphone(obj.toString().urlEncode())
    }
    /**
     * Same device fields as checkdevkeyandphone plus fields about how the code is sent. phone and
     * regionCode are sent as given, and countrycode stays an Int in the JSON.
     */
    public fun sendauthcode(phone:String,countrycode:Int,regionCode:String): Single<BaseResponse> {
        val version :String ="1.1.8"
        val obj = JSONObject()
        obj.put("devicetype", "1")
        obj.put("version",version)
        obj.put("devicekey", App.udid)
        obj.put("language","en")
        obj.put("devicetoken","xxxx")
        obj.put("attemptcount","0")
        obj.put("sessionid","")
        obj.put("hasvalidatephone","true")
        obj.put("sendtype","1")
        obj.put("sentmobilelist","")
        obj.put("supportsendsms","true")
        obj.put("regioncode",regionCode)
        obj.put("phone",phone)
        obj.put("countrycode",countrycode)

        if (Constants.isDebugBuild()) {
            Log.i("sendauthcode", obj.toString())
        }

        return api.sendauthcode(obj.toString().urlEncode())
    }
    /**
     * Sends the code the user entered (authCode) together with the same phone, country code and
     * region code used for sendauthcode, in the same URL-encoded JSON form.
     */
    public fun uploadauthcode4active(phone:String,countrycode:Int,regionCode:String,authCode:String): Single<BaseResponse> {
        val version :String ="1.1.8"
        val obj = JSONObject()
        obj.put("devicetype", "1")
        obj.put("version",version)
        obj.put("devicekey", App.udid)
        obj.put("language","en")
        obj.put("devicetoken","xxxx")
        obj.put("adxkey","")
        obj.put("uploadtype","1")
        obj.put("autofilltype","0")
        obj.put("authcode",authCode)
        obj.put("countrycode",countrycode)
        obj.put("regioncode",regionCode)
        obj.put("phone",phone)

        if (Constants.isDebugBuild()) {
            Log.i("uploadauthcode4active", obj.toString())
        }

        return api.uploadauthcode4active(obj.toString().urlEncode())
    }


    /**
     * Shares the device fields with the other account calls, but countrycode here is the string
     * "en" rather than a number. No user input is involved.
     */
    public fun checkversion(): Single<BaseResponse> {
        Log.e("key11111",App.udid)

        val version :String ="1.1.8"
        val obj = JSONObject()
        obj.put("devicetype", "1")
        obj.put("version",version)
        obj.put("devicekey", App.udid)
        obj.put("language","en")
        obj.put("devicetoken","xxxx")
        obj.put("adxkey","")
        obj.put("uploadtype","1")
        obj.put("autofilltype","0")
        obj.put("countrycode","en")

        Log.e("checkversion请求",obj.toString()+"ccccc")


        if (Constants.isDebugBuild()) {
            Log.i("checkversion", obj.toString())
        }

        return api.checkversion(obj.toString().urlEncode())
    }




    /**
     * Passes already prepared data straight to api.rpc. Unlike flatMapResult it neither decodes
     * the reply nor switches schedulers, so the caller gets the raw RpcResponse on whatever
     * scheduler it subscribes on.
     */
    fun rpc(data: String): Single<RpcResponse> {
        if (Constants.isDebugBuild()) {
            Log.i("rpc", data)
        }
        return api.rpc(data)
    }

    fun getPinCode(subMid: Long): Single<GetPinCodeResponse> {
        // With no logged-in user this throws synchronously from the method itself, before any
        // Single exists, so callers must catch around the call and not rely on onError. Every
        // method below that uses this pattern behaves the same way.
        val userProfile = App.userProfile ?: run {
            throw Exception("Pelease Login First")
        }

        // Unlike most builders in this class, this request carries no baseinfo, only the uid and
        // subMid.
        val bs = GetPinCodeRequest.Builder()
            .uid(userProfile.mid)
            .subMid(subMid)
            .build()
            .toByteArray()

        return flatMapResult(generateRpcData("merchantproxy.getPinCode", bs), GetPinCodeResponse::class.java)
    }

    /**
     * Every argument defaults to null, so callers pass only the fields they change, usually by
     * name.
     */
    fun updateMerchant(pictures: List<String>? = null,
                       name: String? = null,
                       address: IMerchantAddrInfoPB? = null,
                       lat: Double? = null,
                       lng: Double? = null,
                       description: String? = null,
                       phone: String? = null,
                       taxnum: String? = null,
                       tradelicense: String? = null,
                       bizhours: List<IBizHoursPB>? = null,
                       email: String? = null):
    Single<ApplyUpdateMerchantResponse>  {

        val userProfile = App.userProfile ?: run {
            throw Exception("Pelease Login First")
        }

        val builder = ApplyUpdateMerchantRequest.Builder()
        builder
            .baseinfo(getMobRequestBase())
            .uid(userProfile.mid)
            .pictures(pictures)
            .name(name)
            .address(address)
            .lat(lat)
            .lng(lng)
            .description(description)
            .phone(phone)
            .bizhours(bizhours)
            .email(email)
        // taxnum and tradelicense reach the builder only when non-null; the other fields are
        // passed as given, null included.
        taxnum?.let { builder.taxnum(it) }
        tradelicense?.let { builder.tradelicense(it) }

        val bs = builder.build().toByteArray()
        return flatMapResult(generateRpcData("merchantproxy.applyUpdateMerchant", bs),
                        ApplyUpdateMerchantResponse::class.java)

    }

    /**
     * subMid defaults to 0, so getMerchantInfo() sends subMid 0 along with the logged-in uid.
     */
    fun getMerchantInfo(subMid: Long = 0): Single<GetMerchantInfoResponse> {
        val userProfile = App.userProfile ?: run {
            throw Exception("Pelease Login First")
        }

        val bs = GetMerchantInfoRequest.Builder()
            .baseinfo(getMobRequestBase())
            .uid(userProfile.mid)
            .subMid(subMid)
            .build()
            .toByteArray()
        return flatMapResult(generateRpcData("merchantproxy.getMerchantInfo", bs), GetMerchantInfoResponse::class.java)
    }


    /**
     * Requests the coupon list for the given subMId under the logged-in uid, using the
     * merchanttrading service rather than merchantproxy.
     */
    fun getMerchantCouponList(subMId: Long): Single<GetMerchantCouponListResponse> {
        val userProfile = App.userProfile ?: run {
            throw Exception("Pelease Login First")
        }

        val bs = GetMerchantCouponListRequest.Builder()
            .baseinfo(getMobRequestBase())
            .uid(userProfile.mid)
            .subMid(subMId)
            .build()
            .toByteArray()

        return flatMapResult(generateRpcData("merchanttrading.getMerchantCouponList", bs), GetMerchantCouponListResponse::class.java)
    }



    /**
     * Same request shape as getMerchantInfo but routed to merchantproxy.refreshPinCode; subMid has
     * no default here.
     */
    fun refreshPinCode(subMid: Long): Single<RefreshPinCodeResponse> {
        val userProfile = App.userProfile ?: run {
            throw Exception("Pelease Login First")
        }

        val bs = RefreshPinCodeRequest.Builder()
            .baseinfo(getMobRequestBase())
            .uid(userProfile.mid)
            .subMid(subMid)
            .build()
            .toByteArray()

        return flatMapResult(generateRpcData("merchantproxy.refreshPinCode", bs), RefreshPinCodeResponse::class.java)
    }



    /**
     * Sends only baseinfo and uid, so the reply is scoped to the logged-in merchant as a whole.
     */
    fun getMerchantStatus(): Single<GetMerchantStatusResponse> {
        val userProfile = App.userProfile ?: run {
            throw Exception("Pelease Login First")
        }

        val bs = GetMerchantStatusRequest.Builder()
            .baseinfo(getMobRequestBase())
            .uid(userProfile.mid)
            .build()
            .toByteArray()

        return flatMapResult(generateRpcData("merchantproxy.getMerchantStatus", bs), GetMerchantStatusResponse::class.java)
    }
    
    
    /**
     * Balance, pending and visits below all send just baseinfo and uid, and differ only in request
     * type, method name and reply type.
     */
    fun getBalance():Single<GetBalanceResponse>{
        val userProfile = App.userProfile ?: run {
            throw Exception("Pelease Login First")
        }
        
        val bs = GetBalanceRequest.Builder()
            .baseinfo(getMobRequestBase())
            .uid(userProfile.mid)
            .build()
            .toByteArray()
        
        return flatMapResult(generateRpcData("merchanttrading.getBalance", bs), GetBalanceResponse::class.java)
    }

    fun getPending():Single<GetPendingResponse>{
        val userProfile = App.userProfile ?: run {
            throw Exception("Pelease Login First")
        }

        val bs = GetPendingRequest.Builder()
            .baseinfo(getMobRequestBase())
            .uid(userProfile.mid)
            .build()
            .toByteArray()

        return flatMapResult(generateRpcData("merchanttrading.getPending", bs), GetPendingResponse::class.java)
    }


    fun getVisits():Single<GetVisitsResponse>{
        val userProfile = App.userProfile ?: run {
            throw Exception("Pelease Login First")
        }

        val bs = GetVisitsRequest.Builder()
            .baseinfo(getMobRequestBase())
            .uid(userProfile.mid)
            .build()
            .toByteArray()

        return flatMapResult(generateRpcData("merchanttrading.getVisits", bs), GetVisitsResponse::class.java)
    }

    /**
     * This overload sends no time range, count or subMid and leaves those fields to the server.
     */
    fun getMerchantTradingRecord():Single<GetMerchantTradingRecordResponse>{
        val userProfile = App.userProfile ?: run {
            throw Exception("Pelease Login First")
        }

        val bs = GetMerchantTradingRecordRequest.Builder()
            .baseinfo(getMobRequestBase())
            .uid(userProfile.mid)
            .build()
            .toByteArray()

        return flatMapResult(generateRpcData("merchanttrading.getMerchantTradingRecord", bs),
            GetMerchantTradingRecordResponse::class.java)
    }




    /**
     * Sends the given time range and a fixed count of 50. A null subMid is sent as 0, so
     * getMerchantTradingRecord(1000, 2000, null) produces startTime 1000, endTime 2000, count 50,
     * subMid 0.
     */
    fun getMerchantTradingRecord(startTime: Long,
                                 endTime: Long,
                                 subMid: Long?): Single<GetMerchantTradingRecordResponse> {
        val userProfile = App.userProfile ?: run {
            throw Exception("Pelease Login First")
        }
        val bs = GetMerchantTradingRecordRequest.Builder()
            .baseinfo(getMobRequestBase())
            .startTime(startTime)
            .endTime(endTime)
            .count(50)
            .uid(userProfile.mid)
            .subMid(subMid ?: 0L)
            .build()
            .toByteArray()

        return flatMapResult(generateRpcData("merchanttrading.getMerchantTradingRecord", bs),
            GetMerchantTradingRecordResponse::class.java)
    }

    /**
     * type.value is the enum's numeric wire value, which is what the request builder takes.
     */
    fun getMerchantTradingStat(type: EMerchantStatType): Single<GetMerchantTradingStatResponse> {
        val userProfile = App.userProfile ?: run {
            throw Exception("Pelease Login First")
        }

        val bs = GetMerchantTradingStatRequest.Builder()
            .baseinfo(getMobRequestBase())
            .type(type.value)
            .uid(userProfile.mid)
            .build()
            .toByteArray()

        return flatMapResult(generateRpcData("merchanttrading.getMerchantTradingStat", bs), GetMerchantTradingStatResponse::class.java)
    }

    
    fun getMerchantTotalStat(subMid: Long): Single<GetMerchantTotalStatResponse> {
        val userProfile = App.userProfile ?: run {
            throw Exception("Pelease Login First")
        }
        
        val bs = GetMerchantTotalStatRequest.Builder()
            .baseinfo(getMobRequestBase())
            .uid(userProfile.mid)
            .subMid(subMid)
            .build()
            .toByteArray()
        
        return flatMapResult(generateRpcData("merchanttrading.getMerchantTotalStat", bs),
            GetMerchantTotalStatResponse::class.java)
    }

    
    /**
     * Builds a GetMerchantTradingStatRequest with no type set, sends it to
     * getMerchantTradingDayStat, and decodes the reply as GetMerchantTradingDayStatResponse.
     */
    fun getMerchantTradingDayStat(): Single<GetMerchantTradingDayStatResponse> {
        val userProfile = App.userProfile ?: run {
            throw Exception("Pelease Login First")
        }

        val bs = GetMerchantTradingStatRequest.Builder()
            .baseinfo(getMobRequestBase())
            .uid(userProfile.mid)
            .build()
            .toByteArray()

        return flatMapResult(generateRpcData("merchanttrading.getMerchantTradingDayStat", bs),
            GetMerchantTradingDayStatResponse::class.java)
    }

    /**
     * Sends only baseinfo and uid; the reply type is GetMerchantTradingFullStatResponse.
     */
    fun getMerchantTradingFullStat(): Single<GetMerchantTradingFullStatResponse> {
        val userProfile = App.userProfile ?: run {
            throw Exception("Pelease Login First")
        }

        val bs = GetMerchantTradingFullStatRequest.Builder()
            .baseinfo(getMobRequestBase())
            .uid(userProfile.mid)
            .build()
            .toByteArray()

        return flatMapResult(generateRpcData("merchanttrading.getMerchantTradingFullStat", bs),
            GetMerchantTradingFullStatResponse::class.java)
    }

    
    /**
     * Sends baseinfo and uid only; no card data is part of this request.
     */
    fun bindCards():Single<BindCardsResponse>{
        val userProfile = App.userProfile ?: run {
            throw Exception("Pelease Login First")
        }
        
        val bs = BindCardsRequest.Builder()
            .baseinfo(getMobRequestBase())
            .uid(userProfile.mid)
            .build()
            .toByteArray()
        
        return flatMapResult(generateRpcData("merchanttrading.bindCards", bs), BindCardsResponse::class.java)
    }
    
    /**
     * Builds the same SaveCardInfoRequest and calls the same method as saveCardInfo, so both
     * return identical results for the same cardToken.
     */
    fun bindCard_stripe(cardToken :String):Single<SaveCardInfoResponse>{
        val userProfile = App.userProfile ?: run {
            throw Exception("Pelease Login First")
        }
        
        val bs = SaveCardInfoRequest.Builder()
            .baseinfo(getMobRequestBase())
            .uid(userProfile.mid)
            .cardToken(cardToken)
            .build()
            .toByteArray()

        
        return flatMapResult(generateRpcData("merchanttrading.saveCardInfo", bs), SaveCardInfoResponse::class.java)
    }



    /**
     * Both cardId and cardNum go into the request, and the call is routed to
     * merchanttrading.unbindCards.
     */
    fun unbind(cardId:Long,cardNum:String): Single<UnBindCardsResponse> {
        val userProfile = App.userProfile ?: run {
            throw Exception("Pelease Login First")
        }

        val bs = UnBindCardsRequest.Builder()
            .baseinfo(getMobRequestBase())
            .uid(userProfile.mid)
            .cardId(cardId)
            .cardNum(cardNum)
            .build()
            .toByteArray()

        return flatMapResult(generateRpcData("merchanttrading.unbindCards", bs), UnBindCardsResponse::class.java)
    }

    /**
     * Sends baseinfo and uid to merchanttrading.getBoundedCards and decodes the reply as
     * GetBoundedCardsResponse.
     */
    fun getBoundedCards():Single<GetBoundedCardsResponse>{
        val userProfile = App.userProfile ?: run {
            throw Exception("Pelease Login First")
        }

        val bs = GetBoundedCardsRequest.Builder()
            .baseinfo(getMobRequestBase())
            .uid(userProfile.mid)
            .build()
            .toByteArray()

        return flatMapResult(generateRpcData("merchanttrading.getBoundedCards", bs), GetBoundedCardsResponse::class.java)
    }
    
    /**
     * Sends baseinfo and uid only, to merchanttrading.skipBindCard.
     */
    fun skipBindCard():Single<SkipBindCardResponse>{
        val userProfile = App.userProfile ?: run {
            throw Exception("Pelease Login First")
        }

        val bs = SkipBindCardRequest.Builder()
            .baseinfo(getMobRequestBase())
            .uid(userProfile.mid)
            .build()
            .toByteArray()

        return flatMapResult(generateRpcData("merchanttrading.skipBindCard", bs), SkipBindCardResponse::class.java)
    }
    
    /**
     * subMid, startTime and endTime are all sent as given; the method does no check on their order
     * or range.
     */
    fun getMerchantTradingAnalytics(subMid: Long,startTime:Long,endTime:Long):Single<GetMerchantTradingAnalyticsResponse>{
        val userProfile = App.userProfile ?: run {
            throw Exception("Pelease Login First")
        }

        val bs = GetMerchantTradingAnalyticsRequest.Builder()
            .baseinfo(getMobRequestBase())
            .uid(userProfile.mid)
            .startTime(startTime)
            .endTime(endTime)
            .subMid(subMid)
            .build()
            .toByteArray()

        return flatMapResult(generateRpcData("merchanttrading.getMerchantTradingAnalytics", bs), GetMerchantTradingAnalyticsResponse::class.java)
    }


    /**
     * Sends the time range with baseinfo and uid but no subMid.
     */
    fun getChargedHistory(startTime: Long, endTime: Long): Single<GetChargedHistoryResponse> {
        val userProfile = App.userProfile ?: run {
            throw Exception("Pelease Login First")
        }

        val bs = GetChargedHistoryRequest.Builder()
            .baseinfo(getMobRequestBase())
            .uid(userProfile.mid)

            .startTime(startTime)
            .endTime(endTime)
            .build()
            .toByteArray()
        return flatMapResult(generateRpcData("merchanttrading.getChargedHistory", bs), GetChargedHistoryResponse::class.java)
    }
    /**
     * Sends exactly the request getBoundedCards sends, to the same method, but decodes the reply
     * bytes as IPaymentCards instead of GetBoundedCardsResponse.
     */
    fun getPaymentCards():Single<IPaymentCards>{
        val userProfile = App.userProfile ?: run {
            throw Exception("Pelease Login First")
        }

        val bs = GetBoundedCardsRequest.Builder()
            .baseinfo(getMobRequestBase())
            .uid(userProfile.mid)
            .build()
            .toByteArray()

        return flatMapResult(generateRpcData("merchanttrading.getBoundedCards", bs), IPaymentCards::class.java)
    }
    
    /**
     * Sends the cardToken with baseinfo and uid to merchanttrading.saveCardInfo.
     */
    fun saveCardInfo(cardToken :String):Single<SaveCardInfoResponse>{
        val userProfile = App.userProfile ?: run {
            throw Exception("Pelease Login First")
        }

        val bs = SaveCardInfoRequest.Builder()
            .baseinfo(getMobRequestBase())
            .uid(userProfile.mid)
            .cardToken(cardToken)
            .build()
            .toByteArray()


        return flatMapResult(generateRpcData("merchanttrading.saveCardInfo", bs), SaveCardInfoResponse::class.java)
    }




/****消息start*****/
    /**
     * 获取消息列表
     * @param startTime 起始时间，大于0时才传
     * @param endTime 结束时间，大于0时才传
     */
     fun getMessageList(startTime: Long, endTime: Long): Single<GetMessageListResponse> {
         // Throws synchronously if nobody is logged in, as the other request methods do.
         val userProfile = App.userProfile ?: run {
            throw Exception("Pelease Login First")
        }
        
        val builder = GetMessageListRequest.Builder()
            .baseinfo(getMobRequestBase())
            .uid(userProfile.mid)
        // A value of 0 or less leaves the field unset rather than sending it. For example,
        // getMessageList(0, 5000) sends only endTime 5000.
        if (startTime > 0) {
            builder.startTime(startTime)
        }
        if (endTime > 0) {
            builder.endTime(endTime)
        }

        val bs = builder.build().toByteArray()

        return flatMapResult(generateRpcData("localmessage.getMessageList", bs), GetMessageListResponse::class.java)
    }

     /**
      * Builds the same request for the same method as getUnReadMsgCount below; both return the
      * same result.
      */
     fun getUnReadMessageCount(): Single<GetUnReadMsgCountResponse> {
         val userProfile = App.userProfile ?: run {
            throw Exception("Pelease Login First")
        }

        val bs = GetUnReadMsgCountRequest.Builder()
            .baseinfo(getMobRequestBase())
            .uid(userProfile.mid)
            .build()
            .toByteArray()

        return flatMapResult(generateRpcData("localmessage.getUnReadMsgCount", bs), GetUnReadMsgCountResponse::class.java)
    }

     /**
      * Sends baseinfo and uid to localmessage.getUnReadMsgCount.
      */
     fun getUnReadMsgCount(): Single<GetUnReadMsgCountResponse> {
         val userProfile = App.userProfile ?: run {
            throw Exception("Pelease Login First")
        }

        val bs = GetUnReadMsgCountRequest.Builder()
            .baseinfo(getMobRequestBase())
            .uid(userProfile.mid)
            .build()
            .toByteArray()

        return  flatMapResult(generateRpcData("localmessage.getUnReadMsgCount", bs), GetUnReadMsgCountResponse::class.java)
    }

     /**
     * 设置消息为已读取
     * @param msgId 消息主键id列表
     */
     fun ackMessage(msgId: Collection<String>): Single<AckMessageResponse> {
         // Throws synchronously if nobody is logged in.
         val userProfile = App.userProfile ?: run {
            throw Exception("Pelease Login First")
        }
        
        // The builder takes a List, so the collection is converted; an empty collection sends an
        // empty msgId list.
        val list = msgId.toList()

        val bs = AckMessageRequest.Builder()
            .baseinfo(getMobRequestBase())
            .uid(userProfile.mid)
            .msgId(list)
            .build()
            .toByteArray()

        return  flatMapResult(generateRpcData("localmessage.ackMessage", bs), AckMessageResponse::class.java)
    }
/****消息end*****/

    fun merchantPartnerApply(restaurantName: String,
                       contactName: String,
                       phone: String,
                       email: String,
                       applybdid: String):
            Single<MerchantPartnerApplyResponse> {
        // Reads App.userProfile with a non-null assertion, so with no user this fails with
        // NullPointerException rather than the Exception the other methods throw.
        val bs = MerchantPartnerApplyRequest.Builder()
            .baseinfo(getMobRequestBase())
            .uid(App.userProfile!!.mid)
            .restaurantName(restaurantName)
            .contactName(contactName)
            .phone(phone)
            .bdid(applybdid)
            .email(email)
            .build()
            .toByteArray()
        // The request bytes are wrapped into the proxy envelope here; generateRpcData reads
        // App.userProfile again for uid and token.
        val data = generateRpcData("merchantproxy.merchantPartnerApply", bs)
        Log.e("mid",App.userProfile!!.mid.toString())
        Log.e("baseinfo",getMobRequestBase().toString())

        return flatMapResult(data,
            MerchantPartnerApplyResponse::class.java)

    }

    /**
     * Sends baseinfo and uid to merchantproxy.getPartnerApplyStatus.
     */
    fun getPartnerApplyStatus(): Single<GetPartnerApplyStatusResponse> {
        val userProfile = App.userProfile ?: run {
            throw Exception("Pelease Login First")
        }

        val bs = GetPartnerApplyStatusRequest.Builder()
            .baseinfo(getMobRequestBase())
            .uid(userProfile.mid)
            .build()
            .toByteArray()
        val data = generateRpcData("merchantproxy.getPartnerApplyStatus", bs)
        Log.e("baseinfo",getMobRequestBase().toString())

        return flatMapResult(data,
            GetPartnerApplyStatusResponse::class.java)
    }

    /**
     * Builds the same request for the same method as getPartnerApplyStatus, with the same reply
     * type.
     */
    fun getPartnerApplyStatus1(): Single<GetPartnerApplyStatusResponse> {
        val userProfile = App.userProfile ?: run {
            throw Exception("Pelease Login First")
        }

        val bs = GetPartnerApplyStatusRequest.Builder()
            .baseinfo(getMobRequestBase())
            .uid(userProfile.mid)
            .build()
            .toByteArray()
        val data = generateRpcData("merchantproxy.getPartnerApplyStatus", bs)
        Log.e("baseinfo",getMobRequestBase().toString())

        return flatMapResult(data,
            GetPartnerApplyStatusResponse::class.java)
    }


    /**
     * Sends baseinfo and uid to merchanttrading.getSPkey.
     */
    fun getSPkey(): Single<GetSPkeyResponse> {
        val userProfile = App.userProfile ?: run {
            throw Exception("Pelease Login First")
        }

        val bs = GetSPkeyRequest.Builder()
            .baseinfo(getMobRequestBase())
            .uid(userProfile.mid)
            .build()
            .toByteArray()

        return flatMapResult(generateRpcData("merchanttrading.getSPkey", bs), GetSPkeyResponse::class.java)
    }

    /**
     * Sends the chosen cardId with baseinfo and uid to merchanttrading.setPrimaryCard.
     */
    fun setPrimaryCard(cardId: Long): Single<SetPrimaryCardResponse> {
        val userProfile = App.userProfile ?: run {
            throw Exception("Pelease Login First")
        }

        val bs = SetPrimaryCardRequest.Builder()
            .baseinfo(getMobRequestBase())
            .uid(userProfile.mid)
            .cardId(cardId)
            .build()
            .toByteArray()

        return flatMapResult(generateRpcData("merchanttrading.setPrimaryCard", bs), SetPrimaryCardResponse::class.java)
    }


    /**
     * Posts the envelope and unwraps the reply in two layers. When the body code is 200, data.rsp
     * is Base64-decoded into an IMRpcHttpProxyResponse, and its rspdata bytes are parsed as T. Any
     * other code becomes a ServerException carrying that code. A parse failure thrown inside
     * flatMap also reaches the subscriber as onError. The network call runs on the io scheduler
     * and results are delivered on the Android main thread.
     */
    fun <T : Message> flatMapResult(data: String, type: Class<T>): Single<T> {
        return api.rpc(data).flatMap { rpcResponse ->
            if (rpcResponse.code == 200) {
                // Base64.DEFAULT accepts line breaks in the encoded text, so a wrapped rsp still
                // decodes.
                val bs = Base64.decode(rpcResponse.data.rsp, Base64.DEFAULT)
                val rsp = Wire().parseFrom(bs, IMRpcHttpProxyResponse::class.java)
                val t = Wire().parseFrom(rsp.rspdata.toByteArray(), type)
                Single.just(t)
            } else {
                Single.error(BaseException.ServerException("messageCode: " + rpcResponse.code, rpcResponse.code))
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Blocking counterpart of flatMapResult: execute() runs on the calling thread, so this must
     * not be called from the main thread. It never throws for a non-200 reply. Instead the
     * returned bean carries the HTTP status and content stays unset, so callers must check content
     * and not only code. An HTTP 200 with a body code other than 200 also ends with
     * code 200 and no content.
     */
    fun <T : Message> result(data: String, type: Class<T>): HttpResultBean<T> {
        val bean = HttpResultBean<T>()
        // execute() blocks this thread until the reply arrives or a timeout fires, and it throws
        // on network failure.
        val response = api.rpcCompat(data).execute()
        if (response.isSuccessful) {
            // body() is nullable, so the cast throws if a successful reply carries no body.
            val body = response.body() as RpcResponse
            if (body.code == 200) {
                val bs = Base64.decode(body.data.rsp, Base64.DEFAULT)
                val rsp = Wire().parseFrom(bs, IMRpcHttpProxyResponse::class.java)
                val t = Wire().parseFrom(rsp.rspdata.toByteArray(), type)
                // The bean keeps the HTTP status code, not the code from the body.
                bean.code = response.code()
                bean.content = t
                return bean
            }
        }
        bean.code = response.code()
        return bean
    }

    /**
     * Builds the URL-encoded JSON envelope that api.rpc posts. The JSON holds the user id, device
     * fields, the current time in milliseconds and a Base64 copy of an IMRpcHttpProxyRequest. That
     * protobuf carries the method name, the user's token, the client version and the serialized
     * request as param.
     */
    fun generateRpcData(method: String, request: ByteArray): String {
        // Throws if nobody is logged in, even when the calling method has already checked, since
        // the profile is read again here.
        val userProfile = App.userProfile ?: run {
            throw Exception("Pelease Login First")
        }

        val obj: JSONObject = JSONObject()
        obj.put("userId", userProfile.mid)
        obj.put("token", "")
        obj.put("sourceid", "")
        obj.put("devicetype", 1)
        // devicekey is omitted from the JSON when App.udid is null, not sent as null.
        if (App.udid != null) {
            obj.put("devicekey", App.udid)
        }
        obj.put("clientTime", System.currentTimeMillis())
        obj.put("timeseq", 0)
        val reqbody = IMRpcHttpProxyRequest.Builder()
            .aeskey("")
            .uid(userProfile.mid)
            .method(method)
            .token(userProfile.token)
            .param(ByteString.of(ByteBuffer.wrap(request)))
            .devtype(1)
            .cliversion(CommonUtils.getVersionName(App.context))
            .build().toByteArray()
        // NO_WRAP keeps the Base64 text on one line. reqdatalength is the protobuf byte count
        // before encoding, so a 30-byte request gives reqdatalength 30 and 40 characters of
        // reqdata.
        val reqBodyData = Base64.encodeToString(reqbody, Base64.NO_WRAP)
        obj.put("reqdata", reqBodyData)
        obj.put("reqdatalength", reqbody.size)
        var data = ""
        try {
            // Every Java platform is required to support UTF-8, so the catch branch does not run
            // in practice.
            data = URLEncoder.encode(obj.toString(), "utf-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return data
    }

    /**
     * Builds a fresh MobRequestBase on every call, so each request reports the language code and
     * network type current when it is built.
     */
    fun getMobRequestBase() : MobRequestBase {
        return  MobRequestBase.Builder()
            .languagecode(CommonUtils.getCountryString())
            .nettype(CommonUtils.getNetworkType(App.context))
            .build()
    }


}

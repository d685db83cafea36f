/*
 * Application subclass that, at startup, stores itself as a process-wide context, restores the
 * saved merchant profile from the "user_profile" preference and builds an HTTP user-agent string.
 * Shared state lives in the companion object, which other code reads directly. The context must be
 * assigned in onCreate before any companion method touching preferences runs. Profile changes go
 * through updateUserProfile: the IMerchantPB overload merges server fields into the current
 * profile and then hands it to the nullable overload, which keeps memory and preferences in step.
 */
package im.thebot.business.base

import android.content.Context
import android.os.Build
import android.support.multidex.MultiDexApplication
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.google.gson.Gson
import com.selvevik.javaserver.immerchant.proto.IMerchantPB
import im.thebot.business.util.ActivityLifecycle
import im.thebot.business.util.CommonUtils
import im.thebot.business.util.CrashHandler
import im.thebot.business.util.PreferencesUtils
import im.thebot.business.util.network.response.UserProfile
import im.thebot.business.util.network.response.toJsonStr
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import kotlin.properties.Delegates

class App : MultiDexApplication() {

    /**
     * Cached result of getTTID; empty means the asset has not yet been read successfully.
     */
    private var strMarketType = ""  //market type

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(ActivityLifecycle())
        // Assigned before the preference read and user-agent build below, which read it;
        // Delegates.notNull throws IllegalStateException if read before this.
        context = this
        udid = CommonUtils.getUDID()
        CrashHandler.getInstance().init(this)

        // The empty default means nothing was saved, so userProfile stays null.
        var _userProfileStr = PreferencesUtils.getPreferenceString(context, "user_profile" ,"")
        if(_userProfileStr.length >0){
            userProfile = Gson().fromJson(_userProfileStr, UserProfile::class.java)
        }
        setUserAgent(getCocoUserAgentHttp())

    }

    /**
     * Stores and returns a single-line value: trim drops leading and trailing chars up to space,
     * then CR and LF are removed anywhere, so " a\r\nb " becomes "ab".
     */
    fun setUserAgent(userAgent: String) : String{
        strUserAgent = userAgent
        strUserAgent = strUserAgent!!.trim { it <= ' ' }
        strUserAgent =  strUserAgent!!.replace("\r","")
        strUserAgent =  strUserAgent!!.replace("\n","")
        return strUserAgent!!
    }

    /**
     * Fallback only when strUserAgent is null or empty, giving a shape like
     * "(pkg_versionName)(Android;device;release)(ttid)".
     */
    fun safelyGetUserAgent() : String {
        if(TextUtils.isEmpty(strUserAgent)) {
            var sb = StringBuilder()
            sb.append("(").append(context.packageName).append("_").append(context.packageManager.getPackageInfo(context.packageName,0).versionName).append(")")
            sb.append("(Android;").append(Build.DEVICE).append(";").append(Build.VERSION.RELEASE).append(")")
            sb.append("(").append(getTTID()).append(")")
            return setUserAgent(sb.toString())
        }
        return strUserAgent!!
    }

    /**
     * Reads the first line of the sourceid.dat asset once. Any failure yields "play", including a
     * missing asset or an empty file, whose null line throws on trim. A line that trims to empty
     * leaves the cache empty, so the asset is read again on the next call.
     */
    fun getTTID(): String {
        if (TextUtils.isEmpty(strMarketType) && null != context) {
            var `is` :InputStream ?= null
            var br :BufferedReader ?= null
            try {
                `is` = context.assets.open("sourceid.dat")
                br = BufferedReader(InputStreamReader(`is`))
                var line = br.readLine()
                strMarketType = line.trim {it <= ' '}
            } catch (tr: Throwable) {
                strMarketType = "play"
            } finally {
                // close errors are ignored
                try {
                    br?.close()
                    `is`?.close()
                } catch (tr: Throwable) {
                }
            }
        }
        return strMarketType
    }

    /**
     * Builds defaultAgent + "pkg/100118(country)[ver:1.1.8];[sim:name];[devtype:Android]", with no
     * separator after the default agent.
     */
    fun getCocoUserAgentHttp(): String {
        val userAgent = StringBuilder()
        userAgent.append(getDefaultUserAgent())
        userAgent.append(context.packageName).append("/")
        userAgent.append(100118).append("(")
        userAgent.append(CommonUtils.getCountryString()).append(")")
        userAgent.append("[ver:").append("1.1.8").append("]")
        val simOperator = getSimOperatorName()
        // The sim segment is omitted when the operator name is null or empty.
        if (!TextUtils.isEmpty(simOperator)) {
            userAgent.append(";[sim:").append(simOperator).append("]")
        }
        userAgent.append(";[devtype:Android]")
        return userAgent.toString()
    }

    /**
     * get sim operator name
     */
    fun getSimOperatorName(): String? {
        // Any failure, such as a null service failing the cast, ends in the null return below.
        try {
            var telephonyManager = context
                .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // The operator name is returned only when the SIM operator code is non-empty.
            if (!TextUtils.isEmpty(telephonyManager.getSimOperator())) {
                return telephonyManager.getSimOperatorName()
            }
        } catch (tr: Throwable) {

        }
        return null
    }

    /**
     * Uses the http.agent system property if set, otherwise "Java" followed by the java.version
     * property.
     */
    fun getDefaultUserAgent(): String {
        var agent: String? = System.getProperty("http.agent")
        if (agent != null) {
            return agent
        }
        agent = "Java" + System.getProperty("java.version")
        return agent
    }


    companion object {
        var context: Context by Delegates.notNull()
        var strUserAgent : String? =  null
        var  userProfile: UserProfile? = null
        var udid: String ?= null

        var user_name : String ? = null
        var user_phone : String ? = null
        var user_status : String ? = null
        var emailstr :String ? = null

        /** update userprofile and PreferencesUtils **/
        fun updateUserProfile(_userProfile : UserProfile?){
            userProfile = _userProfile
            if(_userProfile != null){
                PreferencesUtils.setPreference(context ,"user_profile", _userProfile.toJsonStr())
            }else{
                PreferencesUtils.removePreference(context ,"user_profile")
            }
        }

        /** update userprofile and PreferencesUtils **/
        fun updateUserProfile(pb: IMerchantPB){
            // Merges only when a profile is loaded and its mid matches; otherwise pb is ignored
            // entirely.
            if(userProfile != null && (userProfile!!.mid == pb.mid)){
                // Snapshot of the persisted copy, used below as a fallback for offerNotes,
                // merchantOrgType and isGroup when pb leaves them null.
                val _userProfileStr = PreferencesUtils.getPreferenceString(context ,"user_profile" ,"")
                var oldProfile : UserProfile? = null
                if(_userProfileStr.isNotEmpty()){ oldProfile = Gson().fromJson(_userProfileStr, UserProfile::class.java) }

                userProfile!!.address = pb.address
                userProfile!!.balance = pb.balance
                userProfile!!.countrycode = pb.countryCode
                userProfile!!.currentcy = pb.currency
                userProfile!!.description = pb.description
                userProfile!!.email = pb.email
                userProfile!!.lat = pb.lat
                userProfile!!.lng = pb.lng
                userProfile!!.location = pb.location
                userProfile!!.merchantFinanceType = pb.merchant_finance_type
                userProfile!!.name = pb.name
                userProfile!!.pictures = pb.pictures.toList().toTypedArray()
                userProfile!!.price = pb.price
                // profileReviewStatus and merchantFlag keep their current values when pb's are
                // null, with no snapshot fallback.
                if(pb.profileReviewStatus != null){userProfile!!.profileReviewStatus = pb.profileReviewStatus}
                userProfile!!.rates = pb.rates
                userProfile!!.regPhone = pb.regPhone.toString()
                userProfile!!.regionCode = pb.region
                userProfile!!.status = pb.status
                userProfile!!.taxnum = pb.taxnum
                userProfile!!.timezone = pb.timeZone
                userProfile!!.tradeLicense = pb.tradeLicense
                userProfile!!.typeone = pb.typeOne
                userProfile!!.typetwo = pb.typeTwo
                userProfile!!.visits = pb.visits
                // A stored null offerNotes becomes "".
                if(pb.offerNotes != null){userProfile!!.offerNotes = pb.offerNotes
                }else if(oldProfile != null){ userProfile!!.offerNotes = oldProfile.offerNotes ?: ""}

                if(pb.merchantOrgType != null){ userProfile!!.merchantOrgType = pb.merchantOrgType
                }else if(oldProfile != null){userProfile!!.merchantOrgType = oldProfile.merchantOrgType }

                if(pb.merchantFlag != null){ userProfile!!.merchantFlag = pb.merchantFlag }

                if(pb.isGroup != null){userProfile!!.isGroup = pb.isGroup
                }else if(oldProfile != null){ userProfile!!.isGroup = oldProfile.isGroup}

                // Persists the merged profile as JSON through the nullable overload.
                updateUserProfile(userProfile)
            }
        }



    }
}

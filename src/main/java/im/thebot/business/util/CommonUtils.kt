/*
 * Stateless helpers: parsing day-month-year text into epoch milliseconds, comma-grouping numbers,
 * a per-install device identifier cached in shared preferences, package version lookup, a
 * language-country tag, labelling the active network, and hiding the soft keyboard. getNetworkType
 * hands cellular connections to getNetworkSubType and falls back to the connection type's own
 * label when that returns empty. getUDID and getCountryString read App.context or
 * LanguageSettingHelper, so the application must be set up first. Lookup failures are mostly
 * logged or swallowed and turned into defaults such as 0, "1.0" or "UNKNOWN".
 */
package im.thebot.business.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.provider.Settings
import android.support.annotation.RequiresApi
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import im.thebot.business.base.App
import java.nio.charset.Charset
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID

object CommonUtils {



    /**
     * The pattern uses the default locale and time zone, so abbreviated month names must match the
     * device language, and the result is local midnight; unparseable text returns 0.
     */
    fun getTime(date: String): Long {
        var timestamp: Long = 0
        val spf = SimpleDateFormat("dd MMM yyyy")
        try {
            val date = spf.parse(date)
            timestamp = date.getTime()
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return timestamp
    }
    @Deprecated("")
    fun formatThousands(data: Double): String {
        // The pattern always prints two decimals and needs no integer digit, so 1234.5 gives
        // "1,234.50" and 0.5 gives ".50".
        val df = DecimalFormat("#,###.00")
        return df.format(data)
    }
    /**
     * Works on the text itself, so no rounding happens: only the integer part is grouped, and the
     * fraction is copied as written.
     */
    fun formatThousands(price:String):String{
        if (TextUtils.isEmpty(price)) {
            return ""
        }

            val sa = price.split("\\.".toRegex())
            // Dropping trailing empty pieces makes "200." yield just ["200"], so the result
            // carries no dot.
            val parts = sa.dropLastWhile { it.isEmpty() }
            var intpart = parts[0]
            //200.45
            //200. 有数据 没小数
            var buffer = ""
            // Reversing lets groups of three be cut from the front: "1234567" becomes "7654321",
            // then "765,432,1", and reversing back gives "1,234,567".
            val reverse = intpart.reversed()
            var i = 0
            val length = reverse.length
            while (i < length) {
                // A full group is appended with a comma; once fewer than three digits remain, the
                // rest is appended and the loop stops.
                if (i * 3 + 3 <= reverse.length) {
                    buffer += "${reverse.substring(i * 3, i * 3 + 3)},"
                } else {
                    buffer += reverse.substring(i * 3, reverse.length)
                    break
                }
                i++
            }
            // A trailing comma is left when the digit count is a multiple of three: "123456"
            // builds "654,321," before this trim.
            if (buffer.endsWith(",")) {
                buffer = buffer.substring(0, buffer.length - 1)
            }

            return if (parts.size > 1) "${buffer.reversed()}.${parts[1]}" else buffer.reversed()



    }

    /**
     * The first call derives an ID and stores it; later calls return the stored value. Order:
     * name-based UUID of ANDROID_ID, else of the telephony device ID, else a random UUID.
     * Name-based UUIDs give the same output for the same input.
     */
    fun getUDID(): String{

        val spf = "gank_device_id"
        val id = "gank_device_id"

        val sharedPref = App.context.getSharedPreferences("$spf.xml", Context.MODE_PRIVATE)
        var uniqueID = sharedPref.getString(id, null)
        if (uniqueID == null || uniqueID.isEmpty()) {
            val androidID = Settings.Secure.getString(App.context.contentResolver, Settings.Secure.ANDROID_ID)
            // This one ANDROID_ID value is not hashed and goes to the telephony fallback instead.
            uniqueID = if ("9774d56d682e549c" != androidID) {
                UUID.nameUUIDFromBytes(androidID.toByteArray(Charset.forName("utf8"))).toString()
            } else {
                try {
                    // Reading the device ID needs phone-state permission; without it the
                    // SecurityException yields null and a random UUID is used.
                    val id=(App.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).deviceId
                    if (null!=id&&id.isNotEmpty()){
                        UUID.nameUUIDFromBytes(id.toByteArray(Charset.forName("utf8"))).toString()
                    }
                    else null
                } catch (e:SecurityException) {
                    null
                }
            }
            if (uniqueID == null) {
                uniqueID = UUID.randomUUID().toString()
            }

            // commit writes synchronously, so the value is persisted before returning; a random
            // UUID stays stable only because of this write.
            sharedPref.edit().putString(id, uniqueID).commit()
        }
        return uniqueID
    }

    /**
     * 获取版本号
     *
     * @param ctx 上下文
     * @return 版本标识号
     */
    @RequiresApi(Build.VERSION_CODES.P)
    fun getVersionCode(ctx: Context?): Long {
        // Stays 0 when ctx is null or the package is not found; longVersionCode is why API 28 is
        // required.
        var versionCode: Long = 0
        if (ctx != null) {
            try {
                val pi = ctx.applicationContext
                        .packageManager.getPackageInfo(ctx.packageName, 0)
                versionCode = pi.longVersionCode
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

        }
        return versionCode
    }

    /**
     * 获取版本名字
     *
     * @param ctx 上下文
     * @return 版本名字
     */
    fun getVersionName(ctx: Context?): String {
        var versionName = "1.0"
        if (ctx != null) {
            try {
                versionName = ctx.applicationContext
                        .packageManager.getPackageInfo(ctx.packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

        }
        return versionName
    }

    fun getCountryString(): String {
        // Example: language "EN" and default-locale country "US" give "en-us"; an empty language
        // gives "en", and an empty country leaves just the language. The country comes from the
        // system locale, not the app language setting.
        val result = StringBuilder()
        val language = LanguageSettingHelper.getAppLanguage()
        result.append(if (TextUtils.isEmpty(language)) "en" else language.toLowerCase())
        val country = Locale.getDefault()?.country
        if (!country.isNullOrEmpty()) {
            result.append("-")
            result.append(country.toLowerCase())
        }
        return result.toString()
    }




    /**
     * 获取手机网络类型
     */
    fun getNetworkType(context: Context): String {
        // Returns "UNKNOWN" when the service is missing, nothing is active, the network is
        // unavailable or not connected, the type is unlisted, or anything throws.
        val defaultValue = "UNKNOWN"
        var topNetType: String = defaultValue
        try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?: return defaultValue
            val mNet = connectivityManager.activeNetworkInfo
            if (mNet == null || !mNet.isAvailable || mNet.state != NetworkInfo.State.CONNECTED) {
                return defaultValue
            }
            // VPN is checked first because the when below has no VPN branch and would label it
            // "UNKNOWN".
            if (mNet.type == ConnectivityManager.TYPE_VPN) {
                topNetType = "VPN"
                return topNetType
            }
            when (mNet.type) {
                ConnectivityManager.TYPE_MOBILE -> {
                    // The generic label is used only when the subtype is unmapped; an unknown
                    // subtype maps to "UNKNOWN", which is non-empty, so such a connection reports
                    // "UNKNOWN" rather than "MOBILE".
                    topNetType = getNetworkSubType(mNet.subtype)
                    topNetType = if (TextUtils.isEmpty(topNetType)) "MOBILE" else topNetType
                }
                ConnectivityManager.TYPE_WIFI ->
                    topNetType = "WIFI"


                ConnectivityManager.TYPE_MOBILE_MMS -> {
                    topNetType = getNetworkSubType(mNet.subtype)
                    topNetType = if (TextUtils.isEmpty(topNetType)) "MOBILE_MMS" else topNetType
                }
                ConnectivityManager.TYPE_MOBILE_SUPL -> {
                    topNetType = getNetworkSubType(mNet.subtype)
                    topNetType = if (TextUtils.isEmpty(topNetType)) "MOBILE_SUPL" else topNetType
                }
                ConnectivityManager.TYPE_MOBILE_DUN -> {
                    topNetType = getNetworkSubType(mNet.subtype)
                    topNetType = if (TextUtils.isEmpty(topNetType)) "MOBILE_DUN" else topNetType
                }
                ConnectivityManager.TYPE_MOBILE_HIPRI -> {
                    topNetType = getNetworkSubType(mNet.subtype)
                    topNetType = if (TextUtils.isEmpty(topNetType)) "MOBILE_HIPRI" else topNetType
                }
                ConnectivityManager.TYPE_WIMAX -> {
                    topNetType = "WIMAX"
                }
                ConnectivityManager.TYPE_BLUETOOTH -> {
                    topNetType = "BLUETOOTH"
                }
                ConnectivityManager.TYPE_DUMMY -> {
                    topNetType = "DUMMY"
                }
                ConnectivityManager.TYPE_ETHERNET -> {
                    topNetType = "ETHERNET"
                }
                else -> {
                    topNetType = defaultValue
                }
            }
        } catch (ex: Exception) {
            topNetType = defaultValue
        }

        return topNetType
    }



    fun hideKeyBoard(activity: Activity) {
        // Does nothing without a focused view attached to a window; HIDE_NOT_ALWAYS leaves a
        // keyboard that was forced open showing.
        if (activity.currentFocus != null && activity.currentFocus!!.windowToken != null) {
            val inputMethodManager = activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(activity
                    .currentFocus!!.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * Maps telephony subtypes to generation-prefixed labels such as "4G_LTE"; any unlisted subtype
     * returns "", which getNetworkType treats as a signal to use the connection type's name.
     */
    fun getNetworkSubType(subtype: Int): String {
        when (subtype) {
            TelephonyManager.NETWORK_TYPE_UNKNOWN -> return "UNKNOWN"

            TelephonyManager.NETWORK_TYPE_GPRS -> return "2G_GPRS"

            TelephonyManager.NETWORK_TYPE_EDGE -> return "2G_EDGE"

            TelephonyManager.NETWORK_TYPE_CDMA -> return "2G_CDMA"

            TelephonyManager.NETWORK_TYPE_1xRTT -> return "2G_1xRTT"

            TelephonyManager.NETWORK_TYPE_IDEN -> return "2G_IDEN"

            TelephonyManager.NETWORK_TYPE_UMTS -> return "3G_UMTS"

            TelephonyManager.NETWORK_TYPE_EVDO_0 -> return "3G_EVDO_0"

            TelephonyManager.NETWORK_TYPE_EVDO_A -> return "3G_EVDO_A"

            TelephonyManager.NETWORK_TYPE_HSDPA -> return "3G_HSDPA"

            TelephonyManager.NETWORK_TYPE_HSUPA -> return "3G_HSUPA"

            TelephonyManager.NETWORK_TYPE_HSPA -> return "3G_HSPA"

            TelephonyManager.NETWORK_TYPE_EVDO_B -> return "3G_EVDO_B"

            TelephonyManager.NETWORK_TYPE_EHRPD -> return "3G_EHRPD"

            TelephonyManager.NETWORK_TYPE_HSPAP -> return "3G_HSPAP"

            TelephonyManager.NETWORK_TYPE_LTE -> return "4G_LTE"
            else -> return ""
        }
    }





}

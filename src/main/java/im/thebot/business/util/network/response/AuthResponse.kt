/*
 * Serializes a UserProfile to a JSON string with a new default Gson.
 */
package im.thebot.business.util.network.response

import com.google.gson.Gson

fun UserProfile.toJsonStr(): String{
    return Gson().toJson(this)
}

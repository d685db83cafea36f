/*
 * Mutable reply model pairing server time, codes and counters with a nested UserProfile.
 */
package im.thebot.business.util.network.response

data class ActiveResponse(
    var servertime: Long,
    var returncode: Int,
    var waittime: Int,
    var remainretrycount: Int,
    var profile: UserProfile
)

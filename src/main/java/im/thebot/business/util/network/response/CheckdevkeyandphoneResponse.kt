/*
 * Reply model holding phone details, country and region codes, name, server time and return code.
 */
package im.thebot.business.util.network.response

data class CheckdevkeyandphoneResponse(
    var phone: String,
    var countrycode: Int,
    var formatmobile: String,
    var servertime: Long,
    var newpin: Int,
    var returncode: Int,
    var regioncode: String,
    var name: String
)

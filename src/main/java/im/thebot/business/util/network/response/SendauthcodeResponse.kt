/*
 * Carries six mutable reply values in a data class, so equality and printing go field by field.
 */
package im.thebot.business.util.network.response

data class SendauthcodeResponse(
    var waittime: Int,
    var countrycode: Int,
    var servertime: Long,
    var returncode: Int,
    var regioncode: String,
    var sendtype: Int
)

/*
 * Generic reply: a numeric code plus data kept as an unparsed string.
 */
package im.thebot.business.util.network.response

data class BaseResponse(
    var code: Int,
    var data: String
)

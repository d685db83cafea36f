package im.thebot.business.data.bean

/**
 * The HTTP result holder: the reply's HTTP status code and the parsed
 * message, which stays null when the call did not succeed.
 */
class HttpResultBean<T> {
    var code: Int = 0
    var content: T? = null
}

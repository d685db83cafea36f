/*
 * Holds an upload string and a return code as a mutable data class.
 */
package im.thebot.business.util.network.response

data class uploadData(
    var upload: String,
    var returncode: Int
)

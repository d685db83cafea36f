/*
 * Pairs an integer code with a nested uploadData value in one mutable data class.
 */
package im.thebot.business.util.network.response

data class UploadResponse(
    var code: Int,
    var data: uploadData
)

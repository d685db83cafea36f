/*
 * Inner RPC result: the rsp payload as a string plus a return code.
 */
package im.thebot.business.util.network.response

data class RpcData(
    var rsp: String,
    var returncode: Int
)

/*
 * Outer reply of Api.rpc and rpcCompat, wrapping one RpcData object.
 */
package im.thebot.business.util.network.response

data class RpcResponse(
    var code: Int,
    var data: RpcData
)

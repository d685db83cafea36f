/*
 * Loads pages of merchant messages into the message screen when the user pulls down or loads more,
 * and merges them into the activity's list. A pull down requests a page with endmsgtime as the
 * first argument and puts the new messages at the head of the list. Load more passes startmsgtime
 * as the second argument and puts them at the tail. Both paths skip ids already in the activity's
 * msgIds set and move the matching time bound as they go. They then finish the layout with
 * DATA_CHANGED or FAIL and acknowledge the ids they added through markRead. Each request's
 * disposable is handed to the activity's compositeDisposable.
 */
package im.thebot.business.util.pulltorefresh

import android.util.Log
import com.selvevik.javaserver.imlocalmessage.proto.MerchantMessageNtf
import com.squareup.wire.Wire
import im.thebot.business.R
import im.thebot.business.activity.message.MessageActivity
import im.thebot.business.util.CommonDialog
import im.thebot.business.util.NetConnectionUtils
import im.thebot.business.util.network.NetworkService

class MessageRefreshListener(private val messageActivity: MessageActivity) : PullToRefreshLayout.OnRefreshListener {
    /**
     * Returns false when there is no network, after failing the layout and showing a confirm
     * dialog, and callers must stop there. On this path the layout must not be null because of the
     * non-null assertion.
     */
    fun checkAvailable(pullToRefreshLayout: PullToRefreshLayout?): Boolean {
        if (!NetConnectionUtils.isNetworkAvailable(messageActivity)) {
            pullToRefreshLayout!!.refreshFinish(PullToRefreshLayout.FAIL)
            val commonDialog = CommonDialog.newConfirm(messageActivity, R.style.dialog, R.string.no_network)
            commonDialog.show()
            return false
        }
        return true
    }

    override fun onRefresh(pullToRefreshLayout: PullToRefreshLayout?) {
        if (!checkAvailable(pullToRefreshLayout)) {
            return
        }

        messageActivity.compositeDisposable.add(
                NetworkService.INSTANCE.getMessageList(
                        messageActivity.endmsgtime,
                        0).subscribe(
                        { result ->
                            val newmsg = HashSet<String>()
                            // Walking the page in reverse while using addFirst keeps the page's
                            // own order at the head: for page [a, b], b is added first and then a,
                            // giving [a, b, ...].
                            for (itmsg in result.msg.asReversed()) {
                                // The bound rises before the duplicate check, so messages already
                                // shown still advance endmsgtime for the next pull.
                                messageActivity.endmsgtime = maxOf(itmsg.msgTime, messageActivity.endmsgtime)
                                val msg = Wire().parseFrom(itmsg.toByteArray(), MerchantMessageNtf::class.java)
                                // msgIds guards against showing the same message twice when pages
                                // overlap.
                                if (messageActivity.msgIds!!.contains(itmsg.msgId)) {
                                    continue
                                }
                                messageActivity.messageList!!.addFirst(msg);

                                messageActivity.msgIds!!.add(itmsg.msgId)
                                // newmsg holds only the ids first added from this response, so
                                // markRead receives nothing that was skipped as a duplicate.
                                newmsg.add(itmsg.msgId)
                                Log.e("result.msg", msg.msg.toString());
                            }

                            // The layout reports DATA_CHANGED even when every message in the page
                            // was a duplicate and the list did not change.
                            pullToRefreshLayout!!.refreshFinish(PullToRefreshLayout.DATA_CHANGED);
                            markRead(newmsg)
                        },
                        { throwable -> throwable.printStackTrace(); pullToRefreshLayout!!.refreshFinish(PullToRefreshLayout.FAIL) }
                )
        )

    }

    /**
     * Sends one acknowledgement for the given ids and makes no request for an empty set. A failure
     * is only printed, so those ids are not sent again from here.
     */
    private fun markRead(newmsg: HashSet<String>) {
        if(newmsg.isEmpty())return
        messageActivity.compositeDisposable.add(
                NetworkService.INSTANCE.ackMessage(newmsg)
                    .subscribe(
                        {
                            result ->
                            Log.e("messageUnReadCount", result.toString());
                        },
                        { throwable -> throwable.printStackTrace() }
                )
        )
    }

    /**
     * Mirrors onRefresh in the opposite direction: it walks the page in the order received and
     * appends each new message with addLast.
     */
    override fun onLoadMore(pullToRefreshLayout: PullToRefreshLayout?) {

        if (!checkAvailable(pullToRefreshLayout)) {
            return
        }

        messageActivity.compositeDisposable.add(
                NetworkService.INSTANCE.getMessageList(
                        0,
                        messageActivity.startmsgtime)
                    .subscribe(
                        { result ->
                            val newmsg = HashSet<String>()
                            for (itmsg in result.msg) {
                                // startmsgtime only goes down: a bound of 500 with message times
                                // 480 and then 490 ends at 480.
                                messageActivity.startmsgtime = minOf(itmsg.msgTime, messageActivity.startmsgtime)
                                val msg = Wire().parseFrom(itmsg.toByteArray(), MerchantMessageNtf::class.java)
                                if (messageActivity.msgIds!!.contains(itmsg.msgId)) {
                                    continue
                                }
                                messageActivity.messageList!!.addLast(msg);

                                messageActivity.msgIds!!.add(itmsg.msgId)
                                newmsg.add(itmsg.msgId)
                                Log.e("result.msg", msg.msg.toString());
                            }

                            pullToRefreshLayout!!.refreshFinish(PullToRefreshLayout.DATA_CHANGED);
                            markRead(newmsg)
                        },
                        { throwable -> throwable.printStackTrace(); pullToRefreshLayout!!.refreshFinish(PullToRefreshLayout.FAIL) }
                )
        )

    }
}

/*
 * Shows merchant messages from the past week in a pull-to-refresh list and marks them read.
 * onCreate creates the message list, starts one fetch, then binds an adapter over that same list.
 * The fetch's success callback appends parsed messages, records their ids and time span, refreshes
 * the adapter and then acknowledges every collected id. All subscriptions share one
 * CompositeDisposable, which onDestroy disposes while also clearing the companion adapter
 * reference.
 */
package im.thebot.business.activity.message

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.widget.LinearLayout
import android.widget.TextView

import com.selvevik.javaserver.imlocalmessage.proto.MerchantMessageNtf
import com.squareup.wire.Wire

import im.thebot.business.R
import im.thebot.business.util.CommonDialog
import im.thebot.business.util.CustomProgressDialog
import im.thebot.business.util.NetConnectionUtils
import im.thebot.business.util.StatusBarUtil
import im.thebot.business.util.network.NetworkService
import im.thebot.business.util.pulltorefresh.MessageRefreshListener
import im.thebot.business.util.pulltorefresh.PullToRefreshLayout
import im.thebot.business.util.pulltorefresh.PullableListView

import io.reactivex.disposables.CompositeDisposable

import java.util.HashSet
import java.util.LinkedList

class MessageActivity : AppCompatActivity() {

    var mProgressDialog: CustomProgressDialog? = null
    var messageList: LinkedList<MerchantMessageNtf>? = null
    val compositeDisposable = CompositeDisposable()
    /**
     * Ids of every fetched message. The whole set is passed to ackMessage after each successful
     * fetch.
     */
    var msgIds: HashSet<String>? = HashSet()
    /**
     * Starting at Long.MAX_VALUE here and 0 below makes the first item's msgTime become both the
     * minimum and the maximum.
     */
    var startmsgtime: Long = Long.MAX_VALUE
    var endmsgtime: Long = 0
    var adapter: MessageAdapter?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarColor(this, R.color.status_color)
        setContentView(R.layout.activity_message)
        mProgressDialog = CustomProgressDialog(this, R.style.loading_dialog)
        findViewById<LinearLayout>(R.id.title_left).setOnClickListener {
            val intent = Intent()
            // Returns result code 10 with an empty intent to the caller.
            setResult(10, intent)
            finish()
        }
        val center_title = findViewById<TextView>(R.id.title_center)
        center_title.text = getText(R.string.dashboard_messages)
        messageList = LinkedList<MerchantMessageNtf>()

        val refreshview = findViewById<PullToRefreshLayout>(R.id.message_refresh_view)
        refreshview.setOnRefreshListener(MessageRefreshListener(this))
        loadMessageList()
        Log.e("msgid",msgIds!!.toString())
        adapter =  MessageAdapter(this, messageList)
        // Exposes the live adapter through the companion object until onDestroy sets it back to
        // null.
        latestAdapter = adapter
        val listview = findViewById<PullableListView>(R.id.message_listview)

        listview.adapter = adapter
    }

    companion object{
        var latestAdapter:MessageAdapter?=null;
    }

    private fun loadMessageList() {
        // Without a network, only a confirm dialog is shown, and nothing is fetched or
        // acknowledged.
        if (!NetConnectionUtils.isNetworkAvailable(this)) {
            CommonDialog.newConfirm(this, R.style.dialog, R.string.no_network).show()
            return
        }
        if (mProgressDialog != null) {
            mProgressDialog!!.show()
        }

        // 7*24*60*60*1000 = 604,800,000 ms, which fits in Int before widening to Long.
        val ONE_WEEK:Long = 7*24*60*60*1000

        val startTime: Long = System.currentTimeMillis() - ONE_WEEK
        val endTime:Long = 0;

        val disposable = NetworkService.INSTANCE.getMessageList(startTime, endTime)
                .subscribe ({
                    for (item in it.msg) {
                        // Each item's bytes are parsed again with Wire as a MerchantMessageNtf.
                        val message: MerchantMessageNtf = Wire().parseFrom(item.toByteArray(), MerchantMessageNtf::class.java)
                        messageList!!.add(message)
                        msgIds!!.add(item.msgId)
                        startmsgtime = Math.min(item.msgTime,startmsgtime)
                        endmsgtime = Math.max(item.msgTime,endmsgtime)
                    }
                    adapter!!.notifyDataSetChanged()
                    if (mProgressDialog != null) {
                        mProgressDialog!!.dismiss()
                    }

                    // Runs only after success, and sends every id gathered so far.
                    ackMessageRead()
                }, {
                    it.printStackTrace()
                    if (mProgressDialog != null) {
                        mProgressDialog!!.dismiss()
                    }
                    // On failure the progress dialog is closed and an error dialog is shown. No
                    // acknowledgement is sent.
                    CommonDialog.newConfirm(this@MessageActivity, R.style.dialog, R.string.request_error).show()
                })
        compositeDisposable.add(disposable)
    }

    private fun ackMessageRead(){
        val disposable = NetworkService.INSTANCE.ackMessage(msgIds!!).subscribe ({

        },{
            // A failed acknowledgement is only printed and is not retried.
            it.printStackTrace()
        });
        compositeDisposable.add(disposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending fetch or acknowledgement so their callbacks no longer run against
        // this activity.
        compositeDisposable.dispose()
        latestAdapter = null
    }

}

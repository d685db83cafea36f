/*
 * Shows a merchant's pending balance and the charge records for a chosen date range, and fetches
 * both again whenever the range changes. onCreate fills the two date labels with the span from one
 * month ago to today. refresh then reads those labels and sends two requests, whose results update
 * the balance text and the list behind the ListView adapter. A separate date picker returns a new
 * range through onActivityResult, which rewrites the labels and calls refresh again.
 */
package im.thebot.business.activity.Statement

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import com.selvevik.javaserver.immerchant.proto.EmerchantChargeMethod

import im.thebot.business.R
import im.thebot.business.data.entity.StatementEntity
import im.thebot.business.util.CommonDialog
import im.thebot.business.util.CommonUtils
import im.thebot.business.util.CustomProgressDialog
import im.thebot.business.util.NetConnectionUtils
import im.thebot.business.util.StatusBarUtil
import im.thebot.business.util.network.NetworkService
import im.thebot.business.widget.selectDate.SelectDateActivity

import io.reactivex.disposables.CompositeDisposable

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class BalanceActivity : AppCompatActivity() {

    private var adapter: BalanceAdapter? = null
    /**
     * Holds every request subscription so that onDestroy can dispose of them all together.
     */
    val compositeDisposable = CompositeDisposable()
    /**
     * This same list instance is handed to BalanceAdapter, and refresh changes it in place before
     * notifying the adapter, so it must never be reassigned.
     */
    private val list = ArrayList<StatementEntity>()
    var format = DecimalFormat("0.00")
    private var mProgressDialog: CustomProgressDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_balance)
        StatusBarUtil.setStatusBarColor(this, R.color.status_color)
        findViewById<LinearLayout>(R.id.title_left)
            .setOnClickListener {
                onBackPressed()
            }
        (findViewById<TextView>(R.id.title_center)).setText(R.string.dashboard_statement)
        (findViewById<TextView>(R.id.start_date)).setText(getMonthAgo(Date()))
        (findViewById<TextView>(R.id.end_date)).setText(getCurrentDate())
        findViewById<LinearLayout>(R.id.date_linear)
            .setOnClickListener {
                val intent = Intent(this, SelectDateActivity::class.java)
                intent.putExtra("startDate", findViewById<TextView>(R.id.start_date).text.toString())
                intent.putExtra("endDate", findViewById<TextView>(R.id.end_date).text.toString())
                // Request code 6 must match the check in onActivityResult. The current labels are
                // passed so the picker can open on the range already shown.
                startActivityForResult(intent, 6)

            }
        mProgressDialog = CustomProgressDialog(this@BalanceActivity, R.style.loading_dialog)
        refresh()
        adapter = BalanceAdapter(this, list)
        findViewById<ListView>(R.id.statement_listview1).setAdapter(adapter)

    }

    /**
     * When offline, it only shows a no-network dialog. Otherwise it reads the date labels on every
     * call, so the labels alone decide which range is fetched.
     */
    private fun refresh() {
        if (!NetConnectionUtils.isNetworkAvailable(this)) {
            CommonDialog.newConfirm(this, R.style.dialog, R.string.no_network).show()
            return
        }
        // The counter of 2 matches the two requests below. Each success path and each error path
        // calls dismissOrCountdown once, so the dialog closes only after both requests have
        // finished.
        mProgressDialog?.showWithCounter(2)
        val startTime =
            CommonUtils.getTime(this.findViewById<TextView>(R.id.start_date).text.toString())
        // include the whole end day
        val endTime =
            CommonUtils.getTime(this.findViewById<TextView>(R.id.end_date).text.toString()) + 86399999
        val pendingDisposable = NetworkService.INSTANCE.getPending()
            .subscribe({ getPendingResponse ->
                (this@BalanceActivity.findViewById<TextView>(R.id.statement_price))
                    .setText(format.format(getPendingResponse.pending) + " AED")
                mProgressDialog?.dismissOrCountdown()
            }) { throwable ->
                throwable.printStackTrace()
                mProgressDialog?.dismissOrCountdown()
                CommonDialog.newConfirm(this, R.style.dialog, R.string.request_error).show()
            }
        this.compositeDisposable.add(pendingDisposable)
        val chargeDisposable = NetworkService.INSTANCE.getChargedHistory(startTime, endTime)
            .subscribe({ getChargedHistoryResponse ->
                val payment = this@BalanceActivity.getString(R.string.recharged)
                // Clearing the list before the loop keeps a refetch from adding to the records of
                // the previous range.
                this@BalanceActivity.list.clear()
                for (i in getChargedHistoryResponse.records) {
                    val price = format.format(i.chargeAmount)
                    val time = i.changeTime
                    val bankCardNum = i.card.cardNum
                    val paymentMethod: String
                    val method = i.chargeMethod
                    // Card charges show the card's own payment method, and check and bank-transfer
                    // charges both show the recharged string. A null or any other method falls
                    // back to the literal "Payment".
                    paymentMethod = if (method != null && method == EmerchantChargeMethod.EmerchantChargeMethod_CARD.getValue()) {
                        i.card.paymentMethod
                    } else if (method != null && method == EmerchantChargeMethod.EmerchantChargeMethod_CHECK.getValue()) {
                        payment
                    } else if (method != null && method == EmerchantChargeMethod.EmerchantChargeMethod_BANKTRANSFER.getValue()) {
                        payment
                    } else {
                        "Payment"
                    }
                    list.add(
                        StatementEntity(
                            paymentMethod,
                            bankCardNum,
                            price,
                            time
                        )
                    )
                }
                adapter!!.notifyDataSetChanged()
                mProgressDialog?.dismissOrCountdown()
            })
            { throwable ->
                list.clear()
                adapter!!.notifyDataSetChanged()
                throwable.printStackTrace()
                mProgressDialog?.dismissOrCountdown()
                CommonDialog.newConfirm(this, R.style.dialog, R.string.request_error)
                    .show()
            }
        this.compositeDisposable.add(chargeDisposable)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only when both the request code and the result code are 6. If the picker closes any
        // other way, the labels and the list stay as they were.
        if (resultCode == 6 && requestCode == 6) {
            val startDate = data!!.getStringExtra("start_date")
            val endDate = data.getStringExtra("end_date")
            (findViewById<TextView>(R.id.start_date)).setText(startDate)
            (findViewById<TextView>(R.id.end_date)).setText(endDate)
            refresh()
        }
    }


    /**
     * Subtracts one calendar month and lets Calendar clamp the day, so the 31st of a month that
     * follows a 30-day month becomes the 30th. The result goes straight into the start-date label.
     */
    fun getMonthAgo(date: Date): String {
        val sdf = SimpleDateFormat("dd MMM yyyy")
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.MONTH, -1)
        return sdf.format(calendar.time)
    }

    fun getCurrentDate(): String {
        val str = SimpleDateFormat("dd MMM yyyy")
        val curDate = Date(System.currentTimeMillis())
        return str.format(curDate)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes of any request still in flight, so that neither callback runs after the
        // activity is gone.
        compositeDisposable.dispose()
    }
}

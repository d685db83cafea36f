/*
 * Shows redemption analytics for one merchant over a date range kept as "dd MMM yyyy" text in the
 * start and end date views. Those TextViews are the only store of the range: onCreate fills them
 * with a one-month default, the date picker result overwrites them, and refresh parses them back
 * into millisecond bounds for the trading request while a second request loads totals. Both
 * requests share a progress dialog that counts down per finished request and a CompositeDisposable
 * that is disposed in onDestroy. The cost text and the dates are also forwarded to the cost detail
 * screen.
 */
package im.thebot.business.activity.analytics

import android.content.Intent
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.v7.app.AppCompatActivity
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import im.thebot.business.R
import im.thebot.business.performance.customdatepicker.analytics.CoastsActivity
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

class PerformanceActivity : AppCompatActivity() {

    /**
     * Merchant id from the "subMid" extra, 0 when absent; it is sent with both requests and to the
     * cost screen.
     */
    private var mSubMid: Long = 0L
    val compositeDisposable  = CompositeDisposable ()
    /**
     * Renders amounts with exactly two decimals, so 12.5 becomes "12.50".
     */
    var format = DecimalFormat("0.00")
    var mProgressDialog: CustomProgressDialog?  = null
    private lateinit var  adapter : PerformanceAdapter

    @RequiresApi(24)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mSubMid = intent.getLongExtra("subMid", 0)
        StatusBarUtil.setStatusBarColor(this, R.color.status_color)
        setContentView(R.layout.activity_performance)

        val  start_date = findViewById(R.id.start_date) as TextView
        // The default range runs from the same day one month back up to today.
        start_date.text = getMonthAgo(Date())
        val end_date = findViewById(R.id.end_date) as TextView
        end_date.text = getCurrentDate()

        val leftCancel = findViewById(R.id.title_left) as LinearLayout
        leftCancel.setOnClickListener { onBackPressed() }
        val title = findViewById(R.id.title_center) as TextView
        title.setText(R.string.dashboard_redemption_analytics)

        val linear_more = findViewById(R.id.linear_more) as RelativeLayout
        linear_more.setOnClickListener {
            // The costs text passed here is whatever the last successful response wrote, or the
            // view's initial text before that.
            val intent  = Intent(this , CoastsActivity::class.java)
            intent.putExtra("coast", (findViewById(R.id.costs) as TextView).text.toString())
            intent.putExtra("mid",mSubMid)
            intent.putExtra("start_date" , (findViewById(R.id.start_date) as TextView).text.toString())
            intent.putExtra("end_date" , (findViewById(R.id.end_date) as TextView).text.toString())
            startActivity(intent)
        }

        // Created before refresh so that the first requests can show it.
        mProgressDialog = CustomProgressDialog(this, R.style.loading_dialog)
        refresh()

        val linear_select = findViewById(R.id.linear_select) as LinearLayout
        linear_select.setOnClickListener {
            // Request code 6 must match the check in onActivityResult, which also expects result
            // code 6.
            startActivityForResult(Intent(
                    this, SelectDateActivity::class.java
            ).putExtra("startDate", (findViewById(R.id.start_date) as TextView).text.toString())
                    .putExtra("endDate", (findViewById(R.id.end_date) as TextView).text.toString()), 6)
        }
    }

    private fun refresh() {
        // Without a network only a dialog is shown, and the views keep their previous values.
        if (!NetConnectionUtils.isNetworkAvailable(this)) {
            CommonDialog.newConfirm(this@PerformanceActivity,
                    R.style.dialog, R.string.no_network).show()
            return
        }
        // Two requests below; the dialog closes once both have finished
        mProgressDialog?.showWithCounter(2)

        CommonUtils.getTime((findViewById(R.id.start_date) as TextView).text.toString())
        CommonUtils.getTime((findViewById(R.id.end_date) as TextView).text.toString())

        // End date is inclusive, so the range runs to the end of that day
        val redemptionSub = NetworkService.INSTANCE.getMerchantTradingAnalytics(
                mSubMid, stringToDate((findViewById(R.id.start_date) as TextView).text.toString(), "dd MMM yyyy").time,
                (stringToDate((findViewById(R.id.end_date) as TextView).text.toString(), "dd MMM yyyy").time) + 24 * 3600 * 1000
        ).subscribe({ response ->
            (findViewById(R.id.page_count) as TextView).text = response.pv.toInt().toString()
            (findViewById(R.id.offers) as TextView).text = response.tradeCount.toInt().toString()
            (findViewById(R.id.costs) as TextView).text = format.format(response.cost.toDouble()) + " AED"
            // Runs once on success, and the error branch runs once on failure, so each request
            // counts the dialog down exactly once.
            mProgressDialog?.dismissOrCountdown()

        }, { throwable ->
            throwable.printStackTrace()
            mProgressDialog?.dismissOrCountdown()
            CommonDialog.newConfirm(this@PerformanceActivity,
                    R.style.dialog, R.string.request_error).show()
        })

        // Added so that onDestroy can dispose it; each refresh from the picker adds more
        // subscriptions without clearing earlier ones.
        compositeDisposable.add(redemptionSub)


        val totalStatSub = NetworkService.INSTANCE.getMerchantTotalStat(mSubMid)
                .subscribe({ response ->
                    (findViewById(R.id.select_month_price) as TextView).text = format.format(response.totalValue.toDouble()) + " AED"
                    // startTime is shown as month and year only, through longToDate's "MMM yyyy"
                    // pattern.
                    val time = response.startTime
                    val date = longToDate(time)
                    (findViewById(R.id.select_month_name) as TextView).text = date
                    (findViewById(R.id.this_month_price) as TextView).text = format.format(response.monthValue.toDouble()) + " AED"
                    mProgressDialog?.dismissOrCountdown()

                }, { throwable ->
                    throwable.printStackTrace()
                    mProgressDialog?.dismissOrCountdown()
                    CommonDialog.newConfirm(this@PerformanceActivity,
                            R.style.dialog, R.string.request_error).show()
                })

        compositeDisposable.add(totalStatSub)
    }

    /**
     * A null pattern falls back to "dd MMM yyyy"; SimpleDateFormat.parse throws ParseException on
     * text it cannot read, and that exception propagates to the caller.
     */
    fun stringToDate(str: String, format: String?): Date {
        val sd = SimpleDateFormat(format ?: "dd MMM yyyy")
        return sd.parse(str)
    }

    /**
     * Calendar clamps to the last valid day, so starting from the 31st of a month that follows a
     * 30-day month gives the 30th.
     */
    fun getMonthAgo(date: Date): String {
        val dft = SimpleDateFormat("dd MMM yyyy")
        val cal = Calendar.getInstance()
        cal.time = date
        cal.add(Calendar.MONTH, -1)
        return dft.format(cal.time)
    }


    fun getCurrentDate(): String {
        return SimpleDateFormat("dd MMM yyyy").format(Date(System.currentTimeMillis()))
    }

    fun longToDate(lo: Long): String {
        val date = Date(lo)
        val sd = SimpleDateFormat("MMM yyyy")
        return sd.format(date)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a date-picker result with result code 6 is applied; data is then assumed non-null,
        // and a null intent throws at the !!.
        if (requestCode == 6 && resultCode == 6) {
            val start = data!!.getStringExtra("start_date")
            val end = data.getStringExtra("end_date")
            (findViewById(R.id.start_date) as TextView).text = start
            (findViewById(R.id.end_date) as TextView).text = end
            // Reloads both requests for the newly chosen range.
            refresh()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops pending callbacks from writing into the views of a destroyed activity.
        compositeDisposable.dispose()
    }
}

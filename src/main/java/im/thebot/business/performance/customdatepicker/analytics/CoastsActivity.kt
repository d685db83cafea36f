/*
 * Shows a paged list of trading records that used a coupon, for the range between the start and
 * end dates on screen. onCreate fills the date labels from defaults or intent extras, sets the
 * paging cursor to the end of the end day, requests the first page and adds a scroll listener that
 * asks for the next page once the list comes to rest on its last item. requestCoastsList sends the
 * range and cursor to NetworkService, turns each record that has a coupon into a CostEntity
 * through parseFromPB, appends new entities to the list the adapter reads and moves the cursor to
 * the last record's time. The isLoading flag lets only one request run at a time, and the date
 * helpers convert between milliseconds and the date text on screen.
 */
package im.thebot.business.performance.customdatepicker.analytics

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.selvevik.javaserver.immerchant.proto.ECouponType
import com.selvevik.javaserver.immerchant.proto.ICouponBOGOPB
import com.selvevik.javaserver.immerchant.proto.ICouponCashOffPB
import com.selvevik.javaserver.immerchant.proto.ICouponCustomerPB
import com.selvevik.javaserver.immerchant.proto.ICouponDiscountPB
import com.selvevik.javaserver.immerchant.proto.ICouponInstantCashOffPB
import com.selvevik.javaserver.immerchant.proto.ICouponInstantDiscountPB
import com.selvevik.javaserver.immerchant.proto.ICouponPB
import com.selvevik.javaserver.imtrading.proto.GetMerchantTradingRecordResponse
import com.selvevik.javaserver.imtrading.proto.MerchantTradingPB
import com.squareup.wire.Wire

import im.thebot.business.R
import im.thebot.business.activity.analytics.CoastsAdapter
import im.thebot.business.data.entity.CostEntity
import im.thebot.business.util.CommonDialog
import im.thebot.business.util.NetConnectionUtils
import im.thebot.business.util.StatusBarUtil
import im.thebot.business.util.network.NetworkService

import io.reactivex.functions.Consumer

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class CoastsActivity : Activity(), View.OnClickListener {
    /**
     * Backing list handed to CoastsAdapter. Pages are appended in the order the server returns
     * them, and entries stay unique by tradingId.
     */
    private val list = ArrayList<CostEntity>()
    private var coastsAdapter: CoastsAdapter? = null
    /**
     * Read from the "mid" intent extra, which falls back to 0 when absent, and passed unchanged
     * with every request.
     */
    private var mid: Long? = null
    @RequiresApi(Build.VERSION_CODES.N)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarColor(this, R.color.status_color)
        setContentView(R.layout.activity_coasts)
        //设置默认开始时间
        val monthAgo = getMonthAgo(Date())
        // The start defaults to one month before now and the end to today, both in the day-only
        // text that stringToDate parses back; the intent extras below may replace either label.
        findViewById<TextView>(R.id.start_date).text = longToDay(monthAgo.time)
        findViewById<TextView>(R.id.end_date).text = longToDay(Date().time)
        val tv = findViewById<TextView>(R.id.title_center)
        tv.setText(R.string.analytics_CostsTitle)
        val ll = findViewById<LinearLayout>(R.id.title_left)
        ll.setOnClickListener { onBackPressed();}
        // An optional preformatted total that is shown as it is; without the extra the label keeps
        // its layout text.
        val price = intent.getStringExtra("coast")
        price?.let { findViewById<TextView>(R.id.cost_price).text = price }
        mid = intent.getLongExtra("mid",0)
        //赋值开始时间和结束时间
        if (intent.hasExtra("start_date")) {
            findViewById<TextView>(R.id.start_date).text = intent.getStringExtra("start_date")
        }
        if (intent.hasExtra("end_date")) {
            findViewById<TextView>(R.id.end_date).text = intent.getStringExtra("end_date")
        }
        // The end date text must be in "dd MMM yyyy", the same format longToDay writes. Intent
        // extras in any other format make parse throw here.
        val startTime = stringToDate(findViewById<TextView>(R.id.end_date).text.toString(),null).time
        //包含结束日期当天
        nextPageEndTime = startTime+86400000L
        // The first page uses the cursor set just above. For example, an end date that parses to
        // local midnight T gives T + 86400000 ms, 24 hours later, so records from the whole end
        // day fall below the bound.
        requestCoastsList()
        coastsAdapter = CoastsAdapter(list)
        findViewById<RecyclerView>(R.id.coast_listview1).adapter = coastsAdapter
        findViewById<RecyclerView>(R.id.coast_listview1).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.coast_listview1).adapter = coastsAdapter
        findViewById<RecyclerView>(R.id.coast_listview1).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Paging is triggered only when scrolling has stopped and the last visible
                // position is the adapter's last item, so a fling to the bottom asks for one page
                // rather than one per scroll event.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && findViewById<RecyclerView>(R.id.coast_listview1).layoutManager is LinearLayoutManager) {
                    val layoutManager = findViewById<RecyclerView>(R.id.coast_listview1).getLayoutManager() as LinearLayoutManager?
                    //判断是否滚动到底部
                    if (layoutManager!!.findLastVisibleItemPosition() == coastsAdapter!!.getItemCount() - 1) {
                        //加载更多功能的代码
                        loadMore()
                    }
                }
            }
        })

    }
    /**
     * Paging cursor holding the upper time bound of the next request. After each page it moves to
     * the trading time of the last record, so the next page asks for older records.
     */
    private var nextPageEndTime: Long = 0
    /**
     * Guards requestCoastsList so that scroll events arriving while a request is pending start
     * nothing new. Every path except the end-of-data branch clears it, so a later scroll can retry
     * after an error or a missing connection.
     */
    private var isLoading = false
    private fun requestCoastsList() {
        if (isLoading) return
        isLoading = true
        if (NetConnectionUtils.isNetworkAvailable(this)) {
            // The lower bound is recomputed on every call from the start label, which gives that
            // day's local midnight, while the upper bound is the moving cursor.
            NetworkService.INSTANCE
                    .getMerchantTradingRecord(stringToDate(findViewById<TextView>(R.id.start_date).text.toString(),null).time, nextPageEndTime, mid)
                    .subscribe(object : Consumer<GetMerchantTradingRecordResponse> {
                        override fun accept(result: GetMerchantTradingRecordResponse) {
                            // The server signals the end either with isFinish or with an empty
                            // record list. This branch leaves isLoading set, so no further pages
                            // are requested.
                            if (((result.isFinish != null && result.isFinish ||
                                            result.records != null && result.records!!.size == 0))) {
                                    // Tells the adapter that the end of the data has been reached.
                                    coastsAdapter?.setNoMore(true)
                                } else  { for (merchantTradingPB in result.records!!) {
                                        findViewById<TextView>(R.id.cost_date).text = longToDay(merchantTradingPB.tradingTime)
                                        // Decodes a MerchantTradingPB from the record's serialized
                                        // bytes; the rest of the iteration reads only from this
                                        // decoded message.
                                        val pb = Wire().parseFrom(merchantTradingPB.toByteArray(), MerchantTradingPB::class.java)
                                        longToDate(pb.tradingTime)
                                        nextPageEndTime = pb.tradingTime
                                        val costEntity = parseFromPB(pb, pb.coupon)
                                        if (costEntity != null) {
                                            // A linear scan over everything loaded so far, so a
                                            // record whose tradingId is already listed, for
                                            // example one returned again on a later page, is shown
                                            // once.
                                            var exists = false
                                            for (tradingEntity in list) {
                                                if (tradingEntity.tradingId == costEntity.tradingId) {
                                                    exists = true
                                                }
                                            }
                                            if (!exists) {
                                                list.add(costEntity)
                                            }
                                            costEntity?.let {
                                                nextPageEndTime = costEntity.tradingTime
                                            }
                                            isLoading = false
                                        }
                                    }
                                    // Cleared after the page too, as a page whose records all lack a
                                    // coupon produces no entity.
                                    isLoading = false
                                    // Refreshes the adapter once per page rather than once per
                                    // added entity.
                                    coastsAdapter!!.notifyDataChanged()

                                }
                        }

                    }, object : Consumer<Throwable> {
                        override fun accept(throwable: Throwable) {
                            throwable.printStackTrace()
                            Log.e(
                                    "error",
                                    throwable.message.toString()
                            )
                            // Clears the flag so the next scroll to the bottom retries the same
                            // cursor, which a failed request leaves unchanged.
                            isLoading = false
                        }

                    }
                    )
        } else {
            // With no connection, a dialog is shown and no request is made; the cursor and the
            // list stay as they were.
            CommonDialog.newConfirm(this, R.style.dialog, R.string.require_error).show()
            isLoading = false
        }
    }
    fun loadMore() {
        requestCoastsList()
    }

    /**
     * Shared by coupon prices and merchant cost, always with exactly two decimals; for example 3
     * becomes "3.00" and 0.5 becomes "0.50".
     */
    var format: DecimalFormat = DecimalFormat("0.00")
    /**
     * Returns null for a record without a coupon, and the caller then skips the record. couponType
     * is compared with the enum's numeric value, and each plain and _NEW pair decodes to the same
     * message class.
     */
    private fun parseFromPB(result: MerchantTradingPB, coupon: ICouponPB?): CostEntity? {

        if (coupon == null) {
            return null
        }

        val currency = result.currency.toString()
        var couponTitle = ""
        var couponPrice = ""
        try {
            val type = coupon.couponType
            if (type == ECouponType.ECouponType_BOGO.value || type == ECouponType.ECouponType_BOGO_NEW.value) {
                val imCoupon = Wire().parseFrom(coupon.counpon.toByteArray(), ICouponBOGOPB::class.java)
                couponTitle = imCoupon.title.toString()
                couponPrice = format.format(imCoupon.price)
            } else if (type == ECouponType.ECouponType_DISCOUNT.value || type == ECouponType.ECouponType_DISCOUNT_NEW.value) {
                val imCoupon = Wire().parseFrom(coupon.counpon.toByteArray(), ICouponDiscountPB::class.java)
                couponTitle = imCoupon.title.toString()
                couponPrice = format.format(imCoupon.price)
            } else if (type == ECouponType.ECouponType_CASH_OFF.value || type == ECouponType.ECouponType_CASH_OFF_NEW.value) {
                val imCoupon = Wire().parseFrom(coupon.counpon.toByteArray(), ICouponCashOffPB::class.java)
                couponTitle = imCoupon.title.toString()
                couponPrice = format.format(imCoupon.price)
            } else if (type == ECouponType.ECouponType_INSTANT_DISCOUNT.value) {
                val imCoupon = Wire().parseFrom(coupon.counpon.toByteArray(), ICouponInstantDiscountPB::class.java)
                couponTitle = imCoupon.title.toString()
            } else if (type == ECouponType.ECouponType_INSTANT_CASH_OFF.value) {
                val imCoupon = Wire().parseFrom(coupon.counpon.toByteArray(), ICouponInstantCashOffPB::class.java)
                couponTitle = imCoupon.title.toString()
            } else if (type == ECouponType.ECouponType_CUSTOMER.value) {
                val imCoupon = Wire().parseFrom(coupon.counpon.toByteArray(), ICouponCustomerPB::class.java)
                couponTitle = imCoupon.title.toString()
            } else {
                // A code that none of the branches above matches is shown by its number; for
                // example, type 9 gives the title "New Type (9)".
                couponTitle = "New Type (" + coupon.couponType + ")"
                couponPrice = ""
            }
        } catch (e: Exception) {
            // Both fields are reset because a failure can occur after the title is set, for
            // example while formatting the price. Any decoding error therefore yields "Unknown
            // Type (n)" with no price instead of dropping the record.
            couponTitle = "Unknown Type (" + coupon.couponType + ")"
            couponPrice = ""
            e.printStackTrace()
        }

        val tradingTime = longToDate(result.tradingTime)
        val checkId = result.checkId.toString()
        // Refers to the same object that was checked for null at the top, because the caller
        // passes pb.coupon as the coupon argument.
        val couponType = result.coupon!!.couponType!!
        val tradingTimeMillis = result.tradingTime
        val cost = format.format(result.merchantCost)
        val tradingId = result.tradingId

        return CostEntity(couponTitle, couponPrice, currency, tradingTime, checkId, couponType, tradingTimeMillis, cost, tradingId)
    }
    override fun onClick(v: View?) {
    }

    /**
     * Full timestamp on a 24-hour clock, using the device's default time zone; it is stored in
     * CostEntity for display.
     */
    fun longToDate(lo: Long): String {
        val date = Date(lo)
        val sd = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return sd.format(date)
    }
    /**
     * Day-only text with the month abbreviated in the default locale. This matches the fallback
     * pattern in stringToDate, so a round trip through both gives local midnight of that day.
     */
    fun longToDay(lo: Long): String {
        val date = Date(lo)
        val sd = SimpleDateFormat("dd MMM yyyy")
        return sd.format(date)
    }
    /**
     * A null formatType falls back to the same "dd MMM yyyy" pattern that longToDay writes. Any
     * text that does not match the pattern makes parse throw ParseException.
     */
    fun stringToDate( str : String,formatType: String?) : Date {
        val sdf = SimpleDateFormat(formatType?:"dd MMM yyyy")
        return sdf.parse(str)
    }

    /**
     * Calendar.add clamps the day of the month, so day 31 becomes the last day of a shorter
     * previous month; the time of day is kept but is lost once the date is written as day-only
     * text.
     */
    fun getMonthAgo(dateStart: Date): Date {
        val sdf = SimpleDateFormat("dd MMM yyyy")
        val morning = Calendar.getInstance()
        morning.setTime(dateStart)
        morning.add(Calendar.MONTH, -1)
        return morning.getTime()
    }
}

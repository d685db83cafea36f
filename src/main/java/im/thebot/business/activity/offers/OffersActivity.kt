/*
 * Shows a merchant's coupons as a scrolling list. onCreate reads a sub-merchant id from the
 * launching intent, sets up the title bar and list view, and requests the coupon list only when a
 * network connection is available; otherwise it shows a no-network dialog and leaves the list
 * empty. On success, each returned coupon is decoded again as ICouponPB and turned into an
 * OfferEntity by parseFromPB. Each entity is appended to offers, the same list the adapter
 * displays, and then the adapter is told to refresh.
 */
package im.thebot.business.activity.offers

import android.os.Bundle
import android.util.Log
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.support.v7.app.AppCompatActivity
import com.selvevik.javaserver.immerchant.proto.ECouponType
import com.selvevik.javaserver.immerchant.proto.ICouponBOGOPB
import com.selvevik.javaserver.immerchant.proto.ICouponCashOffPB
import com.selvevik.javaserver.immerchant.proto.ICouponCustomerPB
import com.selvevik.javaserver.immerchant.proto.ICouponDiscountPB
import com.selvevik.javaserver.immerchant.proto.ICouponInstantCashOffPB
import com.selvevik.javaserver.immerchant.proto.ICouponInstantDiscountPB
import com.selvevik.javaserver.immerchant.proto.ICouponPB
import com.selvevik.javaserver.imtrading.proto.GetMerchantCouponListResponse
import com.squareup.wire.Wire
import im.thebot.business.R
import im.thebot.business.data.entity.OfferEntity
import im.thebot.business.util.CustomProgressDialog
import im.thebot.business.util.NetConnectionUtils
import im.thebot.business.util.StatusBarUtil
import im.thebot.business.util.network.NetworkService
import im.thebot.business.widget.dialog.CommonDialog
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.text.DecimalFormat

class OffersActivity : AppCompatActivity() {

    /**
     * Sub-merchant id taken from the "subMid" intent extra; it stays 0 when the extra is absent.
     */
    private var mSubMId: Long = 0L

    private var adapter: OffersAdapter? = null

    private var mProgressDialog: CustomProgressDialog? = null
    /**
     * Two-decimal pattern applied to every price and cost, so 5 becomes "5.00" and 3.456 becomes
     * "3.46".
     */
    var format = DecimalFormat("0.00")

    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtil.setStatusBarColor(this, R.color.status_color)
        // Read before the request below, which passes this id to getMerchantCouponList.
        mSubMId = intent.getLongExtra("subMid", 0L)
        setContentView(R.layout.offers_listview)
        findViewById<ListView>(R.id.offers_listview).setVerticalScrollBarEnabled(false)
        findViewById<ListView>(R.id.offers_listview).setFastScrollEnabled(false)
        findViewById<TextView>(R.id.title_center).setText(R.string.dashboard_offers)
        findViewById<LinearLayout>(R.id.title_left).setOnClickListener {
            onBackPressed()
        }
        val context = this

        if (NetConnectionUtils.isNetworkAvailable(context)) {

            // The first Consumer handles the response and the second handles any error raised by
            // the request.
            compositeDisposable.add(NetworkService.INSTANCE.getMerchantCouponList(mSubMId)
                    .subscribe(Consumer<GetMerchantCouponListResponse> {

                        Log.e("result_ok", it.coupons.toString())

                        // Each coupon is serialized and parsed again as ICouponPB before
                        // conversion; a null result from parseFromPB is skipped rather than added.
                        for (coupon in it.coupons) {
                            val couponPB = Wire().parseFrom(coupon.toByteArray(), ICouponPB::class.java)
                            var offer = parseFromPB(couponPB)
                            if (null != offer) {
                                offers.add(offer)
                            }
                        }

                        // Appending to offers alone does not update the ListView; this call
                        // makes the new offers appear.
                        adapter!!.notifyDataSetChanged()

                    }, Consumer<Throwable> {
                        it.printStackTrace()
                        Log.e("error_result", "" + it.localizedMessage)
                        // A failed request only shows an error dialog, so the list keeps whatever
                        // it already held, normally nothing.
                        CommonDialog(this, null, getString(R.string.request_error), null, null, false, false, true, null, null).show()

                    }))

        } else {
            im.thebot.business.util.CommonDialog.newConfirm(context, R.style.dialog, R.string.no_network).show()
        }
        // The adapter holds the same offers instance that the success callback appends to, which
        // is why notifyDataSetChanged is enough to show new items.
        adapter = OffersAdapter(context, offers)
        findViewById<ListView>(R.id.offers_listview).setAdapter(adapter)
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    // Decodes the nested coupon payload according to its type; a failed decode yields an "Unknown Type" entry.
    private fun parseFromPB(coupon: ICouponPB?): OfferEntity? {
        // A null coupon produces no entry at all.
        if (coupon == null) {
            return null
        }

        // Fields that a branch does not set keep these defaults, so instant and customer coupons
        // end up with an empty price.
        var type: String = "Unknown Type"
        var price: String = ""
        var cost: String = ""
        var description: String = ""
        var title: String = ""
        var discount: String = ""

        try {
            // The older and newer type codes for BOGO, discount and cash-off share a branch and
            // decode to the same message class.
            when (coupon.couponType) {
                ECouponType.ECouponType_BOGO.value, ECouponType.ECouponType_BOGO_NEW.value -> {
                    val couponBOGOPB = Wire().parseFrom(coupon.counpon.toByteArray(), ICouponBOGOPB::class.java)

                    title = couponBOGOPB.title.toString()
                    type = "2 For 1"
                    price = format.format(couponBOGOPB.price)
                    cost = format.format(couponBOGOPB.cost)
                    description = couponBOGOPB.description
                }
                ECouponType.ECouponType_DISCOUNT.value, ECouponType.ECouponType_DISCOUNT_NEW.value -> {
                    val couponDiscountPB = Wire().parseFrom(coupon.counpon.toByteArray(), ICouponDiscountPB::class.java)

                    title = couponDiscountPB.title.toString()
                    type = "% OFF"
                    price = format.format(couponDiscountPB.price)
                    cost = format.format(couponDiscountPB.cost)
                    // The discount is kept as its raw number text without the two-decimal format,
                    // so 15 becomes "15".
                    discount = "" + couponDiscountPB.discount
                    description = couponDiscountPB.description
                }
                ECouponType.ECouponType_CASH_OFF.value, ECouponType.ECouponType_CASH_OFF_NEW.value -> {
                    val couponCashOffPB = Wire().parseFrom(coupon.counpon.toByteArray(), ICouponCashOffPB::class.java)

                    title = couponCashOffPB.title.toString()
                    type = "$ OFF"
                    price = format.format(couponCashOffPB.price)
                    cost = format.format(couponCashOffPB.cost)
                    discount = "" + couponCashOffPB.discount
                    description = couponCashOffPB.description
                }
                ECouponType.ECouponType_INSTANT_DISCOUNT.value -> {
                    val couponInstantDiscountPB = Wire().parseFrom(coupon.counpon.toByteArray(), ICouponInstantDiscountPB::class.java)

                    title = couponInstantDiscountPB.title.toString()
                    type = "% OFF"
                    cost = format.format(couponInstantDiscountPB.cost)
                    discount = "" + couponInstantDiscountPB.discount
                    description = couponInstantDiscountPB.description
                }
                ECouponType.ECouponType_INSTANT_CASH_OFF.value -> {
                    val couponInstantCashOffPB = Wire().parseFrom(coupon.counpon.toByteArray(), ICouponInstantCashOffPB::class.java)

                    title = couponInstantCashOffPB.title.toString()
                    type = "$ OFF"
                    cost = format.format(couponInstantCashOffPB.cost)
                    // Unlike the other cash-off branch, this one sets no discount, so discount
                    // stays empty.
                    description = couponInstantCashOffPB.description
                }
                ECouponType.ECouponType_CUSTOMER.value -> {
                    val couponCustomerPB = Wire().parseFrom(coupon.counpon.toByteArray(), ICouponCustomerPB::class.java)

                    title = couponCustomerPB.title.toString()
                    type = "% OFF"
                    cost = format.format(couponCustomerPB.cost)
                    description = couponCustomerPB.description
                }
                else -> {
                    // An unrecognised code still produces an entry, with type left as "Unknown
                    // Type" and a title such as "New Type (9)" for code 9.
                    title = "New Type (" + coupon.couponType + ")"
                }
            }
        } catch (e: Exception) {
            // Any exception during decoding or formatting replaces the title and clears the
            // description. Price, cost and discount values assigned before the failure are kept.
            title = "Unknown Type (" + coupon.couponType + ")"
            description = ""
            e.printStackTrace()
        }
        // The raw couponType code is passed along with the display strings.
        return OfferEntity(title, type, price, description, discount, cost, coupon.couponType)
    }

    /**
     * Backing list for the adapter, filled only by the success callback. It is initialized when
     * the activity is constructed, so it already exists when onCreate runs.
     */
    private var offers = ArrayList<OfferEntity>()

}

/*
 * Shows the merchant's current unpaid bill and hands it to MakePaymentActivity for payment. init
 * creates a PaymentPresenter, asks it for payment data and shows a loading view. The result
 * arrives through refreshPaymentInfo. An empty list shows a hint naming next month. Otherwise the
 * first bill's status decides whether its details are displayed or the screen moves straight on to
 * payment. mBill links the display step to startMakePayment.
 */
package im.thebot.business.activity.payment

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.selvevik.javaserver.immerchant.proto.EMerchantBillStatus
import com.selvevik.javaserver.imtrading.proto.IUnpaidBill

import im.thebot.business.R
import im.thebot.business.base.App
import im.thebot.business.base.BaseActivity
import im.thebot.business.contract.PaymentContract
import im.thebot.business.presenter.PaymentPresenter
import im.thebot.business.util.CommonUtils
import im.thebot.business.widget.DoubleDescriptionView
import im.thebot.business.widget.DoubleTextView

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class PaymentActivity : BaseActivity(), PaymentContract.PaymentView {
    /**
     * Set in init. Later uses rely on init having run first.
     */
    private var mPresenter: PaymentContract.Presenter? = null
    /**
     * Stays null until paymentHandling receives a bill. Tapping submit before then forwards a null
     * "bill" extra.
     */
    private var mBill: IUnpaidBill? = null

    override fun getContentView(): Int {
        return R.layout.payment_activity_layout
    }

    /**
     * Group profiles label the name row "Company Name" and all others "Outlet Name". The non-null
     * assertion throws if there is no user profile.
     */
    override fun init() {
        mPresenter = PaymentPresenter(this)
        mPresenter!!.initPaymentData()
        showLoadingView()
        val profile = App.userProfile!!
        if (profile.isGroup) {
            findViewById<DoubleDescriptionView>(R.id.paymentName).setTextLeft("Company Name")
        } else {
            findViewById<DoubleDescriptionView>(R.id.paymentName).setTextLeft("Outlet Name")
        }
    }

    override fun initTitleBar() {
        super.initTitleBar()
        mTitlebar.setTitle(R.string.payment_title)
    }

    override fun setListeners() {
        findViewById<DoubleTextView>(R.id.paymentSubmit).setOnClickListener { startMakePayment() }
    }

    /**
     * With no bills, the hint names the month after today via Calendar.add. If the current month
     * is December, this gives "Jan" and the following year.
     */
    override fun refreshPaymentInfo(data: MutableList<IUnpaidBill>) {
        if (data.isEmpty()) {
            dismissLoadingView()
            val calendar = Calendar.getInstance(Locale.US)
            calendar.add(Calendar.MONTH, 1)
            val formatM = SimpleDateFormat("MMM", Locale.US)
            val monthStr = formatM.format(calendar.time)
            val formatY = SimpleDateFormat("yyyy", Locale.US)
            val yearStr = formatY.format(calendar.time)
            findViewById<TextView>(R.id.paymentHint).setText(String.format(getString(R.string.payment_hint), monthStr, yearStr))
            findViewById<TextView>(R.id.paymentHint).setVisibility(View.VISIBLE)
        } else {
            // Only the first bill is used, and any others are ignored.
            paymentHandling(data[0])
        }
    }

    private fun paymentHandling(bill: IUnpaidBill) {
        this.mBill = bill
        // There is no else branch. A status other than these three leaves the loading view up and
        // nothing else shown.
        when {
            bill.status == EMerchantBillStatus.EMerchantBillStatus_UNPAID.value -> {
                dismissLoadingView()
                findViewById<LinearLayout>(R.id.paymentContent).visibility = View.VISIBLE
                findViewById<DoubleDescriptionView>(R.id.paymentName).setTextRight(App.userProfile?.name?:"")
                // The currency code is appended after a space.
                val amountStr = CommonUtils.formatThousands(bill.amount)
                findViewById<DoubleDescriptionView>(R.id.paymentBalance).setTextRight("$amountStr ${bill.currency}")
                findViewById<DoubleDescriptionView>(R.id.paymentInvoiceDate).setTextRight(bill.invoiceTime)
                findViewById<DoubleDescriptionView>(R.id.paymentDueDate).setTextRight(bill.dueDay)
            }
            // CHECKING waits 1500 ms on the hint view's handler, then skips the detail display and
            // goes straight to MakePaymentActivity unless this screen was closed meanwhile. FAILED
            // does the same.
            bill.status == EMerchantBillStatus.EMerchantBillStatus_CHECKING.value-> {
                findViewById<TextView>(R.id.paymentHint).postDelayed(Runnable {
                    if (isFinishing) return@Runnable
                    dismissLoadingView()
                    startMakePayment()
                }, 1500)
            }
            bill.status == EMerchantBillStatus.EMerchantBillStatus_FAILED.value-> {
                findViewById<TextView>(R.id.paymentHint).postDelayed(Runnable {
                    if (isFinishing) return@Runnable
                    dismissLoadingView()
                    startMakePayment()
                }, 1500)
            }
        }
    }

    /**
     * Sends mBill as a Serializable extra. The cast throws if the bill isn't Serializable. finish
     * removes this screen, so back from MakePaymentActivity won't return here.
     */
    private fun startMakePayment() {
        val paymentIntent = Intent(this, MakePaymentActivity::class.java)
        paymentIntent.putExtra("bill", mBill as Serializable?)
        startActivity(paymentIntent)
        finish()
    }
}

/*
 * Shows one unpaid bill, passed in the launching intent under "bill", and lets the user pay it by
 * card, check or bank transfer. init reads the bill, creates the presenter and asks it for page
 * data. The presenter answers through refreshMakePaymentPage, which records the selected method id
 * and renders that method's section into paymentInfoContainer. Picking a method or a card goes
 * through startActivityForResult with request codes 0 and 1, whose results reload the page data or
 * redraw the card section. Each submit button confirms in a dialog, then calls the presenter,
 * whose outcome comes back through refreshBankOrCheckUI or refreshCreditCardUI.
 */
package im.thebot.business.activity.payment

import android.content.Intent
import android.graphics.Color
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.selvevik.javaserver.immerchant.proto.EMerchantBillStatus
import com.selvevik.javaserver.immerchant.proto.EmerchantChargeMethod
import com.selvevik.javaserver.imtrading.proto.IUnpaidBill
import com.selvevik.javaserver.imtrading.proto.PaymentMethod

import im.thebot.business.R
import im.thebot.business.activity.apply.BankActivity
import im.thebot.business.activity.home.DashboardActivity
import im.thebot.business.base.BaseActivity
import im.thebot.business.contract.PaymentContract
import im.thebot.business.data.bean.PaymentBean
import im.thebot.business.manager.AppManager
import im.thebot.business.presenter.PaymentPresenter
import im.thebot.business.util.CommonUtils
import im.thebot.business.widget.DoubleDescriptionView
import im.thebot.business.widget.DoubleTextView
import im.thebot.business.widget.dialog.CommonDialog

/**
 * Acts as the view of PaymentContract. The presenter is created in init and every later use
 * unwraps it with !!, so it must not be used before init runs.
 */
class MakePaymentActivity : BaseActivity(), PaymentContract.MakePaymentView {
    private var mPresenter: PaymentContract.Presenter? = null
    /**
     * Charge method value currently shown, compared against EmerchantChargeMethod values. It is 0
     * until a page load or a picker result sets it, and it is sent to the method picker as
     * "select".
     */
    private var mSelectMethodID: Int = 0
    private var mBill: IUnpaidBill? = null
    /**
     * Rebuilt on every card render; refreshCreditCardUI colours its right text red when a card
     * payment fails.
     */
    private var mCreditCardView: DoubleTextView? = null
    /**
     * True only when the bill arrived already in CHECKING status; the check and bank renders then
     * show the completed state instead of an active submit button.
     */
    private var mChecking: Boolean = false

    override fun getContentView(): Int {
        return R.layout.payment_make_layout
    }

    override fun init() {
        // Must run first because it sets mBill. If the intent has no bill, mBill stays null, the
        // let block is skipped, and no data is requested.
        initView()
        mPresenter = PaymentPresenter(this)
        mBill?.let { it ->
            if (it.status == null || it.status != EMerchantBillStatus.EMerchantBillStatus_CHECKING.value) {
                mPresenter!!.initMakePaymentData()
            } else {
                mChecking = true
                val makePaymentMethod = findViewById<DoubleTextView>(R.id.makePaymentMethod)
                makePaymentMethod.isEnabled = false
                var method = PaymentMethod(it.payMethodName, it.payMethod)
                mPresenter!!.initMakePaymentData(method)
            }
            // Each refresh callback dismisses this loading view again.
            showLoadingView()
        }
    }

    override fun initTitleBar() {
        super.initTitleBar()
        mTitlebar.setTitle(R.string.make_payment_title)
    }

    override fun setListeners() {
        // The picker receives the current method id so it can mark it, and its result returns in
        // onActivityResult under request code 0.
        findViewById<DoubleTextView>(R.id.makePaymentMethod).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val intent = Intent(this@MakePaymentActivity, PaymentMethodsActivity::class.java)
                intent.putExtra("select", mSelectMethodID)
                startActivityForResult(intent, 0)
            }
        })
    }

    override fun refreshBankOrCheckUI(code: Int) {
        dismissLoadingView()
        // Code 0 means the submit succeeded: the method row is locked and the submit area switches
        // to completed text for check or bank transfer. Any other method id changes nothing beyond
        // the lock, and any nonzero code goes to exception().
        if (code == 0) {
            val makePaymentMethod = findViewById<DoubleTextView>(R.id.makePaymentMethod)
            makePaymentMethod.isEnabled = false

            if (mSelectMethodID == EmerchantChargeMethod.EmerchantChargeMethod_CHECK.value) {
                renderCompleteStatus(R.string.make_payment_check_submit_desc2, R.string.make_payment_check_submit_done)
            } else if (mSelectMethodID == EmerchantChargeMethod.EmerchantChargeMethod_BANKTRANSFER.value) {
                renderCompleteStatus(R.string.make_payment_bank_submit_desc2, R.string.make_payment_check_submit_done)
            }
        } else {
            exception()
        }
    }

    override fun refreshCreditCardUI(code: Int) {
        dismissLoadingView()
        if (code == 0) {
            // On success, confirming the dialog opens DashboardActivity. On failure an error
            // dialog appears and the card row turns red, and the page stays as it is so the user
            // can pick another card.
            CommonDialog(this@MakePaymentActivity, R.drawable.dialog_correct, getString(R.string.payment_thanks), null, "OK", false, false, true, { dialog ->
                dialog.dismiss()
                val intent = Intent(this@MakePaymentActivity, DashboardActivity::class.java)
                startActivity(intent)
            }).show()
        } else {
            CommonDialog(this@MakePaymentActivity, R.drawable.dialog_error, getString(R.string.payment_card_error), null, null, true, false, false, null).show()
            mCreditCardView?.setTextRightColor(Color.RED)
        }
    }

    override fun refreshMakePaymentPage(info: PaymentBean.MakePaymentBean) {
        dismissLoadingView()
        // methodValue is force-unwrapped, so a page bean without a method value throws here.
        // Otherwise it becomes the current selection before rendering.
        mSelectMethodID = info.method.methodValue!!
        renderInfoContent(info)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 0 is the method picker and 1 is the card picker. The method picker result
        // is handled only when resultCode is 0 and data is present (back gives no data), and the
        // card result only when resultCode is 1 and data is present.
        if (requestCode == 0 && resultCode == 0 && data != null) {
            handlePayMethod(data)
        } else if (requestCode == 1 && resultCode == 1 && data != null) {
            // The picked card redraws only the card section, with no method name, so the method
            // row keeps its text. A missing cardId becomes -1, which the section treats as no card
            // chosen.
            val cardValue = data.getStringExtra("cardValue")
            val cardId = data.getLongExtra("cardId", -1)
            initPaymentCardInfo(null, cardValue, cardId)
        }
    }

    private fun handlePayMethod(data: Intent?) {
        // A result without the extras gives -1 and an empty name.
        val new = data?.getIntExtra("selectValue", -1) ?: -1
        val name = data?.getStringExtra("selectName") ?: ""
        // Re-picking the method already shown does nothing. Example: the current id is 2 and the
        // picker returns 2, so the method returns at once; if it returns 3, 3 is stored and the
        // presenter is asked for method 3's data behind the loading view.
        if (new == mSelectMethodID) return
        mSelectMethodID = new
        var method = PaymentMethod(name, new)
        mPresenter!!.initMakePaymentData(method)
        showLoadingView()
    }

    /**
     * Method values other than card, check and bank transfer render nothing, and the previous
     * section stays on screen.
     */
    private fun renderInfoContent(info: PaymentBean.MakePaymentBean) {
        val methodValue = info.method.methodValue
        val methodName = info.method.methodName
        if (methodValue != null && methodValue == EmerchantChargeMethod.EmerchantChargeMethod_CARD.value) {
            val card = info.cardInfo
            // With a saved card, its number (or an empty string if the number is null) is shown
            // with its id. Without one, the "choose card" text and id -1 are used, so submit later
            // asks for a card instead of paying.
            val cardName = if (card != null) card.cardNum ?: "" else getString(R.string.payment_chooseCard)
            val cardId = card?.cardId ?: -1L
            initPaymentCardInfo(methodName, cardName, cardId)
        } else if (methodValue != null && methodValue == EmerchantChargeMethod.EmerchantChargeMethod_CHECK.value) {
            val map = info.checkData
            // The memo row is added to the bean's map before rendering. In a LinkedHashMap a new
            // key goes last, while an existing key keeps its position and only has its value
            // replaced.
            map.put(getString(R.string.make_payment_memo), mBill?.remark ?: "")
            initPaymentCheckInfo(methodName, info.checkData)
        } else if (methodValue != null && methodValue == EmerchantChargeMethod.EmerchantChargeMethod_BANKTRANSFER.value) {
            val map = info.bankData
            map.put(getString(R.string.make_payment_remarks), mBill?.remark ?: "")
            initPaymentBankInfo(methodName, info.bankData)
        }
    }

    private fun initPaymentCheckInfo(methodName: String, map: LinkedHashMap<String, String>) {
        // The container is cleared first, so switching methods or reloading never stacks old rows.
        // Rows then appear in the map's insertion order.
        findViewById<LinearLayout>(R.id.paymentInfoContainer).removeAllViews()
        findViewById<DoubleTextView>(R.id.makePaymentMethod).setTextRight(methodName)
        for (mutableEntry in map.entries) {
            addInfoView(mutableEntry.key, mutableEntry.value)
        }
        findViewById<TextView>(R.id.makePaymentSubmit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (AppManager.isDebug()) {
                    showToast("$mSelectMethodID == MethodValue   ${mBill?.billId} == billId")
                }

                CommonDialog(this@MakePaymentActivity, getString(R.string.make_payment_check_submit_hint_title), getString(R.string.make_payment_bank_submit_hint_content), getString(R.string.yes), getString(R.string.no), true, true, false, null, { dialog ->
                    dialog.dismiss()
                    showLoadingView()
                    // An absent bill sends an empty bill id. The outcome arrives in
                    // refreshBankOrCheckUI.
                    mPresenter!!.bankOrCheckSubmit(mSelectMethodID, mBill?.billId ?: "")
                }).show()
            }
        })
        // A bill already in checking gets a disabled submit button with completed text. Otherwise
        // the button is active and the description shows the bill's remark in red.
        if (mChecking) {
            renderCompleteStatus(R.string.make_payment_check_submit_desc2, R.string.make_payment_check_submit_done)
        } else {
            renderUnCompleteStatus(R.string.make_payment_check_submit_check, R.string.make_payment_check_submit_desc, mBill?.remark ?: "")
        }
    }

    private fun initPaymentBankInfo(methodName: String, map: LinkedHashMap<String, String>) {
        // Mirrors initPaymentCheckInfo, but uses the bank transfer titles and texts for the dialog
        // and the status area.
        findViewById<LinearLayout>(R.id.paymentInfoContainer).removeAllViews()
        findViewById<DoubleTextView>(R.id.makePaymentMethod).setTextRight(methodName)
        for (mutableEntry in map.entries) {
            addInfoView(mutableEntry.key, mutableEntry.value)
        }
        findViewById<TextView>(R.id.makePaymentSubmit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (AppManager.isDebug()) {
                    showToast("$mSelectMethodID == MethodValue   ${mBill?.billId} == billId")
                }
                CommonDialog(this@MakePaymentActivity, getString(R.string.make_payment_bank_submit_hint_title), getString(R.string.make_payment_bank_submit_hint_content), getString(R.string.yes), getString(R.string.no), true, true, false, null, { dialog ->
                    dialog.dismiss()
                    showLoadingView()
                    mPresenter!!.bankOrCheckSubmit(mSelectMethodID, mBill?.billId ?: "")
                }).show()
            }
        })
        if (mChecking) {
            renderCompleteStatus(R.string.make_payment_bank_submit_desc2, R.string.make_payment_check_submit_done)
        } else {
            renderUnCompleteStatus(R.string.make_payment_check_submit_bank, R.string.make_payment_bank_submit_desc, mBill?.remark ?: "")
        }
    }

    /**
     * A null cardName, as sent by the card picker path, leaves the method row text untouched. The
     * submit listener captures cardId, so each render's button pays with the card shown at that
     * time.
     */
    private fun initPaymentCardInfo(cardName: String?, cardNo: String, cardId: Long) {
        findViewById<LinearLayout>(R.id.paymentInfoContainer).removeAllViews()
        cardName?.let {
            findViewById<DoubleTextView>(R.id.makePaymentMethod).setTextRight(it)
        }
        renderUnCompleteStatus(R.string.make_payment_submit_card)
        mCreditCardView = DoubleTextView(applicationContext, null)
        mCreditCardView?.setTextLeft("Credit Card")
        // -1 means no saved card is chosen yet
        if (cardId == -1L) {
            mCreditCardView?.setTextRight(cardNo)
        } else {
            // Example: cardNo "1234" is shown as "**** **** **** 1234"; with id -1 the text is
            // shown unchanged, such as the "choose card" prompt.
            mCreditCardView?.setTextRight("**** **** **** $cardNo")
        }
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.double_text_height))
        mCreditCardView?.setBackgroundColor(Color.WHITE)
        findViewById<LinearLayout>(R.id.paymentInfoContainer).addView(mCreditCardView, params)
        mCreditCardView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val intent = Intent(this@MakePaymentActivity, BankActivity::class.java)
                // The chosen card comes back in onActivityResult under request code 1.
                startActivityForResult(intent, 1)
            }
        })

        findViewById<TextView>(R.id.makePaymentSubmit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // With no card chosen, submit does not call the presenter; it only turns the card
                // row into a red prompt.
                if (cardId == -1L) {
                    mCreditCardView?.let {
                        it.setTextRight("Add new card", Color.RED)
                    }
                } else {
                    var content = getString(R.string.make_payment_check_submit_dialog_content)

                    content = String.format(content, "Test")
                    CommonDialog(this@MakePaymentActivity, getString(R.string.make_payment_submit_card), content, null, "OK", true, false, true, { dialog ->
                        dialog.dismiss()
                        showLoadingView()
                        // The outcome arrives in refreshCreditCardUI.
                        mPresenter!!.creditCardSubmit(cardId, mBill?.billId ?: "")
                    }).show()
                }
            }
        })
    }

    private fun addInfoView(key: String, value: String) {
        val textView = DoubleDescriptionView(applicationContext, null)
        textView.setTextLeft(key)
        textView.setTextRight(value)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.double_text_height))
        textView.setBackgroundColor(Color.WHITE)
        findViewById<LinearLayout>(R.id.paymentInfoContainer).addView(textView, params)
    }

    /**
     * With the default desc of -1 the description is hidden but keeps its space. Otherwise the
     * memo is wrapped in a red font tag, put into the string's format placeholder and parsed as
     * HTML. Example: memo "A1" becomes "<font color='#FF0000'>A1</font>" inside the text.
     */
    private fun renderUnCompleteStatus(submit: Int, desc: Int = -1, memo: String = "") {
        findViewById<TextView>(R.id.makePaymentSubmit).isEnabled = true
        findViewById<TextView>(R.id.makePaymentSubmit).setBackgroundResource(R.drawable.bg_button_primary)
        findViewById<TextView>(R.id.makePaymentSubmit).setText(submit)
        if (desc != -1) {
            val content = String.format(getString(desc), "<font color='#FF0000'>$memo</font>")
            findViewById<TextView>(R.id.makePaymentSubmitDesc).text = Html.fromHtml(content)
            findViewById<TextView>(R.id.makePaymentSubmitDesc).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.makePaymentSubmitDesc).visibility = View.INVISIBLE
        }
    }

    /**
     * Disables and greys the submit button and sets both texts. It does not change the
     * description's visibility.
     */
    private fun renderCompleteStatus(desc: Int, submit: Int) {
        findViewById<TextView>(R.id.makePaymentSubmit).setBackgroundResource(R.drawable.bg_button_disable)
        findViewById<TextView>(R.id.makePaymentSubmit).isEnabled = false
        findViewById<TextView>(R.id.makePaymentSubmitDesc).text = getString(desc)
        findViewById<TextView>(R.id.makePaymentSubmit).text = getString(submit)
    }

    private fun initView() {
        // The nullable cast lets a missing extra give null, which is why later code reads mBill
        // through safe calls.
        mBill = intent.getSerializableExtra("bill") as IUnpaidBill?

        findViewById<TextView>(R.id.makePaymentTimeExpireHint).setText(String.format(getString(R.string.make_payment_balance_desc2), mBill?.dueDay))
        // The amount row is filled only when the bill has an amount. The value is formatted by
        // CommonUtils.formatThousands and followed by a space and the currency.
        if (mBill?.amount != null) {
            val amount = CommonUtils.formatThousands((mBill?.amount ?: 0.0)) + " " + mBill?.currency
            findViewById<DoubleTextView>(R.id.makePaymentAmount).setTextRight(amount)
        }
    }

}

/*
 * Collects a card with Stripe's CardInputWidget, binds it on the server, and confirms the result
 * before moving on. In onCreate the layout is set, the EventBus subscription is registered, Stripe
 * is configured with a key fetched from the server, and a DependencyHandler is tied to the card
 * widget, the output list and the save button. A MessageEvent carrying a card token then triggers
 * bindCardSend, which posts the token and shows either a success dialog or an error. On success,
 * the dialog's only button opens BindSucceedActivity in a fresh task.
 */
package im.thebot.business.activity.pay

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import com.stripe.android.PaymentConfiguration
import com.stripe.android.view.CardInputWidget

import im.thebot.business.R
import im.thebot.business.activity.pay.controller.ErrorDialogHandler
import im.thebot.business.activity.pay.controller.ListViewController
import im.thebot.business.activity.pay.controller.ProgressDialogController
import im.thebot.business.activity.pay.module.DependencyHandler
import im.thebot.business.base.App
import im.thebot.business.data.entity.MessageEvent
import im.thebot.business.util.CommonDialog
import im.thebot.business.util.CustomProgressDialog
import im.thebot.business.util.StatusBarUtil
import im.thebot.business.util.network.NetworkService
import im.thebot.business.widget.StepView

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 添加绑定卡片
 */
class ApplyBindCardActivity : AppCompatActivity() {
    private var mCardInputWidget: CardInputWidget? = null
    private var mProgressDialog: CustomProgressDialog? = null
    private var mErrorDialogHandler: ErrorDialogHandler? = null
    private var mContext: Context? = null
    private var mProgressDialogController: ProgressDialogController? = null
    private var mOutputListController: ListViewController? = null
    private var mDependencyHandler: DependencyHandler? = null
    private val compositeDisposable = CompositeDisposable()
    /**
     * Filled in from a successful bind response and empty until then; nothing in this class reads
     * them after they are set.
     */
    var cost: String? = ""
    var currency: String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payment_activity)
        // Only the status value "1" hides the step indicator; either way the center title reads
        // payment_addNewCard.
        if (App.user_status == "1") {
            val step1 = findViewById<StepView>(R.id.stepView_three)
            step1.visibility = View.GONE
            findViewById<TextView>(R.id.title_center1).setText(R.string.payment_addNewCard)
        } else {
            val title = findViewById<TextView>(R.id.title_center1)
            title.setText(R.string.payment_addNewCard)
        }
        StatusBarUtil.setStatusBarColor(this, R.color.status_color)
        // Registers this activity for the @Subscribe method below; onDestroy must unregister it.
        EventBus.getDefault().register(this)
        mProgressDialog = CustomProgressDialog(this, R.style.loading_dialog)

        //获取秘钥值
        compositeDisposable.add(NetworkService.INSTANCE.getSPkey().subscribe(Consumer { getSPkeyResponse ->
            Log.e("获取的key值", getSPkeyResponse.spkey.toString())
            // Stripe is configured only when this response arrives. On error the request error
            // dialog is shown and PaymentConfiguration is not initialised by this call.
            PaymentConfiguration.init(getSPkeyResponse.spkey.toString())
        }) { throwable ->
            throwable.printStackTrace()
            CommonDialog.newConfirm(this, R.style.dialog, R.string.request_error).show()
        })
        val cardInputWidget = findViewById<CardInputWidget>(R.id.card_input_widget)
        val listView = findViewById<ListView>(R.id.output_list)
        mDependencyHandler = DependencyHandler(this, cardInputWidget, listView)
        val back = findViewById<LinearLayout>(R.id.title_left1)
        back.setOnClickListener { onBackPressed() }
        val save_card = findViewById<Button>(R.id.save_card)
        // The handler attaches to the save button here; the resulting card token is received
        // through messageEventBus.
        mDependencyHandler!!.attachAsyncTaskTokenController(save_card)
        val text_right = findViewById<Button>(R.id.title_right1)
        text_right.setText(R.string.usual_set)
    }

    /**
     * Runs on the main thread, so the progress dialog can be shown directly. It relies on onCreate
     * having created mProgressDialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEventBus(messageEvent: MessageEvent) {
        Log.e("info0000000000000", messageEvent.token)
        mProgressDialog!!.show()
        bindCardSend(messageEvent.token)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The !! assumes onCreate completed; the handler is released before the EventBus
        // subscription is dropped.
        mDependencyHandler!!.clearReferences()
        EventBus.getDefault().unregister(this)
        compositeDisposable.dispose()
    }

    private fun bindCardSend(cardToken: String) {

        compositeDisposable.add(NetworkService.INSTANCE.bindCard_stripe(cardToken).subscribe({ saveCardInfoResponse ->
            if (saveCardInfoResponse.ret.toInt().toString() == "0") {
                currency = saveCardInfoResponse.currency.toString()
                cost = saveCardInfoResponse.cost.toDouble().toString()
                mProgressDialog!!.dismiss()
                showDialog()
            } else {
                mProgressDialog?.dismiss()
                CommonDialog.newConfirm(this@ApplyBindCardActivity, R.style.dialog, R.string.payment_alert_addCardFail).show()
            }
        }, { throwable ->
            throwable.printStackTrace()
            mProgressDialog?.dismiss()
            // A transport or parsing error gets the generic request_error dialog rather than the
            // add-card-failure one.
            CommonDialog.newConfirm(this@ApplyBindCardActivity, R.style.dialog, R.string.request_error).show()
        }))
    }


    /**
     * Shows a non-cancelable success dialog. Its one button clears the whole task and starts
     * BindSucceedActivity, so there is no path back to this screen.
     */
    fun showDialog() {
        val dialog = Dialog(this)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.dialog_commom, null, false)
        val ok = layout.findViewById<TextView>(R.id.dia_again)
        val content = layout.findViewById<TextView>(R.id.content)
        content.setText(R.string.payment_alert_addCardSucc)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        ok.setOnClickListener {
            dialog.dismiss()
            val intent = Intent(this, BindSucceedActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
        dialog.setContentView(layout)
        dialog.setCancelable(false)
        val window = dialog.window
        window!!.setGravity(Gravity.CENTER)
        val lp = window.attributes
        val display = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        // Integer arithmetic gives three quarters of the display width, rounded down to a multiple
        // of 6. For example 1080 gives 1080/8 = 135, times 6 = 810, and 1085 also gives 810.
        lp.width = display.width / 8 * 6
        window.attributes = lp
        dialog.show()
    }


}

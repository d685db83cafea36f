/*
 * Runs the screen where the user enters a payment card and binds it to the merchant account
 * through the backend. onCreate fetches a key from the network and passes it to Stripe's
 * PaymentConfiguration. It then wraps the card widget, output list and save button in a
 * DependencyHandler. A MessageEvent carrying a card token reaches messageEventBus on the main
 * thread, which shows a progress dialog and hands the token to bindCardSend. bindCardSend either
 * shows a success dialog leading to BankActivity or shows a failure dialog. The EventBus
 * registration made in onCreate is matched by the unregister in onDestroy.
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
import im.thebot.business.activity.apply.BankActivity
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

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BindCardActivity : AppCompatActivity() {
    private var mContext: Context? = null

    private var mCardInputWidget: CardInputWidget? = null
    private var mProgressDialog: CustomProgressDialog? = null
    private var mOutputListController: ListViewController? = null
    private var mProgressDialogController: ProgressDialogController? = null
    /**
     * Public and starting as empty strings, currency and cost are overwritten only when the bind
     * response reports success.
     */
    var currency: String? = ""
    var cost: String? = ""
    private var mErrorDialogHandler: ErrorDialogHandler? = null
    private var mDependencyHandler: DependencyHandler? = null
    private val compositeDisposable = CompositeDisposable()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payment_activity)
        // When App.user_status is "1" the step indicator is hidden; both branches set the same
        // title text.
        if (App.user_status == "1") {
            val stepOne = findViewById<StepView>(R.id.stepView_three)
            stepOne.setVisibility(View.GONE)
            val add = findViewById<TextView>(R.id.title_center1)
            add.setText(R.string.payment_addNewCard)
        } else {
            val add = findViewById<TextView>(R.id.title_center1)
            add.setText(R.string.payment_addNewCard)
        }
        StatusBarUtil.setStatusBarColor(this, R.color.status_color)
        //eventbus团
        EventBus.getDefault().register(this)
        //进度条
        mProgressDialog = CustomProgressDialog(this, R.style.loading_dialog)
        //获取key值
        compositeDisposable.add(NetworkService.INSTANCE.getSPkey()
            .subscribe({ getSPkeyResponse ->
                Log.e("获取的key值", getSPkeyResponse.spkey.toString())
                // PaymentConfiguration is initialized only inside this success callback, whenever
                // the response arrives, while onCreate carries on without waiting; a failed
                // request shows the request error dialog.
                PaymentConfiguration.init(getSPkeyResponse.spkey.toString())
            }, { e ->
                e.printStackTrace()
                CommonDialog.newConfirm(this@BindCardActivity, R.style.dialog, R.string.request_error).show()
            }))
        val cardInputWidget = findViewById<CardInputWidget>(R.id.card_input_widget)
        val mOutputListView = findViewById<ListView>(R.id.card_output_listview)
        // The handler keeps the activity, the card widget and the output list, which is why
        // onDestroy must call clearReferences on it.
        mDependencyHandler = DependencyHandler(
            this,
            cardInputWidget,
            mOutputListView
        )
        val back = findViewById<LinearLayout>(R.id.title_left1)
        back.setOnClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                onBackPressed()
            }
        })
        val btn = findViewById<Button>(R.id.save_card_button)
        // The save button is handed to the handler's async token controller; the activity itself
        // only reacts later, when a MessageEvent with a token arrives.
        mDependencyHandler!!.attachAsyncTaskTokenController(btn)
        val b = findViewById<Button>(R.id.title_right1)
        b.setText(R.string.usual_set)
    }

    //EventBus回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEventBus(messageEvent: MessageEvent) {
        Log.e("info0000000000000", "card token received")
        // The progress dialog is shown before the network call; the success, failure and error
        // paths of bindCardSend each dismiss it.
        mProgressDialog!!.show()
        bindCardSend(messageEvent.token)
    }

    override fun onDestroy() {
        super.onDestroy()
        // References held by the handler are cleared before unsubscribing, so no further events
        // reach this destroyed activity.
        mDependencyHandler!!.clearReferences()
        EventBus.getDefault().unregister(this)
        compositeDisposable.dispose()
    }

    private fun bindCardSend(cardToken: String) {
        compositeDisposable.add(NetworkService.INSTANCE.bindCard_stripe(cardToken)
            .subscribe({ bindResponse ->
                Log.e("TAG", "绑卡返回信息" + bindResponse.toString())
                Log.e("TAG", "绑卡返回信息" + bindResponse.toString())
                Log.e("TAG", "11111" + bindResponse.ret.toInt().toString() + "111")
                // ret is converted to an integer and compared as text, so only a ret whose integer
                // value is 0 counts as success.
                if (bindResponse.ret.toInt().toString().equals("0")) {
                    currency = bindResponse.currency.toString()
                    cost = bindResponse.cost.toDouble().toString()
                    mProgressDialog!!.dismiss()
                    showDialog()
                } else {
                    mProgressDialog?.dismiss()
                    val error: CommonDialog = CommonDialog(this@BindCardActivity, R.style.dialog, R.string.payment_alert_addCardFail, object : CommonDialog.OnCloseListener {
                        override fun onClick(dialog: Dialog?, confirm: Boolean) {
                            if (confirm) {
                                dialog!!.dismiss()
                            }
                        }
                    })
                    // The failure dialog is shown with an empty title, and confirming only
                    // dismisses it, leaving the user on this screen to retry.
                    error.setTitle("").show()
                }
            }, { e ->
                mProgressDialog?.dismiss()
                Log.e("TAG", "绑卡返回错误信息1=" + e.toString())
                Log.e("TAG", "绑卡返回错误信息2=" + e.message.toString())
                e.printStackTrace()
                CommonDialog.newConfirm(this@BindCardActivity, R.style.dialog, R.string.request_error).show()
            }))
    }

    //dialog
    fun showDialog() {
        val dlg = Dialog(this)
        //获取布局
        val inflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        //dialog布局文件
        val layout = inflater.inflate(R.layout.dialog_commom, null, false)
        val textView = layout.findViewById<TextView>(R.id.cancel)
        val t = layout.findViewById<TextView>(R.id.content)
        t.setText(R.string.payment_alert_addCardSucc)
        //dialog自定义样式
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE)
        textView.setOnClickListener {
            dlg.dismiss()
            val intent = Intent(this@BindCardActivity, BankActivity::class.java)
            // NEW_TASK together with CLEAR_TASK removes this activity and the rest of its task, so
            // BankActivity becomes the root and back does not return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }
        //设置布局到窗口中
        dlg.setContentView(layout)
        // Because the dialog cannot be cancelled and its only listener is on the cancel text,
        // tapping that text and moving to BankActivity is the way out.
        dlg.setCancelable(false)
        //设置窗口的宽高
        val dialogWindow = dlg.window
        dialogWindow!!.setGravity(Gravity.CENTER)
        val lp = dialogWindow.attributes
        val wm =
            getSystemService(WINDOW_SERVICE) as WindowManager
        val d = wm.defaultDisplay // 获取屏幕宽、高
        // Integer division happens first: a 1080-pixel-wide display gives 1080 / 8 = 135, times 6
        // = 810; a 1085 width also yields 810.
        lp.width = d.width / 8 * 6 // 宽度为屏幕宽度的3/4
        dialogWindow.attributes = lp
        //显示窗口
        dlg.show()
    }
}

/*
 * Runs the phone-and-passcode screen used for both sign-up and login, then routes the merchant
 * onward once the server reports their status. User actions are checked locally and passed to
 * AuthViewModel. This activity observes its LiveData results (countDown, sendResult, loginResult)
 * and reads error detail from the shared AuthViewModel.returncode. After a successful login it
 * fetches the merchant status through NetworkService, and for some individual accounts the
 * partner-application status too, storing profile fields into App. Navigation is deferred: a
 * target code is posted to mHandler with a 2000 ms delay, and the handler starts the matching
 * activity and finishes this one.
 */
package im.thebot.business.activity.user

import android.app.Activity
import android.app.Dialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.annotation.RequiresApi
import android.support.v7.app.AppCompatActivity
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import com.selvevik.javaserver.immerchant.proto.ApplyUpdateMerchantRequest
import com.selvevik.javaserver.immerchant.proto.EMerchantOrgType
import com.selvevik.javaserver.immerchant.proto.EMerchantStatus
import com.selvevik.javaserver.immerchant.proto.EPartnerApplyStatus
import com.selvevik.javaserver.immerchant.proto.GetMerchantStatusResponse
import com.selvevik.javaserver.immerchant.proto.GetPartnerApplyStatusResponse
import com.squareup.wire.Wire
import im.thebot.business.R
import im.thebot.business.activity.InvitationCodeActivity
import im.thebot.business.activity.afterLogin.BePartnerActivity
import im.thebot.business.activity.afterLogin.PartnerActivity
import im.thebot.business.activity.apply.ApplyProfileActivity
import im.thebot.business.activity.home.DashboardActivity
import im.thebot.business.activity.pay.BindActivity
import im.thebot.business.activity.pay.BindSucceedActivity
import im.thebot.business.base.App
import im.thebot.business.exception.UnifyObserver
import im.thebot.business.util.CommonDialog
import im.thebot.business.util.CommonUtils
import im.thebot.business.util.CustomProgressDialog
import im.thebot.business.util.NetConnectionUtils
import im.thebot.business.util.StatusBarUtil
import im.thebot.business.util.network.NetworkService
import kotlinx.android.synthetic.main.activity_login.*
import java.util.regex.Pattern

class AuthActivity : AppCompatActivity() {
    private lateinit var activityContext: Context  //上下文对象
    /**
     * Assigned near the end of onCreate, after the click listeners that use it are registered.
     * Those listeners only run after onCreate returns, by which time it is set.
     */
    private lateinit var viewModel: AuthViewModel
    /**
     * Holds the number from the last send-passcode tap, even one that failed validation. Submit
     * reads it back to check that a code was requested.
     */
    var phone: String? = null
    var password: String? = null
    var passcode: String? = null
    var login_status: String? = null
    /**
     * Created in onCreate and shown while a login request is pending. The observers dereference it
     * with !!, so it must exist before any result arrives.
     */
    private var mProgressDialog: CustomProgressDialog? = null
    var username: String? = null
    var version: String? = null
    var new_version: String? = null
    var apk_url: String? = null
    private lateinit var card: String
    private lateinit var name: String


    /**
     * Message codes posted to mHandler, each selecting the activity it opens. They must stay
     * distinct because handleMessage compares them in order and takes the first match.
     */
    private var GO_HOME = 0
    private var GO_LOGIN = 1
    private var GO_PARTNER = 2
    private var GO_BEPARTNER = 3
    private var GO_BIND_CARD = 4
    private var GO_SUCCEED = 5
    private var GO_COMPANY = 6
    private var GO_INVITATION = 7
    /**
     * Bound to the looper of the thread that builds the activity, the main thread. Messages carry
     * only a code in what. A code outside the GO_ set builds no intent, so nothing starts and this
     * activity stays open. For a known code the target is started and this activity finished, so
     * Back does not return to the auth screen.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            var intent: Intent? = null
            if (msg.what == GO_HOME) {
                intent = Intent(this@AuthActivity, DashboardActivity::class.java)
            } else if (msg.what == GO_LOGIN) {
                intent = Intent(this@AuthActivity, AuthActivity::class.java)
            } else if (msg.what == GO_PARTNER) {
                intent = Intent(this@AuthActivity, PartnerActivity::class.java)
            } else if (msg.what == GO_BEPARTNER) {
                intent = Intent(this@AuthActivity, BePartnerActivity::class.java)
            } else if (msg.what == GO_BIND_CARD) {
                intent = Intent(this@AuthActivity, BindActivity::class.java)
            } else if (msg.what == GO_SUCCEED) {
                intent = Intent(this@AuthActivity, BindSucceedActivity::class.java)
            } else if (msg.what == GO_COMPANY) {
                intent = Intent(this@AuthActivity, ApplyProfileActivity::class.java)
            } else if (msg.what == GO_INVITATION) {
                intent = Intent(this@AuthActivity, InvitationCodeActivity::class.java)
            }
            if (intent != null) {
                startActivity(intent)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        activityContext = this
        mProgressDialog = CustomProgressDialog(this, R.style.loading_dialog)
        //获取焦点
        showSoftInputFromWindow(this, edt_phone)

        //填写码，然后点下空白处，使键盘消失
        traceroute.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Tapping the background view hides the keyboard using that view's window token.
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
            }
        })
        //1.让状态栏颜色和标题栏颜色相同
        StatusBarUtil.setStatusBarColor(this, R.color.status_color)
        //设置监听
        title_left.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }

        })
        // A missing flag defaults to 1, so only an explicit 0 from start() shows the sign-up
        // texts; any other value shows the login texts.
        if (intent.getIntExtra("flag", 1) == 0) {
            title_center.setText(R.string.login_singup)
            btn_submit.setText(R.string.login_singup)
            agree.setText(R.string.login_signUpAgree)
        } else {
            title_center.setText("Log In")
            btn_submit.setText("Log In")
            agree.setText(R.string.login_loginAgree)
        }
        link.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val button = findViewById<Button>(R.id.btn_submit)
                Log.e("button", button.text.toString() + "11")
                // Picks the web page variant from the submit button's current text. Status "0" is
                // sent only when it reads exactly "Sign Up", otherwise "1".
                if (btn_submit.text.toString().equals("Sign Up")) {
                    val intent = Intent(this@AuthActivity, WebviewActivity::class.java)
                    intent.putExtra("status", "0")
                    startActivity(intent)
                } else {
                    val intent = Intent(this@AuthActivity, WebviewActivity::class.java)
                    intent.putExtra("status", "1")
                    startActivity(intent)
                }
            }
        })

        //按钮点击事件
        btn_send_passcode.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (!btn_send_passcode.isEnabled) return

                // Disabled before validation so repeated taps cannot send twice. A failed check
                // re-enables it, while a sent request leaves it disabled for the countDown
                // observer to manage.
                btn_send_passcode.isEnabled = false

                var showWhichDlg: Int? = null

                phone = edt_phone.text.toString()
                if (phone == null) {
                    showWhichDlg = R.string.login_alert_pleaseEnterPhoneNumber
                } else if (phone!!.length < 7) {
                    showWhichDlg = R.string.login_alert_pleaseEnterPhoneNumber
                } else {
                    if (phone!!.length != 9) {
                        showWhichDlg = R.string.login_phoneNumberError
                    } else if (!NetConnectionUtils.isNetworkAvailable(this@AuthActivity)) {
                        showWhichDlg = R.string.no_network
                    }
                }

                if (showWhichDlg != null) {
                    btn_send_passcode.isEnabled = true
                    CommonDialog.newConfirm(this@AuthActivity, R.style.dialog, showWhichDlg).show()
                    return
                }

                // The ViewModel sends the code and answers through sendResult. Focus moves to the
                // code field so the passcode can be typed right away.
                viewModel.getCode(phone!!)
                edt_code.requestFocus()
            }
        })
        edt_code.addTextChangedListener(object : TextWatcher {
            @RequiresApi(api = Build.VERSION_CODES.O)
            override fun afterTextChanged(s: Editable) {
                // Submit becomes enabled only at exactly 6 characters. Dropping below 6 greys it and
                // disables it again. Lengths above 6 change nothing.
                if (edt_code.getText().length == 6) {
                    btn_submit.setBackgroundResource(R.drawable.bg_button)
                    btn_submit.setEnabled(true)
                } else if (edt_code.getText().length < 6) {
                    btn_submit.setBackgroundResource(R.drawable.bg_button_grey)
                    btn_submit.setEnabled(false)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        btn_submit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (!btn_submit.isEnabled) return

                CommonUtils.hideKeyBoard(this@AuthActivity)
                edt_code.clearFocus()

                // Disabled and greyed before any request so the code cannot be submitted twice;
                // only the local validation failure below restores it.
                btn_submit.isEnabled = false
                btn_submit.setBackgroundResource(R.drawable.bg_button_grey)

                passcode = edt_code.text.toString()

                var showWhichDlg: Int? = null
                // In this class phone is assigned only by the send-passcode handler, so this
                // catches a submit made before any code was requested.
                if (phone.equals(null)) {
                    showWhichDlg = R.string.login_alert_notUseCode
                } else if (!NetConnectionUtils.isNetworkAvailable(this@AuthActivity)) {
                    showWhichDlg = R.string.no_network
                }
                if (showWhichDlg != null) {
                    btn_submit.isEnabled = true
                    btn_submit.setBackgroundResource(R.drawable.bg_button)
                    CommonDialog.newConfirm(this@AuthActivity, R.style.dialog, showWhichDlg!!).show()
                } else {
                    // The progress dialog shown here is dismissed inside the loginResult observer
                    // once a result comes back.
                    mProgressDialog!!.show()
                    viewModel.signUpOrLogin(passcode!!)
                }

            }
        })

        //ViewModel
        viewModel = ViewModelProviders.of(this, AuthViewModelFactory(application)).get(AuthViewModel::class.java)

        // Any value other than 0, including null, keeps the send button disabled and shows the
        // value as its label. A value of 0 ends the countdown and restores the button.
        viewModel.countDown.observe(this, Observer<Int?> { secondsLeft ->
            if (secondsLeft == null || secondsLeft != 0) {
                btn_send_passcode.isEnabled = false
                btn_send_passcode.text = secondsLeft.toString()
            } else {
                btn_send_passcode.isEnabled = true
                btn_send_passcode.text = "Send Passcode"
            }
        })

        viewModel.sendResult.observe(this, Observer<Boolean> { success->
            if (success == true) {
                Toast.makeText(this@AuthActivity, R.string.login_verificationSendSuccess, Toast.LENGTH_SHORT).show()
                edt_code.requestFocus()
            } else {
                var showWhichDlg: Int = R.string.request_error
                // The error detail comes from the shared AuthViewModel.returncode, not from the
                // LiveData value, so it has to be set before sendResult is posted. Codes other
                // than the two mapped ones keep the generic request_error message and are logged.
                when(AuthViewModel.returncode) {
                    "517" /*send too much*/ -> showWhichDlg = R.string.login_alert_verificationSendToomuch
                    "502" /*phone num error*/ -> showWhichDlg = R.string.login_phoneNumberError
                    else -> Log.e("auth", "unknown sendResult return code " + AuthViewModel.returncode)
                }

                CommonDialog.newConfirm(this@AuthActivity, R.style.dialog, showWhichDlg).show()
            }

            // Dismissed for both outcomes, since the dialog may still be showing from a submit.
            if (mProgressDialog != null) {
                mProgressDialog!!.dismiss()
            }
        })
        viewModel.loginResult.observe(this, Observer<Boolean> { success ->
            if (success == true) {
                Log.d("login", success.toString())
                // Network availability is checked again before the status is fetched. Without a
                // connection the spinner is dismissed and a request_error dialog is shown instead.
                if (NetConnectionUtils.isNetworkAvailable(this@AuthActivity)) {
                    //登录成功，再拉状态
                    NetworkService.INSTANCE.getMerchantStatus().subscribe(object : UnifyObserver<GetMerchantStatusResponse>() {
                        override fun onSuccess(getMerchantStatusResponse: GetMerchantStatusResponse) {
                            // Dismissed before routing so the spinner is gone during the 2000 ms
                            // navigation delay.
                            mProgressDialog!!.dismiss()
                            App.user_status = getMerchantStatusResponse.status.toString()
                            if (getMerchantStatusResponse.profileUpdateReq != null) {
                                // profileUpdateReq is turned into an ApplyUpdateMerchantRequest by
                                // serializing it and reparsing the bytes with Wire. Its email,
                                // name and phone are then copied into App for later screens.
                                val updateMerchantRequest = Wire().parseFrom(
                                    getMerchantStatusResponse.profileUpdateReq.toByteArray(),
                                    ApplyUpdateMerchantRequest::class.java
                                )
                                App.emailstr = updateMerchantRequest.email
                                App.user_name = updateMerchantRequest.name
                                App.user_phone = updateMerchantRequest.phone
                            }
                            // An account whose stored profile is not marked as a group but whose
                            // org type equals the GROUP value takes the company branch. Every
                            // other combination, including a group profile, takes the individual
                            // branch. App.userProfile must be set before login succeeds, since it
                            // is dereferenced with !!.
                            if (!App.userProfile!!
                                    .isGroup && App.userProfile!!
                                    .merchantOrgType == EMerchantOrgType.EMerchantOrgType_GROUP.value
                            ) { //公司
                                // Company routing: ACTIVE, BANNED, INRISK and OFFLINE go to the
                                // dashboard, and USERCHECKING and INACTIVE go to the be-partner
                                // screen. Any other status posts no message, so the user stays on
                                // this screen.
                                if (getMerchantStatusResponse.status == EMerchantStatus.EMerchantStatus_ACTIVE.value
                                    || getMerchantStatusResponse.status == EMerchantStatus.EMerchantStatus_BANNED.value
                                    || getMerchantStatusResponse.status == EMerchantStatus.EMerchantStatus_INRISK.value
                                    || getMerchantStatusResponse.status == EMerchantStatus.EMerchantStatus_OFFLINE.value
                                ) {
                                    // 进入主页
                                    mHandler.sendEmptyMessageDelayed(GO_HOME, 2000)
                                } else if (getMerchantStatusResponse.status == EMerchantStatus.EMerchantStatus_USERCHECKING.value
                                    || getMerchantStatusResponse.status == EMerchantStatus.EMerchantStatus_INACTIVE.value
                                ) {
                                    mHandler.sendEmptyMessageDelayed(GO_BEPARTNER, 2000)
                                }
                            } else { //个体
                                // Individual routing shares the dashboard set but sends
                                // USERCHECKING to the invitation code screen. INACTIVE is resolved
                                // through a second request.
                                if (getMerchantStatusResponse.status == EMerchantStatus.EMerchantStatus_ACTIVE.value
                                    || getMerchantStatusResponse.status == EMerchantStatus.EMerchantStatus_BANNED.value
                                    || getMerchantStatusResponse.status == EMerchantStatus.EMerchantStatus_INRISK.value
                                    || getMerchantStatusResponse.status == EMerchantStatus.EMerchantStatus_OFFLINE.value
                                ) {
                                    // 进入主页
                                    mHandler.sendEmptyMessageDelayed(GO_HOME, 2000)
                                } else if (getMerchantStatusResponse.status == EMerchantStatus.EMerchantStatus_USERCHECKING.value) {
                                    // 跳转到 邀请码页面
                                    mHandler.sendEmptyMessageDelayed(GO_INVITATION, 2000)
                                } else if (getMerchantStatusResponse.status == EMerchantStatus.EMerchantStatus_INACTIVE.value) {
                                    // Only inactive individual accounts need the
                                    // partner-application status. NOT_APPLY leads to the partner
                                    // screen, NOT_APPROVED or APPROVED to the be-partner screen,
                                    // and any other value posts nothing.
                                    NetworkService.INSTANCE.getPartnerApplyStatus()
                                        .subscribe(object :
                                            UnifyObserver<GetPartnerApplyStatusResponse>() {
                                            override fun onSuccess(getapplicationStatusResponse: GetPartnerApplyStatusResponse) {
                                                // Repeats the dismissal already done by the outer
                                                // status handler before this request was made.
                                                mProgressDialog!!.dismiss()
                                                if (getapplicationStatusResponse.status == EPartnerApplyStatus.EPartnerApplyStatus_Not_APPLY.value) {
                                                    // 跳转到 申请合作页面
                                                    mHandler.sendEmptyMessageDelayed(
                                                        GO_PARTNER,
                                                        2000
                                                    )
                                                } else if (getapplicationStatusResponse.status == EPartnerApplyStatus.EPartnerApplyStatus_Not_APPROVED.value || getapplicationStatusResponse.status == EPartnerApplyStatus.EPartnerApplyStatus_APPROVED.value) {
                                                    // 跳转到 成为合作伙伴 页面
                                                    mHandler.sendEmptyMessageDelayed(
                                                        GO_BEPARTNER,
                                                        2000
                                                    )
                                                }
                                            }
                                        })
                                }
                            }
                        }
                    })
                } else {
                    mProgressDialog!!.dismiss()
                    CommonDialog(this@AuthActivity, R.style.dialog, R.string.request_error,
                            object : CommonDialog.OnCloseListener {
                                override fun onClick(dialog: Dialog?, confirm: Boolean) {
                                    if (confirm) {
                                        dialog!!.dismiss()
                                    }
                                }
                            }).setTitle("").show()
                }
            } else {
                mProgressDialog!!.dismiss()
                // Login failure maps AuthViewModel.returncode to a message. 517 and 504 both show
                // the send-too-much text, 516 shows the verification error, and any other code
                // shows require_error. Each dialog here closes only when its confirm action is
                // pressed.
                if ("517" == AuthViewModel.returncode) {
                    CommonDialog(this@AuthActivity, R.style.dialog,
                            R.string.login_alert_verificationSendToomuch,
                            object : CommonDialog.OnCloseListener {
                                override fun onClick(dialog: Dialog?, confirm: Boolean) {
                                    if (confirm) {
                                        dialog!!.dismiss()
                                    }
                                }
                            }).setTitle("").show()
                } else if ("516" == AuthViewModel.returncode) {
                    CommonDialog(this@AuthActivity, R.style.dialog,
                            R.string.login_alert_verificationError,
                            object : CommonDialog.OnCloseListener {
                                override fun onClick(dialog: Dialog?, confirm: Boolean) {
                                    if (confirm) {
                                        dialog!!.dismiss()
                                    }
                                }
                            }).setTitle("").show()
                } else if ("504" == AuthViewModel.returncode) {
                    CommonDialog(this@AuthActivity, R.style.dialog,
                            R.string.login_alert_verificationSendToomuch,
                            object : CommonDialog.OnCloseListener {
                                override fun onClick(dialog: Dialog?, confirm: Boolean) {
                                    if (confirm) {
                                        dialog!!.dismiss()
                                    }
                                }
                            }).setTitle("").show()
                } else {
                    CommonDialog(this@AuthActivity, R.style.dialog, R.string.require_error,
                            object : CommonDialog.OnCloseListener {
                                override fun onClick(dialog: Dialog?, confirm: Boolean) {
                                    if (confirm) {
                                        dialog!!.dismiss()
                                    }
                                }
                            }).setTitle("").show()
                }
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar home button acts as Back and the event is consumed by returning true.
            // Other items fall through to the superclass.
            android.R.id.home -> onBackPressed()
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
        return true
    }

    //EditText获取焦点并显示软键盘
    fun showSoftInputFromWindow(activity: Activity, editText: EditText) {
        // Focusability is forced first because requestFocus has no effect on a view that cannot
        // take focus. The ALWAYS_VISIBLE soft input mode then makes the window show the keyboard
        // when it gains input focus.
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        //弹出软键盘
        activity.window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        )
    }

    companion object {
        var context: Context? = null
        fun start(context: Context, flag: Int) {
            // Entry point for other screens. Flag 0 opens sign-up mode and any other value opens
            // login mode, as read in onCreate.
            val intent = Intent(context, AuthActivity::class.java)
            intent.putExtra("flag", flag)
            context.startActivity(intent)
        }
    }

    //判断字符串是否为非空的纯数字
    fun isNumeric(str: String?): Boolean {
        // Null returns false, and so does a string made only of whitespace or control characters,
        // since trimming leaves it empty. The digit pattern runs on the untrimmed string, so "
        // 123" is rejected while "123" passes.
        return if (str == null) false else str.trim { it <= ' ' } != "" && "^[0-9]*$".toRegex().matches(str)
    }

    //验证手机
    fun checkPhoneNum(num: String): Boolean {
        // Matches an optional prefix from the listed groups followed by exactly eight digits. The
        // group's last alternative is empty, so a bare eight-digit string also matches. The
        // pattern is compiled again on every call.
        val pattern = Pattern.compile("^((13[0-9])|(15[^4])|(18[0-9])|(17[0-8])|(14[5-9])|(166)|(19[8,9])|)\\d{8}$")
        val matcher = pattern.matcher(num)
        return matcher.matches()
    }
}

/*
 * Asks the user either to add a card or to skip card binding. The bind button opens
 * ApplyBindCardActivity. The underlined pay-with-check link calls skipBindCard, which checks
 * connectivity, tells the server to skip, and goes to DashboardActivity in a cleared task. Tapping
 * the title area opens a two-button dialog whose right button restarts at StarActivity. Requests
 * are held in compositeDisposable so they are disposed when the activity is destroyed.
 */
package im.thebot.business.activity.pay

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import im.thebot.business.R
import im.thebot.business.activity.animation.StarActivity
import im.thebot.business.activity.home.DashboardActivity
import im.thebot.business.util.CommonDialog
import im.thebot.business.util.CustomProgressDialog
import im.thebot.business.util.NetConnectionUtils
import im.thebot.business.util.StatusBarUtil
import im.thebot.business.util.network.NetworkService

import io.reactivex.disposables.CompositeDisposable

class BindActivity : AppCompatActivity() {

    var mProgressDialog: CustomProgressDialog? = null

    /**
     * Holds the skip request's subscription; disposing it in onDestroy stops its callback from
     * touching the destroyed activity.
     */
    val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarColor(this, R.color.status_color)
        setContentView(R.layout.bind)
        val title_center = findViewById<TextView>(R.id.title_center)
        title_center.setText(R.string.payment_addCard)
        val title_right = findViewById<LinearLayout>(R.id.title_right_img)
        title_right.visibility = View.GONE
        val content = resources.getString(R.string.payment_payWithCheck)
        val spannableString = SpannableString(content)
        val underlineSpan = UnderlineSpan()
        // The span covers the full string, from 0 to content.length, so the whole link text is
        // underlined.
        spannableString.setSpan(underlineSpan, 0, content.length, 0)
        val pay_with_check = findViewById<TextView>(R.id.pay_with_check)
        pay_with_check.setText(spannableString)

        intent.getStringExtra("card_num")
        mProgressDialog = CustomProgressDialog(this, R.style.loading_dialog)
        val title_text = findViewById<LinearLayout>(R.id.title_text)
        title_text.setOnClickListener { showDialog() }
        val bind_card = findViewById<Button>(R.id.bind_card)
        bind_card.setOnClickListener {
            startActivity(Intent(this@BindActivity, ApplyBindCardActivity::class.java))
        }
        pay_with_check.setOnClickListener {
            skipBindCard()
        }
    }

    private fun skipBindCard() {
        // Without connectivity the request is not sent at all; only the no_network dialog is
        // shown.
        if (!NetConnectionUtils.isNetworkAvailable(this)) {
            CommonDialog.newConfirm(this, R.style.dialog, R.string.no_network).show()
            return
        }
        mProgressDialog?.show()
        val disposable = NetworkService.INSTANCE.skipBindCard()
                .subscribe({ skipBindCardResponse ->
                    mProgressDialog?.dismiss()
                    // Only ret == 0 counts as success. It clears the back stack so Back cannot
                    // return to this screen.
                    if (skipBindCardResponse.ret == 0) {
                        val intent = Intent(this@BindActivity, DashboardActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    } else {
                        CommonDialog.newConfirm(this@BindActivity, R.style.dialog, R.string.request_error).show()
                    }
                }, { throwable ->
                    mProgressDialog?.dismiss()
                    throwable.printStackTrace()
                    // Failures and non-zero ret values both show the same generic request_error
                    // dialog; the progress dialog is dismissed first in every path.
                    CommonDialog.newConfirm(this@BindActivity, R.style.dialog, R.string.request_error).show()
                })
        compositeDisposable.add(disposable)
    }


    /**
     * 弹框
     */
    fun showDialog() {
        val dialog = Dialog(this)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.dialog_two, null, false)
        val left = layout.findViewById<TextView>(R.id.left)
        val right = layout.findViewById<TextView>(R.id.right)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        left.setOnClickListener { dialog.dismiss() }
        // The right button clears the task and starts StarActivity. Because the dialog is not
        // cancelable, the left button is the only way to stay.
        right.setOnClickListener {
            val intent = Intent(this@BindActivity, StarActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
        dialog.setContentView(layout)
        dialog.setCancelable(false)
        val window = dialog.window
        window!!.setGravity(Gravity.CENTER)
        val lp = window.attributes
        val display = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        // Same sizing rule: three quarters of the display width with integer truncation, so 720
        // gives 720/8*6 = 540.
        lp.width = display.width / 8 * 6
        window.attributes = lp
        dialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    /**
     * Returns false for every key without calling super, so the Activity's own onKeyDown handling
     * never runs here.
     */
    public override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

}

/*
 * Shows a waiting screen after a card-bound application is submitted, polling until the merchant
 * is approved. onCreate fires a one-off bindCards request whose result is ignored. It then starts a
 * Timer that queries the merchant status immediately and every 15 seconds. A status of "1" is
 * stored in App.user_status and message 0 is posted to mHandler, which cancels the shared timer
 * and opens DashboardActivity. The dashboard button cancels the same timer, and key presses are
 * swallowed.
 */
package im.thebot.business.activity.pay

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v7.app.AppCompatActivity
import android.util.Log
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
import im.thebot.business.base.App
import im.thebot.business.util.StatusBarUtil
import im.thebot.business.util.network.NetworkService
import im.thebot.business.util.pulltorefresh.PullToRefreshLayout
import im.thebot.business.util.pulltorefresh.CardBindRefreshListener

import java.util.Timer
import java.util.TimerTask

class BindSucceedActivity : AppCompatActivity() {
    /**
     * Assigned only at the end of onCreate; the button listener and mHandler dereference it with
     * !!, relying on that assignment having happened.
     */
    var timer: Timer? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarColor(this, R.color.status_color)
        setContentView(R.layout.bind_succeed)
        val title = findViewById<TextView>(R.id.title_center)
        title.setText(R.string.apply_Applicationsubmitted)
        val content = findViewById<TextView>(R.id.content)
        content.setText(R.string.apply_checkingText)
        intent.getStringExtra("card_num")
        val pl = findViewById<PullToRefreshLayout>(R.id.refresh_view)
        pl.setOnRefreshListener(CardBindRefreshListener())
        // Only the request is made; success is ignored and a failure just prints the stack trace.
        NetworkService.INSTANCE.bindCards()
            .subscribe({ bindCardsResponse -> //bind card success
            }, { e -> e.printStackTrace() })

        //返回键
        val return_rl = findViewById<LinearLayout>(R.id.title_right_img)
        return_rl.visibility = View.GONE
        val askLl = findViewById<LinearLayout>(R.id.title_text)
        askLl.setOnClickListener { showDialog() }
        val goToDashboard = findViewById<Button>(R.id.bind_succeed)
        goToDashboard.setOnClickListener {
            // Cancelling stops further polling before leaving; the activity itself is not finished
            // on this path.
            timer!!.cancel()
            startActivity(
                Intent(
                    this@BindSucceedActivity,
                    DashboardActivity::class.java
                )
            )
        }
        // Delay 0 and period 15000 ms mean the first status check runs at once, then every 15
        // seconds on the timer's own thread.
        timer = Timer()
        //15秒执行一次
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                NetworkService.INSTANCE.getMerchantStatus()
                    .subscribe({ merchantStatusResponse ->
                        Log.e("商户状态信息two", merchantStatusResponse.toString())
                        // The status is written to the global App.user_status on every response;
                        // BindCardActivity reads it in onCreate to decide whether to hide its step
                        // view.
                        App.user_status = merchantStatusResponse.status.toInt().toString()
                        if (merchantStatusResponse.status.toInt().toString() == "1") {
                            val message = Message()
                            message.what = 0
                            // Navigation goes through mHandler, so the timer cancel and
                            // startActivity run on the main looper whatever thread delivers this
                            // callback.
                            mHandler.sendMessage(message)
                            finish()
                        }
                    }, { e -> e.printStackTrace() })
            }
        }, 0, 15000)
    }

    /**
     * A Handler built without a Looper binds to the constructing thread's looper; as a field
     * initializer it is created with the activity, on the main thread.
     */
    val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // Only what 0 is acted on; any other message is ignored.
            if (msg.what == 0) {
                Log.e("statuslog", "sdfdsgfd")
                timer!!.cancel()
                val intent = Intent(this@BindSucceedActivity, DashboardActivity::class.java)
                startActivity(intent)
            }
        }
    }

    fun showDialog() {
        val dlg = Dialog(this)
        //获取布局
        val inflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        //dialog布局文件
        val layout = inflater.inflate(R.layout.dialog_two, null, false)
        val text_left = layout.findViewById<TextView>(R.id.left)
        val text_right = layout.findViewById<TextView>(R.id.right)
        //dialog自定义样式
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The left option just closes the dialog; the right one replaces the whole task with
        // StarActivity.
        text_left.setOnClickListener { dlg.dismiss() }
        text_right.setOnClickListener {
            dlg.dismiss()
            val intent = Intent(this@BindSucceedActivity, StarActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }
        //设置布局到窗口中
        dlg.setContentView(layout)
        dlg.setCancelable(false)
        //设置窗口的宽高
        val dialogWindow = dlg.window
        dialogWindow!!.setGravity(Gravity.CENTER)
        val lp = dialogWindow.attributes
        val wm =
            getSystemService(WINDOW_SERVICE) as WindowManager
        val d = wm.defaultDisplay // 获取屏幕宽、高
        // Same sizing as the success dialog elsewhere: a 720-pixel width gives 720 / 8 * 6 = 540.
        lp.width = d.width / 8 * 6 // 宽度为屏幕宽度的3/4
        dialogWindow.attributes = lp
        //显示窗口
        dlg.show()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning false without calling super skips the Activity's default key handling,
        // including the back key, so the user cannot back out of this screen.
        return false
    }

    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }
}

/*
 * Builds the partner screen: a pull-to-refresh layout and a title bar with its right view hidden
 * and a fixed centre title. A tap on the left title area opens a confirm dialog. Its left button
 * only closes the dialog. Its right button restarts navigation at StarActivity. Key presses are
 * swallowed rather than handed to the default activity handling.
 */
package im.thebot.business.activity.afterLogin

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import im.thebot.business.R
import im.thebot.business.activity.animation.StarActivity
import im.thebot.business.util.StatusBarUtil
import im.thebot.business.util.pulltorefresh.PullToRefreshLayout
import im.thebot.business.util.pulltorefresh.RefreshListener

class BePartnerActivity1 : AppCompatActivity() {
    var flat: String? = null
    private var SUCCEED1 = 1
    private var SUCCEED2 = 2
    private var SUCCEED3 = 3
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarColor(this, R.color.status_color)
        setContentView(R.layout.be_partner)
        val pullToRefreshLayout = findViewById<PullToRefreshLayout>(R.id.refresh_view)
        pullToRefreshLayout.setOnRefreshListener(RefreshListener())
        this.intent.getStringExtra("referenceId")

        val titleLeft: LinearLayout = findViewById<LinearLayout>(R.id.title_text)
        (titleLeft.parent as View).setVisibility(View.VISIBLE)
        findViewById<LinearLayout>(R.id.title_text).setOnClickListener(View.OnClickListener { v: View? -> showDialog() })
        val titleRight: LinearLayout = findViewById<LinearLayout>(R.id.title_right_img)
        titleRight.setVisibility(View.GONE)
        val titleCenter: TextView = findViewById<TextView>(R.id.title_center)
        titleCenter.setText("Become our partner")
    }

    private fun showDialog() {
        val dialog = Dialog(this)
        val inflater: LayoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(R.layout.dialog_two, null, false)
        val left = view.findViewById<TextView>(R.id.left)
        val right = view.findViewById<TextView>(R.id.right)
        // Must be requested before setContentView on the dialog, which is why it comes ahead of
        // that call.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        left.setOnClickListener(View.OnClickListener { v: View? -> dialog.dismiss() })
        right.setOnClickListener(View.OnClickListener { v: View? ->
            val intent = Intent(this@BePartnerActivity1, StarActivity::class.java)
            // NEW_TASK with CLEAR_TASK starts StarActivity as the root of a fresh task and removes
            // the existing activities, so Back cannot return to this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        })
        dialog.setContentView(view)
        // With cancel disabled, neither Back nor a touch outside closes the dialog, so the left
        // button is the only way out.
        dialog.setCancelable(false)
        val window: Window = dialog.getWindow()!!
        window.setGravity(Gravity.CENTER)
        val layoutParams = window.attributes
        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val d = wm.defaultDisplay
        // Integer division runs first, so a 1080-pixel display gives 1080 / 8 = 135, times 6 = 810
        // pixels, about three quarters of the width.
        layoutParams.width = d.width / 8 * 6
        window.setAttributes(layoutParams)
        dialog.show()
    }

    /**
     * Returns false without calling super, so no key, Back included, reaches the inherited key
     * handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }
}

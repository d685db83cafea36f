/*
 * Shows the add-card screen and sends the user on to BindCardActivity when they tap the bind
 * button. The title's left area acts as back. showDialog is a separate, self-contained modal
 * prompt with two buttons. Its right button restarts the app flow at StarActivity in a fresh task.
 */
package im.thebot.business.activity.pay

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import im.thebot.business.R
import im.thebot.business.activity.animation.StarActivity
import im.thebot.business.util.StatusBarUtil

class CompanyBindActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarColor(this, R.color.status_color)
        setContentView(R.layout.company_bind)
        findViewById<TextView>(R.id.title_center).setText(R.string.payment_addCard)
        intent.getStringExtra("card_num")
        val titleLeft = findViewById<LinearLayout>(R.id.title_left)
        // Routes the title-bar left area through onBackPressed, so it acts exactly like back.
        titleLeft.setOnClickListener { onBackPressed() }
        val bindCard = findViewById<Button>(R.id.bind_card)
        bindCard.setOnClickListener { startActivity(Intent(this@CompanyBindActivity, BindCardActivity::class.java)) }
    }

    /**
     * Builds a titleless, non-cancellable dialog from dialog_two. The left view only dismisses it.
     * The right view launches StarActivity and leaves the dialog open.
     */
    fun showDialog() {
        val dialog = Dialog(this)
        val inflater = this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.dialog_two, null, false)
        val left = layout.findViewById<TextView>(R.id.left)
        val right = layout.findViewById<TextView>(R.id.right)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        left.setOnClickListener { dialog.dismiss() }
        right.setOnClickListener {
            val intent = Intent(this@CompanyBindActivity, StarActivity::class.java)
            // CLEAR_TASK together with NEW_TASK makes StarActivity the root of a fresh task, which
            // clears this activity and everything beneath it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
        dialog.setContentView(layout)
        // With cancel disabled, back and outside touches do nothing, so the left view is the only
        // way to dismiss the dialog.
        dialog.setCancelable(false)
        val win = dialog.window
        win!!.setGravity(Gravity.CENTER)
        val lp = win.attributes
        val manager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val defaultDisplay = manager.defaultDisplay
        val width = defaultDisplay.width
        // Integer division runs first. For example, 1080 / 8 * 6 = 810, and 1085 also gives 810,
        // so the width comes out at three quarters of the display or slightly less.
        lp.width = width / 8 * 6
        win.attributes = lp
        dialog.show()
    }

    /**
     * Reports every key-down as unhandled without calling the superclass's key handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }
}

/*
 * Lets the user edit one block of free text and hands it back to the screen that opened it. The
 * caller supplies the starting text, title and hint as "description", "descriptionTitle" and
 * "descriptionHint" extras, and onCreate fills the views from them. Pressing submit returns the
 * edited text under "description" with result code 88. A tap outside the focused text field closes
 * the soft keyboard before the touch is passed on as usual.
 */
package im.thebot.business.activity.company

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import im.thebot.business.R
import im.thebot.business.activity.apply.CompanyProfileActivity
import im.thebot.business.base.BaseActivityOld
import im.thebot.business.util.StatusBarUtil

import kotlinx.android.synthetic.main.activity_description.*

class DescriptionActivity : BaseActivityOld() {

    // Holds the submitted text; it stays empty until the submit button is pressed.
    private var description_edit = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarColor(this, R.color.status_color)
        setContentView(R.layout.activity_description)
        val description: String? = intent.getStringExtra("description")
        val descriptionTitle: String? = intent.getStringExtra("descriptionTitle")
        val descriptionHint: String? = intent.getStringExtra("descriptionHint")
        // A missing "description" extra leaves the field empty so the hint shows.
        if (description != null) {
            description_content.setText(description.toString())
        }
        title_left.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()

            }
        })

        title_center.setText(descriptionTitle)
        description_content.setHint(descriptionHint)

        submit_deacription.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                description_edit = description_content.text.toString()
                val intent = Intent(this@DescriptionActivity, CompanyProfileActivity::class.java)
                intent.putExtra("description", description_edit)
                // The caller reads the text in its onActivityResult when resultCode is 88; only
                // the extras reach it, not the component set on this intent.
                setResult(88, intent)
                finish()
            }
        })

    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_DOWN can close the keyboard, so a drag that starts inside the field keeps it
        // open.
        if (ev!!.action == MotionEvent.ACTION_DOWN) {
            val v: View? = currentFocus
            if (isShouldHideInput(v, ev)) {
                val im: InputMethodManager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                im.hideSoftInputFromWindow(v!!.windowToken, 0)
            }
            return super.dispatchTouchEvent(ev)
        }
        // Other actions follow the Activity default: the window handles them first and
        // onTouchEvent is the fallback.
        return if (window.superDispatchTouchEvent(ev)) {
            true
        } else onTouchEvent(ev)
    }

    // True when the touch lies outside the focused EditText, so the keyboard should be hidden
    fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val leftTop: IntArray = intArrayOf(0, 0)
            v.getLocationInWindow(leftTop)
            val left: Int = leftTop[0]
            val top: Int = leftTop[1]
            val bottom: Int = top + v.getHeight()
            val right: Int = left + v.getWidth()
            // The bounds test is strict, so a touch exactly on an edge counts as outside. Example:
            // a field at (40,200) sized 300x100 gives right 340 and bottom 300, so a touch at
            // (100,250) keeps the keyboard and one at (100,350) hides it.
            return if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                false
            } else true
        }
        return false
    }
}

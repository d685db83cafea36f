/*
 * Builds a label-and-value row from a layout with a left and a right TextView. At construction it
 * reads leftText and showArrow from XML, and showArrow set to false strips the right text's
 * compound drawables. Later calls set either text, and setTextRight also resets the right text's
 * color on each call.
 */
package im.thebot.business.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import im.thebot.business.R

class DoubleTextView : RelativeLayout {

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.double_text_layout, this)
        gravity = Gravity.CENTER_VERTICAL

        if(attrs != null) {
            val array = context?.obtainStyledAttributes(attrs, R.styleable.DoubleTextView)

            val textLeft = array?.getString(R.styleable.DoubleTextView_leftText)
            // Defaults to true when the attribute is absent, so the arrow stays unless XML sets it
            // to false.
            var isShowArrow = array?.getBoolean(R.styleable.DoubleTextView_showArrow, true)
            findViewById<TextView>(R.id.doubleTextLeftView).let {
                it.text = textLeft
            }

            if(isShowArrow == null || !isShowArrow) {
                removeArrowIcon()
            }
            array?.recycle()
        }
    }

    fun setTextLeft(text: String) {
        findViewById<TextView>(R.id.doubleTextLeftView).let {
            it.text = text
        }

    }

    fun setTextRightColor(color: Int) {
        findViewById<TextView>(R.id.doubleTextRightView).setTextColor(color)
    }

    fun setTextRight(text: String, color: Int = -1) {
        findViewById<TextView>(R.id.doubleTextRightView).let {
            it.text = text
        }
        if (color != -1) {
            findViewById<TextView>(R.id.doubleTextRightView).setTextColor(color)
        } else {
            findViewById<TextView>(R.id.doubleTextRightView).setTextColor(resources.getColor(R.color.double_text_right_color))
        }
    }

    private fun removeArrowIcon(){
        findViewById<TextView>(R.id.doubleTextRightView).setCompoundDrawables(null, null, null, null)
    }
}

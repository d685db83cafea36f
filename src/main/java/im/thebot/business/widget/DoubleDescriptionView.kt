/*
 * Two-text row view: it inflates a layout holding a left and a right TextView, fills the left one
 * from the leftText XML attribute once at construction, and afterwards lets callers replace either
 * text and read the right one back.
 */
package im.thebot.business.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import im.thebot.business.R

class DoubleDescriptionView : RelativeLayout {

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.double_desc_layout, this)
        gravity = Gravity.CENTER_VERTICAL

        if (attrs != null) {
            val array = context?.obtainStyledAttributes(attrs, R.styleable.DoubleDescriptionView)

            val textLeft = array?.getString(R.styleable.DoubleDescriptionView_leftText)
            findViewById<TextView>(R.id.doubleDescLeftView).let {
                it.text = textLeft
            }
            array?.recycle()
        }
    }

    fun setTextLeft(text: String) {
        findViewById<TextView>(R.id.doubleDescLeftView).let {
            it.text = text
        }

    }

    /**
     * The value -1 means keep the current color, so an ARGB int equal to -1 (opaque white) can't
     * be applied through this method.
     */
    fun setTextRight(text: String, color: Int = -1) {
        findViewById<TextView>(R.id.doubleDescRightView).let {
            it.text = text
        }
        if (color != -1) {
            findViewById<TextView>(R.id.doubleDescRightView).setTextColor(color)
        }

    }

    fun getTextRight(): String{
        return findViewById<TextView>(R.id.doubleDescRightView).text.toString()
    }
}

/*
 * Progress indicator inflated from step_view. At construction it reads currentStep from XML and
 * tints the first N indicators and the first N-1 lines with one fixed color. The step is applied
 * only here and the class has no setter, so showing another step needs a new instance.
 */
package im.thebot.business.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import im.thebot.business.R

class StepView : FrameLayout {

    /**
     * The shorter constructors chain to the three-argument one, so every path inflates the layout
     * and reads the attributes.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.step_view, this)

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.StepView)
        // Defaults to 0 when the attribute is absent; 0 and any value outside 1..4 leave every
        // indicator and line untinted.
        val current = attributes.getInt(R.styleable.StepView_currentStep, 0)
        attributes.recycle()
        when (current) {
            0 -> {

            }
            1 -> {
                findViewById<ImageView>(R.id.indicator1).setColorFilter(Color.parseColor("#0D3C6D"))
            }
            // Step 2 tints indicators 1 and 2 and line1, while line2 and the later views keep
            // their layout colors.
            2 -> {
                findViewById<ImageView>(R.id.indicator1).setColorFilter(Color.parseColor("#0D3C6D"))
                findViewById<ImageView>(R.id.indicator2).setColorFilter(Color.parseColor("#0D3C6D"))
                findViewById<View>(R.id.line1).setBackgroundColor(Color.parseColor("#0D3C6D"))
            }
            3 -> {
                findViewById<ImageView>(R.id.indicator1).setColorFilter(Color.parseColor("#0D3C6D"))
                findViewById<ImageView>(R.id.indicator2).setColorFilter(Color.parseColor("#0D3C6D"))
                findViewById<ImageView>(R.id.indicator3).setColorFilter(Color.parseColor("#0D3C6D"))
                findViewById<View>(R.id.line1).setBackgroundColor(Color.parseColor("#0D3C6D"))
                findViewById<View>(R.id.line2).setBackgroundColor(Color.parseColor("#0D3C6D"))
            }
            4 -> {
                findViewById<ImageView>(R.id.indicator1).setColorFilter(Color.parseColor("#0D3C6D"))
                findViewById<ImageView>(R.id.indicator2).setColorFilter(Color.parseColor("#0D3C6D"))
                findViewById<ImageView>(R.id.indicator3).setColorFilter(Color.parseColor("#0D3C6D"))
                findViewById<ImageView>(R.id.indicator4).setColorFilter(Color.parseColor("#0D3C6D"))
                findViewById<View>(R.id.line1).setBackgroundColor(Color.parseColor("#0D3C6D"))
                findViewById<View>(R.id.line2).setBackgroundColor(Color.parseColor("#0D3C6D"))
                findViewById<View>(R.id.line3).setBackgroundColor(Color.parseColor("#0D3C6D"))
            }
        }
    }
}

/*
 * Draws a bar filled from the left edge across a percentage of the view's width, red unless
 * setColor changes it. onSizeChanged caches the size that onDraw reads, and setProgress stores a
 * new percentage and requests a redraw.
 */
package im.thebot.business.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class ProgressView : View {
    constructor(ctx: Context?) : super(ctx) {
        init();
    }

    constructor(ctx: Context?, attrs: AttributeSet?) : super(ctx, attrs) {
        init();
    }

    constructor(ctx: Context?, attrs: AttributeSet?, defStyle: Int) : super(ctx, attrs, defStyle) {
        init();
    }

    private var mPaint: Paint? = null;
    private var mWidth: Int = 0
    private var mHeight: Int = 0
    private var progress: Int = 0

    private fun init() {
        mPaint = Paint();
        mPaint!!.isDither = true
        mPaint!!.isAntiAlias = true
        mPaint!!.strokeWidth = 10f;
        mPaint!!.color = Color.RED
    }


    override fun  onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        mWidth = w
        mHeight = h
        super.onSizeChanged(w, h, oldW, oldH)
    }


    override fun onDraw(canvas: Canvas?){
        if (canvas != null) {
            // The fill width is mWidth * progress / 100, so a width of 400 px at progress 25 gives
            // 100 px. Progress is not clamped.
            canvas.drawRect(0f,0f,mWidth * progress / 100f,mHeight.toFloat(),mPaint)
        };
        super.onDraw(canvas)
    }

    fun setProgress(p: Int) {
        progress = p
        this.invalidate()
    }

    /**
     * Changes only the paint, so the new colour shows at the next redraw, such as the one
     * setProgress requests.
     */
    fun  setColor(color: Int) {
        mPaint!!.color = color
    }


}

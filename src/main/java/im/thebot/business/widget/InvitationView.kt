/*
 * EditText that draws its own six-slot code entry. The length filter caps input at six characters,
 * and onSizeChanged turns the view size into slot centers and a square size. onDraw paints one
 * filled square per slot, then the typed characters centered in them. onTextChanged forces a
 * redraw on every edit, and onSelectionChanged pins a collapsed cursor to the end so edits happen
 * at the tail.
 */
package im.thebot.business.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.InputFilter
import android.util.AttributeSet
import android.widget.EditText

import im.thebot.business.R

/**
 *
 * 自定义邀请码输入框
 * 显示一组小矩形边框，作为一个验证码的输入布局
 *
 */
@SuppressLint("AppCompatCustomView")
class InvitationView : EditText {
    /**
     * 上下文环境
     */
    private val mContext: Context get() = context

    /**
     * 最大数量
     */
    private val maxCount = 6

    /**
     * 获取验证码内容
     */
    val code: String
        get() = text.toString().trim { it <= ' ' }

    /**
     * 边框画笔
     */
    private lateinit var bottomLinePaint: Paint

    /**
     * 字体画笔
     */
    private lateinit var mTextPaint: Paint
    /**
     * 画布宽高度
     */
    private var mHeight = 0
    private var mWidth = 0
    /**
     * 边框起始坐标
     */
    private var startX = 0f
    private var startY = 0f

    /**
     * Scratch x of the current slot center, shared by drawBorder and drawText and overwritten for
     * each slot.
     */
    private var cX = 0f

    /**
     * 边框长
     */
    private var bottomLineLength = 0

    private var position = 0
    private var textLength = 0

    /**
     * Only this two-argument constructor exists, so the view can be built only with an
     * AttributeSet, as XML inflation supplies.
     */
    constructor(mContext: Context, attrs: AttributeSet) : super(mContext, attrs){
        this.mContext = mContext
        //画笔初始化
        initPaint()
        //设置背景透明
        setBackgroundColor(Color.TRANSPARENT)
        //隐藏光标
        setCursorVisible(false)
        //设置验证码长度
        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxCount))
    }

    /**
     * 画笔初始化
     */
    private fun initPaint() {
        //设置画笔样式
        bottomLinePaint = getPaint(2, Paint.Style.FILL, Color.WHITE)
        //设置画笔样式及文字属性信息
        mTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mTextPaint.color = resources.getColor(R.color.text2)
        //设置文字大小
        mTextPaint.textSize = resources.getDimensionPixelSize(R.dimen.invitation_code_font_size).toFloat()
        //设置字体左右居中
        mTextPaint.textAlign = Paint.Align.CENTER
    }

    /**
     * 画笔属性设置
     */
    private fun getPaint(strokeWidth: Int, style: Paint.Style, color: Int): Paint {
        //设置画笔 1 清除锯齿
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        //画笔宽度
        paint.strokeWidth = strokeWidth.toFloat()
        //设置画笔样式
        paint.style = style
        //设置画笔颜色
        paint.color = color
        //设置画笔抗锯齿
        paint.isAntiAlias = true
        return paint
    }

    /**
     * 控件大小改变时触发
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        //获取画布宽，高
        mHeight = h
        mWidth = w

        //计算出画笔起始坐标
        startX = (w / maxCount / 2).toFloat()
        // The square side below is w/(maxCount+2), i.e. w/8, smaller than the w/6 cell so
        // neighbouring squares leave a gap; w=600 gives 75 px.
        startY = (h / 2).toFloat()

        //底边长
        bottomLineLength = w / (maxCount + 2)
    }

    /**
     * 绘制
     */
    override fun onDraw(canvas: Canvas) {
        //绘制边框
        drawBorder(canvas)
        //绘制文字
        drawText(canvas)
    }

    /**
     * 绘制边框
     */
    private fun drawBorder(canvas: Canvas) {
        for (i in 0 until maxCount) {
            // Slot i is centered at startX*(2i+1); with w=600, startX=50 and the centers are 50,
            // 150, ..., 550, one per w/6 cell.
            cX = startX + 2 * i.toFloat() * startX
            // Each square's bottom sits 5 px above the view bottom and its height equals
            // bottomLineLength; bottomLineLength/2 is integer division, so an odd side such as 75
            // gives a 74 px wide square.
            canvas.drawRect(
                    RectF(cX - bottomLineLength / 2,
                            mHeight.toFloat() - bottomLineLength - 5,
                            cX + bottomLineLength / 2,
                            mHeight.toFloat() - 5), bottomLinePaint);
        }
    }

    /**
     * 绘制文字
     */
    private fun drawText(canvas: Canvas) {
        //得到输入框中输入验证码
        val code = this.code
        // The trimmed text is drawn, so leading spaces or control characters make later characters
        // land in earlier slots.
        val cs = code.toCharArray()
        //循环出输入验证码，将映入到边框里
        for (i in cs.indices) {
            cX = startX + 2 * i * startX

            //计算文字所在矩形
            val mRectF = RectF(cX - bottomLineLength / 2,
                    mHeight.toFloat() - bottomLineLength - 5,
                    cX + bottomLineLength / 2,
                    mHeight.toFloat() - 5)
            val fontMetrics = mTextPaint.fontMetricsInt

            // Font metrics top is negative and bottom positive, so baseline = rect center -
            // (top+bottom)/2 puts the glyph's middle at the square's middle.
            val baseline = (mRectF.bottom + mRectF.top - fontMetrics.bottom - fontMetrics.top) / 2
            //绘制内容
            canvas.drawText(cs[i].toString(), cX, baseline.toFloat(), mTextPaint)
        }
    }

    /**
     * 输入内容变化事件
     */
    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        position = start + lengthAfter
        textLength = text.toString().length
        //重新绘制
        invalidate()
    }

    /**
     * 光标始终移到末尾
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        if (selStart == selEnd) {
            // Moving a collapsed caret to the end stops taps from inserting mid-code; range
            // selections are left untouched.
            setSelection(getText().length)
        }
    }
}

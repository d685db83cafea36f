/*
 * Builds a confirm and cancel dialog whose title, message and two buttons are set up through the
 * full constructor. That constructor stores its options in fields, inflates the layout, then calls
 * initView, which reads those fields to fill in text, hide missing parts and attach click
 * handlers. The title field takes either text or a drawable resource, and each button passes the
 * dialog itself to its callback.
 */
package im.thebot.business.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import im.thebot.business.R

class CommonDialog : Dialog {
    // Either the title text (String) or a background drawable resource for the title (Int)
    private var mTitle: Any? = null
    private var mContent: String? = null
    private var mCancelText: String? = null
    private var mConfirmText: String? = null
    /**
     * Callbacks receive the dialog; a null callback makes its button simply dismiss, as wired at
     * the end of initView.
     */
    private var mConfirmCallback: ((Dialog) -> Unit)? = {}
    private var mCancelCallback: ((Dialog) -> Unit)? = {}
    private var mShowCancel = true
    private var mShowConfirm = true

    /**
     * Only applies the dialog style; it inflates no layout and never calls initView.
     */
    constructor(context: Context) : super(context, R.style.dialog)

    constructor(
        context: Context,
        title: Any? = null,
        content: String? = null,
        cancelText: String? = "Cancel",
        confirmText: String? = "OK",
        cancelable: Boolean = false,
        showCancel: Boolean = true,
        showConfirm: Boolean = true,
        confirmCallback: ((Dialog) -> Unit)? = { dialog -> dialog.dismiss() },
        cancelCallback: ((Dialog) -> Unit)? = { dialog -> dialog.dismiss() }
    ) : this(context) {
        mTitle = title
        mContent = content
        mConfirmCallback = confirmCallback
        mCancelCallback = cancelCallback
        mShowCancel = showCancel
        mShowConfirm = showConfirm
        // A null label falls back to the same default as the parameter.
        mCancelText = cancelText ?: "Cancel"
        mConfirmText = confirmText ?: "OK"
        val inflate = View.inflate(context, R.layout.commom_dialog, null)
        // The content view must be set before initView, because initView finds every view by id
        // inside this layout.
        setContentView(inflate)
        setCancelable(cancelable)
        initView()
    }


    private fun initView() {
        val lp = window!!.attributes
        // The multiply happens before the integer divide, so a 1080-pixel-wide screen gives 1080 *
        // 3 / 4 = 810 pixels.
        lp.width = context.resources.displayMetrics.widthPixels * 3 / 4
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes = lp
        val tvcontent = findViewById<TextView>(R.id.commomDialogContent)
        tvcontent.text = mContent
        val tvCancel = findViewById<TextView>(R.id.commomDialogCancel)
        tvCancel.text = mCancelText
        val tvConfirm = findViewById<TextView>(R.id.commomDialogSubmit)
        tvConfirm.text = mConfirmText
        // A String title becomes the text, an Int becomes a background resource, and any other
        // non-null type leaves the title as inflated.
        if (mTitle is String) {
            val tvtitle = findViewById<TextView>(R.id.commomDialogTitle)
            tvtitle.text = mTitle as String
        }
        if (mTitle is Int) {
            val tvtitle = findViewById<TextView>(R.id.commomDialogTitle)
            tvtitle.setBackgroundResource(mTitle as Int)
        }
        if (mTitle == null) {
            val tvtitle = findViewById<TextView>(R.id.commomDialogTitle)
            tvtitle.visibility = View.GONE
            val layout =
                findViewById<FrameLayout>(R.id.commomDialogTitleContainer)
            layout.visibility = View.GONE
        }
        if (mContent == null) {
            val tvcontent = findViewById<TextView>(R.id.commomDialogContent)
            tvcontent.visibility = View.GONE
        }
        // Hiding either button also hides the guideline between the buttons.
        if (!mShowCancel) {
            findViewById<View>(R.id.commomDialogCancel).visibility = View.GONE
            findViewById<View>(R.id.commomDialogGuideline).visibility = View.GONE
        }
        if (!mShowConfirm) {
            findViewById<View>(R.id.commomDialogSubmit).visibility = View.GONE
            findViewById<View>(R.id.commomDialogGuideline).visibility = View.GONE
        }
        // With no buttons the whole bottom bar is removed, while the other guideline is INVISIBLE
        // so it still takes up space.
        if (!mShowCancel && !mShowConfirm) {
            findViewById<LinearLayout>(R.id.commomDialogBottomContainer).visibility = View.GONE
            findViewById<View>(R.id.commomDialogGuideline1).visibility = View.INVISIBLE
        }
        // invoke returns Unit, which is non-null, so dismiss runs only when the callback is null;
        // a non-null callback must dismiss the dialog itself.
        findViewById<View>(R.id.commomDialogCancel).setOnClickListener { mCancelCallback?.invoke(this) ?: dismiss() }
        findViewById<View>(R.id.commomDialogSubmit).setOnClickListener { mConfirmCallback?.invoke(this) ?: dismiss() }
    }
}

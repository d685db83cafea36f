/*
 * Shows a fixed-width two-button dialog as soon as it is constructed: the left button only
 * dismisses, and the right one passes the dialog to the caller's callback.
 */
package im.thebot.business.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.view.WindowManager
import im.thebot.business.R

class LogoutDialog : Dialog {
    constructor(context: Context) : super(context)
    constructor(context: Context, confirmCallback: (Dialog) -> Unit) : this(context) {
        val inflate =
            View.inflate(context, R.layout.dialog_two, null)
        // Window features have to be requested before content is added, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val left: View = inflate.findViewById(R.id.left)
        left.setOnClickListener {
            dismiss()
        }
        val right: View = inflate.findViewById(R.id.right)
        right.setOnClickListener {
            // Nothing dismisses the dialog here; the callback receives it and decides.
            confirmCallback(this)
        }
        setContentView(inflate)
        setCancelable(false)

        val lp = window!!.attributes
        lp.width = context.resources.displayMetrics.widthPixels * 3 / 4
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes = lp
        show()
    }
}

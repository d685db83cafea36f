/*
 * Shows a one-message dialog with an optional title and a submit button, and reports a button
 * press to an OnCloseListener. Factories such as newConfirm create the dialog with a listener, and
 * the chainable setters store the title and button text. onCreate then inflates the layout and
 * copies those stored values into the views, so the setters must run before the dialog is first
 * shown. A press on submit calls the listener with true and leaves dismissing to the listener, and
 * the factory listeners dismiss only on confirm.
 */
package im.thebot.business.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import im.thebot.business.R;

@Deprecated
public class CommonDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private TextView contentTxt, titleTxt, submitTxt;
    /**
     * This is a string resource id, not text; initView passes it to TextView.setText(int), so it
     * must name a valid resource.
     */
    private int content;
    /**
     * It starts empty, so initView keeps the layout's own title unless setTitle supplies non-empty
     * text.
     */
    private String title = "";
    private String positiveName, negativeName;
    private OnCloseListener listener;

    public CommonDialog(Context context, int themeResId, int content, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    protected CommonDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public CommonDialog(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * 显示单个按钮的弹窗
     */
    public static CommonDialog newConfirm(Context context, int themeRes, int content) {
        return new CommonDialog(context, themeRes, content, new OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm && dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 显示单个按钮的弹窗
     */
    public static CommonDialog newConfirmWithCallback(Context context, int themeRes, int content, final Runnable callback) {
        return new CommonDialog(context, themeRes, content, new OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm && dialog != null) {
                    dialog.dismiss();
                    // The callback runs after dismiss and only on confirm, so it never fires when
                    // the listener is called with false.
                    if (callback != null) {
                        callback.run();
                    }
                }
            }
        });
    }

    public CommonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonDialog setPositiveButton(String positiveName) {
        this.positiveName = positiveName;
        return this;
    }

    public CommonDialog setNegativeButton(String negativeName) {
        this.negativeName = negativeName;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);

        // Taps outside the dialog leave it open, so closing goes through the listener's handling
        // of the buttons.
        setCanceledOnTouchOutside(false);
        initView();
    }


    private void initView() {
        contentTxt = (TextView) findViewById(R.id.content);
        titleTxt = (TextView) findViewById(R.id.title);
        submitTxt = (TextView) findViewById(R.id.submit);
        submitTxt.setOnClickListener(this);

        contentTxt.setText(content);
        // An empty or null positiveName keeps the button text that the layout defines.
        if(!TextUtils.isEmpty(positiveName)){
            submitTxt.setText(positiveName);
        }
        TextUtils.isEmpty(negativeName);
        if(!TextUtils.isEmpty(title)){
            titleTxt.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The submit branch does not dismiss the dialog itself; the listener decides, which is
            // why both factory listeners call dismiss on confirm.
            case R.id.submit:
                if (listener != null) {
                    listener.onClick(this, true);
                }
                break;

            case R.id.cancel:
                if (listener != null) {
                    listener.onClick(this, false);
                }
                dismiss();
                break;
        }
    }


    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

}

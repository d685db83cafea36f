package im.thebot.business.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

/**
 * The loading dialog: a spinner that blocks the screen while requests run.
 * showWithCounter(n) opens it for n parallel requests and each dismissOrCountdown() counts one
 * finished; the last one closes it.
 */
public class CustomProgressDialog extends Dialog {

    private int mCounter;

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(getContext()));
    }

    public void showWithCounter(int counter) {
        mCounter = counter;
        show();
    }

    public void dismissOrCountdown() {
        mCounter--;
        if (mCounter <= 0) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        mCounter = 0;
        super.dismiss();
    }
}

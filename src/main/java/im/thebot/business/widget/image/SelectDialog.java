/*
 * Builds its whole layout in code on first creation: a white column with a list of the given
 * names, a grey Cancel row under it, and the window pinned to the bottom at full width. A tap on a
 * name dismisses the dialog and then hands the list's click arguments to the listener, if one was
 * given. Cancel and a tap outside only dismiss, with no callback. Rows in both parts come from
 * createRow, so they share height and text style.
 */
package im.thebot.business.widget.image;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * The choice sheet: a dialog at the bottom of the screen listing the given
 * names above a Cancel entry. Picking a name dismisses the dialog and reports the position.
 */
public class SelectDialog extends Dialog {

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    private final Activity mActivity;
    private final SelectDialogListener mListener;
    private final List<String> mNames;

    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        this.mActivity = activity;
        this.mListener = listener;
        this.mNames = names;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        ListView list = new ListView(mActivity);
        // The layout resource 0 is never inflated, because getView is overridden to return rows
        // built here; a recycled TextView is reused and only its text changes.
        list.setAdapter(new ArrayAdapter<String>(mActivity, 0, mNames) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = convertView instanceof TextView ? (TextView) convertView : createRow();
                row.setText(getItem(position));
                return row;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismisses before calling back, so the listener runs with the dialog already
                // closing; position indexes straight into the names list, as the list has no
                // headers.
                dismiss();
                if (mListener != null) {
                    mListener.onItemClick(parent, view, position, id);
                }
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView cancel = createRow();
        // Cancel is a plain row outside the list, so it never reaches the listener.
        cancel.setText("Cancel");
        cancel.setTextColor(Color.parseColor("#D32F2F"));
        cancel.setBackgroundColor(Color.parseColor("#EEEEEE"));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel);

        setContentView(root);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView createRow() {
        TextView row = new TextView(mActivity);
        // Sets 48dp as a minimum row height in pixels; a long name can still make a row taller.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                mActivity.getResources().getDisplayMetrics());
        row.setMinHeight(height);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setTextColor(Color.parseColor("#222222"));
        return row;
    }
}

/*
 * Footer of the costs list: "Loading…" while more records may come, "No more" at the end.
 */
package im.thebot.business.activity.analytics.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import im.thebot.business.R;

public class LoadMoreView extends TextView {

    public LoadMoreView(Context context) {
        super(context);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);
        // 16 dp in pixels, truncated; at density 2.0 this is 32 px on each side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setTextColor(context.getResources().getColor(R.color.double_text_right_color));
        // Starts in the loading text; setNoMore(true) switches to the end text and false switches
        // back.
        setNoMore(false);
    }

    public void setNoMore(boolean noMore) {
        setText(noMore ? "No more" : "Loading…");
    }
}

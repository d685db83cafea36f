/*
 * Keeps a list of strings in a column of fixed-height rows inside a scroll view. The column has
 * two blank rows at each end and the view is measured to exactly five rows tall, so item i sits in
 * the middle when the scroll offset is i times the row height. setItems rebuilds the rows and
 * scrolls to the chosen item. Scrolling re-highlights the middle row as it moves, a finger lift
 * starts a poll that snaps to the nearest row once the offset stops changing, and a tap selects a
 * row. select alone changes selectedIndex and calls the listener, and only on a change.
 */
package im.thebot.business.wheelview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The wheel picker: a vertical list of strings showing five rows, the middle
 * one being the selection. A scroll snaps to the nearest row when it stops, and a tap on a row
 * selects it; either change is reported to the OnItemSelectedListener.
 */
public class WheelView extends ScrollView {

    public interface OnItemSelectedListener {
        void onItemSelected(int index, String item);
    }

    // Blank rows above the first and below the last item, so every item can reach the middle.
    private static final int OFFSET = 2;
    /**
     * Milliseconds between the polls that decide whether a fling has stopped.
     */
    private static final int CHECK_DELAY = 50;

    private final List<String> items = new ArrayList<>();
    private LinearLayout views;
    private int itemHeight;
    private int selectedIndex;
    /**
     * Offset seen at the previous poll; -1 until the first finger lift sets it.
     */
    private int lastScrollY = -1;
    private OnItemSelectedListener onItemSelectedListener;

    private final Runnable scrollCheck = new Runnable() {
        @Override
        public void run() {
            // Still moving (a fling): look again shortly; once it rests, snap to the nearest row.
            if (getScrollY() != lastScrollY) {
                lastScrollY = getScrollY();
                postDelayed(this, CHECK_DELAY);
            } else {
                // Two polls CHECK_DELAY apart that see the same offset count as stopped; e.g. with
                // 80px rows, a rest at 130 gives 1.625, which rounds to item 2.
                select(indexAt(getScrollY()));
            }
        }
    };

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // Row height is 40dp converted to pixels and truncated; every offset calculation uses this
        // value, so the rows must keep exactly this height.
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                context.getResources().getDisplayMetrics());
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    /**
     * Shows the given strings and selects the one at index (the first when index is out of range).
     */
    public void setItems(List<String> list, int index) {
        items.clear();
        // The strings are copied into the view's own list, so later changes to the caller's list
        // don't show here.
        items.addAll(list);
        // An index that is negative or past the end falls back to 0; setItems never calls the
        // listener.
        selectedIndex = index >= 0 && index < items.size() ? index : 0;
        views.removeAllViews();
        for (int i = 0; i < OFFSET; i++) {
            views.addView(createRow("", -1));
        }
        for (int i = 0; i < items.size(); i++) {
            views.addView(createRow(items.get(i), i));
        }
        for (int i = 0; i < OFFSET; i++) {
            views.addView(createRow("", -1));
        }
        highlight(selectedIndex);
        // Posted so it runs after layout: before the rows are measured the content has no height,
        // and ScrollView clamps scrollTo to the content's size.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, selectedIndex * itemHeight);
            }
        });
    }

    public String getSelectedItem() {
        // Needs at least one item: with an empty list selectedIndex is 0 and get throws.
        return items.get(selectedIndex);
    }

    public int getSelectedPosition() {
        return selectedIndex;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    private TextView createRow(String text, final int index) {
        TextView row = new TextView(getContext());
        row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        row.setText(text);
        // Blank padding rows get index -1 and take no clicks.
        if (index >= 0) {
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
        }
        return row;
    }

    private int indexAt(int scrollY) {
        // Picks the nearest row by rounding and clamps it to the item range; e.g. with 80px rows,
        // scrollY 100 gives 1.25, so item 1. An empty list would clamp to 0, which is why the
        // callers check isEmpty first.
        int index = Math.round(scrollY / (float) itemHeight);
        return Math.max(0, Math.min(index, items.size() - 1));
    }

    private void select(int index) {
        // Snaps even when the index is unchanged, so a drift that settles back on the same row is
        // still aligned.
        smoothScrollTo(0, index * itemHeight);
        highlight(index);
        if (index != selectedIndex) {
            selectedIndex = index;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(index, items.get(index));
            }
        }
    }

    // The row in the middle is dark and bold, the others grey.
    private void highlight(int index) {
        for (int i = 0; i < views.getChildCount(); i++) {
            TextView row = (TextView) views.getChildAt(i);
            // Child i holds item i - OFFSET; the padding children map to -2, -1, size and size+1,
            // so they never match.
            boolean selected = i - OFFSET == index;
            row.setTextColor(selected ? Color.parseColor("#222222") : Color.parseColor("#AAAAAA"));
            row.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to five rows (OFFSET * 2 + 1) whatever the parent offers; width is
        // measured as usual.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(itemHeight * (OFFSET * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (!items.isEmpty()) {
            // Runs on every scroll step, including the smooth scroll that select starts, so the
            // bold row follows the motion.
            highlight(indexAt(t));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP && !items.isEmpty()) {
            lastScrollY = getScrollY();
            // Drops any pending poll first, so only one poll chain runs per lift.
            removeCallbacks(scrollCheck);
            postDelayed(scrollCheck, CHECK_DELAY);
        }
        // The event still goes to ScrollView, so dragging and flinging keep working.
        return super.onTouchEvent(ev);
    }
}

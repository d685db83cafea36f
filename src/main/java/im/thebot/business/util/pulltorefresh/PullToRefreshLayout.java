/*
 * Wraps one content view with a header above and a footer below, and moves all three by a pull
 * distance that follows the finger. dispatchTouchEvent watches every touch, starts a pull only
 * when the content sits at its top or end, and grows mPullDistance. release either snaps back or
 * locks the distance at the header's height, enters WORKING and calls the listener. The listener
 * must later call refreshFinish, whose hide step returns the state to IDLE; no new pull can start
 * before that. onMeasure and onLayout turn the distance into child positions on each
 * requestLayout.
 */
package im.thebot.business.util.pulltorefresh;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import im.thebot.business.activity.InvitationCodeActivity;
import im.thebot.business.activity.home.DashboardActivity;

/**
 * The pull-to-refresh container. Its one child is the content; above it a
 * header ("Pull to refresh" / "Refreshing...") and below it a footer ("Pull up to load more" /
 * "Loading...") are drawn in code. Pulling down at the top past the header's height calls
 * onRefresh, pulling up at the end calls onLoadMore; the listener ends either with refreshFinish.
 */
public class PullToRefreshLayout extends ViewGroup {

    /**
     * Both callbacks are called from release during touch handling, after the bar shows its
     * working text; each must end with refreshFinish, or the layout stays in WORKING.
     */
    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    /** refreshFinish codes: plain end, failure, application approved, merchant settled, new data shown. */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;
    public static final int TO_ACTIVATION = 11;
    public static final int TO_DASHBOARD = 12;
    public static final int DATA_CHANGED = 13;

    /**
     * IDLE waits for a drag, PULL_DOWN and PULL_UP follow the finger, and WORKING keeps a bar open
     * until refreshFinish.
     */
    private static final int IDLE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;
    private static final int WORKING = 3;
    private static final int RESULT_SHOWN_MS = 500;

    private OnRefreshListener mListener;
    private View mContent;
    private TextView mHeader;
    private TextView mFooter;
    private int mState = IDLE;
    /**
     * Positive values move everything down to reveal the header, negative values move it up to
     * reveal the footer, and zero is the resting layout.
     */
    private float mPullDistance;
    /**
     * Y of the previous event, so each move adds only the step since the last one.
     */
    private float mLastY;

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Read before the bars are added, so index 0 is still the inflated content; with no child
        // mContent stays null and touch and layout skip the pull logic.
        mContent = getChildAt(0);
        mHeader = createBar("Pull to refresh");
        mFooter = createBar("Pull up to load more");
        addView(mHeader);
        addView(mFooter);
    }

    private TextView createBar(String text) {
        TextView bar = new TextView(getContext());
        // 48dp in pixels, e.g. 96px at density 2; the header's height is also the pull needed to
        // start work in release.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics());
        bar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        bar.setGravity(Gravity.CENTER);
        bar.setTextColor(Color.parseColor("#666666"));
        bar.setText(text);
        return bar;
    }

    /**
     * Ends the running refresh or load: 0 and 1 show the outcome briefly, 11 opens the activation
     * screen and 12 the dashboard (both closing this screen), 13 redraws the list with the rows the
     * listener added. The header or footer then slides away.
     */
    public void refreshFinish(int refreshResult) {
        switch (refreshResult) {
            case SUCCEED:
            case FAIL:
                // A negative distance means the footer is open, so a load shows its result there
                // and a refresh shows it in the header.
                TextView bar = mPullDistance < 0 ? mFooter : mHeader;
                bar.setText(refreshResult == SUCCEED ? "Done" : "Failed");
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hide();
                    }
                }, RESULT_SHOWN_MS);
                // Returns early so hide runs only after the delay, not straight away.
                return;
            case TO_ACTIVATION:
            case TO_DASHBOARD:
                // findActivity gives null when no Activity wraps this view's context; then nothing
                // opens and the bars just hide.
                Activity activity = findActivity();
                if (activity != null) {
                    Class<?> next = refreshResult == TO_ACTIVATION ? InvitationCodeActivity.class : DashboardActivity.class;
                    activity.startActivity(new Intent(activity, next));
                    activity.finish();
                }
                break;
            case DATA_CHANGED:
                // Only an AdapterView backed by a BaseAdapter is told to redraw; other content is
                // left as it is.
                if (mContent instanceof AdapterView) {
                    Adapter adapter = ((AdapterView<?>) mContent).getAdapter();
                    if (adapter instanceof BaseAdapter) {
                        ((BaseAdapter) adapter).notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
        hide();
    }

    /**
     * The texts are reset because release and refreshFinish replaced them; requestLayout applies
     * the zero offset.
     */
    private void hide() {
        mState = IDLE;
        mPullDistance = 0;
        mHeader.setText("Pull to refresh");
        mFooter.setText("Pull up to load more");
        requestLayout();
    }

    private Activity findActivity() {
        Context context = getContext();
        // Unwraps contexts such as a theme wrapper around the activity until it reaches an
        // Activity or a context that is not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * A PullableListView decides for itself; any other view may be pulled down once it cannot
     * scroll further up.
     */
    private boolean canPullDown() {
        if (mContent instanceof PullableListView) {
            return ((PullableListView) mContent).canPullDown();
        }
        return !mContent.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        if (mContent instanceof PullableListView) {
            return ((PullableListView) mContent).canPullUp();
        }
        return !mContent.canScrollVertically(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mContent == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mLastY;
                mLastY = ev.getY();
                // A pull starts only from IDLE, in the direction of this step, and only when the
                // content is at that edge.
                if (mState == IDLE) {
                    if (dy > 0 && canPullDown()) {
                        mState = PULL_DOWN;
                    } else if (dy < 0 && canPullUp()) {
                        mState = PULL_UP;
                    }
                }
                if (mState == PULL_DOWN || mState == PULL_UP) {
                    // Half the finger's travel, so the pull feels resisted.
                    mPullDistance += dy / 2;
                    // Moving back past the start ends the pull: pulled down by 30, a move up by 80
                    // gives 30 - 40 = -10, so the distance becomes 0 and the state IDLE, and the
                    // next move may start the opposite pull.
                    if ((mState == PULL_DOWN && mPullDistance <= 0) || (mState == PULL_UP && mPullDistance >= 0)) {
                        mPullDistance = 0;
                        mState = IDLE;
                    }
                    requestLayout();
                    // The content must not also scroll or click while it is being pulled.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting the finger while IDLE or WORKING does nothing; only an active pull is
                // released.
                if (mState == PULL_DOWN || mState == PULL_UP) {
                    release();
                }
                break;
            default:
                break;
        }
        super.dispatchTouchEvent(ev);
        // Always claims the event so the rest of the gesture keeps arriving here, even when the
        // content did not take it.
        return true;
    }

    private void release() {
        // The threshold is the header's measured height for both directions, e.g. 96px at density
        // 2: a finger travel of 150px gives 75 and snaps back, while 250px gives 125 and starts
        // work with the distance clamped to 96.
        int threshold = mHeader.getHeight();
        if (Math.abs(mPullDistance) < threshold) {
            mPullDistance = 0;
            mState = IDLE;
            requestLayout();
            return;
        }
        boolean down = mState == PULL_DOWN;
        mState = WORKING;
        // Clamping to the bar height keeps exactly the header or footer in view while the work
        // runs.
        mPullDistance = down ? threshold : -threshold;
        requestLayout();
        if (down) {
            mHeader.setText("Refreshing\u2026");
            if (mListener != null) {
                mListener.onRefresh(this);
            }
        } else {
            mFooter.setText("Loading\u2026");
            if (mListener != null) {
                mListener.onLoadMore(this);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // The content fills the layout's full height, and the bars get exactly the height set in
        // createBar's layout params.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childHeight = child == mContent
                    ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(child.getLayoutParams().height, MeasureSpec.EXACTLY);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mContent == null) {
            return;
        }
        int width = r - l;
        int offset = (int) mPullDistance;
        int contentHeight = mContent.getMeasuredHeight();
        // The header ends where the content starts and the footer starts where it ends, so at
        // offset 0 both lie outside the bounds; offset 96 places the header from 0 to 96 and the
        // content from 96 down.
        mHeader.layout(0, offset - mHeader.getMeasuredHeight(), width, offset);
        mContent.layout(0, offset, width, offset + contentHeight);
        mFooter.layout(0, offset + contentHeight, width, offset + contentHeight + mFooter.getMeasuredHeight());
    }
}

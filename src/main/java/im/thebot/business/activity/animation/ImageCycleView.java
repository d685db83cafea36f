/*
 * Looping image carousel with page dots: a ViewPager that moves on to the next image every few
 * seconds while cycling is started, and wraps from the last image to the first. What an image
 * string means is left to the listener, which loads it into each page.
 */
package im.thebot.business.activity.animation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Cycling may start before images are set: with fewer than two images each tick only reschedules
 * itself.
 */
public class ImageCycleView extends FrameLayout {

    /**
     * Milliseconds between automatic page changes, and the wait before the first one.
     */
    private static final long CYCLE_DELAY = 3000;

    public interface ImageCycleViewListener {
        void displayImage(String imageURL, ImageView imageView);

        void onImageClick(int position, View imageView);
    }

    private ViewPager mViewPager;
    private LinearLayout mDots;
    private ArrayList<String> mImageUrls = new ArrayList<>();
    private ImageCycleViewListener mListener;
    /**
     * Bound to the looper of the thread that builds the view, so the cycle task runs there and can
     * move the ViewPager.
     */
    private Handler mHandler = new Handler();

    private Runnable mCycleTask = new Runnable() {
        @Override
        public void run() {
            if (mImageUrls.size() > 1) {
                // The step wraps with modulo: with 3 images, page 2 goes to (2 + 1) % 3 = 0;
                // smooth scrolling is off only for that wrap, so the pager jumps back to the first
                // image instead of scrolling across every page.
                int next = (mViewPager.getCurrentItem() + 1) % mImageUrls.size();
                mViewPager.setCurrentItem(next, next != 0);
            }
            // Reposts itself each time, so cycling goes on until pauseImageCycle or
            // startImageCycle removes the pending task.
            mHandler.postDelayed(this, CYCLE_DELAY);
        }
    };

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDots = new LinearLayout(context);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = dp(16);
        addView(mDots, dotsParams);
        // Keeps the highlighted dot in step with every page change, whether from a swipe or from
        // the cycle task.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
    }

    public void setImageResources(ArrayList<String> imageUrls, ImageCycleViewListener listener) {
        mImageUrls = imageUrls;
        mListener = listener;
        // One dot per image; the dots get their colored backgrounds only in showDot.
        mDots.removeAllViews();
        for (int i = 0; i < imageUrls.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(8), dp(8));
            params.leftMargin = dp(4);
            params.rightMargin = dp(4);
            mDots.addView(dot, params);
        }
        // The listener is stored before the adapter is set, since pages call it as soon as they
        // are built; dot 0 is highlighted directly here.
        mViewPager.setAdapter(new CyclePagerAdapter());
        showDot(0);
    }

    public void startImageCycle() {
        // Removing first leaves at most one pending task, so repeated starts do not speed up the
        // cycle.
        mHandler.removeCallbacks(mCycleTask);
        mHandler.postDelayed(mCycleTask, CYCLE_DELAY);
    }

    public void pauseImageCycle() {
        mHandler.removeCallbacks(mCycleTask);
    }

    private void showDot(int position) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            // A fresh oval per dot on each call: the current page's dot is dark, all others grey.
            shape.setColor(i == position ? Color.parseColor("#0D3C6D") : Color.parseColor("#CCCCCC"));
            mDots.getChildAt(i).setBackground(shape);
        }
    }

    private int dp(int value) {
        // 8 dp at density 1.5 gives 12 px; the cast drops any fraction.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class CyclePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured per page, so a click reports the index of the image
                    // that page shows.
                    mListener.onImageClick(position, v);
                }
            });
            // The listener receives the image string unchanged and decides how to load it.
            mListener.displayImage(mImageUrls.get(position), imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Each page is its own key object, matching the identity check in isViewFromObject.
            container.removeView((View) object);
        }
    }
}

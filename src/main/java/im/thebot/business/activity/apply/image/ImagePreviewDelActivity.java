/*
 * Pages through the images handed in under "extra_image_items", starting at
 * "selected_image_position". Delete removes the shown image and records its index in
 * deletePosition; leaving returns result 1005 with the remaining images under "extra_image_items".
 */
package im.thebot.business.activity.apply.image;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;

import im.thebot.business.R;

import java.util.ArrayList;

/**
 * deletePosition is static, so it is shared by all instances and outlives this screen; onCreate
 * resets it so no value from an earlier preview remains.
 */
public class ImagePreviewDelActivity extends AppCompatActivity {

    /**
     * Index of the last image deleted here, or -1.
     */
    public static int deletePosition = -1;

    private ArrayList<ImageItem> mImageItems;
    private ViewPager mViewPager;
    private TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview_del);
        deletePosition = -1;
        // A copy of the passed list, so deletions change only this screen's list until it is
        // returned; the extra must be present, since copying a null list throws.
        mImageItems = new ArrayList<>((ArrayList<ImageItem>) getIntent().getSerializableExtra("extra_image_items"));
        mTitle = findViewById(R.id.title_center);
        mViewPager = findViewById(R.id.viewpager);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImageItems.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImagePreviewDelActivity.this);
                Glide.with(ImagePreviewDelActivity.this).load(mImageItems.get(position).path).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            // Pages are rebuilt after a deletion, so no removed image stays on screen.
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle();
            }
        });
        // Opens on the requested page without animation; showTitle is then called directly because
        // staying on page 0, already current, fires no page-selected callback.
        mViewPager.setCurrentItem(getIntent().getIntExtra("selected_image_position", 0), false);
        showTitle();

        findViewById(R.id.title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.btn_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With 3 images, deleting the third (index 2) leaves 2, the pager moves to the new
                // last page and the title reads 2/2; deleting the first keeps index 0 and reads
                // 1/2.
                deletePosition = mViewPager.getCurrentItem();
                mImageItems.remove(deletePosition);
                // With no image left there is nothing to page through, so the screen closes and
                // returns the empty list.
                if (mImageItems.isEmpty()) {
                    onBackPressed();
                } else {
                    mViewPager.getAdapter().notifyDataSetChanged();
                    showTitle();
                }
            }
        });
    }

    private void showTitle() {
        // One-based number of the shown page over the current count.
        mTitle.setText((mViewPager.getCurrentItem() + 1) + "/" + mImageItems.size());
    }

    @Override
    public void onBackPressed() {
        // Both the title's back button and the system back key end here, so each of these exits
        // returns result 1005 with the list as it now stands.
        Intent intent = new Intent();
        intent.putExtra("extra_image_items", mImageItems);
        setResult(1005, intent);
        finish();
    }
}

/*
 * Shows the images from the intent in a ViewPager whose adapter creates one ImageView per page and
 * loads it with Glide, while a page-change listener keeps the position title in step.
 */
package com.qy.vnc.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.qy.vnc.R;
import com.qy.vnc.base.NewBaseActivity;

import java.util.ArrayList;

/**
 * 查看大图: swipes through "image_urls" (server urls or local paths of images not yet uploaded),
 * starting at "image_index"; the title shows the current position, e.g. "2/5".
 */
public class ImagePagerActivity extends NewBaseActivity {

    /**
     * Read once in onCreate and shared by the adapter and both title updates.
     */
    private ArrayList<String> urls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_image_pager);
        urls = getIntent().getStringArrayListExtra("image_urls");
        int index = getIntent().getIntExtra("image_index", 0);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_image);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key is the ImageView itself, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImagePagerActivity.this);
                // Glide loads asynchronously, so a page stays blank until its image arrives.
                Glide.with(ImagePagerActivity.this).load(urls.get(position)).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Views that the pager releases are removed from the container.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTitleText((position + 1) + "/" + urls.size());
            }
        });
        // For index 0 the page does not change and the listener stays silent, so the title is also
        // set directly below; index 2 of 5 reads "3/5".
        pager.setCurrentItem(index);
        setTitleText((index + 1) + "/" + urls.size());
    }
}

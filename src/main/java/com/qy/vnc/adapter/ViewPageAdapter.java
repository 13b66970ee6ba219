/*
 * Feeds a looping banner of ad images to a ViewPager. Each page is a new ImageView stretched to
 * fit and loaded with Picasso, and a tap opens the ad's URL and title in VebViewActivity.
 */
package com.qy.vnc.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qy.vnc.activity.VebViewActivity;
import com.qy.vnc.modle.HomeInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ViewPageAdapter extends PagerAdapter {

    //数据源
    List<HomeInfo.DATABean.ADLISTBean> mAdlist = null;
    Context context;
    /**
     * Holds only the most recently created page; each instantiateItem call overwrites it.
     */
    ImageView imageView;

    public ViewPageAdapter(List<HomeInfo.DATABean.ADLISTBean> adlist, Context context){
        mAdlist = adlist;
        this.context = context;
    }

    @Override
    public int getCount() {      //最大值
        // The count is the ad count times one million so the pager seems endless: 3 ads give
        // 3,000,000 pages. A null or empty list gives 0 pages, so instantiateItem is never reached
        // with a zero size to divide by.
        return mAdlist != null ? mAdlist.size() * 10000 * 100: 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        imageView = new ImageView(context);


        //设置布局
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        //设置图片
        int size = mAdlist.size();
        // Page positions wrap onto the ads: with 3 ads, position 1000001 shows ad 2.
        final int finalPosition = position% mAdlist.size();
        final HomeInfo.DATABean.ADLISTBean adlistBean = mAdlist.get(finalPosition);
        String url = mAdlist.get(finalPosition).IMAGELINK;
        Picasso.with(context).load(url).into(imageView);

        container.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VebViewActivity.class);
                intent.putExtra("url",mAdlist.get(finalPosition).URL);
                intent.putExtra("title",mAdlist.get(finalPosition).TITLE);
                context.startActivity(intent);
            }
        });

        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are removed here and not reused; instantiateItem builds a new ImageView each time.
        container.removeView((View) object);   //释放内存
    }
}

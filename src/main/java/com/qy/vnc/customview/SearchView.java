/*
 * Builds a horizontally scrolling row of tag labels from a string array, keeps one tag highlighted
 * at a time and passes the tapped tag's text to an optional listener. setTextViewsText creates the
 * labels with ids equal to their array index and highlights the first one. onClick maps the view
 * id back to that index, recolors through setSearchViewBG and then notifies the listener. Text
 * size and color are fixed by the constructor before any labels are built.
 */
package com.qy.vnc.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qy.vnc.MyApplication;
import com.qy.vnc.R;
import com.qy.vnc.utils.TypeChange;

/**
 * desc   :可搜索标签
 */

public class SearchView extends HorizontalScrollView implements View.OnClickListener {

    //初始化View
    private TextView[] textViews;
    /**
     * 15 dip, turned into pixels by init. The attribute constructor then replaces it with a pixel
     * dimension converted back to dip.
     */
    private int textSize=15;
    /**
     * Only the attribute constructor changes this, defaulting to black. The other constructors
     * leave it at 0.
     */
    private int textColor=0;
    private Context context;
    private TypeChange mTypeChange;

    public SearchView(Context context) {
        super(context);
        init(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

        //获取attrs中的属性
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchView);

        // getDimensionPixelOffset returns pixels and falls back to the pixel value init computed.
        // px2dip then turns it into the unit passed to setTextSize.
        textSize=mTypedArray.getDimensionPixelOffset(18, textSize);
        textSize=mTypeChange.px2dip(context,textSize);
        textColor= mTypedArray.getColor(17, Color.BLACK);

        // A TypedArray must be recycled once its values are read.
        mTypedArray.recycle();
    }

    public SearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context=context;
        mTypeChange=new TypeChange();
        // init runs before the attribute values are read, so the attribute constructor overrides
        // this converted default.
        textSize=mTypeChange.dip2px(context,textSize);
        //隐藏scrollview的水平滚动条
        this.setHorizontalScrollBarEnabled(false);
    }

    /**
     * Optional listener; with null, taps only change the highlight.
     */
    private OnSearchViewItemClick mOnSearchViewItemClick;
    public void setOnSearchViewItemClick(OnSearchViewItemClick mOnSearchViewItemClick){
        this.mOnSearchViewItemClick=mOnSearchViewItemClick;
    }
    //初始化控件
    public void setTextViewsText(String[] strings) {
        // A null or empty array leaves the view unchanged. Each call replaces the earlier row of
        // tags, since this scroll view holds a single child.
        if (strings == null||strings.length<1) {
            return;
        }
        textViews = new TextView[strings.length];
        LinearLayout linearLayout=new LinearLayout(context);
        //把线性布局的内的控件垂直居中
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setPadding(10,10,0,10);
        for (int i = 0; i < strings.length; i++) {
            TextView textView = new TextView(context);
            // The id equals the array index, and onClick relies on this to find the tapped label.
            textView.setId(i);
            textView.setOnClickListener(this);
            textView.setText(strings[i]);
            textView.setTextColor(textColor);
            textView.setTextSize(textSize);
            // setSearchViewBG and clearSearchViewBG cast this background to GradientDrawable, so
            // the shape drawable must stay a gradient shape.
            textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_round_all_custom_color));
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin=10;
            textView.setLayoutParams(layoutParams);
            linearLayout.addView(textView);
            textViews[i] = textView;
        }
        // Old labels are removed before the new row is added, because a HorizontalScrollView holds
        // a single child.
        this.removeAllViews();
        this.addView(linearLayout);
        requestLayout();

        // The first tag starts highlighted.
        setSearchViewBG(textViews[0]);
    }
    //设置背景
    public void setSearchViewBG(TextView textView){
        // Guards calls made before any labels exist.
        if(textViews == null||textViews.length<1){
            return;
        }
        // Every label is reset first, so only the given one stays highlighted.
        clearSearchViewBG(textViews);
        textView.setTextColor(MyApplication.getContext().getResources().getColor(R.color.white));
        GradientDrawable myGrad = (GradientDrawable)textView.getBackground();
        myGrad.setColor(MyApplication.getContext().getResources().getColor(R.color.search_background));

    }

    //先清空所有TextView的背景为#fafafa，字体颜色为#808080
    private void clearSearchViewBG(TextView[] textViews) {
        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setTextColor(Color.parseColor("#808080"));
            GradientDrawable myGrad = (GradientDrawable)textViews[i].getBackground();
            myGrad.setColor(Color.parseColor("#fafafa"));
        }
    }

    //click事件
    @Override
    public void onClick(View v) {
        // v.getId() indexes textViews directly, so this works only for the labels built in
        // setTextViewsText.
        setSearchViewBG((TextView) textViews[v.getId()]);
        if(mOnSearchViewItemClick !=null){
            mOnSearchViewItemClick.onClick(textViews[v.getId()].getText().toString());
        }
    }

    public interface OnSearchViewItemClick{
        void onClick(String text);
    }

}

/*
 * Binds a list of NoticesInfo items to rows of a list view, one notice per row. getView inflates a
 * row or reuses a recycled one, then fills in its texts, its read, praise and comment icons, its
 * unread badge and a three-column image grid. Tapping an image opens ImagePagerActivity at that
 * image. Tapping the praise area flips the item's is_favour flag and count on screen at once, then
 * sends an add or delete request with this adapter as the NewWebCallback, so failures show a
 * toast. Tapping the comment area passes the row position to the CommonCallback given to the
 * constructor.
 */
package com.qy.vnc.activity.notice.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qy.vnc.R;
import com.qy.vnc.activity.ImagePagerActivity;
import com.qy.vnc.activity.bean.ImageInfo;
import com.qy.vnc.activity.notice.been.NoticesInfo;
import com.qy.vnc.adapter.MyGridViewAdapter;
import com.qy.vnc.callback.CommonCallback;
import com.qy.vnc.utils.ToastUtils;
import com.qy.vnc.utils.TypeChange;
import com.qy.vnc.view.GridViewForListView;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class NoticeListAdapters extends BaseAdapter implements NewWebCallback {
    private Context context;
    List<NoticesInfo> list;
    /**
     * When true, the first row shows tv_cuxian. It starts true and can be changed through
     * setShowFirstDivider.
     */
    private boolean isShow = true;
    /**
     * 屏幕宽度
     */
    int screenWidth;
    /**
     * Method names sent with each praise request. The callbacks receive them, but no callback here
     * checks which request a result belongs to.
     */
    private final String FavoursAdd = "FavoursAdd";
    private final String FavoursDelete = "FavoursDelete";
    /**
     * 图片的边长
     */
    private int photoWidth;
    /**
     * Turns count strings into integers so they can be compared and incremented.
     */
    private TypeChange typeChange;
    /**
     * Receives the position of a row whose comment area was tapped.
     */
    private CommonCallback callback;


    /**
     * item点击监听
     */
    private class MyOnItemClickListener implements AdapterView.OnItemClickListener {
        /**
         * Image URLs in grid order. onItemClick's position indexes into this list.
         */
        ArrayList<String> list;

        public MyOnItemClickListener(ArrayList<String> l) {
            list = l;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            imageBrower(position, list);
        }

        /**
         * 打开图片查看器
         *
         * @param position
         * @param urls2
         */
        public void imageBrower(int position, ArrayList<String> urls2) {
            // The viewer gets the whole URL list plus a start index, so tapping the third image
            // opens the list at index 2.
            Intent intent = new Intent(context, ImagePagerActivity.class);
            intent.putExtra("image_urls", urls2);
            intent.putExtra("image_index", position);
            context.startActivity(intent);
        }
    }

    /**
     * data must not be null, because getCount and getView call it directly.
     */
    public NoticeListAdapters(Context context, List<NoticesInfo> data, CommonCallback listener) {
        this.context = context;
        list = data;
        // Screen width is read once here and later sets the grid cell size.
        getSysInfo(context);
        typeChange = new TypeChange();
        callback = listener;
    }


    @Override
    public int getCount() {

        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final NoticeHolder holder;
        // A fresh row caches its child views in a NoticeHolder kept as the view's tag, so a
        // recycled row skips every findViewById call.
        if (convertView == null) {
            holder = new NoticeHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.gonggao_listview_item, null);
            holder.gv_photo = (GridViewForListView) convertView.findViewById(R.id.gv_photo);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_message);
            holder.tv_readCount = (TextView) convertView.findViewById(R.id.tv_readCount);
            holder.tv_commentCount = (TextView) convertView.findViewById(R.id.tv_commentCount);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tv_cuxian = (TextView) convertView.findViewById(R.id.tv_cuxian);
            holder.tv_praiseCount = (TextView) convertView.findViewById(R.id.tv_praiseCount);
            holder.img_comment = (ImageView) convertView.findViewById(R.id.img_comment);
            holder.img_praise = (ImageView) convertView.findViewById(R.id.img_praise);
            holder.img_read = (ImageView) convertView.findViewById(R.id.img_read);
            holder.img_photo = (ImageView) convertView.findViewById(R.id.img_photo);
            holder.line_comment = (LinearLayout) convertView.findViewById(R.id.line_comment);
            holder.line_praise = (LinearLayout) convertView.findViewById(R.id.line_praise);
            holder.tv_badge = (TextView) convertView.findViewById(R.id.tv_badge);
            holder.ll_grid = (LinearLayout) convertView.findViewById(R.id.ll_gridview);

            convertView.setTag(holder);
        } else {
            holder = (NoticeHolder) convertView.getTag();
        }
        // Only row 0 can show tv_cuxian. The else branch is needed because a recycled view may
        // come from row 0 with the view still visible.
        if (position == 0 && isShow) {
            holder.tv_cuxian.setVisibility(View.VISIBLE);
        } else {
            holder.tv_cuxian.setVisibility(View.GONE);
        }
        final NoticesInfo noticesInfo = list.get(position);
        holder.tv_title.setText(noticesInfo.getTitle());
        holder.tv_time.setText(noticesInfo.getShow_begin_text());
        holder.tv_content.setText(noticesInfo.getPlain_content());
        holder.tv_readCount.setText(noticesInfo.getHit_count());
        holder.tv_commentCount.setText(noticesInfo.getComment_count());
        holder.tv_praiseCount.setText(noticesInfo.getFavour_count());
        holder.tv_type.setText(noticesInfo.getType_text());

        // The read icon depends on hit_count being above zero, not on the is_read flag.
        if (typeChange.object2Integer(noticesInfo.getHit_count()) > 0) {
            holder.img_read.setBackgroundResource(R.drawable.read);
        } else {
            holder.img_read.setBackgroundResource(R.drawable.unread);
        }

        // Both listeners are set again on every bind, so a recycled row reports the current
        // position and changes the current item.
        holder.line_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.setResult(position);
            }
        });
        holder.line_praise.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Local state changes before any server reply, so the row updates at once. For
                // example, with is_favour "1" and a count of "5", the item becomes "0" and "4" and
                // shows the unzan icon. If the request fails, only a toast appears and the local
                // change stays.
                if (noticesInfo.getIs_favour().equals("1")) {
                    noticesInfo.setIs_favour("0");
                    holder.img_praise.setImageResource(R.drawable.unzan);
                    commitDeleteFavoursData(noticesInfo.getId());
                    noticesInfo.setFavour_count(typeChange.object2Integer(noticesInfo.getFavour_count()) - 1 + "");
                    holder.tv_praiseCount.setText(noticesInfo.getFavour_count());
                } else {
                    noticesInfo.setIs_favour("1");
                    holder.img_praise.setImageResource(R.drawable.zan);
                    noticesInfo.setFavour_count(typeChange.object2Integer(noticesInfo.getFavour_count()) + 1 + "");
                    holder.tv_praiseCount.setText(noticesInfo.getFavour_count());
                    changePraiseStatus(noticesInfo.getId());

                }
            }
        });


        // The praise icon is reloaded on every bind, so a recycled row never keeps another item's
        // icon.
        if (noticesInfo.getIs_favour().equals("1")) {
            Picasso.with(context).load(R.drawable.zan).into(holder.img_praise);
        } else {
            Picasso.with(context).load(R.drawable.unzan).into(holder.img_praise);
        }

        // The badge changes only for "1" or "0". Any other value leaves whatever visibility the
        // recycled row had.
        if (noticesInfo.getIs_read().equals("1")) {
            holder.tv_badge.setVisibility(View.INVISIBLE);
        } else if (noticesInfo.getIs_read().equals("0")) {
            holder.tv_badge.setVisibility(View.VISIBLE);
        }

        if (noticesInfo.getIs_comment().equals("1")) {
            holder.img_comment.setImageResource(R.drawable.pinglun);
        } else {
            holder.img_comment.setImageResource(R.drawable.unpinglun);
        }

        // Both lists hold the same URLs taken from each ImageInfo. The grid adapter gets both
        // lists, and the click listener gets the second one.
        if (noticesInfo.getImages() != null && noticesInfo.getImages().size() > 0) {
            holder.ll_grid.setVisibility(View.VISIBLE);
            List<String> mList = new ArrayList<>();
            List<String> mList_hight = new ArrayList<>();
            for (int i = 0; i < noticesInfo.getImages().size(); i++) {
                mList.add(((ImageInfo) noticesInfo.getImages().get(i)).getUrl());
                mList_hight.add(((ImageInfo) noticesInfo.getImages().get(i)).getUrl());
            }
            holder.gv_photo.setClickable(false);
            holder.gv_photo.setPressed(false);
            holder.gv_photo.setEnabled(false);

            //按三列计算图片边长
            photoWidth = (screenWidth + 0) / 3;
            // The grid spans the row's width and grows in height with its rows of images.
            holder.gv_photo.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            holder.gv_photo.setNumColumns(3);
            // The cell side is a third of the screen width, so a 1080-pixel screen gives 360-pixel
            // cells.
            holder.gv_photo.setAdapter(new MyGridViewAdapter(context, mList, mList_hight, photoWidth, screenWidth));
            // This cast holds because mList_hight was created as an ArrayList above.
            holder.gv_photo.setOnItemClickListener(new MyOnItemClickListener((ArrayList<String>) mList_hight));
            holder.gv_photo.setVisibility(View.VISIBLE);
        } else {
            // With no images, the whole grid container is hidden, not just the grid.
            holder.ll_grid.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Changes whether the first row shows tv_cuxian and rebinds the rows so the change is visible.
     */
    public void setShowFirstDivider(boolean mIsShow) {
        this.isShow = mIsShow;
        notifyDataSetChanged();
    }

    public class NoticeHolder {
        GridViewForListView gv_photo;
        ImageView img_photo, img_comment, img_praise, img_read;
        TextView tv_title, tv_time, tv_content;
        TextView tv_readCount, tv_commentCount, tv_type;
        TextView tv_praiseCount;
        LinearLayout line_comment;
        LinearLayout line_praise;
        LinearLayout ll_grid;
        public TextView tv_cuxian;
        public TextView tv_badge;
    }

    /**
     * Stores the default display's width in pixels in screenWidth.
     */
    private void getSysInfo(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
    }

    /**
     * Nothing is done on success, because the row was already updated before the request went out.
     */
    @Override
    public void onSuccess(String method, String page_count,
                          String message, String result) {

    }

    @Override
    public void onNetError(String method) {
        // Both add and delete requests share this one generic network-error toast.
        ToastUtils.showToast("网络错误，请检查网络");
    }

    @Override
    public void onRequestError(String method, String errorMesage) {
        // Shows the server's error message as it is.
        ToastUtils.showToast(errorMesage);
    }


    @Override
    public void RegetData(String methodName) {

    }

    /**
     * 点赞
     *
     * @param id
     */
    private void changePraiseStatus(String id) {

        // Sends an add request for the notice id. Its outcome returns to this adapter's
        // NewWebCallback methods.
        SaitianWebUtils.getInstance().addNoticeFavours(FavoursAdd, id, this);

    }

    /**
     * 取消点赞
     *
     * @param id
     */
    private void commitDeleteFavoursData(String id) {

        // Sends a delete request for the notice id, tagged FavoursDelete, through the same shared
        // SaitianWebUtils instance.
        SaitianWebUtils.getInstance().deleteNoticeFavours(FavoursDelete, id, this);
    }

}

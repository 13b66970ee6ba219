/*
 * Popup listing the Monday-to-Sunday weeks of one month, with buttons to step to the previous or
 * next month. fillWeeks fills the title, the mondays list and the adapter in step, so a list
 * position indexes both. show fills a month, ticks the week holding the given day, and shows the
 * popup centred or under the anchor. Clicking a row stores that Monday in the public fields, calls
 * the listener, then dismisses the popup.
 */
package com.qy.vnc.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qy.vnc.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 选周的弹窗：列出一个月里的各周（周一到周日，可翻上月/下月），点一周后把该周周一的
 * 年月日放进yearData/monthData/dayData（月份从1开始）并回调，然后关闭
 */
public class SelectWeekPopupWindow {

    public interface OnSelectItemClickListencer {
        void onSelectItemClick(View v, int resourceId);
    }

    /**
     * Set from the constructor arguments and overwritten with the chosen Monday on each click; the
     * month counts from 1.
     */
    public int yearData;
    public int monthData;
    public int dayData;

    private final PopupWindow popupWindow;
    private final TextView tvTitle;
    private final ListView lvWeek;
    private final ArrayAdapter<String> adapter;
    /** 当前列出的各周的周一 */
    private final List<Calendar> mondays = new ArrayList<>();
    /**
     * Month on display after normalising, counting from 1; the prev/next buttons step from it.
     */
    private int showYear;
    private int showMonth;
    /** true：弹窗在屏幕中央（中心样式）；false：在锚点控件下方弹出 */
    private boolean zxStyle;

    public SelectWeekPopupWindow(Context context, final OnSelectItemClickListencer listener, int year, int month, int day) {
        yearData = year;
        monthData = month;
        dayData = day;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_select_week, null);
        tvTitle = (TextView) view.findViewById(R.id.tv_week_title);
        lvWeek = (ListView) view.findViewById(R.id.lv_week);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, new ArrayList<String>());
        lvWeek.setAdapter(adapter);
        lvWeek.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Calendar monday = mondays.get(position);
                yearData = monday.get(Calendar.YEAR);
                // Calendar months count from 0, hence the +1.
                monthData = monday.get(Calendar.MONTH) + 1;
                dayData = monday.get(Calendar.DAY_OF_MONTH);
                // The fields are already updated when the listener runs; it receives the list's
                // view id as resourceId.
                listener.onSelectItemClick(v, parent.getId());
                diss();
            }
        });
        view.findViewById(R.id.tv_week_prev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Month 0 is allowed here; fillWeeks normalises it to December of the year before.
                fillWeeks(showYear, showMonth - 1);
            }
        });
        view.findViewById(R.id.tv_week_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fillWeeks(showYear, showMonth + 1);
            }
        });
        // Focusable, so a touch outside or the back key can dismiss it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
    }

    public void setZXStyle(boolean zxStyle) {
        this.zxStyle = zxStyle;
    }

    /** 显示(year, month, day)所在月份的各周，并选中含这一天的那周 */
    public void show(int year, int month, int day, TextView anchor, PopupWindow.OnDismissListener dismissListener) {
        fillWeeks(year, month);
        Calendar target = Calendar.getInstance();
        // Cleared so the time fields are zero, like the stored Mondays, which before() compares to
        // the millisecond.
        target.clear();
        target.set(year, month - 1, day);
        for (int i = 0; i < mondays.size(); i++) {
            Calendar nextMonday = (Calendar) mondays.get(i).clone();
            nextMonday.add(Calendar.DATE, 7);
            // Checks the row whose week covers the day: Monday ≤ target < next Monday.
            if (!target.before(mondays.get(i)) && target.before(nextMonday)) {
                lvWeek.setItemChecked(i, true);
            }
        }
        popupWindow.setOnDismissListener(dismissListener);
        if (zxStyle) {
            popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        } else {
            popupWindow.showAsDropDown(anchor);
        }
    }

    public void diss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /** month从1开始，可以越界（0为上一年12月，13为下一年1月） */
    private void fillWeeks(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        // The default lenient Calendar rolls out-of-range months: month 13 becomes January of the
        // next year.
        c.set(year, month - 1, 1);
        showYear = c.get(Calendar.YEAR);
        showMonth = c.get(Calendar.MONTH) + 1;
        tvTitle.setText(showYear + "年" + showMonth + "月");
        // Back to the Monday of the week holding the 1st, then one row per week while the
        // Monday is still in (or before) the shown month.
        while (c.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            c.add(Calendar.DATE, -1);
        }
        mondays.clear();
        adapter.clear();
        // Compares months as year*12 + zero-based month, so a Monday in December of the year
        // before still counts while January is shown. The first Monday in the next month ends the
        // loop.
        while (c.get(Calendar.YEAR) * 12 + c.get(Calendar.MONTH) <= showYear * 12 + showMonth - 1) {
            Calendar sunday = (Calendar) c.clone();
            // The Sunday may fall in the next month, so its month is printed too.
            sunday.add(Calendar.DATE, 6);
            mondays.add((Calendar) c.clone());
            adapter.add((c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日 - "
                    + (sunday.get(Calendar.MONTH) + 1) + "月" + sunday.get(Calendar.DAY_OF_MONTH) + "日");
            c.add(Calendar.DATE, 7);
        }
        // Clears the previous tick; show() sets a new one after filling.
        lvWeek.clearChoices();
    }
}

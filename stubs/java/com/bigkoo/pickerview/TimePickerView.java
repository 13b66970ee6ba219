/*
 * Stand-in for the customised Android-PickerView fork's com.bigkoo.pickerview.TimePickerView, which
 * no registry serves. Only the members the app calls: a dialog over Android's DatePicker (and
 * TimePicker for Type.ALL) that hands the chosen Date, plus its text, to the caller's listener.
 * WEEK_OF_YEAR picks a day and hands back the Monday of its week, with times = {label, "year-week"}.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView {

    public enum Type {
        ALL, YEAR_MONTH_DAY, YEAR_MONTH, WEEK_OF_YEAR
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, List<String> times);
    }

    private final Type type;
    private final AlertDialog dialog;
    private final DatePicker datePicker;
    private TimePicker timePicker;
    private boolean cyclic = true;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        this.type = type;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        datePicker = new DatePicker(context, null, 0, android.R.style.Widget_DatePicker);
        datePicker.setCalendarViewShown(false);
        content.addView(datePicker);
        if (type == Type.YEAR_MONTH) {
            // The day spinner is hidden only if the platform's DatePicker has a view with its
            // internal day id; where that lookup fails this stub still shows a day column, whereas
            // the library's YEAR_MONTH picker shows only year and month wheels.
            int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
            View day = dayId == 0 ? null : datePicker.findViewById(dayId);
            if (day != null) {
                day.setVisibility(View.GONE);
            }
        } else if (type == Type.ALL) {
            // the Holo theme gives the spinner form, like the date spinners above
            timePicker = new TimePicker(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog));
            timePicker.setIs24HourView(true);
            content.addView(timePicker);
        }
        dialog = new AlertDialog.Builder(context)
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        select();
                    }
                })
                .create();
    }

    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date == null ? new Date() : date);
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (timePicker != null) {
            timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        }
    }

    /** 可选的年份范围（含两端） */
    public void setRange(int startYear, int endYear) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(endYear, Calendar.DECEMBER, 31);
        datePicker.setMaxDate(calendar.getTimeInMillis());
        calendar.set(startYear, Calendar.JANUARY, 1);
        datePicker.setMinDate(calendar.getTimeInMillis());
    }

    /** 滚轮到头后是否循环 */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
        applyCyclic(datePicker);
        if (timePicker != null) {
            applyCyclic(timePicker);
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private void applyCyclic(View view) {
        if (view instanceof NumberPicker) {
            ((NumberPicker) view).setWrapSelectorWheel(cyclic);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                applyCyclic(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private void select() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), type == Type.YEAR_MONTH ? 1 : datePicker.getDayOfMonth());
        List<String> times = new ArrayList<>();
        if (type == Type.ALL) {
            calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
            calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());
            times.add(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(calendar.getTime()));
        } else if (type == Type.YEAR_MONTH) {
            times.add(new SimpleDateFormat("yyyy-MM").format(calendar.getTime()));
        } else if (type == Type.YEAR_MONTH_DAY) {
            times.add(new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()));
        } else {
            // 周一至周日为一周，周数取周一所在的第几周
            calendar.add(Calendar.DATE, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));
            Date monday = calendar.getTime();
            Calendar sunday = (Calendar) calendar.clone();
            sunday.add(Calendar.DATE, 6);
            String year = String.valueOf(calendar.get(Calendar.YEAR));
            String week = new SimpleDateFormat("w").format(monday);
            SimpleDateFormat md = new SimpleDateFormat("M/d");
            times.add(year + "年" + week + "周(" + md.format(monday) + "-" + md.format(sunday.getTime()) + ")");
            times.add(year + "-" + week);
        }
        if (listener != null) {
            listener.onTimeSelect(calendar.getTime(), times);
        }
    }
}

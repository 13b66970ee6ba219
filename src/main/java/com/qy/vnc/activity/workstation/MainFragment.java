/*
 * Builds a dashboard inside a pull-to-refresh scroll view from a JSON array fetched over the
 * network, turning each element into a card chosen by its module_id. getWorkStationInfo stores the
 * requested module in a field and sends the request; onSuccess reads that field to decide between
 * rebuilding every card through initData and only refreshing the attendance counts after a date is
 * picked. Card builders insert into llContent at its current child count, so cards follow the
 * array order, and the attendance builder keeps its count views in fields for later updates. A
 * static handler lets other code ask for a full reload, and failures swap the content for an error
 * panel whose image retries the request.
 */
package com.qy.vnc.activity.workstation;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bigkoo.pickerview.TimePickerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.qy.vnc.R;
import com.qy.vnc.activity.bean.CommonCode;
import com.qy.vnc.activity.bean.LogMenusInfo;
import com.qy.vnc.activity.kaoqin.KaoqinStateActivity;
import com.qy.vnc.activity.workstation.adapter.WorkstationIssuesAdapter;
import com.qy.vnc.activity.workstation.bean.WorkstationCustom;
import com.qy.vnc.activity.workstation.bean.WorkstationDakaInfo;
import com.qy.vnc.activity.workstation.bean.WorkstationKaoqinTongji;
import com.qy.vnc.activity.workstation.bean.WorkstationServerInfo;
import com.qy.vnc.activity.workstation.bean.WorkstationUserInfo;
import com.qy.vnc.activity.workstation.bean.WorkstationWorkAbout;
import com.qy.vnc.fragment.NewBaseFragment;
import com.qy.vnc.fragment.adapter.MainTableAdapter;
import com.qy.vnc.fragment.adapter.WorkStationTodayDakaAdapter;
import com.qy.vnc.utils.GsonUtils;
import com.qy.vnc.utils.SharedPreferenceUtils;
import com.qy.vnc.view.GridViewForListView;
import com.qy.vnc.view.ListViewForScrollView;
import com.qy.vnc.web2.NewWebCallback;
import com.qy.vnc.web2.SaitianWebUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MainFragment extends NewBaseFragment implements View.OnClickListener, NewWebCallback {
    /**
     * 接受消息
     */
    public static MyHandler myHandler;
    /**
     * Instance copy of the handler this fragment created; onDestroyView compares the static
     * myHandler against it so that only this fragment's own handler is cleared, leaving one set by
     * a newer instance alone.
     */
    private MyHandler handler;

    /**
     * Message code that MyHandler answers with a full reload of the dashboard; any other what
     * value is ignored.
     */
    public static final int MESSAGE_UPDATE = 0x1001;

    /**
     * Method tag passed with each request and handed back to the callbacks; every request here
     * uses the same tag, so replies are told apart by the module field instead.
     */
    private static final String WEB_GET_WORKSTATION = "WEB_GET_WORKSTATION";

    private LinearLayout llContent;

    /**
     * Last full dashboard payload, one JSON object per card, each naming its kind in module_id;
     * replaced only when a request with an empty module succeeds.
     */
    public JsonArray ja_maininfo;
    @InjectView(R.id.sv)
    PullToRefreshScrollView sv;

    private RelativeLayout rlNeterror, rlNodata;
    private ImageView ivNetError;
    View view;

    /**
     * Chart of the user card; reassigned each time that card is built, so it points at the newest
     * one.
     */
    LineChart lineChart;

    /**
     * Pie charts of the customer card, assigned in initCustomView before initPieChart fills them.
     */
    PieChart piechartVisit, piechartResigter;

    /**
     * Count views of the attendance card, kept as fields so an attendance-only reply can update
     * them without rebuilding the card; they stay null until such a card has been built.
     */
    private TextView tvDakaCount, tvQuekaCount, tvChuqinCount, tvChidaoCount, tvZaotuiCount;

    /**
     * Shows the attendance date as yyyy-MM-dd; its text is also sent as the time extra when
     * opening the attendance detail screen.
     */
    TextView tvKaoqinDate;

    private TimePickerView pvTime;

    /**
     * Module of the request in flight: empty for the full dashboard, attendance for a
     * date-filtered attendance refresh.
     */
    String module = "";

    /**
     * 获取常用功能
     */
    List<LogMenusInfo> list_common_menu;
    /**
     * Adapter of the server card's status list; replaced whenever that card is rebuilt.
     */
    MainTableAdapter adapter_servers;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the returned view is attached by the fragment system, and it
        // is kept in a field because initViews looks up its children later.
        view = inflater.inflate(R.layout.fragment_main, null);
        // Binds sv through the generated injector; this must happen before initViews, which
        // configures sv.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so view and sv are already set when initViews uses them.
        initViews();
    }

    private void initViews() {
        rlNodata = (RelativeLayout) view.findViewById(R.id.rl_no_data);
        rlNeterror = (RelativeLayout) view.findViewById(R.id.rl_net_error);
        ivNetError = (ImageView) view.findViewById(R.id.iv_net_error);
        ivNetError.setOnClickListener(this);
        llContent = (LinearLayout) view.findViewById(R.id.ll_content);
        // Both references get the same handler so onDestroyView can tell whether the static one
        // still belongs to this instance.
        myHandler = handler = new MyHandler();
        initPulltoRefreshView();
        // The dialog is closed by initData on success or by the error callbacks.
        showLoadingDialog();
        getWorkStationInfo("", "");
        initCommonFun();
    }

    /**
     * 初始化常用功能
     */
    private void initCommonFun() {
        list_common_menu = new ArrayList<>();

        // Reads a JSON list of menu entries stored locally; an empty string means nothing was
        // saved, and the list stays empty.
        String common = SharedPreferenceUtils.getInstance().getValueByKey(getActivity(), "FILE_USER", "LOCAL_MENU_COMMON");
        if (!common.equals("")) {
            list_common_menu = GsonUtils.jsonToArrayList(common, LogMenusInfo.class);
        }


    }

    private void initPulltoRefreshView() {
        // Only pulling down from the top is enabled, so the pull-up handler below never fires and
        // is left empty.
        sv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // 下拉刷新标签
        ILoadingLayout startLabels = sv.getLoadingLayoutProxy(true, false);
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
        String date = format.format(new Date());
        // The last-updated label is set once, with the time the view was set up; later refreshes
        // do not change it.
        startLabels.setLastUpdatedLabel("最近更新:" + date);
        startLabels.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新");// 刷新时
        startLabels.setReleaseLabel("放开刷新");// 下来达到一定距离时，显示的提示
        // Pulling down reloads every card with no module and no date, the same request as the
        // first load.
        sv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // 下拉刷新监听器
                getWorkStationInfo("", "");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }
        });
    }

    //获取工作台主界面数据
    private void getWorkStationInfo(String module, String date) {
        // 记录本次请求的模块，供 onSuccess 区分结果
        this.module = module;
        // Both keys are always sent; empty strings ask for the whole dashboard, while attendance
        // plus a yyyy-MM-dd date asks for that day's attendance figures only.
        HashMap<String, String> map = new HashMap<>();
        map.put("module", module);
        map.put("date", date);
        // The reply comes back through onSuccess, onNetError or onRequestError on this fragment.
        SaitianWebUtils.getInstance().getNewWorkStationInfo(WEB_GET_WORKSTATION, map, this);
    }

    //初始化该界面数据
    private void initData() {
        // A null array and an empty array both lead to the no-data panel.
        if (ja_maininfo != null && ja_maininfo.size() != 0) {
            llContent.setVisibility(View.VISIBLE);
            rlNeterror.setVisibility(View.GONE);
            rlNodata.setVisibility(View.GONE);
            // Clearing first keeps a refresh from stacking a second copy of every card below the
            // old ones.
            llContent.removeAllViews();
            for (int i = 0; i < ja_maininfo.size(); i++) {
                JsonObject jo = ja_maininfo.get(i).getAsJsonObject();
                // Elements with an unknown module_id are skipped and add no view, so the next card
                // still takes the next free slot.
                String type = jo.get("module_id").getAsString();
                if (type.equals("work_abouts")) {
                    WorkstationWorkAbout info = GsonUtils.jsonToBean(jo.toString(), WorkstationWorkAbout.class);
                    // Passing the current child count appends at the end: with two cards already
                    // added, this one goes to index 2, so cards follow the array order.
                    initWorkIssues(info, llContent.getChildCount());
                } else if (type.equals("attendance_card")) {
                    WorkstationDakaInfo info = GsonUtils.jsonToBean(jo.toString(), WorkstationDakaInfo.class);
                    initTodayDaka(info, llContent.getChildCount());
                } else if (type.equals("server")) {
                    WorkstationServerInfo info = GsonUtils.jsonToBean(jo.toString(), WorkstationServerInfo.class);
                    initServerView(info, llContent.getChildCount());
                } else if (type.equals("customer")) {
                    WorkstationCustom info = GsonUtils.jsonToBean(jo.toString(), WorkstationCustom.class);
                    initCustomView(info, llContent.getChildCount());
                } else if (type.equals("attendance")) {
                    WorkstationKaoqinTongji info = GsonUtils.jsonToBean(jo.toString(), WorkstationKaoqinTongji.class);
                    initPageView(info, llContent.getChildCount());
                } else if (type.equals("user")) {
                    WorkstationUserInfo info = GsonUtils.jsonToBean(jo.toString(), WorkstationUserInfo.class);
                    initMemberInfo(info, llContent.getChildCount());
                }
            }
            sv.onRefreshComplete();
        } else {
            llContent.setVisibility(View.GONE);
            rlNeterror.setVisibility(View.GONE);
            rlNodata.setVisibility(View.VISIBLE);
        }
        // Closes the dialog shown before the request, in both the content and the no-data branch.
        dismissLoadingDialog();
    }

    //初始化工作相关事项
    private void initWorkIssues(WorkstationWorkAbout info, int position) {
        // Card with a title and one row per group in info.getData(); each row holds a grid of that
        // group's filter conditions.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_schedule, null);
        LinearLayout container = (LinearLayout) view.findViewById(R.id.ll_container);
        TextView titel = (TextView) view.findViewById(R.id.tv_title);
        titel.setText(info.getName());
        for (int i = 0; i < info.getData().size(); i++) {
            // Copy of the loop index for the click listener, which runs later, after i has moved
            // on.
            final int x = i;
            View view_child = LayoutInflater.from(getActivity()).inflate(R.layout.layout_item_workissues, null);
            TextView name = (TextView) view_child.findViewById(R.id.tv_name);
            name.setText(info.getData().get(i).getName());
            GridViewForListView content = (GridViewForListView) view_child.findViewById(R.id.gv_content);
            WorkstationIssuesAdapter adapter = new WorkstationIssuesAdapter(getActivity(), info.getData().get(i).getFiltrations());
            content.setAdapter(adapter);
            content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                // Sends what 4096 to WorkStationFragment's static handler with a CommonCode whose
                // id is the group's model_id and whose name is the condition of the tapped grid
                // cell; position here is the grid cell, not the card slot.
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Message message = new Message();
                    message.what = 4096;
                    CommonCode code = new CommonCode();
                    code.setId(info.getData().get(x).getModel_id());
                    code.setName(info.getData().get(x).getFiltrations().get(position).getCondition());
                    message.obj = code;
                    WorkStationFragment.myHandler.sendMessage(message);
                }
            });
            // Rows are inserted at index i, so they follow the data order.
            container.addView(view_child, i);
        }
        llContent.addView(view, position);
    }

    //初始化今日打卡
    private void initTodayDaka(WorkstationDakaInfo info, int position) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_todaydaka, null);
        TextView tvTodaydakaDate = (TextView) view.findViewById(R.id.tv_todaydaka_date);
        TextView tvTodayTitle = (TextView) view.findViewById(R.id.tv_today_title);
        ListViewForScrollView listViewTodaydaka = (ListViewForScrollView) view.findViewById(R.id.listView_todaydaka);
        tvTodaydakaDate.setText(info.getDate());
        tvTodayTitle.setText(info.getName());
        // Each scheduling entry becomes one row of the list.
        WorkStationTodayDakaAdapter adapter = new WorkStationTodayDakaAdapter(getActivity(), info.getSchedulings());
        listViewTodaydaka.setAdapter(adapter);
        llContent.addView(view, position);
    }

    //初始化客户数量（计算公式）
    private void initCustomView(WorkstationCustom info, int position) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_customcaculate, null);
        TextView tvCustomTitle = (TextView) view.findViewById(R.id.tv_custom_title);
        TextView tvCustomTotal = (TextView) view.findViewById(R.id.tv_custom_total);
        TextView tvNewPeopleText = (TextView) view.findViewById(R.id.tv_new_people_text);
        TextView tvVisitText = (TextView) view.findViewById(R.id.tv_visit_text);
        TextView tvYestdayRegister = (TextView) view.findViewById(R.id.tv_yestday_register);
        TextView tvYestdayVisit = (TextView) view.findViewById(R.id.tv_yestday_visit);
        TextView tvTodayRegister = (TextView) view.findViewById(R.id.tv_today_register);
        TextView tvTodayVisit = (TextView) view.findViewById(R.id.tv_today_visit);

        // Stored in fields because initPieChart, called below, fills them rather than taking them
        // as arguments.
        piechartVisit = (PieChart) view.findViewById(R.id.piechart_visit);
        piechartResigter = (PieChart) view.findViewById(R.id.piechart_resigter);

        tvCustomTitle.setText(info.getName());
        // Joined with a full-width colon, so a total named X with number 12 reads X：12.
        tvCustomTotal.setText(info.getTotal().getName() + "：" + info.getTotal().getNumber());
        tvNewPeopleText.setText(info.getAdd().getName());
        tvVisitText.setText(info.getVisit().getName());
        // The same counts are parsed as integers in initPieChart, so they must be plain whole
        // numbers.
        tvYestdayRegister.setText(info.getAdd().getYesterday() + "人");
        tvYestdayVisit.setText(info.getVisit().getYesterday() + "人");
        tvTodayRegister.setText(info.getAdd().getToday() + "人");
        tvTodayVisit.setText(info.getVisit().getToday() + "人");

        // Must come after the pie chart fields above are assigned.
        initPieChart(info);
        llContent.addView(view, position);
    }

    //初始化服务器统计
    private void initServerView(WorkstationServerInfo info, int position) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_servescaculate, null);
        TextView tvServersState = (TextView) view.findViewById(R.id.tv_servers_state);
        TextView tvServerTotal = (TextView) view.findViewById(R.id.tv_server_total);
        ListViewForScrollView listViewServicestate = (ListViewForScrollView) view.findViewById(R.id.listView_servicestate);
        tvServersState.setText(info.getName());
        // The total line ends with the unit 台, so a total of 8 reads name：8台.
        tvServerTotal.setText(info.getTotal().getName() + "：" + info.getTotal().getNumber() + "台");
        adapter_servers = new MainTableAdapter(getActivity(), info.getState());
        listViewServicestate.setAdapter(adapter_servers);
        llContent.addView(view, position);
    }

    //初始化考勤统计
    private void initPageView(WorkstationKaoqinTongji info, int position) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_kaoqinstate, null);
        TextView tvKaoqin = (TextView) view.findViewById(R.id.tv_kaoqin);
        // These views go into fields, not locals, so onSuccess can update the counts after a date
        // is picked.
        tvKaoqinDate = (TextView) view.findViewById(R.id.tv_kaoqin_date);
        tvChuqinCount = (TextView) view.findViewById(R.id.tv_chuqin_count);
        tvDakaCount = (TextView) view.findViewById(R.id.tv_daka_count);
        tvChidaoCount = (TextView) view.findViewById(R.id.tv_chidao_count);
        tvZaotuiCount = (TextView) view.findViewById(R.id.tv_zaotui_count);
        tvQuekaCount = (TextView) view.findViewById(R.id.tv_queka_count);
        TextView tvCheckKaoqinDetail = (TextView) view.findViewById(R.id.tv_check_kaoqin_detail);
        LinearLayout llChuqin = (LinearLayout) view.findViewById(R.id.ll_chuqin);
        LinearLayout llDaka = (LinearLayout) view.findViewById(R.id.ll_daka);
        LinearLayout llChidao = (LinearLayout) view.findViewById(R.id.ll_chidao);
        LinearLayout llQueka = (LinearLayout) view.findViewById(R.id.ll_queka);
        LinearLayout llZaotui = (LinearLayout) view.findViewById(R.id.ll_zaotui);
        RelativeLayout rlKaoqinDate = (RelativeLayout) view.findViewById(R.id.rl_kaoqin_date);

        // Each count row routes to onClick, which opens the detail screen with that row's type
        // code.
        llChuqin.setOnClickListener(this);
        llDaka.setOnClickListener(this);
        llChidao.setOnClickListener(this);
        llQueka.setOnClickListener(this);
        llQueka.setOnClickListener(this);
        llZaotui.setOnClickListener(this);

        // Tapping the date area opens the date picker through onClick.
        rlKaoqinDate.setOnClickListener(this);

        // Opens the detail screen with only the shown date, without a type extra.
        tvCheckKaoqinDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), KaoqinStateActivity.class);
                intent.putExtra("time", tvKaoqinDate.getText().toString().trim());
                getActivity().startActivity(intent);
            }
        });
        tvKaoqin.setText(info.getName());
        Date date = new Date();
        // Uses the server date when it is non-empty, otherwise today in the same yyyy-MM-dd
        // format, so the time extra always has a value.
        if (info.getDate() != null && !info.getDate().equals("")) {
            tvKaoqinDate.setText(info.getDate());
        } else {
            tvKaoqinDate.setText(getXTime(date));
        }
        // Counts are shown as the strings from the reply, unchanged.
        tvChuqinCount.setText(info.getAttendance());
        tvDakaCount.setText(info.getPunch_card());
        tvChidaoCount.setText(info.getLate());
        tvZaotuiCount.setText(info.getEarly());
        tvQuekaCount.setText(info.getNo_punch_card());
        llContent.addView(view, position);
    }

    //初始化会员统计折线图样式
    private void initMemberView() {
        // Styling only; the data is set later in initMemberInfo, and this must run after lineChart
        // has been assigned.
        lineChart.getDescription().setEnabled(false);
        lineChart.setDrawGridBackground(false);
        // disable touch gestures
        lineChart.setTouchEnabled(false);
        // get the legend
        Legend l = lineChart.getLegend();
        l.setEnabled(false);
        lineChart.getAxisLeft().setDrawAxisLine(false);
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setDrawZeroLine(true);
        leftAxis.setTextSize(11f);
        leftAxis.setTextColor(Color.rgb(191, 191, 191));
        leftAxis.setGridColor(Color.rgb(191, 191, 191));
        leftAxis.setXOffset(15);

        lineChart.getAxisRight().setEnabled(false);
        // Asks for three labels on the left axis.
        leftAxis.setLabelCount(3);

        // Whole numbers with thousands grouping: 12345.0 becomes 12,345 and 2.6 becomes 3.
        final DecimalFormat geshi = new DecimalFormat("###,###,##0");
        lineChart.getAxisLeft().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return geshi.format(value);
            }
        });

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.rgb(191, 191, 191));
        xAxis.setDrawGridLines(false);
        lineChart.getXAxis().setDrawAxisLine(false);
    }

    //初始化用户模块相关信息
    private void initMemberInfo(WorkstationUserInfo info, int position) {
        // Requires info.getData() to hold at least two series: index 0 feeds the first line and
        // its label, index 1 the second.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_membercaculate, null);
        TextView tvMemberState = (TextView) view.findViewById(R.id.tv_member_state);
        TextView tvVipNum = (TextView) view.findViewById(R.id.tv_vip_num);
        TextView tvRegisterText = (TextView) view.findViewById(R.id.tv_register_text);
        TextView tvHuoyue = (TextView) view.findViewById(R.id.tv_huoyue);
        lineChart = (LineChart) view.findViewById(R.id.chart_member);
        // Styles the chart before the x formatter and the data below are attached.
        initMemberView();
        tvMemberState.setText(info.getName());
        tvVipNum.setText(info.getTotal().getName() + "：" + info.getTotal().getNumber());
        tvRegisterText.setText(info.getData().get(0).getName());
        tvHuoyue.setText(info.getData().get(1).getName());
        ArrayList<Entry> values1 = new ArrayList<Entry>();
        ArrayList<Entry> values2 = new ArrayList<Entry>();
        final List<WorkstationUserInfo.DataBean.DetaildataBean> dataList1 = info.getData().get(0).getDetaildata();
        final List<WorkstationUserInfo.DataBean.DetaildataBean> dataList2 = info.getData().get(1).getDetaildata();
        final DecimalFormat geshi = new DecimalFormat("###,###,##0");
        // The x value is an entry index; it is rounded to a whole number and used to look up that
        // point's name in the first series, so x = 2.0 shows the name of dataList1's third
        // element. Both lines are labelled from the first series.
        lineChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return dataList1.get(Integer.parseInt(geshi.format(value))).getName();
            }
        });
        // Each point's x is its list index and its y is the number parsed as a float; a
        // non-numeric number throws NumberFormatException.
        for (int i = 0; i < dataList1.size(); i++) {
            values1.add(new Entry(i, Float.parseFloat(dataList1.get(i).getNumber())));
        }
        for (int i = 0; i < dataList2.size(); i++) {
            values2.add(new Entry(i, Float.parseFloat(dataList2.get(i).getNumber())));
        }
        LineDataSet set1;
        LineDataSet set2;
        set1 = new LineDataSet(values1, "");
        // The first line has its own color and dashed highlight lines; the second line below uses
        // another color and the default highlight style.
        set1.setColor(Color.parseColor("#aab1ff"));
        set1.setCircleColor(Color.parseColor("#aab1ff"));
        set1.setLineWidth(2f);
        set1.setCircleRadius(3f);
        set1.enableDashedHighlightLine(10f, 5f, 0f);
        set1.setHighlightLineWidth(2f);
        set1.setHighlightEnabled(true);
        set1.setValueTextSize(11f);
        set1.setDrawFilled(false);
        set1.setMode(LineDataSet.Mode.LINEAR);
        set1.setValueTextColor(Color.rgb(102, 102, 102));
        // Point labels show the rounded count with 人 appended, so 12.0 prints 12人.
        final DecimalFormat mFormat = new DecimalFormat("##人");
        set1.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return mFormat.format(value);
            }
        });

        set2 = new LineDataSet(values2, "");
        set2.setColor(Color.parseColor("#17ecdc"));
        set2.setCircleColor(Color.parseColor("#17ecdc"));
        set2.setLineWidth(2f);
        set2.setCircleRadius(3f);
        set2.setValueTextSize(11f);
        set2.setMode(LineDataSet.Mode.LINEAR);
        set2.setValueTextColor(Color.rgb(102, 102, 102));
        final DecimalFormat mFormats = new DecimalFormat("##人");
        set2.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return mFormats.format(value);
            }
        });

        // create a data object with the datasets
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        dataSets.add(set2);
        LineData data = new LineData(dataSets);
        // set data
        lineChart.setData(data);
        // Redraws the chart with the new data.
        lineChart.invalidate();
        llContent.addView(view, position);
    }

    private void initPieChart(WorkstationCustom info) {
        // Slice colors by position, first for yesterday and second for today, shared by both
        // charts.
        List<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#f85d63"));
        colors.add(Color.parseColor("#75afda"));

        ArrayList<PieEntry> entries = new ArrayList<>();
        // The counts must parse as integers or this throws NumberFormatException.
        int register_yestody = Integer.parseInt(info.getAdd().getYesterday());
        int register_today = Integer.parseInt(info.getAdd().getToday());
        int totalScore = register_yestody + register_today;
        entries.add(new PieEntry(register_yestody, ""));
        // When both counts are zero the pie has nothing to draw, so today's slice gets a
        // placeholder of 1, giving a full circle in the second color; with 3 yesterday and 5 today
        // the slices are 3 and 5, that is 37.5% and 62.5%.
        if (totalScore == 0) {
            entries.add(new PieEntry(1f, ""));
        } else {
            entries.add(new PieEntry(register_today, ""));
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(2f);
        dataSet.setSelectionShift(10f);
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        // Slice values are not drawn on the chart; the numbers are shown in the card's text views
        // instead.
        data.setDrawValues(false);
        piechartResigter.setRotationEnabled(false);
        piechartResigter.getDescription().setText("");
        piechartResigter.setData(data);

        // undo all highlights
        piechartResigter.highlightValues(null);

        piechartVisit.setRotationEnabled(false);
        piechartResigter.invalidate();

        ArrayList<PieEntry> entries2 = new ArrayList<>();
        // Same steps as above, for the visit counts and piechartVisit.
        int visit_yestody = Integer.parseInt(info.getVisit().getYesterday());
        int visit_today = Integer.parseInt(info.getVisit().getToday());
        int totalScore2 = visit_yestody + visit_today;
        entries2.add(new PieEntry(visit_yestody, ""));
        if (totalScore2 == 0) {
            entries2.add(new PieEntry(1f, ""));
        } else {
            entries2.add(new PieEntry(visit_today, ""));
        }

        PieDataSet dataSet2 = new PieDataSet(entries2, "");
        dataSet2.setSliceSpace(2f);
        dataSet2.setSelectionShift(10f);
        dataSet2.setColors(colors);
        PieData data2 = new PieData(dataSet2);
        data2.setDrawValues(false);
        piechartVisit.setRotationEnabled(false);
        piechartVisit.getDescription().setText("");
        piechartVisit.setData(data2);

        // undo all highlights
        piechartVisit.highlightValues(null);

        piechartVisit.invalidate();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets sv to null, which the network callbacks check to learn that the view is gone.
        ButterKnife.reset(this);
        // Clears the static reference only if it still holds this instance's handler; a newer
        // instance may already have replaced it.
        if (myHandler == handler) {
            myHandler = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Each count row opens KaoqinStateActivity with its own type code (0, 1, 3, 4 or 5) and
        // the date currently shown.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.rl_kaoqin_date://按天选择考勤日期
                // Set before the picker opens so the chosen date is requested as an
                // attendance-only refresh; the picker reads this field only when a date is chosen,
                // so a reload in between resets it to empty and the pick then rebuilds every card.
                module = "attendance";
                showTimePicker(tvKaoqinDate);
                break;
            case R.id.ll_chuqin:
                intent.setClass(getActivity(), KaoqinStateActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("time", tvKaoqinDate.getText().toString().trim());
                startActivity(intent);
                break;
            case R.id.ll_daka:
                intent.setClass(getActivity(), KaoqinStateActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("time", tvKaoqinDate.getText().toString().trim());
                startActivity(intent);
                break;
            case R.id.ll_chidao:
                intent.setClass(getActivity(), KaoqinStateActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("time", tvKaoqinDate.getText().toString().trim());
                startActivity(intent);
                break;
            case R.id.ll_zaotui:
                intent.setClass(getActivity(), KaoqinStateActivity.class);
                intent.putExtra("type", 4);
                intent.putExtra("time", tvKaoqinDate.getText().toString().trim());
                startActivity(intent);
                break;
            case R.id.ll_queka:
                intent.setClass(getActivity(), KaoqinStateActivity.class);
                intent.putExtra("type", 5);
                intent.putExtra("time", tvKaoqinDate.getText().toString().trim());
                startActivity(intent);
                break;
            // The error image doubles as a retry button for a full reload.
            case R.id.iv_net_error:
                showLoadingDialog();
                getWorkStationInfo("", "");
                break;
            default:
                break;
        }
    }

    //点击日期时，显示选择日期
    public void showTimePicker(final TextView texttime) {
        // A new picker is built on every tap, preset to today, with day precision.
        pvTime = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.show();
        // The listener is attached after show(); it runs only once a date is selected.
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, List<String> times) {

                // Both the chosen date and today go through yyyy-MM-dd and back, dropping the time
                // of day, so they compare as midnights: today itself is allowed, tomorrow is
                // rejected.
                SimpleDateFormat nowformat = new SimpleDateFormat("yyyy-MM-dd");
                Date date1 = new Date();
                String time = nowformat.format(date1);

                // If parsing fails both stay 0, the check below is false, and the request still
                // goes out.
                long nowTime = 0, shiftTime = 0;
                try {
                    Date shifttime = nowformat.parse(getXTime(date));
                    Date nowtime = nowformat.parse(time);
                    shiftTime = shifttime.getTime();
                    nowTime = nowtime.getTime();
                    date.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                System.out.println("----nowTime" + nowTime + "----shiftTime" + shiftTime);
                // A future date resets the label to today and sends no request.
                if (nowTime < shiftTime) {
                    showToast("选择时间不能超过当天时间");
                    texttime.setText(time);
                } else {
                    showLoadingDialog();
                    texttime.setText(getXTime(date));
                    // The module field decides whether the reply updates only the counts or
                    // rebuilds every card.
                    getWorkStationInfo(module, getXTime(date));
                }
            }
        });
    }

    /**
     * Formats a date as yyyy-MM-dd; the same string is shown, compared and sent as the date
     * parameter.
     */
    public String getXTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String value = format.format(date);
        return value;
    }

    /*********************
     * 网络请求回调
     ***************************/

    @Override
    public void onNetError(String method) {
        // sv is null once onDestroyView has run, so a reply arriving after the view is gone only
        // closes the dialog and touches no views.
        if (sv == null) {
            dismissLoadingDialog();
            return;
        }
        sv.onRefreshComplete();
        dismissLoadingDialog();
        // Unlike onRequestError, this path also shows a toast.
        showNetErrorToast();
        llContent.setVisibility(View.GONE);
        rlNodata.setVisibility(View.GONE);
        rlNeterror.setVisibility(View.VISIBLE);
        // Both error paths show the same panel and image, and tapping the image retries.
        ivNetError.setImageResource(R.drawable.ic_net_error);
    }

    @Override
    public void onRequestError(String method, String errorMesage) {
        if (sv == null) {
            dismissLoadingDialog();
            return;
        }
        sv.onRefreshComplete();
        dismissLoadingDialog();
        llContent.setVisibility(View.GONE);
        rlNodata.setVisibility(View.GONE);
        rlNeterror.setVisibility(View.VISIBLE);
        ivNetError.setImageResource(R.drawable.ic_net_error);
    }

    @Override
    public void onSuccess(String method, String page_count, String message, String result) {
        if (sv == null) {
            dismissLoadingDialog();
            return;
        }
        // Stops the refresh animation whichever module was requested.
        sv.onRefreshComplete();
        // An empty module means a full load: the result must be a JSON array, and initData
        // rebuilds every card and closes the dialog.
        if (module.equals("")) {
            ja_maininfo = new JsonParser().parse(result).getAsJsonArray();
            initData();
        } else if (module.equals("attendance")) {
            dismissLoadingDialog();
            JsonObject jo = new JsonParser().parse(result).getAsJsonArray().get(0).getAsJsonObject();
            WorkstationKaoqinTongji info = GsonUtils.jsonToBean(jo.toString(), WorkstationKaoqinTongji.class);
            tvChuqinCount.setText(info.getAttendance());
            tvDakaCount.setText(info.getPunch_card());
            tvChidaoCount.setText(info.getLate());
            tvZaotuiCount.setText(info.getEarly());
            tvQuekaCount.setText(info.getNo_punch_card());
        }
    }

    @Override
    public void RegetData(String methodName) {
        // Any re-fetch request reloads the full dashboard, whatever method name is given.
        getWorkStationInfo("", "");
    }

    /********************* 消息传递 ******************/
    public class MyHandler extends Handler {
        /**
         * Created in initViews with the no-argument constructor, so it is bound to the main
         * thread's looper, and a reload posted from elsewhere runs there.
         */
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MESSAGE_UPDATE://重新加载工作台数据
                    getWorkStationInfo("", "");
                    break;
            }
        }
    }

}

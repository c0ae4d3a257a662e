/*
 * Shows a pageable list of alarm records for the host activity's account, fetched from a network
 * service in two steps on each refresh. updateData clears the list and sends a count-only
 * QueryAlarmInfo request. The reply comes back through m_handler and is parsed on a background
 * task. A zero count ends loading; any other count starts the first page request, and each later
 * onLoad callback asks for the next ten records from the current offset. Outcomes go as CMD_*
 * messages to m_handlerUi, which updates the views and clears m_bIsLoading. m_s32IsOnlyGetTotal is
 * shared by the request builders, the reply handler and onLoad, and tells which of the two queries
 * is outstanding; two dialogs let the user replace the time range.
 */
package com.quarevex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.activity.defense.MaMainBaseActivity;
import com.activity.defense.MaSingleAlarmInfoActivity;
import com.database.MaDataBase;
import com.lidroid.xutils.BitmapUtils;
import com.ndk.manage.NetManage;
import com.sdsmartekhome.R;
import com.tech.define.MsgDefined;
import com.tech.struct.StructDocument;
import com.tech.util.ButtonUtil;
import com.tech.util.LogUtil;
import com.tech.util.ToastUtil;
import com.tech.util.ViewUtil;
import com.tech.xml.XmlDevice;
import com.util.AlarmUtil;
import com.util.DateUtil;
import com.util.DeviceUtil;
import com.util.SharedPreferencesUtil;
import com.view.PullAbleLoadMoreListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Document;

/**
 * 描述:防区------通知
 */

public class MaAlarmInfoFragment extends MaBaseFragment implements PullAbleLoadMoreListView.OnLoadListener {

    /**
     * Holds the one instance handed out by newInstance; it is volatile so the double-checked
     * locking there sees a fully built object from any thread.
     */
    private static volatile MaAlarmInfoFragment m_fragment;
    /**是否UTC时间*/
    private boolean m_bIsUtcDate;
    /**MA选项卡基类*/
    private MaMainBaseActivity m_context;
    /**告警信息列表*/
    private List<HashMap<String, Object>> m_listAlarmInfo;
    /**MA列表适配器*/
    private AlarmInfoAdapter m_alarmInfoAdapter;
    /**
     * Kept from onCreateView so the time dialogs can inflate their layouts later, so
     * showSelectTimeDialog needs the view to have been created first.
     */
    private LayoutInflater m_inflater;
    /**本地数据库操作*/
    private MaDataBase m_dataBase;
    /**请求超时图标*/
    private ImageView m_ivRequestTimeout;
    /**列表加载进度*/
    private ProgressBar m_pbProgress;
    /**全局列表*/
    private PullAbleLoadMoreListView m_lvList;
    /**下拉刷新控件*/
    private SwipeRefreshLayout m_swipeRefreshLayout;
    /**是否是下拉刷新*/
    private boolean m_bIsPullDownRefresh;
    /**消息记录总条数*/
    private int m_s32Total;
    /**更新个数*/
    private int m_s32Offset;
    /**是否正在加载*/
    private boolean m_bIsLoading;
    /**选择时间对话框*/
    private Dialog m_dialogSelectTime;
    /**设置时间对话框*/
    private Dialog m_dialogSetTime;
    /**日历控件*/
    private DatePicker m_datePicker;
    /**时间控件*/
    private TimePicker m_timePicker;
    /**开始时间*/
    private String m_strStartTime;
    /**结束时间*/
    private String m_strEndTime;
    /**设置开始时间--文本框*/
    private EditText m_etStartTime;
    /**设置结束时间--文本框*/
    private EditText m_etEndTime;
    /**实际设置时间文本框*/
    private EditText m_etSetTime;
    /**只获取总数*/
    private final int ONLY_GET_TOTAL_TRUE = 0x0001;
    /**获取所有列表*/
    private final int ONLY_GET_TOTAL_FALSE = 0x0002;
    /**获取总数标记  1为只获取总数*/
    private int m_s32IsOnlyGetTotal;
    /**命令处理成功--带数据*/
    private final int CMD_SUCCESS = 0x0064;
    /**命令处理成功--已全部加载*/
    private final int CMD_SUCCESS_ALL = 0x0065;
    /**命令处理失败*/
    private final int CMD_FAILURE = 0x0066;
    /**每页最大返回条数*/
    private final int MAX_PER_PAGE_SIZE = 10;
    /**界面处理handler*/
    private Handler m_handlerUi = new Handler(new Handler.Callback() {
        // Turns each CMD_* outcome into view state and clears m_bIsLoading so onLoad may ask
        // again; across the file changeState gets 1 when a request starts, 2 after a page arrives,
        // 3 once every record is held, and 0 on failure or reset.
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case CMD_SUCCESS:
                    // Only this branch refreshes the adapter, because only a page reply adds rows
                    // to m_listAlarmInfo.
                    m_alarmInfoAdapter.notifyDataSetChanged();
                    m_pbProgress.setVisibility(View.INVISIBLE);
                    m_lvList.setVisibility(View.VISIBLE);
                    m_lvList.changeState(2);
                    m_bIsLoading = false;
                    break;
                case CMD_SUCCESS_ALL:
                    m_lvList.changeState(3);
                    m_lvList.setVisibility(View.VISIBLE);
                    m_pbProgress.setVisibility(View.INVISIBLE);
                    m_bIsLoading = false;
                    break;
                case CMD_FAILURE:
                    m_pbProgress.setVisibility(View.INVISIBLE);
                    // List visibility is left as it is, so a failure right after updateData keeps
                    // the list hidden, while a failure on a later page keeps the rows already
                    // shown.
                    m_ivRequestTimeout.setVisibility(View.VISIBLE);
                    m_lvList.changeState(0);
                    m_bIsLoading = false;
                    break;
                default:
                    break;
            }
            // Any message, whatever its outcome, ends a pull-down refresh animation started by the
            // swipe listener in onCreateView.
            if (m_bIsPullDownRefresh) {
                m_swipeRefreshLayout.setRefreshing(false);
                m_bIsPullDownRefresh = false;
            }
            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // in a plain Handler.
            return false;
        }
    });
    /**网络处理handler*/
    private Handler m_handler = new Handler(new Handler.Callback() {
        // Receives the replies NetManage passes to this registered handler; the command name is
        // the last entry of the reply's label array, and only QueryAlarmInfo replies are acted on.
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MsgDefined.CMD_XML:
                    StructDocument structDocument = (StructDocument) msg.obj;
                    String[] arrayLabels = structDocument.getArrayLabels();
                    String strLabel = arrayLabels[arrayLabels.length - 1];
                    if ("QueryAlarmInfo".equals(strLabel)) {
                        // Replies come in the order of the requests, so the kind of query is taken
                        // as the reply arrives, before a later query can change it.
                        final int s32IsOnlyGetTotal = m_s32IsOnlyGetTotal;
                        // XML parsing runs on the thread pool so the main thread is not blocked;
                        // onPostExecute then changes the list and counters on the main thread,
                        // where the adapter reads them.
                        new AsyncTask<StructDocument, Void, HashMap<String, Object>>() {
                            @Override
                            protected HashMap<String, Object> doInBackground(StructDocument... params) {
                                StructDocument structDocument = params[0];
                                Document document = structDocument.getDocument();
                                String[] arrayLabels = structDocument.getArrayLabels();
                                // parseLnList is reached only for a successful reply, and its map
                                // is then checked for the Ln or Total key according to the
                                // captured query kind.
                                boolean bIsSuccess = XmlDevice.parseReqIsSuccess(document, arrayLabels);
                                if (bIsSuccess) {
                                    return XmlDevice.parseLnList(document, arrayLabels);
                                }
                                return null;
                            }

                            @Override
                            protected void onPostExecute(HashMap<String, Object> hmData) {
                                super.onPostExecute(hmData);
                                // A reply that is not a success ends the loading as a failure.
                                if (hmData != null) {
                                    // A reply that does not carry what its query asks for answers
                                    // a query that a newer one has replaced, and is dropped.
                                    if (s32IsOnlyGetTotal == ONLY_GET_TOTAL_FALSE && hmData.containsKey("Ln")) {
                                        List<HashMap<String, Object>> listRecord = (List<HashMap<String, Object>>) hmData.get("Ln");
                                        // With a total of 25 and pages of ten, three replies bring
                                        // the size to 10, 20 and 25, and each following request
                                        // starts at that size.
                                        m_listAlarmInfo.addAll(listRecord);
                                        /**offset应该是实际条数*/
                                        m_s32Offset = m_listAlarmInfo.size();
                                        m_handlerUi.sendEmptyMessage(CMD_SUCCESS);
                                    } else if (s32IsOnlyGetTotal == ONLY_GET_TOTAL_TRUE && hmData.containsKey("Total")) {
                                        String strTotal = (String) hmData.get("Total");
                                        // getS32Value turns the field text into the count that
                                        // onLoad later compares with m_s32Offset.
                                        m_s32Total = XmlDevice.getS32Value(strTotal);
                                        // A zero count skips the page request entirely and shows
                                        // the list as fully loaded.
                                        if (m_s32Total == 0) {
                                            m_handlerUi.sendEmptyMessage(CMD_SUCCESS_ALL);
                                        } else {
                                            /**注册获取全部事件*/
                                            regGetAlarmInfo();
                                        }
                                    }
                                } else {
                                    m_handlerUi.sendEmptyMessage(CMD_FAILURE);
                                }
                            }
                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, structDocument);
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Android recreates fragments through a public no-argument constructor, so one must exist
     * besides newInstance.
     */
    public MaAlarmInfoFragment() {

    }

    /**
     * The first check, outside the lock, avoids taking the class lock once the instance exists;
     * the second check, inside the lock, stops two threads from each creating one.
     */
    public static MaAlarmInfoFragment newInstance() {
        if (m_fragment == null) {
            synchronized (MaAlarmInfoFragment.class) {
                if (m_fragment == null) {
                    m_fragment = new MaAlarmInfoFragment();
                }
            }
        }
        return m_fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MaMainBaseActivity or this cast throws ClassCastException; its
        // getAccount supplies ReqAccount for both queries.
        m_context = (MaMainBaseActivity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d("onResume()");
    }

    /**
     * Registers the reply handler before any request can be sent, then builds the empty list,
     * adapter, default range and UTC flag. No request is sent here; onLoad does nothing yet
     * because m_s32IsOnlyGetTotal starts at 0, which matches neither mode.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.d("onCreateView()");
        m_inflater = inflater;
        // Used only by the adapter, to look up each row's device type.
        m_dataBase = new MaDataBase();
        registerHandler();
        View root = inflater.inflate(R.layout.fragment_adver, container, false);
        m_lvList = (PullAbleLoadMoreListView) root.findViewById(R.id.lv_list);
        // The list must exist before the adapter is set, since getCount reads its size.
        m_listAlarmInfo = new ArrayList<HashMap<String, Object>>();
        m_alarmInfoAdapter = new AlarmInfoAdapter();
        m_lvList.setAdapter(m_alarmInfoAdapter);
        m_lvList.setOnLoadListener(this);
        m_ivRequestTimeout = (ImageView) root.findViewById(R.id.iv_request_timeout);
        m_pbProgress = (ProgressBar) root.findViewById(R.id.pb_progress);
        m_swipeRefreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.swipe_container);

	/*设置下拉动画的颜色*/
        m_swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);

        m_lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int s32Position, long s64Id) {
                Intent intent = new Intent(m_context, MaSingleAlarmInfoActivity.class);
                // The row's map goes through the Serializable overload of putExtra, HashMap being
                // Serializable.
                intent.putExtra("IT_HMDATA", m_listAlarmInfo.get(s32Position));
                startActivity(intent);
            }
        });
        // This range is used until one is confirmed in the select-time dialog; later refreshes
        // move only the end time.
        m_strStartTime = DateUtil.getYesterdayTime();
        m_strEndTime = DateUtil.getCurrentTime();
        m_swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Set before updateAlarmData so that m_handlerUi stops the refresh animation when
                // the outcome arrives.
                m_bIsPullDownRefresh = true;
                updateAlarmData();
            }
        });
        // Above server version 1002, query times are sent converted from local time to UTC, and
        // alarm times are shown converted from UTC back to local time in getView.
        m_bIsUtcDate = SharedPreferencesUtil.getServerVersion() > 1002;
        return root;
    }

    /**
     * 清空原始数据，查询总条数，获取全部列表
     */
    private void updateData() {
        // The counters are reset so the first page after the count reply starts at index 0, and
        // onLoad cannot compare against an old total.
        m_s32Total = 0;
        m_s32Offset = 0;
        m_pbProgress.setVisibility(View.VISIBLE);
        m_ivRequestTimeout.setVisibility(View.INVISIBLE);
        m_lvList.setVisibility(View.INVISIBLE);
        m_listAlarmInfo.clear();
        m_lvList.changeState(0);
        // Only the count is asked for here; the page requests follow from the count reply in
        // m_handler.
        regGetTotalAlarmInfo();
    }

    /**
     * 更新告警信息记录
     */
    public void updateAlarmData() {
        // Moves the end of the range to the current time and keeps the start, then reloads from
        // scratch.
        m_strEndTime = DateUtil.getCurrentTime();
        updateData();
    }

    @Override
    public void onLoad(PullAbleLoadMoreListView pullAbleListView) {
        // Ignored while a request is outstanding and while the count query is pending, so each
        // onLoad issues at most one page request.
        if (!m_bIsLoading) {
            if (m_s32IsOnlyGetTotal == ONLY_GET_TOTAL_FALSE) {
                // With a total of 25, an offset of 20 asks for one more page, while an offset of
                // 25 only marks the list as complete.
                if ((m_s32Total > 0) && (m_s32Offset >= m_s32Total)) {
                    m_handlerUi.sendEmptyMessage(CMD_SUCCESS_ALL);
                } else {
                    regGetAlarmInfo();
                }
            }
        }
    }

    /**
     * 查询部分时间段告警记录详细信息
     */
    private void regGetAlarmInfo() {
        // The flag and mode are set before the task starts, since doInBackground reads
        // m_s32IsOnlyGetTotal and the reply handler captures it when the answer arrives.
        m_bIsLoading = true;
        m_lvList.changeState(1);
        m_s32IsOnlyGetTotal = ONLY_GET_TOTAL_FALSE;
        new AsyncTask<Integer, Void, byte[]>() {
            @Override
            protected byte[] doInBackground(Integer... params) {
                HashMap<String, String> hmPara = new HashMap<String, String>();
                String strAccount = m_context.getAccount();
                hmPara.put("ReqAccount", XmlDevice.setStrValue(strAccount));
                hmPara.put("IsOnlyGetTotal", XmlDevice.setS32Value(m_s32IsOnlyGetTotal));
                hmPara.put("AlarmState", XmlDevice.setS32Value(-1));
                hmPara.put("AlarmType", XmlDevice.setS32Value(0));
                hmPara.put("StartTime", XmlDevice.setStrValue(m_bIsUtcDate ? DateUtil.local2UTC(m_strStartTime) : m_strStartTime));
                hmPara.put("EndTime", XmlDevice.setStrValue(m_bIsUtcDate ? DateUtil.local2UTC(m_strEndTime) : m_strEndTime));
                // Index0 carries the current offset and Index1 the page size constant of 10.
                hmPara.put("Index0", XmlDevice.setS32Value(m_s32Offset));
                hmPara.put("Index1", XmlDevice.setS32Value(MAX_PER_PAGE_SIZE));
                // The request bytes are built off the main thread; onPostExecute hands them to
                // NetManage on the main thread, and the reply returns through m_handler.
                return XmlDevice.setSimplePara("Pat", "QueryAlarmInfo", hmPara);
            }

            @Override
            protected void onPostExecute(byte[] bytes) {
                super.onPostExecute(bytes);
                NetManage.getSingleton().reqTap(bytes, 9);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 查询总的告警信息条数
     */
    private void regGetTotalAlarmInfo() {
        // Same request as regGetAlarmInfo but without the Index0 and Index1 window, and with the
        // mode set to ONLY_GET_TOTAL_TRUE so that the reply is read for its Total field.
        m_bIsLoading = true;
        m_lvList.changeState(1);
        m_s32IsOnlyGetTotal = ONLY_GET_TOTAL_TRUE;
        new AsyncTask<Integer, Void, byte[]>() {
            @Override
            protected byte[] doInBackground(Integer... params) {
                HashMap<String, String> hmPara = new HashMap<String, String>();
                String strAccount = m_context.getAccount();
                hmPara.put("ReqAccount", XmlDevice.setStrValue(strAccount));
                hmPara.put("IsOnlyGetTotal", XmlDevice.setS32Value(m_s32IsOnlyGetTotal));
                hmPara.put("AlarmState", XmlDevice.setS32Value(-1));
                hmPara.put("AlarmType", XmlDevice.setS32Value(0));
                hmPara.put("StartTime", XmlDevice.setStrValue(m_bIsUtcDate ? DateUtil.local2UTC(m_strStartTime) : m_strStartTime));
                hmPara.put("EndTime", XmlDevice.setStrValue(m_bIsUtcDate ? DateUtil.local2UTC(m_strEndTime) : m_strEndTime));
                return XmlDevice.setSimplePara("Pat", "QueryAlarmInfo", hmPara);
            }

            @Override
            protected void onPostExecute(byte[] bytes) {
                super.onPostExecute(bytes);
                NetManage.getSingleton().reqTap(bytes, 9);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 查询选择时间
     */
    public void showSelectTimeDialog() {
        // Each call builds a new dialog and new text fields, kept in members so the click listener
        // can read them and showSetTimeDialog can fill one.
        View viewSelectTime = m_inflater.inflate(R.layout.dialog_select_time, null);
        m_etStartTime = (EditText) viewSelectTime.findViewById(R.id.et_start_time);
        m_etEndTime = (EditText) viewSelectTime.findViewById(R.id.et_end_time);
        ViewUtil.setViewListener(viewSelectTime, R.id.btn_set_start_time, m_onClickListener);
        ViewUtil.setViewListener(viewSelectTime, R.id.btn_set_end_time, m_onClickListener);
        ButtonUtil.setButtonListener(viewSelectTime, R.id.btn_confirm, m_onClickListener);
        m_dialogSelectTime = new Dialog(m_context, R.style.BaseDialogStyle);
        m_dialogSelectTime.setContentView(viewSelectTime);
        m_dialogSelectTime.show();
    }

    /**
     * 设置时间
     */
    private void showSetTimeDialog() {
        View viewSetTime = m_inflater.inflate(R.layout.dialog_set_time, null);
        m_datePicker = (DatePicker) viewSetTime.findViewById(R.id.datepicker);
        m_timePicker = (TimePicker) viewSetTime.findViewById(R.id.timepicker);
        // The casts assume a DatePicker whose first child is a LinearLayout holding a row of
        // NumberPicker columns; any other hierarchy throws ClassCastException here.
        LinearLayout linearDatePicker = (LinearLayout) m_datePicker.getChildAt(0);
        LinearLayout linearDatePickerRow = (LinearLayout) linearDatePicker.getChildAt(0);
        for (int i = 0; i < linearDatePickerRow.getChildCount(); i++) {
            if (linearDatePickerRow.getChildAt(i) instanceof NumberPicker){
                NumberPicker np= (NumberPicker) linearDatePickerRow.getChildAt(i);
                ViewGroup.LayoutParams params = np.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp = null;
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    mlp =(ViewGroup.MarginLayoutParams) params;
                } else {
                    // Layout params without margins are copied into a MarginLayoutParams with the
                    // same width and height so that margins can be set.
                    mlp =new ViewGroup.MarginLayoutParams(params);
                }
                // Margins are in pixels: 5 on the left and right of each date column, with top and
                // bottom set to zero.
                mlp.setMargins(5, 0, 5, 0);
                np.setLayoutParams(mlp);
            }
        }
        // In the time picker, the row's first child, if it is a NumberPicker, and every
        // NumberPicker inside the row's second child, which is cast to LinearLayout, get zero
        // margins.
        LinearLayout linearTimePickerRow = (LinearLayout) m_timePicker.getChildAt(0);
        if (linearTimePickerRow.getChildAt(0) instanceof NumberPicker){
            NumberPicker np= (NumberPicker) linearTimePickerRow.getChildAt(0);
            ViewGroup.LayoutParams params = np.getLayoutParams();
            ViewGroup.MarginLayoutParams mlp = null;
            if (params instanceof ViewGroup.MarginLayoutParams) {
                mlp =(ViewGroup.MarginLayoutParams) params;
            } else {
                mlp =new ViewGroup.MarginLayoutParams(params);
            }
            mlp.setMargins(0, 0, 0, 0);
            np.setLayoutParams(mlp);
        }
        LinearLayout linearTimePickerMin = (LinearLayout) linearTimePickerRow.getChildAt(1);
        for (int i = 0; i < linearTimePickerMin.getChildCount(); i++) {
            if (linearTimePickerMin.getChildAt(i) instanceof NumberPicker){
                NumberPicker np= (NumberPicker) linearTimePickerMin.getChildAt(i);
                ViewGroup.LayoutParams params = np.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp = null;
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    mlp =(ViewGroup.MarginLayoutParams) params;
                } else {
                    mlp =new ViewGroup.MarginLayoutParams(params);
                }
                mlp.setMargins(0, 0, 0, 0);
                np.setLayoutParams(mlp);
            }
        }
        // Confirming this dialog writes into whichever text field m_etSetTime was pointed at
        // before the call.
        ButtonUtil.setButtonListener(viewSetTime, R.id.btn_confirm_time, m_onClickListener);
        m_dialogSetTime = new Dialog(m_context, R.style.BaseDialogStyle);
        m_dialogSetTime.setContentView(viewSetTime);
        m_dialogSetTime.show();
    }

    /**设置监听器*/
    View.OnClickListener m_onClickListener = new View.OnClickListener() {
        // One listener serves both dialogs; the set-start and set-end buttons choose the target
        // field before opening the picker dialog.
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_set_start_time:
                    m_etSetTime = m_etStartTime;
                    showSetTimeDialog();
                    break;
                case R.id.btn_set_end_time:
                    m_etSetTime = m_etEndTime;
                    showSetTimeDialog();
                    break;
                case R.id.btn_confirm:
                    // The dialog is dismissed before validation, so an empty, unparsable or
                    // reversed range closes it and shows only a toast.
                    m_dialogSelectTime.dismiss();
                    if((TextUtils.isEmpty(m_etStartTime.getText().toString()))
                            || (TextUtils.isEmpty(m_etEndTime.getText().toString()))) {
                        ToastUtil.showTips(R.string.alarm_info_time_empty);
                        break;
                    }
                    try {
                        // The stored times are assigned only once the range is accepted, so a
                        // rejected range, or one that fails to parse, is not used by a refresh.
                        String strStartTime = m_etStartTime.getText().toString();
                        String strEndTime = m_etEndTime.getText().toString();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date d1 = simpleDateFormat.parse(strStartTime);
                        Date d2 = simpleDateFormat.parse(strEndTime);
                        long startDate = d1.getTime();
                        long endDate = d2.getTime();
                        // The check is strict, so equal start and end times are rejected too.
                        if (startDate < endDate) {
                            m_strStartTime = strStartTime;
                            m_strEndTime = strEndTime;
                            updateData();
                        } else {
                            ToastUtil.showTips(R.string.alarm_info_time_error);
                        }
                    } catch(Exception ex) {
                        // Any parse error, such as text not matching yyyy-MM-dd HH:mm:ss, ends
                        // here.
                        ex.printStackTrace();
                        ToastUtil.showTips(R.string.all_set_format_err);
                    }
                    break;
                case R.id.btn_confirm_time:
                    m_dialogSetTime.dismiss();
                    // The Calendar starts at the current instant, and set changes only the fields
                    // passed, so the seconds in the formatted text are those of the moment of
                    // confirming. DatePicker months are zero-based like Calendar months, so
                    // getMonth needs no adjustment.
                    Calendar c = Calendar.getInstance();
                    c.set(m_datePicker.getYear(), m_datePicker.getMonth(), m_datePicker.getDayOfMonth(),
                            m_timePicker.getCurrentHour(), m_timePicker.getCurrentMinute());
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String strSetTime = simpleDateFormat.format(c.getTime());
                    m_etSetTime.setText(strSetTime);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Caches a row's child views in its tag so recycled rows skip findViewById.
     */
    static class ViewHolder {
        /**名称颜色*/
        View viewColor;
        ImageView ivAlarmPic;
        TextView tvDevName;
        TextView tvAlarmTime;
        ImageView ivVideo;
    }

    /**
     * Reads m_listAlarmInfo directly, so each change to that list must be followed by
     * notifyDataSetChanged on the main thread.
     */
    class AlarmInfoAdapter extends BaseAdapter {

        private BitmapUtils s_utils;

        AlarmInfoAdapter() {
            s_utils = new BitmapUtils(m_context);
            s_utils.configDefaultLoadingImage(R.drawable.ic_evas);
        }

        @Override
        public int getCount() {
            return m_listAlarmInfo.size();
        }

        @Override
        public Object getItem(int position) {
            return m_listAlarmInfo.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they change whenever rows are cleared or added.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder;
            if (convertView == null) {
                convertView = View.inflate(m_context, R.layout.item_alarm_info, null);
                mHolder = new ViewHolder();
                mHolder.viewColor = convertView.findViewById(R.id.view_color);
                mHolder.ivAlarmPic = (ImageView) convertView.findViewById(R.id.iv_alarm_pic);
                mHolder.tvDevName = (TextView) convertView.findViewById(R.id.tv_dev_name);
                mHolder.tvAlarmTime = (TextView) convertView.findViewById(R.id.tv_alarm_time);
                mHolder.ivVideo = (ImageView) convertView.findViewById(R.id.iv_video);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
                // A recycled row first gets the default picture back, before the device-type
                // choice below sets its own.
                mHolder.ivAlarmPic.setImageResource(R.drawable.ic_evas);
            }
            HashMap<String, Object> hmData = m_listAlarmInfo.get(position);
            // Map values are raw field text decoded by XmlDevice helpers; AlarmCodeId selects both
            // the text from AlarmUtil and the colours below.
            String strCode = XmlDevice.getStrValue((String) hmData.get("AlarmCodeId"));
            boolean bIsVideo = XmlDevice.getBolValue((String) hmData.get("IsAlarmVideo"));
            mHolder.ivVideo.setVisibility(bIsVideo ? View.VISIBLE : View.INVISIBLE);
            String strDeviceId = XmlDevice.getStrValue((String) hmData.get("DevId"));
            String strDevAlias = XmlDevice.getStrValue((String) hmData.get("DevAlias"));
            // An empty alias falls back to the device id, so the line reads alias or id, two
            // spaces, then the alarm text.
            if (TextUtils.isEmpty(strDevAlias)) {
                mHolder.tvDevName.setText(strDeviceId + ":  " + AlarmUtil.getAlarmString(strCode));
            } else {
                mHolder.tvDevName.setText(strDevAlias + ":  " + AlarmUtil.getAlarmString(strCode));
            }
            String strAlarmTime = XmlDevice.getStrValue((String) hmData.get("AlarmTime"));
            mHolder.tvAlarmTime.setText(m_bIsUtcDate ? DateUtil.utc2Local(strAlarmTime) : strAlarmTime);
            // The device type comes from the local database by device id, not from the reply;
            // types matching no check fall to the last branch and keep the default picture.
            long lType = m_dataBase.getDevType(strDeviceId);
            if(DeviceUtil.checkIsGsS2(lType)) {
                mHolder.ivAlarmPic.setImageResource(R.drawable.ic_evas);
            } else if(DeviceUtil.checkIsFishEye(lType) || DeviceUtil.checkIsIpc(lType)
                    || DeviceUtil.checkIs99H265(lType)) {
                mHolder.ivAlarmPic.setImageResource(R.drawable.ic_ipc);
            } else if(DeviceUtil.checkIsWiFiGdHostPanel(lType)) {
                mHolder.ivAlarmPic.setImageResource(R.drawable.ic_panel);
            } else if(DeviceUtil.checkIsPanel(lType)) {
                mHolder.ivAlarmPic.setImageResource(R.drawable.ic_panel);
            }else {
                mHolder.ivAlarmPic.setImageResource(R.drawable.ic_evas);
            }
            // Only codes 1401, 3401 and 3441 get their own colour and background; every other code
            // uses the alarm colours.
            if ("1401".equals(strCode)) {
                mHolder.viewColor.setBackgroundResource(R.color.bg_disarm);
                mHolder.ivAlarmPic.setBackgroundResource(R.drawable.bg_dev_arm_disarmed);
                // disarm
            } else if("3401".equals(strCode)) {
                mHolder.viewColor.setBackgroundResource(R.color.bg_arm);
                mHolder.ivAlarmPic.setBackgroundResource(R.drawable.bg_dev_arm_arm);
                // arm
            } else if("3441".equals(strCode)) {
                mHolder.viewColor.setBackgroundResource(R.color.bg_stay);
                mHolder.ivAlarmPic.setBackgroundResource(R.drawable.bg_dev_arm_stay);
                // stay
            } else {
                mHolder.viewColor.setBackgroundResource(R.color.dev_alarm);
                mHolder.ivAlarmPic.setBackgroundResource(R.drawable.bg_dev_arm_alarm);
            }
            return convertView;
        }
    }

    /**
     * Called from onCreateView, so replies reach m_handler from the first request on.
     */
    @Override
    public void registerHandler() {
        NetManage.getSingleton().registerHandler(m_handler);
    }
}

/*
 * Shows a statistics page with three parts: a top grid of three counters (area, user, device), a
 * middle grid of six shortcuts that open other activities, and a chart of daily alarm counts.
 * onCreateView builds both grids, with each counter showing "0". The first call to registerHandler
 * attaches m_handler to NetManage and sends four JSON requests. Replies come back as CMD_JSON
 * messages and are routed by their "Cmd" value: counts refresh the top grid and day counts go to
 * the chart. Replies touch the lists, adapter and chart built in onCreateView, so a reply handled
 * before the view exists ends in the catch block.
 */
package com.quarevex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.MaApplication;
import com.activity.defense.MaAlarmFilterInfoActivity;
import com.activity.defense.MaAlarmInfoActivity;
import com.activity.defense.MaDeviceArmActivity;
import com.activity.defense.MaDeviceDisarmActivity;
import com.activity.defense.MaDeviceFaultActivity;
import com.activity.defense.MaDeviceOfflineActivity;
import com.activity.defense.MaDeviceOnlineActivity;
import com.activity.defense.MaMainBaseActivity;
import com.core.def.JsonDef;
import com.core.struct.StructServerDayAlarmRes;
import com.ndk.manage.NetManage;
import com.sdsmartekhome.R;
import com.tech.define.MsgDefined;
import com.tech.util.LogUtil;
import com.tech.util.ToastUtil;
import com.util.DateUtil;
import com.util.DeviceUtil;
import com.util.JsonUtil;
import com.util.SharedPreferencesUtil;
import com.view.ChartView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询页
 */
public class MaQueryFragment extends MaBaseFragment {

    /** 单例 */
    private static volatile MaQueryFragment m_fragment = null;

    /**
     * Set in onAttach by casting the host, so hosting this fragment in any other activity type
     * throws ClassCastException there.
     */
    private MaMainBaseActivity m_context;

    /** 中部表格 */
    private GridView m_gridViewMiddle;

    /**
     * Holds m_listMapMiddle by reference. initMiddle refills that same list, so the adapter stays
     * bound to it.
     */
    private SimpleAdapter m_simpleAdapterMiddle;
    private ArrayList<Map<String, Object>> m_listMapMiddle;
    private String[] m_arrayIconNameMiddle;
    /**
     * Its length drives the initMiddle loop, so m_arrayIconNameMiddle must have at least as many
     * entries. The order also fixes the click positions handled in onCreateView.
     */
    private int[] m_arrayIconMiddle = {
            R.drawable.menu_01,
            R.drawable.menu_02,
            R.drawable.menu_03,
            R.drawable.menu_04,
            R.drawable.menu_05,
            R.drawable.menu_06};

    /** 顶部表格 */
    private GridView m_gridViewTop;

    private SimpleAdapter m_simpleAdapterTop;
    private ArrayList<Map<String, Object>> m_listMapTop;
    private String[] m_arrayIconNameTop;
    /**
     * Its length (3) drives the initTop loop, which indexes m_arrayInforNameTop and
     * m_arrayIconNameTop with the same i. Both must therefore have at least three entries.
     */
    private int[] m_arrayIconTop = {
            R.drawable.statistical_report_pic0,
            R.drawable.statistical_report_pic0,
            R.drawable.statistical_report_pic0};
    /**
     * Counter texts per top cell, in the order area, user, device. They stay "0" until the
     * matching reply arrives.
     */
    private String[] m_arrayInforNameTop = {"0", "0", "0"};

    /**
     * Latest counts from the server. Every count reply rebuilds all three strings from these, so a
     * reply for one counter keeps the other two values.
     */
    private int m_s32CountDev = 0;
    private int m_s32CountArea = 0;
    private int m_s32CountUser = 0;
    private int[] alarmweek = new int[7];
    private int m_s32CountAlarm = 0;

    //中间的图表
    private ChartView m_chartView;

    private String m_strDevId;

    /**
     * Becomes true on the first registerHandler call, so the four requests are sent only once per
     * fragment instance.
     */
    private boolean m_bIsFirstTime = false;

    /**
     * Double-checked locking on the volatile static field. Every call after the first returns the
     * same instance.
     */
    public static MaQueryFragment newInstance() {
        if (m_fragment == null) {
            synchronized (MaQueryFragment.class) {
                if (m_fragment == null) {
                    m_fragment = new MaQueryFragment();
                }
            }
        }
        return m_fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        m_context = (MaMainBaseActivity)context;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d("onResume()");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogUtil.d("onCreateView()");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_query, container,
                false);
        //设置名字
        m_arrayIconNameMiddle = new String[6];
        m_arrayIconNameMiddle[0] = getString(R.string.query_item_0);
        m_arrayIconNameMiddle[1] = getString(R.string.query_item_1);
        m_arrayIconNameMiddle[2] = getString(R.string.query_item_2);
        m_arrayIconNameMiddle[3] = getString(R.string.query_item_3);
        m_arrayIconNameMiddle[4] = getString(R.string.query_item_4);
        m_arrayIconNameMiddle[5] = getString(R.string.query_item_5);
        m_arrayIconNameTop = new String[3];
        m_arrayIconNameTop[0] = getString(R.string.query_item_6);
        m_arrayIconNameTop[1] = getString(R.string.query_item_7);
        m_arrayIconNameTop[2] = getString(R.string.query_item_8);
        //设置顶部三个项目
        m_gridViewTop = (GridView) rootView.findViewById(R.id.gv_top);
        m_listMapTop = new ArrayList<Map<String, Object>>();
        //设置中部六大项目
        m_gridViewMiddle = (GridView) rootView.findViewById(R.id.gv_middle);
        m_listMapMiddle = new ArrayList<Map<String, Object>>();
        // Keys must match the ones initTop and initMiddle put into each row map. Each key is
        // paired with the view id at the same index: "textViews" fills textView_number with the
        // count, and "textView" fills textView_table with the name.
        String[] from = {"imageView", "textView"};
        String[] fromTop = {"imageView", "textViews", "textView"};
        int[] to = {R.id.imageView_table, R.id.textView_table};
        int[] toTop = {R.id.imageView_table, R.id.textView_number, R.id.textView_table};
        Intent intent = new Intent();
        m_chartView = (ChartView) rootView.findViewById(R.id.alarm_num);

        m_strDevId = intent.getStringExtra("IT_DEV_ID");

        // Each adapter keeps the list object given here. Handlers refresh it by refilling that
        // list and calling notifyDataSetChanged, never by assigning a new list.
        m_simpleAdapterMiddle = new SimpleAdapter(m_context, m_listMapMiddle,
                R.layout.item_query_middle, from, to);
        m_simpleAdapterTop = new SimpleAdapter(m_context, m_listMapTop,
                R.layout.item_query_top, fromTop, toTop);
        m_gridViewMiddle.setAdapter(m_simpleAdapterMiddle);
        m_gridViewTop.setAdapter(m_simpleAdapterTop);

        //设置每个item的点击，开启每一个活动
        m_gridViewMiddle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterViewParent, View view,
                                    int s32Position, long s64Id) {
                // Positions follow the order of m_arrayIconMiddle and m_arrayIconNameMiddle: 0
                // opens alarm info, 1 to 5 open the arm, disarm, online, offline and fault device
                // lists.
                switch (s32Position) {
                    // 开启软件对应告警信息界面
                    case 0:
                        // Only the combination user type 4 with operator type 2 opens the filter
                        // activity; every other pair opens the plain alarm info activity.
                        if ((4 == SharedPreferencesUtil.getUserType()) && (2 == SharedPreferencesUtil.getOperatorType())) {
                            startActivity(new Intent(m_context, MaAlarmFilterInfoActivity.class));
                        } else {
                            startActivity(new Intent(m_context, MaAlarmInfoActivity.class));
                        }
                        break;
                    case 1:
                        startActivity(new Intent(m_context, MaDeviceArmActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(m_context, MaDeviceDisarmActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(m_context, MaDeviceOnlineActivity.class));
                        break;
                    case 4:
                        startActivity(new Intent(m_context, MaDeviceOfflineActivity.class));
                        break;
                    case 5:
                        startActivity(new Intent(m_context, MaDeviceFaultActivity.class));
                        break;
                    default:
                        break;
                }
            }
        });

        // Called after the adapters are set, so the grids first show the names with "0" counters.
        initTop();
        initMiddle();

        return rootView;
    }

    /**
     * 请求获取区域数量
     */
    private void reqServerCountArea() {
        try {
            JSONObject jsonObject = new JSONObject();
            // The handler routes the reply by this Cmd value, so it must match its case there.
            jsonObject.put("Cmd", JsonDef.JSON_SERVER_COUNT_AREA);
            jsonObject.put("Id", MaApplication.getAccount());
            jsonObject.put("User", 0);
            jsonObject.put("Def", "JSON_SERVER_COUNT_AREA");
            jsonObject.put("Account", MaApplication.getAccount());
            // getBytes() without a charset uses the platform default, which is UTF-8 on Android.
            byte[] reqArray = jsonObject.toString().getBytes();
            NetManage.getSingleton().reqServerJson(reqArray,
                    MsgDefined.CMD_CMS_JSON);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求获取用户数量
     */
    private void reqServerCountUser() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Must match its case in the handler.
            jsonObject.put("Cmd", JsonDef.JSON_SERVER_COUNT_ACCOUNT);

            jsonObject.put("Id", MaApplication.getAccount());
            jsonObject.put("User", 0);
            jsonObject.put("Def", "JSON_SERVER_COUNT_ACCOUNT");
            jsonObject.put("Account", MaApplication.getAccount());
            jsonObject.put("CreateTimeE", "");
            jsonObject.put("CreateTimeS", "");
            jsonObject.put("EndDateE", "");
            jsonObject.put("EndDateS", "");
            jsonObject.put("Name", "");
            jsonObject.put("UserId", "");
            jsonObject.put("UserType", 0);
            byte[] reqArray = jsonObject.toString().getBytes();
            NetManage.getSingleton().reqServerJson(reqArray,
                    MsgDefined.CMD_CMS_JSON);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求获取设备数量
     */
    private void reqServerCountDev() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Must match its case in the handler.
            jsonObject.put("Cmd", JsonDef.JSON_SERVER_COUNT_DEV);
            jsonObject.put("Id", MaApplication.getAccount());
            jsonObject.put("User", 0);
            jsonObject.put("Def", "JSON_SERVER_COUNT_DEV");
            jsonObject.put("Account", MaApplication.getAccount());
            byte[] reqArray = jsonObject.toString().getBytes();
            NetManage.getSingleton().reqServerJson(reqArray,
                    MsgDefined.CMD_CMS_JSON);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求获取告警统计
     */
    private void reqServerCountAlarm() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Must match its case in the handler, which feeds the reply's day counts to the
            // chart.
            jsonObject.put("Cmd", JsonDef.JSON_SERVER_DAY_ALARM);
            jsonObject.put("Id", MaApplication.getAccount());
            jsonObject.put("User", 0);
            jsonObject.put("Def",
                    "JSON_SERVER_DAY_ALARM");
            jsonObject.put("Account",
                    MaApplication.getAccount());
            jsonObject.put("AlarmState",
                    0);

            jsonObject.put("AlarmTypeId",
                    0);

            jsonObject.put("DevId", "");
            jsonObject.put("DevName", "");
            // StartTime comes from DateUtil.getYesterdayTime and is sent with Day set to 7.
            jsonObject.put("StartTime", DateUtil.getYesterdayTime());
            // 固定7天数据
            jsonObject.put("Day",
                    7);

            byte[] reqArray = jsonObject.toString().getBytes();
            NetManage.getSingleton().reqServerJson(reqArray,
                    MsgDefined.CMD_CMS_JSON);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Created in a field initializer with no Looper argument, so it binds to the Looper of the
     * thread that constructs the fragment. The adapter and chart updates need that to be the UI
     * thread.
     */
    private Handler m_handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            LogUtil.d("handleMessage()");
            // Only CMD_JSON is consumed here. Other message types return false and fall through
            // to the Handler's own handleMessage.
            switch (message.what) {
                case MsgDefined.CMD_JSON:
                    // The cast sits outside the try, so obj must be the reply JSON as a String.
                    String strJson = (String) message.obj;
                    LogUtil.d("strJson = " + strJson);
                    try {
                        JSONObject jsonObject = new JSONObject(strJson);
                        // getInt throws JSONException when "Cmd" or "Ack" is missing; the catch
                        // below then drops the reply.
                        int s32Cmd = jsonObject.getInt("Cmd");
                        int s32Ack = jsonObject.getInt("Ack");
                        // A Cmd with no case here is ignored, yet the message still counts as
                        // handled.
                        switch (s32Cmd) {
                            case JsonDef.JSON_SERVER_DAY_ALARM:
                                // 响应请求告警图表
                                if (s32Ack == 0) {
                                    StructServerDayAlarmRes alarmRes = JsonUtil
                                            .stringToClass(strJson,
                                                    StructServerDayAlarmRes.class);
                                    // The parsed reply's day counts replace the chart data.
                                    m_chartView.setData(alarmRes.getDayCount());

                                    LogUtil.d("JsonDef.JSON_SERVER_COUNT_ALARM");

                                } else {
                                    ToastUtil.showTips(DeviceUtil.getCmdResultJson(s32Ack));
                                }
                                break;
                            case JsonDef.JSON_SERVER_COUNT_DEV:
                                // 响应请求设备总数
                                if (s32Ack == 0) {
                                    m_s32CountDev = jsonObject.getInt("Count");
                                    // Example: area 5 arrives first, giving ["5","0","0"]. A later
                                    // device reply of 12 gives ["5","0","12"].
                                    m_arrayInforNameTop = new String[]{String.valueOf(m_s32CountArea), String.valueOf(m_s32CountUser),
                                            String.valueOf(m_s32CountDev)};
                                    // initTop rebuilds the rows from the new strings, and
                                    // notifyDataSetChanged makes the grid redraw them.
                                    initTop();
                                    m_simpleAdapterTop.notifyDataSetChanged();

                                    LogUtil.d("JsonDef.JSON_SERVER_COUNT_ALARM");
                                } else {
                                    ToastUtil.showTips(DeviceUtil.getCmdResultJson(s32Ack));
                                }
                                break;
                            case JsonDef.JSON_SERVER_COUNT_AREA:
                                // 响应请求区域总数
                                if (s32Ack == 0) {

                                    m_s32CountArea = jsonObject.getInt("Count");
                                    m_arrayInforNameTop = new String[]{String.valueOf(m_s32CountArea), String.valueOf(m_s32CountUser),
                                            String.valueOf(m_s32CountDev)};
                                    initTop();
                                    m_simpleAdapterTop.notifyDataSetChanged();

                                    LogUtil.d("JsonDef.JSON_SERVER_COUNT_AREA");
                                } else {
                                    ToastUtil.showTips(DeviceUtil.getCmdResultJson(s32Ack));
                                }
                                break;
                            case JsonDef.JSON_SERVER_COUNT_ACCOUNT:
                                // 响应请求账户总数
                                if (s32Ack == 0) {
                                    m_s32CountUser = jsonObject.getInt("Count");
                                    m_arrayInforNameTop = new String[]{String.valueOf(m_s32CountArea), String.valueOf(m_s32CountUser),
                                            String.valueOf(m_s32CountDev)};
                                    initTop();
                                    m_simpleAdapterTop.notifyDataSetChanged();

                                    LogUtil.d("JsonDef.JSON_SERVER_COUNT_ACCOUNT");
                                } else {
                                    ToastUtil.showTips(DeviceUtil.getCmdResultJson(s32Ack));
                                }
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    return false;
            }
            return true;
        }
    });

    /**
     * Clears and refills the list the top adapter holds. Row i takes icon, count and name from
     * index i of the three arrays, and the same list is returned.
     */
    public List<Map<String, Object>> initTop() {
        m_listMapTop.clear();
        for (int i = 0; i < m_arrayIconTop.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("imageView", m_arrayIconTop[i]);
            map.put("textViews", m_arrayInforNameTop[i]);
            map.put("textView", m_arrayIconNameTop[i]);
            m_listMapTop.add(map);
        }
        return m_listMapTop;
    }

    /**
     * Same pattern for the middle grid: row i takes icon and name from index i, with no count.
     */
    public List<Map<String, Object>> initMiddle() {
        m_listMapMiddle.clear();
        for (int i = 0; i < m_arrayIconMiddle.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("imageView", m_arrayIconMiddle[i]);
            map.put("textView", m_arrayIconNameMiddle[i]);
            m_listMapMiddle.add(map);
        }
        return m_listMapMiddle;
    }

    @Override
    public void registerHandler() {
        LogUtil.d("registerHandler()");
        // Registration happens on every call, while the requests below run only on the first.
        NetManage.getSingleton().registerHandler(m_handler);
        if (!m_bIsFirstTime) {
            m_bIsFirstTime = true;

            // All four requests are sent back to back without waiting. Each reply is handled by
            // its own case, so they work in any order of arrival.
            reqServerCountArea();
            reqServerCountUser();
            reqServerCountDev();
            reqServerCountAlarm();
        } else {
            LogUtil.d("registerHandler() not the first");
        }
    }
}

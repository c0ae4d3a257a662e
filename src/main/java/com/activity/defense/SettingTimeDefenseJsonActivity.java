/*
 * Shows and edits one device's arming schedule for a chosen weekday by exchanging JSON messages
 * through the NetManage singleton. Choosing a spinner entry clears the rows and sends a get
 * request for that index. The registered handler turns the reply's "L" array into StructXmlParam
 * rows: start time in title, end time in content and the "I" value in content2. While the switch
 * image is on, tapping a row opens a start-time dialog and then an end-time dialog. Save sends the
 * rows as a set request, and a zero ack triggers a fresh get for the same day. changeState shows
 * the loading animation while a request is out and restores the Save button when a reply arrives.
 */
package com.activity.defense;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.adapter.AdapterXmlParam;
import com.ndk.manage.NetManage;
import com.sdsmartekhome.R;
import com.tech.define.MsgDefined;
import com.tech.struct.StructXmlParam;
import com.tech.util.LogUtil;
import com.tech.util.ToastUtil;
import com.util.DeviceUtil;
import com.util.WheelUtil;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingTimeDefenseJsonActivity extends MaBaseActivity
{
    private TextView tv_title;
    private TextView textView;
    private String tv_title_text;
    private ImageView m_alarm_start;

    /**
     * Device type from the intent; DeviceUtil.checkIsNb on it picks between the spinner and a
     * plain text view, and between the default and relabelled list headers.
     */
    private long m_s64DevType = 0;
    private String m_strDevId;
    private Button m_btnSave;
    private Spinner m_spSelectTime;
    private TextView m_tvSelectTime;
    private Calendar m_calendar;
    private ListView lvSettingTimeAlarm;
    private ArrayList<StructXmlParam> m_listStructXmlParam;
    private AdapterXmlParam m_adapterParam;
    /**
     * Spinner index of the shown day, sent as "W" in both get and set requests, so a save always
     * targets the day last selected.
     */
    private int m_position;
    /**
     * Row index, header excluded, that the time dialogs read from and write to.
     */
    private int m_SettingPosition;
    private Dialog m_dialogWin;
    private WheelUtil m_wheelUtil;
    private final int CMD_DISARM = 0;
    private final int CMD_STAY = 1;
    private final int CMD_ARM = 2;

    //加载进度条
    private ImageView m_ivLoading;
    private AnimationDrawable m_loadAnim;

    /**
     * Local on/off state of the switch image; it gates both row editing and saving, and toggling
     * it sends nothing to the device.
     */
    private boolean m_alarm_startIsOn = false;

    private boolean m_bIsNew = true;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_time_defence);

        tv_title = (TextView)findViewById(R.id.tv_title);
        tv_title.setText(R.string.time_defensing);
        tv_title_text = tv_title.getText().toString();

        Intent intent = getIntent();

        textView = (TextView)findViewById(R.id.ib_left);
        textView.setText(intent.getStringExtra("IT_NEXT_BACK"));

        m_s64DevType = intent.getLongExtra("IT_DEV_TYPE", 0);

        setBackButton();
        NetManage.getSingleton().registerHandler(m_handler);
        m_calendar = Calendar.getInstance();
        m_spSelectTime = (Spinner)this.findViewById(R.id.select_sp_time);
        m_tvSelectTime = (TextView)findViewById(R.id.tv_day_weeks);
        if (DeviceUtil.checkIsNb(m_s64DevType)) {
            m_spSelectTime.setVisibility(View.GONE);
            m_tvSelectTime.setVisibility(View.VISIBLE);

        } else {
            m_spSelectTime.setVisibility(View.VISIBLE);
            m_tvSelectTime.setVisibility(View.GONE);
        }
        // DAY_OF_WEEK runs from 1 to 7, so subtracting 1 gives a 0–6 index; for example, a value
        // of 4 selects index 3.
        m_spSelectTime.setSelection(m_calendar.get(Calendar.DAY_OF_WEEK) - 1);
        m_spSelectTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Drops the previous day's rows before the request, so a failed or missing reply
                // leaves an empty list rather than another day's schedule.
                m_listStructXmlParam.clear();
                m_position = position;
                reqGetData(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });

        //获取加载进度条，动画在每次读取或设置时开启，在返回或失败时关闭
        m_ivLoading = (ImageView)findViewById(R.id.iv_more);
        // Clears the foreground image so the animation, set as the background below, is what
        // shows.
        m_ivLoading.setImageResource(android.R.color.transparent);
        m_ivLoading.setBackgroundResource(R.drawable.loading_anim);
        m_loadAnim = (AnimationDrawable)m_ivLoading.getBackground();

        m_strDevId = getIntent().getStringExtra("IT_DEV_ID");

        m_btnSave = (Button)findViewById(R.id.btn_right);
        m_btnSave.setVisibility(View.VISIBLE);
        m_btnSave.setText(R.string.all_save);
        m_btnSave.setOnClickListener(m_onClickListener);

        m_alarm_start = (ImageView)findViewById(R.id.img_start_alarm);
        m_alarm_start.setOnClickListener(m_onClickListener);

        View headView = LayoutInflater.from(this).inflate(R.layout.item_head_three_column_alarm, null);
        // For this device type the header labels take the text before the first ":" of each
        // resource string, or the whole string if it has none.
        if(DeviceUtil.checkIsNb(m_s64DevType)) {
            TextView tv1 = (TextView)headView.findViewById(R.id.tv1);
            TextView tv2 = (TextView)headView.findViewById(R.id.tv2);
            TextView tv3 = (TextView)headView.findViewById(R.id.tv3);
            tv1.setText(this.getString(R.string.all_week).split(":")[0]);
            tv2.setText(this.getString(R.string.setting_time_start));
            tv3.setText(this.getString(R.string.alarm_info_alarm_type).split(":")[0]);
        }

        lvSettingTimeAlarm = (ListView)findViewById(R.id.lv_setting_time_alarm);
        lvSettingTimeAlarm.addHeaderView(headView);
        m_listStructXmlParam = new ArrayList<StructXmlParam>();
        m_adapterParam = new AdapterXmlParam(this,m_listStructXmlParam);
        lvSettingTimeAlarm.setAdapter(m_adapterParam);
        lvSettingTimeAlarm.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
            {
                // The header view added below takes list position 0 and is no row, so the row
                // index is position minus 1.
                if(m_alarm_startIsOn && position > 0) {
                    m_SettingPosition = position -1;
                    showTimeDialog(1);
                }
            }
        });

    }

    View.OnClickListener m_onClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            int id = v.getId();
            switch (id)
            {
                case R.id.btn_right :
                    // With the switch off, Save does nothing and shows no message.
                    if(m_alarm_startIsOn) {
                        reqSetData(m_position);
                    }
                    break;
                case R.id.img_start_alarm :
                    if(m_alarm_startIsOn == false) {
                        m_alarm_start.setImageResource(R.drawable.switch_on);
                        m_alarm_startIsOn = true;
                    }else {
                        m_alarm_start.setImageResource(R.drawable.switch_off);
                        m_alarm_startIsOn = false;
                    }
                    break;
                default :
                    break;
            }
        }
    };

    private Handler m_handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Both message types are parsed the same way. The loading state ends first, so it
                // also ends when the payload fails to parse.
                case MsgDefined.CMD_ANDROID_HOST_JSON:
                case MsgDefined.CMD_DEVICE_BIN_NEW:
                    LogUtil.d("CMD_JSON=" +msg.obj);
                    changeState(2);
                    try {
                        // msg.obj must be a String. A missing "Cmd" or "Ack" makes getInt throw,
                        // and the catch below only logs, so the list stays unchanged.
                        JSONObject rootJson = new JSONObject((String)msg.obj);
                        int cmd = rootJson.getInt("Cmd");
                        int ack = rootJson.getInt("Ack");
                        switch (cmd) {

                            case MsgDefined.JSON_CMD_GET_ARMING_SCHEDULE:        //获取布防时间
                                // A non-zero ack leaves the list as it was; after a save this
                                // means the rows edited locally stay shown.
                                if(ack == 0) {
                                    m_listStructXmlParam.clear();
                                    JSONArray dataArray = rootJson.getJSONArray("L");
                                    for(int i = 0; i < dataArray.length(); i++)
                                    {
                                        JSONObject jsonObject = dataArray.getJSONObject(i);

                                        StructXmlParam structXmlParam = new StructXmlParam();
                                        // Each entry needs "S", "E" and "I". A missing key throws
                                        // mid-loop, and rows added before it stay in the list.
                                        structXmlParam.setTitle(jsonObject.getString("S"));
                                        structXmlParam.setContent(jsonObject.getString("E"));
                                        structXmlParam.setContent2(jsonObject.getString("I"));
                                        m_listStructXmlParam.add(structXmlParam);
                                        // The type is set after add but on the same object, so the
                                        // adapter still sees it on the next refresh.
                                        structXmlParam.setType(24);
                                        m_adapterParam.notifyDataSetChanged();

                                    }

                                }
                                break;

                            case MsgDefined.JSON_CMD_SET_ARMING_SCHEDULE:        //设置布防时间

                                if(ack == 0) {
                                    ToastUtil.showTips(R.string.all_ctrl_success);
                                    // Reloads the same day so the list shows what the device now
                                    // holds instead of the local edits.
                                    reqGetData(m_position);
                                }else {
                                    ToastUtil.showTips(R.string.all_ctrl_fail);
                                }
                                break;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                default:
                    break;
            }

            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    /**
     * Sends a get request with the device id from the intent, user 0 and "W" set to the given day
     * index. The JSON text is encoded with the platform default charset.
     */
    private void reqGetData(int i) {
        changeState(1);
        try{
            JSONObject object = new JSONObject();
            object.put("Cmd", MsgDefined.JSON_CMD_GET_ARMING_SCHEDULE);
            object.put("Id",m_strDevId);
            object.put("User", 0);
            object.put("Def","JSON_CMD_GET_ARMING_SCHEDULE");
            object.put("W",i);
            byte[] bytes = object.toString().getBytes();

            NetManage.getSingleton().reqDeviceJson(bytes);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the set request with the same header keys as the get request. Each entry uses the
     * "I", "S" and "E" keys that the get reply delivers, so a loaded row can be sent back
     * unchanged.
     */
    private void reqSetData(int i) {
        changeState(1);

        try{
            JSONObject object = new JSONObject();
            object.put("Cmd", MsgDefined.JSON_CMD_SET_ARMING_SCHEDULE);
            object.put("Id",m_strDevId);
            object.put("User", 0);
            object.put("Def","JSON_CMD_SET_ARMING_SCHEDULE");
            object.put("W",i);

            JSONArray dataArray = new JSONArray();
            // This always sends exactly four entries from the list. With fewer, get throws and the
            // catch below takes it: nothing is sent, the loading view stops and the failure is shown.
            for(int j = 0; j < 4; j++) {
                JSONObject jsonObject = new JSONObject();
                // The "I" value is read from content2; editing an end time sets it to "true".
                jsonObject.put("I",m_listStructXmlParam.get(j).getContent2());
                jsonObject.put("S",m_listStructXmlParam.get(j).getTitle());
                jsonObject.put("E",m_listStructXmlParam.get(j).getContent());

                dataArray.put(jsonObject);
            }
            object.put("L",dataArray);


            byte[] bytes = object.toString().getBytes();

            NetManage.getSingleton().reqDeviceJson(bytes);
        } catch (Exception ex) {
            ex.printStackTrace();
            changeState(2);
            ToastUtil.showTips(R.string.all_ctrl_fail);
        }
    }

    @Override
    protected void onResume()
    {
        // The handler is registered again on every resume, as well as in onCreate, so replies
        // still reach it when the screen returns to the front.
        NetManage.getSingleton().registerHandler(m_handler);
        super.onResume();
    }

    /**
     * type 1 edits the start time, stored in the title, and chains into type 2, which edits the
     * end time, stored in the content.
     */
    private void showTimeDialog(final int type) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_hour_minute, null);
        TextView tv_channel = (TextView) layout.findViewById(R.id.tv_channel);
        m_wheelUtil = new WheelUtil(layout);

        // This reads the row's start time (type 1) or end time (type 2), takes the part before the
        // first "|" and splits it on ":". For example, "08:30|x" gives hour 8 and minute 30. A
        // value without a colon is used for both hour and minute. A non-numeric part makes
        // parseInt throw NumberFormatException.
        StructXmlParam structXmlParam = m_listStructXmlParam.get(m_SettingPosition);
        String[] time = (type == 1 ? structXmlParam.getTitle() : structXmlParam.getContent()).split("\\|")[0].split("\\:");
        int hour = Integer.parseInt(time[0]);
        int minute = Integer.parseInt(time.length > 1 ? time[1] : time[0]);
        m_wheelUtil.setCurrentHour(hour);
        m_wheelUtil.setCurrentMinute(minute);
        m_wheelUtil.initHourMinute();

        Button ok = (Button) layout.findViewById(R.id.btn_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The end time is zero-padded to two digits each; for example, hour 7 and minute 5
                // give "07:05".
                if (type == 2) {
                    m_dialogWin.dismiss();
                    int hour=m_wheelUtil.gethours();
                    int minute=m_wheelUtil.getmins();
                    if(hour < 10) {
                        if(minute < 10) {
                            m_listStructXmlParam.get(m_SettingPosition).setContent("0"+hour+":0"+minute);
                        }else {
                            m_listStructXmlParam.get(m_SettingPosition).setContent("0"+hour+":"+minute);
                        }
                    }else {
                        if(minute < 10) {
                            m_listStructXmlParam.get(m_SettingPosition).setContent(hour+":0"+minute);
                        }else {
                            m_listStructXmlParam.get(m_SettingPosition).setContent(hour+":"+minute);
                        }
                    }
                    m_listStructXmlParam.get(m_SettingPosition).setContent2("true");
                    m_adapterParam.notifyDataSetChanged();

                } else {
                    // This dialog is dismissed before showTimeDialog(2) replaces m_dialogWin; in
                    // the other order the new dialog would be dismissed instead.
                    m_dialogWin.dismiss();
                    int hour=m_wheelUtil.gethours();
                    int minute=m_wheelUtil.getmins();
                    // The start time is stored unpadded; for example, hour 7 and minute 5 give
                    // "7:5", which the parser above still reads as 7 and 5. Cancelling the
                    // following end dialog keeps this new start in the row.
                    m_listStructXmlParam.get(m_SettingPosition).setTitle(""+hour+":"+minute);
                    m_adapterParam.notifyDataSetChanged();
                    showTimeDialog(2);
                }
            }
        });

        Button no = (Button) layout.findViewById(R.id.btn_no);
        no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                m_dialogWin.dismiss();

            }
        });

        // A new dialog is built on every call, and the field always points at the one most
        // recently shown, which is the one the buttons dismiss.
        m_dialogWin = new Dialog(this, R.style.myDialogTheme);
        m_dialogWin.setContentView(layout);
        m_dialogWin.show();
    }

    /**
     * 1 starts the wait state and 2 ends it; any other value changes nothing.
     */
    private void changeState(final int stype) {
        switch(stype) {
            case 1://等待
                m_ivLoading.setVisibility(View.VISIBLE);
                m_btnSave.setVisibility(View.INVISIBLE);
                m_loadAnim.start();
                break;
            case 2://完成
                m_loadAnim.stop();
                m_ivLoading.setVisibility(View.INVISIBLE);
                m_btnSave.setVisibility(View.VISIBLE);
                break;
        }
    }

}

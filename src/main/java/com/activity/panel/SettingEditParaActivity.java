/*
 * Lets the user view and edit one device setting passed in by the calling screen, then hands the
 * edited value back as an activity result. The caller sends IT_PARA as a header of comma-separated
 * type and limit fields, a '|', then the current value. onCreate splits it, showPara picks the
 * editor by type and installs any length or byte limits, and the Save button validates by the same
 * type. Save returns the header joined to the new value together with the row POSITION. A
 * TextWatcher keeps mIsReachMaxStrLen current, and saving is refused while it is set; for BIT
 * settings a row of area checkboxes replaces the text box, and a QR scan can fill the text box
 * through onActivityResult.
 */
package com.activity.panel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MaApplication;
import com.activity.defense.MaBaseActivity;
import com.activity.defense.MaCaptureActivity;
import com.sdsmartekhome.R;
import com.tech.util.ButtonUtil;
import com.tech.util.ToastUtil;
import com.tech.util.ViewUtil;
import com.util.DeviceUtil;
import com.util.StringUtil;

import java.io.UnsupportedEncodingException;

public class SettingEditParaActivity extends MaBaseActivity{
    private EditText m_etPara;
    private CheckBox m_cbArea1, m_cbArea2, m_cbArea3, m_cbArea4, m_cbArea5, m_cbArea6, m_cbArea7, m_cbArea8;
    private LinearLayout m_layoutArea, m_layoutTips;
    private TextView m_tvTips;
    private String tv_title_text;
    private TextView tv_title;
    private String m_strType;
    /**
     * Holds the two halves of IT_PARA: index 0 is the header such as "STR,16" and index 1 is the
     * current value; the header is sent back unchanged so the caller keeps the type and its
     * limits.
     */
    private String[] m_arrayPara;
    private TextView textView;
    /**
     * Row index given by the caller in POSITION and returned with the saved value so the caller
     * knows which entry changed.
     */
    private int m_s32Position;
    /**
     * Set by the TextWatcher when the typed text passes the byte limit; while it is true, Save
     * shows a toast and returns nothing.
     */
    private boolean mIsReachMaxStrLen;
    /**
     * Value range for S32 settings, taken from header fields 1 and 2; both stay 0 when the header
     * does not have exactly three fields.
     */
    private int m_maxNum;
    private int m_minNum;
    /**
     * Allowed digit count for NUM settings, taken from header fields 1 and 2; an unparsable field
     * becomes 0.
     */
    private int m_minNumLen;
    private int m_maxNumLen;
    /**
     * Byte limit the TextWatcher checks against; each setTextChangedListener call overwrites it,
     * and a value of 0 or less disables the check.
     */
    private int m_maxStrByteLen;

    /**
     * Position of each area in the 8-character BIT string: area 8 is the first character and area
     * 1 the last.
     */
    private final int AREA_8_INDEX = 0;
    private final int AREA_7_INDEX = 1;
    private final int AREA_6_INDEX = 2;
    private final int AREA_5_INDEX = 3;
    private final int AREA_4_INDEX = 4;
    private final int AREA_3_INDEX = 5;
    private final int AREA_2_INDEX = 6;
    private final int AREA_1_INDEX = 7;

    /**
     * Characters used in the BIT string for an unchecked and a checked area; reading compares only
     * against '1', so any other character, such as a padding space, counts as unchecked.
     */
    private final char CHAR_UNSELECTED_AREA = '0';
    private final char CHAR_SELECTED_AREA = '1';

    /**
     * Wires up the views and applies the caller's extras (title, back-button text, position,
     * EDITABLE and TYPE), then splits IT_PARA; showPara runs last because it reads m_arrayPara.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_edit);

        m_layoutTips = (LinearLayout)findViewById(R.id.layout_tips);
        m_layoutArea = (LinearLayout) findViewById(R.id.layout_area);
        m_tvTips = (TextView)findViewById(R.id.tv_tips);
        m_cbArea1 = (CheckBox) findViewById(R.id.cb_area1);
        m_cbArea2 = (CheckBox) findViewById(R.id.cb_area2);
        m_cbArea3 = (CheckBox) findViewById(R.id.cb_area3);
        m_cbArea4 = (CheckBox) findViewById(R.id.cb_area4);
        m_cbArea5 = (CheckBox) findViewById(R.id.cb_area5);
        m_cbArea6 = (CheckBox) findViewById(R.id.cb_area6);
        m_cbArea7 = (CheckBox) findViewById(R.id.cb_area7);
        m_cbArea8 = (CheckBox) findViewById(R.id.cb_area8);
        ViewUtil.setViewListener(this, R.id.ib_left, m_onClickListener);
        Button btn = ButtonUtil.setButtonListener(this, R.id.btn_scan_code, m_onClickListener);

        m_etPara = (EditText) findViewById(R.id.edt_content);
        Intent intent = getIntent();
        tv_title =  (TextView) findViewById(R.id.tv_title);
        tv_title.setText(intent.getStringExtra("IT_TITLE"));
        tv_title_text = tv_title.getText().toString();
        String strPara = intent.getStringExtra("IT_PARA");
        this.textView = (TextView) findViewById(R.id.ib_left);
        this.textView.setText(intent.getStringExtra("IT_NEXT_BACK"));
        setBackButton();
        m_s32Position = intent.getIntExtra("POSITION", 0);
        String isEditable = intent.getStringExtra("EDITABLE");
        // A TYPE extra other than -1 shows the QR scan button; when TYPE is absent the default of
        // -1 leaves the button as the layout sets it.
        if(intent.getIntExtra("TYPE", -1) != -1 ){
            btn.setVisibility(View.VISIBLE);
        }

        // With EDITABLE set to "DISABLE" the text box is read-only and no Save button is shown, so
        // the screen can only be left through the back button, which returns RESULT_CANCELED.
        if("DISABLE".equals(isEditable) ) {
            m_etPara.setEnabled(false);
        }
        else {
            Button sure = ButtonUtil.setButtonListener(this, R.id.btn_right, m_onClickListener);
            sure.setVisibility(View.VISIBLE);
            sure.setText(R.string.all_save);
        }

        // Starts false because showPara sets the initial value before any TextWatcher is attached,
        // so that value is not measured until the text changes.
        mIsReachMaxStrLen = false;
        m_arrayPara = new String[2];
        // split drops trailing empty strings, so "STR,16|" yields one element and the value
        // becomes an empty string, while "STR,16|abc" yields two; with "STR,16|a|b" only "a" is
        // kept.
        String[] temp = strPara.split("\\|");
        if(temp.length == 1) {
            m_arrayPara[0] = temp[0];
            m_arrayPara[1] = "";
        } else {
            m_arrayPara[0] = temp[0];
            m_arrayPara[1] = temp[1];
        }

        // Areas 5 to 8 are made visible only on GSM 4C and 4D devices; the save path repeats this
        // check to decide how many area characters to return.
        if(DeviceUtil.checkIsGsm4C(MaApplication.getCtrlDevType()) || DeviceUtil.checkIsGsm4D(MaApplication.getCtrlDevType())) {
            m_cbArea5.setVisibility(View.VISIBLE);
            m_cbArea6.setVisibility(View.VISIBLE);
            m_cbArea7.setVisibility(View.VISIBLE);
            m_cbArea8.setVisibility(View.VISIBLE);
        }
        showPara();
    }

    /**
     * Reads the type from the first header field and sets up the editor for it: the displayed
     * value, the keyboard type, and any limits parsed from the following fields. A type not listed
     * falls through to plain text with no limits.
     */
    private void showPara() {
        // Stays 0 when the limit field is not a number; setTextChangedListener then shows 0 in the
        // tip, and isStrLengthReachMax returns false for a limit of 0, so no limit is enforced.
        int lengthLimit = 0;
        String[] singlePara = m_arrayPara[0].split(",");
        m_strType = singlePara[0];

        if(m_strType.equals("MAC")){
            m_etPara.setText(m_arrayPara[1]);
            if(singlePara[1] != null) {
                try {
                    lengthLimit = Integer.parseInt(singlePara[1]);
                } catch (NumberFormatException e) {

                }
                setTextChangedListener(lengthLimit);
            }
        } else if(m_strType.equals("IPA")) {
            m_etPara.setText(m_arrayPara[1]);
            // IPA uses a phone keypad and a hard character cap from LengthFilter instead of the
            // byte-count watcher, so extra characters are blocked as they are typed rather than
            // flagged.
            m_etPara.setInputType(InputType.TYPE_CLASS_PHONE);
            if(singlePara[1] != null ) {
                try {
                    lengthLimit = Integer.parseInt(singlePara[1]);
                } catch (NumberFormatException e) {

                }
                if(lengthLimit > 0) {
                    m_etPara.setFilters(new InputFilter[]{new InputFilter.LengthFilter(lengthLimit)});
                }
            }
        } else if(m_strType.equals("PWD")) {
            m_etPara.setText(m_arrayPara[1]);
            m_etPara.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
            if(singlePara[1] != null ) {
                try {
                    lengthLimit = Integer.parseInt(singlePara[1]);
                } catch (NumberFormatException e) {

                }

                setTextChangedListener(lengthLimit);
            }
        } else if(m_strType.equals("NUM")) {
            m_etPara.setText(m_arrayPara[1]);
            m_etPara.setInputType(InputType.TYPE_CLASS_NUMBER);
            // NUM needs exactly three header fields, e.g. "NUM,4,8" for 4 to 8 digits; with any
            // other count no filter, tip or watcher is installed and both lengths stay 0.
            if(singlePara.length == 3) {
                try {
                    m_minNumLen = Integer.parseInt(singlePara[1]);
                } catch (NumberFormatException e) {
                    m_minNumLen = 0;
                }

                try {
                    m_maxNumLen = Integer.parseInt(singlePara[2]);
                } catch (NumberFormatException e) {
                    m_maxNumLen = 0;
                }

                if(m_maxNumLen > 0 ) {
                    // LengthFilter stops typing past the maximum; since each digit is one UTF-8
                    // byte, the watcher installed next counts the same as the digit count and
                    // mainly adds the tip row.
                    m_etPara.setFilters(new InputFilter[]{new InputFilter.LengthFilter(m_maxNumLen)});
                }

                setTextChangedListener(m_maxNumLen);
            }
        } else if(m_strType.equals("STR")) {
            m_etPara.setText(m_arrayPara[1]);
            if(singlePara[1] != null ) {
                try {
                    lengthLimit = Integer.parseInt(singlePara[1]);
                } catch (NumberFormatException e) {

                }

                setTextChangedListener(lengthLimit);
            }
        } else if(m_strType.equals("GBA")) {
            // GBA values arrive as a hex string of GBK bytes and are decoded for display; Save
            // encodes the edited text back to GBK hex. The byte limit is still measured in UTF-8
            // bytes by isStrLengthReachMax.
            String strTemp = StringUtil.HexStringToFormatCode(m_arrayPara[1], "GBK");
            m_etPara.setText(strTemp);
            if(singlePara[1] != null ) {
                try {
                    lengthLimit = Integer.parseInt(singlePara[1]);
                } catch (NumberFormatException e) {

                }

                setTextChangedListener(lengthLimit);
            }
        } else if(m_strType.equals("UTF")) {
            // Same as GBA, but the hex string holds UTF-8 bytes.
            String strTemp = StringUtil.HexStringToFormatCode(m_arrayPara[1], "UTF-8");
            m_etPara.setText(strTemp);
            if(singlePara[1] != null ) {
                try {
                    lengthLimit = Integer.parseInt(singlePara[1]);
                } catch (NumberFormatException e) {

                }

                setTextChangedListener(lengthLimit);
            }
        } else if(m_strType.equals("S32")) {
            m_etPara.setText(m_arrayPara[1]);
            m_etPara.setInputType(InputType.TYPE_CLASS_NUMBER);
            // S32 limits are a value range, not a length: a bad minimum becomes 0 and a bad
            // maximum becomes Integer.MAX_VALUE, so "S32,0,x" allows 0 and up. No watcher is
            // installed, so mIsReachMaxStrLen stays false.
            if(singlePara.length == 3) {
                try {
                    m_minNum = Integer.parseInt(singlePara[1]);
                } catch (NumberFormatException e) {
                    m_minNum = 0;
                }

                try {
                    m_maxNum = Integer.parseInt(singlePara[2]);
                } catch (NumberFormatException e) {
                    m_maxNum = Integer.MAX_VALUE;
                }
            }
        } else if (m_strType.equals("BIT")) {
            // BIT settings hide the text box and show the area checkboxes in its place.
            m_etPara.setVisibility(View.GONE);
            m_layoutArea.setVisibility(View.VISIBLE);
            // A value of fewer than 8 characters holds the lowest areas, so it is padded in front
            // with unselected spaces: "1010" checks areas 4 and 2.
            char[] chParaValue = String.format("%8s", m_arrayPara[1]).toCharArray();
            // Character i of the value is area 8-i, so "10000001" checks areas 8 and 1. Characters
            // past index 7 are ignored.
            for(int i = 0; i < chParaValue.length; i++) {
                switch(i) {
                    case AREA_8_INDEX://区域8
                        m_cbArea8.setChecked(chParaValue[0] == CHAR_SELECTED_AREA);
                        break;
                    case AREA_7_INDEX://区域7
                        m_cbArea7.setChecked(chParaValue[1] == CHAR_SELECTED_AREA);
                        break;
                    case AREA_6_INDEX://区域6
                        m_cbArea6.setChecked(chParaValue[2] == CHAR_SELECTED_AREA);
                        break;
                    case AREA_5_INDEX://区域5
                        m_cbArea5.setChecked(chParaValue[3] == CHAR_SELECTED_AREA);
                        break;
                    case AREA_4_INDEX://区域4
                        m_cbArea4.setChecked(chParaValue[4] == CHAR_SELECTED_AREA);
                        break;
                    case AREA_3_INDEX://区域3
                        m_cbArea3.setChecked(chParaValue[5] == CHAR_SELECTED_AREA);
                        break;
                    case AREA_2_INDEX://区域2
                        m_cbArea2.setChecked(chParaValue[6] == CHAR_SELECTED_AREA);
                        break;
                    case AREA_1_INDEX://区域1
                        m_cbArea1.setChecked(chParaValue[7] == CHAR_SELECTED_AREA);
                        break;
                    default:
                        break;
                }
            }
        } else {
            m_etPara.setText(m_arrayPara[1]);
        }
    }

    /**
     * Handles the back, Save and scan buttons: back and Save finish the activity, while scanning
     * opens the capture screen and its result arrives in onActivityResult.
     */
    public final View.OnClickListener m_onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            // 判断是哪一个button被点击了
            switch (v.getId()) {
                // 退出设置界面
                case R.id.ib_left:
                    SettingEditParaActivity.this.setResult(RESULT_CANCELED);
                    SettingEditParaActivity.this.finish();
                    break;

                case R.id.btn_right:
                    m_etPara.setFocusable(true);
                    m_etPara.setFocusableInTouchMode(true);
                    m_etPara.requestFocus();
                    m_etPara.requestFocusFromTouch();//使Edit获取焦点
                    InputMethodManager inputManager =
                            (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // Leading and trailing spaces are removed before validating and saving, so "
                    // abc " is saved as "abc".
                    String strTemp = m_etPara.getText().toString().trim();
                    // The flag reflects the last edit; while it is set nothing is returned and the
                    // user stays on this screen.
                    if(!mIsReachMaxStrLen) {
                        if(m_strType.equals("IPA")) {
                            if(!StringUtil.isIp(strTemp)){
                                ToastUtil.showTips(R.string.all_set_format_err);
                                return;
                            }
                            intent.putExtra("IT_PARA", m_arrayPara[0] + "|" + strTemp);
                        }
                        else if(m_strType.equals("MAC")) {
                            if(!StringUtil.isMac(strTemp)){
                                ToastUtil.showTips(R.string.all_set_format_err);
                                return;
                            }
                            intent.putExtra("IT_PARA", m_arrayPara[0] + "|" + strTemp);
                        }
                        else if(m_strType.equals("PWD")) {
                            intent.putExtra("IT_PARA", m_arrayPara[0] + "|" + strTemp);
                        }
                        else if(m_strType.equals("NUM")) {
                            // An empty entry is accepted; otherwise the digit count must pass
                            // isRegNumLen with the limits parsed from the header.
                            if(!(TextUtils.isEmpty(strTemp)) && !StringUtil.isRegNumLen(strTemp.length(), m_minNumLen, m_maxNumLen)){
                                ToastUtil.showTips(R.string.all_set_format_err);
                                return;
                            }
                            intent.putExtra("IT_PARA", m_arrayPara[0] + "|" + strTemp);
                        }
                        else if(m_strType.equals("STR")) {
                            intent.putExtra("IT_PARA", m_arrayPara[0] + "|" + strTemp);
                            // PARA_SAVE rebuilds the header with the saved text's character count,
                            // so "hello" under "STR,16" gives IT_PARA "STR,16|hello" and PARA_SAVE
                            // "STR,5|hello".
                            intent.putExtra("PARA_SAVE", "STR" + "," + strTemp.length() + "|"+ strTemp);
                        }
                        else if(m_strType.equals("GBA")){
                            // Encodes the text back to a hex string of GBK bytes, the form
                            // showPara decoded for display.
                            strTemp = StringUtil.toCodeFormatHexStr(strTemp, "GBK");
                            intent.putExtra("IT_PARA", m_arrayPara[0] + "|" + strTemp);
                        }
                        else if(m_strType.equals("UTF")){
                            strTemp = StringUtil.toCodeFormatHexStr(strTemp, "UTF-8");
                            intent.putExtra("IT_PARA", m_arrayPara[0] + "|" + strTemp);
                        }
                        else if(m_strType.equals("S32")) {
                            // Empty input is accepted; otherwise isRegNumVal checks the value
                            // against m_minNum and m_maxNum, and the toast appends the range, for
                            // example ": 0~100".
                            if(!strTemp.equals("") && !StringUtil.isRegNumVal(strTemp, m_minNum, m_maxNum)) {
                                ToastUtil.showTips(getResources().getString(R.string.all_set_format_err) +": "+m_minNum+"~"+m_maxNum);
                                return ;
                            }
                            intent.putExtra("IT_PARA", m_arrayPara[0] + "|" + strTemp);
                        }
                        else if(m_strType.equals("BIT")) {
                            // All eight positions are filled on every save; s32AreaNum only
                            // decides which of them are returned.
                            char[] chEnableArea = new char[8];
                            int s32AreaNum;
                            // The returned string has as many characters as there are visible
                            // areas: 8 on GSM 4C/4D, otherwise 4 (areas 4-1). The positions are
                            // filled in the same reversed order used when reading.
                            if(DeviceUtil.checkIsGsm4C(MaApplication.getCtrlDevType()) || DeviceUtil.checkIsGsm4D(MaApplication.getCtrlDevType())) {
                                s32AreaNum = 8;
                            } else {
                                s32AreaNum = 4;
                            }

                            for(int i = 0; i < chEnableArea.length; i++) {
                                switch (i) {
                                    case AREA_8_INDEX:
                                        chEnableArea[0] = m_cbArea8.isChecked()?CHAR_SELECTED_AREA:CHAR_UNSELECTED_AREA;
                                        break;
                                    case AREA_7_INDEX:
                                        chEnableArea[1] = m_cbArea7.isChecked()?CHAR_SELECTED_AREA:CHAR_UNSELECTED_AREA;
                                        break;
                                    case AREA_6_INDEX:
                                        chEnableArea[2] = m_cbArea6.isChecked()?CHAR_SELECTED_AREA:CHAR_UNSELECTED_AREA;
                                        break;
                                    case AREA_5_INDEX:
                                        chEnableArea[3] = m_cbArea5.isChecked()?CHAR_SELECTED_AREA:CHAR_UNSELECTED_AREA;
                                        break;
                                    case AREA_4_INDEX:
                                        chEnableArea[4] = m_cbArea4.isChecked()?CHAR_SELECTED_AREA:CHAR_UNSELECTED_AREA;
                                        break;
                                    case AREA_3_INDEX:
                                        chEnableArea[5] = m_cbArea3.isChecked()?CHAR_SELECTED_AREA:CHAR_UNSELECTED_AREA;
                                        break;
                                    case AREA_2_INDEX:
                                        chEnableArea[6] = m_cbArea2.isChecked()?CHAR_SELECTED_AREA:CHAR_UNSELECTED_AREA;
                                        break;
                                    case AREA_1_INDEX:
                                        chEnableArea[7] = m_cbArea1.isChecked()?CHAR_SELECTED_AREA:CHAR_UNSELECTED_AREA;
                                        break;
                                    default:
                                        break;
                                }
                            }

                            // Takes the last s32AreaNum characters: with 4 areas the offset is 4,
                            // so only areas 4 to 1 are sent, and with areas 3 and 1 checked the
                            // value is "0101".
                            intent.putExtra("IT_PARA", m_arrayPara[0] + "|" + String.valueOf(chEnableArea, 8 - s32AreaNum, s32AreaNum));
                        }
                        else {
                            intent.putExtra("IT_PARA", m_arrayPara[0] + "|" + strTemp);
                        }

                        // POSITION is echoed back so the caller can match the result to its row.
                        intent.putExtra("POSITION", m_s32Position);
                        SettingEditParaActivity.this.setResult(RESULT_OK, intent);
                        SettingEditParaActivity.this.finish();
                    } else {
                        ToastUtil.showTips(R.string.all_set_input_reach_max);
                    }

                    break;

                // 扫描二维码按钮被点击
                case R.id.btn_scan_code:
                    // The request code is the button id, but onActivityResult does not check it.
                    Intent in = new Intent(SettingEditParaActivity.this, MaCaptureActivity.class);
                    in.putExtra("ACTIVITY_CLASS", 2);
                    startActivityForResult(in, R.id.btn_scan_code);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 设置TextChangeListener监听器,针对编辑框输入限制长度值变化
     */
    private void setTextChangedListener(final int maxLenval) {
        // Shows the limit in the tip row, stores it in m_maxStrByteLen, and attaches a watcher
        // that re-measures the whole text after each edit. The watcher sets mIsReachMaxStrLen when
        // the text is over the limit and clears it otherwise, and shows a toast with the limit
        // each time an edit leaves it over.
        m_layoutTips.setVisibility(View.VISIBLE);
        String strFormat = getString(R.string.setting_edit_input_length_tips);
        m_tvTips.setText(String.format(strFormat, maxLenval));
        if (m_etPara == null) {
            return;
        }

        // The watcher reads this shared field, while its toast uses the captured maxLenval.
        m_maxStrByteLen = maxLenval;
        m_etPara.addTextChangedListener(new TextWatcher() {
            private String temp;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Captures the full new text; afterTextChanged measures this copy rather than the
                // Editable.
                temp = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!TextUtils.isEmpty(temp)) {
                    // With a limit of 6, "中文" is 6 UTF-8 bytes and passes, while "中文a" is 7 and
                    // sets the flag.
                    if(isStrLengthReachMax(temp, m_maxStrByteLen)) {
                        mIsReachMaxStrLen = true;
                        ToastUtil.showTips(getResources().getString(R.string.all_set_input_reach_max) + String.valueOf(maxLenval));
                    } else {
                        mIsReachMaxStrLen = false;
                    }
                } else {
                    mIsReachMaxStrLen = false;
                }
            }
        });
    }

    /**
     * Returns true only when the text's UTF-8 byte count is strictly greater than maxLen, so text
     * exactly at the limit is allowed; a null string, a limit of 0 or less, or an encoding error
     * all give false.
     */
    private boolean isStrLengthReachMax(String str, int maxLen) {
        if(str != null && maxLen > 0) {
            try {
                if (str.getBytes("utf-8").length > maxLen) {
                    return true;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK result replaces the text box content with its IT_WL_ID extra; if a watcher
        // is attached, this change is measured like a typed edit. Other result codes leave the
        // text as it is.
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                m_etPara.setText(data.getStringExtra("IT_WL_ID"));
                break;
            default:
                break;
        }
    }
}

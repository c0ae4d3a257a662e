/*
 * Tests the parameter editor, which takes IT_PARA in "TYPE,limit|value" form, shows it in a text
 * box or in area checkboxes, and returns it in the same form on Save with RESULT_OK. open builds
 * the activity into m_activity. save types the text, taps Save, and returns the result intent, or
 * null when the screen stays open, so a refused value shows as null. The hex types GBA and UTF are
 * shown decoded and saved re-encoded, and the ctrl device type set through MaApplication decides
 * how many area boxes show.
 */
package com.activity.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.AppTestBase;
import com.MaApplication;
import com.activity.defense.MaCaptureActivity;
import com.sdsmartekhome.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class SettingEditParaActivityTest extends AppTestBase {
    /**
     * Replaced by every open, so the helpers always act on the latest screen.
     */
    private SettingEditParaActivity m_activity;

    /** STR (with PARA_SAVE and POSITION), PWD and the hex types GBA/UTF, shown and returned. */
    @Test
    public void textTypesShowAndReturnTheirValues() {
        open(new Intent().putExtra("IT_PARA", "STR,10|abc").putExtra("IT_TITLE", "Name").putExtra("POSITION", 3));
        assertEquals("Name", text(R.id.tv_title));
        assertEquals("abc", box().getText().toString());
        assertEquals("Enter at most 10 characters", text(R.id.tv_tips));
        // Surrounding spaces are trimmed: " hello " comes back as "hello". IT_PARA keeps the limit
        // 10, while PARA_SAVE carries the actual length 5.
        Intent result = save(" hello ");
        assertEquals("STR,10|hello", result.getStringExtra("IT_PARA"));
        assertEquals("STR,5|hello", result.getStringExtra("PARA_SAVE"));
        assertEquals(3, result.getIntExtra("POSITION", 0));

        open("PWD,8|old");
        // PWD gives the box a password input type, so the text is masked.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, box().getInputType());
        assertEquals("PWD,8|secret", para(save("secret")));
        open("GBA,16|D6D0");
        // The GBA hex "D6D0" shows as one character, and two characters save as eight hex digits;
        // for UTF, "ab" saves as "6162", the hex of bytes 0x61 and 0x62.
        assertEquals("\u4e2d", box().getText().toString());
        assertEquals("GBA,16|D6D0CEC4", para(save("\u4e2d\u6587")));
        open("UTF,16|E4B8AD");
        assertEquals("\u4e2d", box().getText().toString());
        assertEquals("UTF,16|6162", para(save("ab")));
    }

    /** NUM length, S32 range (shown in the toast), IPv4 and MAC checks: a bad value keeps the screen, a good one returns. */
    @Test
    public void checkedTypesRefuseBadValues() {
        // Each case holds the para prefix, a text to refuse, a text to accept and the expected
        // toast; for example "S32,1,100|" refuses 101 with "Wrong format: 1~100" and accepts 100.
        String[][] cases = {{"NUM,4,6|", "123", "1234", "Wrong format"}, {"S32,1,100|", "101", "100", "Wrong format: 1~100"},
                {"IPA,15|", "192.168.1", "192.168.1.10", "Wrong format"}, {"MAC,17|", "00:11:22:33:44", "00:11:22:AA:BB:CC", "Wrong format"}};
        for (String[] c : cases) {
            open(c[0]);
            assertNull(save(c[1]));
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
            // An accepted value is put after the "|", as in "S32,1,100|100".
            assertEquals(c[0] + c[2], para(save(c[2])));
        }
    }

    /** Text over the byte limit (UTF-8) is flagged as typed and Save is refused. */
    @Test
    public void overLengthRefusesSave() {
        open("STR,4|");
        // Two CJK characters take 3 UTF-8 bytes each, so 6 bytes exceed the limit of 4, and the
        // toast shows while typing with the limit appended.
        box().setText("\u4e2d\u6587");
        String strTooLong = m_activity.getString(R.string.all_set_input_reach_max);
        assertEquals(strTooLong + "4", ShadowToast.getTextOfLatestToast());
        // null makes save tap Save on the text already in the box.
        assertNull(save(null));
        assertEquals(strTooLong, ShadowToast.getTextOfLatestToast());
    }

    /** BIT areas: 4 (areas 4-1) shown and returned on other devices, 8 (all shown) on a GSM 4C, area 8 first. */
    @Test
    public void bitAreasFollowTheCtrlDeviceType() {
        MaApplication.setCtrlDevType(0);
        // The leftmost bit is area 4, so "1010" checks areas 4 and 2 and leaves area 1 off;
        // checking area 1 then saves "1011".
        open("BIT|1010");
        assertEquals(View.GONE, box().getVisibility());
        assertEquals(View.GONE, m_activity.findViewById(R.id.cb_area5).getVisibility());
        assertTrue(((CheckBox) m_activity.findViewById(R.id.cb_area4)).isChecked());
        assertFalse(((CheckBox) m_activity.findViewById(R.id.cb_area1)).isChecked());
        ((CheckBox) m_activity.findViewById(R.id.cb_area1)).setChecked(true);
        assertEquals("BIT|1011", para(save(null)));

        MaApplication.setCtrlDevType(0x4CL << 24);
        // With eight areas the leftmost bit is area 8: "10000001" checks areas 8 and 1, and adding
        // area 2 saves "10000011".
        open("BIT|10000001");
        assertEquals(View.VISIBLE, m_activity.findViewById(R.id.cb_area8).getVisibility());
        assertTrue(((CheckBox) m_activity.findViewById(R.id.cb_area8)).isChecked());
        assertFalse(((CheckBox) m_activity.findViewById(R.id.cb_area2)).isChecked());
        ((CheckBox) m_activity.findViewById(R.id.cb_area2)).setChecked(true);
        assertEquals("BIT|10000011", para(save(null)));
        // Put back because this static value outlives the test and AppTestBase does not reset it.
        MaApplication.setCtrlDevType(0);
    }

    /** DISABLE hides Save; the scanner's code comes back into the box; back returns RESULT_CANCELED. */
    @Test
    public void disableScanAndBack() {
        // EDITABLE "DISABLE" hides Save and disables the box, yet the scan button still opens the
        // capture screen.
        open(new Intent().putExtra("IT_PARA", "STR,16|x").putExtra("EDITABLE", "DISABLE").putExtra("TYPE", 1));
        assertEquals(View.GONE, m_activity.findViewById(R.id.btn_right).getVisibility());
        assertFalse(box().isEnabled());

        m_activity.findViewById(R.id.btn_scan_code).performClick();
        // The capture screen is not run on its own here, so the test builds it from the recorded
        // intent and passes its result back with receiveResult.
        ShadowActivity.IntentForResult request = shadowOf(m_activity).getNextStartedActivityForResult();
        assertEquals(MaCaptureActivity.class.getName(), request.intent.getComponent().getClassName());
        Activity capture = Robolectric.buildActivity(MaCaptureActivity.class, request.intent).setup().get();
        // The capture form is found by position: the first child of the content root holds the
        // text box at 0 and the confirm button at 1.
        ViewGroup form = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("WL0042");
        form.getChildAt(1).performClick();
        ShadowActivity shadowCapture = shadowOf(capture);
        shadowOf(m_activity).receiveResult(request.intent, shadowCapture.getResultCode(), shadowCapture.getResultIntent());
        assertEquals("WL0042", box().getText().toString());

        // The back button finishes without a value, so the result stays RESULT_CANCELED.
        m_activity.findViewById(R.id.ib_left).performClick();
        assertTrue(m_activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(m_activity).getResultCode());
    }

    private void open(String strPara) {
        open(new Intent().putExtra("IT_PARA", strPara));
    }

    private void open(Intent intent) {
        intent.setClass(MaApplication.getContext(), SettingEditParaActivity.class);
        m_activity = Robolectric.buildActivity(SettingEditParaActivity.class, intent).setup().get();
    }

    /** Types the text (unless null) and taps Save: the result, or null when the screen stays open. */
    private Intent save(String strText) {
        if (strText != null) {
            box().setText(strText);
        }
        m_activity.findViewById(R.id.btn_right).performClick();
        // A screen that is not finishing means Save was refused.
        if (!m_activity.isFinishing()) {
            return null;
        }
        // Every accepted save must end with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(m_activity).getResultCode());
        return shadowOf(m_activity).getResultIntent();
    }

    private static String para(Intent result) {
        return result.getStringExtra("IT_PARA");
    }

    private EditText box() {
        return m_activity.findViewById(R.id.edt_content);
    }

    private String text(int s32Id) {
        return ((TextView) m_activity.findViewById(s32Id)).getText().toString();
    }
}

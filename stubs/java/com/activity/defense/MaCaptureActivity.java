/*
 * Nothing is scanned: OK returns the typed, trimmed text as IT_WL_ID with RESULT_OK.
 */
package com.activity.defense;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Stand-in for the QR-code scanner screen: the camera is a device and is not rebuilt. The code is
 * typed into a text box instead, and OK returns it as "IT_WL_ID" with RESULT_OK, as the scanner
 * would.
 */
public class MaCaptureActivity extends Activity {
    private EditText m_etCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        m_etCode = new EditText(this);
        m_etCode.setHint("Code");
        Button btnOk = new Button(this);
        btnOk.setText("OK");
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("IT_WL_ID", m_etCode.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        layout.addView(m_etCode);
        layout.addView(btnOk);
        setContentView(layout);
    }
}

/*
 * Runs the whole app as one JUnit method and dumps each screen it reaches: its texts to stdout and
 * a 480x800 PNG under target. The flow goes from the splash through the login form, waits for the
 * main activity's start intent, builds that activity from it, and waits for its device count to
 * leave "0" before capturing. The native graphics mode makes draw produce real pixels in the
 * bitmap.
 */
package com;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.activity.defense.MaMainActivity;
import com.activity.defense.MaSplashActivity;
import com.sdsmartekhome.R;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command (not a test: surefire's default names leave it out). Robolectric
 * hosts the real application; the stand-in server runs on a free loopback port. It shows the
 * login screen, prints its texts and saves a PNG, then logs in with the sample account and does
 * the same for the main screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("Stand-in server on 127.0.0.1:" + m_server.getPort());
        // setup takes the splash through create, start and resume, so its form is inflated before
        // the dump.
        Activity splash = Robolectric.buildActivity(MaSplashActivity.class).setup().get();
        show(splash, "target/start-login.png");

        ((EditText) splash.findViewById(R.id.et_account)).setText("demo");
        ((EditText) splash.findViewById(R.id.et_password)).setText("demo123");
        ((Button) splash.findViewById(R.id.btn_login)).performClick();
        // The login answer arrives on a network thread, and the start intent is recorded only
        // after the main looper runs the callback, so peek is polled instead of checked once.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // getNextStartedActivity takes the intent that peek only looked at and gives it to the new
        // activity, so whatever the login flow put in it reaches the main screen.
        Activity main = Robolectric.buildActivity(MaMainActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The device count starts as "0"; any other text shows the device list has arrived.
        waitFor(() -> !"0".equals(((TextView) main.findViewById(R.id.textView_number)).getText().toString()));
        // Extra looper passes let later updates land before the snapshot.
        settle();
        show(main, "target/start-main.png");
    }

    private static void show(Activity activity, String strPng) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(root);
        // Exact specs are used because the decor view has no real window size here; without
        // measure and layout every view is zero-sized and nothing is drawn.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The background is filled white first, so areas that views leave transparent come out
        // white in the PNG.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        // The result of mkdirs is ignored, since a target folder that already exists is fine.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream(strPng)) {
            // try-with-resources closes the stream even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + strPng);
    }

    private static void printTexts(View view) {
        // Hidden views and everything under them are skipped, so the printout holds only what the
        // screen shows.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText and Button are TextViews, so they print here and are not walked; other
        // ViewGroups are walked depth first in child order.
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String strText = textView.getText().toString();
            // An empty field prints its hint in brackets, so the login form's empty boxes still
            // show what they are for.
            if (strText.isEmpty() && textView.getHint() != null) {
                strText = "[" + textView.getHint() + "]";
            }
            if (!strText.isEmpty()) {
                System.out.println("  " + strText);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}

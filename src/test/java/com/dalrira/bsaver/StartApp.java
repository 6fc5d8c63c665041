/*
 * Lets the app be started from a plain main method: JUnitCore runs the single test under the
 * Robolectric runner, failures are printed as stack traces and the exit status is 0 only on
 * success. The test sets the battery state first, then builds SplashScreen and, after its timer,
 * MainActivity from the intent the splash screen started. show is called for each screen in turn
 * and writes into one shared output folder.
 */
package com.dalrira.bsaver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app in Robolectric, its host here, outside the test run: gives it a device's battery
 * state, starts SplashScreen with the launcher intent, lets the splash timer run out, follows the
 * started activity into MainActivity, prints each screen's visible texts and writes a PNG of each
 * screen to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Exit code 1 on any failure lets a calling script tell a broken start from a good one.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Sent before any activity is built, so the battery state is already in place when the app
        // starts.
        BatteryBroadcast.send(80, BatteryManager.BATTERY_STATUS_DISCHARGING, 312);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        show("splash", splash);

        // The splash timer runs on its own thread, in real time.
        Intent next = null;
        // Waits up to 100 times 100 ms, about 10 s, idling the main looper each time so that work
        // posted by the timer thread runs and the start gets recorded.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            next = shadowOf(splash).getNextStartedActivity();
        }
        System.out.println("started: " + next);
        // Building MainActivity from the recorded intent hands it whatever the splash screen put
        // into that intent.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        show("main", main);
    }

    private static void show(String name, Activity activity) throws IOException {
        // Runs pending main-thread work first so the views are laid out and up to date before they
        // are read and drawn.
        ShadowLooper.idleMainLooper();
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the PNG matches the screen as
        // Robolectric measured it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // One file per screen name, replaced on each run; try-with-resources closes the stream
        // even if compress fails.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Depth-first walk of the view tree that prints only visible TextViews (including subclasses
     * such as Button) with non-empty text, indented under the activity name.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

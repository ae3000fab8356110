/*
 * Runs the Launch test through JUnitCore so that Robolectric sets up the app, then exits with 0 on
 * success or 1 on failure. The test starts the backend and statistics binding through TestHost,
 * opens the launcher intent and repeatedly idles the main looper, starts any services the app
 * asked for and opens each activity it started. It stops after a quiet spell or the time limit,
 * then prints the last screen's view tree and draws it into a PNG.
 */
package com.zalvidor.mangoage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.time.Duration;

import standin.BackendServer;

/**
 * Starts the app as its host does, under Robolectric: the stand-in backend runs (in this process unless
 * -Dmango.api.base names one), the manifest's launcher activity is started, each activity it opens is
 * followed, and the screen that is resumed at the end is printed (its visible texts and views) and saved
 * as a PNG (-Dmango.screenshot, default target/screen.png).
 */
public class AppHost {

    /**
     * Each failure's stack trace is printed before the exit code is set.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * NATIVE graphics lets root.draw produce real pixels in the saved PNG.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launch {

        @Test
        public void launch() throws Exception {
            BackendServer backend = null;
            // When a base URL is already given, no local backend runs: backend stays null and is
            // not stopped at the end.
            if (System.getProperty("mango.api.base") == null) {
                backend = TestHost.start();
            } else {
                TestHost.bindServices();
            }
            if (Boolean.getBoolean("mango.log")) {
                // Sends the app's android.util.Log output to standard output.
                ShadowLog.stream = System.out;
            }
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity screen = TestHost.open(intent);
            long quietSince = System.currentTimeMillis();
            // Total time limit from mango.seconds, 8 by default, which gives 8000 ms.
            long end = System.currentTimeMillis() + Long.getLong("mango.seconds", 8) * 1000;
            while (System.currentTimeMillis() < end) {
                // Each round advances the main looper by 100 ms, starts requested services and
                // sleeps 50 ms of real time for the network threads.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                TestHost.runStartedServices();
                Thread.sleep(50);
                // Starts made from the screen are checked first, then starts made from the
                // application context.
                Intent next = shadowOf(screen).getNextStartedActivity();
                if (next == null) {
                    next = shadowOf(app).getNextStartedActivity();
                }
                // Intents without a component are consumed but opened nowhere, so they count
                // toward the quiet time.
                if (next != null && next.getComponent() != null) {
                    System.out.println("opens " + next.getComponent().getClassName());
                    screen = TestHost.open(next);
                    quietSince = System.currentTimeMillis();
                } else if (System.currentTimeMillis() - quietSince > Long.getLong("mango.quiet", 5000)) {
                    break;
                }
            }
            System.out.println("resumed screen: " + screen.getClass().getName());
            View root = screen.getWindow().getDecorView();
            print(root, "  ");
            String out = System.getProperty("mango.screenshot", "target/screen.png");
            // Each side is at least 1 pixel, because Bitmap.createBitmap rejects a zero width or
            // height, as an unlaid-out view would give.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            FileOutputStream stream = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();
            System.out.println("screenshot: " + out);
            if (backend != null) {
                backend.stop();
            }
        }

        /**
         * Prints one line per visible view, recursing two spaces deeper per level. Invisible or
         * gone views are skipped with their whole subtree.
         */
        private static void print(View view, String indent) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
            // Views without an id have View.NO_ID, -1, so they get no "#name".
            if (view.getId() > 0) {
                try {
                    line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
                } catch (RuntimeException ignored) {
                    // an id with no resource name
                }
            }
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                // The hint is printed only when the text is empty.
                if (text.getText().length() > 0) {
                    line.append(" \"").append(text.getText()).append('"');
                } else if (text.getHint() != null) {
                    line.append(" hint \"").append(text.getHint()).append('"');
                }
            }
            System.out.println(line);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    print(group.getChildAt(i), indent + "  ");
                }
            }
        }
    }
}

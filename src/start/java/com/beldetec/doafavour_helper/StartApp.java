package com.beldetec.doafavour_helper;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): the backend replacement on this machine, the app pointed at it, and the manifest's
 * LAUNCHER activity under Robolectric; the main looper runs through the version check and the splash, and each
 * screen that the app reaches is printed (activity and visible texts) and saved as target/screen-N-Name.png.
 * Not part of the test run: `mvn test -Dtest=StartApp`.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Activity screen = open((Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch);
        for (int n = 1; screen != null; n++) {
            String name = "screen-" + n + "-" + screen.getClass().getSimpleName();
            System.out.println("=== " + name + "\n" + texts(screen));
            // The screenshot shows more than blanks only because of the NATIVE graphics mode on
            // this class.
            screenshot(screen, "target/" + name + ".png");
            Activity next = null;
            // Up to 20 rounds of 500 ms of looper time, which is 10 s simulated, for each screen.
            // The short real sleep gives backend threads time to answer.
            for (int i = 0; i < 20 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                Thread.sleep(20);
                next = next(screen);
            }
            // The loop ends at the first screen that starts nothing within that wait.
            screen = next;
        }
    }
}

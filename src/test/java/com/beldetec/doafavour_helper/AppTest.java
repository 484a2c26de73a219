package com.beldetec.doafavour_helper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the screen tests: the backend replacement on this machine with its seed state, the app pointed at it,
 * no user logged in, no work-mode event left from an earlier test; helpers to let the main looper run until the app's answers are in and to follow the
 * screens that the app starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public abstract class AppTest {
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";
    protected static Backend backend;

    @Before
    public void startBackend() {
        // Started once and shared by every test in the JVM; later tests only reset it.
        if (backend == null) {
            backend = Backend.start(0, "stubs/backend/seed.json");
            // Set once to the backend's address, which the app uses as its base URL.
            System.setProperty("api.base.url", backend.baseUrl());
        }
        // Each test starts from the seed state, whatever an earlier test changed.
        backend.reset();
        UserData.cleanUser(RuntimeEnvironment.getApplication());
        // Otherwise a sticky event would reach the next test's subscribers.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Logs the seed helper in on the backend and keeps the token as LoginActivity does. */
    protected String login() {
        String token = backend.newToken();
        UserData.getInstance().setToken(RuntimeEnvironment.getApplication(), token, true);
        return token;
    }

    /** Runs the main looper until the condition holds (answers come from the backend on other threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // A 10-second wall-clock limit, not looper time.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // idle only runs what is already queued. Answers posted from other threads arrive
            // between rounds, hence the loop and the sleep.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(10);
        }
    }

    /** A network failure: the step runs with the backend gone, which then comes back as it was. */
    protected static void offline(Step step) throws Exception {
        // A URL ending ":8080/api/" gives 8080, so the URL must have a slash after the port.
        int port = Integer.parseInt(backend.baseUrl().replaceAll(".*:(\\d+)/.*", "$1"));
        backend.stop();
        try {
            step.run();
        } finally {
            // In finally, so the backend returns on the same port even when the step fails, and
            // later tests keep their base URL.
            backend.listen(port);
        }
    }

    protected interface Step {
        void run() throws Exception;
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs create, start, resume and visible, so the views are laid out.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The next screen that the activity started, opened as Android would (null if none). */
    protected static Activity next(Activity from) throws Exception {
        // Each call removes the intent it returns; a second call gives the activity started after
        // it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // An intent with no component opens no screen and counts as none.
        if (intent == null || intent.getComponent() == null) return null;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return open(type, intent);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the visible TextViews (buttons and fields included), one per line. */
    public static String texts(View view) {
        // Hidden views and all their children add nothing.
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty field falls back to its hint, so it still appears in the text.
            if (text.length() == 0) text = ((TextView) view).getHint();
            if (text != null && text.length() > 0) out.append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.append(texts(group.getChildAt(i)));
        }
        return out.toString();
    }

    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Saves a PNG of the screen (needs @GraphicsMode(NATIVE) on the class to show more than blanks). */
    public static void screenshot(Activity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view must have a size; createBitmap throws for a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

/*
 * Robolectric tests that drive the splash, guide, login, register, forget-password and text
 * screens through their views and the main looper. Each test then checks which screen is started
 * next, which toast or dialog appears, and what is stored under the "login" preferences. Most
 * steps go through the helpers at the bottom. launch and offer start the splash and wait on the
 * latest dialog, after2s moves the looper clock past the splash delay and reads the next started
 * intent, and click, back and tapPage send an input and then idle the looper so posted work runs.
 * State carries from step to step inside a test, so call order matters: a first launch must reach
 * the guide, a second one login, and only a launch after login() reaches the hall.
 */
package com.beldetec.doafavour_helper;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.beldetec.doafavour_helper.http.ApiService;
import com.beldetec.doafavour_helper.http.CallbackCommon;
import com.beldetec.doafavour_helper.http.OnHttpResultListener;
import com.beldetec.doafavour_helper.http.RetrofitClient;
import com.beldetec.doafavour_helper.http.bean.HttpResult;
import com.beldetec.doafavour_helper.http.bean.LoginBean;
import com.beldetec.doafavour_helper.http.request_bean.HttpRequest;
import com.beldetec.doafavour_helper.http.request_bean.LoginRequestBean;
import com.beldetec.doafavour_helper.ui.advertisement.GuideActivity;
import com.beldetec.doafavour_helper.ui.advertisement.LauncherActivity;
import com.beldetec.doafavour_helper.ui.login.ForgetActivity;
import com.beldetec.doafavour_helper.ui.login.LoginActivity;
import com.beldetec.doafavour_helper.ui.login.RegActivity;
import com.beldetec.doafavour_helper.ui.login.RegTextActivity;
import com.beldetec.doafavour_helper.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, guide, login, session expiry and network failure, register/forget/text pages, then their rules. */
public class StartLoginTest extends AppTest {

    // ---- start ----

    @Test
    public void firstRunShowsGuideLaterRunsGoToHallWithTokenElseLogin() throws Exception {
        // Three launches in one test: the first-run mark left by launch one sends launch two to
        // login, and only the token from login() sends launch three to MainActivity.
        assertEquals(GuideActivity.class.getName(), after2s(launch()));
        assertEquals(LoginActivity.class.getName(), after2s(launch()));
        login();
        assertEquals(MainActivity.class.getName(), after2s(launch()));
    }

    @Test
    public void updateNowDownloadsThenGoesOnIfOptionalClosesIfForced() throws Exception {
        // Counts are read from the shadow of the application's DownloadManager, so downloads
        // queued by both launchers add up, giving 1 and then 2 below.
        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        // versionType 0 is the offer this test lets continue to the guide and 1 the one that
        // finishes the splash, as the two halves assert.
        LauncherActivity l = offer(0, "修复已知问题");
        // The expected value holds title, message and both button labels in that order, each
        // followed by a newline.
        assertEquals("发现新版本\n修复已知问题\n取消\n立即更新\n", texts(dialog().getWindow().getDecorView()));
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(1, shadowOf(dm).getRequestCount());
        // Only the end of the URI is pinned, so this holds whatever host the download link is
        // built on.
        assertTrue(shadowOf(shadowOf(dm).getRequest(0)).getUri().toString().endsWith("/files/doafavour_helper.apk"));
        // After an optional update the splash still waits its 2 s and then opens the guide, since
        // this is the first launch in the test.
        assertEquals(GuideActivity.class.getName(), after2s(l));

        l = offer(1, "修复已知问题");
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(2, shadowOf(dm).getRequestCount());
        // A forced offer finishes the splash right after the download is queued, so after2s then
        // finds no next screen.
        assertTrue(l.isFinishing());
        assertNull(after2s(l));
    }

    @Test
    public void cancelGoesOnIfOptionalClosesIfForced() throws Exception {
        LauncherActivity l = offer(0, "修复已知问题");
        click(dialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(GuideActivity.class.getName(), after2s(l));

        l = offer(1, "修复已知问题");
        click(dialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(l.isFinishing());
        assertNull(after2s(l));
        // Neither cancel may queue a download.
        DownloadManager dm = (DownloadManager) l.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(0, shadowOf(dm).getRequestCount());
    }

    @Test
    public void backKeyDoesNotCloseSplash() throws Exception {
        LauncherActivity l = launch();
        // The key goes to the activity itself; the splash must ignore it and still open the guide
        // 2 s later.
        back(l);
        assertFalse(l.isFinishing());
        assertEquals(GuideActivity.class.getName(), after2s(l));
    }

    // ---- guide ----

    @Test
    public void guideHasFourPagesAndOnlyTheLastLeaves() throws Exception {
        GuideActivity g = open(GuideActivity.class);
        ViewPager pager = g.findViewById(R.id.id_viewpager);
        // Four pages: taps on pages 0 to 2 must start nothing, and only a tap on page 3 finishes
        // the guide.
        assertEquals(4, pager.getAdapter().getCount());
        for (int page = 0; page < 3; page++) {
            tapPage(pager, page);
            assertNull(shadowOf(g).getNextStartedActivity());
        }
        tapPage(pager, 3);
        assertTrue(g.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());

        // With a stored token the same last-page tap must lead to the hall instead of login.
        login();
        g = open(GuideActivity.class);
        tapPage((ViewPager) g.findViewById(R.id.id_viewpager), 3);
        assertEquals(MainActivity.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- login ----

    @Test
    public void loginChecksFieldsAndSendsNothing() {
        LoginActivity a = open(LoginActivity.class);
        assertEquals("请输入手机号", tapLogin(a, "", PASSWORD));
        // 1380000 has only 7 digits.
        assertEquals("手机号格式不正确", tapLogin(a, "1380000", PASSWORD));
        assertEquals("请输入密码", tapLogin(a, PHONE, ""));
        // No dialog and no started screen prove that each rejection happens before any request
        // goes out.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void rightLoginKeepsTokenAndOpensHall() throws Exception {
        LoginActivity a = open(LoginActivity.class);
        tapLogin(a, PHONE, PASSWORD);
        waitFor(a::isFinishing);
        // The token is read straight from the "login" preferences and must match
        // UserData.getToken, while no "password" key may be stored there.
        String token = a.getSharedPreferences("login", Context.MODE_PRIVATE).getString("token", "");
        assertFalse(token.isEmpty());
        assertEquals(token, UserData.getToken(a));
        assertFalse(a.getSharedPreferences("login", Context.MODE_PRIVATE).contains("password"));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginSendsPhoneAndPasswordInABodyOverHttps() {
        LoginRequestBean bean = new LoginRequestBean(PHONE, PASSWORD);
        // The Retrofit call is only built, not executed; request() gives the HTTP request it would
        // send, so no network is needed.
        Request sent = RetrofitClient.getInstance().getApiService().login(new HttpRequest<>(bean).getRequestParameters()).request();
        assertEquals("POST", sent.method());
        // A null query shows that neither phone nor password travels in the URL.
        assertNull(sent.url().query());
        assertTrue(HttpUrl.parse(ApiService.BASE_URL).isHttps());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() throws Exception {
        LoginActivity a = open(LoginActivity.class);
        tapLogin(a, PHONE, "654321");
        waitFor(() -> "密码错误".equals(toast()));
        assertFalse(a.isFinishing());
        // A failed login must leave the token empty and start no screen.
        assertEquals("", UserData.getToken(a));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    // ---- session expiry, network failure ----

    @Test
    public void expiredTokenClosesAllScreensClearsUserOpensLogin() throws Exception {
        // With the token set to "expired", opening the hall must finish both the hall and the
        // RegTextActivity opened beneath it.
        UserData.getInstance().setToken(RuntimeEnvironment.getApplication(), "expired", true);
        Activity below = open(RegTextActivity.class);
        MainActivity hall = open(MainActivity.class);
        waitFor(hall::isFinishing);
        assertTrue(below.isFinishing());
        assertEquals("", UserData.getToken(hall));
        // The token must be stored as an empty string rather than removed; the null default would
        // reveal a removed key.
        assertEquals("", hall.getSharedPreferences("login", Context.MODE_PRIVATE).getString("token", null));
        // The login screen is expected to start from the application context, so the intent is
        // read from the application's shadow; outside an activity, Android needs
        // FLAG_ACTIVITY_NEW_TASK for that.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** The backend is gone while the helper logs in. */
    @Test
    public void failedConnectionToastsCheckNetwork() throws Exception {
        LoginActivity a = open(LoginActivity.class);
        offline(() -> {
            tapLogin(a, PHONE, PASSWORD);
            waitFor(() -> "请检查网络连接".equals(toast()));
        });
        assertFalse(a.isFinishing());
        // A dialog must have been shown during the attempt (getLatestDialog is not null) and must
        // be closed again after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A proxy's error page comes back in place of the backend's JSON. */
    @Test
    public void anErrorPageInPlaceOfJsonToastsCheckNetwork() {
        // The callback is driven by hand with no network: a 502 with an HTML body must never reach
        // onResponse, whose AssertionError would fail the test, and must end in the network toast.
        CallbackCommon<HttpResult<LoginBean>> callback = new CallbackCommon<>(RuntimeEnvironment.getApplication());
        callback.setOnHttpResultListener(new OnHttpResultListener<HttpResult<LoginBean>>() {
            @Override
            public void onResponse(Call<HttpResult<LoginBean>> call, HttpResult<LoginBean> httpResult) {
                throw new AssertionError("no answer to take");
            }

            // onFailure may or may not be called; only the toast is checked.
            @Override
            public void onFailure(Call<HttpResult<LoginBean>> call, Throwable t) {
            }
        });
        callback.onResponse(null, Response.error(502, ResponseBody.create(MediaType.parse("text/html"),
                "<html><body><h1>502 Bad Gateway</h1></body></html>")));
        assertEquals("请检查网络连接", toast());
    }

    // ---- register, forget, text pages ----

    @Test
    public void agreementLinkOpensRegHtml() throws Exception {
        RegActivity reg = open(RegActivity.class);
        click(reg.findViewById(R.id.reg_text));
        Activity text = next(reg);
        assertTrue(text instanceof RegTextActivity);
        assertEquals("注册协议", title(text));
        assertPage(text, "reg.html");
    }

    @Test
    public void forgetTitleByStateAndButtonCloses() {
        // The "state" extra selects the form, and the title shows which one was chosen.
        assertEquals("忘记密码", title(forget(0)));
        ForgetActivity change = forget(1);
        assertEquals("修改密码", title(change));
        click(change.findViewById(R.id.button_forget));
        assertTrue(change.isFinishing());
    }

    @Test
    public void textPagesByType() throws Exception {
        RegTextActivity terms = text(1);
        assertEquals("服务条款", title(terms));
        assertPage(terms, "ser.html");
        RegTextActivity help = text(2);
        assertEquals("新手帮助", title(help));
        // Type 2 must load no URL at all, so the last loaded URL stays null.
        assertNull(shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    // ---- rules ----

    /** A phone is 11 digits starting with 1; only such a one is sent. */
    @Test
    public void phoneFormat() throws Exception {
        LoginActivity a = open(LoginActivity.class);
        // The four rejects are 10 digits, a leading 2, a letter and a space; each must be refused
        // with no dialog.
        for (String bad : new String[]{"1380000000", "23800000000", "1380000000a", "138 0000000"}) {
            assertEquals(bad, "手机号格式不正确", tapLogin(a, bad, PASSWORD));
        }
        assertNull(ShadowDialog.getLatestDialog());
        // 19912345678 passes the format check and is sent, so the toast that follows is the
        // server's answer for a number it does not know.
        tapLogin(a, "19912345678", PASSWORD);
        waitFor(() -> "该手机号未注册".equals(toast()));
    }

    /** An offer holds the start until answered (back does not dismiss it); no text gives "(暂无更新日志)". */
    @Test
    public void updateOfferHoldsStart() throws Exception {
        LauncherActivity l = offer(0, "");
        assertEquals("(暂无更新日志)", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        // Back is sent to the dialog itself, then 10 s of looper time pass, far beyond the
        // splash's 2 s; the dialog must still show and no screen may start.
        back(dialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(dialog().isShowing());
        assertFalse(l.isFinishing());
        assertNull(shadowOf(l).getNextStartedActivity());
    }

    /** The first-run flag is written as the splash starts waiting: a splash closed early opens nothing, and no guide follows. */
    @Test
    public void firstRunFlagWrittenBeforeTheWait() throws Exception {
        // setup() runs create, start and resume at once; the splash is destroyed only after the
        // latest dialog has closed, so a first-run mark written later than that would send the
        // next launch to the guide.
        ActivityController<LauncherActivity> c = Robolectric.buildActivity(LauncherActivity.class).setup();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        c.pause().stop().destroy();
        assertNull(after2s(c.get()));
        assertEquals(LoginActivity.class.getName(), after2s(launch()));
    }

    // ---- helpers ----

    /** Starts the app and waits for the version answer. */
    private LauncherActivity launch() throws Exception {
        LauncherActivity l = open(LauncherActivity.class);
        // The wait ends when the latest dialog is an AlertDialog, which is an update offer, or
        // when it is no longer showing, which means the version answer came without one.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog || !ShadowDialog.getLatestDialog().isShowing());
        return l;
    }

    private LauncherActivity offer(int versionType, String introduce) throws Exception {
        backend.publishVersion(2, versionType, introduce);
        LauncherActivity l = launch();
        // A published version that yields no offer fails here, before the caller touches the
        // dialog.
        assertTrue(dialog().isShowing());
        return l;
    }

    private static AlertDialog dialog() {
        // The cast expects an AlertDialog; callers use this only once an offer is showing.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Lets the splash's 2 s pass; the class name of the screen then started, or null. */
    private static String after2s(Activity a) {
        // idleFor moves the looper clock 2 s and runs every task due by then, so the splash's
        // delayed start fires without real waiting; getNextStartedActivity takes the intent off
        // the queue, so a second call sees the next one or null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static void back(Window.Callback a) {
        // Both down and up are sent because Activity and Dialog act on back only at the up event;
        // Window.Callback lets one helper take either.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shows the page and taps the middle of the screen. */
    private static void tapPage(ViewPager pager, int page) {
        // The page is switched without animation, and the looper is idled so the page is in place
        // before the touch.
        pager.setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        float x = pager.getWidth() / 2f, y = pager.getHeight() / 2f;
        // Down and up at the same centre point, 50 ms apart, make a tap rather than a drag, so the
        // pager hands it to the page instead of turning it.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap as a person makes it: the click, then the main looper runs (dialog buttons and ButterKnife's debounce post). */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the login form, taps 登录; the latest toast. */
    private static String tapLogin(LoginActivity a, String phone, String password) {
        ((EditText) a.findViewById(R.id.editText_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.editText_password)).setText(password);
        // The toast is read right after the looper idles, so it catches checks that toast at once;
        // callers wait with waitFor for answers that arrive later.
        click(a.findViewById(R.id.button_login));
        return toast();
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.title_text)).getText().toString();
    }

    private static void assertPage(Activity a, String asset) throws Exception {
        assertEquals("file:///android_asset/" + asset, shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
        // Opening the asset throws if reg.html or ser.html is missing from assets, so the URL
        // check cannot pass on a name alone; close() frees the stream.
        a.getAssets().open(asset).close();
    }

    private static ForgetActivity forget(int state) {
        // The "state" extra is what ForgetActivity reads to pick its form.
        return open(ForgetActivity.class, new Intent(RuntimeEnvironment.getApplication(), ForgetActivity.class).putExtra("state", state));
    }

    private static RegTextActivity text(int type) {
        // The "type" extra picks the page that RegTextActivity shows.
        return open(RegTextActivity.class, new Intent(RuntimeEnvironment.getApplication(), RegTextActivity.class).putExtra("type", type));
    }
}

/*
 * End-to-end tests of the profile screens against the local backend replacement. Each test logs
 * in, opens a screen, and waits on the main looper for the backend's answers. It then checks
 * texts, colours and the next started activity. Helpers at the end act as a person would: taps
 * that idle the looper, picking a date, pull-to-refresh and load-more gestures on XRecyclerView,
 * and a load-more with the backend stopped. Expected values come from the backend's seed state,
 * which is reset before each test.
 */
package com.beldetec.doafavour_helper;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.beldetec.doafavour_helper.http.ApiService;
import com.beldetec.doafavour_helper.http.RetrofitClient;
import com.beldetec.doafavour_helper.ui.login.LoginActivity;
import com.beldetec.doafavour_helper.ui.login.RegTextActivity;
import com.beldetec.doafavour_helper.ui.me.AboutActivity;
import com.beldetec.doafavour_helper.ui.me.CustomerPhoneActivity;
import com.beldetec.doafavour_helper.ui.me.MeActivity;
import com.beldetec.doafavour_helper.ui.me.MoneyDetailActivity;
import com.beldetec.doafavour_helper.ui.me.MsgActivity;
import com.beldetec.doafavour_helper.ui.me.MsgDetailActivity;
import com.beldetec.doafavour_helper.ui.me.MyDetailActivity;
import com.beldetec.doafavour_helper.ui.me.MyHonerActivity;
import com.beldetec.doafavour_helper.ui.me.MyMoneyActivity;
import com.beldetec.doafavour_helper.ui.me.PersonMsgActivity;
import com.beldetec.doafavour_helper.widget.SimpleRatingBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.Period;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Me, my detail, edit profile, wallet, reputation, about, messages. */
public class MeTest extends AppTest {
    /**
     * Full ARGB values, matching what getCurrentTextColor and ColorDrawable.getColor return.
     */
    private static final int RED = 0xFFFF2929, GREEN = 0xFF11AC0D, WHITE = 0xFFFFFFFF, BG = 0xFFF0F0F0;

    @Test
    public void meShowsProfileAndUnreadDotAndOpensItsScreens() throws Exception {
        String token = login();
        // The controller is kept so the activity can be paused and resumed later to make it load
        // again.
        ActivityController<MeActivity> c = Robolectric.buildActivity(MeActivity.class).setup();
        MeActivity me = c.get();
        TextView sig = me.findViewById(R.id.me_sig);
        View dot = me.findViewById(R.id.iv_dot);
        // Both the nickname and the unread dot must be in before the checks go on.
        waitFor(() -> texts(me).contains("小帮手") && dot.getVisibility() == View.VISIBLE);
        assertEquals("有求必应，准时送达", sig.getText().toString());
        assertNotNull(me.findViewById(R.id.me_head).getTag());
        // opens and links are parallel arrays: each link must start the activity at the same
        // index.
        Class<?>[] opens = {MyDetailActivity.class, MyMoneyActivity.class, MyHonerActivity.class, AboutActivity.class, MsgActivity.class};
        int[] links = {R.id.me_detail, R.id.me_qb, R.id.me_xyz, R.id.me_gy, R.id.iv_title};
        for (int i = 0; i < links.length; i++) {
            click(me.findViewById(links[i]));
            // getNextStartedActivity consumes the intent, so each pass sees only the one its own
            // tap started.
            assertEquals(opens[i].getName(), shadowOf(me).getNextStartedActivity().getComponent().getClassName());
        }

        // Back from elsewhere: the signature emptied and every message read.
        ApiService api = RetrofitClient.getInstance().getApiService();
        // Goes straight through the app's Retrofit service, outside the screen, so the activity
        // only sees the change when it loads again.
        api.completeInfo(token, params("signature", "")).execute();
        // Reads messages 6, 8, 9, 11 and 12, after which the dot is expected to hide.
        for (int id : new int[]{6, 8, 9, 11, 12}) api.view(token, params("msgId", "" + id)).execute();
        // Pausing and then resuming makes the screen fetch again, as returning from another screen
        // would.
        c.pause().resume();
        waitFor(() -> dot.getVisibility() == View.GONE && sig.length() == 0);
        // An empty signature leaves the text empty and shows this hint instead.
        assertEquals("(暂无签名)", sig.getHint().toString());
    }

    @Test
    public void myDetailShowsProfileEditsAndLogsOut() throws Exception {
        login();
        MyDetailActivity d = open(MyDetailActivity.class);
        waitFor(() -> texts(d).contains("小帮手"));
        // The age is worked out as whole years from the seed birthday, so the check holds whatever
        // day the test runs.
        int age = Period.between(LocalDate.of(1990, 5, 20), LocalDate.now()).getYears();
        assertTrue(texts(d).contains("1990-05-20\n星座\n金牛座\n年龄\n" + age + "\n性别\n男\n签名\n有求必应，准时送达\n"));

        click(d.findViewById(R.id.textView_submit));
        assertTrue(next(d) instanceof PersonMsgActivity);

        // a password kept in plain text by an earlier build
        d.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("password", PASSWORD).commit();
        click(d.findViewById(R.id.my_detail_exit));
        // Logout asks first, and only the positive button clears the token.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(BUTTON_POSITIVE));
        // After logout the token reads as an empty string.
        assertEquals("", UserData.getToken(d));
        assertFalse(d.getSharedPreferences("login", Context.MODE_PRIVATE).contains("password"));
        assertTrue(next(d) instanceof LoginActivity);
    }

    @Test
    public void personMsgEditsAndSubmitsTheProfile() throws Exception {
        login();
        PersonMsgActivity pm = open(PersonMsgActivity.class);
        EditText name = pm.findViewById(R.id.pm_name_tv);
        waitFor(() -> name.length() > 0);
        assertTrue(texts(pm).contains("小帮手\n电话\n13800000000\n生日\n1990-05-20\n星座\n金牛座\n"));
        assertTrue(((RadioButton) pm.findViewById(R.id.pm_sex_man)).isChecked());

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // A birthday tomorrow is refused with a toast, and the old birthday stays shown.
        pickBirthday(pm, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        assertEquals("请选择现在之前的时间", toast());
        assertTrue(texts(pm).contains("1990-05-20"));
        // The month is 0-based here, so 2 is March, giving the date checked below. The 21st is the
        // first day of that sign.
        pickBirthday(pm, 2000, 2, 21);
        int age = Period.between(LocalDate.of(2000, 3, 21), LocalDate.now()).getYears();
        assertTrue(texts(pm).contains("生日\n2000-03-21\n星座\n白羊座\n年龄\n" + age + "\n"));

        // An empty nickname blocks the submit and keeps the screen open.
        name.setText("");
        click(pm.findViewById(R.id.pm_submit));
        assertEquals("请输入昵称", toast());
        assertFalse(pm.isFinishing());

        name.setText("阿帮");
        ((EditText) pm.findViewById(R.id.pm_sig_tv)).setText("随叫随到");
        ((EditText) pm.findViewById(R.id.pm_tel_tv)).setText("13900000000");
        pm.findViewById(R.id.pm_sex_women).performClick();
        click(pm.findViewById(R.id.pm_submit));
        // The screen finishes only after the backend has answered the submit.
        waitFor(pm::isFinishing);
        assertEquals("修改成功", toast());
        Map<String, Object> p = backend.profile();
        // The women button is stored as sex 2.
        assertEquals("阿帮|2000-03-21|2|随叫随到|13900000000",
                p.get("nickName") + "|" + p.get("birthDay") + "|" + p.get("sex") + "|" + p.get("signature") + "|" + p.get("phone"));
        // A fresh detail screen must show the submitted values as read back from the backend.
        MyDetailActivity d = open(MyDetailActivity.class);
        waitFor(() -> texts(d).contains("阿帮\n电话\n13900000000\n生日\n2000-03-21\n星座\n白羊座\n"));
        assertTrue(texts(d).contains("性别\n女\n签名\n随叫随到"));
    }

    @Test
    public void walletShowsBalanceAndPagedHistory() throws Exception {
        login();
        MyMoneyActivity m = open(MyMoneyActivity.class);
        waitFor(() -> "1288.00".equals(((TextView) m.findViewById(R.id.my_money_ye)).getText().toString()));
        click(m.findViewById(R.id.my_money_yemx));
        MoneyDetailActivity md = (MoneyDetailActivity) next(m);
        XRecyclerView list = md.findViewById(R.id.money_detail_list);
        // The adapter count also includes the list's own header rows.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // Row 0 is the refresh header, so row 1 is the first record.
        assertEquals("订单收入 2025-06-02 10:05", text(row(list, 1), R.id.money_detail_name) + " " + text(row(list, 1), R.id.money_detail_time));
        // Income red with "+", the rest green as it comes.
        assertAmount(row(list, 1), "+15.0", RED);
        assertAmount(row(list, 2), "-200.0", GREEN);

        // The first load-more fails offline and the second succeeds. The count grows from 11 to 13
        // just once, so the failed page is neither lost nor added twice.
        failToLoadMore(list);
        loadMore(list);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertAmount(row(list, 12), "-1.5", GREEN);
        // Refresh loads from the first page again, dropping the list back to 11.
        refresh(list);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void reputationShowsServedCountAndPagedReviews() throws Exception {
        login();
        MyHonerActivity h = open(MyHonerActivity.class);
        XRecyclerView list = h.findViewById(R.id.get_c_list);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // The served count sits in the screen's header view, not in the list.
        assertEquals("2", text(h.getWindow().getDecorView(), R.id.get_c_number));
        assertEquals("李先生\n帮忙买\n2025-05-30 18:20\n东西买对了\n", texts(row(list, 2)));
        // The review's rating reaches the bar as 4.5, not rounded to whole stars.
        assertEquals(4.5f, ((SimpleRatingBar) row(list, 2).findViewById(R.id.get_comment_srb)).getRating(), 0);
        // A review without text hides its content view.
        assertEquals(View.GONE, row(list, 3).findViewById(R.id.get_comment_con).getVisibility());

        failToLoadMore(list);
        loadMore(list);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("林先生\n帮送客\n2025-05-01 06:50\n行李很多也没问题\n", texts(row(list, 12)));
    }

    @Test
    public void aboutShowsVersionPagesHotlineAndChecksForUpdates() throws Exception {
        AboutActivity a = open(AboutActivity.class);
        // This screen needs no login, and the version line is fixed text.
        assertEquals("帮帮忙儿V1.0", text(a.getWindow().getDecorView(), R.id.tv_version));
        int[] pages = {R.id.about_service, R.id.about_help};
        for (int i = 0; i < pages.length; i++) {
            click(a.findViewById(pages[i]));
            Intent page = shadowOf(a).getNextStartedActivity();
            assertEquals(RegTextActivity.class.getName(), page.getComponent().getClassName());
            // The service page gets type 1 and the help page type 2: the index plus one.
            assertEquals(i + 1, page.getIntExtra("type", 0));
        }
        click(a.findViewById(R.id.about_phone));
        Activity phone = next(a);
        assertTrue(phone instanceof CustomerPhoneActivity);
        click(phone.findViewById(R.id.customer_phone));
        Intent dial = shadowOf(phone).getNextStartedActivity();
        // A dial intent only fills in the number, so nothing is called.
        assertEquals(Intent.ACTION_DIAL + " tel:400-000-0000", dial.getAction() + " " + dial.getData());

        click(a.findViewById(R.id.about_version));
        // With the seed version, the check only shows a toast.
        waitFor(() -> "当前已经是最新版本".equals(toast()));
        // Once a newer version is published, the same tap opens a dialog whose positive button
        // views the apk download.
        backend.publishVersion(2, 0, "新功能");
        click(a.findViewById(R.id.about_version));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(BUTTON_POSITIVE));
        Intent update = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertTrue(update.getDataString().endsWith("/files/doafavour_helper.apk"));
    }

    @Test
    public void messagesReadDeleteAndPage() throws Exception {
        String token = login();
        MsgActivity m = open(MsgActivity.class);
        XRecyclerView list = m.findViewById(R.id.msg_list);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // Unread rows are white and read rows use the grey background.
        assertEquals(WHITE, background(row(list, 1)));   // 12 unread
        assertEquals(BG, background(row(list, 3)));      // 10 read

        click(row(list, 1));
        MsgDetailActivity d = (MsgDetailActivity) next(m);
        assertEquals("新订单", text(d.getWindow().getDecorView(), R.id.title_text));
        assertTrue(shadowOf((WebView) d.findViewById(R.id.msg_detail_tv)).getLastLoadDataWithBaseURL().data.contains("附近有新订单"));
        // The row turns read as soon as the message is opened. The backend's unread count then has
        // to fall to 4.
        assertEquals(BG, background(row(list, 1)));
        ApiService api = RetrofitClient.getInstance().getApiService();
        waitFor(() -> api.getNewMessage(token).execute().body().getData() == 4);

        // A long press opens a dialog list whose first item deletes the message.
        assertTrue(row(list, 2).performLongClick());
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("删除消息", items.getAdapter().getItem(0));
        items.performItemClick(null, 0, 0);
        // The deleted row disappears locally, one fewer in the count.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertFalse(texts(list).contains("端午活动"));

        refresh(list);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // After a refresh the deleted message stays gone, so the delete reached the backend.
        assertFalse(texts(list).contains("端午活动"));
        assertEquals(BG, background(row(list, 1)));
        failToLoadMore(list);
        loadMore(list);
        // After the failed attempt, load-more adds a single item, the last message.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("欢迎加入帮帮忙儿", text(row(list, 11), R.id.msg_title));
    }

    // ---- what a person does ----

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap; the bound views drop a second tap until the main looper has run. */
    static void click(View view) {
        view.performClick();
        idle();
    }

    static void pickBirthday(Activity activity, int year, int month0, int day) {
        click(activity.findViewById(R.id.pm_birthday));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // month0 is 0-based, as DatePickerDialog expects.
        picker.updateDate(year, month0, day);
        // The positive button hands the date to the activity's listener, and idle lets the
        // activity react.
        picker.getButton(BUTTON_POSITIVE).performClick();
        idle();
    }

    static void refresh(XRecyclerView list) {
        // Pull-to-refresh only starts at the top of the list, so it scrolls there first.
        list.scrollToPosition(0);
        idle();
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Down at y 100, then move and up at y 400 with one timestamp: a 300px downward drag that
        // the refresh header reads as a pull.
        for (int i = 0; i < 3; i++) list.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 100, i == 0 ? 100 : 400, 0));
    }

    static void loadMore(XRecyclerView list) {
        // Scrolls to the last item and then reports the idle scroll state, which is what starts
        // XRecyclerView's load-more.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /** A load-more that the network fails: the list takes the same page again at the next one. */
    static void failToLoadMore(XRecyclerView list) throws Exception {
        offline(() -> {
            loadMore(list);
            // The toast shows the app noticed the failure. offline then brings the backend back on
            // the same port.
            waitFor(() -> "请检查网络连接".equals(toast()));
        });
    }

    /** The laid-out row at this list position (0 is the refresh header). */
    static View row(XRecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        // Scrolling lays out rows later, so this waits until a view holder exists for the
        // position.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static int background(View row) {
        // The row background is read as a plain ColorDrawable.
        return ((ColorDrawable) row.getBackground()).getColor();
    }

    static void assertAmount(View row, String text, int colour) {
        TextView amount = row.findViewById(R.id.money_detail_add);
        assertEquals(text, amount.getText().toString());
        assertEquals(colour, amount.getCurrentTextColor());
    }

    static HashMap<String, String> params(String key, String value) {
        HashMap<String, String> p = new HashMap<>();
        p.put(key, value);
        return p;
    }
}

/*
 * Runs the startup screen: it first asks the server whether a newer version exists, then, once
 * that check settles, waits two seconds and routes to the guide on first launch or to the main or
 * login screen afterwards. The check either shows a non-cancelable update dialog or goes straight
 * to init, and every dialog path ends in init or finish. init reads a first-launch flag from
 * private preferences and posts a delayed message to MyHandler, which performs the navigation;
 * onDestroy clears pending messages so no navigation fires after teardown.
 */
package com.beldetec.doafavour_helper.ui.advertisement;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;

import com.beldetec.doafavour_helper.BaseActivity;
import com.beldetec.doafavour_helper.R;
import com.beldetec.doafavour_helper.UserData;
import com.beldetec.doafavour_helper.http.OnHttpResultListener;
import com.beldetec.doafavour_helper.http.RetrofitClient;
import com.beldetec.doafavour_helper.http.bean.GetNewVersionBean;
import com.beldetec.doafavour_helper.http.bean.HttpResult;
import com.beldetec.doafavour_helper.http.request_bean.GetNewVersionRequestBean;
import com.beldetec.doafavour_helper.http.request_bean.HttpRequest;
import com.beldetec.doafavour_helper.ui.login.LoginActivity;
import com.beldetec.doafavour_helper.ui.main.MainActivity;
import com.beldetec.doafavour_helper.util.VersionUtils;

import java.lang.ref.WeakReference;

import retrofit2.Call;

/**
 * 启动界面
 *
 */
public class LauncherActivity extends BaseActivity {
    /**
     * Holds the last value read by init; the preference read defaults to true, so a fresh install
     * counts as a first launch.
     */
    boolean isFirstIn = false;
    private static final String SHAREDPREFERENCES_NAME = "first_pref";
    private static final int GO_HOME = 0;
    private static final int GO_GUIDE = 1;
    private static final long SPLASH_DELAY_MILLIS = 2000;

    /**
     * Created in a field initializer, so the Handler binds to the looper of the thread
     * constructing the activity, normally the main thread.
     */
    private MyHandler mHandler = new MyHandler(this);

    /**
     * Static with only a weak reference, so a pending delayed message does not keep a finished
     * activity in memory; if the activity was collected the message is dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<LauncherActivity> weakReference;

        public MyHandler(LauncherActivity context) {
            this.weakReference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LauncherActivity activity = weakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case GO_HOME:
                        if (!UserData.getToken(activity).isEmpty()) {
                            MainActivity.start(activity);
                        } else {
                            LoginActivity.start(activity);
                        }
                        // Applies a fade to the launch just started, then finishes so the launcher
                        // is not left behind it.
                        activity.overridePendingTransition(android.R.anim.fade_in,
                                android.R.anim.fade_out);
                        activity.finish();
                        break;
                    case GO_GUIDE:
                        GuideActivity.start(activity);
                        activity.finish();
                        break;
                }
            }
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_launcher);
        getNewVersion();
    }

    private void getNewVersion() {
        GetNewVersionRequestBean requestBean = new GetNewVersionRequestBean();
        // Sends agent 0 together with the installed version code from VersionUtils.
        requestBean.setVersionAgent(0);
        requestBean.setVersionId(VersionUtils.getVerCode(context));
        RetrofitClient.getInstance()
                .getNewVersion(context, new HttpRequest<>(requestBean),
                        new OnHttpResultListener<HttpResult<GetNewVersionBean>>() {
                            @Override
                            public void onResponse(Call<HttpResult<GetNewVersionBean>> call, final HttpResult<GetNewVersionBean> httpResult) {
                                if (httpResult.isSuccessful()) {
                                    // An update prompt appears only when data is present and isNew
                                    // equals 0; any other value, or null data, goes straight to
                                    // init.
                                    if (httpResult.getData() != null && httpResult.getData().getIsNew() == 0) {
                                        new AlertDialog.Builder(context)
                                                .setTitle("发现新版本")
                                                .setMessage(httpResult.getData().getIntroduce() == null || httpResult.getData().getIntroduce().isEmpty() ? "(暂无更新日志)" : httpResult.getData().getIntroduce())
                                                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // With no download URL the user is told and startup
                                                        // continues as if no update existed.
                                                        if (httpResult.getData().getDownLoadUrl() == null || httpResult.getData().getDownLoadUrl().isEmpty()) {
                                                            toast("暂无下载地址");
                                                            init();
                                                        } else {
                                                            try {
                                                                // versionType 0 lets startup continue while
                                                                // downloading; any other value starts the download
                                                                // and finishes this activity without navigating
                                                                // anywhere.
                                                                if (httpResult.getData().getVersionType() == 0) {
                                                                    baseApplication.startDownload(httpResult.getData().getDownLoadUrl());
                                                                    init();
                                                                } else {
                                                                    baseApplication.startDownload(httpResult.getData().getDownLoadUrl());
                                                                    finish();
                                                                }
                                                            } catch (Exception e) {
                                                                // An exception from startDownload is reported and
                                                                // startup continues rather than leaving the user on
                                                                // this screen.
                                                                e.printStackTrace();
                                                                toast("下载地址异常");
                                                                init();
                                                            }
                                                        }
                                                    }
                                                })
                                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // Declining follows the same split: type 0
                                                        // continues, any other type closes the launcher
                                                        // without navigating.
                                                        if (httpResult.getData().getVersionType() == 0) {
                                                            init();
                                                        } else {
                                                            finish();
                                                        }
                                                    }
                                                })
                                                .setCancelable(false)
                                                .create().show();
                                    } else {
                                        init();
                                    }
                                } else {
                                    // A failed result shows the server message but still
                                    // continues, so a rejected check does not block startup.
                                    toast(httpResult.getMsg());
                                    init();
                                }
                            }

                            @Override
                            public void onFailure(Call<HttpResult<GetNewVersionBean>> call, Throwable t) {
                                // Network failure also continues to init, so an unreachable server
                                // does not stop startup.
                                init();
                            }
                        });
    }

    private void init() {
        // Preferences are read here, after the version check settles, so the two-second delay
        // starts only then.
        SharedPreferences preferences = LauncherActivity.this.getSharedPreferences(SHAREDPREFERENCES_NAME, MODE_PRIVATE);
        isFirstIn = preferences.getBoolean("isFirstIn", true);
        if (!isFirstIn) {
            mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
        } else {
            // The flag is written before the delayed message runs, so every later launch takes the
            // home path.
            preferences.edit().putBoolean("isFirstIn", false).apply();  //记录首次启动
            mHandler.sendEmptyMessageDelayed(GO_GUIDE, SPLASH_DELAY_MILLIS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Passing null removes every pending callback and message, including a delayed GO_HOME
            // or GO_GUIDE.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back falls through to return true below, consuming the key so the splash cannot be
        // closed; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//避免按返回键关闭

        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}

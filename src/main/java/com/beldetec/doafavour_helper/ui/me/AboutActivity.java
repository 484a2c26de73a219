/*
 * Shows the about screen with the installed version name, and sends taps on its rows to the
 * service or help text screens, the customer phone screen or an update check. The update check
 * posts the installed version code to the server. A reply with data whose isNew is 0 opens a
 * dialog that back and outside touches cannot dismiss; its positive button opens the returned
 * download URL through ACTION_VIEW. Any other successful reply reports the app as current, and an
 * unsuccessful reply shows the server's message.
 */
package com.beldetec.doafavour_helper.ui.me;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beldetec.doafavour_helper.BaseActivity;
import com.beldetec.doafavour_helper.R;
import com.beldetec.doafavour_helper.http.OnHttpResultListener;
import com.beldetec.doafavour_helper.http.RetrofitClient;
import com.beldetec.doafavour_helper.http.bean.GetNewVersionBean;
import com.beldetec.doafavour_helper.http.bean.HttpResult;
import com.beldetec.doafavour_helper.http.request_bean.GetNewVersionRequestBean;
import com.beldetec.doafavour_helper.http.request_bean.HttpRequest;
import com.beldetec.doafavour_helper.ui.login.RegTextActivity;
import com.beldetec.doafavour_helper.util.VersionUtils;

import retrofit2.Call;

public class AboutActivity extends BaseActivity {


    public static void start(Context context) {
        Intent starter = new Intent(context, AboutActivity.class);
        context.startActivity(starter);
    }

    /**
     * Both version labels show the version name, not the numeric version code that the update
     * check sends.
     */
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_version_p)
    TextView tv_version_p;

    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind, because bind looks up the bound views in
        // that layout.
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        setTitle("关于软件");
        tvVersion.setText("帮帮忙儿V"+VersionUtils.getVerName(this));
        tv_version_p.setText("V"+VersionUtils.getVerName(this));
    }

    /**
     * The service row passes 1 and the help row passes 2 to RegTextActivity.start. The version row
     * starts a network check instead of opening a screen.
     */
    @OnClick({R.id.about_service, R.id.about_help, R.id.about_phone, R.id.about_version})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.about_service:
                RegTextActivity.start(context, 1);
                break;
            case R.id.about_help:
                RegTextActivity.start(context, 2);
                break;
            case R.id.about_phone:
                CustomerPhoneActivity.start(context);
                break;
            case R.id.about_version:
                getNewVersion();
                break;
        }
    }

    private void getNewVersion() {
        GetNewVersionRequestBean requestBean = new GetNewVersionRequestBean();
        // The agent value 0 is sent unchanged. versionId carries the integer code from
        // VersionUtils.getVerCode, not the name shown on screen.
        requestBean.setVersionAgent(0);
        requestBean.setVersionId(VersionUtils.getVerCode(context));
        RetrofitClient.getInstance().getNewVersion(context
                , new HttpRequest<>(requestBean)
                , new OnHttpResultListener<HttpResult<GetNewVersionBean>>() {
                    @Override
                    public void onResponse(Call<HttpResult<GetNewVersionBean>> call, final HttpResult<GetNewVersionBean> httpResult) {
                        if (httpResult.isSuccessful()) {
                            // A null data object, or any isNew other than 0, falls through to the
                            // already-latest toast.
                            if (httpResult.getData() != null && httpResult.getData().getIsNew() == 0) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                // The title appends the server's versionCode. An introduce that is
                                // null or empty is replaced by a placeholder message.
                                builder.setTitle("发现新版本" + httpResult.getData().getVersionCode())
                                        .setMessage(httpResult.getData().getIntroduce() == null || httpResult.getData().getIntroduce().isEmpty() ? "(暂无更新日志)" : httpResult.getData().getIntroduce())
                                        .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The URL is read from the reply only when the
                                                // button is pressed. A null or empty URL just shows
                                                // a toast.
                                                if (httpResult.getData().getDownLoadUrl() == null || httpResult.getData().getDownLoadUrl().isEmpty()) {
                                                    toast("暂无下载地址");
                                                } else {
                                                    // Parsing and launching share one try block. For
                                                    // example, if no installed app can view the URI, the
                                                    // user gets a toast instead of a crash.
                                                    try {
                                                        Uri uri = Uri.parse(httpResult.getData().getDownLoadUrl());
                                                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                                        startActivity(it);
                                                    }catch (Exception e){
                                                        e.printStackTrace();
                                                        toast("下载地址异常");
                                                    }
                                                }
                                            }
                                        })
                                        .setNegativeButton("取消", null)
                                        .setCancelable(false)
                                        .create()
                                        .show();
                            } else {
                                toast("当前已经是最新版本");
                            }
                        } else {
                            // A reply flagged unsuccessful shows the server's own message.
                            toast(httpResult.getMsg());
                        }
                    }

                    // A network failure needs nothing here: CallbackCommon already shows
                    // "请检查网络连接".
                    @Override
                    public void onFailure(Call<HttpResult<GetNewVersionBean>> call, Throwable t) {

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound again here, after the base class's onCreate has run.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}

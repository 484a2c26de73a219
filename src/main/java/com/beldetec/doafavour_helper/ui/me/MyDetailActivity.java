/*
 * Shows the signed-in user's profile from getHanderInfo, using the stored token. The profile is
 * reloaded in every onResume, so changes made in PersonMsgActivity appear when the user comes
 * back. The birthday, when present, is used to fill in both the constellation and the age. The
 * exit view opens a confirmation dialog that clears the stored user and opens the login screen.
 */
package com.beldetec.doafavour_helper.ui.me;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beldetec.doafavour_helper.BaseActivity;
import com.beldetec.doafavour_helper.R;
import com.beldetec.doafavour_helper.UserData;
import com.beldetec.doafavour_helper.http.OnHttpResultListener;
import com.beldetec.doafavour_helper.http.RetrofitClient;
import com.beldetec.doafavour_helper.http.bean.GetHanderInfoBean;
import com.beldetec.doafavour_helper.http.bean.HttpResult;
import com.beldetec.doafavour_helper.ui.login.LoginActivity;
import com.beldetec.doafavour_helper.util.AgeUtil;
import com.beldetec.doafavour_helper.util.GlideUtil;
import com.beldetec.doafavour_helper.util.DateUtil;
import com.beldetec.doafavour_helper.widget.CircleImageView;

import retrofit2.Call;

public class MyDetailActivity extends BaseActivity {
    @BindView(R.id.textView_submit)
    TextView textViewSubmit;
    @BindView(R.id.pm_head_iv)
    CircleImageView pmHeadIv;
    @BindView(R.id.pm_name_tv)
    TextView pmNameTv;
    @BindView(R.id.pm_tel_tv)
    TextView pmTelTv;
    @BindView(R.id.pm_birthday_tv)
    TextView pmBirthdayTv;
    @BindView(R.id.pm_galaxy_tv)
    TextView pmGalaxyTv;
    @BindView(R.id.pm_age_tv)
    TextView pmAgeTv;
    @BindView(R.id.pm_sex_tv)
    TextView pmSexTv;
    @BindView(R.id.pm_sig_tv)
    TextView pmSigTv;

    public static void start(Context context) {
        Intent starter = new Intent(context, MyDetailActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_detail);
        ButterKnife.bind(this);
        setTitle("个人资料");
        // The shared submit TextView is reused as an "edit" button that opens PersonMsgActivity.
        textViewSubmit.setText("编辑");
        textViewSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonMsgActivity.start(context);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch runs here rather than in initView so the screen refreshes every time it
        // returns to the foreground.
        getUserInfo();
    }

    private void getUserInfo() {
        RetrofitClient.getInstance().getHanderInfo(this, UserData.getToken(this), new OnHttpResultListener<HttpResult<GetHanderInfoBean>>() {

            @Override
            public void onResponse(Call<HttpResult<GetHanderInfoBean>> call, HttpResult<GetHanderInfoBean> httpResult) {
                if (httpResult.isSuccessful()) {
                    // Only a successful result is read here, and getData is used without a null
                    // check.
                    pmNameTv.setText(httpResult.getData().getNickName());
                    pmTelTv.setText(httpResult.getData().getPhone());
                    pmBirthdayTv.setText(httpResult.getData().getBirthDay());
                    // isEmpty is called on the birthday directly, so it must not be null. When it
                    // is empty, the constellation and age views keep whatever text they already
                    // had.
                    if (!httpResult.getData().getBirthDay().isEmpty()) {
                        // DateUtil.getDate parses the birthday string, and the parsed date is
                        // passed to AgeUtil twice: once for the constellation and once for the
                        // age.
                        pmGalaxyTv.setText(AgeUtil.getConstellation(DateUtil.getDate(httpResult.getData().getBirthDay())));
                        pmAgeTv.setText(String.valueOf(AgeUtil.getAgeByBirthday(DateUtil.getDate(httpResult.getData().getBirthDay()))));
                    }
                    // Only a sex of 1 shows 男. Any other value, including 0, shows 女.
                    pmSexTv.setText(httpResult.getData().getSex() == 1 ? "男" : "女");
                    pmSigTv.setText(httpResult.getData().getSignature());
                    GlideUtil.loadHead(context, httpResult.getData().getHeadUrl(), pmHeadIv);
                } else {
                    // On a server-side failure its message is shown as a toast, and every field
                    // keeps its previous value.
                    toast(httpResult.getMsg());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<GetHanderInfoBean>> call, Throwable t) {

            }
        });
    }

    @OnClick(R.id.my_detail_exit)
    public void onClick() {
        // setCancelable(false) stops Back and outside taps from closing the dialog, so only one of
        // the two buttons ends it. The negative button has a null listener, so it only dismisses
        // the dialog.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("是否登录？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stored user data is cleared before LoginActivity starts, so the login
                        // screen begins without the old session.
                        UserData.cleanUser(MyDetailActivity.this);
                        dialog.dismiss();
                        LoginActivity.start(context);
                    }
                }).setNegativeButton("取消", null)
                .setCancelable(false).create().show();
    }
}

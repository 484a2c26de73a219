/*
 * Login screen that checks the phone and password fields and sends them to the server through
 * RetrofitClient. On a successful reply it stores the phone, password and token in UserData,
 * passes the token to BaseApplication.setAlias, opens MainActivity and closes itself. On an
 * unsuccessful reply it shows the server's message.
 */
package com.beldetec.doafavour_helper.ui.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beldetec.doafavour_helper.BaseActivity;
import com.beldetec.doafavour_helper.BaseApplication;
import com.beldetec.doafavour_helper.R;
import com.beldetec.doafavour_helper.UserData;
import com.beldetec.doafavour_helper.http.OnHttpResultListener;
import com.beldetec.doafavour_helper.http.RetrofitClient;
import com.beldetec.doafavour_helper.http.bean.HttpResult;
import com.beldetec.doafavour_helper.http.bean.LoginBean;
import com.beldetec.doafavour_helper.http.request_bean.HttpRequest;
import com.beldetec.doafavour_helper.http.request_bean.LoginRequestBean;
import com.beldetec.doafavour_helper.ui.main.MainActivity;
import com.beldetec.doafavour_helper.util.StringUtils;

import retrofit2.Call;

/**
 * 项目名称:DoAFavour_helper
 * 类描述:登陆界面
 */

public class LoginActivity extends BaseActivity {
    @BindView(R.id.editText_phone)
    EditText editTextPhone;
    @BindView(R.id.editText_password)
    EditText editTextPassword;

    public static void start(Context context) {
        Intent starter = new Intent(context, LoginActivity.class);
        context.startActivity(starter);
    }

    /**
     * Variant for callers holding only the application. It wipes the stored user first, and it
     * needs FLAG_ACTIVITY_NEW_TASK because a non-activity context has no task to launch into.
     */
    public static void start(BaseApplication context) {
        UserData.cleanUser(context);

        Intent starter = new Intent(context, LoginActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        setTitle("登录");
    }

    @OnClick(R.id.button_login)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_login:
                // Checks run in order, and the first failure toasts and breaks out of the switch,
                // so no request is sent: first an empty phone, then a phone that StringUtils
                // rejects, then an empty password.
                if (editTextPhone.getText().toString().isEmpty()) {
                    toast("请输入手机号");
                    break;
                }
                if (!StringUtils.isPhoneNumber(editTextPhone.getText().toString())) {
                    toast("手机号格式不正确");
                    break;
                }
                if (editTextPassword.getText().toString().isEmpty()) {
                    toast("请输入密码");
                    break;
                }
                // Kept final so the response callback can read back the same phone and password it
                // sent and store them.
                final LoginRequestBean loginRequestBean = new LoginRequestBean(editTextPhone.getText().toString(), editTextPassword.getText().toString());
                RetrofitClient.getInstance().login(context, new HttpRequest<>(loginRequestBean), new OnHttpResultListener<HttpResult<LoginBean>>() {
                    @Override
                    public void onResponse(Call<HttpResult<LoginBean>> call, HttpResult<LoginBean> httpResult) {
                        if (httpResult.isSuccessful()) {
                            UserData.getInstance().setPhone(context, loginRequestBean.getPhone());
                            UserData.getInstance().setPassword(context, loginRequestBean.getPassword());
                            // getData() is read without a null check, so a successful reply must
                            // carry a login body with a token.
                            UserData.getInstance().setToken(context, httpResult.getData().getToken(), true);
                            BaseApplication.setAlias(httpResult.getData().getToken());
                            MainActivity.start(context);
                            finish();
                        } else {
                            // On an unsuccessful reply the user stays on this screen and sees the
                            // server's msg text.
                            toast(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResult<LoginBean>> call, Throwable t) {

                    }
                });
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, finishAll from the base class is also run.
        super.onBackPressed();
        finishAll();
    }
}

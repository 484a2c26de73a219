/*
 * Forgot-password screen that also serves as a change-password screen, with the title chosen by
 * the "state" extra. It binds phone, code and two password fields, and routes taps on the code
 * text and the confirm button to onClick.
 */
package com.beldetec.doafavour_helper.ui.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beldetec.doafavour_helper.BaseActivity;
import com.beldetec.doafavour_helper.R;

/**
 * 项目名称:DoAFavour_helper
 * 类描述:忘记密码
 */

public class ForgetActivity extends BaseActivity {
    @BindView(R.id.editText_phone)
    EditText editTextPhone;
    @BindView(R.id.editText_code)
    EditText editTextCode;
    @BindView(R.id.text_code)
    TextView textCode;
    @BindView(R.id.editText_pass)
    EditText editTextPass;
    @BindView(R.id.editText_pass_a)
    EditText editTextPassA;

    public static void start(Context context, int state) {
        Intent starter = new Intent(context, ForgetActivity.class);
        starter.putExtra("state", state);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_forget);
        ButterKnife.bind(this);
        // State 0, or no extra at all, gives the forgot-password title; any other value, such as
        // 1, gives the change-password title.
        if (getIntent().getIntExtra("state", 0) == 0) {
            setTitle("忘记密码");
        } else {
            setTitle("修改密码");
        }
    }

    @OnClick({R.id.text_code, R.id.button_forget})
    public void onClick(View view) {
        switch (view.getId()) {
            // The code text returns with no action, and the confirm button only closes the screen
            // without reading the fields.
            case R.id.text_code:
                break;
            case R.id.button_forget:
                finish();
                break;
        }
    }
}

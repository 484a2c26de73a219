/*
 * Registration screen that binds phone, code, two password fields and an agreement checkbox. Of
 * its three tap targets only reg_text acts, opening RegTextActivity with type 0, which shows the
 * registration agreement. Taps on reg_code and button_forget return without action, and no field
 * is read.
 */
package com.beldetec.doafavour_helper.ui.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beldetec.doafavour_helper.BaseActivity;
import com.beldetec.doafavour_helper.R;

/**
 * 项目名称:DoAFavour_helper
 * 类描述:注册界面
 */

public class RegActivity extends BaseActivity {
    @BindView(R.id.editText_phone)
    EditText editTextPhone;
    @BindView(R.id.editText_code)
    EditText editTextCode;
    @BindView(R.id.reg_code)
    TextView regCode;
    @BindView(R.id.reg_pass)
    EditText regPass;
    @BindView(R.id.reg_pass_a)
    EditText regPassA;
    @BindView(R.id.reg_agree)
    CheckBox regAgree;

    public static void start(Context context) {
        Intent starter = new Intent(context, RegActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_reg);
        ButterKnife.bind(this);
        setTitle("注册");
    }

    @OnClick({R.id.reg_code, R.id.reg_text, R.id.button_forget})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reg_code:
                break;
            case R.id.reg_text:
                // Type 0 selects reg.html and the agreement title in RegTextActivity.
                RegTextActivity.start(context, 0);
                break;
            case R.id.button_forget:
                break;
        }
    }
}

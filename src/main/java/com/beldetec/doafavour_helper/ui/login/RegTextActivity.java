/*
 * Shows a bundled HTML page in a WebView, picking the title and the page from the "type" extra.
 */
package com.beldetec.doafavour_helper.ui.login;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldetec.doafavour_helper.BaseActivity;
import com.beldetec.doafavour_helper.R;

/**
 * 项目名称:DoAFavour_helper
 * 类描述: 注册协议
 * 0 : 注册协议
 * 1 : 服务条款
 * 2 : 新手帮助
 */

public class RegTextActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webview;

    public static void start(Context context, int type) {
        Intent starter = new Intent(context, RegTextActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_reg_text);
        ButterKnife.bind(this);
        // A missing extra means 0. Type 0 loads reg.html and type 1 loads ser.html. Type 2 sets
        // only the title and leaves the WebView blank, and any other value sets neither: type 3,
        // for example, keeps whatever title the activity already has and shows an empty page.
        int type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 0:
                setTitle("注册协议");
                webview.loadUrl("file:///android_asset/reg.html");
                break;
            case 1:
                setTitle("服务条款");
                webview.loadUrl("file:///android_asset/ser.html");
                break;
            case 2:
                setTitle("新手帮助");
                break;
        }
    }
}

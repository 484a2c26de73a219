/*
 * Shows the hotline screen; tapping its phone row opens the dialer with a fixed number already
 * filled in.
 */
package com.beldetec.doafavour_helper.ui.me;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beldetec.doafavour_helper.BaseActivity;
import com.beldetec.doafavour_helper.R;

public class CustomerPhoneActivity extends BaseActivity {


    public static void start(Context context) {
        Intent starter = new Intent(context, CustomerPhoneActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_customer_phone);
        ButterKnife.bind(this);
        setTitle("客服热线");
    }

    @OnClick(R.id.customer_phone)
    public void onClick() {
        // ACTION_DIAL only fills in the dialer, so the user still places the call and no call
        // permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + "400-000-0000");
        intent.setData(data);
        startActivity(intent);
    }
}

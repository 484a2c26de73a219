/*
 * Shows the wallet balance from getHanderInfo, fetched once when the screen is created with the
 * stored token. Tapping the balance-detail view opens MoneyDetailActivity.
 */
package com.beldetec.doafavour_helper.ui.me;

import android.content.Context;
import android.content.Intent;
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
import com.beldetec.doafavour_helper.util.SpanUtil;

import retrofit2.Call;

public class MyMoneyActivity extends BaseActivity {


    @BindView(R.id.my_money_ye)
    TextView myMoneyYe;

    public static void start(Context context) {
        Intent starter = new Intent(context, MyMoneyActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_money);
        ButterKnife.bind(this);
        setTitle("我的钱包");
        // The balance is loaded only in initView, not in onResume, so coming back to this screen
        // does not reload it.
        getAccountInfo();
    }

    private void getAccountInfo() {

        RetrofitClient.getInstance().getHanderInfo(context, UserData.getToken(context), new OnHttpResultListener<HttpResult<GetHanderInfoBean>>() {
            @Override
            public void onResponse(Call<HttpResult<GetHanderInfoBean>> call, HttpResult<GetHanderInfoBean> httpResult) {
                if (httpResult.isSuccessful()) {
                    // The balance is written only when data is present. SpanUtil.setHeadFoot puts
                    // the fixed text ".00" after String.valueOf of the amount, with 30 and 20 as
                    // the sizes of the two parts, both in black.
                    if (httpResult.getData() != null)
                        SpanUtil.setHeadFoot(String.valueOf(httpResult.getData().getAmount()), ".00", 30, 20, R.color.black, R.color.black, myMoneyYe, MyMoneyActivity.this);
                } else {
                    // A server-side failure is shown as a toast, and the balance view keeps its
                    // previous text.
                    toast(httpResult.getMsg());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<GetHanderInfoBean>> call, Throwable t) {

            }
        });
    }

    @OnClick(R.id.my_money_yemx)
    public void onClick(View view) {
        // my_money_yemx is the only id bound to this handler, and it opens the balance detail
        // screen.
        switch (view.getId()) {
            case R.id.my_money_yemx:
                MoneyDetailActivity.start(context);
                break;
        }
    }
}

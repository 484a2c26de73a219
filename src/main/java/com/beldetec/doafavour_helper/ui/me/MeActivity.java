/*
 * Shows the profile returned by getHanderInfo and reloads it on every resume. One request fills in
 * the name, signature and head image; another turns the unread-message dot on or off. Row taps
 * open the detail, wallet, honor, about and message screens. Failed requests leave the shown
 * values as they were.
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
import com.beldetec.doafavour_helper.util.GlideUtil;
import com.beldetec.doafavour_helper.widget.CircleImageView;

import retrofit2.Call;

public class MeActivity extends BaseActivity {

    @BindView(R.id.me_head)
    CircleImageView meHead;
    @BindView(R.id.me_name)
    TextView meName;
    @BindView(R.id.me_sig)
    TextView meSig;
    @BindView(R.id.me_vip)
    TextView meVip;
    @BindView(R.id.iv_dot)
    View ivDot;

    public static void start(Context context) {
        Intent starter = new Intent(context, MeActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_me);
        ButterKnife.bind(this);
    }

    /**
     * Loading here rather than in initView refreshes the profile and the dot each time the screen
     * comes back to the front, such as on return from a row's screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getHanderInfo();
        getNewMessage();
    }

    private void getNewMessage() {
        // The unread count is requested only when a token is stored. getHanderInfo sends its
        // request even with an empty token.
        if (!UserData.getToken(this).isEmpty()) {
            RetrofitClient.getInstance().getNewMessage(this, UserData.getToken(this), new OnHttpResultListener<HttpResult<Integer>>() {
                @Override
                public void onResponse(Call<HttpResult<Integer>> call, HttpResult<Integer> httpResult) {
                    if (httpResult.isSuccessful()) {
                        // The data is the unread count: above 0 shows the dot, and 0 or less hides
                        // it.
                        if (httpResult.getData() > 0) {
                            ivDot.setVisibility(View.VISIBLE);
                        } else {
                            ivDot.setVisibility(View.GONE);
                        }
                    } else {
                        toast(httpResult.getMsg());
                    }
                }

                // A network failure leaves the dot in its last state.
                @Override
                public void onFailure(Call<HttpResult<Integer>> call, Throwable t) {

                }
            });
        }
    }

    private void getHanderInfo() {
        RetrofitClient.getInstance().getHanderInfo(this, UserData.getToken(this), new OnHttpResultListener<HttpResult<GetHanderInfoBean>>() {
            @Override
            public void onResponse(Call<HttpResult<GetHanderInfoBean>> call, HttpResult<GetHanderInfoBean> httpResult) {
                if (httpResult.isSuccessful()) {
                    meName.setText(httpResult.getData().getNickName());
                    // An empty signature clears the text and shows the placeholder as a hint
                    // instead.
                    if (httpResult.getData().getSignature().isEmpty()) {
                        meSig.setText("");
                        meSig.setHint("(暂无签名)");
                    } else {
                        meSig.setText(httpResult.getData().getSignature());
                    }
                    // Loading the head image is handed to GlideUtil.loadHead with the returned
                    // URL.
                    GlideUtil.loadHead(context, httpResult.getData().getHeadUrl(), meHead);
                } else {
                    // An unsuccessful reply shows the server's message and keeps the name,
                    // signature and head image already on screen.
                    toast(httpResult.getMsg());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<GetHanderInfoBean>> call, Throwable t) {

            }
        });
    }

    /**
     * The title icon iv_title leads to the message list; each of the other ids opens one screen.
     */
    @OnClick({R.id.me_detail, R.id.me_qb, R.id.me_xyz, R.id.me_gy, R.id.iv_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.me_detail:
                MyDetailActivity.start(context);
                break;
            case R.id.me_qb:
                MyMoneyActivity.start(context);
                break;
            case R.id.me_xyz:
                MyHonerActivity.start(context);
                break;
            case R.id.me_gy:
                AboutActivity.start(context);
                break;
            case R.id.iv_title:
                MsgActivity.start(context);
                break;
        }
    }

}

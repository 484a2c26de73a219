/*
 * Shows one order. It reads the order id from the launching intent, fetches the order details over
 * HTTP, and then fills a person header and a state-dependent bottom panel by inflating two
 * ViewStubs. The id stored in initView is shared by every request the screen sends: fetch, finish,
 * cancel and review. Each action request ends by toasting the server message and calling
 * recreate(), which runs initView again and reloads the order so the panels match the new state.
 * The amount is drawn with SpanUtil, and the header avatar is loaded through GlideUtil.
 */
package com.beldetec.doafavour_helper.ui.order;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beldetec.doafavour_helper.BaseActivity;
import com.beldetec.doafavour_helper.R;
import com.beldetec.doafavour_helper.UserData;
import com.beldetec.doafavour_helper.http.OnHttpResultListener;
import com.beldetec.doafavour_helper.http.RetrofitClient;
import com.beldetec.doafavour_helper.http.bean.HttpResult;
import com.beldetec.doafavour_helper.http.bean.order.GetOrderDetailBean;
import com.beldetec.doafavour_helper.http.request_bean.HttpRequest;
import com.beldetec.doafavour_helper.http.request_bean.order.DoHanderCancelOrderRequestBean;
import com.beldetec.doafavour_helper.http.request_bean.order.DoHanderReviewRequestBean;
import com.beldetec.doafavour_helper.http.request_bean.order.DoOrderFinishRequestBean;
import com.beldetec.doafavour_helper.http.request_bean.order.GetOrderDetailRequestBean;
import com.beldetec.doafavour_helper.util.SpanUtil;
import com.beldetec.doafavour_helper.util.GlideUtil;
import com.beldetec.doafavour_helper.widget.CircleImageView;
import com.beldetec.doafavour_helper.widget.SimpleRatingBar;

import retrofit2.Call;

public class OrderProActivity extends BaseActivity {

    /**
     * Placeholder for the header. It is replaced by include_order_top_person once the order
     * details arrive, and a ViewStub can be inflated only once per activity instance.
     */
    @BindView(R.id.order_pro_top)
    ViewStub orderProTop;
    @BindView(R.id.order_pro_price)
    TextView orderProPrice;
    /**
     * Placeholder for the state-specific bottom panel. Which layout it becomes is chosen in
     * initOrder from the order state.
     */
    @BindView(R.id.order_pro_bottom)
    ViewStub orderProBottom;
    /**
     * Read from the intent in initView. It is 0 when the extra is absent, and that 0 is still sent
     * with every request.
     */
    private int orderId;

    /**
     * Launches this screen for one order. The id travels under the "orderId" extra that initView
     * reads back.
     */
    public static void start(Context context, int orderId) {
        Intent starter = new Intent(context, OrderProActivity.class);
        starter.putExtra("orderId", orderId);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        // Layout and binding must come before getOrderDetail, because the response handler uses
        // the bound stubs and the price view.
        setContentView(R.layout.activity_order_pro);
        ButterKnife.bind(this);

        setTitle("订单详情");
        orderId = getIntent().getIntExtra("orderId", 0);

        getOrderDetail();
    }

    /**
     * Requests the order by orderId with the user's token. A successful result goes to initOrder;
     * otherwise the server message is toasted and neither stub is inflated.
     */
    private void getOrderDetail() {
        GetOrderDetailRequestBean requestBean = new GetOrderDetailRequestBean();
        requestBean.setOrderId(orderId);
        RetrofitClient.getInstance().getOrderDetail(
                context,
                new HttpRequest<>(requestBean),
                UserData.getToken(this),
                new OnHttpResultListener<HttpResult<GetOrderDetailBean>>() {
                    @Override
                    public void onResponse(Call<HttpResult<GetOrderDetailBean>> call, HttpResult<GetOrderDetailBean> httpResult) {
                        if (httpResult.isSuccessful()){
                            initOrder(httpResult.getData());
                        }else {
                            toast(httpResult.getMsg());
                        }
                    }

                    // On a network failure CallbackCommon shows "请检查网络连接"; there is no retry,
                    // so the screen keeps only its static layout.
                    @Override
                    public void onFailure(Call<HttpResult<GetOrderDetailBean>> call, Throwable t) {

                    }
                }
        );
    }

    /**
     * Builds the screen from the fetched order: the header first, then the bottom panel chosen by
     * state, then the amount. An amount of 25 is shown as "25" at 60dp followed by "元" at 15dp,
     * both in the same color.
     */
    private void initOrder(GetOrderDetailBean data) {
        orderProTop.setLayoutResource(R.layout.include_order_top_person);
        orderProTop.inflate();
        initTop(data);
        // States -1, 1, 2 and 3 each map to their own bottom layout. Only 1, 2 and 3 also wire up
        // views inside that layout, and any other state leaves the bottom stub uninflated.
        switch (data.getState()) {
            case -1:
                orderProBottom.setLayoutResource(R.layout.include_order_b_4);
                orderProBottom.inflate();
                break;
            case 1:
                orderProBottom.setLayoutResource(R.layout.include_order_b_1);
                orderProBottom.inflate();
                initBottomIng();
                break;
            case 2:
                orderProBottom.setLayoutResource(R.layout.include_order_b_2);
                orderProBottom.inflate();
                initBottomCom();
                break;
            case 3:
                orderProBottom.setLayoutResource(R.layout.include_order_b_3);
                orderProBottom.inflate();
                initBottomSuccess(data);
                break;
        }

        //显示金额
        SpanUtil.setHeadFoot(
                String.valueOf(data.getAmount()),
                "元",
                60,
                15,
                R.color.text_black_deep_more,
                R.color.text_black_deep_more,
                orderProPrice,
                this);
    }

    //订单完成待评价时，评价服务
    private void initBottomCom() {
        // The rating is read when the button is clicked, not when the panel is set up, so the
        // value sent is whatever the user has chosen by then.
        SimpleRatingBar simpleRatingBar = findViewById(R.id.order_b2_srb);
        findViewById(R.id.order_b2_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast drops any fraction, so a rating of 3.5 is sent as 3.
                doHanderReview((int) simpleRatingBar.getRating());
            }
        });
    }

    /**
     * Sends the rating for this order. Any server reply, successful or not, is toasted, and the
     * activity is then recreated to reload the order.
     */
    private void doHanderReview(int rating) {
        DoHanderReviewRequestBean requestBean = new DoHanderReviewRequestBean();
        requestBean.setOrderId(orderId);
        requestBean.setReview(rating);

        RetrofitClient.getInstance().doHanderReview(
                context,
                new HttpRequest<>(requestBean),
                UserData.getToken(this),
                new OnHttpResultListener<HttpResult<String>>() {
                    @Override
                    public void onResponse(Call<HttpResult<String>> call, HttpResult<String> httpResult) {
                        toast(httpResult.getMsg());
                        // Rebuilding the activity gives fresh, uninflated stubs; inflating the
                        // existing ones a second time would throw.
                        recreate();
                    }

                    @Override
                    public void onFailure(Call<HttpResult<String>> call, Throwable t) {

                    }
                }
        );
    }

    //订单完成时，显示服务评价
    private void initBottomSuccess(GetOrderDetailBean data) {
        SimpleRatingBar srb = findViewById(R.id.order_b3_srb);
        // Shows the review saved on the order in the completed-state panel.
        srb.setRating(data.getHanderReview());
    }

    //初始化底部布局：进行中的订单
    private void initBottomIng() {
        //完成订单
        findViewById(R.id.order_b1_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog cannot be dismissed by back or by an outside touch, so the user must
                // pick confirm or cancel. Only confirm sends the finish request.
                new AlertDialog.Builder(context)
                        .setTitle("提示")
                        .setMessage("是否确认完成订单？")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                doOrderFinish();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .setCancelable(false)
                        .create()
                        .show();
            }
        });

        //取消订单
        findViewById(R.id.order_b0_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same confirm pattern as finishing; confirm sends the cancel request.
                new AlertDialog.Builder(context)
                        .setTitle("提示")
                        .setMessage("是否取消订单？")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                doHanderCancelOrder();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .setCancelable(false)
                        .create()
                        .show();
            }
        });
    }

    /**
     * Cancels this order and, like the other actions, toasts the reply and reloads the screen.
     */
    private void doHanderCancelOrder() {
        DoHanderCancelOrderRequestBean requestBean = new DoHanderCancelOrderRequestBean();
        requestBean.setOrderId(orderId);

        RetrofitClient.getInstance().doHanderCancelOrder(
                context,
                new HttpRequest<>(requestBean),
                UserData.getToken(this),
                new OnHttpResultListener<HttpResult<String>>() {
                    @Override
                    public void onResponse(Call<HttpResult<String>> call, HttpResult<String> httpResult) {
                        toast(httpResult.getMsg());
                        recreate();
                    }

                    @Override
                    public void onFailure(Call<HttpResult<String>> call, Throwable t) {

                    }
                }
        );
    }

    /**
     * Marks this order finished. The reload then shows whichever panel matches the state the
     * server returns.
     */
    private void doOrderFinish() {
        DoOrderFinishRequestBean requestBean = new DoOrderFinishRequestBean();
        requestBean.setOrderId(orderId);

        RetrofitClient.getInstance().doOrderFinish(
                context,
                new HttpRequest<>(requestBean),
                UserData.getToken(this),
                new OnHttpResultListener<HttpResult<String>>() {
                    @Override
                    public void onResponse(Call<HttpResult<String>> call, HttpResult<String> httpResult) {
                        toast(httpResult.getMsg());
                        recreate();
                    }

                    @Override
                    public void onFailure(Call<HttpResult<String>> call, Throwable t) {

                    }
                }
        );
    }

    /**
     * Fills the inflated header, so it must run after orderProTop.inflate(); the views it looks up
     * exist only inside include_order_top_person.
     */
    private void initTop(final GetOrderDetailBean data) {
        CircleImageView imageView = findViewById(R.id.order_top_head);
        // A null or empty head URL leaves the image view unchanged, because loadHead returns
        // early.
        GlideUtil.loadHead(this, data.getHeadUrl(), imageView);
        TextView name = findViewById(R.id.order_top_name);
        name.setText(data.getNickName());
        SimpleRatingBar srb = findViewById(R.id.order_top_srb);
        srb.setRating(data.getUserReview());
        TextView number = findViewById(R.id.order_top_number);
        // The count gets a suffix, so 12 is shown as "12单".
        number.setText(data.getServerNum()+"单");
        findViewById(R.id.order_top_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty contact stops here with a toast and shows no dialog.
                if (data.getContact() == null || data.getContact().isEmpty()) {
                    toast("帮手暂无联系方式");
                    return;
                }

                new AlertDialog.Builder(context)
                        .setTitle("联系方式")
                        .setMessage(data.getContact())
                        .setPositiveButton("拨打电话", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only opens the dialer with the number filled in; no call is
                                // placed without the user.
                                callPhone(data.getContact());
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setCancelable(false)
                        .create()
                        .show();
            }
        });
    }

    /**
     * Opens the full detail screen for the same order. The click is wired in the view binding
     * class.
     */
    @OnClick(R.id.order_pro_detail)
    public void onClick() {
        OrderDetailActivity.start(context, orderId);
    }
}

/*
 * Shows one order's details. The order id comes from the launching intent, initView loads the
 * layout and requests the details once, and a successful response drives initOrder. initOrder
 * picks one layout for the ViewStub from the car type and order type, inflates it, then fills
 * whichever text views that layout holds, skipping any id it lacks. Phone fields dial on tap and
 * the two address rows open a map at the stored coordinates. A ViewStub can be inflated only once,
 * so this flow runs once per screen.
 */
package com.beldetec.doafavour_helper.ui.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldetec.doafavour_helper.BaseActivity;
import com.beldetec.doafavour_helper.R;
import com.beldetec.doafavour_helper.UserData;
import com.beldetec.doafavour_helper.http.OnHttpResultListener;
import com.beldetec.doafavour_helper.http.RetrofitClient;
import com.beldetec.doafavour_helper.http.bean.HttpResult;
import com.beldetec.doafavour_helper.http.bean.order.GetOrderDetailBean;
import com.beldetec.doafavour_helper.http.request_bean.HttpRequest;
import com.beldetec.doafavour_helper.http.request_bean.order.GetOrderDetailRequestBean;
import com.beldetec.doafavour_helper.ui.location.MapLocActivity;

import retrofit2.Call;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.od_stub)
    ViewStub odStub;
    /**
     * Sent in the detail request; it is 0 when the intent carries no orderId extra.
     */
    private int orderId;

    /**
     * Launches the screen for one order; the extra key must match the one initView reads.
     */
    public static void start(Context context, int orderId) {
        Intent starter = new Intent(context, OrderDetailActivity.class);
        starter.putExtra("orderId", orderId);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_od);
        ButterKnife.bind(this);

        orderId = getIntent().getIntExtra("orderId", 0);

        // Runs after ButterKnife.bind and after orderId is read, because the request uses orderId
        // and the callback writes into odStub.
        getOrderDetail();
    }

    /**
     * 获取订单详情
     */
    private void getOrderDetail() {
        GetOrderDetailRequestBean requestBean = new GetOrderDetailRequestBean();
        requestBean.setOrderId(orderId);
        // The token is read fresh on each call. After a failed call the stub stays uninflated
        // and the screen shows no details.
        RetrofitClient.getInstance().getOrderDetail(context, new HttpRequest<>(requestBean),
                UserData.getToken(this), new OnHttpResultListener<HttpResult<GetOrderDetailBean>>() {
                    @Override
                    public void onResponse(Call<HttpResult<GetOrderDetailBean>> call, HttpResult<GetOrderDetailBean> httpResult) {
                        // A successful response with null data is ignored, so the stub stays
                        // uninflated; an unsuccessful one only shows the server message.
                        if (httpResult.isSuccessful()) {
                            if (httpResult.getData() != null) {
                                initOrder(httpResult);
                            }
                        } else {
                            toast(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResult<GetOrderDetailBean>> call, Throwable t) {

                    }
                });
    }

    /**
     * Car type 7 always uses include_od_bkc_order and ignores the order type. Car types 0, 1 and 2
     * use the order-type layout, retitle the end address and hide the end time row. Car type 6
     * uses the order-type layout and only retitles. Any other car type uses the order-type layout
     * unchanged. For example, car type 1 with order type 2 inflates include_od_bmm with the
     * help_buy title, then hides endTime_parent.
     */
    private void initOrder(HttpResult<GetOrderDetailBean> httpResult) {
        if (httpResult.getData().getCarType() == 7) {
            odStub.setLayoutResource(R.layout.include_od_bkc_order);
            odStub.inflate();
            setTitle(getResources().getDrawable(R.drawable.help_drive));
        } else {
            if (httpResult.getData().getCarType() == 0 || httpResult.getData().getCarType() == 1 ||
                    httpResult.getData().getCarType() == 2) {
                stubView(httpResult.getData().getOrderType());
                TextView endAddress_title = findViewById(R.id.endAddress_title);
                // This null check is needed because each layout holds a different subset of these
                // ids.
                if (endAddress_title != null) {
                    endAddress_title.setText("指定门店");
                }
                View endTime_parent = findViewById(R.id.endTime_parent);
                if (endTime_parent != null) {
                    endTime_parent.setVisibility(View.GONE);
                }
            } else if (httpResult.getData().getCarType() == 6) {
                stubView(httpResult.getData().getOrderType());
                TextView endAddress_title = findViewById(R.id.endAddress_title);
                if (endAddress_title != null) {
                    endAddress_title.setText("指定门店");
                }
            } else {
                stubView(httpResult.getData().getOrderType());
            }
        }

        // These are looked up after inflation, so they find views inside the stub's layout. An id
        // that layout lacks gives null, and that field is skipped below.
        TextView beginAddress = findViewById(R.id.beginAddress);
        TextView beginName = findViewById(R.id.beginName);
        TextView beginPhone = findViewById(R.id.beginPhone);
        TextView beginTime = findViewById(R.id.beginTime);
        TextView endAddress = findViewById(R.id.endAddress);
        TextView endName = findViewById(R.id.endName);
        TextView endPhone = findViewById(R.id.endPhone);
        TextView endTime = findViewById(R.id.endTime);
        TextView isExpense = findViewById(R.id.isExpense);
        TextView payprice = findViewById(R.id.payprice);
        TextView amount = findViewById(R.id.amount);
        TextView remark = findViewById(R.id.remark);
        TextView description = findViewById(R.id.description);
        TextView num = findViewById(R.id.num);
        TextView hour = findViewById(R.id.hour);

        // Final, so the click listeners below read this response's values when they are tapped.
        final GetOrderDetailBean data = httpResult.getData();

        if (hour != null) {
            hour.setText(String.valueOf(data.getWashHour()));
        }
        if (beginAddress != null) {
            beginAddress.setText(data.getBeginAddress());
        }
        if (beginName != null) {
            beginName.setText(data.getBeginName());
        }
        if (beginPhone != null) {
            beginPhone.setText(data.getBeginPhone());
            beginPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callPhone(data.getBeginPhone());
                }
            });
        }
        if (beginTime != null) {
            // Time type 0 shows the fixed immediate text instead of a time; any other type shows
            // getBeginTime as given.
            if (data.getBeginTimeType() == 0) {
                beginTime.setText("立即");
            } else {
                beginTime.setText(data.getBeginTime());
            }
        }
        if (endAddress != null) {
            endAddress.setText(data.getEndAddress());
        }
        if (endName != null) {
            endName.setText(data.getEndName());
        }
        if (endPhone != null) {
            endPhone.setText(data.getEndPhone());
            endPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callPhone(data.getEndPhone());
                }
            });
        }
        if (endTime != null) {
            if (data.getEndTimeType() == 0) {
                endTime.setText("立即");
            } else {
                endTime.setText(data.getEndTime());
            }
        }
        if (isExpense != null) {
            // 0 shows the "否" text; every other value shows "是".
            isExpense.setText(data.getIsExpense() == 0 ? "否" : "是");
        }
        if (payprice != null) {
            if (payprice != null) {
                View payprice_p = findViewById(R.id.payprice_p);
                View payprice_l = findViewById(R.id.payprice_l);
                if (payprice_p != null && payprice_l != null) {
                    // A zero expense price hides both payprice_p and payprice_l, but the price
                    // text is still set below. Both views must exist for either visibility to
                    // change.
                    if (data.getExpensePrice() == 0) {
                        payprice_p.setVisibility(View.GONE);
                        payprice_l.setVisibility(View.GONE);
                    } else {
                        payprice_p.setVisibility(View.VISIBLE);
                        payprice_l.setVisibility(View.VISIBLE);
                    }
                }
            }
            payprice.setText(data.getExpensePrice() + "元");
        }
        if (amount != null) {
            // The unit is appended by string concatenation, so the number's form follows the
            // getter's return type.
            amount.setText(data.getAmount() + "元");
        }
        if (remark != null) {
            remark.setText(data.getRemark());
        }
        if (description != null) {
            description.setText(data.getDescription());
        }
        if (num != null) {
            num.setText(String.valueOf(data.getNum()));
        }
        final TextView carType = findViewById(R.id.carType);
        if (carType != null) {
            // findType returns an empty string for car types outside 0 to 7.
            carType.setText(findType(data.getCarType()));
            View od1 = findViewById(R.id.od_1);
            View od2 = findViewById(R.id.od_2);
            if (od1 != null && od2 != null) {
                // Car types 3 and 6 hide od_1 and od_2, and every other type shows them. Both
                // branches set visibility, so the result does not depend on the layout's default.
                if (isSmall(data.getCarType())) {
                    od1.setVisibility(View.GONE);
                    od2.setVisibility(View.GONE);
                } else {
                    od1.setVisibility(View.VISIBLE);
                    od2.setVisibility(View.VISIBLE);
                }
            }
        }
        View beginAddressL = findViewById(R.id.beginAddress_l);
        if (beginAddressL != null) {
            beginAddressL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A latitude or longitude of exactly 0 counts as no location: a toast is shown
                    // and the map is not opened. For example, lat 31.2 with lng 0 stops here.
                    if (data.getBeginLat() == 0 || data.getBeginLng() == 0) {
                        toast("无法获取位置信息");
                        return;
                    }
                    MapLocActivity.start(context, data.getBeginLat(), data.getBeginLng());
                }
            });
        }
        View endAddressL = findViewById(R.id.endAddress_l);
        if (endAddressL != null) {
            endAddressL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getEndLat() == 0 || data.getEndLng() == 0) {
                        toast("无法获取位置信息");
                        return;
                    }
                    MapLocActivity.start(context, data.getEndLat(), data.getEndLng());
                }
            });
        }
    }

    /**
     * True only for car types 3 and 6.
     */
    private boolean isSmall(int carType) {
        switch (carType) {
            case 3://代驾
            case 6://洗车
                return true;
            default:
                return false;
        }
    }

    /**
     * Maps car types 0 to 7 to their labels; any other value falls through to the initial empty
     * string.
     */
    private String findType(int carType) {
        String type = "";
        switch (carType) {
            case 0://维保
                type = "车辆维修";
                break;
            case 1://车辆保养
                type = "车辆保养";
                break;
            case 2://车辆美容
                type = "车辆美容";
                break;
            case 3://代驾
                type = "代驾";
                break;
            case 4://取车
                type = "取车";
                break;
            case 5://送车
                type = "送车";
                break;
            case 6://洗车
                type = "洗车";
                break;
            case 7://其他
                type = "其他";
                break;
        }
        return type;
    }

    /**
     * 显示展示部分
     */
    private void stubView(int i) {
        switch (i) {
            case 0:
                odStub.setLayoutResource(R.layout.include_od_bms);
                odStub.inflate();
                setTitle(getResources().getDrawable(R.drawable.help_send));
                break;
            case 1:
                odStub.setLayoutResource(R.layout.include_od_bkc);
                odStub.inflate();
                setTitle(getResources().getDrawable(R.drawable.help_drive));
                break;
            case 2:
                odStub.setLayoutResource(R.layout.include_od_bmm);
                odStub.inflate();
                setTitle(getResources().getDrawable(R.drawable.help_buy));
                break;
            case 3:
                odStub.setLayoutResource(R.layout.include_od_bbw);
                odStub.inflate();
                setTitle(getResources().getDrawable(R.drawable.help_me));
                break;
            case 4:
                odStub.setLayoutResource(R.layout.include_od_bsk);
                odStub.inflate();
                setTitle(getResources().getDrawable(R.drawable.help_visitor));
                break;
            case 5:
                odStub.setLayoutResource(R.layout.include_od_zrb);
                odStub.inflate();
                setTitle(getResources().getDrawable(R.drawable.people_help));
                break;
        }
    }
}

/*
 * Shows the order hall: a list of open orders fetched page by page from the server, a checkbox
 * that toggles the helper's work mode, and a checkbox that turns on polling of the list every 10
 * seconds. initView binds the views and asks the server for the work mode, whose successful reply
 * triggers the first list refresh. It also builds the list adapter and starts the location service
 * once fine-location permission is held. getJoinOrderList is the one path that fills the adapter:
 * refresh replaces its data, and load-more appends after the last shown order id. Tapping an
 * item's button grabs that order, and a back press must be repeated within 2 seconds to finish the
 * activity.
 */
package com.beldetec.doafavour_helper.ui.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.beldetec.doafavour_helper.BaseActivity;
import com.beldetec.doafavour_helper.BaseApplication;
import com.beldetec.doafavour_helper.R;
import com.beldetec.doafavour_helper.UserData;
import com.beldetec.doafavour_helper.base.BaseRecyclerAdapter;
import com.beldetec.doafavour_helper.base.BaseRecyclerViewHolder;
import com.beldetec.doafavour_helper.http.OnHttpResultListener;
import com.beldetec.doafavour_helper.http.RetrofitClient;
import com.beldetec.doafavour_helper.http.bean.HttpResult;
import com.beldetec.doafavour_helper.http.bean.hander.GetHanderWorkModeBean;
import com.beldetec.doafavour_helper.http.bean.order.GetJoinOrderListBean;
import com.beldetec.doafavour_helper.http.request_bean.HttpRequest;
import com.beldetec.doafavour_helper.http.request_bean.order.DoJoinOrderRequestBean;
import com.beldetec.doafavour_helper.http.request_bean.order.GetJoinOrderListRequestBean;
import com.beldetec.doafavour_helper.ui.location.MapLocActivity;
import com.beldetec.doafavour_helper.ui.me.MeActivity;
import com.beldetec.doafavour_helper.ui.order.OrderListActivity;
import com.beldetec.doafavour_helper.ui.order.OrderProActivity;
import com.beldetec.doafavour_helper.util.DateUtil;
import com.beldetec.doafavour_helper.util.UiUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import retrofit2.Call;

/**
 * 接单大厅
 */
public class MainActivity extends BaseActivity {
    /**
     * Set by the first back press and cleared by mHandler two seconds later; while it is true,
     * another back press finishes the activity.
     */
    private boolean mIsExit;
    /**
     * Holds the activity only weakly, so a pending delayed message does not keep a finished
     * activity reachable.
     */
    private MyHandler mHandler = new MyHandler(this);
    /**
     * One polling timer shared by the refresh checkbox listener, onResume and onStop; it stays
     * null until polling is first turned on.
     */
    private CountDownTimer mTimer;

    /**
     * Launches the order hall from any context with a plain intent carrying no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * List of open orders; both its refresh and its load-more gestures go through
     * getJoinOrderList.
     */
    @BindView(R.id.main_list)
    XRecyclerView mList;
    /**
     * Shows the helper's work mode; its checked state is set from the server reply in
     * getHanderWorkMode.
     */
    @BindView(R.id.main_cb)
    CheckBox mainCb;
    /**
     * Turns automatic 10-second polling of the order list on and off.
     */
    @BindView(R.id.cb_ref)
    CheckBox mainRef;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView, since the bound views live in that layout.
        ButterKnife.bind(this);
        setTitle(getResources().getDrawable(R.drawable.home_title));

        // A click listener is used rather than a checked-change listener, so the setChecked calls
        // made from code in the work-mode callbacks do not send another toggle request.
        mainCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWorkMode();
            }
        });

        // Its successful reply leads to getJoinOrderList, which dereferences adapter, so initList
        // must have run by the time that reply is handled.
        getHanderWorkMode();
        initList();
        // Unlike mainCb, this box uses a checked-change listener, so it also reacts when its
        // checked state is set from code.
        mainRef.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (mTimer == null) {
                         // A countdown length of Integer.MAX_VALUE ms is about 24.8 days, so in
                         // practice it never reaches onFinish and onTick repeats every 10,000 ms
                         // until cancelled.
                         mTimer = new CountDownTimer(Integer.MAX_VALUE, 10 * 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Each tick reloads the first page, which replaces any rows added
                                // through load-more.
                                getJoinOrderList(true);
                            }
                            @Override
                            public void onFinish() {
                            }
                        };
                    }
                    // The same timer object is restarted on each re-check rather than a new one
                    // being built.
                    mTimer.start();
                } else {
                    // Unchecking stops polling until the box is checked again or onResume finds it
                    // checked.
                    mTimer.cancel();
                }
            }
        });
        // 开启获取位置服务
        startLoc();
    }

    /**
     * Starts LocService directly when fine location is already granted; otherwise it asks for the
     * permission on API 23 and up, or shows a toast pointing to the phone settings on older
     * systems.
     */
    private void startLoc() {
        int check = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (check != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Request code 1000 is matched in onRequestPermissionsResult, where the user's
                // answer arrives.
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1000);
            } else {
                toast("请前往手机设置开启定位权限");
            }
        } else {
            startSer();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the location request made in startLoc uses this code; replies to other codes are
        // passed over.
        if (requestCode == 1000) {
            // If the request is interrupted, grantResults is empty and counts as refused.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 用户允许该权限
                startSer();
            } else {
                // 用户拒绝申请该权限
                toast("请前往手机设置开启定位权限");
            }
        }
    }

    /**
     * Reached from startLoc or from the permission callback, and only once fine location is
     * granted.
     */
    private void startSer() {
        startService(new Intent(this, LocService.class));
    }

    @Override
    protected void onResume() {
        // Restarts polling whenever the activity returns to the foreground with the refresh box
        // checked.
        super.onResume();
        if (mainRef.isChecked()) {
            if (mTimer == null) {
                // This repeats the listener's setup so that polling resumes after onStop cancelled
                // it. Both sites share the single mTimer field, so at most one timer exists.
                mTimer = new CountDownTimer(Integer.MAX_VALUE, 10 * 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        getJoinOrderList(true);
                    }

                    @Override
                    public void onFinish() {
                    }
                };
            }
            // start() does not stop a countdown still running (resumed without a stop, or
            // restored checked), so it is cancelled first to keep one tick every 10 s.
            mTimer.cancel();
            mTimer.start();
        }
    }

    @Override
    protected void onStop() {
        // Polling stops whenever the activity is no longer visible; onResume starts it again.
        super.onStop();
        if (mTimer != null) mTimer.cancel();
    }

    /**
     * Adapter over the open orders; it is created in initList with no data and filled only by
     * getJoinOrderList.
     */
    private BaseRecyclerAdapter<GetJoinOrderListBean.OrderListInfoResultEntity> adapter;

    /**
     * Pull-down refresh reloads page one, reaching the end loads the next page, each item gets
     * bottom spacing, and the adapter picks a layout per order kind.
     */
    private void initList() {
        setVerticalRecyclerView(mList);
        mList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getJoinOrderList(true);
            }

            @Override
            public void onLoadMore() {
                getJoinOrderList(false);
            }
        });

        // Computed once, outside the decoration, so the same pixel value is reused for every item.
        final int spacing = UiUtils.dipToPx(context, 8);
        mList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = 0;
                outRect.right = 0;
                outRect.top = 0;
                // Only the bottom gets space, which leaves an 8 dp gap between consecutive orders.
                outRect.bottom = spacing;
            }
        });

        adapter = new BaseRecyclerAdapter<GetJoinOrderListBean.OrderListInfoResultEntity>(this, null, false) {
            @Override
            public int getItemViewType(int position) {
                // Car type 7 overrides the order type with view type 6, which matches no case in
                // getItemLayoutId and so gets the default layout. For example, carType 7 with
                // orderType 2 yields 6 and include_od_bkc_order_s, while carType 3 with orderType
                // 2 yields 2 and include_od_bmm_s.
                GetJoinOrderListBean.OrderListInfoResultEntity item = getData().get(position);
                return item.getCarType() == 7 ? 6 : item.getOrderType();
            }

            @Override
            public int getItemLayoutId(int viewType) {
                // View types 0 to 5 are the order types, each with its own layout; any other
                // value, including the 6 forced for car type 7, falls to the default layout.
                int layoutId;
                switch (viewType) {
                    case 0:
                        layoutId = R.layout.include_od_bms_s;
                        break;
                    case 1:
                        layoutId = R.layout.include_od_bkc_s;
                        break;
                    case 2:
                        layoutId = R.layout.include_od_bmm_s;
                        break;
                    case 3:
                        layoutId = R.layout.include_od_bbw_s;
                        break;
                    case 4:
                        layoutId = R.layout.include_od_bsk_s;
                        break;
                    case 5:
                        layoutId = R.layout.include_od_zrb_s;
                        break;
                    default:
                        layoutId = R.layout.include_od_bkc_order_s;

                }
                return layoutId;
            }

            @Override
            public void bindData(BaseRecyclerViewHolder holder, int position, final GetJoinOrderListBean.OrderListInfoResultEntity item) {
                // Layouts differ in which views they contain, so each lookup below is null-checked
                // and a field the layout lacks is simply skipped.
                TextView beginAddress = holder.getView(R.id.beginAddress);
                TextView beginTime = holder.getView(R.id.beginTime);
                TextView endAddress = holder.getView(R.id.endAddress);
                TextView endTime = holder.getView(R.id.endTime);
                TextView isExpense = holder.getView(R.id.isExpense);
                TextView payprice = holder.getView(R.id.payprice);
                TextView amount = holder.getView(R.id.amount);
                TextView remark = holder.getView(R.id.remark);
                TextView description = holder.getView(R.id.description);
                TextView num = holder.getView(R.id.num);
                TextView payTime = holder.getView(R.id.ctime);
                TextView fragment_title = holder.getView(R.id.fragment_title);
                TextView hour = holder.getView(R.id.hour);
                if (hour != null) {
                    hour.setText(String.valueOf(item.getWashHour()));
                }
                // The title comes from findTitle, so an order type outside 0 to 5 shows an empty
                // title.
                if (fragment_title != null) {
                    fragment_title.setText(findTitle(item.getOrderType()));
                }

                // For carType 0–2 the end field is relabelled as the store and its time row is
                // hidden. carType 6 only gets the label change and keeps the end time row.
                // A reused row first gets the layout's label and end time row back.
                TextView endAddress_title = holder.getView(R.id.endAddress_title);
                if (endAddress_title != null) endAddress_title.setText("送达地址");
                View endTime_parent = holder.getView(R.id.endTime_parent);
                if (endTime_parent != null) endTime_parent.setVisibility(View.VISIBLE);
                if (item.getCarType() == 0 || item.getCarType() == 1 || item.getCarType() == 2) {//车辆维修，车辆保养，车辆美容 除时间
                    if (endAddress_title != null)
                        endAddress_title.setText("指定门店");
                    if (endTime_parent != null) {
                        endTime_parent.setVisibility(View.GONE);
                    }
                }
                if (item.getCarType() == 6) {
                    if (endAddress_title != null)
                        endAddress_title.setText("指定门店");
                }

                if (payTime != null) {
                    payTime.setText(DateUtil.dfMonthTime(item.getPayTime()));
                }
                if (beginAddress != null) {
                    beginAddress.setText(item.getBeginAddress());
                }

                if (beginTime != null) {
                    // A begin time type of 0 shows a fixed label instead of a time; any other
                    // value shows the server's time text as it is.
                    if (item.getBeginTimeType() == 0) {
                        beginTime.setText("立即");
                    } else {
                        beginTime.setText(item.getBeginTime());
                    }
                }
                if (endAddress != null) {
                    endAddress.setText(item.getEndAddress());
                }

                if (endTime != null) {
                    // Same rule as the begin time: type 0 gets the fixed label, and any other
                    // value gets the raw end time text.
                    if (item.getEndTimeType() == 0) {
                        endTime.setText("立即");
                    } else {
                        endTime.setText(item.getEndTime());
                    }
                }
                if (isExpense != null) {
                    // 0 maps to one label and every other value maps to the other.
                    isExpense.setText(item.getIsExpense() == 0 ? "否" : "是");
                }
                if (payprice != null) {
                    View payprice_p = holder.getView(R.id.payprice_p);
                    View payprice_l = holder.getView(R.id.payprice_l);
                    if (payprice_p != null && payprice_l != null) {
                        // A zero expense price hides both price rows, and any other price shows
                        // them again, which also resets a reused row; the text is set either way,
                        // so a price of 15 reads 15元.
                        if (item.getExpensePrice() == 0) {
                            payprice_p.setVisibility(View.GONE);
                            payprice_l.setVisibility(View.GONE);
                        } else {
                            payprice_p.setVisibility(View.VISIBLE);
                            payprice_l.setVisibility(View.VISIBLE);
                        }
                    }
                    payprice.setText(item.getExpensePrice() + "元");
                }
                if (amount != null) {
                    amount.setText(item.getAmount() + "元");
                }
                if (remark != null) {
                    remark.setText(item.getRemark());
                }
                if (description != null) {
                    description.setText(item.getDescription());
                }
                if (num != null) {
                    num.setText(String.valueOf(item.getNum()));
                }

                TextView carType = holder.getView(R.id.carType);
                // od_1 and od_2 are hidden for the car types isSmall accepts (3 and 6) and shown
                // for all others, so a reused row gets the right visibility back.
                if (carType != null) {
                    carType.setText(MainActivity.this.findType(item.getCarType()));
                    View od_1 = holder.getView(R.id.od_1);
                    View od_2 = holder.getView(R.id.od_2);
                    if (od_1 != null && od_2 != null) {
                        if (isSmall(item.getCarType())) {
                            od_1.setVisibility(View.GONE);
                            od_2.setVisibility(View.GONE);
                        } else {
                            od_1.setVisibility(View.VISIBLE);
                            od_2.setVisibility(View.VISIBLE);
                        }
                    }
                }

                View beginAddress_l = holder.getView(R.id.beginAddress_l);
                if (beginAddress_l != null) {
                    beginAddress_l.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opening the map needs both coordinates; a latitude or longitude of
                            // exactly 0 is taken as missing, and then only a toast is shown.
                            if (item.getBeginLat() == 0 || item.getBeginLng() == 0) {
                                toast("无法获取位置信息");
                            } else {
                                MapLocActivity.start(context, item.getBeginLat(), item.getBeginLng());
                            }
                        }
                    });
                }
                View endAddress_l = holder.getView(R.id.endAddress_l);
                if (endAddress_l != null) {
                    endAddress_l.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item.getEndLat() == 0 || item.getEndLng() == 0) {
                                toast("无法获取位置信息");
                            } else {
                                MapLocActivity.start(context, item.getEndLat(), item.getEndLng());
                            }
                        }
                    });
                }
                // This view is looked up without a null check, so every item layout must contain
                // R.id.button; the listener captures this row's item, so a tap grabs that order's
                // id.
                holder.getView(R.id.button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doJoinOrder(item.getOrderId());
                    }
                });
            }
        };
        mList.setAdapter(adapter);
    }

    /**
     * 是否是小图
     */
    private boolean isSmall(int carType) {
        boolean b;
        // Only car types 3 and 6 count as small; every other value, unknown ones included, returns
        // false.
        switch (carType) {
            case 3:
            case 6:
                b = true;
                break;
            default:
                b = false;
                break;
        }
        return b;
    }

    /**
     * Maps an order type from 0 to 5 to its service label; any other value returns the empty
     * string.
     */
    private String findTitle(int type) {
        String s = "";
        switch (type) {
            case 0:
                s = "帮忙送";
                break;
            case 1:
                s = "帮开车";
                break;
            case 2:
                s = "帮忙买";
                break;
            case 3:
                s = "帮帮我";
                break;
            case 4:
                s = "帮送客";
                break;
            case 5:
                s = "众人帮";
                break;
        }
        return s;
    }

    /**
     * Maps a car type from 0 to 7 to its label; any other value returns the empty string and
     * leaves the carType view blank.
     */
    private String findType(int carType) {
        String s = "";
        switch (carType) {
            case 0:
                s = "车辆维修";
                break;
            case 1:
                s = "车辆保养";
                break;
            case 2:
                s = "车辆美容";
                break;
            case 3:
                s = "代驾";
                break;
            case 4:
                s = "取车";
                break;
            case 5:
                s = "送车";
                break;
            case 6:
                s = "洗车";
                break;
            case 7:
                s = "其他";
                break;
        }
        return s;
    }

    /**
     * Asks the server to toggle work mode, then re-reads the mode so that the checkbox and
     * BaseApplication's tag follow the server's state; a rejected request only shows a toast, and
     * the box keeps the state the tap gave it.
     */
    private void setWorkMode() {
        RetrofitClient.getInstance().setWorkMode(context, UserData.getToken(this), new OnHttpResultListener<HttpResult<String>>() {
            @Override
            public void onResponse(Call<HttpResult<String>> call, HttpResult<String> httpResult) {
                if (httpResult.isSuccessful()) {
                    getHanderWorkMode();
                } else {
                    toast(httpResult.getMsg());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<String>> call, Throwable t) {
                // The tap toggled the box, but the server was not reached: the box goes back.
                mainCb.setChecked(!mainCb.isChecked());
            }
        });
    }

    private void getHanderWorkMode() {
        // isWork 1 checks the box and any other value unchecks it, and BaseApplication.setTag is
        // given the same boolean; a successful reply also refreshes the order list from page one.
        RetrofitClient.getInstance().getHanderWorkMode(context, UserData.getToken(this), new OnHttpResultListener<HttpResult<GetHanderWorkModeBean>>() {
            @Override
            public void onResponse(Call<HttpResult<GetHanderWorkModeBean>> call, HttpResult<GetHanderWorkModeBean> httpResult) {
                if (httpResult.isSuccessful()) {
                    if (httpResult.getData().getIsWork() == 1) {
                        mainCb.setChecked(true);
                        BaseApplication.setTag(true);
                    } else {
                        mainCb.setChecked(false);
                        BaseApplication.setTag(false);
                    }
                    getJoinOrderList(true);
                } else {
                    toast(httpResult.getMsg());
                }
            }

            // A network failure leaves the box, the tag and the list as they were.
            @Override
            public void onFailure(Call<HttpResult<GetHanderWorkModeBean>> call, Throwable t) {

            }
        });
    }

    /**
     * 接单大厅
     */
    private void getJoinOrderList(final boolean isRef) {
        // Pages hold 10 orders and are keyed by an order id cursor. 0 asks for the first page, and
        // load-more sends the last shown order's id: with rows ending at id 57, load-more sends
        // 57, while a refresh sends 0 whatever is shown.
        GetJoinOrderListRequestBean requestBean = new GetJoinOrderListRequestBean();
        requestBean.setPageSize(10);
        int orderId;
        // A refresh, or a missing or empty list, always sends 0, so load-more on an empty list
        // behaves like a first-page fetch but appends.
        if (adapter.getData() == null || adapter.getData().size() == 0 || isRef) {
            orderId = 0;
        } else {
            orderId = adapter.getData().get(adapter.getData().size() - 1).getOrderId();
        }
        requestBean.setOrderId(orderId);
        RetrofitClient.getInstance().getJoinOrderList(context, new HttpRequest<>(requestBean), UserData.getToken(this), new OnHttpResultListener<HttpResult<GetJoinOrderListBean>>() {
            @Override
            public void onResponse(Call<HttpResult<GetJoinOrderListBean>> call, HttpResult<GetJoinOrderListBean> httpResult) {
                if (httpResult.isSuccessful()) {
                    // The null check comes first, so the order list is only read from data that is
                    // present; an empty result clears the list on refresh but leaves loaded pages
                    // untouched on load-more.
                    if (httpResult.getData() == null || httpResult.getData().getOrderListInfoResult().size() == 0) {
                        if (isRef) {
                            adapter.setData(new ArrayList<GetJoinOrderListBean.OrderListInfoResultEntity>());
                        }
                    } else {
                        // Refresh replaces the adapter's data, and load-more appends after the
                        // existing rows.
                        if (isRef) {
                            adapter.setData(httpResult.getData().getOrderListInfoResult());
                        } else {
                            adapter.addMoreData(httpResult.getData().getOrderListInfoResult());
                        }
                    }
                } else {
                    toast(httpResult.getMsg());
                    // A server error clears the list on refresh, but load-more keeps what is
                    // already shown.
                    if (isRef) {
                        adapter.setData(new ArrayList<GetJoinOrderListBean.OrderListInfoResultEntity>());
                    }
                }
                // reset() ends the pull-to-refresh or load-more spinner, here and on a network
                // failure.
                if (mList != null) {
                    mList.reset();
                }
            }

            // A network failure changes no data; only the spinner is stopped.
            @Override
            public void onFailure(Call<HttpResult<GetJoinOrderListBean>> call, Throwable t) {
                if (mList != null) {
                    mList.reset();
                }
            }
        });
    }

    /**
     * Returns the same labels as findTitle for order types 0 to 5 and the empty string for any
     * other value.
     */
    private String changeType(int orderType) {
        String title = "";
        switch (orderType) {
            case 0:
                title = "帮忙送";
                break;
            case 1:
                title = "帮开车";
                break;
            case 2:
                title = "帮忙买";
                break;
            case 3:
                title = "帮帮我";
                break;
            case 4:
                title = "帮送客";
                break;
            case 5:
                title = "众人帮";
                break;
        }
        return title;
    }

    /**
     * ButterKnife routes both header buttons here, and the view id picks which screen to open.
     */
    @OnClick({R.id.main_person_center, R.id.main_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_person_center:
                MeActivity.start(context);
                break;
            case R.id.main_order:
                OrderListActivity.start(context);
                break;
        }
    }

    /**
     * 抢单
     */
    private void doJoinOrder(final int id) {
        // Grabs the order with this id. On success it toasts, opens that order's progress screen
        // and reloads page one of the hall; a rejected grab shows the server's message, and a
        // network failure does nothing.
        DoJoinOrderRequestBean requestBean = new DoJoinOrderRequestBean();
        requestBean.setOrderId(id);
        RetrofitClient.getInstance().doJoinOrder(context, new HttpRequest<>(requestBean), UserData.getToken(this), new OnHttpResultListener<HttpResult<String>>() {
            @Override
            public void onResponse(Call<HttpResult<String>> call, HttpResult<String> httpResult) {
                if (httpResult.isSuccessful()) {
                    toast("抢单成功");
                    OrderProActivity.start(context, id);
                    getJoinOrderList(true);
                } else {
                    toast(httpResult.getMsg());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<String>> call, Throwable t) {

            }
        });
    }

    /**
     * Back is routed to exit, so one press only warns and a second press within 2 seconds
     * finishes; other keys keep their default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下的如果是BACK
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void exit() {
        // The first press sets mIsExit, shows the exit hint and posts message 0 with a 2000 ms
        // delay; a press before that message arrives finishes the activity, and after the message
        // the cycle starts over.
        if (!mIsExit) {
            mIsExit = true;
            toast(getString(R.string.exit));
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
        }
    }

    /**
     * Clears mIsExit when message 0 arrives. The activity is held weakly, so the message is
     * ignored if the activity has already been collected, and other message codes do nothing.
     */
    private static class MyHandler extends Handler {
        private WeakReference<MainActivity> weakReference;

        MyHandler(MainActivity context) {
            weakReference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MainActivity activity = weakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case 0:
                        activity.mIsExit = false;
                        break;
                    default:
                        break;
                }
            }
        }
    }
}

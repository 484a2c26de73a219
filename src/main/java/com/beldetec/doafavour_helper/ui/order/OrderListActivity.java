/*
 * Lists the user's orders page by page, ten per request, filtered by the tab chosen in the radio
 * group. Tab changes, pull-to-refresh and load-more each set page or state and then call getList.
 * A response replaces the list for page 1 and appends to it for later pages. The request counter
 * lets only the latest call's answer count. Tapping a row opens OrderProActivity for that order.
 */
package com.beldetec.doafavour_helper.ui.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.beldetec.doafavour_helper.BaseActivity;
import com.beldetec.doafavour_helper.R;
import com.beldetec.doafavour_helper.UserData;
import com.beldetec.doafavour_helper.base.BaseRecyclerAdapter;
import com.beldetec.doafavour_helper.base.BaseRecyclerViewHolder;
import com.beldetec.doafavour_helper.base.OnItemClickListener;
import com.beldetec.doafavour_helper.http.OnHttpResultListener;
import com.beldetec.doafavour_helper.http.RetrofitClient;
import com.beldetec.doafavour_helper.http.bean.HttpResult;
import com.beldetec.doafavour_helper.http.bean.order.GetOrderListBean;
import com.beldetec.doafavour_helper.http.request_bean.HttpRequest;
import com.beldetec.doafavour_helper.http.request_bean.order.GetOrderListRequestBean;
import com.beldetec.doafavour_helper.util.DateUtil;
import com.beldetec.doafavour_helper.util.UiUtils;

import java.util.ArrayList;

import retrofit2.Call;

public class OrderListActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.order_all)
    RadioButton orderAll;
    @BindView(R.id.order_jxz)
    RadioButton orderJxz;
    @BindView(R.id.order_dpj)
    RadioButton orderDpj;
    @BindView(R.id.order_ywc)
    RadioButton orderYwc;
    @BindView(R.id.order_yqx)
    RadioButton orderYqx;
    @BindView(R.id.order_vg)
    RadioGroup orderVg;
    @BindView(R.id.order_list)
    XRecyclerView mList;

    /**
     * Filter sent with each request. -1 means no state is sent, which is what the all tab selects.
     */
    private int state;
    /**
     * 1-based page index: reset to 1 by tab changes and refresh, raised by load-more.
     */
    private int page = 1;
    /**
     * Counts the requests sent; only the answer to the latest one is taken, so a late answer for
     * an earlier tab or page is dropped.
     */
    private int request;
    /**
     * Created in initList, which must run before getList because every response writes to it.
     */
    private BaseRecyclerAdapter<GetOrderListBean.OrderInfoResultEntity> adapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, OrderListActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_order_list);
        ButterKnife.bind(this);

        setTitle("订单");

        orderVg.setOnCheckedChangeListener(this);
        // Starts unfiltered; it is set before the first getList so that request carries no state.
        state = -1;

        initList();
        getList();
    }

    /**
     * 获取列表信息
     */
    private void getList() {
        GetOrderListRequestBean requestBean = new GetOrderListRequestBean();
        requestBean.setPageIndex(page);
        requestBean.setPageSize(10);
        if (state != -1) {
            requestBean.setState(state);
        }


        // Captured per call and compared in both callbacks. For example, a tab switch while page 2
        // is loading sends a newer request, so the reply to the page 2 request is dropped.
        final int sent = ++request;
        RetrofitClient.getInstance().getOrderList(this, new HttpRequest<>(requestBean),
                UserData.getToken(this), new OnHttpResultListener<HttpResult<GetOrderListBean>>() {
                    @Override
                    public void onResponse(Call<HttpResult<GetOrderListBean>> call, HttpResult<GetOrderListBean> httpResult) {
                        if (sent != request) return;
                        if (httpResult.isSuccessful()) {
                            // An empty or null result on page 1 clears the list; on later pages it
                            // leaves the loaded items as they are.
                            if (httpResult.getData() == null || httpResult.getData().getOrderInfoResult().size() == 0) {
                                if (page == 1) {
                                    adapter.setData(new ArrayList<GetOrderListBean.OrderInfoResultEntity>());
                                }
                            } else {
                                if (page == 1) {
                                    adapter.setData(httpResult.getData().getOrderInfoResult());
                                } else {
                                    // Later pages are appended, and the response's count is passed
                                    // along with the items.
                                    adapter.addMoreData(httpResult.getData().getOrderInfoResult(), httpResult.getData().getCount());
                                }
                            }
                        } else {
                            toast(httpResult.getMsg());
                            // On an error, page 1 is cleared so rows from an earlier filter are
                            // not left showing.
                            if (page == 1) {
                                adapter.setData(new ArrayList<GetOrderListBean.OrderInfoResultEntity>());
                            }
                        }
                        if (mList != null) {
                            // Ends the refresh or load-more indicator after every response, as
                            // onFailure does after a network failure.
                            mList.reset();
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResult<GetOrderListBean>> call, Throwable t) {
                        // Stale failures are ignored in the same way as stale responses.
                        if (sent != request) return;
                        // Undoes the load-more increment. If page 3 fails, page returns to 2, so
                        // the next load-more asks for page 3 again. Page 1 is never lowered.
                        if (page > 1) page--;
                        if (mList != null) {
                            mList.reset();
                        }
                    }
                });
    }

    /**
     * 初始化列表
     */
    private void initList() {
        setVerticalRecyclerView(mList);
        // Bottom gap of 10 dp under every item, converted to pixels once and reused on each layout
        // pass.
        final int spacing = UiUtils.dipToPx(this, 10);
        mList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = 0;
                outRect.right = 0;
                outRect.top = 0;
                outRect.bottom = spacing;
            }
        });
        mList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1, whose response replaces the data.
                page = 1;
                getList();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request is sent, and rolled back if the
                // request fails.
                page++;
                getList();
            }
        });

        // Starts with no data; setData fills it when the first response arrives.
        adapter = new BaseRecyclerAdapter<GetOrderListBean.OrderInfoResultEntity>(this, null, false) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_order;
            }

            @Override
            public void bindData(BaseRecyclerViewHolder holder, int position, GetOrderListBean.OrderInfoResultEntity item) {

                holder.setText(R.id.item_order_time, DateUtil.dfMonthTime(item.getCtime()))
                        .setText(R.id.item_order_area_in, item.getEndAddress())
                        .setText(R.id.item_order_area_out, item.getBeginAddress());
                // Visibility is set in both branches because recycled holders keep the last item's
                // setting. A null or empty address hides its row.
                if (item.getEndAddress() == null || item.getEndAddress().isEmpty()) {
                    holder.getView(R.id.item_order_area_in).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.item_order_area_in).setVisibility(View.VISIBLE);
                }
                if (item.getBeginAddress() == null || item.getBeginAddress().isEmpty()) {
                    holder.getView(R.id.item_order_area_out).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.item_order_area_out).setVisibility(View.VISIBLE);
                }

                TextView state = holder.getView(R.id.item_order_state);
                // In-progress orders get their own colour; the other three states share
                // 0xFF999999. Any other value sets nothing.
                switch (item.getState()) {
                    case 1://进行中
                        state.setText("进行中");
                        state.setTextColor(0xFFFF6131);
                        break;
                    case 2://待评价
                        state.setText("待评价");
                        state.setTextColor(0xFF999999);
                        break;
                    case 3://已完成
                        state.setText("已完成");
                        state.setTextColor(0xFF999999);
                        break;
                    case -1://已取消
                        state.setText("已取消");
                        state.setTextColor(0xFF999999);
                        break;
                }
                TextView type = holder.getView(R.id.item_order_type);
                // Order types 0 to 5 are the same values OrderDetailActivity.stubView uses to pick
                // its layouts.
                switch (item.getOrderType()) {
                    case 0:
                        type.setText("帮忙送");
                        break;
                    case 1:
                        type.setText("帮开车");
                        break;
                    case 2:
                        type.setText("帮忙买");
                        break;
                    case 3:
                        type.setText("帮帮我");
                        break;
                    case 4:
                        type.setText("帮送客");
                        break;
                    case 5:
                        type.setText("众人帮");
                        break;
                }
            }
        };

        mList.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The list position is one past the data index, so position 1 opens the first
                // loaded order.
                OrderProActivity.start(context, adapter.getData().get(position - 1).getOrderId());
            }
        });

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps each tab to its state filter; the all tab clears the filter with -1.
        switch (checkedId) {
            case R.id.order_all:
                state = -1;
                break;
            case R.id.order_jxz://进行中
                state = 1;
                break;
            case R.id.order_dpj://待评价
                state = 2;
                break;
            case R.id.order_ywc://已完成
                state = 3;
                break;
            case R.id.order_yqx://已取消
                state = 0;
                break;
        }

        // Any tab change reloads from page 1, so the new filter replaces the list.
        page = 1;

        getList();
    }
}

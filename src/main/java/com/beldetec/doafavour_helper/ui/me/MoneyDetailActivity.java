/*
 * Lists wallet balance entries ten per page in a pull-to-refresh list. Pull-to-refresh sets page
 * to 1, and load-more raises it before getList runs. The reply callback then reads the same page
 * field to decide whether to replace or append rows. Each row shows a name, a formatted time and
 * an amount colored by its sign.
 */
package com.beldetec.doafavour_helper.ui.me;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.beldetec.doafavour_helper.BaseActivity;
import com.beldetec.doafavour_helper.R;
import com.beldetec.doafavour_helper.UserData;
import com.beldetec.doafavour_helper.base.BaseRecyclerAdapter;
import com.beldetec.doafavour_helper.base.BaseRecyclerViewHolder;
import com.beldetec.doafavour_helper.http.OnHttpResultListener;
import com.beldetec.doafavour_helper.http.RetrofitClient;
import com.beldetec.doafavour_helper.http.bean.HttpResult;
import com.beldetec.doafavour_helper.http.bean.wallet.GetWalletDetailListBean;
import com.beldetec.doafavour_helper.http.request_bean.HttpRequest;
import com.beldetec.doafavour_helper.http.request_bean.wallet.GetWalletDetailListRequestBean;
import com.beldetec.doafavour_helper.util.DateUtil;

import java.util.ArrayList;

import retrofit2.Call;

public class MoneyDetailActivity extends BaseActivity {


    public static void start(Context context) {
        Intent starter = new Intent(context, MoneyDetailActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_money_detail);
        ButterKnife.bind(this);
        setTitle("余额明细");

        // initList must run first, because it creates the adapter and the listener that getList's
        // callback uses.
        initList();
        getList();
    }

    private BaseRecyclerAdapter<GetWalletDetailListBean.HanderWalletDetailInfoResultEntity> adapter;

    @BindView(R.id.money_detail_list)
    XRecyclerView mList;

    /**
     * Page 1 replaces the list; later pages append, with the server's total count, which the
     * adapter does not use.
     */
    private void getList() {
        GetWalletDetailListRequestBean requestBean = new GetWalletDetailListRequestBean();
        requestBean.setPageSize(10);
        // The callback reads page again when the reply arrives, rather than reusing the value sent
        // here.
        requestBean.setPageIndex(page);
        RetrofitClient.getInstance().getWalletDetailList(context
                , new HttpRequest<>(requestBean)
                , UserData.getToken(context)
                , new OnHttpResultListener<HttpResult<GetWalletDetailListBean>>() {
                    @Override
                    public void onResponse(Call<HttpResult<GetWalletDetailListBean>> call, HttpResult<GetWalletDetailListBean> httpResult) {
                        if (httpResult.isSuccessful()) {
                            // A later page that comes back empty leaves both the rows and page
                            // unchanged. The next load-more then asks for the page after it.
                            if (httpResult.getData() != null && httpResult.getData().getHanderWalletDetailInfoResult().size() != 0) {//有数据
                                if (page == 1) {
                                    adapter.setData(httpResult.getData().getHanderWalletDetailInfoResult());
                                } else {
                                    adapter.addMoreData(httpResult.getData().getHanderWalletDetailInfoResult(), httpResult.getData().getCount());
                                }
                            } else if (page == 1) {
                                // An empty first page clears the list, so stale rows from before a
                                // refresh disappear.
                                adapter.setData(new ArrayList<GetWalletDetailListBean.HanderWalletDetailInfoResultEntity>());
                            }
                        } else {
                            toast(httpResult.getMsg());
                            // A server error on page 1 empties the list. On later pages the rows
                            // stay and page is not rolled back, unlike in onFailure.
                            if (page == 1) {
                                adapter.setData(new ArrayList<GetWalletDetailListBean.HanderWalletDetailInfoResultEntity>());
                            }
                        }
                        // reset is called on every reply to end the refresh or load-more indicator
                        // that the pull started.
                        if (mList != null) {
                            mList.reset();
                        }
                    }

                    // On failure the spinner is reset and page goes back, so the next load-more
                    // asks for the same page again.
                    @Override
                    public void onFailure(Call<HttpResult<GetWalletDetailListBean>> call, Throwable t) {
                        if (page > 1) page--;
                        if (mList != null) {
                            mList.reset();
                        }
                    }
                });

    }

    /**
     * Pages are 1-based: 1 means replace the list, and anything higher means append.
     */
    private int page = 1;
    private void initList() {
        setVerticalRecyclerView(mList);
        mList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getList();
            }

            @Override
            public void onLoadMore() {
                // page is raised before the request. For example, going from 2 to 3 makes getList
                // ask for page 3, and onFailure moves it back to 2.
                page++;
                getList();
            }
        });
        // The adapter is built with null data; rows arrive through setData or addMoreData in
        // getList's callback.
        adapter = new BaseRecyclerAdapter<GetWalletDetailListBean.HanderWalletDetailInfoResultEntity>(this, null, false) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_money_detail;
            }

            @Override
            public void bindData(BaseRecyclerViewHolder holder, int position, GetWalletDetailListBean.HanderWalletDetailInfoResultEntity item) {
                holder.setText(R.id.money_detail_name,item.getWalletName()).setText(R.id.money_detail_time, DateUtil.dfTime(item.getCtime()));
                TextView add = holder.getView(R.id.money_detail_add);
                // A positive amount gets a leading plus and is drawn in red 0xFFFF2929. Zero or a
                // negative amount is printed unchanged in green 0xFF11AC0D, so a negative keeps
                // its own minus sign.
                if (item.getAmount()>0) {
                    add.setText("+"+item.getAmount());
                    add.setTextColor(0xFFFF2929);
                }else {
                    add.setText(String.valueOf(item.getAmount()));
                    add.setTextColor(0xFF11AC0D);
                }
            }
        };
        mList.setAdapter(adapter);
    }
}

/*
 * Shows the user's credit value and a paged list of reviews in an XRecyclerView. The shared page
 * field links the loading listener to the response handler. Pull-to-refresh resets it to 1,
 * load-more raises it before requesting, and a network failure rolls it back. A response for page
 * 1 replaces the adapter's rows, and a later page appends to them. The list's loading indicators
 * are reset after every response or failure.
 */
package com.beldetec.doafavour_helper.ui.me;

import android.content.Context;
import android.content.Intent;
import android.view.View;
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
import com.beldetec.doafavour_helper.http.bean.order.GetReviewListBean;
import com.beldetec.doafavour_helper.http.request_bean.HttpRequest;
import com.beldetec.doafavour_helper.http.request_bean.order.GetReviewListRequestBean;
import com.beldetec.doafavour_helper.util.DateUtil;
import com.beldetec.doafavour_helper.widget.SimpleRatingBar;

import java.util.ArrayList;

import retrofit2.Call;

public class MyHonerActivity extends BaseActivity {
    @BindView(R.id.get_c_number)
    TextView getCNumber;
    @BindView(R.id.get_c_list)
    XRecyclerView mList;

    public static void start(Context context) {
        Intent starter = new Intent(context, MyHonerActivity.class);
        context.startActivity(starter);
    }
    /**
     * 1-based page index shared by the loading listener and the response callbacks.
     */
    private int page = 1;

    /**
     * The adapter is created in initList, which initView calls before getList, so it exists before
     * any response arrives.
     */
    private BaseRecyclerAdapter<GetReviewListBean.HanderReviewInfoResultEntity> adapter;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_get_c);
        ButterKnife.bind(this);
        setTitle("我的信誉值");
        initList();
        getList();
    }

    private void getList() {

        GetReviewListRequestBean requestBean = new GetReviewListRequestBean();
        requestBean.setPageIndex(page);
        // Every request asks for pages of 10 items.
        requestBean.setPageSize(10);

        RetrofitClient.getInstance().getReviewList(context, new HttpRequest<GetReviewListRequestBean>(requestBean), UserData.getToken(this), new OnHttpResultListener<HttpResult<GetReviewListBean>>() {
            @Override
            public void onResponse(Call<HttpResult<GetReviewListBean>> call, HttpResult<GetReviewListBean> httpResult) {
                if (httpResult.isSuccessful()) {
                    // The credit number is updated from any response that carries data, including
                    // responses for later pages.
                    if (httpResult.getData() != null)
                        getCNumber.setText(String.valueOf(httpResult.getData().getServerNum()));
                    if (httpResult.getData() != null && httpResult.getData().getHanderReviewInfoResult().size() != 0) {
                        // A non-empty page 1 replaces the rows. A later page is appended, with
                        // getCount passed along to the adapter.
                        if (page == 1) {
                            adapter.setData(httpResult.getData().getHanderReviewInfoResult());
                        } else {
                            adapter.addMoreData(httpResult.getData().getHanderReviewInfoResult(), httpResult.getData().getCount());
                        }
                    } else {
                        // An empty page 1 clears the old rows. An empty later page leaves the rows
                        // as they are, and page stays at its raised value.
                        if (page == 1) adapter.setData(new ArrayList<GetReviewListBean.HanderReviewInfoResultEntity>());
                    }
                } else {
                    toast(httpResult.getMsg());
                    // On a server error the toast is shown, and only a page-1 request clears the
                    // list.
                    if (page == 1) adapter.setData(new ArrayList<GetReviewListBean.HanderReviewInfoResultEntity>());
                }
                // mList is null once the bindings have been cleared, so a late response skips the
                // reset.
                if (mList != null)
                mList.reset();
            }

            @Override
            public void onFailure(Call<HttpResult<GetReviewListBean>> call, Throwable t) {
                // This undoes the increment made in onLoadMore so the next load-more asks for the
                // same page again. For example, a failure on page 2 sets page back to 1, and the
                // next load-more requests page 2 again. Page never drops below 1.
                if (page > 1) page--;
                if (mList != null)
                mList.reset();
            }
        });
    }

    private void initList() {
        setVerticalRecyclerView(mList);
        mList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from the first page, and that response replaces the
                // rows.
                page = 1;
                getList();
            }

            @Override
            public void onLoadMore() {
                // page is raised before getList reads it, so the request carries the new page
                // number.
                page++;
                getList();
            }
        });
        adapter = new BaseRecyclerAdapter<GetReviewListBean.HanderReviewInfoResultEntity>(this, null, false) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_get_comment;
            }

            @Override
            public void bindData(BaseRecyclerViewHolder holder, int position, GetReviewListBean.HanderReviewInfoResultEntity item) {
                // Each row shows the reviewer's nickname, the order type label from changeType and
                // the formatted creation time.
                holder.setText(R.id.get_comment_name, item.getNickName())
                        .setText(R.id.get_comment_pro, changeType(item.getOrderType()))
                        .setText(R.id.get_comment_time, DateUtil.dfTime(item.getCtime()));

                TextView content = holder.getView(R.id.get_comment_con);
                // The content view is hidden when the review text is null or empty, so the row has
                // no blank line. It is shown again when the view is reused for a row that has
                // text.
                if (item.getReviewContent() != null && !item.getReviewContent().isEmpty()) {
                    content.setVisibility(View.VISIBLE);
                    content.setText(item.getReviewContent());
                } else {
                    content.setVisibility(View.GONE);
                }

                SimpleRatingBar srb = holder.getView(R.id.get_comment_srb);
                // getUserReview sets the star rating shown in the row.
                srb.setRating(item.getUserReview());


            }
        };
        mList.setAdapter(adapter);
    }

    /**
     * Maps orderType codes 0 to 5 to their Chinese labels, so 2 gives 帮忙买. Any other value gives
     * an empty string.
     */
    private String changeType(int orderType) {
        String typeName = "";

        switch (orderType) {
            case 0:
                typeName = "帮忙送";
                break;
            case 1:
                typeName = "帮开车";
                break;
            case 2:
                typeName = "帮忙买";
                break;
            case 3:
                typeName = "帮帮我";
                break;
            case 4:
                typeName = "帮送客";
                break;
            case 5:
                typeName = "众人帮";
                break;
        }
        return typeName;
    }
}

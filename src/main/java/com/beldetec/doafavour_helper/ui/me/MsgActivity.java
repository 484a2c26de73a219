/*
 * Lists messages ten per page. Refresh resets page to 1, load-more raises it first, and the reply
 * callback uses page to decide whether to replace or append rows. Unread messages (isView 0) get a
 * white background and read ones get the bg color. Tapping a row opens its detail screen and marks
 * it read in the local list only. A long press offers a one-item dialog whose choice asks the
 * server to delete the message and, on success, drops its row.
 */
package com.beldetec.doafavour_helper.ui.me;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;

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
import com.beldetec.doafavour_helper.http.bean.message.GetMessageListBean;
import com.beldetec.doafavour_helper.http.request_bean.HttpRequest;
import com.beldetec.doafavour_helper.http.request_bean.message.DeleteRequestBean;
import com.beldetec.doafavour_helper.http.request_bean.message.GetMessageListRequestBean;
import com.beldetec.doafavour_helper.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MsgActivity extends BaseActivity {


    public static void start(Context context) {
        Intent starter = new Intent(context, MsgActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_msg);
        ButterKnife.bind(this);
        setTitle("消息");

        initList();
        // initList runs first because getList's callback relies on adapter and mList being set up.
        getList();
    }

    @BindView(R.id.msg_list)
    XRecyclerView mList;
    private BaseRecyclerAdapter<GetMessageListBean.MessageInfoResultEntity> adapter;
    /**
     * Shared by the loading listener and the reply callbacks; 1 means replace the list, and higher
     * values append.
     */
    private int page = 1;

    private void getList() {
        GetMessageListRequestBean requestBean = new GetMessageListRequestBean();
        requestBean.setPageIndex(page);
        // Each request asks for 10 messages per page.
        requestBean.setPageSize(10);
        RetrofitClient.getInstance().getMessageList(context
                , new HttpRequest<>(requestBean)
                , UserData.getToken(this)
                , new OnHttpResultListener<HttpResult<GetMessageListBean>>() {
                    @Override
                    public void onResponse(Call<HttpResult<GetMessageListBean>> call, HttpResult<GetMessageListBean> httpResult) {
                        if (httpResult.isSuccessful()) {
                            // A later page with no messages changes neither the rows nor page, so
                            // the next load-more moves on to the page after it.
                            if (httpResult.getData() != null && httpResult.getData().getMessageInfoResult().size() != 0) {//有数据
                                if (page == 1) {
                                    adapter.setData(httpResult.getData().getMessageInfoResult());
                                } else {
                                    adapter.addMoreData(httpResult.getData().getMessageInfoResult(), httpResult.getData().getCount());
                                }
                            } else if (page == 1) {
                                // An empty first page clears the list, so rows from before a
                                // refresh don't linger.
                                adapter.setData(new ArrayList<GetMessageListBean.MessageInfoResultEntity>());
                            }
                        } else {
                            toast(httpResult.getMsg());
                            // On a server error, only page 1 clears the list; page itself is left
                            // as it was.
                            if (page == 1) {
                                adapter.setData(new ArrayList<GetMessageListBean.MessageInfoResultEntity>());
                            }
                        }
                        // Calling reset on every reply stops whichever refresh or load-more
                        // indicator is running.
                        if (mList != null) {
                            mList.reset();
                        }
                    }

                    // On failure the list is reset and page is rolled back, so a failed
                    // load-more asks for that page again on retry.
                    @Override
                    public void onFailure(Call<HttpResult<GetMessageListBean>> call, Throwable t) {
                        if (page > 1) page--;
                        if (mList != null) {
                            mList.reset();
                        }
                    }
                });

    }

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
                // page is raised before the request, so a load-more from page 1 asks for page 2.
                page++;
                getList();
            }
        });
        adapter = new BaseRecyclerAdapter<GetMessageListBean.MessageInfoResultEntity>(this, null, false) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_msg;
            }

            @Override
            public void bindData(BaseRecyclerViewHolder holder, int position, final GetMessageListBean.MessageInfoResultEntity item) {
                holder.setText(R.id.msg_title, item.getMsgName())
                        .setText(R.id.msg_time, DateUtil.dfTime(item.getCtime()))
                        .setText(R.id.msg_content, item.getMsgContent())
                ;
                LinearLayout linearLayout = holder.getView(R.id.item_msg_parent);
                // isView 0 marks an unread message and gets white. Any other value gets the bg
                // color, which the tap handler relies on after setting isView to 1.
                if (item.getIsView() == 0) {
                    linearLayout.setBackgroundColor(getResources().getColor(R.color.material_white));
                }else {
                    linearLayout.setBackgroundColor(getResources().getColor(R.color.bg));
                }
                // The listener is set on every bind, so a reused row's long press targets the item
                // it currently shows. Returning true marks the long press as handled.
                linearLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        msgDelete(item.getMsgId());
                        return true;
                    }
                });
            }
        };
        mList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The data index is taken as position minus 1, so a click reported at position 1
                // reads the first message. Its id, name, content and baseUrl are passed to the
                // detail screen.
                MsgDetailActivity.start(context
                        , adapter.getData().get(position-1).getMsgId()
                        , adapter.getData().get(position-1).getMsgName()
                        , adapter.getData().get(position-1).getMsgContent()
                        , adapter.getData().get(position-1).getBaseUrl());
                // Only the local entry is marked read. notifyDataSetChanged rebinds the rows, so
                // this one switches to the read background at once.
                adapter.getData().get(position-1).setIsView(1);
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Builds a dialog with a single delete item. Choosing it sends a delete request for msgId
     * along with the user's token.
     */
    private void msgDelete(final int msgId){
            List<String> items = new ArrayList<>();
            items.add("删除消息");

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setItems(items.toArray(new String[items.size()]), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    DeleteRequestBean requestBean = new DeleteRequestBean();
                    requestBean.setMsgId(msgId);
                    RetrofitClient.getInstance().delete(context
                            , new HttpRequest<>(requestBean)
                            , UserData.getToken(context)
                            , new OnHttpResultListener<HttpResult<String>>() {
                                @Override
                                public void onResponse(Call<HttpResult<String>> call, HttpResult<String> httpResult) {
                                    if (httpResult.isSuccessful()){
                                        // On success, the first row with this msgId is removed.
                                        // Returning right after the removal stops the for-each
                                        // iterator from advancing over the changed list, which
                                        // could throw ConcurrentModificationException.
                                        for (GetMessageListBean.MessageInfoResultEntity getMessageListBean : adapter.getData()){
                                            if (getMessageListBean.getMsgId() == msgId){
                                                adapter.getData().remove(getMessageListBean);
                                                adapter.notifyDataSetChanged();
                                                return;
                                            }
                                        }
                                    }else {
                                        // A server error keeps the row and shows the server's
                                        // message.
                                        toast(httpResult.getMsg());
                                    }
                                }

                                // A failed delete request leaves the list unchanged; CallbackCommon
                                // shows "请检查网络连接".
                                @Override
                                public void onFailure(Call<HttpResult<String>> call, Throwable t) {

                                }
                            });
                }
            });
            // The dialog is shown with no title and no buttons, just the one item.
            builder.show();
        }
}

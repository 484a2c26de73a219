/*
 * Displays one message's HTML body in a WebView and tells the server the message was opened. start
 * puts the id, name, content and base URL into intent extras, and getMsgDetail reads them back. It
 * sets the title, renders the content and sends a view request carrying the id. Tapped links open
 * inside the same WebView, and the back key walks that WebView's history before leaving the
 * screen.
 */
package com.beldetec.doafavour_helper.ui.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldetec.doafavour_helper.BaseActivity;
import com.beldetec.doafavour_helper.R;
import com.beldetec.doafavour_helper.UserData;
import com.beldetec.doafavour_helper.http.OnHttpResultListener;
import com.beldetec.doafavour_helper.http.RetrofitClient;
import com.beldetec.doafavour_helper.http.bean.HttpResult;
import com.beldetec.doafavour_helper.http.bean.message.GetMessageListBean;
import com.beldetec.doafavour_helper.http.request_bean.HttpRequest;
import com.beldetec.doafavour_helper.http.request_bean.message.ViewRequestBean;

import retrofit2.Call;

public class MsgDetailActivity extends BaseActivity {
    @BindView(R.id.msg_detail_tv)
    WebView msgWeb;

    /**
     * The extra keys written here must match the ones getMsgDetail reads back. A missing msgId is
     * read as 0.
     */
    public static void start(Context context,int msgId,String msgName,String msgContent,String baseUrl) {
        Intent starter = new Intent(context, MsgDetailActivity.class);
        starter.putExtra("msgId",msgId);
        starter.putExtra("msgName",msgName);
        starter.putExtra("msgContent",msgContent);
        starter.putExtra("baseUrl",baseUrl);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_msg_detail);
        ButterKnife.bind(this);
        // This generic title is replaced straight away by the msgName extra in getMsgDetail.
        setTitle("消息详情");
        getMsgDetail(getIntent().getIntExtra("msgId",0));
    }
    private void getMsgDetail(int msgId) {
        setTitle(getIntent().getStringExtra("msgName"));
        // The content extra must not be null, because initWeb calls replaceAll on it directly.
        initWeb(getIntent().getStringExtra("msgContent"), getIntent().getStringExtra("baseUrl"));

        ViewRequestBean requestBean = new ViewRequestBean();
        requestBean.setMsgId(msgId);

        // The page does not wait for this call, since everything shown comes from the intent
        // extras that initWeb has already loaded.
        RetrofitClient.getInstance().view(context, new HttpRequest<ViewRequestBean>(requestBean), UserData.getToken(context), new OnHttpResultListener<HttpResult<GetMessageListBean.MessageInfoResultEntity>>() {
            @Override
            public void onResponse(Call<HttpResult<GetMessageListBean.MessageInfoResultEntity>> call, HttpResult<GetMessageListBean.MessageInfoResultEntity> httpResult) {

            }

            @Override
            public void onFailure(Call<HttpResult<GetMessageListBean.MessageInfoResultEntity>> call, Throwable t) {

            }
        });

    }

    private void initWeb(String content, String baseUrl) {
        WebSettings settings = msgWeb.getSettings();
        settings.setJavaScriptEnabled(true);
        // In a Java regex "\<" is an escaped "<", so this matches the literal text "<img". The
        // match is case-sensitive, so "<IMG" is left alone.
        String regex = "\\<img";
        // A backslash in a replacement string escapes the next character, so the inserted text is
        // plain "<img width='100%'". For example, <img src="a.png"> becomes <img width='100%'
        // src="a.png">, which makes images fit the view's width.
        String newContent = content.replaceAll(regex, "\\<img width='100%'");
        // baseUrl is used to resolve relative src and href values inside the content. The last
        // argument passes null as the history URL.
        msgWeb.loadDataWithBaseURL(baseUrl, newContent, "text/html", "utf-8", null);
        msgWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The URL is loaded here and true is returned, so the link opens in this WebView
                // instead of being handed to another app.
                view.loadUrl(url);// 使用当前WebView处理跳转
                return true;// true表示此事件在此处被处理，不需要再广播
            }

            @Override

            public void onPageFinished(WebView view, String url) {// 页面加载完成
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {// 页面开始加载
                super.onPageStarted(view, url, favicon);

            }
        });

    }

    /**
     * 处理返回键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The WebView's own history is used first. The default behaviour runs only when it has no
        // earlier page, or when the key is not Back.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && msgWeb.canGoBack()) {
            msgWeb.goBack();// 返回上一页面
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}

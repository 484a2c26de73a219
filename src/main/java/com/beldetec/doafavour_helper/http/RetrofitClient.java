/*
 * Wraps the app's HTTP API behind one lazily created shared instance. The private constructor
 * builds a single OkHttpClient with 20-second timeouts and request logging, hands it to Retrofit
 * with a Gson converter and a base URL, and creates the ApiService proxy. Each public request
 * method wraps the caller's OnHttpResultListener in a new CallbackCommon, sometimes with a status
 * text such as "请稍候..." ("Please wait..."), and turns the request bean into parameters with
 * HttpRequest.getRequestParameters(). It then enqueues the matching ApiService call
 * asynchronously, so the result reaches the listener through that callback. Most calls also send
 * the caller's token; login and getNewVersion don't.
 */
package com.beldetec.doafavour_helper.http;

import android.content.Context;

import com.beldetec.doafavour_helper.http.bean.GetHanderInfoBean;
import com.beldetec.doafavour_helper.http.bean.GetNewVersionBean;
import com.beldetec.doafavour_helper.http.bean.HttpResult;
import com.beldetec.doafavour_helper.http.bean.LoginBean;
import com.beldetec.doafavour_helper.http.bean.hander.GetHanderWorkModeBean;
import com.beldetec.doafavour_helper.http.bean.message.GetMessageListBean;
import com.beldetec.doafavour_helper.http.bean.order.GetJoinOrderListBean;
import com.beldetec.doafavour_helper.http.bean.order.GetOrderDetailBean;
import com.beldetec.doafavour_helper.http.bean.order.GetOrderListBean;
import com.beldetec.doafavour_helper.http.bean.order.GetReviewListBean;
import com.beldetec.doafavour_helper.http.bean.user.UploadHeadBean;
import com.beldetec.doafavour_helper.http.bean.wallet.GetAccountInfoBean;
import com.beldetec.doafavour_helper.http.bean.wallet.GetWalletDetailListBean;
import com.beldetec.doafavour_helper.http.request_bean.GetNewVersionRequestBean;
import com.beldetec.doafavour_helper.http.request_bean.HttpRequest;
import com.beldetec.doafavour_helper.http.request_bean.LoginRequestBean;
import com.beldetec.doafavour_helper.http.request_bean.UploadCoordRequestBean;
import com.beldetec.doafavour_helper.http.request_bean.message.DeleteRequestBean;
import com.beldetec.doafavour_helper.http.request_bean.message.GetMessageListRequestBean;
import com.beldetec.doafavour_helper.http.request_bean.message.ViewRequestBean;
import com.beldetec.doafavour_helper.http.request_bean.order.DoHanderCancelOrderRequestBean;
import com.beldetec.doafavour_helper.http.request_bean.order.DoHanderReviewRequestBean;
import com.beldetec.doafavour_helper.http.request_bean.order.DoJoinOrderRequestBean;
import com.beldetec.doafavour_helper.http.request_bean.order.DoOrderFinishRequestBean;
import com.beldetec.doafavour_helper.http.request_bean.order.GetJoinOrderListRequestBean;
import com.beldetec.doafavour_helper.http.request_bean.order.GetOrderDetailRequestBean;
import com.beldetec.doafavour_helper.http.request_bean.order.GetOrderListRequestBean;
import com.beldetec.doafavour_helper.http.request_bean.order.GetReviewListRequestBean;
import com.beldetec.doafavour_helper.http.request_bean.user.CompleteInfoRequestBean;
import com.beldetec.doafavour_helper.http.request_bean.wallet.GetWalletDetailListRequestBean;

import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * Seconds. The constructor applies it separately to the connect, write and read timeouts, so
     * each phase has its own 20-second limit rather than one shared total.
     */
    private static final int DEFAULT_TIMEOUT = 20;//请求超时时间

    /**
     * Shared instance. It is null until the first getInstance() call and is then kept for the rest
     * of the process, since nothing resets it.
     */
    private static RetrofitClient retrofitClient;
    /**
     * The one OkHttpClient behind every Retrofit call. It is also returned by getClient(), so
     * other code can reuse its settings and connection pool.
     */
    private final OkHttpClient okHttpClient;
    /**
     * Retrofit-generated implementation of ApiService. It is assigned once in the constructor and
     * used by every request method below.
     */
    private ApiService apiService;

    //*********************************************↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓以下是接口请求↓↓↓↓↓↓↓↓*********************************************
    //1：登录
    public void login(Context context, HttpRequest<LoginRequestBean> httpRequest, OnHttpResultListener<HttpResult<LoginBean>> l) {
        // The second argument is the status text "Logging in..." handed to CallbackCommon. The
        // listener is set before enqueue so it is already in place whenever the response arrives.
        CallbackCommon<HttpResult<LoginBean>> callbackCommon = new CallbackCommon<>(context, "登录中...");
        callbackCommon.setOnHttpResultListener(l);
        apiService.login(httpRequest.getRequestParameters()).enqueue(callbackCommon);
    }

    //2：获取接单模式
    public void getHanderWorkMode(Context context, String token, OnHttpResultListener<HttpResult<GetHanderWorkModeBean>> l) {
        // Only the token is sent. The one-argument CallbackCommon constructor passes no status
        // text, unlike setWorkMode below.
        CallbackCommon<HttpResult<GetHanderWorkModeBean>> callbackCommon = new CallbackCommon<>(context);
        callbackCommon.setOnHttpResultListener(l);
        apiService.getHanderWorkMode(token).enqueue(callbackCommon);
    }

    //3：设置/切换接单模式
    public void setWorkMode(Context context, String token, OnHttpResultListener<HttpResult<String>> l) {
        CallbackCommon<HttpResult<String>> callbackCommon = new CallbackCommon<>(context, "请稍候...");
        callbackCommon.setOnHttpResultListener(l);
        // No mode value goes with this request: the call carries only the token, and the listener
        // gets a HttpResult<String>.
        apiService.setWorkMode(token).enqueue(callbackCommon);
    }

    //4：获取用户信息
    public void getHanderInfo(Context context, String token, OnHttpResultListener<HttpResult<GetHanderInfoBean>> l) {
        CallbackCommon<HttpResult<GetHanderInfoBean>> callbackCommon = new CallbackCommon<>(context);
        callbackCommon.setOnHttpResultListener(l);
        apiService.getHanderInfo(token).enqueue(callbackCommon);
    }

    //5：完善信息提交
    public void completeInfo(Context context, HttpRequest<CompleteInfoRequestBean> httpRequest, String token, OnHttpResultListener<HttpResult<String>> l) {
        CallbackCommon<HttpResult<String>> callbackCommon = new CallbackCommon<>(context, "提交中...");
        callbackCommon.setOnHttpResultListener(l);
        // ApiService takes the token first and the parameters second, which is the reverse of this
        // method's own argument order.
        apiService.completeInfo(token, httpRequest.getRequestParameters()).enqueue(callbackCommon);
    }

    //6：上传个人头像
    public void uploadHead(Context context, MultipartBody.Part uploadfile, String token, OnHttpResultListener<HttpResult<UploadHeadBean>> l) {
        CallbackCommon<HttpResult<UploadHeadBean>> callbackCommon = new CallbackCommon<>(context, "提交中...");
        callbackCommon.setOnHttpResultListener(l);
        // The part is passed through unchanged. The caller must build the MultipartBody.Part,
        // including its form field name, because nothing is added here.
        apiService.uploadHead(token, uploadfile).enqueue(callbackCommon);
    }

    //7：获取消息列表
    public void getMessageList(Context context, HttpRequest<GetMessageListRequestBean> httpRequest, String token, OnHttpResultListener<HttpResult<GetMessageListBean>> l) {
        CallbackCommon<HttpResult<GetMessageListBean>> callbackCommon = new CallbackCommon<>(context);
        callbackCommon.setOnHttpResultListener(l);
        apiService.getMessageList(token, httpRequest.getRequestParameters()).enqueue(callbackCommon);
    }

    //8：查看是否有最新消息
    public void getNewMessage(Context context, String token, OnHttpResultListener<HttpResult<Integer>> l) {
        CallbackCommon<HttpResult<Integer>> callbackCommon = new CallbackCommon<>(context);
        callbackCommon.setOnHttpResultListener(l);
        // The payload is a bare Integer, which the Gson converter reads inside HttpResult. As with
        // the other one-argument CallbackCommon calls, no status text is passed.
        apiService.getNewMessage(token).enqueue(callbackCommon);
    }

    //9：查看一条消息内容
    public void view(Context context, HttpRequest<ViewRequestBean> httpRequest, String token, OnHttpResultListener<HttpResult<GetMessageListBean.MessageInfoResultEntity>> l) {
        CallbackCommon<HttpResult<GetMessageListBean.MessageInfoResultEntity>> callbackCommon = new CallbackCommon<>(context);
        callbackCommon.setOnHttpResultListener(l);
        // The result reuses the nested MessageInfoResultEntity from GetMessageListBean, so a
        // single message deserializes with the same fields as a list entry.
        apiService.view(token, httpRequest.getRequestParameters()).enqueue(callbackCommon);
    }

    //10：删除消息
    public void delete(Context context, HttpRequest<DeleteRequestBean> httpRequest, String token, OnHttpResultListener<HttpResult<String>> l) {
        CallbackCommon<HttpResult<String>> callbackCommon = new CallbackCommon<>(context, "请稍候...");
        callbackCommon.setOnHttpResultListener(l);
        apiService.delete(token, httpRequest.getRequestParameters()).enqueue(callbackCommon);
    }

    //11：获取个人钱包信息
    public void getAccountInfo(Context context, String token, OnHttpResultListener<HttpResult<GetAccountInfoBean>> l) {
        CallbackCommon<HttpResult<GetAccountInfoBean>> callbackCommon = new CallbackCommon<>(context);
        callbackCommon.setOnHttpResultListener(l);
        apiService.getAccountInfo(token).enqueue(callbackCommon);
    }

    //12：获取个人钱包交易详情列表
    public void getWalletDetailList(Context context, HttpRequest<GetWalletDetailListRequestBean> httpRequest, String token, OnHttpResultListener<HttpResult<GetWalletDetailListBean>> l) {
        CallbackCommon<HttpResult<GetWalletDetailListBean>> callbackCommon = new CallbackCommon<>(context);
        callbackCommon.setOnHttpResultListener(l);
        apiService.getWalletDetailList(token, httpRequest.getRequestParameters()).enqueue(callbackCommon);
    }

    //13：获取个人订单列表
    public void getOrderList(Context context, HttpRequest<GetOrderListRequestBean> httpRequest, String token, OnHttpResultListener<HttpResult<GetOrderListBean>> l) {
        CallbackCommon<HttpResult<GetOrderListBean>> callbackCommon = new CallbackCommon<>(context);
        callbackCommon.setOnHttpResultListener(l);
        apiService.getOrderList(token, httpRequest.getRequestParameters()).enqueue(callbackCommon);
    }

    //14：获取待抢单列表
    public void getJoinOrderList(Context context, HttpRequest<GetJoinOrderListRequestBean> httpRequest, String token, OnHttpResultListener<HttpResult<GetJoinOrderListBean>> l) {
        // Both branches send the identical request; orderId only decides whether CallbackCommon
        // gets status text. For example, orderId 0 passes "请稍候...", while orderId 42 uses the
        // one-argument form with none. getT() must not return null, or this line throws
        // NullPointerException before any request is made.
        if (httpRequest.getT().getOrderId() == 0) {
            CallbackCommon<HttpResult<GetJoinOrderListBean>> callbackCommon = new CallbackCommon<>(context, "请稍候...");
            callbackCommon.setOnHttpResultListener(l);
            apiService.getJoinOrderList(token, httpRequest.getRequestParameters()).enqueue(callbackCommon);
        } else {
            CallbackCommon<HttpResult<GetJoinOrderListBean>> callbackCommon = new CallbackCommon<>(context);
            callbackCommon.setOnHttpResultListener(l);
            apiService.getJoinOrderList(token, httpRequest.getRequestParameters()).enqueue(callbackCommon);
        }
    }

    //15：抢单
    public void doJoinOrder(Context context, HttpRequest<DoJoinOrderRequestBean> httpRequest, String token, OnHttpResultListener<HttpResult<String>> l) {
        CallbackCommon<HttpResult<String>> callbackCommon = new CallbackCommon<>(context, "请稍候...");
        callbackCommon.setOnHttpResultListener(l);
        apiService.doJoinOrder(token, httpRequest.getRequestParameters()).enqueue(callbackCommon);

    }

    //16：获取订单详情
    public void getOrderDetail(Context context, HttpRequest<GetOrderDetailRequestBean> httpRequest, String token, OnHttpResultListener<HttpResult<GetOrderDetailBean>> l) {
        CallbackCommon<HttpResult<GetOrderDetailBean>> callbackCommon = new CallbackCommon<>(context, "请稍候...");
        callbackCommon.setOnHttpResultListener(l);
        // Unlike the other read calls such as getOrderList or getReviewList, this one passes
        // status text to CallbackCommon.
        apiService.getOrderDetail(token, httpRequest.getRequestParameters()).enqueue(callbackCommon);
    }

    //17：完成订单
    public void doOrderFinish(Context context, HttpRequest<DoOrderFinishRequestBean> httpRequest, String token, OnHttpResultListener<HttpResult<String>> l) {
        CallbackCommon<HttpResult<String>> callbackCommon = new CallbackCommon<>(context, "请稍候...");
        callbackCommon.setOnHttpResultListener(l);
        apiService.doOrderFinish(token, httpRequest.getRequestParameters()).enqueue(callbackCommon);
    }

    //18：回复评价
    public void doHanderReview(Context context, HttpRequest<DoHanderReviewRequestBean> httpRequest, String token, OnHttpResultListener<HttpResult<String>> l) {
        CallbackCommon<HttpResult<String>> callbackCommon = new CallbackCommon<>(context, "请稍候...");
        callbackCommon.setOnHttpResultListener(l);
        apiService.doHanderReview(token, httpRequest.getRequestParameters()).enqueue(callbackCommon);
    }

    //19：获取点评列表
    public void getReviewList(Context context, HttpRequest<GetReviewListRequestBean> httpRequest, String token, OnHttpResultListener<HttpResult<GetReviewListBean>> l) {
        CallbackCommon<HttpResult<GetReviewListBean>> callbackCommon = new CallbackCommon<>(context);
        callbackCommon.setOnHttpResultListener(l);
        apiService.getReviewList(token, httpRequest.getRequestParameters()).enqueue(callbackCommon);
    }

    //20：订单取消
    public void doHanderCancelOrder(Context context, HttpRequest<DoHanderCancelOrderRequestBean> httpRequest, String token, OnHttpResultListener<HttpResult<String>> l) {
        CallbackCommon<HttpResult<String>> callbackCommon = new CallbackCommon<>(context, "请稍候...");
        callbackCommon.setOnHttpResultListener(l);
        apiService.doHanderCancelOrder(token, httpRequest.getRequestParameters()).enqueue(callbackCommon);
    }

    //21：获取最新安卓版本
    public void getNewVersion(Context context, HttpRequest<GetNewVersionRequestBean> httpRequest, OnHttpResultListener<HttpResult<GetNewVersionBean>> l) {
        CallbackCommon<HttpResult<GetNewVersionBean>> callbackCommon = new CallbackCommon<>(context, "请稍候...");
        callbackCommon.setOnHttpResultListener(l);
        // Like login, this call sends no token, only the parameters built from the request bean.
        apiService.getNewVersion(httpRequest.getRequestParameters()).enqueue(callbackCommon);
    }

    //22：上传坐标
    public void uploadCoord(Context context, HttpRequest<UploadCoordRequestBean> httpRequest,String token, OnHttpResultListener<HttpResult<String>> l) {
        CallbackCommon<HttpResult<String>> callbackCommon = new CallbackCommon<>(context);
        callbackCommon.setOnHttpResultListener(l);
        // Uses the one-argument CallbackCommon, so no status text is passed. The listener receives
        // a HttpResult<String>.
        apiService.uploadCoord(token, httpRequest.getRequestParameters()).enqueue(callbackCommon);
    }
    //*********************************************↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑以上是接口请求↑↑↑↑↑↑↑↑*********************************************

    private static void init() {
        // Called only from getInstance() while the field is null. The private constructor then
        // builds the whole HTTP stack in one go.
        retrofitClient = new RetrofitClient();
    }

    public static RetrofitClient getInstance() {
        // The first call builds the OkHttpClient and the Retrofit proxy. Later calls return the
        // same object, so all requests share one client and one ApiService.
        if (retrofitClient == null) {
            init();
        }
        return retrofitClient;
    }

    /**
     * 获取接口服务
     *
     * @return ApiService
     */
    public ApiService getApiService() {
        // Callers using the proxy directly must supply their own Retrofit Callback, because the
        // CallbackCommon wiring in the methods above is bypassed.
        return apiService;
    }

    /**
     * The client built below uses a network-level HttpLoggingInterceptor at BASIC level. That
     * level logs each request line and each response status line with timing and body size, but no
     * headers or bodies. The client also applies DEFAULT_TIMEOUT seconds to connect, write and
     * read.
     */
    private RetrofitClient() {
        X509TrustManager xtm = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {

            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {

            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };

        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{xtm}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return true;
            }
        };

        //以下是okhttp的定制化
        okHttpClient = new OkHttpClient.Builder()
                .addNetworkInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS).build();

        //配置Retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(System.getProperty("api.base.url", ApiService.BASE_URL))
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * Returns the same client Retrofit uses, so requests made with it share the timeouts, logging
     * interceptor and connection pool.
     */
    public OkHttpClient getClient() {
        return okHttpClient;
    }

}

/*
 * Declares the server endpoints as a Retrofit interface. Each method returns an unexecuted Call
 * whose JSON response is wrapped in HttpResult, with the listed bean as its data. Paths are
 * relative and resolve against BASE_URL. Every endpoint except getNewVersion and login sends the
 * session token as a "token" header. Request parameters go in a HashMap: login sends them as form
 * fields, the avatar upload as a multipart part, and all other calls as a query string.
 */
package com.beldetec.doafavour_helper.http;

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

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

public interface ApiService
{

    /**
     * Retrofit requires the trailing slash. Relative paths such as "login" are appended after it,
     * whereas a path starting with "/" would replace the "/hander/api/" prefix.
     */
    String BASE_URL = "https://www.app-server.example/hander/api/";

    /**
     * 获取版本号
     */
    @GET("version/getNewVersion")
    Call<HttpResult<GetNewVersionBean>> getNewVersion(@QueryMap HashMap<String, String> param);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("login")
    Call<HttpResult<LoginBean>> login(@FieldMap HashMap<String, String> param);

    /**
     * 完善信息
     */
    @POST("user/completeInfo")
    Call<HttpResult<String>> completeInfo(
            @Header("token") String token,
            @QueryMap HashMap<String, String> param);

    /**
     * 上传头像
     */
    @Multipart
    @POST("user/uploadHead")
    Call<HttpResult<UploadHeadBean>> uploadHead(
            @Header("token") String token,
            @Part MultipartBody.Part req);



    /**
     * 上传经纬度
     */
    @GET("uploadCoord")
    Call<HttpResult<String>> uploadCoord(@Header("token") String token,
                                         @QueryMap HashMap<String, String> param);

    /**
     * 获取接手人信息
     */
    @GET("hander/getHanderInfo")
    Call<HttpResult<GetHanderInfoBean>> getHanderInfo(
            @Header("token") String token);

    /**
     * 获取接手人工作模式
     *
     * @return 工作模式
     */
    @GET("hander/getHanderWorkMode")
    Call<HttpResult<GetHanderWorkModeBean>> getHanderWorkMode(
            @Header("token") String token);

    /**
     * 接手人切换工作模式
     */
    @GET("hander/setWorkMode")
    Call<HttpResult<String>> setWorkMode(
            @Header("token") String token);

    /**
     * 获取接手人订单列表
     */
    @GET("order/getHanderOrderList")
    Call<HttpResult<GetOrderListBean>> getOrderList(
            @Header("token") String token,
            @QueryMap HashMap<String, String> param);

    /**
     * 获取接手人已接手单列表
     */
    @GET("order/getJoinOrderList")
    Call<HttpResult<GetJoinOrderListBean>> getJoinOrderList(
            @Header("token") String token,
            @QueryMap HashMap<String, String> param);

    /**
     * 获取接手人账号信息
     */
    @GET("wallet/getAccountInfo")
    Call<HttpResult<GetAccountInfoBean>> getAccountInfo(
            @Header("token") String token);

    /**
     * 获取接手人账户明细
     */
    @GET("wallet/getWalletDetail")
    Call<HttpResult<GetWalletDetailListBean>> getWalletDetailList(
            @Header("token") String token,
            @QueryMap HashMap<String, String> param);

    /**
     * 获取新消息数量
     *
     * @return 新消息数量
     */
    @GET("message/getNewMessage")
    Call<HttpResult<Integer>> getNewMessage(
            @Header("token") String token);

    /**
     * 接手人接手单据
     */
    @GET("order/doJoinOrder")
    Call<HttpResult<String>> doJoinOrder(
            @Header("token") String token,
            @QueryMap HashMap<String, String> param);

    /**
     * 接手人取消接手该单
     */
    @GET("order/doHanderCancelOrder")
    Call<HttpResult<String>> doHanderCancelOrder(
            @Header("token") String token,
            @QueryMap HashMap<String, String> param);

    /**
     * 完成订单
     */
    @GET("order/doOrderFinish")
    Call<HttpResult<String>> doOrderFinish(
            @Header("token") String token,
            @QueryMap HashMap<String, String> param);

    /**
     * 获取订单详情
     */
    @GET("order/getOrderDetail")
    Call<HttpResult<GetOrderDetailBean>> getOrderDetail(
            @Header("token") String token,
            @QueryMap HashMap<String, String> param);

    /**
     * 获取评论列表
     *
     * @return 评论列表
     */
    @GET("order/getReviewList")
    Call<HttpResult<GetReviewListBean>> getReviewList(
            @Header("token") String token,
            @QueryMap HashMap<String, String> param);

    /**
     * 接手人添加评论
     */
    @POST("order/doHanderReview")
    Call<HttpResult<String>> doHanderReview(
            @Header("token") String token,
            @QueryMap HashMap<String, String> param);



    /**
     * 获取消息记录
     */
    @GET("message/getMessageList")
    Call<HttpResult<GetMessageListBean>> getMessageList(
            @Header("token") String token,
            @QueryMap HashMap<String, String> param);

    /**
     * 获取消息内容
     *
     * @return 消息内容
     */
    @GET("message/view")
    Call<HttpResult<GetMessageListBean.MessageInfoResultEntity>> view(
            @Header("token") String token,
            @QueryMap HashMap<String, String> param);

    /**
     * 删除消息
     */
    @GET("message/delete")
    Call<HttpResult<String>> delete(
            @Header("token") String token,
            @QueryMap HashMap<String, String> param);

}

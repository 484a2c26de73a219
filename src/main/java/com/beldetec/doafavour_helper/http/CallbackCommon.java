/*
 * Adapts Retrofit's Callback to HttpResult responses. It can show a progress dialog while a
 * request runs, closes the dialog on any outcome, and forwards results to the listener given to
 * setOnHttpResultListener. A successful body with status -1 closes all activities and opens the
 * login screen instead of reaching the listener. Error responses are parsed from the raw error
 * body and delivered the same way. Transport failures go to onFailure, and parse or I/O problems
 * end in a toast.
 */
package com.beldetec.doafavour_helper.http;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.beldetec.doafavour_helper.BaseApplication;
import com.beldetec.doafavour_helper.http.bean.HttpResult;
import com.beldetec.doafavour_helper.ui.login.LoginActivity;
import com.beldetec.doafavour_helper.util.Toast;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallbackCommon<T extends HttpResult> implements Callback<T>
{
    private Context context = null;

    /**
     * 进度对话框
     */
    private ProgressDialog progressDialog = null;
    /**
     * 处理http的结果的监听器
     */
    private OnHttpResultListener<T> onHttpResultListener = null;

    public CallbackCommon(Context context)
    {
        this.context = context;
    }

    /**
     * Shows the dialog immediately, so this constructor must run on the UI thread.
     */
    public CallbackCommon(Context context, String loadingHint)
    {
        this.context = context;
        showProgressDialog(loadingHint);
    }

    public void showProgressDialog(String loadingHint)
    {
        if (progressDialog == null)
        {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(true);
        }
        progressDialog.setMessage(loadingHint);
        if (!progressDialog.isShowing())
        {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog()
    {
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response)
    {
        dismissProgressDialog();
        // Without a listener the response is ignored apart from closing the dialog.
        if (onHttpResultListener != null)
        {

            T httpResult = response.body();
            if (httpResult != null)
            {
                // Only successful bodies get this status check; a parsed error body below skips
                // it.
                if(httpResult.getStatus()==-1){
                    BaseApplication.finishAll();
                    LoginActivity.start(BaseApplication.sApplicationContext);
                }else{
                    onHttpResultListener.onResponse(call, httpResult);
                }
            }
            else {
                try
                {
                    String body = new String(response.errorBody().bytes());
                    Log.e("body",body);
                    // The wildcard data type means any data field is parsed into Gson's generic
                    // objects, not the caller's bean.
                    TypeToken tt = new TypeToken<HttpResult<?>>(){};
                    httpResult = new Gson().fromJson(body, tt.getType());
                    if (httpResult != null)
                        try {
                            onHttpResultListener.onResponse(call, httpResult);
                        } catch (Exception e) {
                            e.printStackTrace();
                            toastError();
                        }
                    else
                        toastError();
                }
                catch (IOException | JsonParseException e) {
                    e.printStackTrace();
                    toastError();
                }
            }
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t)
    {
        dismissProgressDialog();
        if (onHttpResultListener != null)
        {
            t.printStackTrace();
            onHttpResultListener.onFailure(call, t);
        }
        // The toast appears on every failure, even when no listener is set.
        toastError();
    }

    private void toastError() {
        Toast.show(context,"请检查网络连接");
    }

    public void setOnHttpResultListener(OnHttpResultListener<T> onHttpResultListener)
    {
        this.onHttpResultListener = onHttpResultListener;
    }
}

/*
 * Lets the signed-in user view and edit their profile. On setup it binds the layout's views and
 * requests the current profile with the stored token. The reply fills the name, contact, birthday,
 * derived constellation and age, sex and signature fields. The birthday row opens a date picker
 * that writes the same three birthday-related fields. Submit packs every field, plus any head
 * image path held in imgurl, into one request and closes the screen when the server reports
 * success. imgurl is the only state shared between the upload callback and the submit path.
 */
package com.beldetec.doafavour_helper.ui.me;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.beldetec.doafavour_helper.BaseActivity;
import com.beldetec.doafavour_helper.R;
import com.beldetec.doafavour_helper.UserData;
import com.beldetec.doafavour_helper.http.OnHttpResultListener;
import com.beldetec.doafavour_helper.http.RetrofitClient;
import com.beldetec.doafavour_helper.http.bean.GetHanderInfoBean;
import com.beldetec.doafavour_helper.http.bean.HttpResult;
import com.beldetec.doafavour_helper.http.bean.user.UploadHeadBean;
import com.beldetec.doafavour_helper.http.request_bean.HttpRequest;
import com.beldetec.doafavour_helper.http.request_bean.user.CompleteInfoRequestBean;
import com.beldetec.doafavour_helper.util.AgeUtil;
import com.beldetec.doafavour_helper.util.GlideUtil;
import com.beldetec.doafavour_helper.util.DateUtil;
import com.beldetec.doafavour_helper.widget.CircleImageView;

import java.io.File;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class PersonMsgActivity extends BaseActivity {

    /**
     * Server path of a newly uploaded head image; it stays null until an upload succeeds, and
     * completeInfo sends it only when it is non-empty.
     */
    private String imgurl;
    @BindView(R.id.pm_head_iv)
    CircleImageView pmHeadIv;
    @BindView(R.id.pm_name_tv)
    EditText pmNameTv;
    @BindView(R.id.pm_tel_tv)
    EditText pmTelTv;
    @BindView(R.id.pm_birthday_tv)
    TextView pmBirthdayTv;
    @BindView(R.id.pm_galaxy_tv)
    TextView pmGalaxyTv;
    @BindView(R.id.pm_age_tv)
    TextView pmAgeTv;
    @BindView(R.id.pm_sex_man)
    RadioButton pmSexMan;
    @BindView(R.id.pm_sex_women)
    RadioButton pmSexWomen;
    @BindView(R.id.pm_sex_rg)
    RadioGroup pmSexRg;
    @BindView(R.id.pm_sig_tv)
    EditText pmSigTv;

    /**
     * Starts this screen from any Context with no extras, since all of its data is loaded from the
     * server afterward.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, PersonMsgActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_pm);
        // Binding must happen before getUserInfo, because its callback writes straight into the
        // bound view fields.
        ButterKnife.bind(this);
        setTitle("编辑个人资料");
        getUserInfo();
    }


    @OnClick({R.id.pm_head, R.id.pm_birthday,R.id.pm_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pm_birthday:
                showTimePicker();
                break;
            case R.id.pm_submit:
                // The nickname check tests the raw text, so a name made only of spaces passes and
                // is sent.
                if (pmNameTv.getText().toString().isEmpty()) {
                    toast("请输入昵称");
                } else {
                    completeInfo();
                }




                break;
        }

    }

    /**
     * 上传头像
     */
    private void uploadHead() {
        File imgFile = new File("");
        //创建RequestBody，把上传的文件放入。
        RequestBody requestImgFile = RequestBody.create(MediaType.parse("multipart/form-data"), imgFile);

        //对于参数，使用MultipartBody.Part.createFormData("参数名", "参数值")。
        MultipartBody.Part requestImgPart = MultipartBody.Part.createFormData("uploadfile", imgFile.getName(), requestImgFile);

        // On success the display URL is loaded into the head view, while the separate image URL is
        // kept in imgurl for the next submit; otherwise the server's message is shown.
        RetrofitClient.getInstance().uploadHead(context, requestImgPart, UserData.getToken(context), new OnHttpResultListener<HttpResult<UploadHeadBean>>() {
            @Override
            public void onResponse(Call<HttpResult<UploadHeadBean>> call, HttpResult<UploadHeadBean> httpResult) {
                if (httpResult.isSuccessful()) {
                    GlideUtil.loadHead(context, httpResult.getData().getShowUrl(), pmHeadIv);
                    imgurl = httpResult.getData().getImageUrl();

                } else {
                    toast(httpResult.getMsg());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<UploadHeadBean>> call, Throwable t) {

            }
        });

    }

    /**
     * 完善用户信息
     */
    private void completeInfo() {
        CompleteInfoRequestBean requestBean = new CompleteInfoRequestBean();
        // Nickname, contact and signature are sent exactly as typed, with no trimming or format
        // check.
        requestBean.setNickName(pmNameTv.getText().toString());
        // The head URL is set only after an upload in this screen has succeeded; otherwise this
        // method never sets it on the bean.
        if (imgurl != null && !imgurl.isEmpty()) {
            requestBean.setHeadUrl(imgurl);
        }
        requestBean.setContact(pmTelTv.getText().toString());
        // A blank birthday goes out as an empty string rather than being left unset.
        if (pmBirthdayTv.getText().toString().isEmpty()) {
            requestBean.setBirthDay("");
        } else {
            requestBean.setBirthDay(pmBirthdayTv.getText().toString());
        }
        // Sex is encoded as 1 when the man button is checked and 2 otherwise, so with neither
        // button checked the request still says 2.
        if (pmSexMan.isChecked()) {
            requestBean.setSex(1);
        } else {
            requestBean.setSex(2);
        }
        requestBean.setSignature(pmSigTv.getText().toString());


        // The screen closes only on success; a failed response keeps it open with the server
        // message, and a transport failure keeps it open with "请检查网络连接".
        RetrofitClient.getInstance().completeInfo(context, new HttpRequest<CompleteInfoRequestBean>(requestBean), UserData.getToken(PersonMsgActivity.this), new OnHttpResultListener<HttpResult<String>>() {
            @Override
            public void onResponse(Call<HttpResult<String>> call, HttpResult<String> httpResult) {
                if (httpResult.isSuccessful()) {
                    toast("修改成功");
                    finish();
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
     * 显示生日选择控件
     */
    private void showTimePicker() {
        // The picker is cyclic and opens on today's date.
        TimePickerView pvTime = new TimePickerView(PersonMsgActivity.this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setCyclic(true);
        // now is captured when the picker opens, so the future check compares against that moment,
        // not the time of selection; picking tomorrow, for example, shows the toast and leaves all
        // three fields unchanged.
        Date now = new Date();
        pvTime.setTime(now);
        pvTime.setTitle("选择生日");
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                if (now.before(date)) {
                    toast("请选择现在之前的时间");
                } else {
                    // Birthday text, constellation and age all come from the same chosen Date, so
                    // the three fields stay consistent.
                    pmBirthdayTv.setText(DateUtil.dfDate(DateUtil.time(date)));
                    pmGalaxyTv.setText(AgeUtil.getConstellation(date));
                    pmAgeTv.setText(String.valueOf(AgeUtil.getAgeByBirthday(date)));
                }

            }
        });
        pvTime.show();
    }


    private void getUserInfo() {


        // Fills the form from the server profile. Constellation and age are computed only when the
        // birthday string is non-empty, each time parsing it with DateUtil.getDate; an empty
        // birthday leaves those two fields as they were.
        RetrofitClient.getInstance().getHanderInfo(PersonMsgActivity.this, UserData.getToken(PersonMsgActivity.this), new OnHttpResultListener<HttpResult<GetHanderInfoBean>>() {
            @Override
            public void onResponse(Call<HttpResult<GetHanderInfoBean>> call, HttpResult<GetHanderInfoBean> httpResult) {
                if (httpResult.isSuccessful()) {
                    pmNameTv.setText(httpResult.getData().getNickName());
                    pmTelTv.setText(httpResult.getData().getPhone());
                    pmBirthdayTv.setText(httpResult.getData().getBirthDay());
                    if (!httpResult.getData().getBirthDay().isEmpty()) {
                        pmGalaxyTv.setText(AgeUtil.getConstellation(DateUtil.getDate(httpResult.getData().getBirthDay())));
                        pmAgeTv.setText(String.valueOf(AgeUtil.getAgeByBirthday(DateUtil.getDate(httpResult.getData().getBirthDay()))));
                    }

                    // Any sex value other than 1 checks the women button, so a stored 0 is shown
                    // as women and is sent back as 2 on submit.
                    if (httpResult.getData().getSex() == 1) {
                        pmSexMan.setChecked(true);
                    } else {
                        pmSexWomen.setChecked(true);
                    }
                    pmSigTv.setText(httpResult.getData().getSignature());
                    // Only the view is updated here and imgurl is untouched, so submitting without
                    // a new upload sends no head URL.
                    GlideUtil.loadHead(context, httpResult.getData().getHeadUrl(), pmHeadIv);
                } else {
                    Toast.makeText(context, httpResult.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<GetHanderInfoBean>> call, Throwable t) {

            }
        });


    }


}

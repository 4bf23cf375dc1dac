/*
 * Resets a password by phone number in two steps. getCode checks the number, generates a code on
 * the device and stores it with the number in SPUtils. It then asks the server to send the code,
 * and on success starts a countdown that locks the send button and afterwards removes the stored
 * code. findPassword checks the inputs against that stored code before posting the new password,
 * and the eye icon toggles whether the password is shown.
 */
package com.lanbevio.yinyu.activity;

import android.graphics.Typeface;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.entity.Code;
import com.lanbevio.yinyu.entity.ValidCode;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;
import com.lanbevio.yinyu.utili.SignatureUtil;

import java.util.HashMap;
import java.util.Map;

public class FindPasswordActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.btn_code)
    Button btn_code;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.iv_eye)
    ImageView iv_eye;
    /**
     * Hides BaseActivity's tf; dealLogicBeforeInitView sets it to the same font.
     */
    private Typeface tf;
    /**
     * psdStatus treats true as "password shown" and flips the value on each tap.
     */
    private boolean openEye = true;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_find_password);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        tf =getLantingXihei();
    }

    @Override
    public void initView() {
        tv_title.setTypeface(heiti);
        et_phone.setTypeface(tf);
        et_code.setTypeface(tf);
        et_password.setTypeface(tf);
        btn_code.setTypeface(tf);
        btn_submit.setTypeface(tf);
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    @OnClick({R.id.iv_close,R.id.btn_code,R.id.btn_submit,R.id.iv_eye})
    public void onClickEvent(View view) {
        // Only the four ids listed in @OnClick reach this switch.
        switch (view.getId()) {
            case R.id.iv_close:
                this.finish();
                break;
            case R.id.btn_code:
                getCode();
                break;
            case R.id.btn_submit:
                findPassword();
                break;
            case R.id.iv_eye:
                psdStatus();
                break;


        }
    }

    public void findPassword()
    {
        String phone = et_phone.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        // The phone must be exactly 11 characters after trimming; its content is not checked.
        if(phone.length()!=11)
        {
            showToast("请输入正确的手机号码");
            return;
        }
        if(code.isEmpty())
        {
            showToast("请输入验证码");
            return;
        }
        if(password.isEmpty())
        {
            showToast("请输入密码");
            return;
        }
        // Compares with the code saved by getCode; if none was saved, or the countdown has already
        // removed it, the entered code cannot match.
        Object prevCode = SPUtils.get(mContext,"ValidCode","");
        if(!prevCode.equals(code))
        {
            showToast("验证码错误,请重新获取");
            return;
        }

        Map<String,String> map =new HashMap<>();
        map.put("password",password);
        map.put("phone",phone);
        // Sends only the phone and the new password; a server Code of 0 means success, 24 an
        // unknown number, and anything else a failure.
        OkHttpClientManager.postAsyn("http://appservice.example/AppService.svc/FindPassWordByPhone", map, new MyResultCallback<Code>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("服务器异常");
            }

            @Override
            public void onResponse(Code code) {
                int result =code.Code;
                if(result==0)
                {
                    showToast("修改成功");
                    FindPasswordActivity.this.finish();
                }
                else if(result==24)
                {
                    showToast("手机号不存在");
                }
                else
                {
                    showToast("修改失败,请重试");
                }
            }
        });

    }
    private void psdStatus()
    {
        if(openEye)
        {
            iv_eye.setImageResource(R.mipmap.icon_close_eye);
            // Password variations make setInputType switch the font to monospace, so tf is set
            // again after each change.
            et_password.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
            et_password.setTypeface(tf);
            openEye=false;
        }
        else
        {
            iv_eye.setImageResource(R.mipmap.icon_open_eye);
            et_password.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            et_password.setTypeface(tf);
            openEye=true;
        }
    }

    private void getCode()
    {

        String phone = et_phone.getText().toString().trim();
        if(phone.length()!=11)
        {
            showToast("请输入正确的手机号码");
            return;
        }
        showProgressDialog();
        // The code is made and stored before the request, so it stays stored even if the request
        // fails.
        final  String code= SignatureUtil.generateValid();
        SPUtils.put(mContext,"ValidCode",code);
        SPUtils.put(mContext,"Mobile",phone);
        Map<String,String> map = new HashMap<>();
        map.put("mobile",phone);
        map.put("validCode",code);
        map.put("name","银鱼");
        OkHttpClientManager.postAsyn("http://203.0.113.55:83/AppService.svc/GetValidCode",map,new MyResultCallback<ValidCode>() {
            @Override
            public void onError(Request request,Exception e)
            {
                dismissProgressDialog();
                Log.e(className,e.toString());
                showToast("获取验证码失败");
            }
            @Override
            public void onResponse(ValidCode obj)
            {
                dismissProgressDialog();
                Log.i(className,obj.toString());
                int code = obj.Code;
                if(code==0) {
                    showToast("验证码已发送");
                    // Countdown runs on its own thread and posts each UI change through mhandler.
                    new Thread(new Countdown()).start();

                }
                else
                {
                    showToast("系统错误");
                }
            }
        });
    }

    /**
     * Seconds left; Countdown lowers it and resets it to 60 when it ends.
     */
    int second=60;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * there.
     */
    Handler mhandler =new Handler();
    class Countdown implements Runnable
    {

        @Override
        public void run() {
            // Starting from 60, the loop runs 59 times and shows 59 down to 1 about a second
            // apart, keeping the button disabled meanwhile.
            while(second>1) {
                second--;
                mhandler.post(new Runnable() {
                    @Override
                    public void run() {
                        btn_code.setText("重新发送("+second+")");
                        btn_code.setBackgroundColor(getResources().getColor(R.color.gray));
                        btn_code.setTextColor(getResources().getColor(R.color.white));
                        btn_code.setEnabled(false);
                    }
                });
                try {
                    // An interruption is ignored, and the loop just continues.
                    Thread.sleep(1000);
                }
                catch (Exception ex)
                {

                }
            }

            mhandler.post(new Runnable() {
                @Override
                public void run() {
                    btn_code.setText("重新发送");
                    btn_code.setEnabled(true);
                    btn_code.setBackgroundColor(getResources().getColor(R.color.white));
                    btn_code.setTextColor(getResources().getColor(R.color.darkblue));
                    // Removing the code makes it expire: after about 59 seconds findPassword
                    // rejects it and a new code must be requested.
                    SPUtils.remove(mContext,"ValidCode");
                }
            });
            // Reset so that the next successful send starts again from 60.
            second=60;
        }
    }
}

/*
 * Lets the signed-in member change their phone number in two steps. getCode makes a verification
 * code on the device with SignatureUtil, saves it and the target number in SPUtils, and posts both
 * to the code service. updateMobile then checks the typed code and number against those saved
 * values before it posts the new number, and on success stores it under "Mobile" and closes the
 * screen. After a send succeeds, a Countdown thread keeps the send button disabled for about a
 * minute, changes it through mhandler on the main thread, then turns it back on and removes the
 * saved code.
 */
package com.lanbevio.yinyu.activity.More;

import android.graphics.Typeface;
import android.os.Handler;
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
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.entity.Code;
import com.lanbevio.yinyu.entity.ValidCode;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;
import com.lanbevio.yinyu.utili.SignatureUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机修改界面
 */

public class MobileUpdateActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_save)
    ImageView iv_save;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.btn_code)
    Button btn_code;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;//刷新

    private Typeface tf;
    /**
     * Seconds left before a resend is allowed. The Countdown thread and the runnables it posts
     * share this value, and it goes back to 60 when a countdown ends.
     */
    int second = 60;
    /**
     * Created while the activity is built, so runnables posted to it run on the main thread, the
     * only thread that may touch btn_code.
     */
    Handler mhandler = new Handler();
    /**
     * Read from the "MemberId" preference in dealLogicAfterInitView and sent with the update; it
     * is 0 when nothing is saved.
     */
    private int memberId;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_mobile_edit);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Loaded here so the font is ready when initView applies it to the inputs and button.
        tf = getLantingXihei();
    }

    @Override
    public void initView() {
        et_phone.setTypeface(tf);
        et_code.setTypeface(tf);
        btn_code.setTypeface(tf);
        tv_title.setTypeface(heiti);
    }

    @Override
    public void dealLogicAfterInitView() {
        memberId= (int) SPUtils.get(mContext,"MemberId",0);
        // Each check and begin callback hides the header or footer and calls refreshComplete at
        // once. A pull therefore shows no indicator and never leaves a refresh or load-more
        // running; the content only bounces.
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                footer.setVisibility(View.GONE);
                frame.refreshComplete();
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                header.setVisibility(View.GONE);
                frame.refreshComplete();
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                frame.refreshComplete();
            }
        });
    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_save,R.id.btn_code})
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_save:
                updateMobile();
                break;
            case R.id.btn_code:
                getCode();
                break;
        }
    }

    /**
     * 修改手机号码
     */
    private void updateMobile() {
        // The untrimmed text is what gets sent to the server; only the comparison below trims it.
        final String mobile=et_phone.getText().toString();
        String inputCode=et_code.getText().toString().trim();
        String savedCode=(String) SPUtils.get(mContext,"ValidCode","");
        String savedMobile=(String) SPUtils.get(mContext,"ValidMobile","");
        // The update is refused if the code is empty, if it differs from the code saved by
        // getCode, or if the number differs from the one the code went to. For example, a code
        // sent to 13800000000 fails if the field now holds 13900000000. Once the countdown removes
        // "ValidCode", the saved value reads as "", so no non-empty input can match.
        if(inputCode.length()==0||!inputCode.equals(savedCode)||!mobile.trim().equals(savedMobile)){
            showToast("验证码错误");
            return;
        }
        Map<String,String> params=new HashMap<>();
        params.put("memberId",String.valueOf(memberId));
        params.put("phone",mobile);

        showProgressDialog();
        OkHttpClientManager.postAsyn("http://appservice.example/AppService.svc/UpdatePhone", params, new MyResultCallback<Code>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("系统错误");
                dismissProgressDialog();
            }

            @Override
            public void onResponse(Code code) {
                dismissProgressDialog();
                Log.i(className,code.toString());
                // Code 0 means the number was changed, 3 means it is already in use, and any other
                // value is a general failure.
                if(code.Code==0){
                    SPUtils.put(mContext,"Mobile",mobile);
                    showToast("修改成功");
                    finish();
                }  else if(code.Code==3){
                    showToast("手机号已存在");
                }else {
                    showToast("修改失败,请重试");
                }
            }
        });
    }

    /**
     * 发送消息
     */
    private void getCode() {
        String phone=et_phone.getText().toString().trim();
        // Only the length is checked: exactly 11 characters after trimming. The characters are not
        // checked to be digits.
        if(phone.length()!=11){
            showToast("请输入正确的手机号码");
            return;
        }
        showProgressDialog();
        // The code and number are saved before the request is sent, so they stay stored even when
        // sending fails. A later successful send overwrites them.
        String validCode= SignatureUtil.generateValid();//生成自定义验证码
        SPUtils.put(mContext,"ValidCode",validCode);//保存验证码
        SPUtils.put(mContext,"ValidMobile",phone);//保存电话
        Map<String, String> map=new HashMap<>();
        map.put("mobile",phone);
        map.put("validCode",validCode);
        map.put("name","示例");
        OkHttpClientManager.postAsyn("http://203.0.113.10:83/AppService.svc/GetValidCode", map, new MyResultCallback<ValidCode>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                Log.e(className,e.toString());
                showToast("获取验证码失败");
            }

            @Override
            public void onResponse(ValidCode validCode) {
                dismissProgressDialog();
                Log.i(className,validCode.toString());
                if(validCode.Code==0){
                    showToast("验证码已发送");
                    // The countdown starts only after the server confirms with Code 0, so a failed
                    // send leaves the button usable.
                    new Thread(new Countdown()).start();
                }else{
                    showToast("系统错误");
                }
            }
        });
    }

    /**
     * 验证码计时线程
     */
    class Countdown implements Runnable {

        @Override
        public void run() {

            // Starting from 60, the loop runs 59 times and shows 59 down to 1, one step per
            // second. When it stops, second is 1.
            while(second>1){
                second--;
                // The posted runnable reads second when it runs, not when it is posted, so the
                // label can show a value already lowered by the worker.
                mhandler.post(new Runnable(){

                    @Override
                    public void run() {
                        btn_code.setText("重新发送("+second+")");
                        btn_code.setBackgroundColor(getResources().getColor(R.color.gray));
                        btn_code.setTextColor(getResources().getColor(R.color.white));
                        btn_code.setEnabled(false);
                    }

                });

                try{

                    // Exceptions from sleep, such as an interrupt, are ignored and the countdown
                    // goes on.
                    Thread.sleep(1000);

                }catch(Exception e){
                }
            }



            mhandler.post(new Runnable(){

                @Override
                public void run() {
                    btn_code.setText("重新发送");
                    btn_code.setEnabled(true);
                    btn_code.setBackgroundColor(getResources().getColor(R.color.white));
                    btn_code.setTextColor(getResources().getColor(R.color.darkblue));
                    // Removing the code here gives the sent code a lifetime of one countdown;
                    // after that updateMobile rejects it.
                    SPUtils.remove(mContext,"ValidCode");//移除验证码
                }
            });

            // Reset for the next countdown. The final runnable above does not read second, so
            // resetting it before that runnable runs does not change what it shows.
            second=60;

        }
    }
}

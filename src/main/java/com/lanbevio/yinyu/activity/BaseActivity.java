/*
 * Base for the app's screens that fixes the order of a lifecycle: onCreate calls setContentLayout,
 * then loads the shared fonts, a PtrClassicHeader and the stored VIP level, then runs the
 * dealLogicBeforeInitView, initView and dealLogicAfterInitView hooks. Each instance registers with
 * ExitManager on create and removes itself on destroy. It also offers toast and progress-dialog
 * helpers and opens NoNetActivity on resume when offline. It copies ids and names returned by
 * child screens into SPUtils storage.
 */
package com.lanbevio.yinyu.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.lanbevio.yinyu.utili.CustomProgressDialog;
import com.lanbevio.yinyu.utili.ExitManager;
import com.lanbevio.yinyu.utili.FontUtils;
import com.lanbevio.yinyu.utili.NetUtils;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;
import com.lanbevio.yinyu.utili.ToastUtils;
import com.lanbevio.yinyu.widgets.PtrClassicHeader;

import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseActivity extends Activity implements View.OnClickListener {
    public String className;
    /**
     * Assigned only after setContentLayout returns, so it is still null inside that hook.
     */
    public Context mContext;
    private CustomProgressDialog progressDialog;
    public PtrClassicHeader header;
    public Typeface tf;
    public Typeface heiti;
    private static Boolean isExit = false;
    public int vipStatus; // vip等级
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first so that subclasses set their layout and bind views before any hook touches
        // them.
        setContentLayout();
        mContext=this;
        tf = getLantingXihei();
        heiti= getHeiti();
        className=this.getClass().getName();
        header = new PtrClassicHeader(this);
        // Read from the key "VipStatus" with a default of 0; the stored value must be an Integer
        // for this cast to unbox.
        vipStatus = (int) SPUtils.get(mContext, "VipStatus", 0);
        dealLogicBeforeInitView();
        initView();
        dealLogicAfterInitView();
        // Paired with removeActivity in onDestroy.
        ExitManager.getInstance().addActivity(this);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Passing false clears the translucent-status flag, which exists from API 19 on.
            setTranslucentStatus(false);
        }
        hideKeyboard();
    }

    @TargetApi(19)
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    //获取屏幕宽度
    public int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        return screenWidth;
    }

    //获取屏幕高度
    public int getScreenHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        return screenHeight;
    }

    //设置布局文件
    public abstract void setContentLayout();

    public abstract void initView();

    //初始化之前处理逻辑
    public abstract void dealLogicBeforeInitView();

    //初始化后处理逻辑
    public abstract void dealLogicAfterInitView();

    public void showToast(String toastString) {
        Toast.makeText(this, toastString, Toast.LENGTH_SHORT).show();
    }

    public void showSystemError()
    {
        showToast("系统错误，请稍后重试");
    }

    public void showToastLong(String toastString) {
        Toast.makeText(this, toastString, Toast.LENGTH_LONG).show();
    }

    /**
     * The int overloads take a string resource id.
     */
    public void showToast(int toastId) {
        Toast.makeText(this, toastId, Toast.LENGTH_SHORT).show();
    }

    public void showToastLong(int toastId) {
        Toast.makeText(this, toastId, Toast.LENGTH_LONG).show();
    }

    public abstract void onClickEvent(View view);

    /**
     * Routes listener clicks to the subclass's onClickEvent, so a view that uses this activity as
     * its listener reaches the same handler as annotated views.
     */
    @Override
    public void onClick(View view) {
        onClickEvent(view);
    }

    //显示加载框
    public void showProgressDialog() {
        //首先验证dialog是否存在
        if (progressDialog != null) {
            //如果存在首先判断是否show
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
        progressDialog = CustomProgressDialog.createDialog(mContext);
        // show throws BadTokenException when the window token is no longer valid, such as after
        // the activity has finished; the exception is logged and ignored.
        try {
            progressDialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }

    }

    public Typeface getLantingXihei()
    {
        return FontUtils.GetFontType(this,"founder_lantingxihei.ttf");
    }

    public Typeface getHeiti()
    {
        return FontUtils.GetFontType(this,"lantinghei.ttf");
    }

    //隐藏加载框
    public void dismissProgressDialog() {
        // The reference is cleared only when the dialog was showing.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    //隐藏键盘
    public void hideKeyboard()
    {
        // Asks the window to keep the soft keyboard hidden when it appears.
        this.getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN );
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Empty subclass, so that screens can write new MyResultCallback<T>() and supply onError and
     * onResponse.
     */
    public static abstract class MyResultCallback<T> extends OkHttpClientManager.ResultCallback<T>
    {

    }

    @Override
    protected void onDestroy() {
        ExitManager.getInstance().removeActivity(this);
        super.onDestroy();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        //判断网络是否连接
        if (!NetUtils.isConnected(mContext)) {
            Intent intent = new Intent(mContext, NoNetActivity.class);
            mContext.startActivity(intent);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back finishes the activity directly; super.onKeyDown is never called and false is
        // returned for every key.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            finish();
        }
        return false;
    }

    private void exitBy2Click() {
        Timer tExit = null;
        if (isExit == false) {
            isExit = true; // 准备退出
            ToastUtils.showShortToast(this, "再按一次退出程序");
            tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务
        } else {
            finish();
            System.exit(0);
        }
    }

    //回调方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode: the child's result code alone picks which id
        // and name pair is stored. For example, result 607 carrying shopId 5 stores shopId 5 and
        // its shopName. Null data, or any other code, stores nothing.
        switch (resultCode)
        {
            case 300:
                if(data!=null) {
                    // A missing customerId is stored as -1; the ids handled below default to 0.
                    int customerId = data.getIntExtra("customerId", -1);
                    String customerName = data.getStringExtra("customerName");
                    SPUtils.put(mContext, "customerId", customerId);
                    SPUtils.put(mContext, "customerName", customerName);
                }
                break;
            case 351:
                if(data!=null) {
                    int paymentMethodId = data.getIntExtra("paymentMethodId", 0);
                    String paymentMethodName = data.getStringExtra("paymentMethodName");
                    SPUtils.put(mContext, "paymentMethodId", paymentMethodId);
                    SPUtils.put(mContext, "paymentMethodName", paymentMethodName);
                }
                break;
            case 607:
                if(data!=null)
                {

                    int shopId = data.getIntExtra("shopId",0);
                    String shopName = data.getStringExtra("shopName");
                    SPUtils.put(mContext, "shopId", shopId);
                    SPUtils.put(mContext, "shopName", shopName);
                }
                break;
            case 1603:
                if(data!=null) {
                    int employeeId = data.getIntExtra("employeeId", 0);
                    String employeeName = data.getStringExtra("employeeName");
                    SPUtils.put(mContext, "employeeId", employeeId);
                    SPUtils.put(mContext, "employeeName", employeeName);
                }
                break;
        }

    }

}

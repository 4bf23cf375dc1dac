/*
 * Shows one product category passed in by intent, and lets the user go back, open it for editing,
 * or delete it on the server after confirming. Setup runs through the BaseActivity hooks. The
 * layout is bound and the category, member id and role are read. Non-VIP users get a banner ad,
 * and role 2 users without the edit/delete authority lose the edit and delete buttons. Editing
 * starts ProductCategoryEditActivity with request code 301, and the returned category refreshes
 * the shown name; a successful delete closes this screen.
 */
package com.lanbevio.yinyu.activity.Main;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.yunxia.adsdk.tpadmobsdk.ad.banner.AdcdnBannerView;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.entity.Authority;
import com.lanbevio.yinyu.entity.Code;
import com.lanbevio.yinyu.entity.ProductCategoryBean;
import com.lanbevio.yinyu.utili.AuthorityUtils;
import com.lanbevio.yinyu.utili.CustomDialog;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.HashMap;
import java.util.Map;

public class ProductCategoryDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;
    @BindView(R.id.flContainer)
    FrameLayout flContainer;
    /**
     * Created only when the banner container is shown.
     */
    private AdcdnBannerView adcdnBannerView;

    /**
     * memberId and role are read from shared preferences and default to 0 when unset.
     */
    private int memberId;
    private Typeface tf;

    /**
     * Category received under the "ProductCategory" extra; it is replaced by the edited copy when
     * the edit screen returns one.
     */
    private ProductCategoryBean categoryBean;
    private String categoryName;

    private int role;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_category_detail);
        // Binding here lets the later hooks use the annotated view fields.
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        tf = getLantingXihei();
        memberId = (int) (SPUtils.get(mContext, "MemberId", 0));
        role = (int) SPUtils.get(mContext,"Role",0);
        // A missing extra leaves categoryBean null and the name text unset.
        categoryBean = (ProductCategoryBean) this.getIntent().getSerializableExtra("ProductCategory");
        if (categoryBean != null) {
            tv_name.setText(categoryBean.ClassName);
            categoryName = categoryBean.ClassName;
        }
        // Any vipStatus other than 1 shows the banner container and loads an ad into it.
        if (vipStatus != 1) {
            flContainer.setVisibility(View.VISIBLE);
            initBannerAd();
        }else{
            flContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        tv_name.setTypeface(tf);
        tv_title.setTypeface(heiti);
    }

    @Override
    public void dealLogicAfterInitView() {
        // The authority check runs only for role 2. For example, role 1 keeps both buttons, and
        // role 2 keeps them only if hasAuth returns true.
        if(role == 2 && !AuthorityUtils.hasAuth(mContext, Authority.EditDeleteProductCategory)){
            iv_delete.setVisibility(View.GONE);
            iv_edit.setVisibility(View.GONE);
        }
        // Each callback hides its indicator and completes the pull at once before reporting
        // whether the content can move. The layout therefore never stays in a loading state and no
        // data is fetched.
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

    @OnClick({R.id.iv_back, R.id.iv_edit, R.id.iv_delete})
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_edit:
                edit();
                break;
            case R.id.iv_delete:
                delete();
                break;
        }

    }

    private void initBannerAd(){
        adcdnBannerView = new AdcdnBannerView(this, "YOUR_BANNER_AD_ID");
        flContainer.addView(adcdnBannerView);
        adcdnBannerView.loadAd();
    }

    private void delete() {
        // Asks for confirmation. Only the positive button sends the delete request; the negative
        // button, or back since the dialog is cancelable, just dismisses it.
        CustomDialog.Builder builder = new CustomDialog.Builder(ProductCategoryDetailActivity.this);
        builder.setMessage("确定删除?");
        builder.setTitle("提示");
        builder.create();
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                deleteCategory();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        CustomDialog dialog = builder.create();
        dialog.setCancelable(true);
        // 显示对话框
        dialog.show();
    }

    /**
     * Posts the category id and member id. A Code of 0 shows a toast and closes the screen without
     * setting a result. Any other code, or a network error, shows a toast and keeps the screen
     * open.
     */
    private void deleteCategory() {
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(categoryBean.Id));
        map.put("memberId", String.valueOf(memberId));
        OkHttpClientManager.postAsyn("http://appservice.example/AppService.svc/DeleteProductClass", map, new MyResultCallback<Code>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                showToast("服务器异常");
            }

            @Override
            public void onResponse(Code code) {
                dismissProgressDialog();
                Log.i(className, code.toString());
                if (code.Code == 0) {
                    showToast("删除成功");
                    finish();
                } else {
                    showToast("删除失败,请重试");
                }
            }
        });
    }

    private void edit() {
        // The category is passed under the same "ProductCategory" key that
        // ProductCategoryEditActivity reads, and 301 is the request code that onActivityResult
        // matches.
        Intent intent = new Intent(mContext, ProductCategoryEditActivity.class);
        intent.putExtra("ProductCategory", categoryBean);
        startActivityForResult(intent, 301);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pressing back in the edit screen finishes without a result, so data is null and the
        // shown name stays. After a successful save, the returned copy replaces categoryBean and
        // its new name is displayed.
        if (requestCode == 301 && data != null) {
            categoryBean = (ProductCategoryBean) data.getSerializableExtra("ProductCategory");
            tv_name.setText(categoryBean.ClassName);
        }
    }
}

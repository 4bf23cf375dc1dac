/*
 * Shows a paged, searchable list of product categories for the stored member, fetched from a
 * remote service, and either returns the tapped category to the caller or opens its detail screen.
 * Setup reads role and member id from preferences, styles the views, hides the add button when the
 * permission check fails, and installs the pull-to-refresh handler and the search key listener.
 * Resume, pull-down, pull-up and search submit all set pageIndex and then call
 * getProductCategoryList. That method posts the key and page, then on a matching response replaces
 * or extends categoryBeanList and rebuilds the adapter. pageIndex and isMore are shared between
 * the pull handler and the response callbacks.
 */
package com.lanbevio.yinyu.activity.Main;

import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.adapter.ProductCategoryAdapter;
import com.lanbevio.yinyu.entity.Authority;
import com.lanbevio.yinyu.entity.ProductCategory;
import com.lanbevio.yinyu.entity.ProductCategoryBean;
import com.lanbevio.yinyu.utili.AuthorityUtils;
import com.lanbevio.yinyu.utili.FontUtils;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;
import com.lanbevio.yinyu.widgets.PtrClassicHeader;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductCategoryActivity extends BaseActivity {

    /**
     * Font loaded before the views are set up and applied only to the search box; the title uses
     * the heiti font from the base class.
     */
    private Typeface tf;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.et_search)
    EditText et_search;
    private ProductCategoryAdapter adapter;
    private List<ProductCategoryBean> categoryBeanList;
    /**
     * Falls back to 0 when preferences hold no MemberId; the value is sent to the service
     * unchanged.
     */
    private int memberId=0;
    @BindView(R.id.ptr)
    PtrFrameLayout ptr;
    /**
     * When true, tapping a row returns that category to the caller; otherwise the tap opens its
     * detail screen.
     */
    private boolean isChoose=false;
    /**
     * One-based page number: reset to 1 by resume, refresh and search, incremented by load-more,
     * and decremented again when a load-more request fails.
     */
    private int pageIndex=1;
    /**
     * Taken from the latest accepted response; pull-up loading is offered only while it is true.
     */
    private boolean isMore=false;
    private int role;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_product_category);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
       role= (int) SPUtils.get(mContext, "Role",0);
        memberId= (int) SPUtils.get(mContext,"MemberId",0);
        tf=FontUtils.GetFontType(this,"founder_lantingxihei.ttf");
    }

    @Override
    public void initView() {
        tv_title.setTypeface(heiti);
        et_search.setTypeface(tf);
    }

    @Override
    public void dealLogicAfterInitView() {
        // Only role 2 is checked against the AddProductCategory permission; users with any other
        // role keep the add button.
        if(role==2 && !AuthorityUtils.hasAuth(mContext, Authority.AddProductCategory)){
            iv_add.setVisibility(View.GONE);
        }
        Intent intent = getIntent();
        // The extra is read only when present, so a caller that omits it gets browse mode. A
        // non-Boolean value would fail the cast.
        if(intent.getSerializableExtra("isChoose")!=null){
            isChoose = (Boolean) intent.getSerializableExtra("isChoose");
        }
        PtrClassicHeader header=new PtrClassicHeader(mContext);
        ptr.setHeaderView(header);
        ptr.addPtrUIHandler(header);
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // The footer is shown only when more pages exist, and returning isMore blocks
                // pull-up once the last page has loaded.
                if(isMore==true){
                    footer.setVisibility(View.VISIBLE);
                }else{
                    footer.setVisibility(View.GONE);
                }
                return isMore;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is advanced before the request so that the callback's requestPage
                // snapshot matches. onError undoes the step if this page fails.
                pageIndex++;
                getProductCategoryList();
                // The pull indicator is released at once; the new rows arrive later through
                // onResponse.
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only while lv is scrolled to its top.
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame,lv,frame);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex=1;
                getProductCategoryList();
                frame.refreshComplete();
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter key-down, or the keyboard's send or done action, starts a fresh
                // search from page 1. Returning false leaves the event unconsumed, so the default
                // editor handling still runs.
                if ((event != null && KeyEvent.KEYCODE_ENTER == event
                        .getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)
                        || actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE) {
                    pageIndex=1;
                    getProductCategoryList();
                }
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading page 1 here resets paging. Coming back from the add screen therefore shows the
        // new category.
        pageIndex=1;
        getProductCategoryList();
    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_add})
    public void onClickEvent(View v){
        switch (v.getId()){
            case R.id.iv_add:
                Intent intent=new Intent(mContext,ProductCategoryAddActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void getProductCategoryList() {
        // The search text is trimmed; an empty box sends an empty key.
        String key=et_search.getText().toString().trim();
        Map<String, String> map = new HashMap<>();
        map.put("memberId", String.valueOf(memberId));
        map.put("pageIndex",String.valueOf(pageIndex));
        map.put("key",key);
        // Snapshot of the page this request is for. Example: the page 2 request is still in flight
        // when the user pulls down, which sets pageIndex to 1; the late page 2 response then sees
        // 2 != 1 and is discarded.
        final int requestPage=pageIndex;
        OkHttpClientManager.postAsyn("http://api.store.example/AppService.svc/GetProductClassByMemberId", map, new MyResultCallback<ProductCategory>() {
            @Override
            public void onError(Request request, Exception e) {
                // Rollback happens only for a load-more page that is still current. Example: page
                // 3 fails while pageIndex is 3, so pageIndex drops to 2 and the next pull-up asks
                // for page 3 again.
                if(requestPage>1 && requestPage==pageIndex){
                    pageIndex--;
                }
                showToast("服务器异常");
            }

            @Override
            public void onResponse(ProductCategory productCategory) {
                Log.i(className, productCategory.toString());
                // Stale responses are dropped before they can overwrite isMore or the list.
                if(requestPage!=pageIndex){
                    return;
                }
                // isMore is updated even when Code is non-zero, but the list is changed only when
                // Code is 0.
                isMore=productCategory.IsMore;
                if(productCategory.Code==0){
                    // Page 1 replaces the list with the response's own list; later pages append to
                    // it. This relies on an earlier page 1 response having already set
                    // categoryBeanList.
                    if(pageIndex ==1){
                        categoryBeanList = productCategory.List;
                    }else{
                        categoryBeanList .addAll(productCategory.List);
                    }
                    if(categoryBeanList.size()>0) {
                        lv.setVisibility(View.VISIBLE);
                        iv_nodata.setVisibility(View.GONE);
                    }else{
                        lv.setVisibility(View.GONE);
                        iv_nodata.setVisibility(View.VISIBLE);
                    }
                    // The adapter is rebuilt on every page, which would jump the list back to its
                    // top. Restoring the saved first visible row keeps the scroll position after
                    // an append.
                    int position = lv.getFirstVisiblePosition();
                    adapter = new ProductCategoryAdapter(mContext,categoryBeanList);
                    lv.setAdapter(adapter);
                    if (pageIndex > 1) lv.setSelection(position);
                    if(isChoose) {
                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                                // The position indexes categoryBeanList directly, since the
                                // adapter was built from that same list object.
                                ProductCategoryBean info=categoryBeanList.get(position);
                                Intent intent =new Intent();
                                intent.putExtra("categoryId",info.Id);
                                intent.putExtra("categoryName",info.ClassName);
                                // Returns the chosen id and name under result code 200, then
                                // closes.
                                setResult(200,intent);
                                finish();
                            }
                        });
                    }else{
                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                                ProductCategoryBean info=categoryBeanList.get(position);
                                Intent intent=new Intent(mContext,ProductCategoryDetailActivity.class);
                                // The whole bean goes into the intent, so ProductCategoryBean has
                                // to be Serializable or Parcelable for this putExtra call.
                                intent.putExtra("ProductCategory",info);
                                startActivity(intent);
                            }
                        });
                    }
                }
            }
        });
    }
}

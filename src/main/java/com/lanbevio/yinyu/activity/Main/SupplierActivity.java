/*
 * Lists the signed-in member's suppliers page by page, filtered by a search box. A tap either
 * opens the supplier's detail or, when the screen was opened to pick one, returns the chosen
 * supplier to the caller. Role and member id are read from stored preferences before the views are
 * set up, and the pick flags come from the intent. onResume, pull-to-refresh and the keyboard's
 * search action reload page 1, and pull-up loads the next page. Each successful response replaces
 * or extends supplierBeanList, rebuilds the adapter and installs the item click handler that
 * matches the pick mode.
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
import com.lanbevio.yinyu.adapter.SupplierAdapter;
import com.lanbevio.yinyu.entity.Authority;
import com.lanbevio.yinyu.entity.Supplier;
import com.lanbevio.yinyu.entity.SupplierBean;
import com.lanbevio.yinyu.utili.AuthorityUtils;
import com.lanbevio.yinyu.utili.FontUtils;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;
import com.lanbevio.yinyu.widgets.PtrClassicHeader;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class SupplierActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.ptr)
    PtrFrameLayout ptr;

    private int role;
    private int memberId = 0;
    private boolean isChoose = false;//是否为选择供应商而打开
    private boolean isPMChoose = false;//选择供应商时是否带“全部供应商”项
    private int pageIndex = 1;
    /**
     * False only for role 2 users without LookSupplierSecret; it is handed to each adapter built.
     */
    private boolean lookSupplierSecret = true;
    /**
     * Updated by each response; it decides whether pull-up is allowed and whether the footer
     * shows.
     */
    private boolean isMore = false;
    private Typeface tf ;

    private LinkedList<SupplierBean> supplierBeanList;
    private SupplierAdapter adapter;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_supplier);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        role = (int)SPUtils.get(mContext, "Role", 0);
        // 0 when no member id has been stored; it is sent to the service as is.
        memberId = (int)SPUtils.get(mContext, "MemberId", 0);
        tf = FontUtils.GetFontType(this,"founder_lantingxihei.ttf");
    }

    @Override
    public void initView() {
        tv_title.setTypeface(heiti);
        et_search.setTypeface(tf);
    }

    @Override
    public void dealLogicAfterInitView() {

        if(role==2 ){
            if(!AuthorityUtils.hasAuth(mContext,Authority.LookSupplierSecret)){
                lookSupplierSecret = false;
            }
        }

        Intent intent = getIntent();
        // Extras are read as Serializable and cast to Boolean, and an absent extra leaves the flag
        // false.
        if(intent.getSerializableExtra("isChoose")!=null){
            isChoose = (Boolean) intent.getSerializableExtra("isChoose");
        }

        if(intent.getSerializableExtra("isPMChoose")!=null){
            isPMChoose = (Boolean) intent.getSerializableExtra("isPMChoose");
        }

        // The header is set as the pull header and also registered as a UI handler, so it follows
        // the pull state.
        PtrClassicHeader header = new PtrClassicHeader(mContext);
        ptr.setHeaderView(header);
        ptr.addPtrUIHandler(header);

        ptr.setPtrHandler(new PtrHandler2() {

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {

                if(isMore){
                    footer.setVisibility(View.VISIBLE);
                }else{
                    footer.setVisibility(View.GONE);
                }
                return isMore;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                pageIndex++;
                getSupplierList();
                // Closes the pull indicator at once; the list updates when the response arrives.
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down only begins when the list is at its top.
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, lv, frame);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex = 1;
                getSupplierList();
                frame.refreshComplete();
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires for the Send or Done IME action, or for a hardware Enter on key-down;
                // Enter key-up is ignored, so one press starts one request.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    pageIndex = 1;
                    getSupplierList();
                }
                // Returning false lets the system still apply its default handling of the action.
                return false;
            }
        });
    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_add})
    public void onClickEvent(View v){
        int viewId = v.getId();
        switch (viewId){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                // The add screen is started without waiting for a result; onResume reloads the
                // list when this screen returns.
                Intent intent = new Intent(mContext,SupplierAddActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen restarts from page 1 with the current search text.
        pageIndex = 1;
        getSupplierList();
    }

    private void getSupplierList() {

        String key = et_search.getText().toString().trim();
        //参数
        Map<String,String> param = new HashMap<String, String>();
        param.put("MemberId",String.valueOf(memberId));
        param.put("pageIndex",String.valueOf(pageIndex));
        // Captured so the callback handles the response by the page it asked for, even if
        // pageIndex has moved since.
        final int requestPage = pageIndex;
        param.put("key",key);

        String url = "http://appservice.shop.example/AppService.svc/GetSupplierByMemberId";

        OkHttpClientManager.postAsyn(url, param, new MyResultCallback<Supplier>() {

            @Override
            public void onError(Request request, Exception e) {
                // Undoes the increment from onLoadMoreBegin so the next pull-up retries the same
                // page; for example, a failed page 3 leaves pageIndex at 2.
                if(pageIndex>1){
                    pageIndex--;
                }
                showToast("服务器异常");
            }

            @Override
            public void onResponse(Supplier response) {
                Log.i(className,response.toString());
                // isMore is taken before Code is checked, so a nonzero Code still updates it; that
                // case leaves the list and pageIndex untouched.
                isMore = response.IsMore;
                if(response.Code==0){

                    // Page 1 replaces the list, and later pages append to the list from earlier
                    // responses.
                    if(requestPage==1){
                        supplierBeanList = response.List;
                    }else{
                        supplierBeanList.addAll(response.List);
                    }

                    // In pick-with-all mode the list is shown on page 1 even with no suppliers,
                    // because the all-suppliers entry is added below.
                    if(supplierBeanList.size()>0 || (isPMChoose && requestPage==1)){
                        lv.setVisibility(View.VISIBLE);
                        iv_nodata.setVisibility(View.GONE);
                    }else{
                        lv.setVisibility(View.GONE);
                        iv_nodata.setVisibility(View.VISIBLE);
                    }

                    // Added only on page 1, at index 0 with Id 0, so appended pages never repeat
                    // it; for example, 5 suppliers returned gives 6 rows.
                    if(isPMChoose && requestPage==1){
                        SupplierBean bean = new SupplierBean();
                        bean.Id = 0;
                        bean.SupplierName = "全部供应商";
                        supplierBeanList.addFirst(bean);
                    }

                    // Saved before setAdapter resets the scroll, and restored only for appended
                    // pages.
                    int position = lv.getFirstVisiblePosition();
                    adapter = new SupplierAdapter(mContext,supplierBeanList,lookSupplierSecret);
                    lv.setAdapter(adapter);
                    if(requestPage > 1) lv.setSelection(position);

                    //是否是从其它Activity跳转过来的
                    if(isChoose||isPMChoose){
                        // Returns the chosen Id and name via setResult with code 200; picking the
                        // all-suppliers row returns Id 0.
                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // position indexes supplierBeanList directly, including the
                                // all-suppliers entry at 0.
                                SupplierBean bean = supplierBeanList.get(position);
                                Intent intent = new Intent();
                                intent.putExtra("supplierId",bean.Id);
                                intent.putExtra("supplierName",bean.SupplierName);
                                setResult(200,intent);
                                finish();
                            }
                        });
                    }else{
                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                SupplierBean bean = supplierBeanList.get(position);
                                // Outside pick mode the tapped supplier is passed whole to the
                                // detail screen.
                                Intent intent = new Intent(mContext,SupplierDetailActivity.class);
                                intent.putExtra("Supplier",bean);
                                startActivity(intent);
                            }
                        });
                    }
                }
            }
        });
    }
}

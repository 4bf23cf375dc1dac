/*
 * Shows the lines of one stock count, fetched page by page from a web service and filtered by the
 * search text. The count id comes from the launching intent. onResume and pull-to-refresh reload
 * from page 1, and pull-up loads the next page. pageIndex, isMore and detailBeanList are shared by
 * the pull handler and the async callback. Each response either replaces the list (page 1) or
 * appends to it, and then a new adapter is set. Prices are hidden in the adapter when the user's
 * role is 2 and the LookProductSecret authority is missing.
 */
package com.lanbevio.yinyu.activity.Main;

import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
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
import com.lanbevio.yinyu.adapter.StorageInventoryDetailAdapter;
import com.lanbevio.yinyu.entity.Authority;
import com.lanbevio.yinyu.entity.StorageInventoryDetail;
import com.lanbevio.yinyu.entity.StorageInventoryDetailBean;
import com.lanbevio.yinyu.utili.AuthorityUtils;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StorageInventoryDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;
    @BindView(R.id.tv_title)
    TextView tv_title;

    Typeface tf ;

    private int pageIndex = 1;//列表的页码
    private int inventoryId = 0;//盘点Id
    private boolean knowPrice = true;//是否可查看价格
    private int role = 0;
    /**
     * Copied from the last successful response; it decides whether pull-up may start and whether
     * the footer shows.
     */
    private boolean isMore = false;

    private List<StorageInventoryDetailBean> detailBeanList;
    private StorageInventoryDetailAdapter adapter;


    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_storage_inventory_detail);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        tf = super.getLantingXihei();
    }

    @Override
    public void initView() {
        tv_title.setTypeface(heiti);
        et_search.setTypeface(tf);
    }

    @Override
    public void dealLogicAfterInitView() {

        // For example, role 2 without the authority gives knowPrice false, while any other role
        // keeps prices visible.
        role = (int)SPUtils.get(mContext,"Role",0);
        if(role==2){
            if(!AuthorityUtils.hasAuth(mContext, Authority.LookProductSecret)){
                knowPrice = false;
            }
        }

        // 0 marks a missing extra, and the fetch then closes the screen.
        inventoryId = getIntent().getIntExtra("inventoryId",0);

        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {

                // The footer follows isMore, so it stays hidden once the server reports no further
                // pages.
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
                getStorageInventoryDetailLst();
                // Ends the pull animation at once; the list itself changes later, in onResponse.
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down starts only when the list is scrolled to its top.
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, lv, frame);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex = 1;
                getStorageInventoryDetailLst();
                frame.refreshComplete();
            }
        });

        // The same header view both draws the pull and receives pull-state updates.
        ptr.addPtrUIHandler(header);

        ptr.setHeaderView(header);
    }

    @Override
    @OnClick({R.id.iv_back})
    public void onClickEvent(View v){
        int viewId = v.getId();
        switch (viewId){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void getStorageInventoryDetailLst() {
        // Without an id no request is sent: a toast is shown and the screen closes.
        if(inventoryId == 0){
            showToast("获取盘点详情失败");
            finish();
            return;
        }

        String key = et_search.getText().toString().trim();

        Map<String,String> param = new HashMap<>();
        param.put("pageIndex",String.valueOf(pageIndex));
        // Captured so the callback knows which page this response answers, even if pageIndex has
        // since changed through a refresh or onResume.
        final int requestPage = pageIndex;
        param.put("inventoryId",String.valueOf(inventoryId));
        param.put("key",key);

        String url = "http://appservice.shop.example/AppService.svc/GetStorageInventoryByInventoryId";

        OkHttpClientManager.postAsyn(url, param, new MyResultCallback<StorageInventoryDetail>() {

            @Override
            public void onError(Request request, Exception e) {
                showToast("服务器异常");
                // Rolls back the increment from onLoadMoreBegin so the next pull-up asks for the
                // same page again; a failed page 3 leaves pageIndex at 2, and the retry requests
                // 3.
                if(pageIndex>1){
                    pageIndex--;
                }
            }

            @Override
            public void onResponse(StorageInventoryDetail response) {
                System.out.println(response.List.toString());

                if(response.Code==0){
                    isMore = response.IsMore;
                    Log.i(className,response.List.toString());

                    // Page 1 replaces the list and later pages append, so appending relies on an
                    // earlier page-1 response having set detailBeanList.
                    if(requestPage==1){
                        detailBeanList = response.List;
                    }else{
                        detailBeanList.addAll(response.List);
                    }

                    // An empty result shows the no-data image in place of the list.
                    if(detailBeanList.size()>0){
                        lv.setVisibility(View.VISIBLE);
                        iv_nodata.setVisibility(View.GONE);
                    }else{
                        lv.setVisibility(View.GONE);
                        iv_nodata.setVisibility(View.VISIBLE);
                    }

                    // Read before setAdapter, which resets the scroll, and restored only for
                    // appended pages so that a refresh starts at the top.
                    int position = lv.getFirstVisiblePosition();
                    adapter = new StorageInventoryDetailAdapter(mContext,detailBeanList,knowPrice);
                    lv.setAdapter(adapter);
                    if(requestPage > 1) lv.setSelection(position);
                }else if(pageIndex>1){
                    pageIndex--;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen comes to the foreground, using the current
        // search text.
        pageIndex = 1;
        getStorageInventoryDetailLst();
    }
}

/*
 * Shows a paged list of storage statistics for the member id saved in preferences, fetched from a
 * remote service, with pull-to-refresh and load-more. onResume and a pull-down both reset to page
 * 1 and request it, while load-more first advances pageIndex and then requests that page.
 * getStorageList notes which page it asked for. A reply for a page that is no longer current is
 * ignored, and a failed load-more steps pageIndex back. A successful page 1 replaces the list and
 * later pages are appended, after which the adapter is rebuilt with the scroll position kept.
 * Tapping a row opens ProductActivity for that row's shop.
 */
package com.lanbevio.yinyu.activity.Statistics;

import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.activity.Main.ProductActivity;
import com.lanbevio.yinyu.adapter.StorageStatisticsAdapter;
import com.lanbevio.yinyu.entity.StorageStatistics;
import com.lanbevio.yinyu.entity.StorageStatisticsBean;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;
import com.lanbevio.yinyu.widgets.PtrClassicHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StorageStatisticsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    private Typeface tf;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;
    /**
     * Current 1-based page. The refresh handler, the load-more handler and the request callbacks
     * all read and change it.
     */
    private int pageIndex = 1;
    private List<StorageStatisticsBean> storageStatisticsBeans = new ArrayList<>();
    private StorageStatisticsAdapter adapter;
    /**
     * Stays false until a successful reply says more pages exist, so load-more is off at first.
     */
    private boolean isMore = false;
    private int memberId;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_storage_statistics);
        ButterKnife.bind(this);
    }
    @Override
    public void dealLogicBeforeInitView() {
        tf = getLantingXihei();
        // A missing preference gives member id 0. The stored value must be an Integer or the cast
        // throws.
        memberId = (Integer) SPUtils.get(mContext,"MemberId",0);
    }
    @Override
    public void initView() {
        tv_title.setTypeface(heiti);
    }
    @Override
    public void dealLogicAfterInitView() {
        PtrClassicHeader header = new PtrClassicHeader(mContext);
        ptr.setHeaderView(header);
        ptr.addPtrUIHandler(header);
        ptr.setPtrHandler(new PtrHandler2() {

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                if (isMore){
                    footer.setVisibility(View.VISIBLE);
                }else{
                    footer.setVisibility(View.GONE);
                }
                return isMore;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Advanced before the request so getStorageList sends the next page. If that
                // request fails, onError steps it back.
                pageIndex++;
                getStorageList();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull-down refresh can start only when the list is scrolled to its top.
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, lv, frame);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex = 1;
                getStorageList();
                // Closes the header right after the request is sent, not when it answers. The
                // callbacks call refreshComplete again later.
                frame.refreshComplete();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads from page 1, which drops any appended pages.
        pageIndex = 1;
        getStorageList();
    }

    @OnClick(R.id.iv_back)
    @Override
    public void onClickEvent(View v) {
        // Only the back button is bound to this handler, and it closes the screen.
        if(v.getId()==R.id.iv_back){
            finish();
        }
    }
    private void getStorageList(){
        Map<String, String> map = new HashMap<>();
        map.put("memberId", String.valueOf(memberId));
        map.put("pageIndex",String.valueOf(pageIndex));
        // The page sent with this request. The callbacks compare it with pageIndex to see whether
        // a newer request has replaced it.
        final int requestPage = pageIndex;
        OkHttpClientManager.postAsyn("http://appservice.shop.example/AppService.svc/StatisticsStorage", map, new MyResultCallback<StorageStatistics>() {
            @Override
            public void onError(Request request, Exception e) {
                ptr.refreshComplete();
                // Only a failed load-more that is still current rolls back. For example, pageIndex
                // 3 fails, becomes 2, and the next load-more asks for 3 again.
                if (requestPage > 1 && requestPage == pageIndex){
                    pageIndex--;
                }
                showToast("服务器异常");
            }

            @Override
            public void onResponse(StorageStatistics data) {
                ptr.refreshComplete();
                // Drops a stale reply. For example, if a refresh reset pageIndex to 1 while page 2
                // was loading, page 2's reply is ignored so it is not appended to the new list.
                if (requestPage != pageIndex) return;
                Log.i(className, data.toString());
                // Code 0 is handled as success. Any other Code leaves the list, isMore and the
                // views unchanged.
                if (data.Code==0){
                    isMore = data.IsMore;
                    // Page 1 replaces the existing rows. Later pages are added to the end of the
                    // same list.
                    if (pageIndex == 1){
                        storageStatisticsBeans.clear();
                    }
                    storageStatisticsBeans.addAll(data.List);
                    if (storageStatisticsBeans.size()>0){
                        lv.setVisibility(View.VISIBLE);
                        iv_nodata.setVisibility(View.GONE);
                    }else{
                        lv.setVisibility(View.GONE);
                        iv_nodata.setVisibility(View.VISIBLE);
                    }
                    // The row listener reads from the shared list when a row is tapped, so it
                    // always matches the current rows.
                    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(mContext, ProductActivity.class);
                            intent.putExtra("shopId",storageStatisticsBeans.get(position).ShopId);
                            startActivity(intent);
                        }
                    });
                    // Read before setAdapter, which moves the list back to the top. It is restored
                    // only for later pages, so the user stays where they were after load-more.
                    int position = lv.getFirstVisiblePosition();
                    adapter = new StorageStatisticsAdapter(mContext,storageStatisticsBeans);
                    lv.setAdapter(adapter);
                    if (pageIndex > 1) lv.setSelection(position);
                }
            }
        });
    }
}

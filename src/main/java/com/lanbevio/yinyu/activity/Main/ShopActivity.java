/*
 * Lists the signed-in member's shops from a paged web service, with keyword search,
 * pull-to-refresh and pull-up loading. Every load goes through getShopList, which posts MemberId,
 * pageIndex and the trimmed search text; page 1 replaces shopBeanList and later pages append to
 * it. pageIndex and requestSeq are shared by the refresh, load-more, search and onResume paths,
 * and requestSeq lets only the newest response change the list. Intent flags decide what a row tap
 * does: hand the shop back to the caller, open it for editing, or open its products for inventory.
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
import com.lanbevio.yinyu.adapter.ShopAdapter;
import com.lanbevio.yinyu.entity.Shop;
import com.lanbevio.yinyu.entity.ShopBean;
import com.lanbevio.yinyu.utili.FontUtils;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class ShopActivity extends BaseActivity {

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
    @BindView(R.id.ptr)
    PtrFrameLayout ptr;
    @BindView(R.id.et_search)
    EditText et_search;

    /**
     * Null until the first successful page-1 response replaces it; later pages append to this same
     * list, which also backs the adapter.
     */
    private LinkedList<ShopBean> shopBeanList;
    /**
     * Read from SPUtils in dealLogicBeforeInitView; stays 0 when no member id is stored.
     */
    private int memberId=0;
    private ShopAdapter adapter;

    boolean isChoose=false;//是否商铺选择
    boolean isInventory=false;//是否库存搜索
    /**
     * When true, page 1 gets an extra first row with Id 0, and the list is shown even if the
     * server returns no shops.
     */
    boolean isSearch=false;
    private Typeface tf;

    /**
     * Page asked for by the next getShopList call; reset to 1 by refresh, search and onResume,
     * raised by load-more, and stepped back by onError when a later page fails.
     */
    private int pageIndex=1;
    /**
     * IsMore from the last accepted response; it alone decides whether pull-up loading may start.
     */
    private boolean isMore = false;
    /**
     * Raised once per request; a callback whose captured value no longer matches belongs to a
     * request that a newer one has replaced.
     */
    private int requestSeq = 0;


    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_shop);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        memberId = (int) SPUtils.get(mContext,"MemberId",0);
        tf = FontUtils.GetFontType(this, "founder_lantingxihei.ttf");
    }

    @Override
    public void initView() {
        tv_title.setTypeface(heiti);
        et_search.setTypeface(tf);
    }

    @Override
    public void dealLogicAfterInitView() {

        Intent intent =getIntent();
        // Each flag changes only when its extra is present, so a missing extra keeps the false
        // default; the value must be a Boolean for the cast to succeed.
        if(intent.getSerializableExtra("isChoose")!=null){
            isChoose=(boolean)intent.getSerializableExtra("isChoose");
        }

        if(intent.getSerializableExtra("isInventory")!=null){
            isInventory=(boolean)intent.getSerializableExtra("isInventory");
        }

        if(intent.getSerializableExtra("isSearch")!=null){
            isSearch=(boolean)intent.getSerializableExtra("isSearch");
        }

        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {

                // The footer follows isMore, so it disappears once the server reports no further
                // pages.
                if (isMore) {
                    footer.setVisibility(View.VISIBLE);
                } else {
                    footer.setVisibility(View.GONE);
                }

                return isMore;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is advanced before the request; onError steps it back if this page
                // fails.
                pageIndex++;
                getShopList();
                // Called at once, so the indicator closes while the request is still running; the
                // list changes later in onResponse.
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks the ListView itself, so pull-down starts only when the list is scrolled
                // to its top.
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, lv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex=1;
                getShopList();
                frame.refreshComplete();
            }
        });
        ptr.addPtrUIHandler(header);
        ptr.setHeaderView(header);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Send, Done, or a hardware Enter key-down each start a new search from page 1
                // with the current text.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (null != event
                        && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event
                        .getAction())) {
                    pageIndex=1;
                    getShopList();
                }

                // Returning false leaves the editor's own handling of the action in place.
                return false;
            }
        });
    }

    @Override
    @OnClick({R.id.iv_back,R.id.iv_add})
    public void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.iv_add:
                // onResume reloads page 1 when this activity comes back to the front, so a shop
                // added there shows up in the list.
                startActivity(new Intent(mContext,ShopAddActivity.class));
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        // Reloading on every resume gives the first load when the screen opens and refreshes the
        // list after an edit.
        pageIndex=1;
        getShopList();
        super.onResume();
    }

    private void getShopList(){
        String keyword=et_search.getText().toString().trim();

        Map<String,String> params=new HashMap<>();
        params.put("MemberId",String.valueOf(memberId));
        params.put("pageIndex",String.valueOf(pageIndex));
        params.put("key",keyword);
        // Captured per request because pageIndex can change before the reply arrives.
        final int requestPage = pageIndex;
        final int seq = ++requestSeq;

        OkHttpClientManager.postAsyn("http://appservice.storeapp.example/AppService.svc/GetShopByMemberId", params, new MyResultCallback<Shop>() {
            @Override
            public void onError(Request request, Exception e) {
                // Only the newest request rolls back, and only for pages above 1; e.g. load-more
                // raises pageIndex from 1 to 2, the page-2 call fails, it drops back to 1, and the
                // next pull asks for page 2 again.
                if(seq == requestSeq && requestPage > 1){
                    pageIndex--;
                }
                showToast("服务器异常");
            }

            @Override
            public void onResponse(Shop response) {
                // Drops replies overtaken by a newer request, e.g. a slow page-1 refresh that
                // answers after a later search.
                if(seq != requestSeq){
                    return;
                }
                // Taken before the Code check, so it is updated even when Code is not 0.
                isMore=response.IsMore;
                Log.i(className,response.toString());
                if(response.Code == 0){
                    if(requestPage == 1){
                        shopBeanList=response.List;
                    }else {
                        shopBeanList.addAll(response.List);
                    }
                    // Visibility is decided before the extra search row is added, so with isSearch
                    // on page 1 the list is shown even when the server returned no shops.
                    if(shopBeanList.size()>0 || (isSearch && requestPage == 1)){
                        lv.setVisibility(View.VISIBLE);
                        iv_nodata.setVisibility(View.GONE);
                    }else {
                        lv.setVisibility(View.GONE);
                        iv_nodata.setVisibility(View.VISIBLE);
                    }

                    // The Id 0 row is added only on page 1; appended pages leave it at the head of
                    // the list.
                    if(isSearch && requestPage == 1){
                        ShopBean shop=new ShopBean();
                        shop.Id=0;
                        shop.ShopName="所有店铺";
                        shopBeanList.addFirst(shop);
                    }

                    // Every accepted response gets a new adapter; for later pages the first
                    // visible position is restored so that appending does not jump back to the
                    // top.
                    int position = lv.getFirstVisiblePosition();
                    adapter=new ShopAdapter(mContext,shopBeanList);
                    lv.setAdapter(adapter);
                    if(requestPage > 1) lv.setSelection(position);


                    if(isChoose){
                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                ShopBean shop=shopBeanList.get(position);
                                Intent intent=new Intent();
                                intent.putExtra("shopId",shop.Id);
                                intent.putExtra("shopName",shop.ShopName);
                                // Result code 607 carries the chosen shop's Id and name back to
                                // the caller.
                                setResult(607,intent);
                                finish();
                            }
                        });
                    }else {
                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                ShopBean shop=shopBeanList.get(position);
                                Intent intent=new Intent(mContext,ShopEditActivity.class);
                                intent.putExtra("Shop",shop);
                                startActivity(intent);
                            }
                        });
                    }

                    // Set after the branches above, so in inventory mode this listener replaces
                    // whichever one was set before.
                    if(isInventory){
                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                ShopBean shop=shopBeanList.get(position);
                                Intent intent=new Intent(mContext, ProductActivity.class);
                                intent.putExtra("shopId",shop.Id);
                                intent.putExtra("isInventory",true);
                                // Request code 2006 opens ProductActivity for the tapped shop's
                                // stock.
                                startActivityForResult(intent,2006);
                            }
                        });
                    }

                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 2006 from a launched activity closes this list too, so control goes
        // straight back to whoever opened it.
        if(resultCode == 2006){
            finish();
        }
    }
}

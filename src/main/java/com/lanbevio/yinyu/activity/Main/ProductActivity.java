/*
 * Shows a paged product list in one of several modes chosen by intent extras: plain browsing that
 * opens a product's detail, choosing a product to hand back to the caller, search with an extra
 * all-products row, or stock-taking for one shop. Pages come from two POST endpoints,
 * getProductList for the member and getShopProductList for a shop. Both are driven by the shared
 * pageIndex, which search, pull-to-refresh, load-more and onResume reset or advance. In
 * stock-taking mode, adapter delegate callbacks fill storageInventoryBeans, calculateInventory
 * sums their differences into the summary bar, a detail list edits or deletes entries, and
 * saveInventory posts them all as one joined string.
 */
package com.lanbevio.yinyu.activity.Main;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.yunxia.adsdk.tpadmobsdk.ad.insert.AdcdnInsertView;
import com.yunxia.adsdk.tpadmobsdk.ad.listener.AdcdnInsertitailAdListener;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.adapter.InventoryDetailAdapter;
import com.lanbevio.yinyu.adapter.ProductAdapter;
import com.lanbevio.yinyu.adapter.StorageInventoryAdapter;
import com.lanbevio.yinyu.entity.Authority;
import com.lanbevio.yinyu.entity.Code;
import com.lanbevio.yinyu.entity.Product;
import com.lanbevio.yinyu.entity.ProductBean;
import com.lanbevio.yinyu.entity.ShopProduct;
import com.lanbevio.yinyu.entity.ShopProductBean;
import com.lanbevio.yinyu.entity.StorageInventoryBean;
import com.lanbevio.yinyu.utili.AuthorityUtils;
import com.lanbevio.yinyu.utili.CustomDialog;
import com.lanbevio.yinyu.utili.FontUtils;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/***************
 * 描述：商品管理
 */

public class ProductActivity extends BaseActivity implements StorageInventoryAdapter.StorageInventoryDelegate,InventoryDetailAdapter.InventoryDetailDelegate {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_input_amount)
    TextView tv_input_amount;
    @BindView(R.id.tv_quantity)
    TextView tv_quantity;
    @BindView(R.id.tv_input_quantity)
    TextView tv_input_quantity;
    @BindView(R.id.lv_inventory)
    ListView lv_inventory;
    @BindView(R.id.view_cover)
    View view_cover;
    @BindView(R.id.ll_amount)
    LinearLayout ll_amount;
    @BindView(R.id.ll_inventory_detail)
    LinearLayout ll_inventory_detail;

    private ProductAdapter adapter;
    private InventoryDetailAdapter inventoryDetailAdapter;
    private StorageInventoryAdapter inventoryAdapter;
    private LinkedList<ProductBean> productBeanList = new LinkedList<>();//商品列表
    /**
     * Read from shared preferences before the views are set up and sent with every member product
     * query and with the stock-take save.
     */
    private int memberId = 0;
    /**
     * Page number sent to the server, starting at 1. Reset to 1 by search, refresh and onResume,
     * raised by load-more, and stepped back in onError when a later page fails.
     */
    private int pageIndex = 1;
    /**
     * Sent only by getProductList; the shop product query sends no page size.
     */
    private int pageSize = 8;
    private boolean isChoose = false;//是不是去选择数据
    private boolean isInventory = false;//是不是盘点
    private boolean isSearch = false;//是不是去搜索 销售数据
    /**
     * Zero means no shop, which getShopProductList rejects with a toast before sending any
     * request.
     */
    private int shopId = 0;
    private List<ShopProductBean> shopProductBeanList = new ArrayList<>();
    /**
     * Counted entries for the current stock-take, at most one per ProductId, because inventory
     * updates an existing entry instead of adding a second. The shop list adapter and the detail
     * adapter both receive this same list.
     */
    List<StorageInventoryBean> storageInventoryBeans = new ArrayList<>();

    private Typeface tf;
    private AdcdnInsertView adcdnInsertView; //全屏插屏广告类，务必出入Activity
    private int state = 0;//控制显示隐藏
    private int role;//角色
    private boolean knowPrice = true;//判断是否知道进价利润
    /**
     * Copied from each successful page response; checkCanDoLoadMore returns it to allow load-more
     * and to show or hide the footer.
     */
    private boolean isMore = true;

    /////////////////////// 设置父类方法 ///////////////////////
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_product);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        memberId = (int) SPUtils.get(mContext, "MemberId", 0);
        // Role 2 is the only value that triggers the per-permission checks in
        // dealLogicAfterInitView.
        role = (int) SPUtils.get(mContext, "Role", 0);
        tf = FontUtils.GetFontType(this, "founder_lantingxihei.ttf");
    }

    @Override
    public void initView() {
        tv_title.setTypeface(heiti);
        et_search.setTypeface(tf);
        tv_quantity.setTypeface(tf);
        tv_input_quantity.setTypeface(tf);
        tv_amount.setTypeface(tf);
        tv_input_amount.setTypeface(tf);
    }

    @Override
    public void dealLogicAfterInitView() {
        // Only role 2 is limited: without AddProduct the add button is hidden, and without
        // LookProductSecret the amount row is hidden and knowPrice is cleared. Every adapter built
        // later receives knowPrice.
        if (role == 2) {
            if (!AuthorityUtils.hasAuth(mContext, Authority.AddProduct)) {
                iv_add.setVisibility(View.GONE);
            }
            if (!AuthorityUtils.hasAuth(mContext, Authority.LookProductSecret)) {
                knowPrice = false;
                ll_amount.setVisibility(View.GONE);
            }
        }


        Intent intent = getIntent();
        // Each boolean extra is read only when present, so a missing extra leaves the field's
        // default of false.
        if (intent.getSerializableExtra("isChoose") != null) {
            isChoose = (boolean) intent.getSerializableExtra("isChoose");
        }
        if (intent.getSerializableExtra("isInventory") != null) {
            isInventory = (boolean) intent.getSerializableExtra("isInventory");
            shopId = (int) intent.getSerializableExtra("shopId");
        }
        if (intent.getSerializableExtra("isSearch") != null) {
            isSearch = (boolean) intent.getSerializableExtra("isSearch");
        }
        // Runs after the isInventory branch and overwrites the shopId read there, so the final
        // value is the int extra, or 0 when it is absent.
        shopId = getIntent().getIntExtra("shopId", 0);
        ////////////////////// 获取数据 ///////////////////
        //模糊搜索
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search fires on the send or done IME action, or on an Enter key press. It
                // restarts from page 1 against whichever endpoint the current mode uses. Returning
                // false lets the system go on handling the action.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    pageIndex = 1;
                    if (isInventory) {
                        getShopProductList();
                    } else {
                        getProductList();
                    }
                }
                return false;
            }
        });
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                if (isMore) {
                    footer.setVisibility(View.VISIBLE);
                } else {
                    footer.setVisibility(View.GONE);
                }
                return isMore;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Advances before the request; if that page fails, onError steps pageIndex back so
                // the next load-more asks for the same page again.
                pageIndex++;
                if (isInventory) {//盘点
                    getShopProductList();
                } else {
                    getProductList();
                }
                // Called right after the request is issued rather than in its callback, so the
                // loading indicator closes without waiting for the response.
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down refresh is allowed only when the product list cannot scroll further
                // up.
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, lv, frame);
            }

            @Override
            public void
            onRefreshBegin(PtrFrameLayout frame) {
                pageIndex = 1;
                if (isInventory) {//盘点
                    getShopProductList();
                } else {
                    getProductList();
                }
                frame.refreshComplete();
            }
        });
        // The header view comes from the base class and is registered both as the visible header
        // and as a UI handler, so it follows the pull state.
        ptr.setHeaderView(header);
        ptr.addPtrUIHandler(header);

        // The interstitial ad is loaded only for stock-taking, and only when the base class
        // vipStatus is not 1.
        if (isInventory && vipStatus != 1) {
            showInsertAd();
        }
    }

    @OnClick({2131231004, 2131230999, 2131231035, 2131231104, 2131231806})
    @Override
    public void onClickEvent(View view) {
        // Back sets result 2007 in stock-taking mode before finishing. The add button saves the
        // stock-take in that mode and opens the add screen otherwise. The cover closes the detail
        // panel.
        switch (view.getId()) {
            case R.id.iv_back://返回
                if (isInventory) {
                    setResult(2007);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.iv_add:
                if (isInventory) {
                    saveInventory();
                } else {
                    Intent intent = new Intent(mContext, ProductAddActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.view_cover:
                hideCover();
                break;
            case R.id.ll_inventory_detail:
                // The detail panel toggles only when something has been counted. State 0 rebuilds
                // the detail adapter and shows the panel with its cover, and state 1 hides both.
                if (storageInventoryBeans.size() > 0) {
                    if (state == 0) {
                        state = 1;
                        getInventoryDetail();
                        lv_inventory.setVisibility(View.VISIBLE);
                        view_cover.setVisibility(View.VISIBLE);
                    } else {
                        state = 0;
                        lv_inventory.setVisibility(View.GONE);
                        view_cover.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }
    /**
     * Also used when the last counted entry is deleted, so state returns to 0 and the next tap on
     * the detail bar opens the panel again.
     */
    private void hideCover() {
        state = 0;
        lv_inventory.setVisibility(View.GONE);
        view_cover.setVisibility(View.GONE);
    }
    @Override
    public void onResume() {
        // The list reloads from page 1 every time the screen comes back to the foreground, so
        // changes made on screens opened from here show up. Stock-taking mode also swaps the title
        // and add icon for save and shows the detail bar.
        super.onResume();
        if (isInventory) {
            tv_title.setText("添加库存盘点");
            iv_add.setImageResource(R.mipmap.icon_save_white);
            iv_add.setVisibility(View.VISIBLE);
            ll_inventory_detail.setVisibility(View.VISIBLE);
            pageIndex = 1;
            getShopProductList();
            setLvMargin();
        } else {
            pageIndex = 1;
            getProductList();
        }
    }

    public void showInsertAd() {
        // The progress dialog stays up until the ad arrives or fails; the other callbacks only
        // log.
        showProgressDialog();
        adcdnInsertView = new AdcdnInsertView(this, "YOUR_AD_SLOT_ID");//广告位id
        adcdnInsertView.setListener(new AdcdnInsertitailAdListener() {
            @Override
            public void onADExposure() {
                Log.e("", "广告展示曝光回调，但不一定是曝光成功了，比如一些网络问题导致上报失败 ::::: ");
            }

            @Override
            public void onADOpen() {
                Log.e("", "广告打开成功了 ::::: ");
            }

            @Override
            public void onADLeftApplication() {
                Log.e("", "广告onADLeftApplication ::::: ");
            }

            @Override
            public void onADFailed(String s) {
                dismissProgressDialog();
                Log.e("", "广告获取失败了 ::::: " + s);
            }

            @Override
            public void onADReceiv() {
                dismissProgressDialog();
                Log.e("", "广告获取成功了 ::::: ");
            }

            @Override
            public void onADClick() {
                Log.e("", "广告被点击了 ::::: ");
            }

            @Override
            public void onAdClose() {
                Log.e("", "广告被关闭了，改回调不一定会有 ::::: ");
            }
        });
        adcdnInsertView.loadAd();
    }
    /////////////////////// post 请求 ///////////////////////

    //商品列表查询
    private void getProductList() {
        // The trimmed search text is always sent as key; an empty box sends an empty key.
        String key = et_search.getText().toString().trim();
        Map<String, String> params = new HashMap<>();
        params.put("memberId", String.valueOf(memberId));
        params.put("key", key);
        params.put("shopId", "" + shopId);
        params.put("pageIndex", String.valueOf(pageIndex));
        // Captures the page this request was made for, so the callbacks can tell a first page from
        // load-more even if pageIndex changed meanwhile.
        final int requestPage = pageIndex;
        params.put("pageSize", String.valueOf(pageSize));
        String url = "http://api.example/AppService.svc/GetProductByMemberId";
        OkHttpClientManager.postAsyn(url, params, new MyResultCallback<Product>() {

            @Override
            public void onError(Request request, Exception e) {
                // Steps back only if no other request moved pageIndex since. For example, after a
                // failed load of page 3 with pageIndex still 3, it becomes 2; if a refresh had
                // reset it to 1, it stays 1.
                if (requestPage > 1 && requestPage == pageIndex) {
                    pageIndex--;
                }
                showToast("服务器异常");


            }

            @Override
            public void onResponse(Product product) {

                Log.i(className, product.toString());
                if (product.Code == 0) {
                    isMore = product.IsMore;
                    // A first page replaces the list, and later pages append. The "no data" toast
                    // appears only when the first page itself is empty.
                    if (requestPage == 1) {
                        productBeanList.clear();
                        if (product.List.size() == 0) {
                            showToast("暂无数据");
                        }
                    }
                    productBeanList.addAll(product.List);

                    // The adapter is created once and wraps productBeanList itself, so later
                    // changes to that list only need notifyDataSetChanged.
                    if (adapter == null) {
                        adapter = new ProductAdapter(mContext, productBeanList);
                        lv.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }

                    // In search mode the first page keeps the list visible even when empty,
                    // because the all-products row is added just below.
                    if (productBeanList.size() > 0 || (isSearch && requestPage == 1)) {
                        lv.setVisibility(View.VISIBLE);
                        iv_nodata.setVisibility(View.GONE);
                    } else {
                        lv.setVisibility(View.GONE);
                        iv_nodata.setVisibility(View.VISIBLE);
                    }
                    //插入一条全部数据
                    if (isSearch && requestPage == 1) {
                        ProductBean productBean = new ProductBean();
                        productBean.Id = 0;
                        productBean.ProductName = "所有商品";
                        productBean.Status = 1;
                        productBeanList.addFirst(productBean);
                        adapter.notifyDataSetChanged();
                    }

                    //如果去选择商品
                    if (isChoose) {
                        // In choose mode, rows with Status 0 are removed from the shared list
                        // after every page, so only selectable products can be tapped.
                        Iterator<ProductBean> it = productBeanList.iterator();
                        while (it.hasNext()) {
                            ProductBean productBean = it.next();
                            if (productBean.Status == 0) {
                                it.remove();
                            }
                        }
                        adapter.notifyDataSetChanged();
                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                // The position indexes productBeanList directly, which works
                                // because the adapter was built on that same list.
                                ProductBean productBean = productBeanList.get(i);
                                Intent intent = new Intent();
                                intent.putExtra("productId", productBean.Id);
                                intent.putExtra("productName", productBean.ProductName);
                                intent.putExtra("productVersion", productBean.Version);
                                // Hands the chosen product's id, name and version back to the
                                // caller with result code 100.
                                setResult(100, intent);
                                finish();
                            }
                        });
                    } else {
                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                ProductBean productBean = productBeanList.get(i);
                                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                                intent.putExtra("Product", productBean);
                                startActivity(intent);
                            }
                        });
                    }
                }
            }
        });

    }

    //商品列表查询
    private void getShopProductList() {
        if (shopId == 0) {
            showToast("获取店铺信息失败,请重试");
            return;
        }
        String key = et_search.getText().toString().trim();
        Map<String, String> params = new HashMap<>();
        params.put("shopId", String.valueOf(shopId));
        params.put("key", key);
        params.put("pageIndex", String.valueOf(pageIndex));
        // Same page capture and rollback as getProductList, but the whole list is rebuilt on each
        // response.
        final int requestPage = pageIndex;
        String url = "http://api.example/AppService.svc/GetProductByShopId";
        OkHttpClientManager.postAsyn(url, params, new MyResultCallback<ShopProduct>() {

            @Override
            public void onError(Request request, Exception e) {
                if (requestPage > 1 && requestPage == pageIndex) {
                    pageIndex--;
                }
                showToast("服务器异常");

            }

            @Override
            public void onResponse(ShopProduct shopProduct) {
                Log.i(className, shopProduct.toString());
                if (shopProduct.Code == 0) {
                    isMore = shopProduct.IsMore;
                    if (requestPage == 1) {
                        shopProductBeanList.clear();
                    }
                    shopProductBeanList.addAll(shopProduct.List);
                    if (shopProductBeanList.size() > 0) {
                        lv.setVisibility(View.VISIBLE);
                        iv_nodata.setVisibility(View.GONE);
                    } else {
                        lv.setVisibility(View.GONE);
                        iv_nodata.setVisibility(View.VISIBLE);
                    }
                    // A new adapter is built for every response, with the shared counted list and
                    // knowPrice, and this activity is attached as the delegate that receives typed
                    // counts.
                    inventoryAdapter = new StorageInventoryAdapter(mContext, shopProductBeanList, storageInventoryBeans, knowPrice);
                    inventoryAdapter.setDelegate(ProductActivity.this);
                    lv.setAdapter(inventoryAdapter);
                }
            }
        });

    }

    @Override
    public void inventory(int productId, int quantity, String remark) {//库存盘点实时获取数据
        // Looks up the shop product by id for its stock and price. An existing counted entry is
        // updated in place; otherwise a new one is created from the shop product's current
        // Storage. For example, stock 10 counted as 7 at a sell price of 5 gives a difference of
        // -3 and an amount of -15.
        for (ShopProductBean shopProduct : shopProductBeanList) {
            if (shopProduct.Id == productId) {
                boolean isHasInventory = false;
                for (StorageInventoryBean storageInventoryBean : storageInventoryBeans) {
                    if (storageInventoryBean.ProductId == productId) {
                        storageInventoryBean.NewProductCount = quantity;
                        storageInventoryBean.Remark = remark;
                        storageInventoryBean.DifferenceCount = quantity - storageInventoryBean.OldProductCount;
                        // An existing entry keeps its original OldProductCount, so recounting the
                        // same product always measures against the stock seen at the first count.
                        storageInventoryBean.DifferencePrice = new BigDecimal(storageInventoryBean.DifferenceCount).multiply(shopProduct.SellPrice);
                        isHasInventory = true;
                        break;
                    }
                }
                if (!isHasInventory) {
                    StorageInventoryBean storageInventoryBean = new StorageInventoryBean();
                    storageInventoryBean.OldProductCount = shopProduct.Storage;
                    storageInventoryBean.NewProductCount = quantity;
                    storageInventoryBean.ProductId = productId;
                    storageInventoryBean.DifferenceCount = quantity - storageInventoryBean.OldProductCount;
                    storageInventoryBean.DifferencePrice = new BigDecimal(storageInventoryBean.DifferenceCount).multiply(shopProduct.SellPrice);
                    storageInventoryBean.Remark = remark;
                    // Price is stored so detailInventory can recompute the amount later without
                    // looking the shop product up again.
                    storageInventoryBean.Price = shopProduct.SellPrice;
                    storageInventoryBean.ProductName = shopProduct.ProductName;
                    storageInventoryBean.ProductImg = shopProduct.ProductImg;
                    storageInventoryBean.Version = shopProduct.Version;
                    storageInventoryBeans.add(storageInventoryBean);
                }
                // The detail bar is shown and totals recomputed only when the product id matched a
                // loaded shop product.
                ll_inventory_detail.setVisibility(View.VISIBLE);
                calculateInventory();
            }
        }
    }

    private void calculateInventory() {
        // Sums signed differences across all entries. For example, -3 and +2 give a quantity of
        // -1, and amounts of -15 and +8 give ￥-7.
        BigDecimal amount = BigDecimal.ZERO;
        int quantity = 0;
        for (StorageInventoryBean storageInventoryBean : storageInventoryBeans) {
            quantity += storageInventoryBean.DifferenceCount;
            amount = amount.add(storageInventoryBean.DifferencePrice);
        }
        // Without price permission, the amount text is hidden and only the quantity is shown.
        if (!knowPrice) {
            tv_input_amount.setVisibility(View.GONE);
            tv_input_quantity.setText(quantity + "");
        } else {
            tv_input_amount.setText("￥" + amount);
            tv_input_quantity.setText(quantity + "");
        }
    }

    //提交盘点数据
    private void saveInventory() {
        // Refuses to send an empty stock-take, which also ensures the string below is never empty
        // when its last character is cut.
        if (storageInventoryBeans.size() == 0) {
            showToast("您尚未盘点商品");
            return;
        }
        String productStorage = "";
        // Each entry becomes id^old^new^remark, with entries joined by |. For example,
        // (12,10,7,"broken") and (15,4,4,"ok") build "12^10^7^broken|15^4^4^ok|", and the trailing
        // | is then removed.
        for (StorageInventoryBean storageInventoryBean : storageInventoryBeans) {
            productStorage = productStorage + storageInventoryBean.ProductId + "^";//商品id
            productStorage = productStorage + storageInventoryBean.OldProductCount + "^";//老库存
            productStorage = productStorage + storageInventoryBean.NewProductCount + "^";//新库存
            productStorage = productStorage + storageInventoryBean.Remark + "|";//盘点原因
        }
        Log.i("1", productStorage);
        productStorage = productStorage.substring(0, productStorage.length() - 1);
        String url = "http://api.example/AppService.svc/AddStorageInventory";
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("memberId", String.valueOf(memberId));
        params.put("productStorage", productStorage);
        params.put("shopId", shopId + "");
        OkHttpClientManager.postAsyn(url, params, new MyResultCallback<Code>() {

            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                showToast("服务器异常");

            }

            @Override
            public void onResponse(Code code) {
                dismissProgressDialog();
                Log.i(className, code.toString());
                // On success, the screen returns result 2006 and closes; any other code leaves the
                // counts in place so the user can retry.
                if (code.Code == 0) {
                    showToast("添加成功");
                    setResult(2006);
                    finish();
                } else {
                    showToast("添加失败,请重试");
                }
            }
        });
    }

    private void setLvMargin() {
        // Copies the list's current layout params and adds a 200 px bottom margin. It runs
        // together with showing ll_inventory_detail in stock-taking mode.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                lv.getLayoutParams());
        params.bottomMargin = 200;
        lv.setLayoutParams(params);
    }

    private void getInventoryDetail() {
        // Rebuilds the detail adapter over the shared counted list each time it opens or changes,
        // then resizes the list to fit.
        inventoryDetailAdapter = new InventoryDetailAdapter(mContext, storageInventoryBeans, knowPrice);
        inventoryDetailAdapter.setDelegate(this);
        lv_inventory.setAdapter(inventoryDetailAdapter);
        getHeight();
    }

    @Override
    public void detailInventory(int productId, int quantity, String remark) {//盘点详情
        // Edits from the detail panel update the matching entry using its stored Price. The shop
        // list is then reloaded from page 1 so its rows reflect the shared list, and the totals
        // are recomputed at once without waiting for the reload.
        for (StorageInventoryBean inventoryDetail : storageInventoryBeans){
            if (inventoryDetail.ProductId == productId){
                inventoryDetail.NewProductCount = quantity;
                inventoryDetail.Remark = remark;
                inventoryDetail.DifferenceCount = quantity - inventoryDetail.OldProductCount;
                inventoryDetail.DifferencePrice = new BigDecimal(inventoryDetail.DifferenceCount).multiply(inventoryDetail.Price);
                break;
            }
        }
        pageIndex = 1;
        getShopProductList();
        calculateInventory();
    }

    @Override
    public void deleteInventory(final int id) {
        // Asks for confirmation first; only the positive button removes the entry.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        // 设置message
        builder.setMessage("确定删除?");
        // 设置Title的内容
        builder.setTitle("提示");
        builder.create();

        builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteInventoryDetail(id);
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        CustomDialog myDialog = builder.create();
        myDialog.setCancelable(true);
        myDialog.show();
    }

    private void deleteInventoryDetail(int id) {
        // Removes every entry with this ProductId, then refreshes the detail panel, the shop list
        // and the totals. If the list is now empty, it closes the panel.
        Iterator<StorageInventoryBean> it = storageInventoryBeans.iterator();
        while (it.hasNext()) {
            StorageInventoryBean storageInventoryBean = it.next();
            if (storageInventoryBean.ProductId == id) {
                it.remove();
            }
        }
        getInventoryDetail();
        pageIndex = 1;
        getShopProductList();
        calculateInventory();
        if (storageInventoryBeans.size()==0){
            hideCover();
        }
    }

    private void getHeight() {
        // 1.获取adapter
        ListAdapter listAdapter = lv_inventory.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // Sizes the detail list to show at most three rows of 210 px, plus the dividers counted
        // over all entries. For example, 5 entries give 630 plus 4 dividers, and 2 entries give
        // 420 plus 1.
        int totalHeight = 0;
        if (listAdapter.getCount() <= 3) {
            totalHeight = listAdapter.getCount() * 210;
        } else {
            totalHeight = 210 * 3;
        }
        ViewGroup.LayoutParams params = lv_inventory.getLayoutParams();
        params.height = totalHeight + (lv_inventory.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        lv_inventory.setLayoutParams(params);
    }
}

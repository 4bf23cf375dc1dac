/*
 * Shows one shop's products in a paged, pull-to-refresh list and lets the user build a sell cart
 * from them, then hands the cart back to the calling screen. The shop id, the title and any cart
 * already chosen arrive in the starting Intent. getShopProductList posts shopId, the search key
 * and pageIndex to the server and rebuilds the adapter from the reply. The adapter reports cart
 * edits through the ShopProductDelegate callbacks, which change productSellCartList in place, and
 * the save button returns that list as the result. Search, refresh, load-more and onResume each
 * reset or advance pageIndex before calling the loader.
 */
package com.lanbevio.yinyu.activity.Sell;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.adapter.ShopProductAdapter;
import com.lanbevio.yinyu.entity.ProductSellBean;
import com.lanbevio.yinyu.entity.ShopProduct;
import com.lanbevio.yinyu.entity.ShopProductBean;
import com.lanbevio.yinyu.utili.FontUtils;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;
import com.lanbevio.yinyu.widgets.XListView.XListView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ShopProductActivity extends BaseActivity implements  XListView.IXListViewListener ,ShopProductAdapter.ShopProductDelegate{
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_save)
    ImageView iv_save;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.lv)
    XListView lv;

    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    private int memberId = 0;

    private Typeface tf;//字体
    private ShopProductAdapter adapter;
    /**
     * 0 means the Intent carried no shop id, and the loader then refuses to send a request.
     */
    private int shopId = 0;
    /**
     * A 1-based page number sent to the server: 1 means replace the shown list, and a higher value
     * means append to it.
     */
    private int pageIndex=1;
    /**
     * Search text sent as the key parameter. It is empty until search runs and is kept across
     * refreshes, resumes and page loads.
     */
    private String key="";
    private List<ShopProductBean> shopProductBeanList;
    private String title;
    /**
     * The cart, with one entry per product Id, which the delegate callbacks and the adapter share.
     * It is replaced by the list passed in the Intent.
     */
    private List<ProductSellBean> productSellCartList=new ArrayList<>();
    String productsStr = "";
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_shop_product);
        // bind must follow setContentView so the annotated views exist to be found.
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        memberId = (int) SPUtils.get(mContext,"MemberId",0);
        tf   = FontUtils.GetFontType(this,"founder_lantingxihei.ttf");
    }

    @Override
    public void initView() {
        tv_title.setTypeface(heiti);
        et_search.setTypeface(tf);
    }

    @Override
    public void dealLogicAfterInitView() {
        Intent intent = getIntent();
        // shopId and productsStr are read only when the shopId extra is present; otherwise shopId
        // stays 0.
        if (intent.getSerializableExtra("shopId") != null) {
            shopId = (int)intent.getSerializableExtra("shopId");
            productsStr = intent.getStringExtra("ProductInSellCartStr");
        }
        // The cart arrives as a serialized list under this key and is cast unchecked; every
        // delegate method edits this list.
        productSellCartList = (List<ProductSellBean>)getIntent().getSerializableExtra("ProductInSellCartStr");
        title = intent.getStringExtra("title");
        tv_title.setText(title);
        // Load-more stays off until a reply reports IsMore.
        lv.setPullLoadEnable(false);
        lv.setXListViewListener(this);
        getShopProductList();
    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_save, R.id.iv_search})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_save:
                saveProduct();
                break;
            case R.id.iv_search:
                search();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen comes back, using the current key.
        pageIndex = 1;
        getShopProductList();
    }
    private void getShopProductList(){
        // Without a shop id, no request is sent; the user only sees a toast.
        if (shopId == 0){
            showToast("获取店铺信息失败,请重试");
            return;
        }
        showProgressDialog();
        Map<String,String> params = new HashMap<>();
        params.put("shopId",String.valueOf(shopId));
        params.put("key",key);
        params.put("pageIndex",String.valueOf(pageIndex));
        String url = "http://appservice.example/AppService.svc/GetProductByShopId";
        OkHttpClientManager.postAsyn(url, params, new MyResultCallback<ShopProduct>(){

            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                showToast("服务器异常");
                // Undoes the increment from onLoadMore so the failed page is requested again next
                // time. For example, page 2 fails, pageIndex goes back to 1, and the next
                // load-more asks for 2 again.
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }

            @Override
            public void onResponse(ShopProduct shopProduct) {
                dismissProgressDialog();
                Log.i(className,shopProduct.toString());
                // Code 0 is treated as success. Any other code leaves the list and adapter as they
                // were, with the progress dialog already dismissed.
                if (shopProduct.Code == 0){
                    // Page 1 (new search, refresh or resume) replaces the list; later pages append
                    // to what is shown.
                    if (pageIndex ==1) {
                        shopProductBeanList = shopProduct.List;
                    }else {
                        shopProductBeanList.addAll(shopProduct.List);
                    }
                    if (shopProductBeanList.size() > 0) {
                        lv.setVisibility(View.VISIBLE);
                        iv_nodata.setVisibility(View.GONE);
                    }else {
                        lv.setVisibility(View.GONE);
                        iv_nodata.setVisibility(View.VISIBLE);
                    }

                    // Runs over the whole accumulated list, not just the new page. Products with
                    // Status 0 are dropped, and any product already in the cart takes the cart's
                    // price instead of the server's, so prices edited earlier survive a reload.
                    // Removing through the iterator avoids ConcurrentModificationException while
                    // looping.
                    for (Iterator iterator = shopProductBeanList.iterator(); iterator.hasNext();){
                        ShopProductBean shopProductBean = (ShopProductBean) iterator.next();
                        if (shopProductBean.Status == 0){
                            iterator.remove();
                        }
                        for (ProductSellBean productSellBean : productSellCartList){
                            if (shopProductBean.Id==productSellBean.Id){
                                shopProductBean.SellPrice = productSellBean.Price;
                                break;
                            }
                        }
                    }
                    // A new adapter is built on every reply, over the full list and the shared
                    // cart, so the adapter edits the same cart object that saveProduct returns.
                    adapter = new ShopProductAdapter(mContext,shopProductBeanList,productSellCartList);
                    adapter.setDelegate(ShopProductActivity.this);
                    lv.setAdapter(adapter);
                    // Pull-to-load follows the server's IsMore flag for the page just received.
                    lv.setPullLoadEnable(shopProduct.IsMore);
                }
            }
        });

    }
    private void saveProduct(){
        //保存所选商品，返回上一界面
        Intent intent = new Intent();
        // The whole cart list is sent under productStr with result code 1100, so the caller must
        // read that code and key.
        intent.putExtra("productStr",(Serializable)productSellCartList);
        setResult(1100,intent);
        finish();
    }
    private void search(){
        // The text is trimmed, so whitespace-only input searches with an empty key. The page
        // resets so the results replace the list.
        key = et_search.getText().toString().trim();
        pageIndex = 1;
        getShopProductList();
    }
    private Handler mHandler = new Handler();
    @Override
    public void onRefresh() {
        Log.i("---------","###下拉刷新###");
        // The work runs 500 ms later on this Handler. Load-more is re-enabled first, and the reply
        // then sets it from IsMore. onLoad runs right after the asynchronous request is sent, so
        // the indicators stop before any data arrives.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex = 1;
                lv.setPullLoadEnable(true);
                getShopProductList();
                onLoad();
            }
        }, 500);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Advanced before the request is sent; onError steps it back if that page fails.
                pageIndex++;
                getShopProductList();
                onLoad();
            }
        }, 500);
    }
    /**
     * Stops both the refresh and the load-more indicators, whichever one started.
     */
    private void onLoad() {
        lv.stopRefresh();
        lv.stopLoadMore();
    }

    /**
     * Steps the quantity of the cart entry with the same Id: add true raises it by one and false
     * lowers it, and an entry that reaches 0 is removed. For example, quantity 1 with add false
     * gives 0, and the entry goes. The break after removal is needed because list.remove while the
     * iterator is live would make its next call throw.
     */
    @Override
    public void addProductSellCart(ShopProductBean shopProductBean,boolean add) {
        boolean has = false;
        for (Iterator it = productSellCartList.iterator();it.hasNext();){
            ProductSellBean next = (ProductSellBean)it.next();
            if (shopProductBean.Id == next.Id){
               has = true;
               if (add){
                   next.Quantity++;
               }else {
                   next.Quantity--;
               }
                if (next.Quantity == 0){
                    productSellCartList.remove(next);
                }
                break;
            }
        }
        // A product not yet in the cart is added with quantity 1 only on add; a remove for it does
        // nothing. The new entry copies price, name, storage, version and picture from the shown
        // product.
        if (has == false && add){
            ProductSellBean productSellBean = new ProductSellBean();
            productSellBean.Id = shopProductBean.Id;
            productSellBean.Quantity=1;
            productSellBean.Price = shopProductBean.SellPrice;
            productSellBean.Name = shopProductBean.ProductName;
            productSellBean.Storage = shopProductBean.Storage;
            productSellBean.Version = shopProductBean.Version;
            productSellBean.Picture = shopProductBean.ProductImg;
            productSellCartList.add(productSellBean);
        }
    }

    /**
     * Sets the quantity to the given value instead of stepping it. Unlike addProductSellCart it
     * never removes an entry, so a value of 0 keeps the entry in the cart, and a product not yet
     * there is added with that value.
     */
    @Override
    public void changeProductSellCart(ShopProductBean shopProductBean, int quantityAfterUpdated) {
        boolean has = false;
        for (Iterator it = productSellCartList.iterator();it.hasNext();){
            ProductSellBean next = (ProductSellBean)it.next();
            if (shopProductBean.Id == next.Id){
                has = true;
                next.Quantity = quantityAfterUpdated;
                break;
            }
        }
        if (has == false){
            ProductSellBean productSellBean = new ProductSellBean();
            productSellBean.Id = shopProductBean.Id;
            productSellBean.Quantity=quantityAfterUpdated;
            productSellBean.Price = shopProductBean.SellPrice;
            productSellBean.Name = shopProductBean.ProductName;
            productSellBean.Version = shopProductBean.Version;
            productSellBean.Storage = shopProductBean.Storage;
            productSellBean.Picture = shopProductBean.ProductImg;
            productSellCartList.add(productSellBean);
        }
    }

    /**
     * Writes the new price to both the cart entry and the shown product so they agree. For a
     * product not in the cart, only the shown price changes; the add and change methods copy that
     * price if the product is added later, and a reload brings back the server's price.
     */
    @Override
    public void changeProductPrice(ShopProductBean shopProductBean, BigDecimal priceAfterUpdated) {
        for (Iterator it = productSellCartList.iterator();it.hasNext();){
            ProductSellBean next = (ProductSellBean)it.next();
            if (shopProductBean.Id == next.Id){

                next.Price = priceAfterUpdated;
                break;
            }
        }
        for (Iterator it = shopProductBeanList.iterator();it.hasNext();){
            ShopProductBean next = (ShopProductBean)it.next();
            if (shopProductBean.Id == next.Id){

                next.SellPrice = priceAfterUpdated;
                break;
            }
        }
    }

}

/*
 * Builds a sales-return order. The user picks a shop, the returned products, a customer and a
 * payment method on child screens started for a result, can review the cart in an overlay list,
 * and then posts the order to a remote service. Results come back through onActivityResult and
 * update shared fields: shopId, customerId, payTypeId, the cart list and the totals. The overlay's
 * adapter calls back through the delegate methods, which edit the same list and rerun calculate
 * and getHeight. Choosing a shop empties the cart, and products can only be picked once a shop is
 * set.
 */
package com.lanbevio.yinyu.activity.Main;

import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.yunxia.adsdk.tpadmobsdk.ad.banner.AdcdnBannerView;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.activity.Sell.PaymentMethodActivity;
import com.lanbevio.yinyu.activity.Sell.ShopProductActivity;
import com.lanbevio.yinyu.adapter.ProductInCartAdapter;
import com.lanbevio.yinyu.entity.Code;
import com.lanbevio.yinyu.entity.ProductSellBean;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;
import com.lanbevio.yinyu.utili.ToastUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the cart adapter's delegate so that quantity and price edits made in the overlay list
 * feed back into this screen's totals and list height.
 */
public class SalesReturnsAddActivity extends BaseActivity implements ProductInCartAdapter.ProductInCartDelegate {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_product_bag)
    ImageView iv_product_bag;
    @BindView(R.id.iv_save)
    ImageView iv_save;


    @BindView(R.id.tv_shop)
    TextView tv_shop;
    @BindView(R.id.item_shop)
    TextView item_shop;
    @BindView(R.id.tv_product)
    TextView tv_product;
    @BindView(R.id.item_product)
    TextView item_product;
    @BindView(R.id.tv_customer)
    TextView tv_customer;
    @BindView(R.id.item_customer)
    TextView item_customer;
    @BindView(R.id.tv_payType)
    TextView tv_payType;
    @BindView(R.id.item_payType)
    TextView item_payType;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.item_amount)
    TextView item_amount;
    @BindView(R.id.tv_remark)
    TextView tv_remark;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_orderno)
    TextView tv_orderno;
    @BindView(R.id.et_orderno)
    EditText et_orderno;
    @BindView(R.id.et_remark)
    EditText et_remark;


    @BindView(R.id.ll_shop)
    LinearLayout ll_shop;
    @BindView(R.id.ll_product)
    LinearLayout ll_product;
    @BindView(R.id.ll_customer)
    LinearLayout ll_customer;
    @BindView(R.id.ll_payment_method)
    LinearLayout ll_payment_method;

    @BindView(R.id.view_cover)
    View view_cover;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.lv)
    ListView lv;

    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;


    /**
     * Assigned in dealLogicBeforeInitView, so that step must run before initView applies it to the
     * labels and inputs.
     */
    private Typeface tf;

    /**
     * Zero means no shop is chosen yet; the product row and save both refuse to go on while it
     * stays zero.
     */
    private int shopId;
    private String shopName;

    /**
     * Zero is the default customer shown with the default name; -1 only appears when a customer
     * result lacks the extra, and save rejects it.
     */
    private int customerId = 0;
    private String customerName = "散客";

    /**
     * Defaults to id 1 with its matching name, so save passes without a visit to the payment
     * screen; zero is rejected by save.
     */
    private int payTypeId = 1;
    private String payTypeName = "微信";

    private int productId;
    private String productName;

    /**
     * The cart that the overlay adapter shares by reference, so delegate edits change these same
     * objects; a product result replaces the whole list.
     */
    private List<ProductSellBean> productSellBeanList = new ArrayList<>();
    private String productSellBeanListStr = "";

    private int productCount = 0;
    /**
     * Both totals hold the sum of Price times Quantity over the cart; showProductInfo copies
     * orderAmount into realAmount.
     */
    private BigDecimal orderAmount = BigDecimal.ZERO;
    private BigDecimal realAmount = BigDecimal.ZERO;

    /**
     * Read from preferences with a default of 0 and sent as memberId when saving.
     */
    private int memberId;
    @BindView(R.id.flContainer)
    FrameLayout flContainer;
    private AdcdnBannerView adcdnBannerView;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_sales_returns_add);
        // Binding must follow setContentView, because the annotated views are looked up in the
        // layout it inflates.
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        tf = getLantingXihei();

        memberId = (int) SPUtils.get(mContext, "MemberId", 0);

        // The banner is built and loaded only when vipStatus is not 1; otherwise its container is
        // hidden.
        if (vipStatus == 1) {

            flContainer.setVisibility(View.GONE);
        } else {
            flContainer.setVisibility(View.VISIBLE);
            initBannerAd();
        }

    }

    @Override
    public void initView() {
        tv_title.setTypeface(heiti);

        tv_shop.setTypeface(tf);
        item_shop.setTypeface(tf);
        tv_product.setTypeface(tf);
        item_product.setTypeface(tf);
        tv_customer.setTypeface(tf);
        item_customer.setTypeface(tf);
        tv_payType.setTypeface(tf);
        item_payType.setTypeface(tf);
        tv_amount.setTypeface(tf);
        tv_orderno.setTypeface(tf);
        tv_remark.setTypeface(tf);
        item_amount.setTypeface(tf);
        et_orderno.setTypeface(tf);
        et_remark.setTypeface(tf);

    }

    @Override
    public void dealLogicAfterInitView() {

        // The cart starts empty, so the bag icon starts hidden.
        isShowBag();

        // Both pull directions hide their header or footer and complete at once, so a pull
        // triggers no loading.
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                footer.setVisibility(View.GONE);
                frame.refreshComplete();
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer);             // 默认实现，根据实际情况做改动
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

    @OnClick({R.id.iv_back, R.id.ll_shop, R.id.ll_payment_method, R.id.ll_customer, R.id.iv_save, R.id.iv_close, R.id.ll_product, R.id.view_cover, R.id.iv_product_bag})
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.ll_shop:
                selectShop();
                break;
            case R.id.ll_customer:
                selectCustomer();
                break;
            case R.id.ll_payment_method:
                selectPaymentMethod();
                break;
            case R.id.iv_save:
                save();
                break;
            case R.id.ll_product:
                // Products depend on the shop, so the picker is not opened until a shop is chosen.
                if (shopId == 0) {
                    showToast("请先选择店铺");
                    return;
                }
                selectProduct();
                break;
            case R.id.iv_close:
                hideCover();
                break;
            case R.id.view_cover:
                hideCover();
                break;
            case R.id.iv_product_bag:
                showProductDetail();
                break;
        }
    }

    private void initBannerAd() {
        // The view is added to the container before loadAd, so the loaded banner has a place to
        // show.
        adcdnBannerView = new AdcdnBannerView(this, "BANNER_AD_ID");
        flContainer.addView(adcdnBannerView);
        adcdnBannerView.loadAd();
    }

    /**
     * 隐藏阴影部分
     */
    private void hideCover() {
        view_cover.setVisibility(View.GONE);
        lv.setVisibility(View.GONE);
        iv_close.setVisibility(View.GONE);
        createProductStr();
    }

    private void isShowBag() {
        if (productSellBeanList.size() == 0) {
            iv_product_bag.setVisibility(View.GONE);
        } else {
            iv_product_bag.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示购物车详细信息
     */
    private void showProductDetail() {
        view_cover.setVisibility(View.VISIBLE);

        ProductInCartAdapter adapter = new ProductInCartAdapter(mContext, productSellBeanList);

        adapter.setDelegate(this);

        lv.setAdapter(adapter);

        lv.setVisibility(View.VISIBLE);
        iv_close.setVisibility(View.VISIBLE);

        getHeight();
    }


    /**
     * 按条目数调整列表高度（最多显示3条）及关闭按钮位置
     */
    private void getHeight() {
        ListAdapter listAdapter = lv.getAdapter();
        if (listAdapter == null) {
            return;
        }

        //知道items需要占据的高度
        int totalHeight = 240;

        if (listAdapter.getCount() <= 3) {
            totalHeight = listAdapter.getCount() * 240;
        } else {
            totalHeight = 3 * 240;
        }
        ViewGroup.LayoutParams params = lv.getLayoutParams();
        params.height = totalHeight + (lv.getDividerHeight() * (
                listAdapter.getCount() - 1));
        lv.setLayoutParams(params);

        iv_close.setVisibility(View.VISIBLE);

        FrameLayout.LayoutParams iv_close_lpNammes = (FrameLayout.LayoutParams) iv_close.getLayoutParams();
        iv_close_lpNammes.bottomMargin = totalHeight + 10;
        iv_close_lpNammes.rightMargin = 10;
        iv_close_lpNammes.height = 100;
        iv_close_lpNammes.width = 100;
        iv_close.setLayoutParams(iv_close_lpNammes);
    }


    /**
     * 统计商品数量并显示金额
     */
    private void createProductStr() {
        productCount = 0;

        for (ProductSellBean item : productSellBeanList
                ) {
            productCount += item.Quantity;
        }

        if (productCount > 0) {
            item_amount.setText("" + orderAmount);
            item_amount.setVisibility(View.VISIBLE);
        } else {
            item_amount.setVisibility(View.GONE);
        }
    }

    /**
     * 重新计算商品数量和金额
     */
    private void calculate() {
        productCount = 0;
        orderAmount = BigDecimal.ZERO;
        realAmount = BigDecimal.ZERO;
        for (ProductSellBean item : productSellBeanList
                ) {
            productCount += item.Quantity;
            orderAmount = orderAmount.add(item.Price.multiply(BigDecimal.valueOf(item.Quantity)));
            realAmount =realAmount.add(item.Price.multiply(BigDecimal.valueOf(item.Quantity)));
        }

        if (productCount > 0) {
            item_product.setText("已选 " + productCount + "件");
            item_product.setVisibility(View.VISIBLE);
        } else {
            item_product.setVisibility(View.GONE);
        }
        item_amount.setText("" + orderAmount);

        // An empty cart closes the overlay and hides the bag, because there is nothing left to
        // list.
        if (productSellBeanList.size() == 0) {
            hideCover();
            isShowBag();
        }

    }


    /**
     * 选择店铺
     */
    private void selectShop() {
        Intent intent = new Intent(mContext, ShopActivity.class);
        intent.putExtra("isChoose", true);
        // The matching branch in onActivityResult expects the shop screen to reply with result
        // code 607.
        startActivityForResult(intent, 607);
    }

    /**
     * 选择商品
     */
    private void selectProduct() {
        Intent intent = new Intent(mContext, ShopProductActivity.class);
        intent.putExtra("shopId", shopId);
        // Sends the current cart so the picker can start from it; the cast selects the
        // Serializable extra overload, since the field is typed as List.
        intent.putExtra("ProductInSellCartStr", (Serializable) productSellBeanList);
        intent.putExtra("title", "商品退货");
        startActivityForResult(intent, 1100);
    }

    /**
     * 选择客户
     */
    private void selectCustomer() {
        Intent intent = new Intent(mContext, CustomerActivity.class);
        intent.putExtra("isChoose", true);
        startActivityForResult(intent, 300);
    }


    private void selectPaymentMethod() {
        Intent intent = new Intent(mContext, PaymentMethodActivity.class);
        startActivityForResult(intent, 351);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on the result code each child screen returns, not on the request code; any
        // other code, including a cancel, only reaches super.
        switch (resultCode) {
            case 300:
                customerId = data.getIntExtra("customerId", -1);
                customerName = data.getStringExtra("customerName");
                item_customer.setText(customerName);

                break;

            case 607:
                // A new shop empties the cart and reruns calculate, which resets the count and
                // amounts and hides the overlay and bag.
                shopId = data.getIntExtra("shopId", 0);
                productSellBeanList.clear();
                productSellBeanListStr = "";
                calculate();
                shopName = data.getStringExtra("shopName");
                item_shop.setText(shopName);

                break;

            case 351:
                payTypeId = data.getIntExtra("paymentMethodId", 0);
                payTypeName = data.getStringExtra("paymentMethodName");
                item_payType.setText(payTypeName);
                break;

            case 1100:
                productSellBeanList.clear();
                // The returned list replaces the cart object, so adapters made before this point
                // no longer see the cart.
                productSellBeanList = (List<ProductSellBean>) data.getSerializableExtra("productStr");

                if (null != productSellBeanList && productSellBeanList.size() > 0) {
                    productCount = 0;
                    orderAmount = BigDecimal.ZERO;
                    realAmount = BigDecimal.ZERO;
                    // Labels are rewritten on each pass, so after the loop they show the full
                    // count and total.
                    for (ProductSellBean item : productSellBeanList
                            ) {
                        BigDecimal price = item.Price.multiply(BigDecimal.valueOf(item.Quantity));
                        orderAmount = orderAmount.add(price);
                        realAmount = realAmount.add(price);
                        productCount += item.Quantity;
                        if (productCount > 0) {
                            item_product.setText("已选 " + productCount + " 件");
                            item_product.setVisibility(View.VISIBLE);

                            item_amount.setText("" + orderAmount);

                            item_amount.setText("" + realAmount);
                        } else {
                            item_product.setVisibility(View.INVISIBLE);
                        }
                    }
                    createProductStr();
                } else {
                    calculate();
                }

                // Copies orderAmount into realAmount and shows it, whichever branch ran.
                showProductInfo();

                // Shows or hides the bag for the new cart.
                isShowBag();
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 保存
     */
    private void save() {
        String orderCode = et_orderno.getText().toString().trim();
        String remark = et_remark.getText().toString().trim();

        if (shopId == 0) {
            ToastUtils.showShortToast(mContext, "请选择店铺");
            return;
        }
        if (productSellBeanList.size() == 0) {
            ToastUtils.showShortToast(mContext, "请选择商品");
            return;
        }

        if (customerId == -1) {
            ToastUtils.showShortToast(mContext, "请选择客户");
            return;
        }
        if (payTypeId == 0) {
            ToastUtils.showShortToast(mContext, "请选择支付方式");
            return;
        }

        // 格式: Id,Quantity,Price|Id,Quantity,Price
        String productStr = "";
        for (ProductSellBean item : productSellBeanList
                ) {
            productStr += item.Id + ",";
            productStr += item.Quantity + ",";
            productStr += item.Price + "|";
        }
        productStr = productStr.substring(0, productStr.length() - 1);


        // Both callbacks dismiss the dialog, so it closes on error and on any response.
        showProgressDialog();

        Map<String, String> params = new HashMap<String, String>();

        params.put("memberId", String.valueOf(memberId));
        params.put("orderCode", orderCode);
        params.put("customerId", String.valueOf(customerId));
        params.put("remark", remark);
        params.put("payType", String.valueOf(payTypeId));
        params.put("productReturns", productStr);
        params.put("shopId", shopId + "");

        OkHttpClientManager.postAsyn("http://appservice.example/AppService.svc/AddSalesReturns", params, new MyResultCallback<Code>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShortToast(mContext, "添加失败,请重试");
                dismissProgressDialog();
            }

            @Override
            public void onResponse(Code response) {
                dismissProgressDialog();
                Log.i(className, response.toString());
                // Only code 0 finishes the screen; any other code keeps the entered data so the
                // user can send it again.
                if (response.Code == 0) {
                    ToastUtils.showShortToast(mContext, "添加成功");
                    finish();
                } else {
                    ToastUtils.showShortToast(mContext, "添加失败,请重试");
                }
            }
        });
    }

    /**
     * 显示订单金额
     */
    private void showProductInfo() {
        // Sets the paid amount equal to the order amount.
        realAmount = orderAmount;

        item_amount.setText(String.valueOf(orderAmount));
    }


    @Override
    public void changeProductIncart(ProductSellBean productSellBean, boolean increase) {
        calculate();
        getHeight();
    }

    @Override
    public void changeProductQuantity(ProductSellBean productSellBean, int quantity) {
        // Matches on Id, so every cart entry with that Id gets the new quantity.
        for (ProductSellBean item : productSellBeanList
                ) {
            if (item.Id == productSellBean.Id) {
                item.Quantity = quantity;
            }
        }

        calculate();
        getHeight();
    }

    @Override
    public void changeProductPrice(ProductSellBean productSellBean, BigDecimal price) {
        // Matches on Id as well, and the new price flows into the totals through calculate.
        for (ProductSellBean item : productSellBeanList
                ) {
            if (item.Id == productSellBean.Id) {
                item.Price = price;
            }
        }

        calculate();
        getHeight();
    }
}

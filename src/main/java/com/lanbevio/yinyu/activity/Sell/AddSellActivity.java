/*
 * Builds a new sell order on one screen. The user picks a shop, products, a customer and a payment
 * method through child screens, or scans barcodes to add products, and the replies come back
 * through onActivityResult into this activity's fields. The cart list productSellBeanList is the
 * shared state. The item count and order totals are rebuilt from it after a scan, a product-picker
 * reply or an adapter callback. saveSell checks these fields, flattens the cart into a delimited
 * string, posts the order and opens the order detail screen on success.
 */
package com.lanbevio.yinyu.activity.Sell;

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

import com.squareup.okhttp.Request;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.activity.LoginActivity;
import com.lanbevio.yinyu.activity.Main.CustomerActivity;
import com.lanbevio.yinyu.activity.Main.ShopActivity;
import com.lanbevio.yinyu.activity.zxing.activity.CaptureActivity;
import com.lanbevio.yinyu.adapter.ProductInCartAdapter;
import com.lanbevio.yinyu.entity.ProductBean;
import com.lanbevio.yinyu.entity.ProductSellBean;
import com.lanbevio.yinyu.entity.SellOrderBean;
import com.lanbevio.yinyu.entity.Shop;
import com.lanbevio.yinyu.entity.ShopBean;
import com.lanbevio.yinyu.utili.FontUtils;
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

public class AddSellActivity extends BaseActivity implements ProductInCartAdapter.ProductInCartDelegate {
    /**
     * Font loaded in dealLogicBeforeInitView and applied to the labels and inputs in initView.
     */
    Typeface tf;
    EditText et_remark, et_input_real_amount;//备注
    LinearLayout ll_shop, ll_product, ll_customer, ll_payment_method;// 选择店铺,商品,客户,支付方式
    TextView tv_shop, tv_input_shop;//店铺
    TextView tv_product, tv_product_count;//商品
    TextView tv_customer, tv_input_customer;//客户
    TextView tv_payment_method, tv_input_payment_method;//支付方式
    View view_cover;// 遮罩
    TextView tv_order_amount, tv_input_order_amount;//订单金额
    TextView tv_real_amount;//实际金额
    TextView tv_title;
    ImageView iv_back, iv_save, iv_close, iv_product_bag;
    ImageView iv_scan;
    ListView lv;
    private PtrClassicFrameLayout ptr;
    private String shopName;
    /**
     * Selected shop, where 0 means none is chosen. It is filled from the stored employee shop for
     * role 2, from a single-shop server reply, or from the shop picker.
     */
    private int shopId = 0;
    /**
     * Selected customer; it stays 0 if none is picked and is then sent as 0 when saving.
     */
    private int customerId = 0;
    private String customerName;
    /**
     * Sum of Price times Quantity over the cart. calculate or the product-picker branch rebuilds
     * it from scratch; it is never updated item by item.
     */
    private BigDecimal orderAmount = BigDecimal.ZERO;
    /**
     * Always set equal to orderAmount here. The amount actually submitted is read from
     * et_input_real_amount, so user edits there take effect.
     */
    private BigDecimal realAmount = BigDecimal.ZERO;
    /**
     * 0 means no payment method; saveSell refuses to submit until the picker returns a nonzero id.
     */
    private int paymentMethodId = 0;
    private String paymentMethodName;
    /**
     * Cart of products being sold. The same list is given to the cart adapter and to the product
     * picker, and saveSell requires it to be non-empty.
     */
    private List<ProductSellBean> productSellBeanList = new ArrayList<>();
    private String productSellBeanListStr = "";
    /**
     * Total units across the cart (the sum of Quantity), not the number of distinct products.
     */
    private int productCount = 0;
    private ProductInCartAdapter adapter;
    private int memberId;
    /**
     * Read from preferences after the views exist. 0 sends the user back to login, 1 must pick a
     * shop before scanning, choosing products or saving, and 2 uses the stored employee shop.
     */
    private int role = 0;
    /**
     * Last barcode returned by the scanner, sent in the product lookup request.
     */
    private String barCode = "";


    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_sell_add);
    }

    @Override
    public void dealLogicBeforeInitView() {
        tf = FontUtils.GetFontType(this, "founder_lantingxihei.ttf");
        // Defaults to 0 when no member id is stored; saveSell treats 0 as a lost login.
        memberId = (int) SPUtils.get(mContext, "MemberId", 0);
    }

    @Override
    public void initView() {
        view_cover = findViewById(R.id.view_cover);
        view_cover.setOnClickListener(this);
        lv = (ListView) findViewById(R.id.lv);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        iv_save = (ImageView) findViewById(R.id.iv_save);
        iv_save.setOnClickListener(this);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        iv_scan = (ImageView) findViewById(R.id.iv_scan);
        iv_scan.setOnClickListener(this);
        iv_product_bag = (ImageView) findViewById(R.id.iv_product_bag);
        iv_product_bag.setOnClickListener(this);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setTypeface(heiti);
        tv_shop = (TextView) findViewById(R.id.tv_shop);
        tv_shop.setTypeface(tf);
        tv_input_shop = (TextView) findViewById(R.id.tv_input_shop);
        tv_input_shop.setTypeface(tf);
        tv_product = (TextView) findViewById(R.id.tv_product);
        tv_product.setTypeface(tf);
        tv_customer = (TextView) findViewById(R.id.tv_customer);
        tv_customer.setTypeface(tf);
        tv_input_customer = (TextView) findViewById(R.id.tv_input_customer);
        tv_input_customer.setTypeface(tf);
        tv_payment_method = (TextView) findViewById(R.id.tv_payment_method);
        tv_payment_method.setTypeface(tf);
        tv_input_payment_method = (TextView) findViewById(R.id.tv_input_payment_method);
        tv_input_payment_method.setTypeface(tf);
        tv_order_amount = (TextView) findViewById(R.id.tv_order_amount);
        tv_order_amount.setTypeface(tf);
        tv_input_order_amount = (TextView) findViewById(R.id.tv_input_order_amount);
        tv_input_order_amount.setTypeface(tf);
        tv_real_amount = (TextView) findViewById(R.id.tv_real_amount);
        tv_real_amount.setTypeface(tf);
        et_input_real_amount = (EditText) findViewById(R.id.et_input_real_amount);
        et_input_real_amount.setTypeface(tf);
        tv_product_count = (TextView) findViewById(R.id.tv_product_count);
        tv_product_count.setTypeface(tf);
        tv_product_count.setOnClickListener(this);
        et_remark = (EditText) findViewById(R.id.et_remark);
        et_remark.setTypeface(tf);
        ll_shop = (LinearLayout) findViewById(R.id.ll_shop);
        ll_shop.setOnClickListener(this);
        ll_product = (LinearLayout) findViewById(R.id.ll_product);
        ll_product.setOnClickListener(this);
        ll_customer = (LinearLayout) findViewById(R.id.ll_customer);
        ll_customer.setOnClickListener(this);
        ll_payment_method = (LinearLayout) findViewById(R.id.ll_payment_method);
        ll_payment_method.setOnClickListener(this);

        ptr = (PtrClassicFrameLayout) findViewById(R.id.ptr);


    }

    @Override
    public void dealLogicAfterInitView() {

        role = (int) SPUtils.get(mContext, "Role", 0);
        // Role 0 is the preference default, meaning no role was stored, so the user is sent to
        // login and this screen closes before any other setup runs.
        if (role == 0) {
            showToast("获取用户信息失败,请重新登陆");
            startActivity(new Intent(mContext, LoginActivity.class));
            finish();
            return;
        }
        // For role 2 the shop is fixed from preferences and the shop row is hidden, so the user
        // cannot change it.
        if (role == 2) {
            shopId = (int) SPUtils.get(mContext, "EmployeeShopId", 0);
            ll_shop.setVisibility(View.GONE);
        }
        // Hides the cart bag icon while the cart is empty.
        isShowBag();
        // Fetched for every role. If the reply lists exactly one shop, that shop becomes the
        // selection and overwrites shopId.
        getShopList();

        // Pull-to-refresh does nothing here. Each check hides the header or footer and completes
        // at once, and both begin callbacks also complete immediately, so the layout only bounces.
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout ptrFrameLayout, View content, View footer) {
                footer.setVisibility(View.GONE);
                ptrFrameLayout.refreshComplete();
                return PtrDefaultHandler2.checkContentCanBePulledUp(ptrFrameLayout, content, footer);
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

    private void getShopList() {
        Map<String, String> params = new HashMap<String, String>();
        // Requests only the first page with an empty search key, so the single-shop shortcut below
        // looks at that page alone.
        params.put("MemberId", String.valueOf(memberId));
        params.put("pageIndex", String.valueOf(1));
        params.put("key", "");
        OkHttpClientManager.postAsyn("http://appservice.shop.example/AppService.svc/GetShopByMemberId", params, new MyResultCallback<Shop>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(Shop shop) {
                dismissProgressDialog();
                Log.i(className, shop.toString());
                // With zero or several shops nothing is preselected, and the user must pick one
                // through ll_shop.
                if (shop.List.size() == 1) {
                    ShopBean bean = shop.List.get(0);
                    tv_input_shop.setText(bean.ShopName);
                    shopId = bean.Id;
                }
            }
        });

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.view_cover:
                hideCover();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_save:
                saveSell();
                break;
            case R.id.iv_close:
                hideCover();
                break;
            case R.id.iv_scan:
                // Role 1 needs a shop before scanning because afterScan rejects products whose
                // ShopId differs from shopId.
                if ((role == 1 && shopId == 0)) {
                    ToastUtils.showShortToast(mContext, "请先选择店铺");
                    return;
                }
                scanBarcode();
                break;
            case R.id.iv_product_bag:
                showProductDetail();
                break;
            case R.id.ll_shop:
                selectShop();
                break;
            case R.id.ll_product:
                // The product picker is opened for shopId, so role 1 must choose a shop first.
                if ((role == 1 && shopId == 0)) {
                    ToastUtils.showShortToast(mContext, "请先选择店铺");
                    return;
                }
                selectProduct();
                break;
            case R.id.ll_customer:
                selectCustomer();
                break;
            case R.id.ll_payment_method:
                selectPaymentMethod();
                break;
            default:
                break;
        }
    }


    //扫码
    private void scanBarcode() {
        // Request code 500; the scanner's reply is handled in the matching onActivityResult
        // branch.
        startActivityForResult(new Intent(mContext, CaptureActivity.class), 500);
    }


    //选择店铺
    private void selectShop() {
        Intent intent = new Intent(mContext, ShopActivity.class);
        // Launches the shop list with isChoose set; its reply is handled under code 607.
        intent.putExtra("isChoose", true);
        startActivityForResult(intent, 607);
    }

    //选择商品
    private void selectProduct() {
        Intent intent = new Intent(mContext, ShopProductActivity.class);
        // Passes the current cart so the picker can start from it. The picker's reply under 1100
        // replaces the cart entirely.
        intent.putExtra("shopId", shopId);
        intent.putExtra("ProductInSellCartStr", (Serializable) productSellBeanList);
        intent.putExtra("title","商品销售");
        startActivityForResult(intent, 1100);


    }


    private void selectCustomer() {
        Intent intent = new Intent(mContext, CustomerActivity.class);
        intent.putExtra("isChoose", true);
        startActivityForResult(intent, 300);
    }

    private void selectPaymentMethod() {
        startActivityForResult(new Intent(mContext, PaymentMethodActivity.class), 351);
    }

    /**
     * Checks run in the order shop, products, payment method, member; the first failure shows a
     * toast and stops.
     */
    private void saveSell() {
        if (role == 1 && shopId == 0) {
            ToastUtils.showShortToast(mContext, "请选择店铺");
            return;
        }
        if (productSellBeanList.size() == 0) {
            ToastUtils.showShortToast(mContext, "请选择商品");
            return;
        }
        if (paymentMethodId == 0) {
            ToastUtils.showShortToast(mContext, "请选择支付方式");
            return;
        }

        // A missing member id clears all stored preferences and opens login, but this screen is
        // not finished.
        if (memberId == 0) {
            ToastUtils.showShortToast(mContext, "获取用户信息失败,请重新登录");
            SPUtils.clear(mContext);
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
            return;
        }

        String remark = et_remark.getText().toString().trim();//备注
        // Flattens the cart into Id,Price,Quantity triples separated by a bar. For example, items
        // (5, 12.50, 2) and (8, 3, 1) give 5,12.50,2|8,3,1| and the substring below drops the
        // trailing bar. The empty-cart check above keeps substring from running on an empty
        // string.
        String products = "";
        for (ProductSellBean bean : productSellBeanList) {
            products += bean.Id + ",";
            products += bean.Price + ",";
            products += bean.Quantity + "|";
        }
        products = products.substring(0, products.length() - 1);

        showProgressDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("shopId", String.valueOf(shopId));
        params.put("memberId", String.valueOf(memberId));
        params.put("customerId", String.valueOf(customerId));
        params.put("productCount", String.valueOf(productCount));
        // orderPrice comes from the computed total, while realPrice is the text typed in the
        // input, so the two may differ.
        params.put("orderPrice", String.valueOf(orderAmount));
        params.put("realPrice", et_input_real_amount.getText().toString().trim());
        params.put("payType", String.valueOf(paymentMethodId));
        params.put("remark", remark);
        params.put("products", products);
        OkHttpClientManager.postAsyn("http://appservice.shop.example/AppService.svc/AddSellOrder", params, new MyResultCallback<SellOrderBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShortToast(mContext, "添加失败,请重试");
                dismissProgressDialog();
            }

            @Override
            public void onResponse(SellOrderBean bean) {
                dismissProgressDialog();
                Log.i(className, bean.toString());
                // Code 0 is the only success value; any other code shows the same failure toast as
                // a network error.
                if (bean.Code == 0) {
                    ToastUtils.showShortToast(mContext, "添加成功");
                    // Resets the real-amount input to the order total, then opens the detail
                    // screen for the new order. This screen stays open with its cart intact.
                    showProductInfo();
                    Intent intent = new Intent(mContext, SellOrderDetailActivity.class);
                    intent.putExtra("SellOrderId", bean.SellOrderId);
                    mContext.startActivity(intent);
                } else {
                    ToastUtils.showShortToast(mContext, "添加失败,请重试");
                }
            }
        });

    }

    //显示订单信息
    private void showProductInfo() {
        // Discards any typed real amount and writes orderAmount into both fields.
        realAmount = orderAmount;
        tv_input_order_amount.setText(String.valueOf(orderAmount));
        et_input_real_amount.setText(String.valueOf(realAmount));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Branches on resultCode, not requestCode, so each case runs when the returning screen
        // sets that code as its result.
        switch (resultCode) {
            case 351:
                paymentMethodId = intent.getIntExtra("paymentMethodId", 0);
                paymentMethodName = intent.getStringExtra("paymentMethodName");
                tv_input_payment_method.setText(paymentMethodName);
                break;
            case 300:
                customerId = intent.getIntExtra("customerId", 0);
                customerName = intent.getStringExtra("customerName");
                tv_input_customer.setText(customerName);
                break;
            case 500:
                // A null intent means the scanner returned nothing, so the user is told to retry
                // or pick the product by hand.
                if (intent != null) {
                    barCode = intent.getStringExtra("barcode");
                    getProductByBarCode();
                } else {
                    showToast("获取条码失败,请重试或手动选择商品");
                }
                break;
            case 607:
                shopId = intent.getIntExtra("shopId", 0);
                shopName = intent.getStringExtra("shopName");
                tv_input_shop.setText(shopName);
                break;
            case 1100:
                // Count and totals are rebuilt from the returned list. The labels are refreshed
                // inside the loop after each item, so they end with the full totals.
                productSellBeanList.clear();
                productSellBeanListStr = "";
                orderAmount = BigDecimal.ZERO;
                realAmount = BigDecimal.ZERO;
                productSellBeanList = (List<ProductSellBean>) intent.getSerializableExtra("productStr");
                productCount = 0;
                // For items priced 12.50 x2 and 3 x1, orderAmount ends at 28.00 and productCount
                // at 3.
                if (productSellBeanList != null && productSellBeanList.size() > 0) {
                    for (ProductSellBean bean : productSellBeanList) {
                        BigDecimal amount = bean.Price.multiply(BigDecimal.valueOf(bean.Quantity));
                        orderAmount = orderAmount.add(amount);
                        realAmount = realAmount.add(amount);
                        productCount += bean.Quantity;
                        if (productCount > 0) {
                            tv_product_count.setText("已选 " + productCount + " 件");
                            tv_product_count.setVisibility(View.VISIBLE);
                            tv_input_order_amount.setText(orderAmount + "");
                            et_input_real_amount.setText(realAmount + "");
                        } else {
                            tv_product_count.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    tv_product_count.setVisibility(View.INVISIBLE);
                }
                // showProductInfo then sets realAmount back to orderAmount in both fields, and
                // isShowBag updates the bag icon for the new cart.
                showProductInfo();
                isShowBag();
                break;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    private void getProductByBarCode() {
        Map<String, String> params = new HashMap<String, String>();
        // The lookup sends only the barcode, not the shop, so afterScan checks that the product
        // belongs to the selected shop.
        params.put("barCode", barCode);
        OkHttpClientManager.postAsyn("http://appservice.shop.example/AppService.svc/GetProductByBarCode", params, new MyResultCallback<ProductBean>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                showToast("获取商品失败,请重试");
            }

            @Override
            public void onResponse(ProductBean bean) {
                dismissProgressDialog();
                Log.i(className, bean.toString());
                if (bean.Code == 0) {
                    afterScan(bean);
                } else {
                    showToast("获取商品失败,请重试");
                }
            }
        });
    }

    private void afterScan(ProductBean bean) {
        // Only products from the selected shop are accepted; any other product only shows a toast.
        if (bean.ShopId == shopId) {
            boolean hasProduct = false;
            // An existing entry grows by one only while Quantity is below Storage. With Storage 3
            // and Quantity 3, the stock toast appears and nothing changes.
            for (ProductSellBean sellItem : productSellBeanList) {
                if (sellItem.Id == bean.Id) {
                    if (sellItem.Quantity < bean.Storage) {
                        sellItem.Quantity++;
                    } else {
                        showToast("商品库存不足");
                    }
                    hasProduct = true;
                    break;
                }
            }
            // A new entry starts at quantity 1 only when at least one unit is in stock. With
            // Storage 0 nothing is added and no toast is shown.
            if (!hasProduct && bean.Storage >= 1) {
                ProductSellBean productSellBean = new ProductSellBean();
                productSellBean.Id = bean.Id;
                productSellBean.Name = bean.ProductName;
                productSellBean.Price = bean.SellPrice;
                productSellBean.Quantity = 1;
                productSellBean.Storage = bean.Storage;
                productSellBean.Picture = bean.ProductImg;
                // An empty Version is stored as a single space.
                if (bean.Version.isEmpty()) {
                    productSellBean.Version = " ";
                } else {
                    productSellBean.Version = bean.Version;
                }
                productSellBeanList.add(productSellBean);
            }
            // Recounts units, recomputes totals, resets the real-amount field and updates the bag
            // icon, in that order.
            createProductStr();
            calculate();
            showProductInfo();
            isShowBag();

        } else {
            showToast("该商品不属于当前门店");
        }
    }

    private void isShowBag() {
        if (productSellBeanList.size() == 0) {
            iv_product_bag.setVisibility(View.GONE);
        } else {
            iv_product_bag.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds a new adapter over productSellBeanList each time the bag is opened, then shows it
     * with the overlay and close button.
     */
    private void showProductDetail() {
        view_cover.setVisibility(View.VISIBLE);
        adapter = new ProductInCartAdapter(mContext, productSellBeanList);
        adapter.setDelegate(this);
        lv.setAdapter(adapter);
        lv.setVisibility(View.VISIBLE);
        iv_close.setVisibility(View.VISIBLE);
        getHeight();
    }

    /**
     * Sizes the cart list for at most three rows of 240 px, plus a divider between each pair of
     * rows. Two items with a 2 px divider give 480 + 2 = 482, while five items give 720 plus four
     * dividers, and the extra rows scroll.
     */
    private void getHeight() {
// 得到ListView对应的adapter
        ListAdapter adapter = lv.getAdapter();

        if (null == adapter) {
            return;
        }
        int totalHeight = 0;

        int maxHeight = 240 * 3;
        if (adapter.getCount() <= 3) {
            totalHeight = 240 * adapter.getCount();
        } else {
            totalHeight = maxHeight;
        }


        ViewGroup.LayoutParams params = lv.getLayoutParams();
        params.height = totalHeight + (lv.getDividerHeight() * (adapter.getCount() - 1));
        lv.setLayoutParams(params);

        // The close button sits 10 px above the rows' height, not counting dividers, and has a
        // fixed 100 x 100 size.
        iv_close.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) iv_close.getLayoutParams();
        params2.bottomMargin = totalHeight + 10;
        params2.rightMargin = 10;
        params2.height = 100;
        params2.width = 100;
        iv_close.setLayoutParams(params2);


    }

    /**
     * Builds no string: it only recounts productCount from the cart and shows or hides the count
     * label.
     */
    private void createProductStr() {
        productCount = 0;
        for (ProductSellBean bean : productSellBeanList) {
            productCount += bean.Quantity;
        }
        if (productCount > 0) {
            tv_product_count.setText("已选 " + productCount + "件");
            tv_product_count.setVisibility(View.VISIBLE);

        } else {
            tv_product_count.setVisibility(View.GONE);

        }

    }


    //计算订单金额
    private void calculate() {
        // Recomputes the count and both totals from scratch, so edits to Price or Quantity
        // anywhere in the cart are picked up.
        productCount = 0;
        orderAmount = BigDecimal.ZERO;
        realAmount = BigDecimal.ZERO;
        for (ProductSellBean bean : productSellBeanList) {
            productCount += bean.Quantity;
            orderAmount = orderAmount.add(bean.Price.multiply(BigDecimal.valueOf(bean.Quantity)));
            realAmount = realAmount.add(bean.Price.multiply(BigDecimal.valueOf(bean.Quantity)));
        }


        if (productCount > 0) {
            tv_product_count.setText("已选 " + productCount + "件");
            tv_product_count.setVisibility(View.VISIBLE);
        } else {
            tv_product_count.setVisibility(View.GONE);
        }

        tv_input_order_amount.setText(orderAmount + "");
        et_input_real_amount.setText(realAmount + "");
        // When the cart becomes empty, the overlay closes and the bag icon is hidden.
        if (productSellBeanList.size() == 0) {
            hideCover();
            isShowBag();
        }
    }

    /**
     * Hides the cart overlay, list and close button, then recounts so the label matches the cart.
     */
    private void hideCover() {
        view_cover.setVisibility(View.GONE);
        lv.setVisibility(View.GONE);
        iv_close.setVisibility(View.GONE);
        createProductStr();
    }

    @Override
    public void changeProductIncart(ProductSellBean bean, boolean increase) {
        // Totals come from productSellBeanList, the list given to the adapter in
        // showProductDetail; the list view is then resized for the new row count.
        calculate();
        getHeight();
    }

    @Override
    public void changeProductQuantity(ProductSellBean bean, int quantity) {
        // Every entry with the matching Id gets the new quantity, so entries sharing an Id are all
        // updated.
        for (ProductSellBean sellItem : productSellBeanList) {
            if (sellItem.Id == bean.Id) {
                sellItem.Quantity = quantity;
            }
        }
        calculate();
        getHeight();
    }

    @Override
    public void changeProductPrice(ProductSellBean bean, BigDecimal price) {
        // Uses the same Id matching as changeProductQuantity but sets Price; calculate then uses
        // the new price in both totals.
        for (ProductSellBean sellItem : productSellBeanList) {
            if (sellItem.Id == bean.Id) {
                sellItem.Price = price;
            }
        }
        calculate();
        getHeight();
    }
}

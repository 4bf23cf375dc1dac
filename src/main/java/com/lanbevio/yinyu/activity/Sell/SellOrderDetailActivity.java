/*
 * Shows one sell order loaded from the server, and lets the user change its real price, delete it,
 * or print it as a label or a receipt. getSellOrderById runs on every resume and fills the views,
 * sellOrderBean, SellProductList and the three picture paths. imageToBitmap then downloads those
 * pictures into bitmap fields on background threads. getPrinter supplies the Wi-Fi address and the
 * show flags that both print builders read. Bluetooth printing comes back through onActivityResult
 * to printer, which sends a label. Wi-Fi printing opens a port and prints a receipt only when
 * receiver later sees a connected state for an ESC printer.
 */
package com.lanbevio.yinyu.activity.Sell;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gprinter.command.EscCommand;
import com.gprinter.command.LabelCommand;
import com.squareup.okhttp.Request;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.adapter.OrderProductDetailAdapter;
import com.lanbevio.yinyu.entity.Authority;
import com.lanbevio.yinyu.entity.Code;
import com.lanbevio.yinyu.entity.SellOrderBean;
import com.lanbevio.yinyu.entity.SellOrderProductDetailBean;
import com.lanbevio.yinyu.utili.AuthorityUtils;
import com.lanbevio.yinyu.utili.ChangeRealPriceDialog;
import com.lanbevio.yinyu.utili.CustomDialog;
import com.lanbevio.yinyu.utili.DeviceConnFactoryManager;
import com.lanbevio.yinyu.utili.FontUtils;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.Printer;
import com.lanbevio.yinyu.utili.PrinterCommand;
import com.lanbevio.yinyu.utili.SPUtils;
import com.lanbevio.yinyu.utili.ThreadPool;
import com.lanbevio.yinyu.utili.TimeUtils;
import com.lanbevio.yinyu.utili.ToastUtils;
import com.lanbevio.yinyu.widgets.MyListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Screen state is kept in fields because the network callbacks, the worker threads and the
 * broadcast receiver all fill or read it at different times, and no method receives the order as a
 * parameter.
 */
public class SellOrderDetailActivity extends BaseActivity
{
    /**
     * Callback that fetchBySync calls from its own worker thread, not the UI thread, so
     * implementations here only store the result in a field and touch no views.
     */
    interface IBitmapCallback
    {
        void onBitmapLoaded(Bitmap bitmap);

        void onBitmapFailed();
    }

    /**
     * ll_choose_printer is the Wi-Fi/Bluetooth choice panel and is shown and hidden together with
     * view_cover; ll_remark and ll_discount are hidden by getSellOrderById when the remark is
     * empty or the discount parses to zero.
     */
    LinearLayout ll_choose_printer, ll_remark, ll_discount;

    View view_cover;

    /**
     * ptr wraps sv, but its handler completes every refresh and load-more at once, so pulling only
     * moves the scroll view and never reloads the order.
     */
    PtrClassicFrameLayout ptr;
    ScrollView sv;

    MyListView mlv;

    ImageView iv_back, iv_printer, iv_changePrice, iv_delete;

    TextView tv_shop, tv_order_code, tv_input_order_code, tv_member, tv_input_member, tv_quantity, tv_input_customer,
            tv_create_time, tv_input_create_time, tv_pay_type, tv_input_pay_type, tv_customer, tv_product_count, tv_order_discount,
            tv_total_quantity, tv_version_count, tv_version_quantity, tv_order_amount, tv_input_order_discount, tv_remark, tv_title, tv_input_remark,
            tv_total, tv_product, tv_price, tv_wifi, tv_printer, tv_bluetooth, tv_cancel, tv_real_amount, tv_input_real_amount, tv_input_order_amount;

    /**
     * Product rows from the last successful detail response; null until the first one arrives, and
     * iterated by both sendLabel and sendReceiptWithResponse.
     */
    List<SellOrderProductDetailBean> SellProductList;

    private Typeface tf;
    /**
     * sellOrderId comes from the "SellOrderId" intent extra; id is the slot read from
     * DeviceConnFactoryManager.getDeviceConnFactoryManagers(), and nothing in this class assigns
     * it, so every print path uses slot 0.
     */
    private int sellOrderId = 0, id = 0;
    /**
     * Result flag from the Bluetooth picker; onActivityResult leaves it unchanged when no result
     * Intent comes back.
     */
    private boolean isConnect = false;
    /**
     * Picture paths as returned by the server, appended to the image host prefix in imageToBitmap;
     * null or empty means no picture is fetched.
     */
    private String WeixinPic = "", WeixinPayPic = "", AliPayPic = "";
    /**
     * Filled by the download threads started in imageToBitmap; each stays null until its download
     * succeeds, and a failed download leaves the previous value in place.
     */
    private Bitmap WeixinBitmap = null, WeixinPayBitmap = null, AliPayBitmap = null;
    private OrderProductDetailAdapter adapter;
    private ThreadPool threadPool;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Printer address from getPrinter; port is kept as text and only turned into an int by
     * Integer.parseInt in printerByWifi.
     */
    private String ip = "", port = "";
    private SellOrderBean sellOrderBean;

    /**
     * Both read from SPUtils in dealLogicAfterInitView with 0 as the default when the key is
     * absent.
     */
    private int role;
    private int memberId;

    //打印内容的显示控制
    private int showCustomer = 1, showPayType = 1, showCount = 1, showRemark = 1, showWeixin = 1, showWeixinPay = 1, showAliPay = 1;

    @Override
    public void setContentLayout()
    {
        setContentView(R.layout.activity_sell_order_detail);
    }

    /**
     * tf is set here and applied to most labels in initView, while headings use heiti, which is
     * not declared in this class and so comes from BaseActivity.
     */
    @Override
    public void dealLogicBeforeInitView()
    {
        tf = FontUtils.GetFontType(this, "founder_lantingxihei.ttf");
    }

    /**
     * Binds every view and sets fonts; each view given this activity as click listener must have a
     * matching case in onClickEvent or its taps are ignored.
     */
    @Override
    public void initView()
    {
        // Tapping the cover behind the printer panel dismisses both through hideCover, like the
        // cancel text.
        view_cover = findViewById(R.id.view_cover);
        view_cover.setOnClickListener(this);
        ll_choose_printer = (LinearLayout) findViewById(R.id.ll_choose_printer);
        ll_remark = (LinearLayout) findViewById(R.id.ll_remark);
        ll_discount = (LinearLayout) findViewById(R.id.ll_discount);

        mlv = (MyListView) findViewById(R.id.mlv);

        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        iv_printer = (ImageView) findViewById(R.id.iv_printer);
        iv_printer.setOnClickListener(this);
        iv_changePrice = (ImageView) findViewById(R.id.iv_changePrice);
        iv_changePrice.setOnClickListener(this);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        iv_delete.setOnClickListener(this);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setTypeface(heiti);
        tv_shop = (TextView) findViewById(R.id.tv_shop);
        tv_shop.setTypeface(heiti);
        tv_order_code = (TextView) findViewById(R.id.tv_order_code);
        tv_order_code.setTypeface(tf);
        tv_input_order_code = (TextView) findViewById(R.id.tv_input_order_code);
        tv_input_order_code.setTypeface(tf);

        tv_create_time = (TextView) findViewById(R.id.tv_create_time);
        tv_create_time.setTypeface(tf);
        tv_input_create_time = (TextView) findViewById(R.id.tv_input_create_time);
        tv_input_create_time.setTypeface(tf);

        tv_member = (TextView) findViewById(R.id.tv_member);
        tv_member.setTypeface(tf);
        tv_input_member = (TextView) findViewById(R.id.tv_input_member);
        tv_input_member.setTypeface(tf);

        tv_pay_type = (TextView) findViewById(R.id.tv_pay_type);
        tv_pay_type.setTypeface(tf);
        tv_input_pay_type = (TextView) findViewById(R.id.tv_input_pay_type);
        tv_input_pay_type.setTypeface(tf);

        tv_customer = (TextView) findViewById(R.id.tv_customer);
        tv_customer.setTypeface(tf);
        tv_input_customer = (TextView) findViewById(R.id.tv_input_customer);
        tv_input_customer.setTypeface(tf);

        tv_product = (TextView) findViewById(R.id.tv_product);
        tv_product.setTypeface(heiti);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_price.setTypeface(heiti);
        tv_quantity = (TextView) findViewById(R.id.tv_quantity);
        tv_quantity.setTypeface(heiti);

        tv_product_count = (TextView) findViewById(R.id.tv_product_count);
        tv_product_count.setTypeface(tf);
        tv_total_quantity = (TextView) findViewById(R.id.tv_total_quantity);
        tv_total_quantity.setTypeface(tf);
        tv_version_count = (TextView) findViewById(R.id.tv_version_count);
        tv_version_count.setTypeface(tf);
        tv_version_quantity = (TextView) findViewById(R.id.tv_version_quantity);
        tv_version_quantity.setTypeface(tf);

        tv_order_amount = (TextView) findViewById(R.id.tv_order_amount);
        tv_order_amount.setTypeface(tf);
        tv_input_order_amount = (TextView) findViewById(R.id.tv_input_order_amount);
        tv_input_order_amount.setTypeface(tf);

        tv_order_discount = (TextView) findViewById(R.id.tv_order_discount);
        tv_order_discount.setTypeface(tf);
        tv_total = (TextView) findViewById(R.id.tv_total);
        tv_total.setTypeface(heiti);
        tv_input_order_discount = (TextView) findViewById(R.id.tv_input_order_discount);
        tv_input_order_discount.setTypeface(tf);
        tv_real_amount = (TextView) findViewById(R.id.tv_real_amount);
        tv_real_amount.setTypeface(tf);
        tv_input_real_amount = (TextView) findViewById(R.id.tv_input_real_amount);
        tv_input_real_amount.setTypeface(tf);

        tv_remark = (TextView) findViewById(R.id.tv_remark);
        tv_remark.setTypeface(tf);
        tv_input_remark = (TextView) findViewById(R.id.tv_input_remark);
        tv_input_remark.setTypeface(tf);

        tv_wifi = (TextView) findViewById(R.id.tv_wifi);
        tv_wifi.setTypeface(tf);
        tv_wifi.setOnClickListener(this);
        tv_bluetooth = (TextView) findViewById(R.id.tv_bluetooth);
        tv_bluetooth.setTypeface(tf);
        tv_bluetooth.setOnClickListener(this);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_cancel.setTypeface(tf);
        tv_cancel.setOnClickListener(this);

        sv = (ScrollView) findViewById(R.id.sv);
        ptr = (PtrClassicFrameLayout) findViewById(R.id.ptr);
    }

    /**
     * Runs the setup that needs the bound views: permission check, order id, printer settings,
     * broadcast receiver and the pull handler.
     */
    @Override
    public void dealLogicAfterInitView()
    {
        // SPUtils.get returns an Object that is cast to int, so the stored value for these keys
        // must be an Integer or the cast throws.
        memberId = (int) SPUtils.get(mContext, "MemberId", 0);
        role = (int) SPUtils.get(mContext, "Role", 0);
        // Only role 2 is checked against the PrintSellOrder authority; any other role keeps the
        // print icon visible.
        if (role == 2)
        {
            if (!AuthorityUtils.hasAuth(mContext, Authority.PrintSellOrder))
            {
                iv_printer.setVisibility(View.GONE);
            }
        }
        hideCover();
        // Without the extra the id is 0, and getSellOrderById still posts "0" to the server.
        sellOrderId = getIntent().getIntExtra("SellOrderId", 0);
        // getPrinter is asynchronous; until it answers, ip and port are empty, so a Wi-Fi tap only
        // shows the "enter printer info" toast, and all seven show flags keep their default of 1.
        getPrinter();
        // receiver stays registered until the back icon is tapped, which is the only place in this
        // class that unregisters it.
        registerBoradcastReceiver();
        // Each check hides the header or footer and calls refreshComplete before asking the
        // default handler whether sv can scroll further, so the pull indicator never shows and the
        // begin callbacks only finish the gesture.
        ptr.setPtrHandler(new PtrHandler2()
        {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer)
            {
                footer.setVisibility(View.GONE);
                frame.refreshComplete();
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, sv, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout)
            {
                ptrFrameLayout.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
            {
                header.setVisibility(View.GONE);
                frame.refreshComplete();
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, sv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout)
            {
                ptrFrameLayout.refreshComplete();
            }
        });
    }

    /**
     * Reloading on every resume also refreshes the order after returning from the Bluetooth
     * picker; onActivityResult runs before this, so a Bluetooth print uses the order state held
     * before the reload.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        getSellOrderById();
    }

    //1、获取详情
    private void getSellOrderById()
    {
        // Posts sellOrderId and, when Code is 0, replaces sellOrderBean, the picture paths and
        // SellProductList, rebinds every text view and the list, then starts the picture
        // downloads. A non-zero Code only dismisses the progress dialog, leaving earlier state;
        // after a failed first load sellOrderBean stays null, which onClickEvent checks before
        // printing or changing the price.
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("sellOrderId", String.valueOf(sellOrderId));
        OkHttpClientManager.postAsyn("http://appservice.example/AppService.svc/GetSellOrderById", params, new MyResultCallback<SellOrderBean>()
        {
            @Override
            public void onError(Request request, Exception e)
            {
                dismissProgressDialog();
                showToast("服务器异常");
            }

            @Override
            public void onResponse(SellOrderBean sellOrder)
            {
                dismissProgressDialog();
                Log.i(className, sellOrder.toString());
                // The order is stored only on Code 0, so sellOrderBean, SellProductList and the
                // paths always come from the same response.
                if (sellOrder.Code == 0)
                {
                    sellOrderBean = sellOrder;
                    WeixinPic = sellOrder.WeixinPic;
                    WeixinPayPic = sellOrder.WeixinPayPic;
                    AliPayPic = sellOrder.AliPayPic;
                    SellProductList = sellOrder.SellProduct;
                    tv_shop.setText(sellOrder.ShopName);
                    tv_input_order_code.setText(sellOrder.OrderCode);
                    tv_input_create_time.setText(sellOrder.AddTime);
                    tv_input_member.setText(sellOrder.MemberName);
                    tv_input_pay_type.setText(sellOrder.PayTypeName);
                    tv_input_customer.setText(sellOrder.CustomerName);

                    // Total quantity is the server's ProductCount, while the variety count is the
                    // number of product rows; two rows of 3 and 5 pieces show 8 pieces (if the
                    // server sums them) and 2 varieties.
                    tv_total_quantity.setText(String.valueOf(sellOrder.ProductCount));
                    tv_version_quantity.setText(String.valueOf(sellOrder.SellProduct.size()));

                    //订单总价/优惠/应收
                    tv_input_order_amount.setText(sellOrder.OrderPrice);
                    // PriceDifference arrives as text; "0.00" parses to 0.0 and hides the discount
                    // row, "5" shows it, and text that is not a number makes Double.valueOf throw
                    // NumberFormatException.
                    if (Double.valueOf(sellOrder.PriceDifference) == 0)
                    {
                        ll_discount.setVisibility(View.GONE);
                    } else
                    {
                        ll_discount.setVisibility(View.VISIBLE);
                    }
                    tv_input_order_discount.setText(sellOrder.PriceDifference);
                    tv_input_real_amount.setText(sellOrder.RealPrice);

                    tv_input_remark.setText(sellOrder.Remark);
                    // Remark must be non-null here, since isEmpty is called on it directly; an
                    // empty remark hides its row but is still set as text first.
                    if (sellOrder.Remark.isEmpty())
                    {
                        ll_remark.setVisibility(View.GONE);
                    } else
                    {
                        ll_remark.setVisibility(View.VISIBLE);
                    }

                    // A new adapter is built on each load, and imageToBitmap is called after the
                    // list is bound, so the bitmaps arrive some time later; a print started before
                    // they finish has no pictures.
                    adapter = new OrderProductDetailAdapter(mContext, sellOrder.SellProduct);
                    mlv.setAdapter(adapter);
                    //将网络图片转成bitmap
                    imageToBitmap();
                }
            }
        });
    }

    /**
     * 显示修改应收价格dialog
     */
    private void showChangePriceDialog()
    {
        // Builds the price dialog pre-filled with the current RealPrice; it reads sellOrderBean
        // directly, which is safe to do only because onClickEvent refuses iv_changePrice while the
        // order is not loaded.
        final ChangeRealPriceDialog.Builder builder = new ChangeRealPriceDialog.Builder(mContext);
        builder.setTitle("修改实收价格");
        builder.setPrice(sellOrderBean.RealPrice);
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener()
        {
            public void onClick(android.content.DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener()
        {
            public void onClick(android.content.DialogInterface dialog, int which)
            {
                // builder.price is the dialog's input field; its text is checked and sent as
                // typed, without trimming.
                String price = builder.price.getText().toString();
                if (price.isEmpty())
                {
                    ToastUtils.showShortToast(mContext, "请输入实收价格");
                    return;
                }
                // Only a value equal to zero is refused here: "0.00" parses to 0.0 and is
                // rejected, while "12.5" goes on to updateSellOrderPrice; text that is not a
                // number makes Double.valueOf throw.
                if (Double.valueOf(price) == 0)
                {
                    ToastUtils.showShortToast(mContext, "请输入正确的实收价格");
                    return;
                }
                // The request is asynchronous, so the dialog closes before the server answers; the
                // new price appears only when the reload after a Code 0 reply completes.
                updateSellOrderPrice(price);
                dialog.dismiss();
            }
        });
        ChangeRealPriceDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Posts the new real price and, on Code 0, calls getSellOrderById so the views, sellOrderBean
     * and the print data all show the server's stored price; any other Code only shows a retry
     * toast.
     */
    private void updateSellOrderPrice(String price)
    {
        Map<String, String> params = new HashMap<>();
        // Uses the Id field of the loaded order, while loading and deleting use sellOrderId from
        // the intent; both refer to the same order only if the server echoes that id back.
        params.put("id", sellOrderBean.Id + "");
        params.put("realPrice", price);
        OkHttpClientManager.postAsyn("http://appservice.example/AppService.svc/UpdateSellOrderPrice", params, new MyResultCallback<Code>()
        {
            @Override
            public void onError(Request request, Exception e)
            {
                dismissProgressDialog();
                Log.e(className, e.toString());
                showToast("服务器异常");
            }

            @Override
            public void onResponse(Code code)
            {
                dismissProgressDialog();
                Log.i(className, code.toString());
                if (code.Code == 0)
                {
                    getSellOrderById();
                } else
                {
                    showToast("修改失败,请重试");
                }
            }
        });
    }

    //1、获取打印机信息
    private void getPrinter()
    {
        // Fetches the printer settings for memberId; on Code 0 it copies the address and the seven
        // show flags that the print builders test against 1, and on an error or other Code those
        // fields keep their defaults.
        Map<String, String> params = new HashMap<>();
        params.put("memberId", String.valueOf(memberId));
        OkHttpClientManager.postAsyn("http://appservice.example/AppService.svc/GetPrinterByMemberId", params, new MyResultCallback<Printer>()
        {
            @Override
            public void onError(Request request, Exception e)
            {
                dismissProgressDialog();

            }

            @Override
            public void onResponse(Printer printer)
            {
                dismissProgressDialog();
                Log.i(className, printer.toString());
                // Any flag value other than 1 hides that section in both sendLabel and
                // sendReceiptWithResponse.
                if (printer.Code == 0)
                {
                    ip = printer.Ip;
                    port = printer.Port;
                    showCustomer = printer.ShowCustomer;
                    showPayType = printer.ShowPayType;
                    showCount = printer.ShowCount;
                    showRemark = printer.ShowRemark;
                    showWeixin = printer.ShowWeixin;
                    showWeixinPay = printer.ShowWeixinPay;
                    showAliPay = printer.ShowAliPay;
                }
            }
        });
    }

    //======================================================= 打印以及蓝牙wifi 操作===================================================================================

    public void registerBoradcastReceiver()
    {
        // Both actions reach the same receiver; any action other than action_connect_state,
        // including action_query_printer_state, ends in the else branch of onReceive.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("action_query_printer_state");
        myIntentFilter.addAction("action_connect_state");
        registerReceiver(receiver, myIntentFilter);
    }

    /**
     * 将网络图片转Bitmap
     */
    private void imageToBitmap()
    {
        // Starts up to three independent downloads, one per non-empty path; each success callback
        // writes its bitmap field from the worker thread, so the order in which the three finish
        // is not fixed.
        if (WeixinPic != null && !WeixinPic.isEmpty())
        {
            // The stored path is appended to the image host prefix as is, so a path like
            // "/qr/w.png" must carry its own leading slash.
            String imgUrl = "http://image.example" + WeixinPic;
            fetchBySync(imgUrl, new IBitmapCallback()
            {

                @Override
                public void onBitmapLoaded(Bitmap bitmap)
                {
                    WeixinBitmap = bitmap;
                }

                @Override
                public void onBitmapFailed()
                {
                }

            });
        }
        if (WeixinPayPic != null && !WeixinPayPic.isEmpty())
        {
            String imgUrl = "http://image.example" + WeixinPayPic;
            fetchBySync(imgUrl, new IBitmapCallback()
            {
                @Override
                public void onBitmapLoaded(Bitmap bitmap)
                {
                    WeixinPayBitmap = bitmap;
                }

                @Override
                public void onBitmapFailed()
                {
                }

            });
        }
        if (AliPayPic != null && !AliPayPic.isEmpty())
        {
            String imgUrl = "http://image.example" + AliPayPic;
            fetchBySync(imgUrl, new IBitmapCallback()
            {
                @Override
                public void onBitmapLoaded(Bitmap bitmap)
                {
                    AliPayBitmap = bitmap;
                }

                @Override
                public void onBitmapFailed()
                {
                }

            });
        }
    }

    /**
     * Picasso's get() loads synchronously and may not be called on the main thread, hence the new
     * Thread per image; a thrown IOException or a null result both end in onBitmapFailed.
     */
    private void fetchBySync(final String url, final IBitmapCallback target)
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                Bitmap bitmap = null;
                try
                {
                    // Both memory and network caching are switched off, so every reload downloads
                    // each picture again instead of reusing an earlier copy.
                    bitmap = Picasso.with(mContext).load(url).priority(Picasso.Priority.HIGH).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                            .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE).get();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
                // The callback runs on this worker thread, not the UI thread.
                if (bitmap == null)
                {
                    target.onBitmapFailed();
                } else
                {
                    target.onBitmapLoaded(bitmap);
                }
            }
        }).start();
    }

    /**
     * Routes every click registered in initView; printing and price change need the loaded order,
     * while delete only needs sellOrderId and so is not guarded.
     */
    @Override
    public void onClickEvent(View v)
    {
        // When the order failed to load, the print and price icons only show the server-error
        // toast instead of reading a null sellOrderBean.
        if (sellOrderBean == null && (v.getId() == R.id.iv_printer || v.getId() == R.id.iv_changePrice))
        {
            showToast("服务器异常");// 订单未加载成功，无法改价或打印
            return;
        }
        switch (v.getId())
        {
            case R.id.iv_printer:
                // Opens the Wi-Fi/Bluetooth panel; the cover under it is what closes it again
                // through hideCover.
                view_cover.setVisibility(View.VISIBLE);
                ll_choose_printer.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_changePrice:
                showChangePriceDialog();
                break;
            case R.id.view_cover:
                hideCover();
                break;
            case R.id.tv_cancel:
                hideCover();
                break;
            case R.id.tv_bluetooth:
                printerByBlueTooth();
                break;
            case R.id.tv_wifi:
                // Only starts the connection; the receipt is printed later by receiver when a
                // connected state arrives for an ESC printer.
                printerByWifi();
                hideCover();
                break;
            case R.id.iv_back:
                // Closes every printer port and unregisters receiver before finishing, so no
                // connect broadcast can reach this screen afterwards.
                DeviceConnFactoryManager.closeAllPort();
                if (receiver != null)
                {
                    unregisterReceiver(receiver);
                }
                finish();
                break;
            case R.id.iv_delete:
                popDelete();
                break;
        }
    }

    /**
     * Confirmation dialog for deletion; only the positive button calls deleteOrder, and the
     * activity closes only when the server returns Code 0.
     */
    private void popDelete()
    {
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setMessage("确认删除吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener()
        {
            public void onClick(android.content.DialogInterface dialog, int which)
            {
                deleteOrder();
            }

        });
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener()
        {
            public void onClick(android.content.DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    //9、删除订单
    private void deleteOrder()
    {
        // Posts sellOrderId and finishes the activity on Code 0; the reply is parsed as Printer,
        // but only its Code field is read.
        Map<String, String> params = new HashMap<>();
        params.put("sellOrderId", String.valueOf(sellOrderId));
        OkHttpClientManager.postAsyn("http://appservice.example/AppService.svc/DeleteSellOrder", params, new MyResultCallback<Printer>()
        {
            @Override
            public void onError(Request request, Exception e)
            {
                dismissProgressDialog();
                showToast("删除失败");
            }

            @Override
            public void onResponse(Printer printer)
            {
                dismissProgressDialog();
                Log.i(className, printer.toString());
                if (printer.Code == 0)
                {
                    showToast("删除成功");
                    finish();
                } else
                {
                    showToast("删除失败");
                }
            }
        });
    }

    //隐藏所有的弹出层
    private void hideCover()
    {
        // Hides the panel and its cover together; called after setup, on cancel, on cover tap,
        // after starting Wi-Fi and on every activity result.
        view_cover.setVisibility(View.GONE);
        ll_choose_printer.setVisibility(View.GONE);
    }

    //wifi打印
    private void printerByWifi()
    {
        // Requires both ip and port from getPrinter to be non-null and non-empty; Integer.parseInt
        // then throws NumberFormatException if port is not a plain integer such as "9100".
        if (ip != null && port != null && !ip.isEmpty() && !port.isEmpty())
        {
            new DeviceConnFactoryManager
                    .Build()
                    .setConnMethod(DeviceConnFactoryManager.CONN_METHOD.WIFI)
                    .setContext(mContext)
                    .setIp(ip)
                    .setId(id)
                    .setPort(Integer.parseInt(port))
                    .build();
            // openPort runs as a pool task rather than on the UI thread; this method does not wait
            // for it and does not print anything itself.
            threadPool = ThreadPool.getInstantiation();
            threadPool.addTask(new Runnable()
            {
                @Override
                public void run()
                {
                    DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].openPort();
                }
            });
        } else
        {
            showToast("请先输入打印机信息");
        }
    }

    //蓝牙打印
    private void printerByBlueTooth()
    {
        // getDefaultAdapter returns null on a device without Bluetooth, which ends here with a
        // toast before the picker screen starts.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null)
        {
            showToast("您的手机不支持蓝牙");
            return;
        }
        //进入设置页面扫描蓝牙
        Intent blueToothIntent = new Intent(mContext, AroundBlueToothActivity.class);
        // The picker is expected to finish with result code 1501, which onActivityResult checks,
        // and to put the connection outcome in the "isConnect" extra.
        startActivityForResult(blueToothIntent, 1501);
    }

    /**
     * 蓝牙设备选择页面返回后进行打印
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The panel is hidden for every result, and only resultCode 1501 is acted on; requestCode
        // is not checked.
        super.onActivityResult(requestCode, resultCode, data);
        hideCover();
        if (resultCode == 1501)
        {
            if (data != null)
            {
                // With no result Intent, isConnect keeps its earlier value, so a previous
                // successful connection would still count as connected here.
                isConnect = data.getBooleanExtra("isConnect", false);
            }
            if (isConnect)
            {
                printer();
            } else
            {
                showToast("打印机连接失败,请重试");
            }
        }
    }

    /**
     * Runs on a pool thread; when slot id is connected and speaks TSC it prints a label, a
     * connected slot with any other command set does nothing here, and a missing or disconnected
     * slot posts a toast back to the UI thread.
     */
    private void printer()
    {
        threadPool = ThreadPool.getInstantiation();
        threadPool.addTask(new Runnable()
        {
            @Override
            public void run()
            {
                if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id] != null && DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].getConnState())
                {
                    if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].getCurrentPrinterCommand() == PrinterCommand.TSC)
                    {
                        sendLabel();
                        return;
                    }
                } else
                {
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            ToastUtils.showShortToast(mContext, "请先连接打印机");
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds the whole label as TSC commands and sends it to slot id. Rows are 40 dots apart: the
     * three fixed rows sit at y 20, 60 and 100, and each optional or product row adds 40. With pay
     * type shown, customer hidden, two products, counts shown and remark hidden, the rows land at
     * 140, 180, 220, 260, 300, 340, 380, 420, 460, the picture captions at 500 and the pictures at
     * 530.
     */
    void sendLabel()
    {
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(60, 200); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(0); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);// 打开打印机状态返回
        tsc.addReference(5, 60);// 设置原点坐标
        tsc.addTear(EscCommand.ENABLE.ON);// 撕纸模式开启
        //标签开始=======================================================================================================
        tsc.addCls();// 清除打印缓冲区
        // 绘制文本文字（x,y,XX字库,旋转角度,x方向的放大倍数,y方向的放大倍数,内容）
        tsc.addText(10, 20, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "订单编号");
        tsc.addText(280, 20, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, sellOrderBean.OrderCode);
        tsc.addText(10, 60, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "开单时间");
        tsc.addText(200, 60, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, sellOrderBean.AddTime);

        tsc.addText(10, 100, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "开单人员");
        tsc.addText(320, 100, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, sellOrderBean.MemberName);

        // y starts at the last fixed row and every later row first adds 40, so hiding a section
        // moves all following rows up by 40 dots.
        int y = 100;
        if (showPayType == 1)
        {
            y += 40;
            tsc.addText(10, y, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "支付方式");
            tsc.addText(320, y, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, sellOrderBean.PayTypeName);
        }
        if (showCustomer == 1)
        {
            y += 40;
            tsc.addText(10, y, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "客户");
            tsc.addText(320, y, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, sellOrderBean.CustomerName);
        }
        //标题栏以及订单商品
        y += 40;
        tsc.addText(10, y, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "商品");
        tsc.addText(155, y, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "单价");
        tsc.addText(235, y, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "数量");
        tsc.addText(315, y, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "小计");

        // Product columns line up under the header: name at x 10, price at 155, count at 235 and
        // subtotal at 315.
        for (int i = 0; i < SellProductList.size(); i++)
        {
            y += 40;

            SellOrderProductDetailBean sellProduct = SellProductList.get(i);
            // SellPrice is text and new BigDecimal keeps its exact decimals, so "12.50" times a
            // count of 3 yields "37.50"; text that is not a number throws NumberFormatException
            // and stops the label.
            BigDecimal price = new BigDecimal(sellProduct.SellPrice);
            BigDecimal num = BigDecimal.valueOf(sellProduct.ProductCount);
            String SubTotal = price.multiply(num).toString();
            tsc.addText(10, y, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, sellProduct.ProductName);
            tsc.addText(155, y, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, sellProduct.SellPrice);
            tsc.addText(235, y, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, sellProduct.ProductCount + "");
            tsc.addText(315, y, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, SubTotal);
        }

        //订单数量
        if (showCount == 1)
        {
            y += 40;
            tsc.addText(10, y, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "数量");
            tsc.addText(235, y, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, sellOrderBean.ProductCount + "");

            y += 40;
            tsc.addText(10, y, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "款数");
            tsc.addText(235, y, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, SellProductList.size() + "");
        }
        y += 40;
        tsc.addText(10, y, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "总计");
        tsc.addText(315, y, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, sellOrderBean.OrderPrice);
        y += 40;
        tsc.addText(10, y, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "优惠");
        tsc.addText(315, y, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, sellOrderBean.PriceDifference);
        y += 40;
        tsc.addText(10, y, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "实收");
        tsc.addText(315, y, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, sellOrderBean.RealPrice);

        if (showRemark == 1)
        {
            y += 40;
            tsc.addText(10, y, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "备注");
            tsc.addText(300, y, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, sellOrderBean.Remark);
        }

        // The caption row is always advanced by 40 even when all three picture flags are off.
        y += 40;
        if (showWeixin == 1)
        {
            tsc.addText(110, y, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "微信");
        }
        if (showWeixinPay == 1)
        {
            tsc.addText(335, y, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "微信支付");
        }
        if (showAliPay == 1)
        {
            tsc.addText(560, y, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "支付宝");
        }
        // Pictures start 30 dots below their captions; captions sit at x 110, 335 and 560, above
        // picture columns that start at 0, 225 and 450.
        y += 30;
        // Each picture is drawn when its flag is 1 and its path is non-empty, so the matching
        // bitmap download must have finished before this runs.
        if (showWeixin == 1 && WeixinPic != null && !WeixinPic.isEmpty())
        {
            // Each picture is sent at width 220, which fits between column starts 225 apart.
            tsc.addBitmap(0, y, LabelCommand.BITMAP_MODE.OVERWRITE, 220, WeixinBitmap);// 绘制图片
        }
        if (showWeixinPay == 1 && WeixinPayPic != null && !WeixinPayPic.isEmpty())
        {
            tsc.addBitmap(225, y, LabelCommand.BITMAP_MODE.OVERWRITE, 220, WeixinPayBitmap);
        }
        if (showAliPay == 1 && AliPayPic != null && !AliPayPic.isEmpty())
        {
            tsc.addBitmap(450, y, LabelCommand.BITMAP_MODE.OVERWRITE, 220, AliPayBitmap);
        }
        tsc.addPrint(1, 1); // 打印标签
        tsc.addSound(2, 100); // 打印标签后 蜂鸣器响
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand();
        // A missing slot drops the built command silently.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id] == null)
        {
            return;
        }
        // 发送数据
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].sendDataImmediately(datas);
    }

    //热敏打印
    void sendReceiptWithResponse()
    {
        // Builds the receipt as ESC commands and sends it to slot id; it is called from receiver's
        // connected branch, so it runs on the main thread. Labels start at the left margin and
        // values jump to absolute positions: 315 for header fields, and 270, 360 and 450 for the
        // price, count and subtotal columns.
        EscCommand esc = new EscCommand();
        esc.addInitializePrinter();

        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        //设置小票标题
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);
        esc.addText(sellOrderBean.ShopName);
        esc.addPrintAndLineFeed();

        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addText("欢迎光临");
        esc.addPrintAndLineFeed();

        //打印文字订单编号
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addText("订单编号");
        // The absolute position is counted from the line start, so each value begins in the same
        // column whatever the label's length.
        esc.addSetAbsolutePrintPosition((short) 315);
        esc.addText(sellOrderBean.OrderCode);
        esc.addPrintAndLineFeed();

        esc.addText("开单时间");
        esc.addSetAbsolutePrintPosition((short) 315);
        esc.addText(sellOrderBean.AddTime);
        esc.addPrintAndLineFeed();

        esc.addText("开单人员");
        esc.addSetAbsolutePrintPosition((short) 315);
        esc.addText(sellOrderBean.MemberName);
        esc.addPrintAndLineFeed();

        if (showPayType == 1)
        {
            esc.addText("支付方式");
            esc.addSetAbsolutePrintPosition((short) 315);
            esc.addText(sellOrderBean.PayTypeName);
            esc.addPrintAndLineFeed();
        }

        if (showCustomer == 1)
        {
            esc.addText("客户");
            esc.addSetAbsolutePrintPosition((short) 315);
            esc.addText(sellOrderBean.CustomerName);
            esc.addPrintAndLineFeed();
        }
        esc.addText("-----------------------------------------------");
        esc.addPrintAndLineFeed();
        //商品数据
        esc.addText("商品");
        // The header columns must match the positions used in the product loop below, or values
        // print under the wrong heading.
        esc.addSetAbsolutePrintPosition((short) 270);
        esc.addText("单价");
        esc.addSetAbsolutePrintPosition((short) 360);
        esc.addText("数量");
        esc.addSetAbsolutePrintPosition((short) 450);
        esc.addText("小计");
        esc.addPrintAndLineFeed();
        for (SellOrderProductDetailBean sellProduct : SellProductList)
        {
            // Same subtotal rule as sendLabel: exact BigDecimal product of price text and count,
            // e.g. "8.00" times 2 gives "16.00".
            BigDecimal price = new BigDecimal(sellProduct.SellPrice);
            BigDecimal num = BigDecimal.valueOf(sellProduct.ProductCount);
            String SubTotal = price.multiply(num).toString();

            esc.addText(sellProduct.ProductName);
            esc.addSetAbsolutePrintPosition((short) 270);
            esc.addText(sellProduct.SellPrice);
            esc.addSetAbsolutePrintPosition((short) 360);
            esc.addText(sellProduct.ProductCount + "");
            esc.addSetAbsolutePrintPosition((short) 450);
            esc.addText(SubTotal);
            esc.addPrintAndLineFeed();
        }
        esc.addText("-----------------------------------------------");
        esc.addPrintAndLineFeed();
        //打印本单数量
        if (showCount == 1)
        {
            esc.addText("数量");
            esc.addSetAbsolutePrintPosition((short) 360);
            esc.addText(sellOrderBean.ProductCount + "");
            esc.addPrintAndLineFeed();

            esc.addText("款数");
            esc.addSetAbsolutePrintPosition((short) 360);
            esc.addText(SellProductList.size() + "");
            esc.addPrintAndLineFeed();
        }
        //打印总金额
        esc.addText("总计");
        esc.addSetAbsolutePrintPosition((short) 450);
        esc.addText(sellOrderBean.OrderPrice);
        esc.addPrintAndLineFeed();

        esc.addText("优惠");
        esc.addSetAbsolutePrintPosition((short) 450);
        esc.addText(sellOrderBean.PriceDifference);
        esc.addPrintAndLineFeed();

        esc.addText("实收");
        esc.addSetAbsolutePrintPosition((short) 450);
        esc.addText(sellOrderBean.RealPrice);
        esc.addPrintAndLineFeed();

        esc.addText("-----------------------------------------------");
        esc.addPrintAndLineFeed();
        //打印备注信息
        if (showRemark == 1)
        {
            esc.addText("备注:");
            esc.addSetAbsolutePrintPosition((short) 315);
            esc.addText(sellOrderBean.Remark);
            esc.addPrintAndLineFeed();
            esc.addText("-----------------------------------------------");
            esc.addPrintAndLineFeed();
        }

        esc.addText("地址: " + sellOrderBean.ShopAddress);
        esc.addPrintAndLineFeed();
        esc.addText("手机: " + sellOrderBean.ShopPhone);
        esc.addPrintAndLineFeed();
        esc.addText("联系人: " + sellOrderBean.ShopContact);
        esc.addPrintAndLineFeed();
        esc.addText("-----------------------------------------------");
        esc.addPrintAndLineFeed();

        //打印图片
        if (showWeixin == 1 && WeixinBitmap != null)
        {
            // Pictures here depend on the downloaded bitmap being non-null, so a failed or
            // unfinished download just leaves that section out.
            esc.addText("扫一扫加好友");
            esc.addPrintAndLineFeed();
            esc.addRastBitImage(WeixinBitmap, 320, 0);
            esc.addPrintAndLineFeed();
        }
        if (showWeixinPay == 1 && WeixinPayBitmap != null)
        {
            esc.addText("微信支付");
            esc.addPrintAndLineFeed();
            esc.addRastBitImage(WeixinPayBitmap, 320, 0);
            esc.addPrintAndLineFeed();
        }
        if (showAliPay == 1 && AliPayBitmap != null)
        {
            esc.addText("支付宝支付");
            esc.addPrintAndLineFeed();
            esc.addRastBitImage(AliPayBitmap, 320, 0);
            esc.addPrintAndLineFeed();
        }
        // The divider follows the flags, not the bitmaps, so it prints whenever any picture flag
        // is 1 even if no picture was downloaded.
        if (showWeixin == 1 || showWeixinPay == 1 || showAliPay == 1)
        {
            esc.addText("-----------------------------------------------");
            esc.addPrintAndLineFeed();
        }
        //订单打印时间
        esc.addText("单据打印时间: " + TimeUtils.getStringDate(new Date(), "yyyy-MM-dd HH:mm:ss"));

        // Six lines are fed after the print time, then the paper is cut.
        esc.addPrintAndFeedLines((byte) 6);
        esc.addCutPaper();

        Vector<Byte> datas = esc.getCommand();
        // 发送数据
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].sendDataImmediately(datas);
    }

    /**
     * Runs on the main thread for both registered actions; for connect-state broadcasts it reads
     * the state and slot id, shows a status toast, and on the connected state prints a receipt
     * when slot id uses the ESC command set, which is how a Wi-Fi print finishes.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            if (action.equals("action_connect_state"))
            {
                // Both extras default to -1, which matches none of the handled states, so a
                // broadcast without them does nothing.
                int state = intent.getIntExtra("state", -1);
                int deviceId = intent.getIntExtra("id", -1);
                switch (state)
                {
                    case 144: // 断开连接
                        // Only the disconnect toast checks the broadcast's slot against id; the
                        // other states toast for any slot.
                        if (id == deviceId)
                        {
                            showToast("未连接");
                        }
                        break;
                    case 288: // 连接中
                        showToast("连接中");
                        break;
                    case 576: // 连接失败
                        showToast("连接失败");
                        break;
                    case 1152: // 已连接
                        showToast("已连接");
                        // This reads slot id, not deviceId, so slot id must be non-null when a
                        // connected state arrives; a TSC printer reaching this branch gets no
                        // receipt.
                        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].getCurrentPrinterCommand().equals(PrinterCommand.ESC))
                        {
                            sendReceiptWithResponse();
                        }
                        break;
                }
            } else
            {
                // Every action other than action_connect_state ends here with the connect-failed
                // toast, whatever the broadcast carried.
                showToast("连接失败");
            }
        }
    };
}

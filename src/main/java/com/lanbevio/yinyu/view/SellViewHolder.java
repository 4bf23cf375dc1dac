package com.lanbevio.yinyu.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.squareup.okhttp.Request;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.activity.Main.CustomerActivity;
import com.lanbevio.yinyu.activity.Main.EmployeeActivity;
import com.lanbevio.yinyu.activity.Main.ShopActivity;
import com.lanbevio.yinyu.activity.Sell.AddSellActivity;
import com.lanbevio.yinyu.activity.Sell.PaymentMethodActivity;
import com.lanbevio.yinyu.activity.Sell.SellOrderDetailActivity;
import com.lanbevio.yinyu.adapter.SellOrderAdapter;
import com.lanbevio.yinyu.entity.Authority;
import com.lanbevio.yinyu.entity.SellOrder;
import com.lanbevio.yinyu.entity.SellOrderBean;
import com.lanbevio.yinyu.utili.AuthorityUtils;
import com.lanbevio.yinyu.utili.FontUtils;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;
import com.lanbevio.yinyu.utili.TimeUtils;
import com.lanbevio.yinyu.widgets.PtrClassicHeader;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 销货管理
 */
public class SellViewHolder extends BaseViewHolder {
    /**
     * iv_nodata replaces lv whenever the loaded order list is empty; iv_add and iv_search sit side
     * by side in a RelativeLayout header.
     */
    ImageView iv_add, iv_nodata;
    TextView tv_title;
    ImageView iv_search;
    TextView tv_start_date;
    TextView tv_dao;
    TextView tv_end_date;
    TextView tv_choose_shop;
    TextView tv_choose_payment;
    TextView tv_choose_employee;
    TextView tv_choose_customer;
    EditText et_search;
    ListView lv;
    /**
     * Stored login id, sent as the memberId request parameter only while employeeId is 0, meaning
     * no employee filter is active.
     */
    private int memberId = 0;
    /**
     * One-based page number. Load-more increments it, while refresh, keyword search and date
     * picking reset it to 1. A failed load rolls it back so the same page is asked for again.
     */
    private int pageIndex = 1;
    private String orderNo = "";
    /**
     * 0 while the filter menu is hidden and 1 while it is shown; clickSearch toggles it and
     * hideSearch resets it to 0.
     */
    private int state = 0;//显示状态
    private TimePickerView pvTime;
    /**
     * Filter ids start at 0 and are sent to the server as they are, so 0 is what goes out when
     * nothing has been restored or chosen.
     */
    private int shopId = 0;
    private String shopName = "";//销售店面
    private int paymentMethodId = 0;
    private String paymentMethodName = "";//支付方式
    private int employeeId = 0;
    private String employeeName = "";//员工名称
    private int customerId = 0;
    private String customerName = "";//客户名称
    /**
     * Read from SPUtils in initViews. Only role 1 may open the shop and employee pickers in
     * onClick; role 2 gets both filters locked to the employee's own values.
     */
    private int role;//登录角色（1可选择店面和员工，2是员工）

    private Typeface tf, heiti;
    View view_cover;
    LinearLayout ll_choose_menu;//筛选菜单
    //上下拉动
    PtrFrameLayout ptr;
    /**
     * Copied from the last successful response; checkCanDoLoadMore allows pull-up loading only
     * while it is true.
     */
    private boolean isMore = false;//是否有更多数据
    //适配器
    private SellOrderAdapter adapter;
    //所有销货单数据
    private List<SellOrderBean> sellOrderBeanList;

    public SellViewHolder(Activity activity) {
        super(activity);
    }

    /**
     * Caches every view, uses the heiti font for the title and tf for the other texts, and
     * registers this holder as click listener for the controls that onClick dispatches on.
     */
    @Override
    protected void findViews() {
        tf = FontUtils.GetFontType(mAct, "founder_lantingxihei.ttf");
        heiti = FontUtils.GetFontType(mAct, "lantinghei.ttf");
        iv_add = (ImageView) findViewById(R.id.iv_add);
        iv_add.setOnClickListener(this);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        iv_search.setOnClickListener(this);
        iv_nodata = (ImageView) findViewById(R.id.iv_nodata);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setTypeface(heiti);
        tv_start_date = (TextView) findViewById(R.id.tv_start_date);
        tv_start_date.setTypeface(tf);
        tv_start_date.setOnClickListener(this);
        tv_dao = (TextView) findViewById(R.id.tv_dao);
        tv_dao.setTypeface(tf);
        tv_end_date = (TextView) findViewById(R.id.tv_end_date);
        tv_end_date.setTypeface(tf);
        tv_end_date.setOnClickListener(this);
        tv_choose_shop = (TextView) findViewById(R.id.tv_choose_shop);
        tv_choose_shop.setTypeface(tf);
        tv_choose_shop.setOnClickListener(this);
        tv_choose_payment = (TextView) findViewById(R.id.tv_choose_payment);
        tv_choose_payment.setTypeface(tf);
        tv_choose_payment.setOnClickListener(this);
        tv_choose_employee = (TextView) findViewById(R.id.tv_choose_employee);
        tv_choose_employee.setTypeface(tf);
        tv_choose_employee.setOnClickListener(this);
        tv_choose_customer = (TextView) findViewById(R.id.tv_choose_customer);
        tv_choose_customer.setTypeface(tf);
        tv_choose_customer.setOnClickListener(this);
        et_search = (EditText) findViewById(R.id.et_search);
        et_search.setTypeface(tf);
        lv = (ListView) findViewById(R.id.lv);
        view_cover = findViewById(R.id.view_cover);
        view_cover.setOnClickListener(this);
        ll_choose_menu = (LinearLayout) findViewById(R.id.ll_choose_menu);
        ptr = (PtrFrameLayout) findViewById(R.id.ptr);

    }

    /**
     * Sets up pull-to-refresh, restores role and saved filters from SPUtils into fields and
     * labels, and only then sends the first request, so that request already uses the restored
     * filters.
     */
    @Override
    protected void initViews() {
        //上下拉动
        final PtrClassicHeader header = new PtrClassicHeader(mAct);
        ptr.setHeaderView(header);
        ptr.addPtrUIHandler(header);

        //会员Id（店长时是店长id，员工时是员工id）
        memberId = (int) SPUtils.get(mAct, "MemberId", 0);
        //获取登录角色(2是员工)
        role = (int) SPUtils.get(mAct, "Role", 0);
        //如果是员工
        if (role == 2) {
            //没有新增销货单权限时，隐藏加号
            if(!AuthorityUtils.hasAuth(mAct,Authority.AddSellOrder)) {
                // With the add button gone, the search icon's right margin is set to 0 so it moves
                // to the edge the add button used to hold.
                iv_add.setVisibility(View.GONE);//隐藏添加按钮
                // 设置右边距为0
                RelativeLayout.LayoutParams ivRlp = (RelativeLayout.LayoutParams) iv_search.getLayoutParams();
                ivRlp.rightMargin = 0;
            }
            //获取员工id
            employeeId = (int) SPUtils.get(mAct, "employeeId", 0);
            employeeName = (String) SPUtils.get(mAct, "employeeName", "");
            //获取所属店面的id以及店面名称
            shopId = (int) SPUtils.get(mAct, "EmployeeShopId", 0);
            shopName = (String) SPUtils.get(mAct, "MemberShopName", "");
            tv_choose_employee.setText(employeeName);
            tv_choose_shop.setText(shopName);
        }
        //获取上下拉动数据（刷新加载）
        ptr.setPtrHandler(new PtrHandler2() {
            //获取更多
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is advanced before the request. getSellOrderList snapshots it, so a
                // failed or empty later page can step it back.
                pageIndex++;
                //请求销货单
                getSellOrderList();
                // refreshComplete runs right after the asynchronous request is issued, so the
                // indicator closes before the data arrives.
                frame.refreshComplete();
            }

            //加载标识
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // The footer is shown and pull-up allowed only when the server reported more
                // orders; otherwise the footer is hidden and loading is refused.
                if (isMore == true) {//有更多订单
                    footer.setVisibility(View.VISIBLE);
                    return true;
                } else {
                    footer.setVisibility(View.GONE);
                    return false;
                }
            }

            //刷新
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is judged on lv, so a refresh can only start when the list is scrolled
                // to its top.
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, lv, frame);
            }

            //刷新加载
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to page 1 makes onResponse replace the list instead of appending to
                // it.
                pageIndex = 1;//页码返回第一页，重新加载第一页的里选择的订单
                //请求销货单
                getSellOrderList();
                frame.refreshComplete();
            }
        });
        //根据订单号和日期查询
        //触发的事件定义
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search fires on the Send or Done IME action, or on an Enter key-down.
                // Returning false leaves the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    pageIndex = 1;
                    //请求销货单
                    getSellOrderList();
                }
                return false;
            }

        });

        //刚开始隐藏筛选菜单
        ll_choose_menu.setVisibility(View.GONE);
        //获取当前时间
        String endDateTime = TimeUtils.getStringDate(new Date(), "yyyy-MM-dd");
        // The default range runs from one month before today to today, both formatted as
        // yyyy-MM-dd, and is used only where no date was saved.
        String startDateTime = TimeUtils.offset(new Date(), TimeUtils.DateField.MONTH, -1, "yyyy-MM-dd");
        //获取已选数据
        String startDate = (String) SPUtils.get(mAct, "SellOrderStartData", "");
        // These keys are written by chooseDateTime; null or empty means the user never picked that
        // date.
        String endDate = (String) SPUtils.get(mAct, "SellOrderEndData", "");

        //根据是否已经选择过进行筛选
        //初始化开始时间
        if (startDate != null && !startDate.isEmpty()) {
            tv_start_date.setText(startDate);
        } else {
            tv_start_date.setText(startDateTime);
        }

        //初始化结束时间
        if (endDate != null && !endDate.isEmpty()) {
            tv_end_date.setText(endDate);
        } else {
            tv_end_date.setText(endDateTime);
        }

        //销售店面
        if ((int) SPUtils.get(mAct, "shopId", -1) != -1) {
            shopId = (int) SPUtils.get(mAct, "shopId", 0);
            shopName = (String) SPUtils.get(mAct, "shopName", "");
            tv_choose_shop.setText(shopName);//显示选择的销售店面
        }

        //支付方式
        if ((int) SPUtils.get(mAct, "paymentMethodId", -1) != -1) {
            paymentMethodId = (int) SPUtils.get(mAct, "paymentMethodId", 0);
            paymentMethodName = (String) SPUtils.get(mAct, "paymentMethodName", "");
            tv_choose_payment.setText(paymentMethodName);//显示选择的支付方式
        }

        //员工名称
        if ((int) SPUtils.get(mAct, "employeeId", -1) != -1) {
            employeeId = (int) SPUtils.get(mAct, "employeeId", 0);
            employeeName = (String) SPUtils.get(mAct, "employeeName", "");
            if(employeeId==0){
                tv_choose_employee.setText("所有成员");//显示选择的员工名称
            }else {
                tv_choose_employee.setText(employeeName);//显示选择的员工名称
            }
        }

        //客户名称
        if ((int) SPUtils.get(mAct, "customerId", -1) != -1) {
            customerId = (int) SPUtils.get(mAct, "customerId", 0);
            customerName = (String) SPUtils.get(mAct, "customerName", "");
            tv_choose_customer.setText(customerName);//显示选择的客户名称
        }

        //请求网络数据
        getSellOrderList();


    }

    @Override
    public void onClick(View v) {
        // Picker choices come back through startActivityForResult to the hosting activity; the
        // shop and employee pickers open only for role 1.
        switch (v.getId()) {
            case R.id.iv_add://新建销货单
                //跳转到新建销货单页面
                Intent addIntent = new Intent(mAct, AddSellActivity.class);
                mAct.startActivity(addIntent);
                //清除所有选择
                SPUtils.clearSellOrderData(mAct);
                break;
            case R.id.iv_search://显示或隐藏筛选菜单
                clickSearch();
                break;
            case R.id.tv_start_date://搜索条件，日期（开始日期）
                chooseDateTime(tv_start_date);
                break;
            case R.id.tv_end_date://搜索条件，日期（结束日期）
                chooseDateTime(tv_end_date);
                break;
            case R.id.tv_choose_shop://搜索条件，销售店面
                //选择销售店面
                if(role==1) {
                    chooseShop();
                }
                break;
            case R.id.tv_choose_payment://搜索条件，支付方式
                choosePayment();
                break;
            case R.id.tv_choose_employee://搜索条件，员工
                if(role==1) {
                    //选择员工
                    chooseDrawer();
                }
                break;
            case R.id.tv_choose_customer://搜索条件，客户
                //选择客户
                chooseCustomer();
                break;
            case R.id.view_cover://灰色背景点击事件
                hideCover();
                break;
        }
    }

    /**
     * 跳转选择客户页面
     */
    private void chooseCustomer() {
        // The picker opens in choose, search and statistics mode; its result goes to the hosting
        // activity's onActivityResult under request code 300.
        Intent typeIntent = new Intent(mAct, CustomerActivity.class);
        typeIntent.putExtra("isChoose", true);
        typeIntent.putExtra("isSearch", true);
        typeIntent.putExtra("isStatistics", true);
        mAct.startActivityForResult(typeIntent, 300);
    }

    /**
     * 选择员工按钮
     */
    private void chooseDrawer() {
        // The employee picker opens in choose and search mode and returns under request code 1603.
        Intent typeIntent = new Intent(mAct, EmployeeActivity.class);
        typeIntent.putExtra("isChoose", true);
        typeIntent.putExtra("isSearch", true);
        mAct.startActivityForResult(typeIntent, 1603);
    }

    //选择时间点击事件
    private void chooseDateTime(final TextView tv) {

        //时间选择器
        pvTime = new TimePickerView.Builder(mAct, new TimePickerView.OnTimeSelectListener() {
            // Builds a fresh year-month-day picker on every tap, starting at the date already
            // shown in tv. Confirming saves the date, resets to page 1, closes the menu and cover,
            // and reloads.
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = TimeUtils.getStringDate(date, "yyyy-MM-dd");
                tv.setText(time);
                // The storage key is chosen by comparing tv with tv_start_date by identity, so any
                // other TextView is saved as the end date.
                SPUtils.put(mAct, tv == tv_start_date ? "SellOrderStartData" : "SellOrderEndData", time);
                pageIndex = 1;
                hideSearch();
                hideCover();
                getSellOrderList();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setDate(TimeUtils.stringToCalendar(tv.getText().toString().trim()))
                .setSubmitColor(Color.parseColor("#00abb5"))
                .setCancelColor(Color.parseColor("#666666"))
                .build();
        pvTime.show();

    }

    //按钮显示的具体事件
    private void clickSearch() {
        // Opening the menu also shows the gray cover; closing it sets state back to 0 and hides
        // the cover through hideCover.
        if (state == 0) {//搜索条件按钮隐藏
            ll_choose_menu.setVisibility(View.VISIBLE);
            state = 1;
            view_cover.setVisibility(View.VISIBLE);
        } else {//搜索条件按钮显示
            ll_choose_menu.setVisibility(View.GONE);
            state = 0;
            hideCover();
        }

    }

    //隐藏搜索界面
    private void hideSearch() {
        // Only the menu is hidden here; the cover needs a separate hideCover call, which
        // chooseDateTime makes right after.
        ll_choose_menu.setVisibility(View.GONE);
        state = 0;
    }

    //跳转至选择销售店面的页面
    private void chooseShop() {
        // The shop picker returns under request code 1602.
        Intent typeIntent = new Intent(mAct, ShopActivity.class);
        typeIntent.putExtra("isChoose", true);
        typeIntent.putExtra("isSearch", true);
        mAct.startActivityForResult(typeIntent, 1602);
    }


    //跳转至选择支付方式的页面
    private void choosePayment() {
        // The payment picker returns under request code 351.
        Intent typeIntent = new Intent(mAct, PaymentMethodActivity.class);
        typeIntent.putExtra("isChoose", true);
        typeIntent.putExtra("isSearch", true);
        mAct.startActivityForResult(typeIntent, 351);
    }

    //隐藏筛选出的条件
    private void hideCover() {
        // Tapping the cover also hides the menu, but state is left as it is.
        view_cover.setVisibility(View.GONE);//背景隐藏
        ll_choose_menu.setVisibility(View.GONE);//筛选菜单隐藏
    }

    /**
     * 请求网络，获取到所有的销货单
     */
    private void getSellOrderList() {
        //获取日期
        String startDate = tv_start_date.getText().toString().trim();
        // Every request re-reads the dates and order number from the views, so the text on screen,
        // not a saved value, decides the query.
        String endDate = tv_end_date.getText().toString().trim();
        orderNo = et_search.getText().toString().trim();

        Map<String, String> sellOrderParams = new HashMap<>();
        //未选员工时按会员id查询，否则按员工id查询
        if (employeeId == 0) {
            // The memberId parameter carries the employee id whenever one is chosen. For example,
            // employeeId 0 sends the login memberId, while employeeId 7 sends "7".
            sellOrderParams.put("memberId", String.valueOf(memberId));
        } else {
            sellOrderParams.put("memberId", String.valueOf(employeeId));
        }
        //订单号
        sellOrderParams.put("orderNo", orderNo);
        //第几页
        sellOrderParams.put("pageIndex", String.valueOf(pageIndex));
        // requestPage freezes the page this call asked for, so the callbacks can tell whether a
        // newer request has changed pageIndex in the meantime.
        final int requestPage = pageIndex;
        //开始日期
        sellOrderParams.put("start", startDate);
        //结束日期
        sellOrderParams.put("end", endDate);
        //销售店面
        sellOrderParams.put("shopId", String.valueOf(shopId));
        //支付方式
        sellOrderParams.put("payType", String.valueOf(paymentMethodId));
        //客户
        sellOrderParams.put("customerId", String.valueOf(customerId));

        // The request is posted asynchronously with every filter as a string parameter; the result
        // is parsed as SellOrder and handed to the callbacks below.
        OkHttpClientManager.postAsyn("http://appservice.example/AppService.svc/GetSellOrderByMemberId", sellOrderParams,
                new BaseActivity.MyResultCallback<SellOrder>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Besides showing the toast, a failure rolls pageIndex back only for a
                        // later page that is still current. For example, if page 3 fails,
                        // pageIndex returns to 2 and the next pull-up asks for page 3 again.
                        mAct.showToast("服务器异常");
                        if (requestPage == pageIndex && requestPage > 1) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onResponse(SellOrder response) {
                        Log.i(className, response.toString());
                        // A response for a page that is no longer current is dropped, so an old
                        // load-more cannot append after a refresh has reset to page 1.
                        if (requestPage != pageIndex) {
                            return;
                        }
                        // Code 0 marks success; only then are isMore, the list and the views
                        // updated.
                        if (response.Code == 0) {
                            isMore = response.IsMore;
                            // Page 1 replaces the list, while later pages append to it. For
                            // example, 20 loaded orders plus a second page of 20 give 40.
                            if(requestPage==1){
                                 sellOrderBeanList = response.List;
                            }else {
                                sellOrderBeanList.addAll(response.List);
                            }
                            // An empty result hides the list and shows the no-data image; any rows
                            // bring the list back.
                            if(sellOrderBeanList.size()>0) {
                                lv.setVisibility(View.VISIBLE);
                                iv_nodata.setVisibility(View.GONE);
                            }else {
                                lv.setVisibility(View.GONE);
                                iv_nodata.setVisibility(View.VISIBLE);
                            }

                            //初始化适配器
                            int firstVisible = lv.getFirstVisiblePosition();
                            View firstChild = lv.getChildAt(0);
                            int firstTop = firstChild == null ? 0 : firstChild.getTop();
                            adapter = new SellOrderAdapter(mAct, sellOrderBeanList);
                            lv.setAdapter(adapter);
                            if (requestPage > 1) {
                                lv.setSelectionFromTop(firstVisible, firstTop);
                            }

                            // The listener is set again on each response and reads the list at
                            // click time. It opens the detail screen with the first SellProduct's
                            // SellOrderId, so each order needs at least one product.
                            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    SellOrderBean sellOrderBean = sellOrderBeanList.get(position);
                                    Intent intent = new Intent(mAct, SellOrderDetailActivity.class);
                                    intent.putExtra("SellOrderId", sellOrderBean.SellProduct.get(0).SellOrderId);
                                    mAct.startActivity(intent);
                                }
                            });
                        } else if (requestPage > 1) {
                            // A non-zero code on a later page steps the page back just like a
                            // network error; on page 1 the current list is left unchanged.
                            pageIndex--;
                        }
                    }
                });
    }
}

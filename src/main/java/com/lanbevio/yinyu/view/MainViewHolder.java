/*
 * Runs the app's main dashboard screen. findViews binds the views, fonts and click listeners.
 * initViews then sets up the pull frame, the ad banner, today's sales figures, the quote line and
 * the tiles for the user's role. The member id and the role come from SPUtils: role 1 fills the
 * four administrator lists shown through MainAdapter, and any other role fills the employee list
 * and hides the common and profit sections. startDate and endDate are shared state that initViews,
 * the date buttons and the date dialog write and that getSellStatisticsList reads each time it
 * builds a request. onClick either opens another activity or changes the date range and refetches,
 * while both network calls update text views from their async callbacks.
 */
package com.lanbevio.yinyu.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.activity.HelpActivity;
import com.lanbevio.yinyu.activity.Main.CustomerActivity;
import com.lanbevio.yinyu.activity.Main.EmployeeActivity;
import com.lanbevio.yinyu.activity.Main.ExpenseActivity;
import com.lanbevio.yinyu.activity.Main.ProductActivity;
import com.lanbevio.yinyu.activity.Main.ProductCategoryActivity;
import com.lanbevio.yinyu.activity.Main.PurchaseActivity;
import com.lanbevio.yinyu.activity.Main.PurchaseMasterActivity;
import com.lanbevio.yinyu.activity.Main.PurchaseReturnsActivity;
import com.lanbevio.yinyu.activity.Main.ReceiptsActivity;
import com.lanbevio.yinyu.activity.Main.SalesReturnsActivity;
import com.lanbevio.yinyu.activity.Main.ShopActivity;
import com.lanbevio.yinyu.activity.Main.StorageInventoryActivity;
import com.lanbevio.yinyu.activity.Main.SupplierActivity;
import com.lanbevio.yinyu.activity.Main.WarningStorageActivity;
import com.lanbevio.yinyu.activity.More.AuthorityActivity;
import com.lanbevio.yinyu.activity.Sell.AddSellActivity;
import com.lanbevio.yinyu.activity.Statistics.SellStatisticsActivity;
import com.lanbevio.yinyu.activity.ToRechargeActivity;
import com.lanbevio.yinyu.adapter.MainAdapter;
import com.lanbevio.yinyu.entity.Authority;
import com.lanbevio.yinyu.entity.CompanyManager;
import com.lanbevio.yinyu.entity.EmployeeManager;
import com.lanbevio.yinyu.entity.MainManager;
import com.lanbevio.yinyu.entity.PurchaseManager;
import com.lanbevio.yinyu.entity.Quotations;
import com.lanbevio.yinyu.entity.SellManager;
import com.lanbevio.yinyu.entity.SellStatistics;
import com.lanbevio.yinyu.utili.AuthorityUtils;
import com.lanbevio.yinyu.utili.FontUtils;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;
import com.lanbevio.yinyu.utili.TimeUtils;
import com.lanbevio.yinyu.utili.ToastUtils;
import com.lanbevio.yinyu.widgets.MyGridView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the main screen's views and is the click listener for each tappable one; mAct, kept by the
 * base class, is the activity used to start every other screen.
 */
public class MainViewHolder extends BaseViewHolder {
    private ScrollView sv;

    private TextView tv_date;
    private TextView tv_maxim, tv_help;

    private TextView tv_title, tv_common, tv_sell;
    private TextView tv_now, tv_week, tv_month, tv_cancel,tv_other_date;
    private TextView tv_input_order_count, tv_order_count;
    /**
     * dateYear, dateMonth and dateDay keep the last pick from the date dialog as zero-padded text.
     * startDate and endDate are the yyyy-MM-dd range that getSellStatisticsList sends as start and
     * end, and every path that changes them calls that method right after.
     */
    private String dateYear, dateMonth, dateDay, startDate, endDate;
    /**
     * Three typefaces, each loaded once in findViews from an asset font file and shared by the
     * labels.
     */
    private Typeface tf, heiti, alifont;
    private LinearLayout ll_choose_date;
    private DatePickerDialog datePickerDialog;
    /**
     * role is read from SPUtils under "Role" with 0 as fallback: 1 picks the administrator layout
     * in initViews, and 2 adds the AddSellOrder check in onClick. memberId is read under
     * "MemberId" and sent with each statistics request.
     */
    private int role, memberId;

    /**
     * A new calendar is made each time the date dialog opens; it is used only for the dialog's
     * starting year, month and day.
     */
    private Calendar calendar;
    private Banner banner;
    //another view
    private View view_cover;
    private TextView tv_then_sell;
    private LinearLayout ll_then_sell;
    /**
     * Opens the sale-entry screen, with a permission check only for role 2.
     */
    private LinearLayout ll_instantly_sell;
    //data statistics
    private TextView tv_input_amount, tv_amount;
    private TextView tv_input_profit, tv_profit;
    /**
     * Hidden for every role other than 1.
     */
    private LinearLayout ll_profit;
    //manager information
    private LinearLayout ll_shop, ll_employee, ll_authority;
    private TextView tv_shop, tv_employee, tv_authority;

    /**
     * The same activity as mAct, kept as a Context for the banner's click listener.
     */
    private Context context;
    //employee Manager
    private PtrClassicFrameLayout ptr;
    private MyGridView gv_employee_manager;
    /**
     * Management tiles; each has its own case in onClick, which opens the matching screen without
     * an authority check.
     */
    private LinearLayout ll_productManager, ll_productCategoryManager, ll_storageInventory, ll_storageWarning, ll_supplier, ll_purchaseMaster, ll_purchaseManager, ll_purchaseReturn,
            ll_sellReturn, ll_receipt, ll_expense, ll_customer;
    private TextView tv_productManager, tv_productCategoryManager, tv_storageInventory, tv_storageWarning, tv_supplier, tv_purchaseMaster, tv_purchaseManager, tv_purchaseReturn,
            tv_sellReturn, tv_receipt, tv_expense, tv_customer;
    /**
     * employeeAdapter receives all five lists below, but only the lists filled for the current
     * role hold entries.
     */
    private MainAdapter employeeAdapter, mainAdapter;
    /**
     * The lists are filled from enum values in initViews and never cleared, so a second call to
     * initViews would append every value again.
     */
    private List<MainManager> mainManagers = new ArrayList<>();
    private List<PurchaseManager> purchaseManagers = new ArrayList<>();
    private List<SellManager> sellManagers = new ArrayList<>();
    private List<CompanyManager> companyManagers = new ArrayList<>();
    private List<EmployeeManager> employeeManagers = new ArrayList<>();
    /**
     * Keeps the activity both as mAct, through the base constructor, and as context.
     */
    public MainViewHolder(Activity mAct) {
        super(mAct);
        this.context = mAct;
    }

    /**
     * Looks up every view, gives each label one of the typefaces and registers this class as click
     * listener on each tappable view. initViews reads the fields set here, so this method must run
     * first.
     */
    @Override
    protected void findViews() {
        sv = (ScrollView) findViewById(R.id.sv);
        ptr = (PtrClassicFrameLayout) findViewById(R.id.ptr);

        // FontUtils resolves the fonts by asset file name before any label is bound, because the
        // lines below apply them straight away.
        tf = FontUtils.GetFontType(mAct, "founder_lantingxihei.ttf");
        heiti = FontUtils.GetFontType(mAct, "lantinghei.ttf");
        alifont = FontUtils.GetFontType(mAct, "alifont.ttf");
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_date.setTypeface(heiti);

        tv_maxim = (TextView) findViewById(R.id.tv_maxim);
        tv_maxim.setTypeface(tf);
        tv_help = (TextView) findViewById(R.id.tv_help);
        tv_help.setTypeface(tf);
        tv_help.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setTypeface(heiti);
        tv_now = (TextView) findViewById(R.id.tv_now);
        tv_now.setTypeface(tf);
        tv_now.setOnClickListener(this);
        tv_week = (TextView) findViewById(R.id.tv_week);
        tv_week.setTypeface(tf);
        tv_week.setOnClickListener(this);
        tv_month = (TextView) findViewById(R.id.tv_month);
        tv_month.setTypeface(tf);
        tv_month.setOnClickListener(this);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_cancel.setTypeface(tf);
        tv_cancel.setOnClickListener(this);
        tv_other_date = (TextView) findViewById(R.id.tv_other_date);
        tv_other_date.setTypeface(tf);
        tv_other_date.setOnClickListener(this);
        tv_common = (TextView) findViewById(R.id.tv_common);
        tv_common.setTypeface(heiti);
        tv_sell = (TextView) findViewById(R.id.tv_sell);
        tv_sell.setTypeface(heiti);
        tv_then_sell = (TextView) findViewById(R.id.tv_then_sell);
        tv_then_sell.setTypeface(heiti);
        tv_input_order_count = (TextView) findViewById(R.id.tv_input_order_count);
        tv_input_order_count.setTypeface(heiti);
        tv_order_count = (TextView) findViewById(R.id.tv_order_count);
        tv_order_count.setTypeface(tf);
        tv_input_amount = (TextView) findViewById(R.id.tv_input_amount);
        tv_input_amount.setTypeface(heiti);
        tv_amount = (TextView) findViewById(R.id.tv_amount);
        tv_amount.setTypeface(tf);
        tv_input_profit = (TextView) findViewById(R.id.tv_input_profit);
        tv_input_profit.setTypeface(heiti);
        tv_profit = (TextView) findViewById(R.id.tv_profit);
        tv_profit.setTypeface(tf);
        tv_shop = (TextView) findViewById(R.id.tv_shop);
        tv_shop.setTypeface(tf);
        tv_employee = (TextView) findViewById(R.id.tv_employee);
        tv_employee.setTypeface(tf);
        tv_authority = (TextView) findViewById(R.id.tv_authority);
        tv_authority.setTypeface(tf);

        ll_then_sell = (LinearLayout) findViewById(R.id.ll_then_sell);
        ll_then_sell.setOnClickListener(this);
        ll_instantly_sell = (LinearLayout) findViewById(R.id.ll_instantly_sell);
        ll_instantly_sell.setOnClickListener(this);
        ll_profit = (LinearLayout) findViewById(R.id.ll_profit);
        // The panel with the date-range buttons; this class always shows or hides it together with
        // view_cover.
        ll_choose_date = (LinearLayout) findViewById(R.id.ll_choose_date);
        ll_shop = (LinearLayout) findViewById(R.id.ll_shop);
        ll_shop.setOnClickListener(this);
        ll_employee = (LinearLayout) findViewById(R.id.ll_employee);
        ll_employee.setOnClickListener(this);
        ll_authority = (LinearLayout) findViewById(R.id.ll_authority);
        ll_authority.setOnClickListener(this);
        // The cover shown behind the date panel; tapping it closes the panel.
        view_cover = findViewById(R.id.view_cover);
        view_cover.setOnClickListener(this);

        // This grid is shown only for roles other than 1; its adapter and item listener are set in
        // initViews.
        gv_employee_manager = (MyGridView) findViewById(R.id.gv_employee_manager);

        // The banner is configured and started in setBanner, which initViews calls.
        banner = (Banner) findViewById(R.id.banner);
        //employee Manager
        tv_productManager = (TextView) findViewById(R.id.tv_productManager);
        tv_productManager.setTypeface(tf);
        tv_productCategoryManager = (TextView) findViewById(R.id.tv_productCategoryManager);
        tv_productCategoryManager.setTypeface(tf);
        tv_storageInventory = (TextView) findViewById(R.id.tv_storageInventory);
        tv_storageInventory.setTypeface(tf);
        tv_storageWarning =(TextView) findViewById(R.id.tv_storageWarning);
        tv_storageWarning.setTypeface(tf);
        tv_supplier = (TextView) findViewById(R.id.tv_supplier);
        tv_supplier.setTypeface(tf);
        tv_purchaseMaster = (TextView) findViewById(R.id.tv_purchaseMaster);
        tv_purchaseMaster.setTypeface(tf);
        tv_purchaseManager = (TextView) findViewById(R.id.tv_purchaseManager);
        tv_purchaseManager.setTypeface(tf);
        tv_purchaseReturn = (TextView) findViewById(R.id.tv_purchaseReturn);
        tv_purchaseReturn.setTypeface(tf);
        tv_sellReturn = (TextView) findViewById(R.id.tv_sellReturn);
        tv_sellReturn.setTypeface(tf);
        tv_receipt = (TextView) findViewById(R.id.tv_receipt);
        tv_receipt.setTypeface(tf);
        tv_expense = (TextView) findViewById(R.id.tv_expense);
        tv_expense.setTypeface(tf);
        tv_customer = (TextView) findViewById(R.id.tv_customer);
        tv_customer.setTypeface(tf);

        ll_productManager = (LinearLayout) findViewById(R.id.ll_productManager);
        ll_productManager.setOnClickListener(this);
        ll_productCategoryManager = (LinearLayout) findViewById(R.id.ll_productCategoryManager);
        ll_productCategoryManager.setOnClickListener(this);
        ll_storageInventory = (LinearLayout) findViewById(R.id.ll_storageInventory);
        ll_storageInventory.setOnClickListener(this);
        ll_storageWarning = (LinearLayout) findViewById(R.id.ll_storageWarning);
        ll_storageWarning.setOnClickListener(this);
        ll_supplier = (LinearLayout) findViewById(R.id.ll_supplier);
        ll_supplier.setOnClickListener(this);
        ll_purchaseMaster = (LinearLayout) findViewById(R.id.ll_purchaseMaster);
        ll_purchaseMaster.setOnClickListener(this);
        ll_purchaseManager = (LinearLayout) findViewById(R.id.ll_purchaseManager);
        ll_purchaseManager.setOnClickListener(this);
        ll_purchaseReturn = (LinearLayout) findViewById(R.id.ll_purchaseReturn);
        ll_purchaseReturn.setOnClickListener(this);
        ll_sellReturn = (LinearLayout) findViewById(R.id.ll_sellReturn);
        ll_sellReturn.setOnClickListener(this);
        ll_receipt = (LinearLayout) findViewById(R.id.ll_receipt);
        ll_receipt.setOnClickListener(this);
        ll_expense = (LinearLayout) findViewById(R.id.ll_expense);
        ll_expense.setOnClickListener(this);
        ll_customer = (LinearLayout) findViewById(R.id.ll_customer);
        ll_customer.setOnClickListener(this);

    }

    /**
     * Wires the pull frame, the banner, the first data load and the role-dependent sections.
     * memberId must be read before the first getSellStatisticsList call, since the request carries
     * it.
     */
    @Override
    protected void initViews() {
        // Neither pull direction ever reloads data. Each check hides the header or footer, calls
        // refreshComplete and then only reports whether sv can be pulled, and each begin callback
        // just calls refreshComplete again.
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                footer.setVisibility(View.GONE);
                frame.refreshComplete();
                // Whether a pull is possible is judged from sv, not from the content view the
                // frame passes in.
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, sv, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                //加载更多的方法
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                header.setVisibility(View.GONE);
                frame.refreshComplete();
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, sv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //刷新的方法
                frame.refreshComplete();
            }
        });
        setBanner();
        memberId = (Integer) SPUtils.get(mAct, "MemberId", 0);
        // Both ends of the first range are today, so tv_date and the first figures cover a single
        // day.
        startDate = TimeUtils.getStringDate(new Date(), "yyyy-MM-dd");
        endDate = startDate;
        tv_date.setText(startDate);
        getSellStatisticsList();
        getQuotations();
        //判断管理员的角色
        role = (Integer) SPUtils.get(mAct, "Role", 0);
        // Any role other than 1, including the 0 fallback, gets the employee layout: the grid is
        // shown, and the common heading, the ll_common block and the profit row are hidden.
        if (role==1){
            //管理员
            gv_employee_manager.setVisibility(View.GONE);
            tv_common.setVisibility(View.VISIBLE);
            // Each loop copies its enum's constants in declaration order into the list the adapter
            // reads.
            for (MainManager mainManager : MainManager.values()) {
                mainManagers.add(mainManager);
            }
            for (PurchaseManager purchaseManager : PurchaseManager.values()) {
                purchaseManagers.add(purchaseManager);
            }
            for (SellManager sellManager : SellManager.values()) {
                sellManagers.add(sellManager);
            }
            for (CompanyManager companyManager : CompanyManager.values()) {
                companyManagers.add(companyManager);
            }
        }else{
            gv_employee_manager.setVisibility(View.VISIBLE);
            tv_common.setVisibility(View.GONE);
            findViewById(R.id.ll_common).setVisibility(View.GONE);
            ll_profit.setVisibility(View.GONE);
            for (EmployeeManager employeeManager : EmployeeManager.values()) {
                employeeManagers.add(employeeManager);
            }
        }
        // The trailing 5 is passed to MainAdapter as is. One adapter instance serves both roles
        // and gets empty lists for the sections a role does not use.
        employeeAdapter = new MainAdapter(mAct, mainManagers, purchaseManagers, sellManagers, companyManagers, employeeManagers, 5);
        gv_employee_manager.setAdapter(employeeAdapter);
        // The tapped item is looked up by position in employeeManagers, so the adapter's positions
        // must follow that list's order. A name with no case in the switch does nothing.
        gv_employee_manager.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Product, category and customer screens open directly. Purchase orders, stock
                // count and sales returns first ask AuthorityUtils for their permission; when it
                // is missing, a short toast says the administrator has not granted it.
                switch (employeeManagers.get(position).getName()){
                    case "商品管理":
                        Intent it_productActivity = new Intent(mAct, ProductActivity.class);
                        mAct.startActivity(it_productActivity);
                        break;
                    case "商品分类":
                        Intent it_productCategoryActivity = new Intent(mAct, ProductCategoryActivity.class);
                        mAct.startActivity(it_productCategoryActivity);
                        break;
                    case "客户管理":
                        Intent it_customerActivity = new Intent(mAct, CustomerActivity.class);
                        mAct.startActivity(it_customerActivity);
                        break;
                    case "进货单":
                        if (AuthorityUtils.hasAuth(mAct, Authority.LookPurchaseMaster)) {
                            Intent it_purchaseMasterActivity = new Intent(mAct, PurchaseMasterActivity.class);
                            mAct.startActivity(it_purchaseMasterActivity);
                        }else {
                            ToastUtils.showShortToast(mAct, "管理员未开放此权限");
                        }
                        break;
                    case "库存盘点":
                        if (AuthorityUtils.hasAuth(mAct, Authority.StorageInventory)) {
                            Intent it_storageInventoryActivity = new Intent(mAct, StorageInventoryActivity.class);
                            mAct.startActivity(it_storageInventoryActivity);
                        }else {
                            ToastUtils.showShortToast(mAct, "管理员未开放此权限");
                        }
                        break;
                    case "销售退货":
                        if (AuthorityUtils.hasAuth(mAct, Authority.LookSalesReturns)) {
                            Intent it_sellReturnActivity = new Intent(mAct, SalesReturnsActivity.class);
                            mAct.startActivity(it_sellReturnActivity);
                        }else {
                            ToastUtils.showShortToast(mAct, "管理员未开放此权限");
                        }
                        break;
                }
            }
        });
    }

    /**
     * Dispatches on view id. The date-range buttons rewrite startDate and endDate, refetch the
     * figures and close the date panel. ll_then_sell opens that panel, and view_cover or tv_cancel
     * closes it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_then_sell:
                ll_choose_date.setVisibility(View.VISIBLE);
                view_cover.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_instantly_sell:
                // Only role 2 is checked for AddSellOrder; any other role, including 0, opens the
                // sale screen directly. When the permission is missing, the early return ends the
                // method just as the break would.
                if (role == 2) {
                    if (AuthorityUtils.hasAuth(mAct, Authority.AddSellOrder)) {
                        Intent it_addSell = new Intent(mAct, AddSellActivity.class);
                        mAct.startActivity(it_addSell);
                    } else {
                        ToastUtils.showShortToast(mAct, "管理员未开通此权限");
                        return;
                    }
                } else {
                    Intent it_addSell = new Intent(mAct, AddSellActivity.class);
                    mAct.startActivity(it_addSell);
                }
                break;
            case R.id.tv_help:
                Intent it_helpActivity = new Intent(mAct,HelpActivity.class);
                mAct.startActivity(it_helpActivity);
            case R.id.view_cover:
                ll_choose_date.setVisibility(View.GONE);
                view_cover.setVisibility(View.GONE);
                break;
            // The shop, employee and authority tiles open their screens with no role or permission
            // check here.
            case R.id.ll_shop:
                Intent it_shopActivity = new Intent(mAct, ShopActivity.class);
                mAct.startActivity(it_shopActivity);
                break;
            case R.id.ll_employee:
                Intent it_employeeActivity = new Intent(mAct, EmployeeActivity.class);
                mAct.startActivity(it_employeeActivity);
                break;
            case R.id.ll_authority:
                Intent it_authorityActivity = new Intent(mAct, AuthorityActivity.class);
                mAct.startActivity(it_authorityActivity);
                break;
            case R.id.ll_productManager:
                Intent it_productActivity = new Intent(mAct, ProductActivity.class);
                mAct.startActivity(it_productActivity);
                break;
            case R.id.ll_productCategoryManager:
                Intent it_productCategoryActivity = new Intent(mAct, ProductCategoryActivity.class);
                mAct.startActivity(it_productCategoryActivity);
                break;
            case R.id.ll_customer:
                Intent it_customerActivity = new Intent(mAct, CustomerActivity.class);
                mAct.startActivity(it_customerActivity);
                break;
            case R.id.ll_storageInventory:
                Intent it_storageInventoryActivity = new Intent(mAct, StorageInventoryActivity.class);
                mAct.startActivity(it_storageInventoryActivity);
                break;
            case R.id.ll_storageWarning:
                Intent it_warningStorageActivity = new Intent(mAct, WarningStorageActivity.class);
                mAct.startActivity(it_warningStorageActivity);
                break;
            case R.id.ll_supplier:
                Intent it_supplierActivity = new Intent(mAct, SupplierActivity.class);
                mAct.startActivity(it_supplierActivity);
                break;
            case R.id.ll_purchaseMaster:
                Intent it_purchaseMasterActivity = new Intent(mAct, PurchaseMasterActivity.class);
                mAct.startActivity(it_purchaseMasterActivity);
                break;
            case R.id.ll_expense:
                Intent it_expenseActivity = new Intent(mAct, ExpenseActivity.class);
                mAct.startActivity(it_expenseActivity);
                break;
            case R.id.ll_receipt:
                Intent it_receiptActivity = new Intent(mAct, ReceiptsActivity.class);
                mAct.startActivity(it_receiptActivity);
                break;
            case R.id.ll_sellReturn:
                Intent it_salesReturnsActivity = new Intent(mAct, SalesReturnsActivity.class);
                mAct.startActivity(it_salesReturnsActivity);
                break;
            case R.id.ll_purchaseManager:
                Intent it_purchaseActivity = new Intent(mAct, PurchaseActivity.class);
                mAct.startActivity(it_purchaseActivity);
                break;
            // Both ids lead to the purchase returns screen.
            case R.id.ll_purchaseReturn:
            case R.id.ll_purchase_return:
                Intent it_purchaseReturnsActivity = new Intent(mAct, PurchaseReturnsActivity.class);
                mAct.startActivity(it_purchaseReturnsActivity);
                break;
            // Start and end are both today, so the figures cover one day; each end formats its own
            // new Date.
            case R.id.tv_now:
                startDate = TimeUtils.getStringDate(new Date(), "yyyy-MM-dd");
                endDate = TimeUtils.getStringDate(new Date(), "yyyy-MM-dd");
                getSellStatisticsList();
                hideCover();
                break;
            case R.id.tv_week:
                // Steps back one WEEK_OF_MONTH from today through TimeUtils.offset, parses that
                // string back to a Date and reformats it, then moves one DAY_OF_WEEK step forward.
                // The range ends today.
                Date date1 = TimeUtils.dateFormat(TimeUtils.offset(new Date(), TimeUtils.DateField.WEEK_OF_MONTH, -1, "yyyy-MM-dd"));
                startDate = TimeUtils.dateFormat(date1);
                startDate = TimeUtils.offset(startDate, TimeUtils.DateField.DAY_OF_WEEK, +1, "yyyy-MM-dd");
                endDate = TimeUtils.getStringDate(new Date(), "yyyy-MM-dd");
                getSellStatisticsList();
                hideCover();
                break;
            case R.id.tv_month:
                // Follows the week case but steps back one MONTH before moving forward one day;
                // the range again ends today.
                Date date2 = TimeUtils.dateFormat(TimeUtils.offset(new Date(), TimeUtils.DateField.MONTH, -1, "yyyy-MM-dd"));
                startDate = TimeUtils.dateFormat(date2);
                startDate = TimeUtils.offset(startDate, TimeUtils.DateField.DAY_OF_WEEK, +1, "yyyy-MM-dd");
                endDate = TimeUtils.getStringDate(new Date(), "yyyy-MM-dd");
                getSellStatisticsList();
                hideCover();
                break;
            // Other ranges are handled by SellStatisticsActivity, opened with isMainSearch set to
            // true; this screen's range and figures stay as they were.
            case R.id.tv_other_date:
                Intent it_SellStatisticsActivity = new Intent(mAct, SellStatisticsActivity.class);
                it_SellStatisticsActivity.putExtra("isMainSearch",true);
                mAct.startActivity(it_SellStatisticsActivity);
                break;
            case R.id.tv_cancel:
                hideCover();
                break;
        }
    }

    /**
     * Hides the date panel and its cover together; it is called after each range change and by
     * tv_cancel.
     */
    private void hideCover() {
        ll_choose_date.setVisibility(View.GONE);
        view_cover.setVisibility(View.GONE);
    }

    /**
     * Fetches one quote with an empty form body and shows it in tv_maxim. A network error and a
     * non-zero Code each show their own fixed line, so tv_maxim gets text in every outcome the
     * callbacks handle.
     */
    private void getQuotations() {
        OkHttpClientManager.postAsyn("http://api.example/AppService.svc/GetQuotations",
                new HashMap<String, String>(),
                new BaseActivity.MyResultCallback<Quotations>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        tv_maxim.setText("当你没有借口的那一刻,就是你成功的开始");
                    }

                    @Override
                    public void onResponse(Quotations response) {
                        Log.i(className, response.toString());

                        // Code 0 is taken as success, and only then is Content shown.
                        if (response.Code == 0) {
                            tv_maxim.setText(response.Content);
                        } else {
                            tv_maxim.setText("一年之际在于春,一日之计在于晨");

                        }
                    }
                });
    }
    /**
     * Feeds the banner two bundled drawable ids and sets a depth-page transition, autoplay at 1500
     * ms per slide and indicator gravity 6, then starts it. The click listener is attached after
     * start.
     */
    private void  setBanner(){
        List images = new ArrayList();
        images.add(R.mipmap.ad);
        images.add(R.mipmap.ad2);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        banner.setBannerAnimation(Transformer.DepthPage);
        banner.isAutoPlay(true);
        banner.setDelayTime(1500);
        banner.setIndicatorGravity(6);
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Slide 0 opens AddSellActivity without the AddSellOrder check that onClick
                // applies for role 2, and slide 1 opens the recharge screen. Any other position
                // does nothing.
                switch (position){
                    case 0:
                        Intent it_addSellActivity = new Intent(context, AddSellActivity.class);
                            context.startActivity(it_addSellActivity);
                        break;
                    case 1:
                        Intent it_toRechargeActivity = new Intent(context, ToRechargeActivity.class);
                        context.startActivity(it_toRechargeActivity);
                        break;
                }
            }
        });
    }

    /**
     * Loads each banner slide from an Integer resource id, so a path of any other type fails the
     * cast. Picasso and setImageResource both load that same id into the view.
     */
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Picasso.with(context).load((Integer) path).into(imageView);
            imageView.setImageResource((Integer) path);
        }

    }

    /**
     * Posts the statistics query for memberId over startDate to endDate, with productId, shopId,
     * pageIndex and payType each sent as "0". The reply's order count, real-price sum and profit
     * sum go into the three tv_input views.
     */
    private void getSellStatisticsList() {
        Map<String, String> map = new HashMap<>();
        map.put("memberId", String.valueOf(memberId));
        map.put("start", startDate);
        map.put("end", endDate);
        map.put("productId", String.valueOf(0));
        map.put("shopId", String.valueOf(0));
        map.put("pageIndex", String.valueOf(0));
        map.put("payType", String.valueOf(0));
        OkHttpClientManager.postAsyn("http://api.example/AppService.svc/StatisticsSell",
                map,
                new BaseActivity.MyResultCallback<SellStatistics>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showShortToast(mAct, "网络异常,统计数据未更新");
                    }

                    @Override
                    public void onResponse(SellStatistics response) {
                        Log.i(className, response.toString());
                        // Only a reply with Code 0 updates the three figures. On a non-zero code
                        // or a network error, the previously shown numbers stay as they were; a
                        // network error also shows a short notice.
                        if (response.Code == 0) {
                            // Only these three views are written; tv_order_count, tv_amount and
                            // tv_profit keep whatever text they already have.
                            tv_input_order_count.setText(String.valueOf(response.ZOrderCount));
                            tv_input_amount.setText(String.valueOf(response.ZSumRealprice));
                            tv_input_profit.setText(String.valueOf(response.ZSumProfit));
                        }
                    }
                });
    }
    /**
     * Opens a date dialog that starts on today. The picked day is written into the given text view
     * and becomes both startDate and endDate, then a new statistics request covers that single
     * day.
     */
    private void getDataTime(final TextView textView) {
        calendar = Calendar.getInstance();
        //日期选择器
        datePickerDialog = new DatePickerDialog(
                mAct, R.style.ThemeDialog, new DatePickerDialog.OnDateSetListener() {
            //绑定监听器(How the parent is notified that the date is set.)
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                dateYear = String.valueOf(year);
                // DatePicker counts months from 0, hence the +1. Padding both parts to two digits
                // keeps the yyyy-MM-dd shape: monthOfYear 2 and dayOfMonth 5 become "03" and "05".
                int monthInt = monthOfYear + 1;
                if (String.valueOf(monthInt).length() == 1) {

                    dateMonth = "0" + String.valueOf(monthInt);
                } else {
                    dateMonth = String.valueOf(monthInt);
                }

                if (String.valueOf(dayOfMonth).length() == 1) {
                    dateDay = "0" + String.valueOf(dayOfMonth);
                } else {
                    dateDay = String.valueOf(dayOfMonth);
                }
                if (dateYear != null && dateMonth != null) {
                    textView.setText(dateYear + "-" + dateMonth + "-" + dateDay);
                    startDate = dateYear + "-" + dateMonth + "-" + dateDay;
                    endDate = dateYear + "-" + dateMonth + "-" + dateDay;
                    getSellStatisticsList();
                }
            }
            //设置初始日期
        }, calendar.get(Calendar.YEAR), calendar
                .get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // A new dialog is built and shown on each call; the previous one held in datePickerDialog
        // is replaced.
        datePickerDialog.show();
    }
}

/*
 * Builds the statistics menu, a set of tappable rows that each open one statistics activity.
 * findViews looks up every label and row, applies one of two typefaces and registers this holder
 * as the click listener for each row. initViews then hides rows based on the role read through
 * SPUtils and on one authority. onClick maps the tapped row's id to its activity and starts it
 * from the host activity. initViews and onClick both read the layouts that findViews assigns, so
 * findViews has to run first.
 */
package com.lanbevio.yinyu.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yunxia.adsdk.tpadmobsdk.ad.banner.AdcdnBannerView;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.Statistics.ArrearsRankingActivity;
import com.lanbevio.yinyu.activity.Statistics.CollectMoneyStatisticsActivity;
import com.lanbevio.yinyu.activity.Statistics.CustomerBuyStatisticsActivity;
import com.lanbevio.yinyu.activity.Statistics.ExpenseStatisticsActivity;
import com.lanbevio.yinyu.activity.Statistics.ProductSellStatisticsActivity;
import com.lanbevio.yinyu.activity.Statistics.ProfitStatisticsActivity;
import com.lanbevio.yinyu.activity.Statistics.PurchaseReturnStatisticsActivity;
import com.lanbevio.yinyu.activity.Statistics.PurchaseStatisticsActivity;
import com.lanbevio.yinyu.activity.Statistics.SellReturnStatisticsActivity;
import com.lanbevio.yinyu.activity.Statistics.SellStatisticsActivity;
import com.lanbevio.yinyu.activity.Statistics.StorageStatisticsActivity;
import com.lanbevio.yinyu.entity.Authority;
import com.lanbevio.yinyu.utili.AuthorityUtils;
import com.lanbevio.yinyu.utili.FontUtils;
import com.lanbevio.yinyu.utili.SPUtils;

/**
 * The base class supplies mAct and findViewById. The listener passed to every row is this holder
 * itself, so all taps arrive in onClick.
 */
public class StatisticsViewHolder extends BaseViewHolder {

    /**
     * Label views. Each gets a typeface in findViews and none is read afterwards.
     */
    private TextView tv_title, tv_purchase_statistics, tv_sell_statistics,
            tv_expense, tv_profit, tv_stock, tv_sell_return_statistics,
            tv_purchase_return, tv_collect_money, tv_order_buy, tv_debt,
            tv_product_sell;
    /**
     * Tappable rows, one per statistics screen. Their ids are the cases in onClick, and initViews
     * sets their visibility per role.
     */
    private LinearLayout ll_purchase_statistics, ll_sell_statistics, ll_expense, ll_profit,
            ll_stock, ll_sell_return_statistics, ll_purchase_return,
            ll_collect_money, ll_order_buy, ll_debt, ll_product_sell;
    private AdcdnBannerView adcdnBannerView;
    /**
     * tf styles every row label; heiti styles only the title.
     */
    private Typeface tf,heiti;
    public StatisticsViewHolder(Activity activity) {
        super(activity);
    }

    @Override
    protected void findViews() {
        // Both typefaces are loaded before any lookup so each label can be styled right after it
        // is found.
        tf = FontUtils.GetFontType(mAct, "founder_lantingxihei.ttf");
        heiti = FontUtils.GetFontType(mAct, "lantinghei.ttf");
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setTypeface(heiti);
        tv_stock = (TextView) findViewById(R.id.tv_stock);
        tv_stock.setTypeface(tf);
        tv_expense = (TextView) findViewById(R.id.tv_expense);
        tv_expense.setTypeface(tf);
        tv_sell_statistics = (TextView) findViewById(R.id.tv_sell_statistics);
        tv_sell_statistics.setTypeface(tf);
        tv_profit = (TextView) findViewById(R.id.tv_profit);
        tv_profit.setTypeface(tf);
        tv_sell_return_statistics = (TextView) findViewById(R.id.tv_sell_return_statistics);
        tv_sell_return_statistics.setTypeface(tf);
        tv_purchase_statistics = (TextView) findViewById(R.id.tv_purchase_statistics);
        tv_purchase_statistics.setTypeface(tf);
        tv_purchase_return = (TextView) findViewById(R.id.tv_purchase_return);
        tv_purchase_return.setTypeface(tf);
        tv_collect_money = (TextView) findViewById(R.id.tv_collect_money);
        tv_collect_money.setTypeface(tf);
        tv_order_buy = (TextView) findViewById(R.id.tv_order_buy);
        tv_order_buy.setTypeface(tf);
        tv_debt = (TextView) findViewById(R.id.tv_debt);
        tv_debt.setTypeface(tf);
        tv_product_sell = (TextView) findViewById(R.id.tv_product_sell);
        tv_product_sell.setTypeface(tf);

        // Adding a row needs both a registration here and a matching case in onClick, otherwise
        // its tap does nothing.
        ll_purchase_statistics = (LinearLayout) findViewById(R.id.ll_purchase_statistics);
        ll_purchase_statistics.setOnClickListener(this);
        ll_sell_statistics = (LinearLayout) findViewById(R.id.ll_sell_statistics);
        ll_sell_statistics.setOnClickListener(this);
        ll_expense = (LinearLayout) findViewById(R.id.ll_expense);
        ll_expense.setOnClickListener(this);
        ll_profit = (LinearLayout) findViewById(R.id.ll_profit);
        ll_profit.setOnClickListener(this);
        ll_stock = (LinearLayout) findViewById(R.id.ll_stock);
        ll_stock.setOnClickListener(this);
        ll_sell_return_statistics = (LinearLayout) findViewById(R.id.ll_sell_return_statistics);
        ll_sell_return_statistics.setOnClickListener(this);
        ll_purchase_return = (LinearLayout) findViewById(R.id.ll_purchase_return);
        ll_purchase_return.setOnClickListener(this);
        ll_collect_money = (LinearLayout) findViewById(R.id.ll_collect_money);
        ll_collect_money.setOnClickListener(this);
        ll_order_buy = (LinearLayout) findViewById(R.id.ll_order_buy);
        ll_order_buy.setOnClickListener(this);
        ll_debt = (LinearLayout) findViewById(R.id.ll_debt);
        ll_debt.setOnClickListener(this);
        ll_product_sell = (LinearLayout) findViewById(R.id.ll_product_sell);
        ll_product_sell.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // The stored value must be an Integer for the cast to succeed. With no stored role the
        // default 0 applies, and any role other than 2 leaves all eleven rows visible.
        int role = (int) SPUtils.get(mAct, "Role", 0);
        // Role 2 only sees sales statistics, plus purchase returns if authorised
        if (role == 2){
            ll_purchase_statistics.setVisibility(View.GONE);
            ll_expense.setVisibility(View.GONE);
            ll_profit.setVisibility(View.GONE);
            ll_sell_return_statistics.setVisibility(View.GONE);
            ll_collect_money.setVisibility(View.GONE);
            ll_order_buy.setVisibility(View.GONE);
            ll_debt.setVisibility(View.GONE);
            ll_product_sell.setVisibility(View.GONE);
            ll_stock.setVisibility(View.GONE);
            // Example: role 2 without the LookSalesReturns authority ends with only the sales
            // statistics row visible. With it, that row and the purchase return row remain.
            if (!AuthorityUtils.hasAuth(mAct, Authority.LookSalesReturns)){
                ll_purchase_return.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Rows set to GONE take no taps, so a role 2 user can reach only the screens still shown.
        // An id with no case falls through and nothing happens.
        switch (view.getId()){
            // Each case starts its activity from mAct with no extras attached, so the target
            // screen receives nothing from this menu.
            case R.id.ll_purchase_statistics:
                Intent intent1 = new Intent(mAct, PurchaseStatisticsActivity.class);
                mAct.startActivity(intent1);
                break;
            case R.id.ll_sell_statistics:
                Intent intent2 = new Intent(mAct, SellStatisticsActivity.class);
                mAct.startActivity(intent2);
                break;
            case R.id.ll_collect_money:
                Intent intent3 = new Intent(mAct, CollectMoneyStatisticsActivity.class);
                mAct.startActivity(intent3);
                break;
            case R.id.ll_debt:
                Intent intent4 = new Intent(mAct, ArrearsRankingActivity.class);
                mAct.startActivity(intent4);
                break;
            case R.id.ll_expense:
                Intent intent5 = new Intent(mAct, ExpenseStatisticsActivity.class);
                mAct.startActivity(intent5);
                break;
            case R.id.ll_order_buy:
                Intent intent6 = new Intent(mAct, CustomerBuyStatisticsActivity.class);
                mAct.startActivity(intent6);
                break;
            case R.id.ll_product_sell:
                Intent intent7 = new Intent(mAct, ProductSellStatisticsActivity.class);
                mAct.startActivity(intent7);
                break;
            case R.id.ll_profit:
                Intent intent8 = new Intent(mAct, ProfitStatisticsActivity.class);
                mAct.startActivity(intent8);
                break;
            case R.id.ll_purchase_return:
                Intent intent9 = new Intent(mAct, PurchaseReturnStatisticsActivity.class);
                mAct.startActivity(intent9);
                break;
            case R.id.ll_sell_return_statistics:
                Intent intent10 = new Intent(mAct, SellReturnStatisticsActivity.class);
                mAct.startActivity(intent10);
                break;
            case R.id.ll_stock:
                Intent intent11 = new Intent(mAct, StorageStatisticsActivity.class);
                mAct.startActivity(intent11);
                break;
        }
    }
}

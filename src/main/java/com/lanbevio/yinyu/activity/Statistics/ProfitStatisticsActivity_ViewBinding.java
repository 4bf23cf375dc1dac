/*
 * Connects the fields of ProfitStatisticsActivity to the views of its layout and sends taps on
 * seven of those views to the activity's onClickEvent. The constructor looks up each view by id
 * under a root view, casts it to the field's type and stores it on the target. Each clickable view
 * is also kept in a field of this object so that unbind can remove its listener later. unbind
 * clears the target's fields and those listeners, and it works only once, because a second call
 * throws IllegalStateException.
 */
package com.lanbevio.yinyu.activity.Statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.lanbevio.yinyu.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Holds the activity it binds and the seven views that got a click listener, so that unbind can
 * undo both.
 */
public class ProfitStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind; a null value here means the bindings are
   * already cleared.
   */
  private ProfitStatisticsActivity target;

  /**
   * This field and the six below each keep one clickable view (this one holds iv_back) only so
   * unbind can detach its listener.
   */
  private View view7f090068;

  private View view7f0901cf;

  private View view7f0901e8;

  private View view7f090606;

  private View view7f0902a0;

  private View view7f090293;

  private View view7f0900df;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  @UiThread
  public ProfitStatisticsActivity_ViewBinding(ProfitStatisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id looked up here is required: Utils throws if a view is missing or has the wrong type,
   * and the message includes the quoted description string naming the field.
   */
  @UiThread
  public ProfitStatisticsActivity_ViewBinding(final ProfitStatisticsActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are found and cast in two steps instead of one, because the uncast view is
    // also stored in a field of this object for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view7f090068 = view;
    // DebouncingOnClickListener is a ButterKnife listener that ignores rapid repeat clicks, so a
    // quick double tap runs doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners pass the tapped view itself, so onClickEvent has to tell the sources
        // apart, for example by the view's id.
        target.onClickEvent(p0);
      }
    });
    // Views without a listener use the one-step findRequiredViewAsType, because nothing here needs
    // to keep them.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tv_start_date' and method 'onClickEvent'");
    target.tv_start_date = Utils.castView(view, R.id.tv_start_date, "field 'tv_start_date'", TextView.class);
    view7f0901e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tv_end_date' and method 'onClickEvent'");
    target.tv_end_date = Utils.castView(view, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
    view7f0901cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.lv_statistics = Utils.findRequiredViewAsType(source, R.id.lv_statistics, "field 'lv_statistics'", ListView.class);
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
    target.ll_statistics_data = Utils.findRequiredViewAsType(source, R.id.ll_statistics_data, "field 'll_statistics_data'", LinearLayout.class);
    // view_cover is typed as a plain View on the target, so it is assigned without a castView
    // call.
    view = Utils.findRequiredView(source, R.id.view_cover, "field 'view_cover' and method 'onClickEvent'");
    target.view_cover = view;
    view7f090606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_shop, "field 'tv_choose_shop' and method 'onClickEvent'");
    target.tv_choose_shop = Utils.castView(view, R.id.tv_choose_shop, "field 'tv_choose_shop'", TextView.class);
    view7f0902a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClickEvent'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    view7f090293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.ll_choose_menu = Utils.findRequiredViewAsType(source, R.id.ll_choose_menu, "field 'll_choose_menu'", LinearLayout.class);
    // The bar chart view must be a HorizontalBarChart; a different chart type at this id makes the
    // cast fail.
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'barChart'", HorizontalBarChart.class);
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'iv_menu' and method 'onClickEvent'");
    target.iv_menu = Utils.castView(view, R.id.iv_menu, "field 'iv_menu'", ImageView.class);
    view7f0900df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The summary rows come in pairs of tv_ and item_ text views, all bound without listeners.
    target.tv_sale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tv_sale'", TextView.class);
    target.item_sale = Utils.findRequiredViewAsType(source, R.id.item_sale, "field 'item_sale'", TextView.class);
    target.tv_sale_return = Utils.findRequiredViewAsType(source, R.id.tv_sale_return, "field 'tv_sale_return'", TextView.class);
    target.item_sale_return = Utils.findRequiredViewAsType(source, R.id.item_sale_return, "field 'item_sale_return'", TextView.class);
    target.tv_purchase = Utils.findRequiredViewAsType(source, R.id.tv_purchase, "field 'tv_purchase'", TextView.class);
    target.item_purchase = Utils.findRequiredViewAsType(source, R.id.item_purchase, "field 'item_purchase'", TextView.class);
    target.tv_purchase_return = Utils.findRequiredViewAsType(source, R.id.tv_purchase_return, "field 'tv_purchase_return'", TextView.class);
    target.item_purchase_return = Utils.findRequiredViewAsType(source, R.id.item_purchase_return, "field 'item_purchase_return'", TextView.class);
    target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    target.item_collect = Utils.findRequiredViewAsType(source, R.id.item_collect, "field 'item_collect'", TextView.class);
    target.tv_expense = Utils.findRequiredViewAsType(source, R.id.tv_expense, "field 'tv_expense'", TextView.class);
    target.item_expense = Utils.findRequiredViewAsType(source, R.id.item_expense, "field 'item_expense'", TextView.class);
    target.tv_profit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tv_profit'", TextView.class);
    target.item_profit = Utils.findRequiredViewAsType(source, R.id.item_profit, "field 'item_profit'", TextView.class);
    // The pull-to-refresh layout is bound last. If any earlier lookup throws, the fields after it
    // stay unset, and the listeners already attached stay attached.
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
  }

  /**
   * Callers must call this at most once, after the views are no longer used, such as when the
   * activity is destroyed.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProfitStatisticsActivity target = this.target;
    // Reading the field into a local and nulling it before any other work makes a second call fail
    // here at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity drop its references to the views; code that uses a
    // field after unbind gets a NullPointerException.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_start_date = null;
    target.tv_end_date = null;
    target.lv_statistics = null;
    target.iv_nodata = null;
    target.ll_statistics_data = null;
    target.view_cover = null;
    target.tv_choose_shop = null;
    target.iv_search = null;
    target.ll_choose_menu = null;
    target.barChart = null;
    target.iv_menu = null;
    target.tv_sale = null;
    target.item_sale = null;
    target.tv_sale_return = null;
    target.item_sale_return = null;
    target.tv_purchase = null;
    target.item_purchase = null;
    target.tv_purchase_return = null;
    target.item_purchase_return = null;
    target.tv_collect = null;
    target.item_collect = null;
    target.tv_expense = null;
    target.item_expense = null;
    target.tv_profit = null;
    target.item_profit = null;
    target.ptr = null;

    // Each listener captures target, so clearing it stops the view from keeping the activity
    // reachable. These fields are non-null here because a constructor that returns has set all
    // seven.
    view7f090068.setOnClickListener(null);
    view7f090068 = null;
    view7f0901e8.setOnClickListener(null);
    view7f0901e8 = null;
    view7f0901cf.setOnClickListener(null);
    view7f0901cf = null;
    view7f090606.setOnClickListener(null);
    view7f090606 = null;
    view7f0902a0.setOnClickListener(null);
    view7f0902a0 = null;
    view7f090293.setOnClickListener(null);
    view7f090293 = null;
    view7f0900df.setOnClickListener(null);
    view7f0900df = null;
  }
}

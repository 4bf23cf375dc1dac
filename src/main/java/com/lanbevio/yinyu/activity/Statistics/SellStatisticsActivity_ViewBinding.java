/*
 * Connects the views of a SellStatisticsActivity screen to that activity's fields and sends clicks
 * on thirteen of them to its onClickEvent method, then undoes both in unbind. The constructor
 * looks up each view by id under a root view, checks it against the field's type and assigns it.
 * For each clickable view it also keeps the view in a private field and attaches a debouncing
 * listener. unbind clears the activity reference, nulls every bound field, then detaches the
 * listeners through the kept views. The constructor has to run after the activity's layout is in
 * place, since every lookup requires its view to exist.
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

public class SellStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, so it also marks whether the
   * bindings are still live.
   */
  private SellStatisticsActivity target;

  /**
   * This field and the twelve like it below each keep one clickable view. unbind can then remove
   * the listener even after the activity's own field has been nulled.
   */
  private View view2131231004;

  private View view2131231752;

  private View view2131231523;

  private View view2131231480;

  private View view2131231475;

  private View view2131231806;

  private View view2131231482;

  private View view2131231035;

  private View view2131231479;

  private View view2131231023;

  private View view2131231649;

  private View view2131231455;

  private View view2131231687;

  @UiThread
  public SellStatisticsActivity_ViewBinding(SellStatisticsActivity target) {
    // Uses the window's decor view as the search root, so any view anywhere in the activity's
    // window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellStatisticsActivity_ViewBinding(final SellStatisticsActivity target, View source) {
    // Stored before any lookup so that unbind has a target to clear.
    this.target = target;

    View view;
    // The lookup and the cast are done as separate steps because the untyped View is kept for
    // unbind. A missing id fails here with a message built from the description string, rather
    // than leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131231004 = view;
    // Each clickable view in this class forwards to the same onClickEvent, passing the clicked
    // view, so the activity has to tell them apart by id. The debouncing listener drops a click
    // that follows another before it has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEvent(clicked);
      }
    });
    // Views that take no click listener are found and cast in one call, and no copy of them is
    // kept here.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tv_start_date' and method 'onClickEvent'");
    target.tv_start_date = Utils.castView(view, R.id.tv_start_date, "field 'tv_start_date'", TextView.class);
    view2131231752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEvent(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tv_end_date' and method 'onClickEvent'");
    target.tv_end_date = Utils.castView(view, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
    view2131231523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEvent(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_product, "field 'tv_choose_product' and method 'onClickEvent'");
    target.tv_choose_product = Utils.castView(view, R.id.tv_choose_product, "field 'tv_choose_product'", TextView.class);
    view2131231480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEvent(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_drawer, "field 'tv_choose_drawer' and method 'onClickEvent'");
    target.tv_choose_drawer = Utils.castView(view, R.id.tv_choose_drawer, "field 'tv_choose_drawer'", TextView.class);
    view2131231475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEvent(clicked);
      }
    });
    // The list, the no-data image and the summary text views are looked up without listeners.
    target.lv_statistics = Utils.findRequiredViewAsType(source, R.id.lv_statistics, "field 'lv_statistics'", ListView.class);
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
    target.ll_statistics_data = Utils.findRequiredViewAsType(source, R.id.ll_statistics_data, "field 'll_statistics_data'", LinearLayout.class);
    target.tv_order_quantity = Utils.findRequiredViewAsType(source, R.id.tv_order_quantity, "field 'tv_order_quantity'", TextView.class);
    target.tv_input_order_quantity = Utils.findRequiredViewAsType(source, R.id.tv_input_order_quantity, "field 'tv_input_order_quantity'", TextView.class);
    target.tv_sell_amount = Utils.findRequiredViewAsType(source, R.id.tv_sell_amount, "field 'tv_sell_amount'", TextView.class);
    target.tv_input_sell_amount = Utils.findRequiredViewAsType(source, R.id.tv_input_sell_amount, "field 'tv_input_sell_amount'", TextView.class);
    target.tv_profit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tv_profit'", TextView.class);
    target.tv_input_profit = Utils.findRequiredViewAsType(source, R.id.tv_input_profit, "field 'tv_input_profit'", TextView.class);
    // view_cover is assigned as a plain View with no cast, yet it still receives clicks like the
    // typed views.
    view = Utils.findRequiredView(source, R.id.view_cover, "field 'view_cover' and method 'onClickEvent'");
    target.view_cover = view;
    view2131231806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEvent(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_shop, "field 'tv_choose_shop' and method 'onClickEvent'");
    target.tv_choose_shop = Utils.castView(view, R.id.tv_choose_shop, "field 'tv_choose_shop'", TextView.class);
    view2131231482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEvent(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClickEvent'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    view2131231035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEvent(clicked);
      }
    });
    // The menu container is bound between two clickable views. Order here only affects which
    // missing view is reported first.
    target.ll_choose_menu = Utils.findRequiredViewAsType(source, R.id.ll_choose_menu, "field 'll_choose_menu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_paytype, "field 'tv_choose_paytype' and method 'onClickEvent'");
    target.tv_choose_paytype = Utils.castView(view, R.id.tv_choose_paytype, "field 'tv_choose_paytype'", TextView.class);
    view2131231479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEvent(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'iv_menu' and method 'onClickEvent'");
    target.iv_menu = Utils.castView(view, R.id.iv_menu, "field 'iv_menu'", ImageView.class);
    view2131231023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEvent(clicked);
      }
    });
    target.ll_list = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'll_list'", LinearLayout.class);
    // The chart field must be a HorizontalBarChart in the layout, or the typed lookup fails.
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'barChart'", HorizontalBarChart.class);
    // The three chart tabs below share onClickEvent with the filter views above.
    view = Utils.findRequiredView(source, R.id.tv_order_chart, "field 'tv_order_chart' and method 'onClickEvent'");
    target.tv_order_chart = Utils.castView(view, R.id.tv_order_chart, "field 'tv_order_chart'", TextView.class);
    view2131231649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEvent(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_amount_chart, "field 'tv_amount_chart' and method 'onClickEvent'");
    target.tv_amount_chart = Utils.castView(view, R.id.tv_amount_chart, "field 'tv_amount_chart'", TextView.class);
    view2131231455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEvent(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_profit_chart, "field 'tv_profit_chart' and method 'onClickEvent'");
    target.tv_profit_chart = Utils.castView(view, R.id.tv_profit_chart, "field 'tv_profit_chart'", TextView.class);
    view2131231687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEvent(clicked);
      }
    });
    // line1 to line3 are plain Views, so any view type with those ids is accepted.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.ll_chart = Utils.findRequiredViewAsType(source, R.id.ll_chart, "field 'll_chart'", LinearLayout.class);
    target.ll_profit = Utils.findRequiredViewAsType(source, R.id.ll_profit, "field 'll_profit'", LinearLayout.class);
    target.ll_profit_chart = Utils.findRequiredViewAsType(source, R.id.ll_profit_chart, "field 'll_profit_chart'", LinearLayout.class);
    // The pull-to-refresh container is bound last and gets no listener here.
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellStatisticsActivity target = this.target;
    // A second call finds the reference already cleared and throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the check above catches any repeat call even if
    // this one fails partway.
    this.target = null;

    // Nulls each field set in the constructor, including the non-clickable ones, so the activity
    // no longer holds the views.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_start_date = null;
    target.tv_end_date = null;
    target.tv_choose_product = null;
    target.tv_choose_drawer = null;
    target.lv_statistics = null;
    target.iv_nodata = null;
    target.ll_statistics_data = null;
    target.tv_order_quantity = null;
    target.tv_input_order_quantity = null;
    target.tv_sell_amount = null;
    target.tv_input_sell_amount = null;
    target.tv_profit = null;
    target.tv_input_profit = null;
    target.view_cover = null;
    target.tv_choose_shop = null;
    target.iv_search = null;
    target.ll_choose_menu = null;
    target.tv_choose_paytype = null;
    target.iv_menu = null;
    target.ll_list = null;
    target.barChart = null;
    target.tv_order_chart = null;
    target.tv_amount_chart = null;
    target.tv_profit_chart = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.ll_chart = null;
    target.ll_profit = null;
    target.ll_profit_chart = null;
    target.ptr = null;

    // Listeners are removed through the kept fields, because the activity's fields were already
    // nulled above. Each kept field is then dropped so this object no longer holds the views
    // either.
    view2131231004.setOnClickListener(null);
    view2131231004 = null;
    view2131231752.setOnClickListener(null);
    view2131231752 = null;
    view2131231523.setOnClickListener(null);
    view2131231523 = null;
    view2131231480.setOnClickListener(null);
    view2131231480 = null;
    view2131231475.setOnClickListener(null);
    view2131231475 = null;
    view2131231806.setOnClickListener(null);
    view2131231806 = null;
    view2131231482.setOnClickListener(null);
    view2131231482 = null;
    view2131231035.setOnClickListener(null);
    view2131231035 = null;
    view2131231479.setOnClickListener(null);
    view2131231479 = null;
    view2131231023.setOnClickListener(null);
    view2131231023 = null;
    view2131231649.setOnClickListener(null);
    view2131231649 = null;
    view2131231455.setOnClickListener(null);
    view2131231455 = null;
    view2131231687.setOnClickListener(null);
    view2131231687 = null;
  }
}

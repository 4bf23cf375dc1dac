/*
 * Connects ProductSellStatisticsActivity to its layout. The constructor finds each view by id
 * under a root view, casts it and stores it in the matching activity field. For the nine clickable
 * views it also attaches a listener that forwards to onClickEvent and keeps the view in a private
 * field. unbind later nulls every activity field, detaches those listeners, and can run only once
 * per instance.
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

public class ProductSellStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which also marks that the bindings have been released.
   */
  private ProductSellStatisticsActivity target;

  /**
   * Keeps iv_back so unbind can remove its click listener; the eight fields below do the same for
   * the other clickable views.
   */
  private View view2131231004;

  private View view2131231752;

  private View view2131231523;

  private View view2131231806;

  private View view2131231035;

  private View view2131231023;

  private View view2131231134;

  private View view2131231065;

  private View view2131231148;

  /**
   * Searches the window's decor view, so every id is looked up across the whole activity layout;
   * setContentView must already have run, which setContentLayout ensures by binding right after
   * it.
   */
  @UiThread
  public ProductSellStatisticsActivity_ViewBinding(ProductSellStatisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductSellStatisticsActivity_ViewBinding(final ProductSellStatisticsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent, so a layout missing
    // any of these ids stops binding here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131231004 = view;
    // The debouncing listener lets only one of several rapid taps reach onClickEvent; p0 is the
    // clicked view, and its id picks the case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tv_start_date' and method 'onClickEvent'");
    target.tv_start_date = Utils.castView(view, R.id.tv_start_date, "field 'tv_start_date'", TextView.class);
    view2131231752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tv_end_date' and method 'onClickEvent'");
    target.tv_end_date = Utils.castView(view, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
    view2131231523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.lv_statistics = Utils.findRequiredViewAsType(source, R.id.lv_statistics, "field 'lv_statistics'", ListView.class);
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.view_cover, "field 'view_cover' and method 'onClickEvent'");
    // view_cover is declared as a plain View, so no cast is needed.
    target.view_cover = view;
    view2131231806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClickEvent'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    view2131231035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.ll_choose_menu = Utils.findRequiredViewAsType(source, R.id.ll_choose_menu, "field 'll_choose_menu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_profit, "field 'll_profit' and method 'onClickEvent'");
    target.ll_profit = Utils.castView(view, R.id.ll_profit, "field 'll_profit'", LinearLayout.class);
    view2131231134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_amount, "field 'll_amount' and method 'onClickEvent'");
    target.ll_amount = Utils.castView(view, R.id.ll_amount, "field 'll_amount'", LinearLayout.class);
    view2131231065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sell_quantity, "field 'll_sell_quantity' and method 'onClickEvent'");
    target.ll_sell_quantity = Utils.castView(view, R.id.ll_sell_quantity, "field 'll_sell_quantity'", LinearLayout.class);
    view2131231148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'iv_menu' and method 'onClickEvent'");
    target.iv_menu = Utils.castView(view, R.id.iv_menu, "field 'iv_menu'", ImageView.class);
    view2131231023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.ll_list = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'll_list'", LinearLayout.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'barChart'", HorizontalBarChart.class);
    target.tv_sell_quantity = Utils.findRequiredViewAsType(source, R.id.tv_sell_quantity, "field 'tv_sell_quantity'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_profit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tv_profit'", TextView.class);
    // line1 to line3 are plain Views whose visibility clickTab toggles to mark the active tab.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.ll_chart = Utils.findRequiredViewAsType(source, R.id.ll_chart, "field 'll_chart'", LinearLayout.class);
    // ptr must be bound here because the activity calls setPtrHandler on it once the view is set
    // up.
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and then nulling the field makes any second call hit the
    // exception.
    ProductSellStatisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view references so they no longer point into the layout.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_start_date = null;
    target.tv_end_date = null;
    target.lv_statistics = null;
    target.iv_nodata = null;
    target.view_cover = null;
    target.iv_search = null;
    target.ll_choose_menu = null;
    target.ll_profit = null;
    target.ll_amount = null;
    target.ll_sell_quantity = null;
    target.iv_menu = null;
    target.ll_list = null;
    target.barChart = null;
    target.tv_sell_quantity = null;
    target.tv_amount = null;
    target.tv_profit = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.ll_chart = null;
    target.ptr = null;

    // Detaching each listener drops its reference back to the activity.
    view2131231004.setOnClickListener(null);
    view2131231004 = null;
    view2131231752.setOnClickListener(null);
    view2131231752 = null;
    view2131231523.setOnClickListener(null);
    view2131231523 = null;
    view2131231806.setOnClickListener(null);
    view2131231806 = null;
    view2131231035.setOnClickListener(null);
    view2131231035 = null;
    view2131231023.setOnClickListener(null);
    view2131231023 = null;
    view2131231134.setOnClickListener(null);
    view2131231134 = null;
    view2131231148.setOnClickListener(null);
    view2131231148 = null;
    view2131231065.setOnClickListener(null);
    view2131231065 = null;
  }
}

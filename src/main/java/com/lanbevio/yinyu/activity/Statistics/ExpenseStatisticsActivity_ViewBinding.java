/*
 * Connects the activity's annotated fields to the views in the inflated layout and sends the
 * clicks of nine of those views to onClickEvent. The constructor finds each view by id and stores
 * it in the matching field. Clickable views also get a debouncing listener and are kept in their
 * own fields here, so that unbind can later clear the activity's fields and remove those
 * listeners. A binding can be unbound only once.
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

import com.github.mikephil.charting.charts.PieChart;
import com.lanbevio.yinyu.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ExpenseStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings have already been released.
   */
  private ExpenseStatisticsActivity target;

  /**
   * Each clickable view is kept so that unbind can remove the listener it set.
   */
  private View ivBackView;
  private View tvStartDateView;
  private View tvEndDateView;
  private View tvChooseCategoryView;
  private View tvChooseTypeView;
  private View viewCoverView;
  private View tvChooseShopView;
  private View ivSearchView;
  private View ivMenuView;

  @UiThread
  public ExpenseStatisticsActivity_ViewBinding(ExpenseStatisticsActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpenseStatisticsActivity_ViewBinding(final ExpenseStatisticsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception that names both the field and the method when the id is
    // not in the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has posted
    // its reset, so a double tap reaches onClickEvent only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Views without a click handler are looked up and cast in a single call.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tv_start_date' and method 'onClickEvent'");
    target.tv_start_date = Utils.castView(view, R.id.tv_start_date, "field 'tv_start_date'", TextView.class);
    tvStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tv_end_date' and method 'onClickEvent'");
    target.tv_end_date = Utils.castView(view, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
    tvEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_category, "field 'tv_choose_category' and method 'onClickEvent'");
    target.tv_choose_category = Utils.castView(view, R.id.tv_choose_category, "field 'tv_choose_category'", TextView.class);
    tvChooseCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_type, "field 'tv_choose_type' and method 'onClickEvent'");
    target.tv_choose_type = Utils.castView(view, R.id.tv_choose_type, "field 'tv_choose_type'", TextView.class);
    tvChooseTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The list, the empty-state image and the data block are bound without listeners; showData and
    // the request callback toggle their visibility.
    target.lv_statistics = Utils.findRequiredViewAsType(source, R.id.lv_statistics, "field 'lv_statistics'", ListView.class);
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
    target.ll_statistics_data = Utils.findRequiredViewAsType(source, R.id.ll_statistics_data, "field 'll_statistics_data'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.view_cover, "field 'view_cover' and method 'onClickEvent'");
    // view_cover is declared as a plain View, so no cast is needed.
    target.view_cover = view;
    viewCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_shop, "field 'tv_choose_shop' and method 'onClickEvent'");
    target.tv_choose_shop = Utils.castView(view, R.id.tv_choose_shop, "field 'tv_choose_shop'", TextView.class);
    tvChooseShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClickEvent'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.ll_choose_menu = Utils.findRequiredViewAsType(source, R.id.ll_choose_menu, "field 'll_choose_menu'", LinearLayout.class);
    target.tv_expense_total = Utils.findRequiredViewAsType(source, R.id.tv_expense_total, "field 'tv_expense_total'", TextView.class);
    target.tv_expense = Utils.findRequiredViewAsType(source, R.id.tv_expense, "field 'tv_expense'", TextView.class);
    // The PieChart cast fails if the layout puts a different view type under this id.
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'iv_menu' and method 'onClickEvent'");
    target.iv_menu = Utils.castView(view, R.id.iv_menu, "field 'iv_menu'", ImageView.class);
    ivMenuView = view;
    // Menu clicks reach onClickEvent, which toggles between the pie chart and the list.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The pull-to-refresh layout is bound last; its handlers are set by the activity itself.
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpenseStatisticsActivity target = this.target;
    // Calling unbind a second time fails here, because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field on the activity is set to null, so code that runs after unbind and touches
    // a view will hit a null reference.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_start_date = null;
    target.tv_end_date = null;
    target.tv_choose_category = null;
    target.tv_choose_type = null;
    target.lv_statistics = null;
    target.iv_nodata = null;
    target.ll_statistics_data = null;
    target.view_cover = null;
    target.tv_choose_shop = null;
    target.iv_search = null;
    target.ll_choose_menu = null;
    target.tv_expense_total = null;
    target.tv_expense = null;
    target.pieChart = null;
    target.iv_menu = null;
    target.ptr = null;

    // Removing each listener stops the views from keeping the activity reachable through the click
    // callbacks.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvStartDateView.setOnClickListener(null);
    tvStartDateView = null;
    tvEndDateView.setOnClickListener(null);
    tvEndDateView = null;
    tvChooseCategoryView.setOnClickListener(null);
    tvChooseCategoryView = null;
    tvChooseTypeView.setOnClickListener(null);
    tvChooseTypeView = null;
    viewCoverView.setOnClickListener(null);
    viewCoverView = null;
    tvChooseShopView.setOnClickListener(null);
    tvChooseShopView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    // The menu icon is the last clickable view to be released, which completes the clean-up of the
    // nine listeners set in the constructor.
    ivMenuView.setOnClickListener(null);
    ivMenuView = null;
  }
}

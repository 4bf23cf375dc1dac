/*
 * Binds CollectMoneyStatisticsActivity's fields to views found by id under a root view and routes
 * clicks on nine of them to onClickEvent; unbind later releases them. The one-argument constructor
 * uses the window's decor view as the root. Each clickable view is also kept in a field of its own
 * so that unbind can remove its listener. The activity's ButterKnife.bind call in setContentLayout
 * must run before any field is used.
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
 * target is non-null from construction until unbind; null marks bindings as cleared.
 */
public class CollectMoneyStatisticsActivity_ViewBinding implements Unbinder {
  private CollectMoneyStatisticsActivity target;

  /**
   * Each of these nine fields holds one clickable view, kept only so unbind can detach its
   * listener.
   */
  private View view2131231752;

  private View view2131231523;

  private View view2131231473;

  private View view2131231482;

  private View view2131231484;

  private View view2131231004;

  private View view2131231023;

  private View view2131231035;

  private View view2131231806;

  @UiThread
  public CollectMoneyStatisticsActivity_ViewBinding(CollectMoneyStatisticsActivity target) {
    // Uses the decor view, so every id is searched across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectMoneyStatisticsActivity_ViewBinding(final CollectMoneyStatisticsActivity target,
      View source) {
    this.target = target;

    View view;
    // The string argument names the field in the error raised when the id is missing or the view
    // has a different type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Views that are both fields and click targets are found once, cast to the field type, stored,
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tv_start_date' and method 'onClickEvent'");
    target.tv_start_date = Utils.castView(view, R.id.tv_start_date, "field 'tv_start_date'", TextView.class);
    view2131231752 = view;
    // The debouncing listener suppresses rapid repeat taps before forwarding to onClickEvent,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    target.tv_dao = Utils.findRequiredViewAsType(source, R.id.tv_dao, "field 'tv_dao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tv_end_date' and method 'onClickEvent'");
    target.tv_end_date = Utils.castView(view, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
    view2131231523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_customer, "field 'tv_choose_customer' and method 'onClickEvent'");
    target.tv_choose_customer = Utils.castView(view, R.id.tv_choose_customer, "field 'tv_choose_customer'", TextView.class);
    view2131231473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_shop, "field 'tv_choose_shop' and method 'onClickEvent'");
    target.tv_choose_shop = Utils.castView(view, R.id.tv_choose_shop, "field 'tv_choose_shop'", TextView.class);
    view2131231482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_type, "field 'tv_choose_type' and method 'onClickEvent'");
    target.tv_choose_type = Utils.castView(view, R.id.tv_choose_type, "field 'tv_choose_type'", TextView.class);
    view2131231484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_input_total = Utils.findRequiredViewAsType(source, R.id.tv_input_total, "field 'tv_input_total'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131231004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'iv_menu' and method 'onClickEvent'");
    target.iv_menu = Utils.castView(view, R.id.iv_menu, "field 'iv_menu'", ImageView.class);
    view2131231023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClickEvent'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    view2131231035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
    target.ll_statistics_data = Utils.findRequiredViewAsType(source, R.id.ll_statistics_data, "field 'll_statistics_data'", LinearLayout.class);
    target.ll_choose_menu = Utils.findRequiredViewAsType(source, R.id.ll_choose_menu, "field 'll_choose_menu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.view_cover, "field 'view_cover' and method 'onClickEvent'");
    // view_cover is declared as a plain View, so no cast is needed.
    target.view_cover = view;
    view2131231806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    target.lv_statistics = Utils.findRequiredViewAsType(source, R.id.lv_statistics, "field 'lv_statistics'", ListView.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'barChart'", HorizontalBarChart.class);
    // ptr must be bound before dealLogicAfterInitView installs the refresh handler on it.
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectMoneyStatisticsActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the view tree.
    target.tv_title = null;
    target.tv_start_date = null;
    target.tv_dao = null;
    target.tv_end_date = null;
    target.tv_choose_customer = null;
    target.tv_choose_shop = null;
    target.tv_choose_type = null;
    target.tv_total = null;
    target.tv_input_total = null;
    target.iv_back = null;
    target.iv_menu = null;
    target.iv_search = null;
    target.iv_nodata = null;
    target.ll_statistics_data = null;
    target.ll_choose_menu = null;
    target.view_cover = null;
    target.lv_statistics = null;
    target.barChart = null;
    target.ptr = null;

    // Removing the listeners stops the views from calling back into the released activity.
    view2131231752.setOnClickListener(null);
    view2131231752 = null;
    view2131231523.setOnClickListener(null);
    view2131231523 = null;
    view2131231473.setOnClickListener(null);
    view2131231473 = null;
    view2131231482.setOnClickListener(null);
    view2131231482 = null;
    view2131231484.setOnClickListener(null);
    view2131231484 = null;
    view2131231004.setOnClickListener(null);
    view2131231004 = null;
    view2131231023.setOnClickListener(null);
    view2131231023 = null;
    view2131231035.setOnClickListener(null);
    view2131231035 = null;
    view2131231806.setOnClickListener(null);
    view2131231806 = null;
  }
}

/*
 * Binds the views of a purchase statistics layout onto fields of a PurchaseStatisticsActivity and
 * routes their clicks to it, then undoes all of that on unbind. The constructor finds each
 * required view by id under a source view, casts it to the field's type and stores it on the
 * target. Clickable views are also kept in this class and given a debouncing listener that calls
 * the target's onClickEvent. unbind clears the target's fields and removes those listeners, and it
 * may succeed only once per instance.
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
 * Keeps the target and every clickable view between construction and unbind, so that unbind can
 * reach them again.
 */
public class PurchaseStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private PurchaseStatisticsActivity target;

  /**
   * Each view2131231 field holds one view that received a click listener; these fields are read
   * only by unbind, to remove that listener.
   */
  private View view2131231023;

  private View view2131231035;

  private View view2131231004;

  private View view2131231523;

  private View view2131231752;

  private View view2131231480;

  private View view2131231482;

  private View view2131231806;

  private View view2131231681;

  private View view2131231455;

  @UiThread
  public PurchaseStatisticsActivity_ViewBinding(PurchaseStatisticsActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole window; the layout
    // must already be set on the activity, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseStatisticsActivity_ViewBinding(final PurchaseStatisticsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not under source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    // castView fails with the same description if the found view is not an ImageView, so a layout
    // type change surfaces here rather than at first use.
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131231004 = view;
    // The debouncing listener drops rapid repeat clicks before doClick is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to this single handler with the clicked view, so
        // onClickEvent must tell the views apart itself.
        target.onClickEvent(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one step.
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
    view = Utils.findRequiredView(source, R.id.tv_choose_product, "field 'tv_choose_product' and method 'onClickEvent'");
    target.tv_choose_product = Utils.castView(view, R.id.tv_choose_product, "field 'tv_choose_product'", TextView.class);
    view2131231480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_shop, "field 'tv_choose_shop' and method 'onClickEvent'");
    target.tv_choose_shop = Utils.castView(view, R.id.tv_choose_shop, "field 'tv_choose_shop'", TextView.class);
    view2131231482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.lv_statistics = Utils.findRequiredViewAsType(source, R.id.lv_statistics, "field 'lv_statistics'", ListView.class);
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
    target.ll_statistics_data = Utils.findRequiredViewAsType(source, R.id.ll_statistics_data, "field 'll_statistics_data'", LinearLayout.class);
    target.tv_product_quantity = Utils.findRequiredViewAsType(source, R.id.tv_product_quantity, "field 'tv_product_quantity'", TextView.class);
    target.tv_input_product_quantity = Utils.findRequiredViewAsType(source, R.id.tv_input_product_quantity, "field 'tv_input_product_quantity'", TextView.class);
    target.tv_purchase_amount = Utils.findRequiredViewAsType(source, R.id.tv_purchase_amount, "field 'tv_purchase_amount'", TextView.class);
    target.tv_input_purchase_amount = Utils.findRequiredViewAsType(source, R.id.tv_input_purchase_amount, "field 'tv_input_purchase_amount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_cover, "field 'view_cover' and method 'onClickEvent'");
    // view_cover is stored as a plain View, so no cast is needed before attaching the listener.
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
    target.ll_list = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'll_list'", LinearLayout.class);
    // The chart field is typed as HorizontalBarChart, so the layout must use that class for this
    // id.
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'barChart'", HorizontalBarChart.class);
    view = Utils.findRequiredView(source, R.id.tv_product_chart, "field 'tv_product_chart' and method 'onClickEvent'");
    target.tv_product_chart = Utils.castView(view, R.id.tv_product_chart, "field 'tv_product_chart'", TextView.class);
    view2131231681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_amount_chart, "field 'tv_amount_chart' and method 'onClickEvent'");
    target.tv_amount_chart = Utils.castView(view, R.id.tv_amount_chart, "field 'tv_amount_chart'", TextView.class);
    view2131231455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // line1 and line2 are bound as plain Views and get no click listener.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.ll_chart = Utils.findRequiredViewAsType(source, R.id.ll_chart, "field 'll_chart'", LinearLayout.class);
    target.tv_dao = Utils.findRequiredViewAsType(source, R.id.tv_dao, "field 'tv_dao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'iv_menu' and method 'onClickEvent'");
    target.iv_menu = Utils.castView(view, R.id.iv_menu, "field 'iv_menu'", ImageView.class);
    view2131231023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // ptr is the last lookup; any earlier missing view throws before this runs, leaving the target
    // only partly bound.
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
  }

  /**
   * Subclasses that override unbind must call this implementation, or the fields and listeners
   * stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    PurchaseStatisticsActivity target = this.target;
    // Reading the field into a local and nulling it before any clearing makes a second call throw
    // IllegalStateException instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops its references to the views; after unbind the activity
    // must not read any of these fields.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_start_date = null;
    target.tv_end_date = null;
    target.tv_choose_product = null;
    target.tv_choose_shop = null;
    target.lv_statistics = null;
    target.iv_nodata = null;
    target.ll_statistics_data = null;
    target.tv_product_quantity = null;
    target.tv_input_product_quantity = null;
    target.tv_purchase_amount = null;
    target.tv_input_purchase_amount = null;
    target.view_cover = null;
    target.iv_search = null;
    target.ll_choose_menu = null;
    target.ll_list = null;
    target.barChart = null;
    target.tv_product_chart = null;
    target.tv_amount_chart = null;
    target.line1 = null;
    target.line2 = null;
    target.ll_chart = null;
    target.tv_dao = null;
    target.iv_menu = null;
    target.ptr = null;

    // Removing each listener matters because the anonymous listeners capture target, so a view
    // that outlives unbind would otherwise keep the activity reachable.
    view2131231004.setOnClickListener(null);
    view2131231004 = null;
    view2131231752.setOnClickListener(null);
    view2131231752 = null;
    view2131231523.setOnClickListener(null);
    view2131231523 = null;
    view2131231480.setOnClickListener(null);
    view2131231480 = null;
    view2131231482.setOnClickListener(null);
    view2131231482 = null;
    view2131231806.setOnClickListener(null);
    view2131231806 = null;
    view2131231035.setOnClickListener(null);
    view2131231035 = null;
    view2131231681.setOnClickListener(null);
    view2131231681 = null;
    view2131231455.setOnClickListener(null);
    view2131231455 = null;
    view2131231023.setOnClickListener(null);
    // Clearing the last stored view leaves this binder holding nothing, the same state as after
    // any completed unbind.
    view2131231023 = null;
  }
}

/*
 * Looks up the activity's widgets by id inside one root view, stores them in the activity's
 * fields, and sends taps on ten of them to the activity's single onClickEvent handler. The
 * constructor fills every field and wires the listeners, keeping each clicked view in a field of
 * this class. unbind later nulls the activity's fields and detaches those listeners. An instance
 * is meant to be built once and unbound once; a second unbind throws.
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

public class PurchaseReturnStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It stays set from construction until unbind, and null here
   * is what marks the bindings as already cleared.
   */
  private PurchaseReturnStatisticsActivity target;

  /**
   * This and the similar View fields below hold the ten views that received click listeners, so
   * unbind can remove each listener without looking the view up again.
   */
  private View view2131558566;

  private View view2131558577;

  private View view2131558580;

  private View view2131558727;

  private View view2131558729;

  private View view2131558731;

  private View view2131558735;

  private View view2131558737;

  private View view2131558624;

  private View view2131231023;

  /**
   * Convenience entry that uses the window's decor view as the search root, so the activity's
   * content view must already be set; otherwise the required lookups below find nothing and throw.
   */
  @UiThread
  public PurchaseReturnStatisticsActivity_ViewBinding(PurchaseReturnStatisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds every field from source in a fixed order, and any missing id stops binding at that point
   * with an exception.
   */
  @UiThread
  public PurchaseReturnStatisticsActivity_ViewBinding(final PurchaseReturnStatisticsActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message Butter Knife raises when the id is
    // absent; castView on the next line likewise throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131558566 = view;
    // Each debounced listener forwards the tapped view to onClickEvent, so that method must tell
    // the controls apart by the view it receives. Butter Knife's debouncing lets a burst of rapid
    // taps through only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Bound with no listener: tv_title and the other plain lookups are only read or updated by the
    // activity, never clicked through this class.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tv_start_date' and method 'onClickEvent'");
    target.tv_start_date = Utils.castView(view, R.id.tv_start_date, "field 'tv_start_date'", TextView.class);
    view2131558577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tv_end_date' and method 'onClickEvent'");
    target.tv_end_date = Utils.castView(view, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
    view2131558580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_product, "field 'tv_choose_product' and method 'onClickEvent'");
    target.tv_choose_product = Utils.castView(view, R.id.tv_choose_product, "field 'tv_choose_product'", TextView.class);
    view2131558727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_shop, "field 'tv_choose_shop' and method 'onClickEvent'");
    target.tv_choose_shop = Utils.castView(view, R.id.tv_choose_shop, "field 'tv_choose_shop'", TextView.class);
    view2131558729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // These list, empty-state and total fields are display targets only, so findRequiredViewAsType
    // does the lookup and type check in one call.
    target.lv_statistics = Utils.findRequiredViewAsType(source, R.id.lv_statistics, "field 'lv_statistics'", ListView.class);
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
    target.ll_statistics_data = Utils.findRequiredViewAsType(source, R.id.ll_statistics_data, "field 'll_statistics_data'", LinearLayout.class);
    target.tv_product_quantity = Utils.findRequiredViewAsType(source, R.id.tv_product_quantity, "field 'tv_product_quantity'", TextView.class);
    target.tv_input_product_quantity = Utils.findRequiredViewAsType(source, R.id.tv_input_product_quantity, "field 'tv_input_product_quantity'", TextView.class);
    target.tv_purchase_amount = Utils.findRequiredViewAsType(source, R.id.tv_purchase_amount, "field 'tv_purchase_amount'", TextView.class);
    target.tv_input_purchase_amount = Utils.findRequiredViewAsType(source, R.id.tv_input_purchase_amount, "field 'tv_input_purchase_amount'", TextView.class);
    // view_cover is kept as a plain View with no cast, yet it still gets a click listener like the
    // typed controls.
    view = Utils.findRequiredView(source, R.id.view_cover, "field 'view_cover' and method 'onClickEvent'");
    target.view_cover = view;
    view2131558624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClickEvent'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    view2131558731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The menu, list and chart containers are bound for showing and hiding, not for clicks.
    target.ll_choose_menu = Utils.findRequiredViewAsType(source, R.id.ll_choose_menu, "field 'll_choose_menu'", LinearLayout.class);
    target.ll_list = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'll_list'", LinearLayout.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'barChart'", HorizontalBarChart.class);
    view = Utils.findRequiredView(source, R.id.tv_product_chart, "field 'tv_product_chart' and method 'onClickEvent'");
    target.tv_product_chart = Utils.castView(view, R.id.tv_product_chart, "field 'tv_product_chart'", TextView.class);
    view2131558735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_amount_chart, "field 'tv_amount_chart' and method 'onClickEvent'");
    target.tv_amount_chart = Utils.castView(view, R.id.tv_amount_chart, "field 'tv_amount_chart'", TextView.class);
    view2131558737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // line1 and line2 are accepted as any View type because no cast is applied.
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
    // ptr is the last binding, so every field above is set before the activity can use the
    // pull-to-refresh layout.
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseReturnStatisticsActivity target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means any later unbind fails fast even though the cleanup below
    // still runs on the local copy.
    this.target = null;

    // Nulling every field that the constructor set drops the activity's references to its widgets.
    // A field added to the constructor needs a matching line here.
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

    // Each anonymous listener captures target, so detaching it stops the views from keeping the
    // activity reachable. These ten pairs match the ten setOnClickListener calls in the
    // constructor and must stay in step with them.
    view2131558566.setOnClickListener(null);
    view2131558566 = null;
    view2131558577.setOnClickListener(null);
    view2131558577 = null;
    view2131558580.setOnClickListener(null);
    view2131558580 = null;
    view2131558727.setOnClickListener(null);
    view2131558727 = null;
    view2131558729.setOnClickListener(null);
    view2131558729 = null;
    view2131558624.setOnClickListener(null);
    view2131558624 = null;
    view2131558731.setOnClickListener(null);
    view2131558731 = null;
    view2131558735.setOnClickListener(null);
    view2131558735 = null;
    view2131558737.setOnClickListener(null);
    view2131558737 = null;
    // This is the last detach; after it every stored view field is null and the instance holds
    // nothing.
    view2131231023.setOnClickListener(null);
    view2131231023 = null;
  }
}

/*
 * Binds the view fields of ArrearsRankingActivity to views found by id under a root view. Clicks
 * on six of those views are routed to onClickEvent through debouncing listeners. Those six views
 * are kept so that unbind can detach their listeners and null every field. The constructor needs a
 * root that already contains all the ids, and unbind may run only once.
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

public class ArrearsRankingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is what rejects a second unbind.
   */
  private ArrearsRankingActivity target;

  /**
   * Kept only so that unbind can remove the click listeners it set.
   */
  private View viewCoverClickView;
  private View ivSearchClickView;
  private View ivMenuClickView;
  private View ivBackClickView;
  private View tvStartDateClickView;
  private View tvEndDateClickView;

  @UiThread
  public ArrearsRankingActivity_ViewBinding(ArrearsRankingActivity target) {
    // Uses the activity's window decor view as the root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArrearsRankingActivity_ViewBinding(ArrearsRankingActivity target, View decorView) {
    this.target = target;
    // findRequiredView throws with the given description if the id is missing. Views that carry a
    // click binding are found once, cast for the field, and kept for unbind.
    View view = Utils.findRequiredView(decorView, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = (ImageView)Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    this.ivBackClickView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before forwarding to
    // onClickEvent, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickEvent(v);
        }
    });
    // Views without a click binding are found and type-checked in a single call.
    target.tv_title = (TextView)Utils.findRequiredViewAsType(decorView, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(decorView, R.id.tv_start_date, "field 'tv_start_date' and method 'onClickEvent'");
    target.tv_start_date = (TextView)Utils.castView(view, R.id.tv_start_date, "field 'tv_start_date'", TextView.class);
    this.tvStartDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickEvent(v);
        }
    });
    view = Utils.findRequiredView(decorView, R.id.tv_end_date, "field 'tv_end_date' and method 'onClickEvent'");
    target.tv_end_date = (TextView)Utils.castView(view, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
    this.tvEndDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickEvent(v);
        }
    });
    target.lv_statistics = (ListView)Utils.findRequiredViewAsType(decorView, R.id.lv_statistics, "field 'lv_statistics'", ListView.class);
    target.iv_nodata = (ImageView)Utils.findRequiredViewAsType(decorView, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
    view = Utils.findRequiredView(decorView, R.id.view_cover, "field 'view_cover' and method 'onClickEvent'");
    // The field is typed as a plain View, so no cast is needed.
    target.view_cover = view;
    this.viewCoverClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickEvent(v);
        }
    });
    view = Utils.findRequiredView(decorView, R.id.iv_search, "field 'iv_search' and method 'onClickEvent'");
    target.iv_search = (ImageView)Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    this.ivSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickEvent(v);
        }
    });
    target.ll_choose_menu = (LinearLayout)Utils.findRequiredViewAsType(decorView, R.id.ll_choose_menu, "field 'll_choose_menu'", LinearLayout.class);
    view = Utils.findRequiredView(decorView, R.id.iv_menu, "field 'iv_menu' and method 'onClickEvent'");
    target.iv_menu = (ImageView)Utils.castView(view, R.id.iv_menu, "field 'iv_menu'", ImageView.class);
    this.ivMenuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickEvent(v);
        }
    });
    target.ll_list = (LinearLayout)Utils.findRequiredViewAsType(decorView, R.id.ll_list, "field 'll_list'", LinearLayout.class);
    target.barChart = (HorizontalBarChart)Utils.findRequiredViewAsType(decorView, R.id.barChart, "field 'barChart'", HorizontalBarChart.class);
    target.ptr = (PtrClassicFrameLayout)Utils.findRequiredViewAsType(decorView, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ArrearsRankingActivity target = this.target;
    // A second call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so any later call is detected even if the rest of the method
    // throws.
    this.target = null;
    target.iv_back = null;
    target.tv_title = null;
    target.tv_start_date = null;
    target.tv_end_date = null;
    target.lv_statistics = null;
    target.iv_nodata = null;
    target.view_cover = null;
    target.iv_search = null;
    target.ll_choose_menu = null;
    target.iv_menu = null;
    target.ll_list = null;
    target.barChart = null;
    target.ptr = null;
    // Removing the listeners drops the views' references to the activity, which the anonymous
    // listeners hold.
    this.viewCoverClickView.setOnClickListener(null);
    this.viewCoverClickView = null;
    this.ivSearchClickView.setOnClickListener(null);
    this.ivSearchClickView = null;
    this.ivMenuClickView.setOnClickListener(null);
    this.ivMenuClickView = null;
    this.ivBackClickView.setOnClickListener(null);
    this.ivBackClickView = null;
    this.tvStartDateClickView.setOnClickListener(null);
    this.tvStartDateClickView = null;
    this.tvEndDateClickView.setOnClickListener(null);
    this.tvEndDateClickView = null;
  }
}

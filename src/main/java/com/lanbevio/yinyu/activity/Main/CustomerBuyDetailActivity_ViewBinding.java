/*
 * Binds a CustomerBuyDetailActivity's layout with Butter Knife. The search icon, cover view, start
 * and end date labels, choose-customer label and back icon each get a debounced click listener
 * that calls onClickEvent. The choose menu, customer label, statistics XListView, title, no-data
 * image, title bar and quantity label are only looked up and assigned. The six clickable views are
 * kept here as well as in the activity, so unbind can remove their listeners after nulling the
 * activity's fields. Bindings are made in the constructor and released by a single unbind call.
 */
package com.lanbevio.yinyu.activity.Main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.widgets.XListView.XListView;

public class CustomerBuyDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null so a second call can be detected.
   */
  private CustomerBuyDetailActivity target;

  /**
   * Views whose listeners unbind must detach; kept here because the activity's copies are cleared
   * first.
   */
  private View ivSearchView;
  private View viewCoverView;
  private View tvStartDateView;
  private View tvEndDateView;
  private View tvChooseCustomerView;
  private View ivBackView;

  @UiThread
  public CustomerBuyDetailActivity_ViewBinding(CustomerBuyDetailActivity target) {
    // Looks views up under the window's decor view, so the content view must be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerBuyDetailActivity_ViewBinding(final CustomerBuyDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is not in the layout; the description names the field
    // and handler in that error.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClickEvent'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_cover, "field 'view_cover' and method 'onClickEvent'");
    // view_cover is assigned without a cast because its field is a plain View, so any view type
    // under this id is accepted.
    target.view_cover = view;
    viewCoverView = view;
    // Clicks on the cover go to the same onClickEvent as the other views, which receives the
    // clicked view and so can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.ll_choose_menu = Utils.findRequiredViewAsType(source, R.id.ll_choose_menu, "field 'll_choose_menu'", LinearLayout.class);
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
    target.tv_customer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tv_customer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_customer, "field 'tv_choose_customer' and method 'onClickEvent'");
    target.tv_choose_customer = Utils.castView(view, R.id.tv_choose_customer, "field 'tv_choose_customer'", TextView.class);
    tvChooseCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // lv_statistics must be an XListView; a plain ListView under this id fails the type check and
    // throws.
    target.lv_statistics = Utils.findRequiredViewAsType(source, R.id.lv_statistics, "field 'lv_statistics'", XListView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.tv_quantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tv_quantity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerBuyDetailActivity target = this.target;
    // A second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen bound fields are reset, including those that have no listener.
    target.iv_search = null;
    target.view_cover = null;
    target.ll_choose_menu = null;
    target.tv_start_date = null;
    target.tv_end_date = null;
    target.tv_customer = null;
    target.tv_choose_customer = null;
    target.lv_statistics = null;
    target.iv_back = null;
    target.tv_title = null;
    target.iv_nodata = null;
    target.ll_title = null;
    target.tv_quantity = null;

    // Listeners are cleared through the kept views, since the activity's fields for them are
    // already null.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    viewCoverView.setOnClickListener(null);
    viewCoverView = null;
    tvStartDateView.setOnClickListener(null);
    tvStartDateView = null;
    tvEndDateView.setOnClickListener(null);
    tvEndDateView = null;
    tvChooseCustomerView.setOnClickListener(null);
    tvChooseCustomerView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

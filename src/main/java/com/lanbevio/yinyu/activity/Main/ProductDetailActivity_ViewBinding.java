/*
 * Binds ProductDetailActivity's annotated fields to views found by id under a source view. The
 * five clickable views (back, delete, edit, sell quantity, buy detail) are routed to onClickEvent
 * through DebouncingOnClickListener. The one-argument constructor uses the window's decor view as
 * the source. unbind nulls every field and detaches the five listeners; it works only once, since
 * the cleared target makes a second call throw.
 */
package com.lanbevio.yinyu.activity.Main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.yinyu.R;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks the bindings as already cleared.
   */
  private ProductDetailActivity target;

  /**
   * Each of these five fields keeps one view that received a click listener, so unbind can detach
   * it later.
   */
  private View view2131231004;

  private View view2131231012;

  private View view2131231013;

  private View view2131231148;

  private View view2131231071;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // The decor view spans the whole window, so any id in the content layout can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method and is used only in that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    // castView checks that the found view is an ImageView and throws with the field description if
    // it is not.
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131231004 = view;
    // The debouncing listener ignores taps that arrive before the current click has been handled,
    // so a fast double tap on delete opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClickEvent'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    view2131231012 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'iv_edit' and method 'onClickEvent'");
    target.iv_edit = Utils.castView(view, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    view2131231013 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    // These views only receive data or visibility changes, so a combined find-and-cast is enough
    // and no listener is added.
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_qrcode = Utils.findRequiredViewAsType(source, R.id.tv_qrcode, "field 'tv_qrcode'", TextView.class);
    target.tv_shop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tv_shop'", TextView.class);
    target.tv_input_shop = Utils.findRequiredViewAsType(source, R.id.tv_input_shop, "field 'tv_input_shop'", TextView.class);
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.tv_input_category = Utils.findRequiredViewAsType(source, R.id.tv_input_category, "field 'tv_input_category'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_input_type = Utils.findRequiredViewAsType(source, R.id.tv_input_type, "field 'tv_input_type'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_input_unit = Utils.findRequiredViewAsType(source, R.id.tv_input_unit, "field 'tv_input_unit'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_input_price = Utils.findRequiredViewAsType(source, R.id.tv_input_price, "field 'tv_input_price'", TextView.class);
    target.tv_stock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tv_stock'", TextView.class);
    target.tv_input_stock = Utils.findRequiredViewAsType(source, R.id.tv_input_stock, "field 'tv_input_stock'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_input_remark = Utils.findRequiredViewAsType(source, R.id.tv_input_remark, "field 'tv_input_remark'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_input_status = Utils.findRequiredViewAsType(source, R.id.tv_input_status, "field 'tv_input_status'", TextView.class);
    target.tv_create = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'tv_create'", TextView.class);
    target.tv_input_create = Utils.findRequiredViewAsType(source, R.id.tv_input_create, "field 'tv_input_create'", TextView.class);
    target.tv_secret = Utils.findRequiredViewAsType(source, R.id.tv_secret, "field 'tv_secret'", TextView.class);
    target.tv_purchase_price = Utils.findRequiredViewAsType(source, R.id.tv_purchase_price, "field 'tv_purchase_price'", TextView.class);
    target.tv_input_purchase_price = Utils.findRequiredViewAsType(source, R.id.tv_input_purchase_price, "field 'tv_input_purchase_price'", TextView.class);
    target.tv_quantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tv_quantity'", TextView.class);
    target.tv_input_quantity = Utils.findRequiredViewAsType(source, R.id.tv_input_quantity, "field 'tv_input_quantity'", TextView.class);
    target.tv_buy_detail = Utils.findRequiredViewAsType(source, R.id.tv_buy_detail, "field 'tv_buy_detail'", TextView.class);
    // The statistics rows get listeners even when the activity later hides them; a GONE view
    // cannot be clicked, so hiding is enough to block them.
    view = Utils.findRequiredView(source, R.id.ll_sell_quantity, "field 'll_sell_quantity' and method 'onClickEvent'");
    target.ll_sell_quantity = Utils.castView(view, R.id.ll_sell_quantity, "field 'll_sell_quantity'", LinearLayout.class);
    view2131231148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buy_detail, "field 'll_buy_detail' and method 'onClickEvent'");
    target.ll_buy_detail = Utils.castView(view, R.id.ll_buy_detail, "field 'll_buy_detail'", LinearLayout.class);
    view2131231071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    // ll_purchase_price has no click handler; the activity only toggles its visibility.
    target.ll_purchase_price = Utils.findRequiredViewAsType(source, R.id.ll_purchase_price, "field 'll_purchase_price'", LinearLayout.class);
    // srl is bound here, and the activity adds its refresh listener itself in
    // dealLogicAfterInitView.
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
    // line_ad is declared as a plain View, so no cast step is needed.
    target.line_ad = Utils.findRequiredView(source, R.id.line_ad, "field 'line_ad'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and then clearing the field means a repeated unbind finds null and
    // fails fast.
    ProductDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so no activity method that touches
    // them may run after unbind.
    target.iv_back = null;
    target.iv_delete = null;
    target.iv_edit = null;
    target.iv_avatar = null;
    target.tv_name = null;
    target.tv_qrcode = null;
    target.tv_shop = null;
    target.tv_input_shop = null;
    target.tv_category = null;
    target.tv_input_category = null;
    target.tv_type = null;
    target.tv_input_type = null;
    target.tv_unit = null;
    target.tv_input_unit = null;
    target.tv_price = null;
    target.tv_input_price = null;
    target.tv_stock = null;
    target.tv_input_stock = null;
    target.tv_remark = null;
    target.tv_input_remark = null;
    target.tv_status = null;
    target.tv_input_status = null;
    target.tv_create = null;
    target.tv_input_create = null;
    target.tv_secret = null;
    target.tv_purchase_price = null;
    target.tv_input_purchase_price = null;
    target.tv_quantity = null;
    target.tv_input_quantity = null;
    target.tv_buy_detail = null;
    target.ll_sell_quantity = null;
    target.ll_buy_detail = null;
    target.ll_purchase_price = null;
    target.srl = null;
    target.flContainer = null;
    target.line_ad = null;

    // Removing the listeners drops their references to target, so the views no longer keep the
    // activity reachable.
    view2131231004.setOnClickListener(null);
    view2131231004 = null;
    view2131231012.setOnClickListener(null);
    view2131231012 = null;
    view2131231013.setOnClickListener(null);
    view2131231013 = null;
    view2131231148.setOnClickListener(null);
    view2131231148 = null;
    view2131231071.setOnClickListener(null);
    view2131231071 = null;
  }
}

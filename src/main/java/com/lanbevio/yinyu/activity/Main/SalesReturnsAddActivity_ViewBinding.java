/*
 * Wires the views of a SalesReturnsAddActivity layout into the activity's fields with Butter Knife
 * helpers, and routes taps on nine of them to the activity's onClickEvent. The constructor looks
 * up each required view by id under a root view and checks its type before assigning it to the
 * matching target field. For each clickable view it also keeps a private reference and installs a
 * debouncing click listener. unbind reverses this: it clears every target field, then detaches the
 * listeners through the kept references and drops them, and it may run only once per binding.
 */
package com.lanbevio.yinyu.activity.Main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.yinyu.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SalesReturnsAddActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set by the constructor and nulled by unbind, so a null here means the
   * binding was already released.
   */
  private SalesReturnsAddActivity target;

  /**
   * These nine fields keep the clickable views only so unbind can remove their listeners after the
   * target's own fields have been cleared.
   */
  private View ivBackView;
  private View ivProductBagView;
  private View ivSaveView;
  private View llShopView;
  private View llProductView;
  private View llCustomerView;
  private View llPaymentMethodView;
  private View viewCoverView;
  private View ivCloseView;

  /**
   * Binds against the window's decor view, so every id is searched in the whole activity window;
   * the content view must already be set or the lookups fail.
   */
  @UiThread
  public SalesReturnsAddActivity_ViewBinding(SalesReturnsAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below is required: a missing id or a view of the wrong class makes Butter Knife
   * throw, with the quoted description naming the field, instead of leaving the field null.
   */
  @UiThread
  public SalesReturnsAddActivity_ViewBinding(final SalesReturnsAddActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found once, cast for the typed field, stored for unbind and given a
    // listener that forwards the tapped view to onClickEvent, so one handler serves all nine.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier debounced tap is still
    // pending, so a quick double tap on back or save reaches onClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_product_bag, "field 'iv_product_bag' and method 'onClickEvent'");
    target.iv_product_bag = Utils.castView(view, R.id.iv_product_bag, "field 'iv_product_bag'", ImageView.class);
    ivProductBagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'iv_save' and method 'onClickEvent'");
    target.iv_save = Utils.castView(view, R.id.iv_save, "field 'iv_save'", ImageView.class);
    ivSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Display-only labels and value texts get no listener, so they need no kept reference;
    // findRequiredViewAsType does the lookup and type check in one call.
    target.tv_shop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tv_shop'", TextView.class);
    target.item_shop = Utils.findRequiredViewAsType(source, R.id.item_shop, "field 'item_shop'", TextView.class);
    target.tv_product = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tv_product'", TextView.class);
    target.item_product = Utils.findRequiredViewAsType(source, R.id.item_product, "field 'item_product'", TextView.class);
    target.tv_customer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tv_customer'", TextView.class);
    target.item_customer = Utils.findRequiredViewAsType(source, R.id.item_customer, "field 'item_customer'", TextView.class);
    target.tv_payType = Utils.findRequiredViewAsType(source, R.id.tv_payType, "field 'tv_payType'", TextView.class);
    target.item_payType = Utils.findRequiredViewAsType(source, R.id.item_payType, "field 'item_payType'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.item_amount = Utils.findRequiredViewAsType(source, R.id.item_amount, "field 'item_amount'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_orderno = Utils.findRequiredViewAsType(source, R.id.tv_orderno, "field 'tv_orderno'", TextView.class);
    // The order number and remark inputs are bound as EditText, so the layout must declare those
    // ids as EditText or a subclass.
    target.et_orderno = Utils.findRequiredViewAsType(source, R.id.et_orderno, "field 'et_orderno'", EditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_shop, "field 'll_shop' and method 'onClickEvent'");
    target.ll_shop = Utils.castView(view, R.id.ll_shop, "field 'll_shop'", LinearLayout.class);
    llShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_product, "field 'll_product' and method 'onClickEvent'");
    target.ll_product = Utils.castView(view, R.id.ll_product, "field 'll_product'", LinearLayout.class);
    llProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customer, "field 'll_customer' and method 'onClickEvent'");
    target.ll_customer = Utils.castView(view, R.id.ll_customer, "field 'll_customer'", LinearLayout.class);
    llCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_payment_method, "field 'll_payment_method' and method 'onClickEvent'");
    target.ll_payment_method = Utils.castView(view, R.id.ll_payment_method, "field 'll_payment_method'", LinearLayout.class);
    llPaymentMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_cover, "field 'view_cover' and method 'onClickEvent'");
    // view_cover is assigned uncast because its target field is a plain View; it still forwards
    // taps, so touching the cover reaches onClickEvent like the buttons do.
    target.view_cover = view;
    viewCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClickEvent'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The list, its pull-to-refresh frame and the container are bound without listeners here.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesReturnsAddActivity target = this.target;
    // A second call finds target already null and throws, which also keeps the kept views below
    // from being used after they were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the rest of the work marks the binding as released even if a later
    // step fails.
    this.target = null;

    target.iv_back = null;
    target.iv_product_bag = null;
    target.iv_save = null;
    target.tv_shop = null;
    target.item_shop = null;
    target.tv_product = null;
    target.item_product = null;
    target.tv_customer = null;
    target.item_customer = null;
    target.tv_payType = null;
    target.item_payType = null;
    target.tv_amount = null;
    target.item_amount = null;
    target.tv_remark = null;
    target.tv_title = null;
    target.tv_orderno = null;
    target.et_orderno = null;
    target.et_remark = null;
    target.ll_shop = null;
    target.ll_product = null;
    target.ll_customer = null;
    target.ll_payment_method = null;
    target.view_cover = null;
    target.iv_close = null;
    target.lv = null;
    target.ptr = null;
    target.flContainer = null;

    // Listeners are removed before the references are dropped because each anonymous listener
    // captures the activity and would keep it reachable through its view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivProductBagView.setOnClickListener(null);
    ivProductBagView = null;
    ivSaveView.setOnClickListener(null);
    ivSaveView = null;
    llShopView.setOnClickListener(null);
    llShopView = null;
    llProductView.setOnClickListener(null);
    llProductView = null;
    llCustomerView.setOnClickListener(null);
    llCustomerView = null;
    llPaymentMethodView.setOnClickListener(null);
    llPaymentMethodView = null;
    viewCoverView.setOnClickListener(null);
    viewCoverView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}

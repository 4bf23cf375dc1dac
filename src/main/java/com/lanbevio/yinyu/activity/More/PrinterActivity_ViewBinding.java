/*
 * Connects PrinterActivity's annotated fields to views in a given root. It also attaches a click
 * listener to each of the seven switches, and each listener forwards to target.onClickEvent. The
 * switch views are kept in their own fields so that unbind can detach the listeners later. unbind
 * clears the target's bound fields and listeners and may run only once. The views that
 * PrinterActivity finds with findViewById are not touched here.
 */
package com.lanbevio.yinyu.activity.More;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.widgets.SwitchView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PrinterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind, which is how a second unbind is
   * detected.
   */
  private PrinterActivity target;

  /**
   * Each stored switch view lets unbind remove the listener it was given.
   */
  private View viewSvCustomer;

  private View viewSvPayType;

  private View viewSvQuantity;

  private View viewSvRemark;

  private View viewSvAddfriends;

  private View viewSvWeixinPay;

  private View viewSvAlipay;

  @UiThread
  public PrinterActivity_ViewBinding(PrinterActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrinterActivity_ViewBinding(final PrinterActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of another class, makes this lookup throw, and the message names the
    // field.
    target.tv_setting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tv_setting'", TextView.class);
    target.tv_support = Utils.findRequiredViewAsType(source, R.id.tv_support, "field 'tv_support'", TextView.class);
    target.tv_model = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tv_model'", TextView.class);
    target.tv_show_customer = Utils.findRequiredViewAsType(source, R.id.tv_show_customer, "field 'tv_show_customer'", TextView.class);
    target.tv_show_payType = Utils.findRequiredViewAsType(source, R.id.tv_show_payType, "field 'tv_show_payType'", TextView.class);
    target.tv_show_quantity = Utils.findRequiredViewAsType(source, R.id.tv_show_quantity, "field 'tv_show_quantity'", TextView.class);
    target.tv_show_remark = Utils.findRequiredViewAsType(source, R.id.tv_show_remark, "field 'tv_show_remark'", TextView.class);
    target.tv_show_addfriends = Utils.findRequiredViewAsType(source, R.id.tv_show_addfriends, "field 'tv_show_addfriends'", TextView.class);
    target.tv_show_wechat = Utils.findRequiredViewAsType(source, R.id.tv_show_wechat, "field 'tv_show_wechat'", TextView.class);
    target.tv_show_alipay = Utils.findRequiredViewAsType(source, R.id.tv_show_alipay, "field 'tv_show_alipay'", TextView.class);
    // The switch view is looked up once and serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.sv_customer, "field 'sv_customer' and method 'onClickEvent'");
    target.sv_customer = Utils.castView(view, R.id.sv_customer, "field 'sv_customer'", SwitchView.class);
    viewSvCustomer = view;
    // The listener drops repeat clicks that come in quick succession, then passes the clicked
    // view, whose id onClickEvent switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sv_payType, "field 'sv_payType' and method 'onClickEvent'");
    target.sv_payType = Utils.castView(view, R.id.sv_payType, "field 'sv_payType'", SwitchView.class);
    viewSvPayType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sv_quantity, "field 'sv_quantity' and method 'onClickEvent'");
    target.sv_quantity = Utils.castView(view, R.id.sv_quantity, "field 'sv_quantity'", SwitchView.class);
    viewSvQuantity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sv_remark, "field 'sv_remark' and method 'onClickEvent'");
    target.sv_remark = Utils.castView(view, R.id.sv_remark, "field 'sv_remark'", SwitchView.class);
    viewSvRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sv_addfriends, "field 'sv_addfriends' and method 'onClickEvent'");
    target.sv_addfriends = Utils.castView(view, R.id.sv_addfriends, "field 'sv_addfriends'", SwitchView.class);
    viewSvAddfriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sv_weixinPay, "field 'sv_weixinPay' and method 'onClickEvent'");
    target.sv_weixinPay = Utils.castView(view, R.id.sv_weixinPay, "field 'sv_weixinPay'", SwitchView.class);
    viewSvWeixinPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sv_alipay, "field 'sv_alipay' and method 'onClickEvent'");
    target.sv_alipay = Utils.castView(view, R.id.sv_alipay, "field 'sv_alipay'", SwitchView.class);
    viewSvAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // ptr and sv are bound here, which is why PrinterActivity can use them in
    // dealLogicBeforeInitView.
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrinterActivity target = this.target;
    // A second call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views. Code that runs after unbind and touches them will hit
    // null.
    target.tv_setting = null;
    target.tv_support = null;
    target.tv_model = null;
    target.tv_show_customer = null;
    target.tv_show_payType = null;
    target.tv_show_quantity = null;
    target.tv_show_remark = null;
    target.tv_show_addfriends = null;
    target.tv_show_wechat = null;
    target.tv_show_alipay = null;
    target.sv_customer = null;
    target.sv_payType = null;
    target.sv_quantity = null;
    target.sv_remark = null;
    target.sv_addfriends = null;
    target.sv_weixinPay = null;
    target.sv_alipay = null;
    target.ptr = null;
    target.sv = null;

    // Removing each listener drops its reference to the target before the stored view is released.
    viewSvCustomer.setOnClickListener(null);
    viewSvCustomer = null;
    viewSvPayType.setOnClickListener(null);
    viewSvPayType = null;
    viewSvQuantity.setOnClickListener(null);
    viewSvQuantity = null;
    viewSvRemark.setOnClickListener(null);
    viewSvRemark = null;
    viewSvAddfriends.setOnClickListener(null);
    viewSvAddfriends = null;
    viewSvWeixinPay.setOnClickListener(null);
    viewSvWeixinPay = null;
    viewSvAlipay.setOnClickListener(null);
    viewSvAlipay = null;
  }
}

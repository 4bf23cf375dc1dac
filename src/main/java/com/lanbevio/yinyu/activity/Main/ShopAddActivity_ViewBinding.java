/*
 * Binds the shop-add screen's views from its layout into the activity's fields and routes clicks
 * on five of them to the activity's single onClickEvent handler. The constructor looks up every id
 * under a root view, casts each to its expected widget type and stores it on the target. Views
 * that carry a listener are also kept in this object's own fields so unbind can detach them later.
 * unbind must run at most once: it clears the target's view fields, then removes and forgets the
 * listeners.
 */
package com.lanbevio.yinyu.activity.Main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.yinyu.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ShopAddActivity_ViewBinding implements Unbinder {
  private ShopAddActivity target;

  /**
   * Only views that received a click listener are kept here, because unbind needs them to remove
   * that listener after the target's own fields are already cleared.
   */
  private View ivBackView;
  private View ivSaveView;
  private View llPicWeixinView;
  private View llPicWeixinPayView;
  private View llPicAlipayView;

  /**
   * Uses the window's decor view as the search root, so ids are found anywhere in the activity's
   * view tree; this only works once the activity's layout is in place, otherwise the required
   * lookups throw.
   */
  @UiThread
  public ShopAddActivity_ViewBinding(ShopAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is mandatory: a missing id, or a view of the wrong class, throws at bind time
   * rather than leaving a null field for later code to trip on.
   */
  @UiThread
  public ShopAddActivity_ViewBinding(final ShopAddActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so the exception for a missing
    // view says which binding needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The debouncing listener suppresses rapid repeat clicks. All five clickable views forward to
    // the same onClickEvent, so that handler has to tell them apart by the view it is given.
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
    // These views only get a field, with no listener, so lookup and cast happen in one call and no
    // extra reference is kept.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_contact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tv_contact'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_wechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tv_wechat'", TextView.class);
    target.tv_weixin_pay = Utils.findRequiredViewAsType(source, R.id.tv_weixin_pay, "field 'tv_weixin_pay'", TextView.class);
    target.tv_alipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay, "field 'tv_alipay'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.et_contact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'et_contact'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // The three picture rows are clickable containers, while their matching images below are bound
    // as plain fields.
    view = Utils.findRequiredView(source, R.id.ll_pic_weixin, "field 'll_pic_weixin' and method 'onClickEvent'");
    target.ll_pic_weixin = Utils.castView(view, R.id.ll_pic_weixin, "field 'll_pic_weixin'", LinearLayout.class);
    llPicWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pic_weixin_pay, "field 'll_pic_weixin_pay' and method 'onClickEvent'");
    target.ll_pic_weixin_pay = Utils.castView(view, R.id.ll_pic_weixin_pay, "field 'll_pic_weixin_pay'", LinearLayout.class);
    llPicWeixinPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pic_alipay, "field 'll_pic_alipay' and method 'onClickEvent'");
    target.ll_pic_alipay = Utils.castView(view, R.id.ll_pic_alipay, "field 'll_pic_alipay'", LinearLayout.class);
    llPicAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.iv_weixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'iv_weixin'", ImageView.class);
    target.iv_weixin_pay = Utils.findRequiredViewAsType(source, R.id.iv_weixin_pay, "field 'iv_weixin_pay'", ImageView.class);
    target.iv_alipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'iv_alipay'", ImageView.class);
    // The pull-to-refresh layout and the frame container are bound last; like every other view
    // here, both are required in the layout.
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
  }

  /**
   * Reverses the constructor: clears the activity's view fields first, then detaches the listeners
   * from the views saved in this object.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShopAddActivity target = this.target;
    // Reading target into a local and then nulling the field makes a second unbind fail fast with
    // an exception instead of silently re-clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field stops the activity from holding views after unbinding; any later
    // use of these fields in the activity will hit null.
    target.iv_back = null;
    target.iv_save = null;
    target.tv_title = null;
    target.tv_name = null;
    target.tv_address = null;
    target.tv_contact = null;
    target.tv_phone = null;
    target.tv_wechat = null;
    target.tv_weixin_pay = null;
    target.tv_alipay = null;
    target.et_name = null;
    target.et_address = null;
    target.et_contact = null;
    target.et_phone = null;
    target.ll_pic_weixin = null;
    target.ll_pic_weixin_pay = null;
    target.ll_pic_alipay = null;
    target.iv_weixin = null;
    target.iv_weixin_pay = null;
    target.iv_alipay = null;
    target.ptr = null;
    target.flContainer = null;

    // Each anonymous listener captures the target, so removing it from its view drops that view's
    // reference to the activity before the saved view is forgotten.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSaveView.setOnClickListener(null);
    ivSaveView = null;
    llPicWeixinView.setOnClickListener(null);
    llPicWeixinView = null;
    llPicWeixinPayView.setOnClickListener(null);
    llPicWeixinPayView = null;
    llPicAlipayView.setOnClickListener(null);
    llPicAlipayView = null;
  }
}

/*
 * Connects the views of a ShopEditActivity to its fields and sends clicks on six of them to its
 * onClickEvent, then undoes all of it in unbind. The constructor looks up each view by id under
 * the source root, casts it to the field's type and stores it on the target. The clickable views
 * are also kept in the view-typed fields below so unbind can detach their listeners. unbind is
 * meant to run once after binding, and a second call throws because target has already been
 * cleared.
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

public class ShopEditActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind. A null value is how unbind tells that the bindings were
   * already cleared.
   */
  private ShopEditActivity target;

  /**
   * This field and the five below it each hold one view that got a click listener in the
   * constructor. Each is read once more in unbind to remove that listener.
   */
  private View view2131231004;

  private View view2131231041;

  private View view2131231125;

  private View view2131231126;

  private View view2131231124;

  private View view2131231012;

  /**
   * Uses the window's decor view as the search root, so any view in the whole activity window can
   * be found by id.
   */
  @UiThread
  public ShopEditActivity_ViewBinding(ShopEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopEditActivity_ViewBinding(final ShopEditActivity target, View source) {
    // The target is stored before any lookup. If a required view is missing, findRequiredView
    // throws and the half-filled target is left as it is.
    this.target = target;

    View view;
    // Uses findRequiredView rather than findRequiredViewAsType because the raw View is needed
    // twice more: to register the listener and to keep it for unbind. The description string is
    // only used in the exception message when the id is not found.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131231004 = view;
    // Butter Knife's debouncing listener ignores a second click that arrives before its re-enable
    // step runs on the main thread. A quick double tap therefore reaches onClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners pass the clicked view to the same method, so onClickEvent must switch
        // on v.getId() to tell them apart.
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_update, "field 'iv_update' and method 'onClickEvent'");
    target.iv_update = Utils.castView(view, R.id.iv_update, "field 'iv_update'", ImageView.class);
    view2131231041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    // Views with no click handler are looked up and cast in one call. A view of the wrong type
    // throws here instead of failing later.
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
    view = Utils.findRequiredView(source, R.id.ll_pic_weixin, "field 'll_pic_weixin' and method 'onClickEvent'");
    target.ll_pic_weixin = Utils.castView(view, R.id.ll_pic_weixin, "field 'll_pic_weixin'", LinearLayout.class);
    view2131231125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pic_weixin_pay, "field 'll_pic_weixin_pay' and method 'onClickEvent'");
    target.ll_pic_weixin_pay = Utils.castView(view, R.id.ll_pic_weixin_pay, "field 'll_pic_weixin_pay'", LinearLayout.class);
    view2131231126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pic_alipay, "field 'll_pic_alipay' and method 'onClickEvent'");
    target.ll_pic_alipay = Utils.castView(view, R.id.ll_pic_alipay, "field 'll_pic_alipay'", LinearLayout.class);
    view2131231124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    target.iv_weixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'iv_weixin'", ImageView.class);
    target.iv_weixin_pay = Utils.findRequiredViewAsType(source, R.id.iv_weixin_pay, "field 'iv_weixin_pay'", ImageView.class);
    target.iv_alipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'iv_alipay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClickEvent'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    view2131231012 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    // The layout must declare this view as a PtrClassicFrameLayout or a subclass, otherwise the
    // cast check throws.
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopEditActivity target = this.target;
    // Guards against double unbinding. Once target is null, every later call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.iv_back = null;
    target.iv_update = null;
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
    target.iv_delete = null;
    target.ptr = null;
    target.flContainer = null;

    // Clearing each listener breaks the link from the view back to the activity, which the
    // anonymous listener captured as target. Each saved view is then nulled.
    view2131231004.setOnClickListener(null);
    view2131231004 = null;
    view2131231041.setOnClickListener(null);
    view2131231041 = null;
    view2131231125.setOnClickListener(null);
    view2131231125 = null;
    view2131231126.setOnClickListener(null);
    view2131231126 = null;
    view2131231124.setOnClickListener(null);
    view2131231124 = null;
    view2131231012.setOnClickListener(null);
    view2131231012 = null;
  }
}

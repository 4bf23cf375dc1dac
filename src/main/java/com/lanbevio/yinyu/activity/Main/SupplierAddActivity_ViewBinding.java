/*
 * Fills SupplierAddActivity's ButterKnife-annotated fields from its layout and routes its click
 * method. The one-argument constructor searches the activity's decor view. The two-argument one
 * assigns every field and attaches click listeners to iv_back, iv_save, tv_normal and
 * tv_discontinue, keeping those four views in fields. unbind reverses this by nulling the
 * activity's fields and removing the four listeners, and it may run only once.
 */
package com.lanbevio.yinyu.activity.Main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.yinyu.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SupplierAddActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private SupplierAddActivity target;

  /**
   * These four fields keep the clickable views so unbind can remove their listeners after target's
   * fields are cleared.
   */
  private View view2131231004;

  private View view2131231033;

  private View view2131231640;

  private View view2131231517;

  @UiThread
  public SupplierAddActivity_ViewBinding(SupplierAddActivity target) {
    // Uses the window's decor view as root, so ids are searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierAddActivity_ViewBinding(final SupplierAddActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has the wrong type, and the quoted
    // text names the field in the error message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Each clickable view is found once, cast into its field, kept in a view field and given a
    // listener that forwards the clicked view to onClickEvent. The debouncing listener drops rapid
    // repeat clicks.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131231004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEvent(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'iv_save' and method 'onClickEvent'");
    target.iv_save = Utils.castView(view, R.id.iv_save, "field 'iv_save'", ImageView.class);
    view2131231033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEvent(clicked);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.et_input_name = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'et_input_name'", EditText.class);
    target.et_input_phone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'et_input_phone'", EditText.class);
    target.et_input_address = Utils.findRequiredViewAsType(source, R.id.et_input_address, "field 'et_input_address'", EditText.class);
    // The status labels are wired the same way as the icons, so they also reach onClickEvent.
    view = Utils.findRequiredView(source, R.id.tv_normal, "field 'tv_normal' and method 'onClickEvent'");
    target.tv_normal = Utils.castView(view, R.id.tv_normal, "field 'tv_normal'", TextView.class);
    view2131231640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEvent(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_discontinue, "field 'tv_discontinue' and method 'onClickEvent'");
    target.tv_discontinue = Utils.castView(view, R.id.tv_discontinue, "field 'tv_discontinue'", TextView.class);
    view2131231517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEvent(clicked);
      }
    });
    target.tv_weixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tv_weixin'", TextView.class);
    target.et_input_weixin = Utils.findRequiredViewAsType(source, R.id.et_input_weixin, "field 'et_input_weixin'", EditText.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierAddActivity target = this.target;
    // A second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_back = null;
    target.iv_save = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.tv_status = null;
    target.et_input_name = null;
    target.et_input_phone = null;
    target.et_input_address = null;
    target.tv_normal = null;
    target.tv_discontinue = null;
    target.tv_weixin = null;
    target.et_input_weixin = null;
    target.ptr = null;
    target.flContainer = null;

    // Listeners are removed through the kept views, because target's fields are already null here.
    view2131231004.setOnClickListener(null);
    view2131231004 = null;
    view2131231033.setOnClickListener(null);
    view2131231033 = null;
    view2131231640.setOnClickListener(null);
    view2131231640 = null;
    view2131231517.setOnClickListener(null);
    view2131231517 = null;
  }
}

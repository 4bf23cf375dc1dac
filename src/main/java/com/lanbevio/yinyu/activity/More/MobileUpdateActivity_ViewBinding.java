/*
 * Connects MobileUpdateActivity's fields and click handler to its layout. The constructor finds
 * each required view under the source view, casts it to the field's type and assigns it. The three
 * clickable views also get a debouncing listener that forwards to onClickEvent, and they are kept
 * in fields so that unbind can detach those listeners. unbind nulls every bound field and listener
 * and may run only once.
 */
package com.lanbevio.yinyu.activity.More;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.yinyu.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MobileUpdateActivity_ViewBinding implements Unbinder {
  private MobileUpdateActivity target;

  private View view2131231004;

  private View view2131231033;

  private View view2131230795;

  @UiThread
  public MobileUpdateActivity_ViewBinding(MobileUpdateActivity target) {
    // The window's decor view is the search root, so ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobileUpdateActivity_ViewBinding(final MobileUpdateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, with a message naming the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131231004 = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap does not trigger onClickEvent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'iv_save' and method 'onClickEvent'");
    target.iv_save = Utils.castView(view, R.id.iv_save, "field 'iv_save'", ImageView.class);
    view2131231033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btn_code' and method 'onClickEvent'");
    target.btn_code = Utils.castView(view, R.id.btn_code, "field 'btn_code'", Button.class);
    view2131230795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileUpdateActivity target = this.target;
    // Clearing target first makes a second unbind call hit this check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_save = null;
    target.et_phone = null;
    target.et_code = null;
    target.btn_code = null;
    target.tv_title = null;
    target.ptr = null;

    // Removing the listeners stops the views from holding the activity through the forwarding
    // lambdas after unbind.
    view2131231004.setOnClickListener(null);
    view2131231004 = null;
    view2131231033.setOnClickListener(null);
    view2131231033 = null;
    view2131230795.setOnClickListener(null);
    view2131230795 = null;
  }
}

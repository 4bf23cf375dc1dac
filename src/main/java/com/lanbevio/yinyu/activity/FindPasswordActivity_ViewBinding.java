/*
 * Wires a FindPasswordActivity to its layout with Butter Knife. The constructor looks up each
 * required view by id and stores it in the activity's fields. Clicks on the code button, submit
 * button, close icon and eye icon all go to the activity's single onClickEvent handler. Those four
 * clicked views are also kept in this binding so unbind can detach their listeners later. unbind
 * works once: it clears the activity's fields and these references.
 */
package com.lanbevio.yinyu.activity;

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

public class FindPasswordActivity_ViewBinding implements Unbinder {
  private FindPasswordActivity target;

  private View btnCodeView;
  private View btnSubmitView;
  private View ivCloseView;
  private View ivEyeView;

  @UiThread
  public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the description string is what that error message shows.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btn_code' and method 'onClickEvent'");
    target.btn_code = Utils.castView(view, R.id.btn_code, "field 'btn_code'", Button.class);
    btnCodeView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // rapid double tap on btn_code calls onClickEvent only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClickEvent'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    btnSubmitView = view;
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
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'iv_eye' and method 'onClickEvent'");
    target.iv_eye = Utils.castView(view, R.id.iv_eye, "field 'iv_eye'", ImageView.class);
    ivEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPasswordActivity target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.et_phone = null;
    target.et_code = null;
    target.et_password = null;
    target.btn_code = null;
    target.btn_submit = null;
    target.iv_close = null;
    target.iv_eye = null;

    // Listeners are removed through the views kept in this binding, because the activity's fields
    // for them were just set to null above.
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivEyeView.setOnClickListener(null);
    ivEyeView = null;
  }
}

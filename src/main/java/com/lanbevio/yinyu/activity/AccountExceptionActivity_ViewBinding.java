/*
 * Connects AccountExceptionActivity's fields and its phone click handler to views found by id, and
 * undoes this on unbind. The one-argument constructor searches the window's decor view, and unbind
 * may be called only once.
 */
package com.lanbevio.yinyu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.yinyu.R;

public class AccountExceptionActivity_ViewBinding implements Unbinder {
  private AccountExceptionActivity target;

  /**
   * Kept so that unbind can detach the click listener attached here.
   */
  private View phoneView;

  @UiThread
  public AccountExceptionActivity_ViewBinding(AccountExceptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountExceptionActivity_ViewBinding(AccountExceptionActivity target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted description if the id is missing or the view is
    // not a TextView.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_contact_us = Utils.findRequiredViewAsType(source, R.id.tv_contact_us, "field 'tv_contact_us'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'onClickEvent'");
    target.tv_phone = Utils.castView(view, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    phoneView = view;
    // The debouncing listener ignores a click that arrives right after an earlier one, so a double
    // tap starts one dial intent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    target.tv_wechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tv_wechat'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountExceptionActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_contact_us = null;
    target.tv_phone = null;
    target.tv_wechat = null;
    target.tv_company = null;

    phoneView.setOnClickListener(null);
    phoneView = null;
  }
}

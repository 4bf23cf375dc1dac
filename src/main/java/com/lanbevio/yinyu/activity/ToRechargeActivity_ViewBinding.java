/*
 * Binds ToRechargeActivity's views. It looks up the back image, title, expiry, explanation and
 * contact labels and the price list by id in a root view, and assigns them to the activity's
 * fields. Taps on the back image reach onClickEvent through a debouncing listener. unbind clears
 * every field and that listener, and throws if called again.
 */
package com.lanbevio.yinyu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.widgets.MyListView;

public class ToRechargeActivity_ViewBinding implements Unbinder {
  private ToRechargeActivity target;

  private View view2131231004;

  @UiThread
  public ToRechargeActivity_ViewBinding(ToRechargeActivity target) {
    // With no explicit root, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToRechargeActivity_ViewBinding(final ToRechargeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // This reference lets unbind detach the click listener after the activity's iv_back field has
    // been set to null.
    view2131231004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_expire = Utils.findRequiredViewAsType(source, R.id.tv_expire, "field 'tv_expire'", TextView.class);
    target.tv_explain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tv_explain'", TextView.class);
    target.tv_contact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tv_contact'", TextView.class);
    // A missing id or a view of a different class makes these required lookups fail here, not
    // later in the activity.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToRechargeActivity target = this.target;
    // The first unbind sets target to null, so any repeat call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_expire = null;
    target.tv_explain = null;
    target.tv_contact = null;
    target.lv = null;

    // Removing the listener drops the anonymous callback's reference to the activity.
    view2131231004.setOnClickListener(null);
    view2131231004 = null;
  }
}

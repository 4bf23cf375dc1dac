/*
 * Binds ContentActivity's views. It looks up iv_back, tv_title and wv by id in a root view and
 * stores them in the activity's fields. It routes taps on iv_back to onClickEvent through a
 * debouncing listener, which ignores repeat clicks that come in quick succession. unbind reverses
 * all of this, and it can run only once per binding.
 */
package com.lanbevio.yinyu.activity.H5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.widgets.ProgressWebView;

public class ContentActivity_ViewBinding implements Unbinder {
  private ContentActivity target;

  private View view2131231004;

  @UiThread
  public ContentActivity_ViewBinding(ContentActivity target) {
    // The decor view is the window's root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContentActivity_ViewBinding(final ContentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // The clicked view is kept here so that unbind can still remove its listener after the
    // activity's own field has been set to null.
    view2131231004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentActivity target = this.target;
    // target is set to null at the first unbind, so a second call ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.wv = null;

    view2131231004.setOnClickListener(null);
    view2131231004 = null;
  }
}

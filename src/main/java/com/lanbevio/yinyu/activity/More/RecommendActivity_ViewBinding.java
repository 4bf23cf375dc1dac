/*
 * Connects RecommendActivity's five annotated views to the given root and attaches a click
 * listener to the back button that forwards to onClickEvent. It keeps that button in a field so
 * that unbind can remove the listener. unbind may run only once, and a second call throws.
 */
package com.lanbevio.yinyu.activity.More;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.yinyu.R;

public class RecommendActivity_ViewBinding implements Unbinder {
  private RecommendActivity target;

  private View viewIvBack;

  @UiThread
  public RecommendActivity_ViewBinding(RecommendActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendActivity_ViewBinding(final RecommendActivity target, View source) {
    this.target = target;

    View view;
    // The back button is looked up once and serves both as the field and as the listener's view. A
    // missing id throws.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    // The listener ignores repeat clicks in quick succession and passes the view on, so
    // onClickEvent can match its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_recommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tv_recommend'", TextView.class);
    target.tv_mine_recommend = Utils.findRequiredViewAsType(source, R.id.tv_mine_recommend, "field 'tv_mine_recommend'", TextView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendActivity target = this.target;
    // target is nulled below, so this catches a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_recommend = null;
    target.tv_mine_recommend = null;
    target.tv_share = null;

    // Removing the listener drops its reference to the activity before the stored view is
    // released.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}

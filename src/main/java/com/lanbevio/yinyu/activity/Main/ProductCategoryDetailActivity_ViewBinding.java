/*
 * Wires ProductCategoryDetailActivity's back, edit and delete buttons, its name and title text,
 * its pull-to-refresh layout and its banner container to the activity's fields. Every button click
 * goes to the single onClickEvent, which tells them apart by view id. unbind reverses all of this,
 * releasing the activity from the views and their listeners.
 */
package com.lanbevio.yinyu.activity.Main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.yinyu.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ProductCategoryDetailActivity_ViewBinding implements Unbinder {
  private ProductCategoryDetailActivity target;

  private View view7f080084;

  private View view7f080087;

  private View view7f080086;

  /**
   * Binds against the activity's decor view, so it must run after setContentView, as
   * setContentLayout does before calling ButterKnife.bind.
   */
  @UiThread
  public ProductCategoryDetailActivity_ViewBinding(ProductCategoryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductCategoryDetailActivity_ViewBinding(final ProductCategoryDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each clickable view is fetched untyped first, so the same reference can be cast into its
    // field and stored for detaching its listener later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view7f080084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'iv_edit' and method 'onClickEvent'");
    target.iv_edit = Utils.castView(view, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    view7f080087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClickEvent'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    view7f080086 = view;
    // All three listeners debounce and forward the clicked view, so onClickEvent distinguishes
    // back, edit and delete only by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step; a missing id or a wrong
    // type makes binding fail.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
  }

  /**
   * A second call throws IllegalStateException. Removing the listeners stops the button views from
   * referring to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProductCategoryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_edit = null;
    target.iv_delete = null;
    target.tv_name = null;
    target.tv_title = null;
    target.ptr = null;
    target.flContainer = null;

    view7f080084.setOnClickListener(null);
    view7f080084 = null;
    view7f080087.setOnClickListener(null);
    view7f080087 = null;
    view7f080086.setOnClickListener(null);
    view7f080086 = null;
  }
}

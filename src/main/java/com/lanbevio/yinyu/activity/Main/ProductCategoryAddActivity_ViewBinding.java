/*
 * Connects the views of ProductCategoryAddActivity's layout to its fields and sends clicks on the
 * back and save buttons to its onClickEvent. The constructor looks up each required view from a
 * root view and assigns it. It keeps the two clickable views so that unbind can later detach their
 * listeners and null every bound field.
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

public class ProductCategoryAddActivity_ViewBinding implements Unbinder {
  private ProductCategoryAddActivity target;

  private View view7f080084;

  private View view7f080089;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set before this runs.
   */
  @UiThread
  public ProductCategoryAddActivity_ViewBinding(ProductCategoryAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductCategoryAddActivity_ViewBinding(final ProductCategoryAddActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks this id. The same
    // untyped view is cast into the field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view7f080084 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap on back reaches onClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'iv_save' and method 'onClickEvent'");
    target.iv_save = Utils.castView(view, R.id.iv_save, "field 'iv_save'", ImageView.class);
    view7f080089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_category_name = Utils.findRequiredViewAsType(source, R.id.et_category_name, "field 'et_category_name'", EditText.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
  }

  /**
   * Runs only once per binding: target is cleared first, so a second call throws. Dropping the
   * fields and click listeners stops the views from holding on to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProductCategoryAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_save = null;
    target.tv_title = null;
    target.et_category_name = null;
    target.ptr = null;
    target.flContainer = null;

    view7f080084.setOnClickListener(null);
    view7f080084 = null;
    view7f080089.setOnClickListener(null);
    view7f080089 = null;
  }
}

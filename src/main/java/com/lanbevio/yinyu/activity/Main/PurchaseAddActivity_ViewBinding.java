/*
 * Binds PurchaseAddActivity's annotated fields to views found in a given source view and wires its
 * five clickable views to onClickEvent. The constructor looks up each id as a required view, casts
 * it to the field's type and assigns it. For the clickable views it also keeps the view in a
 * private field and attaches a debouncing click listener that forwards the clicked view. unbind
 * reverses all of this: it nulls every activity field, detaches the five listeners and drops its
 * own references, and it may run only once.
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

public class PurchaseAddActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private PurchaseAddActivity target;

  /**
   * Kept only so that unbind can remove the click listener attached here.
   */
  private View backView;
  private View saveView;
  private View productView;
  private View supplierView;
  private View orderNoView;

  @UiThread
  public PurchaseAddActivity_ViewBinding(PurchaseAddActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseAddActivity_ViewBinding(final PurchaseAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backView = view;
    // The debouncing listener ignores a further click until handling of the first one has been
    // released on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEvent(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'iv_save' and method 'onClickEvent'");
    target.iv_save = Utils.castView(view, R.id.iv_save, "field 'iv_save'", ImageView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEvent(clicked);
      }
    });
    // Views with no click binding are found and cast in one step by findRequiredViewAsType.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_product, "field 'll_product' and method 'onClickEvent'");
    target.ll_product = Utils.castView(view, R.id.ll_product, "field 'll_product'", LinearLayout.class);
    productView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEvent(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_supplier, "field 'll_supplier' and method 'onClickEvent'");
    target.ll_supplier = Utils.castView(view, R.id.ll_supplier, "field 'll_supplier'", LinearLayout.class);
    supplierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEvent(clicked);
      }
    });
    target.tv_product = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tv_product'", TextView.class);
    target.tv_input_product = Utils.findRequiredViewAsType(source, R.id.tv_input_product, "field 'tv_input_product'", TextView.class);
    target.tv_supplier = Utils.findRequiredViewAsType(source, R.id.tv_supplier, "field 'tv_supplier'", TextView.class);
    target.tv_input_supplier = Utils.findRequiredViewAsType(source, R.id.tv_input_supplier, "field 'tv_input_supplier'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", EditText.class);
    target.tv_purchase = Utils.findRequiredViewAsType(source, R.id.tv_purchase, "field 'tv_purchase'", TextView.class);
    target.et_purchase = Utils.findRequiredViewAsType(source, R.id.et_purchase, "field 'et_purchase'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_orderno, "field 'll_orderno' and method 'onClickEvent'");
    target.ll_orderno = Utils.castView(view, R.id.ll_orderno, "field 'll_orderno'", LinearLayout.class);
    orderNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEvent(clicked);
      }
    });
    target.tv_orderno = Utils.findRequiredViewAsType(source, R.id.tv_orderno, "field 'tv_orderno'", TextView.class);
    target.tv_input_orderno = Utils.findRequiredViewAsType(source, R.id.tv_input_orderno, "field 'tv_input_orderno'", TextView.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseAddActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds these views after unbind.
    target.iv_back = null;
    target.iv_save = null;
    target.tv_title = null;
    target.ll_product = null;
    target.ll_supplier = null;
    target.tv_product = null;
    target.tv_input_product = null;
    target.tv_supplier = null;
    target.tv_input_supplier = null;
    target.tv_number = null;
    target.et_number = null;
    target.tv_purchase = null;
    target.et_purchase = null;
    target.ll_orderno = null;
    target.tv_orderno = null;
    target.tv_input_orderno = null;
    target.ptr = null;
    target.flContainer = null;

    // Each anonymous listener captures target, so removing it breaks the link from the view back
    // to the activity.
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    productView.setOnClickListener(null);
    productView = null;
    supplierView.setOnClickListener(null);
    supplierView = null;
    orderNoView.setOnClickListener(null);
    orderNoView = null;
  }
}

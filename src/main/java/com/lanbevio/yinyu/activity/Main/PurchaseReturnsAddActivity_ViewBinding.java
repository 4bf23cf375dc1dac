/*
 * Binds the add-purchase-return form's views to PurchaseReturnsAddActivity fields. Taps on the
 * back button, save button, product row and supplier row go to the activity's onClickEvent. Each
 * view is looked up by id in the source hierarchy and must exist with the expected type. The four
 * clickable views are also held here so unbind can detach their listeners after clearing the
 * activity's fields. unbind works once, and a second call throws because target is already null.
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

public class PurchaseReturnsAddActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private PurchaseReturnsAddActivity target;

  /**
   * Kept reference to the back button for listener removal. The next three fields do the same for
   * save, the product row and the supplier row.
   */
  private View view2131231004;

  private View view2131231033;

  private View view2131231130;

  private View view2131231159;

  @UiThread
  public PurchaseReturnsAddActivity_ViewBinding(PurchaseReturnsAddActivity target) {
    // Uses the window's decor view as the source, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseReturnsAddActivity_ViewBinding(final PurchaseReturnsAddActivity target,
      View source) {
    this.target = target;

    View view;
    // Found as a plain View first, so the same instance can be cast into the field, kept here and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131231004 = view;
    // The debounced listener drops a tap that arrives before the previous debounced tap has been
    // released. It then hands the view to onClickEvent, which switches on its id.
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
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_product, "field 'll_product' and method 'onClickEvent'");
    target.ll_product = Utils.castView(view, R.id.ll_product, "field 'll_product'", LinearLayout.class);
    view2131231130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_supplier, "field 'll_supplier' and method 'onClickEvent'");
    target.ll_supplier = Utils.castView(view, R.id.ll_supplier, "field 'll_supplier'", LinearLayout.class);
    view2131231159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Each remaining lookup is also required. A layout lacking any of these ids, or holding a
    // different view type, throws here with the quoted field name.
    target.tv_product = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tv_product'", TextView.class);
    target.tv_input_product = Utils.findRequiredViewAsType(source, R.id.tv_input_product, "field 'tv_input_product'", TextView.class);
    target.tv_supplier = Utils.findRequiredViewAsType(source, R.id.tv_supplier, "field 'tv_supplier'", TextView.class);
    target.tv_input_supplier = Utils.findRequiredViewAsType(source, R.id.tv_input_supplier, "field 'tv_input_supplier'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", EditText.class);
    target.tv_purchase = Utils.findRequiredViewAsType(source, R.id.tv_purchase, "field 'tv_purchase'", TextView.class);
    target.et_purchase = Utils.findRequiredViewAsType(source, R.id.et_purchase, "field 'et_purchase'", EditText.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
    // flContainer is the container the activity fills with a banner ad when vipStatus is not 1.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseReturnsAddActivity target = this.target;
    // target is cleared right after this check, which is what makes a repeated unbind detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields releases its references to the views.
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
    target.tv_remark = null;
    target.et_remark = null;
    target.ptr = null;
    target.flContainer = null;

    // Removing each listener drops its captured reference to the activity, so the views no longer
    // keep it reachable.
    view2131231004.setOnClickListener(null);
    view2131231004 = null;
    view2131231033.setOnClickListener(null);
    view2131231033 = null;
    view2131231130.setOnClickListener(null);
    view2131231130 = null;
    view2131231159.setOnClickListener(null);
    view2131231159 = null;
  }
}

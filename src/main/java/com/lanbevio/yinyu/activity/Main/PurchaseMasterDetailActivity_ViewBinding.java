/*
 * Binds the target activity's layout views to its fields and sends clicks on three image views to
 * its onClickEvent method. Either constructor does all the binding at once. Each required lookup
 * throws if its id is missing or the view has the wrong type. The three clickable views are kept
 * in fields so that unbind can detach their listeners. unbind releases everything and may run only
 * once per binding object.
 */
package com.lanbevio.yinyu.activity.Main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.yinyu.R;

/**
 * Implements ButterKnife's Unbinder, so the activity can keep this object and release its views
 * with one unbind call.
 */
public class PurchaseMasterDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind, so unbind also uses it to detect a second call.
   */
  private PurchaseMasterDetailActivity target;

  /**
   * Stored only so that unbind can remove the click listener set on this view; the next two fields
   * do the same for the other clickable views.
   */
  private View view2131231004;

  private View view2131231012;

  private View view2131231013;

  @UiThread
  public PurchaseMasterDetailActivity_ViewBinding(PurchaseMasterDetailActivity target) {
    // Searches the whole window from its decor view, so the layout must already be inflated into
    // the window or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseMasterDetailActivity_ViewBinding(final PurchaseMasterDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception message when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    // castView checks the found view is an ImageView and throws with the field description if it
    // is not.
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131231004 = view;
    // ButterKnife's debouncing listener drops a repeated click that arrives before the earlier
    // click's reset has run, so a fast double tap triggers only one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three clickable views call the same handler, so onClickEvent must tell them apart by
        // the id of v.
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClickEvent'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    view2131231012 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'iv_edit' and method 'onClickEvent'");
    target.iv_edit = Utils.castView(view, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    view2131231013 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    // The remaining views get no listeners; findRequiredViewAsType does the lookup and the type
    // check in one call.
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.tv_orderno = Utils.findRequiredViewAsType(source, R.id.tv_orderno, "field 'tv_orderno'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.item_date = Utils.findRequiredViewAsType(source, R.id.item_date, "field 'item_date'", TextView.class);
    target.tv_supplier = Utils.findRequiredViewAsType(source, R.id.tv_supplier, "field 'tv_supplier'", TextView.class);
    target.item_supplier = Utils.findRequiredViewAsType(source, R.id.item_supplier, "field 'item_supplier'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.item_count = Utils.findRequiredViewAsType(source, R.id.item_count, "field 'item_count'", TextView.class);
    target.tv_quantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tv_quantity'", TextView.class);
    target.item_quantity = Utils.findRequiredViewAsType(source, R.id.item_quantity, "field 'item_quantity'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.item_amount = Utils.findRequiredViewAsType(source, R.id.item_amount, "field 'item_amount'", TextView.class);
    target.tv_paid = Utils.findRequiredViewAsType(source, R.id.tv_paid, "field 'tv_paid'", TextView.class);
    target.item_paid = Utils.findRequiredViewAsType(source, R.id.item_paid, "field 'item_paid'", TextView.class);
    target.tv_payType = Utils.findRequiredViewAsType(source, R.id.tv_payType, "field 'tv_payType'", TextView.class);
    target.item_payType = Utils.findRequiredViewAsType(source, R.id.item_payType, "field 'item_payType'", TextView.class);
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    target.item_user = Utils.findRequiredViewAsType(source, R.id.item_user, "field 'item_user'", TextView.class);
    target.tv_maker = Utils.findRequiredViewAsType(source, R.id.tv_maker, "field 'tv_maker'", TextView.class);
    target.item_maker = Utils.findRequiredViewAsType(source, R.id.item_maker, "field 'item_maker'", TextView.class);
    target.tv_make_date = Utils.findRequiredViewAsType(source, R.id.tv_make_date, "field 'tv_make_date'", TextView.class);
    target.item_make_date = Utils.findRequiredViewAsType(source, R.id.item_make_date, "field 'item_make_date'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.item_remark = Utils.findRequiredViewAsType(source, R.id.item_remark, "field 'item_remark'", TextView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseMasterDetailActivity target = this.target;
    // A second unbind fails here instead of dereferencing the view fields, which would already be
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means any nested or later unbind call hits the guard above.
    this.target = null;

    // Nulling each field stops the activity from holding its views after unbind, so they can be
    // collected once the window releases them.
    target.iv_back = null;
    target.iv_delete = null;
    target.iv_edit = null;
    target.iv_avatar = null;
    target.tv_orderno = null;
    target.tv_date = null;
    target.item_date = null;
    target.tv_supplier = null;
    target.item_supplier = null;
    target.tv_count = null;
    target.item_count = null;
    target.tv_quantity = null;
    target.item_quantity = null;
    target.tv_amount = null;
    target.item_amount = null;
    target.tv_paid = null;
    target.item_paid = null;
    target.tv_payType = null;
    target.item_payType = null;
    target.tv_user = null;
    target.item_user = null;
    target.tv_maker = null;
    target.item_maker = null;
    target.tv_make_date = null;
    target.item_make_date = null;
    target.tv_remark = null;
    target.item_remark = null;
    target.srl = null;

    // Each listener captures the target activity, so it must be removed or the view would keep the
    // activity reachable; the view field is then nulled as well.
    view2131231004.setOnClickListener(null);
    view2131231004 = null;
    view2131231012.setOnClickListener(null);
    view2131231012 = null;
    view2131231013.setOnClickListener(null);
    view2131231013 = null;
  }
}

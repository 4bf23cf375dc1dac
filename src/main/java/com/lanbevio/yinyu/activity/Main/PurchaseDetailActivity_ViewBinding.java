/*
 * Connects a PurchaseDetailActivity to the views in its layout through ButterKnife's helpers, and
 * later disconnects them. The constructor looks up each required view by id and stores it in the
 * matching activity field. The back button, the ll_pdetail row and the edit button also get a
 * debouncing click listener that forwards to the activity's onClickEvent. Those three clickable
 * views are also kept in this object, so unbind can remove their listeners after it has nulled
 * every field it set on the activity. Call unbind once, after construction; a second call throws.
 */
package com.lanbevio.yinyu.activity.Main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.yinyu.R;

public class PurchaseDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and a null value is how a
   * repeated unbind is detected.
   */
  private PurchaseDetailActivity target;

  /**
   * These views carry listeners set here. They are held so that unbind can still reach them after
   * the activity's own fields have been cleared.
   */
  private View ivBackView;
  private View llPdetailView;
  private View ivEditView;

  /**
   * Uses the window's decor view as the search root. The activity's content view must already be
   * set, or every required lookup below fails.
   */
  @UiThread
  public PurchaseDetailActivity_ViewBinding(PurchaseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseDetailActivity_ViewBinding(final PurchaseDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field and method if no view has
    // this id. castView then throws if the view found is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks until the one being handled has finished
    // and a re-enable step posted to the view has run. A quick double tap therefore reaches
    // onClickEvent only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pdetail, "field 'll_pdetail' and method 'onClickEvent'");
    target.ll_pdetail = Utils.castView(view, R.id.ll_pdetail, "field 'll_pdetail'", LinearLayout.class);
    llPdetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Views without click handling are found and type-checked in one call. No reference is kept
    // here, because unbind only has to null the activity field.
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_pname = Utils.findRequiredViewAsType(source, R.id.tv_pname, "field 'tv_pname'", TextView.class);
    target.tv_pversion = Utils.findRequiredViewAsType(source, R.id.tv_pversion, "field 'tv_pversion'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.tv_shop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tv_shop'", TextView.class);
    target.tv_supplier = Utils.findRequiredViewAsType(source, R.id.tv_supplier, "field 'tv_supplier'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_quantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tv_quantity'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.item_name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'item_name'", TextView.class);
    target.item_version = Utils.findRequiredViewAsType(source, R.id.item_version, "field 'item_version'", TextView.class);
    target.item_shop = Utils.findRequiredViewAsType(source, R.id.item_shop, "field 'item_shop'", TextView.class);
    target.item_supplier = Utils.findRequiredViewAsType(source, R.id.item_supplier, "field 'item_supplier'", TextView.class);
    target.item_price = Utils.findRequiredViewAsType(source, R.id.item_price, "field 'item_price'", TextView.class);
    target.item_quantity = Utils.findRequiredViewAsType(source, R.id.item_quantity, "field 'item_quantity'", TextView.class);
    target.item_date = Utils.findRequiredViewAsType(source, R.id.item_date, "field 'item_date'", TextView.class);
    target.item_no = Utils.findRequiredViewAsType(source, R.id.item_no, "field 'item_no'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'iv_edit' and method 'onClickEvent'");
    target.iv_edit = Utils.castView(view, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    // flContainer is the last lookup. If any earlier id is missing, the exception leaves this
    // field and the later ones unset.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before clearing the field. The rest of the method can then null
    // the activity's views even though this.target is already null.
    PurchaseDetailActivity target = this.target;
    // A second unbind finds target null and throws, so unbinding must happen exactly once for each
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.ll_pdetail = null;
    target.iv_image = null;
    target.tv_pname = null;
    target.tv_pversion = null;
    target.tv_name = null;
    target.tv_version = null;
    target.tv_shop = null;
    target.tv_supplier = null;
    target.tv_price = null;
    target.tv_quantity = null;
    target.tv_date = null;
    target.tv_no = null;
    target.tv_title = null;
    target.item_name = null;
    target.item_version = null;
    target.item_shop = null;
    target.item_supplier = null;
    target.item_price = null;
    target.item_quantity = null;
    target.item_date = null;
    target.item_no = null;
    target.iv_edit = null;
    target.srl = null;
    target.flContainer = null;

    // Listeners are detached through the held references, not the activity fields, because those
    // fields were just set to null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llPdetailView.setOnClickListener(null);
    llPdetailView = null;
    ivEditView.setOnClickListener(null);
    ivEditView = null;
  }
}

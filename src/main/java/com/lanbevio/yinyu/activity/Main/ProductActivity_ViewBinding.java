/*
 * Binds ProductActivity's views by ID into its fields and routes clicks on five views to its
 * onClickEvent. Four of the clickable views are also stored in target fields; the fifth is looked
 * up by a literal integer ID and only gets a listener. Each clickable view is kept in its own
 * private field so that unbind can detach its listener. unbind nulls every target field and may
 * run only once.
 */
package com.lanbevio.yinyu.activity.Main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.yinyu.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ProductActivity_ViewBinding implements Unbinder {
  private ProductActivity target;

  private View view2131231004;

  private View view2131230999;

  private View view2131231806;

  private View view2131231104;

  private View view2131231035;

  @UiThread
  public ProductActivity_ViewBinding(ProductActivity target) {
    // Without an explicit root, lookups use the window's decor view, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductActivity_ViewBinding(final ProductActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the quoted field or method, when the ID is not in the
    // layout; castView throws when the view has a different type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131231004 = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the first tap has been
    // handled, then forwards the click to onClickEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'onClickEvent'");
    target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", ImageView.class);
    view2131230999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Views without click handling are only looked up and cast; if any one of them is missing, the
    // whole binding fails.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_input_amount = Utils.findRequiredViewAsType(source, R.id.tv_input_amount, "field 'tv_input_amount'", TextView.class);
    target.tv_quantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tv_quantity'", TextView.class);
    target.tv_input_quantity = Utils.findRequiredViewAsType(source, R.id.tv_input_quantity, "field 'tv_input_quantity'", TextView.class);
    target.lv_inventory = Utils.findRequiredViewAsType(source, R.id.lv_inventory, "field 'lv_inventory'", ListView.class);
    view = Utils.findRequiredView(source, R.id.view_cover, "field 'view_cover' and method 'onClickEvent'");
    // view_cover is stored as a plain View, so no cast is needed.
    target.view_cover = view;
    view2131231806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.ll_amount = Utils.findRequiredViewAsType(source, R.id.ll_amount, "field 'll_amount'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_inventory_detail, "field 'll_inventory_detail' and method 'onClickEvent'");
    target.ll_inventory_detail = Utils.castView(view, R.id.ll_inventory_detail, "field 'll_inventory_detail'", LinearLayout.class);
    view2131231104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // This view fills no field; its only binding is the click forward, and it is found by a
    // literal ID rather than an R.id constant.
    view = Utils.findRequiredView(source, 2131231035, "method 'onClickEvent'");
    view2131231035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductActivity target = this.target;
    // A second call throws here because this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the activity from holding on to its views after unbinding.
    target.iv_back = null;
    target.iv_add = null;
    target.lv = null;
    target.iv_nodata = null;
    target.ptr = null;
    target.et_search = null;
    target.tv_title = null;
    target.tv_amount = null;
    target.tv_input_amount = null;
    target.tv_quantity = null;
    target.tv_input_quantity = null;
    target.lv_inventory = null;
    target.view_cover = null;
    target.ll_amount = null;
    target.ll_inventory_detail = null;

    // Removing the listeners drops their references to the activity; the stored views are then
    // cleared as well.
    view2131231004.setOnClickListener(null);
    view2131231004 = null;
    view2131230999.setOnClickListener(null);
    view2131230999 = null;
    view2131231806.setOnClickListener(null);
    view2131231806 = null;
    view2131231104.setOnClickListener(null);
    view2131231104 = null;
    view2131231035.setOnClickListener(null);
    view2131231035 = null;
  }
}

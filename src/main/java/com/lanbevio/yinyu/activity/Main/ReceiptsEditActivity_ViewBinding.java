/*
 * Connects ReceiptsEditActivity's annotated fields to the views in its layout and routes clicks on
 * five of them to the activity's onClickEvent. The constructor looks up each view by ID under the
 * given root and assigns it to the matching field. It also keeps a reference to every clickable
 * view so that its listener can be removed later. unbind reverses all of this: it nulls the
 * activity fields, clears the five listeners, and works only once.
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

public class ReceiptsEditActivity_ViewBinding implements Unbinder {
  private ReceiptsEditActivity target;

  /**
   * References to the clickable views, kept only so unbind can detach their listeners.
   */
  private View view2131231004;

  private View view2131231033;

  private View view2131231153;

  private View view2131231087;

  private View view2131231073;

  @UiThread
  public ReceiptsEditActivity_ViewBinding(ReceiptsEditActivity target) {
    // Uses the window's decor view as the root, so every ID is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiptsEditActivity_ViewBinding(final ReceiptsEditActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time, with a message naming the field, when the ID is
    // missing from the layout, rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131231004 = view;
    // A debounced listener helps keep a quick double tap, for example on save, from posting the
    // update twice.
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
    view = Utils.findRequiredView(source, R.id.ll_shop, "field 'll_shop' and method 'onClickEvent'");
    target.ll_shop = Utils.castView(view, R.id.ll_shop, "field 'll_shop'", LinearLayout.class);
    view2131231153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step, since no listener
    // reference needs to be kept.
    target.tv_shop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tv_shop'", TextView.class);
    target.item_shop = Utils.findRequiredViewAsType(source, R.id.item_shop, "field 'item_shop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_customer, "field 'll_customer' and method 'onClickEvent'");
    target.ll_customer = Utils.castView(view, R.id.ll_customer, "field 'll_customer'", LinearLayout.class);
    view2131231087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.tv_customer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tv_customer'", TextView.class);
    target.item_customer = Utils.findRequiredViewAsType(source, R.id.item_customer, "field 'item_customer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_category, "field 'll_category' and method 'onClickEvent'");
    target.ll_category = Utils.castView(view, R.id.ll_category, "field 'll_category'", LinearLayout.class);
    view2131231073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.item_category = Utils.findRequiredViewAsType(source, R.id.item_category, "field 'item_category'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_amount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'et_amount'", EditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    // The view for this ID must be a PtrClassicFrameLayout; a layout using another view type here
    // would fail the cast at bind time.
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptsEditActivity target = this.target;
    // Clearing target first makes a second call to unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its view tree.
    target.iv_back = null;
    target.iv_save = null;
    target.ll_shop = null;
    target.tv_shop = null;
    target.item_shop = null;
    target.ll_customer = null;
    target.tv_customer = null;
    target.item_customer = null;
    target.ll_category = null;
    target.tv_category = null;
    target.item_category = null;
    target.tv_amount = null;
    target.tv_remark = null;
    target.tv_title = null;
    target.et_amount = null;
    target.et_remark = null;
    target.ptr = null;
    target.flContainer = null;

    // The listeners are removed because each anonymous listener captures the activity, and the
    // views would otherwise keep holding it.
    view2131231004.setOnClickListener(null);
    view2131231004 = null;
    view2131231033.setOnClickListener(null);
    view2131231033 = null;
    view2131231153.setOnClickListener(null);
    view2131231153 = null;
    view2131231087.setOnClickListener(null);
    view2131231087 = null;
    view2131231073.setOnClickListener(null);
    view2131231073 = null;
  }
}

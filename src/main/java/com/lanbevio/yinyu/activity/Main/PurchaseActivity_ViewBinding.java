/*
 * Binds PurchaseActivity's fourteen view fields from a root view. It forwards clicks from eight of
 * them, the ids in the activity's @OnClick list, to target.onClickEvent through debouncing
 * listeners. Views are written straight into the target's fields, so the activity can use them
 * once construction returns, and the one-argument constructor roots the lookup at the window's
 * decor view. unbind clears those fields, detaches the eight listeners and drops the stored views;
 * a second call throws IllegalStateException.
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

import in.srain.cube.views.ptr.PtrFrameLayout;

public class PurchaseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind rejects a repeat call by finding it null.
   */
  private PurchaseActivity target;

  /**
   * This and the seven fields below keep the clickable views only so unbind can remove their
   * listeners.
   */
  private View ivBackClick;

  private View ivAddClick;

  private View startDateClick;

  private View endDateClick;

  private View chooseMenuClick;

  private View coverClick;

  private View chooseShopClick;

  private View ivSearchClick;

  @UiThread
  public PurchaseActivity_ViewBinding(PurchaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseActivity_ViewBinding(final PurchaseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    // castView checks the found view against ImageView and fails with the field description if the
    // layout holds another type there.
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'onClickEvent'");
    target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", ImageView.class);
    ivAddClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Views with no click handler are looked up and cast in a single call.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tv_start_date' and method 'onClickEvent'");
    target.tv_start_date = Utils.castView(view, R.id.tv_start_date, "field 'tv_start_date'", TextView.class);
    startDateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.tv_dao = Utils.findRequiredViewAsType(source, R.id.tv_dao, "field 'tv_dao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tv_end_date' and method 'onClickEvent'");
    target.tv_end_date = Utils.castView(view, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
    endDateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_menu, "field 'll_choose_menu' and method 'onClickEvent'");
    target.ll_choose_menu = Utils.castView(view, R.id.ll_choose_menu, "field 'll_choose_menu'", LinearLayout.class);
    chooseMenuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_cover, "field 'view_cover' and method 'onClickEvent'");
    // view_cover is declared as a plain View, so no cast is needed.
    target.view_cover = view;
    coverClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_shop, "field 'tv_choose_shop' and method 'onClickEvent'");
    target.tv_choose_shop = Utils.castView(view, R.id.tv_choose_shop, "field 'tv_choose_shop'", TextView.class);
    chooseShopClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClickEvent'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    ivSearchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // ptr must be a PtrFrameLayout, the type the activity attaches its refresh and load-more
    // handler to.
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the target reachable after this.target is nulled, so its fields can
    // still be cleared below.
    PurchaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops it from holding the view tree after unbinding.
    target.iv_back = null;
    target.iv_add = null;
    target.tv_title = null;
    target.lv = null;
    target.iv_nodata = null;
    target.et_search = null;
    target.tv_start_date = null;
    target.tv_dao = null;
    target.tv_end_date = null;
    target.ll_choose_menu = null;
    target.view_cover = null;
    target.tv_choose_shop = null;
    target.iv_search = null;
    target.ptr = null;

    // Each listener captured the final target, so removing it breaks the link from the views back
    // to the activity.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    ivAddClick.setOnClickListener(null);
    ivAddClick = null;
    startDateClick.setOnClickListener(null);
    startDateClick = null;
    endDateClick.setOnClickListener(null);
    endDateClick = null;
    chooseMenuClick.setOnClickListener(null);
    chooseMenuClick = null;
    coverClick.setOnClickListener(null);
    coverClick = null;
    chooseShopClick.setOnClickListener(null);
    chooseShopClick = null;
    ivSearchClick.setOnClickListener(null);
    ivSearchClick = null;
  }
}

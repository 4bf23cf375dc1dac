/*
 * Connects SalesReturnsActivity to its layout: the constructor looks up each required view under a
 * root, stores it in the matching activity field, and for the eight clickable views installs a
 * debouncing listener that forwards to onClickEvent. Those eight views are also kept in this
 * binder's own fields so that unbind can clear the activity's view fields and detach each
 * listener. The constructors run first and unbind once; a second unbind throws.
 */
package com.lanbevio.yinyu.activity.Main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.yinyu.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class SalesReturnsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  private SalesReturnsActivity target;

  /**
   * Each view field keeps one clickable view so unbind can remove its listener; the numeric names
   * are used as they stand.
   */
  private View view2131231004;

  private View view2131230999;

  private View view2131231752;

  private View view2131231523;

  private View view2131231077;

  private View view2131231806;

  private View view2131231480;

  private View view2131231035;

  @UiThread
  public SalesReturnsActivity_ViewBinding(SalesReturnsActivity target) {
    // Binds against the window's decor view, so every id must be found somewhere in the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesReturnsActivity_ViewBinding(final SalesReturnsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method when the id is missing,
    // and castView fails when the view is not an ImageView, so a layout change that drops or
    // retypes a view fails here at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131231004 = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been handled, then calls doClick, which passes the clicked view to onClickEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'onClickEvent'");
    target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", ImageView.class);
    view2131230999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    // Views without click handling are only looked up and cast in one step, and are not kept in
    // this binder.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tv_start_date' and method 'onClickEvent'");
    target.tv_start_date = Utils.castView(view, R.id.tv_start_date, "field 'tv_start_date'", TextView.class);
    view2131231752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    target.tv_dao = Utils.findRequiredViewAsType(source, R.id.tv_dao, "field 'tv_dao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tv_end_date' and method 'onClickEvent'");
    target.tv_end_date = Utils.castView(view, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
    view2131231523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    // The menu container gets a listener too, even though onClickEvent has no case for its id.
    view = Utils.findRequiredView(source, R.id.ll_choose_menu, "field 'll_choose_menu' and method 'onClickEvent'");
    target.ll_choose_menu = Utils.castView(view, R.id.ll_choose_menu, "field 'll_choose_menu'", LinearLayout.class);
    view2131231077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_cover, "field 'view_cover' and method 'onClickEvent'");
    // view_cover is a plain View in the activity, so no cast is needed.
    target.view_cover = view;
    view2131231806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_product, "field 'tv_choose_product' and method 'onClickEvent'");
    target.tv_choose_product = Utils.castView(view, R.id.tv_choose_product, "field 'tv_choose_product'", TextView.class);
    view2131231480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClickEvent'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    view2131231035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    // The pull-to-refresh frame is bound last; its handler is set by the activity in
    // dealLogicAfterInitView, not here.
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesReturnsActivity target = this.target;
    // A second call throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields so that any later unbind sees it as already done.
    this.target = null;

    // Nulls every bound view field, so the activity must not touch these views after unbind.
    target.iv_back = null;
    target.iv_add = null;
    target.tv_title = null;
    target.lv = null;
    target.iv_nodata = null;
    target.tv_start_date = null;
    target.tv_dao = null;
    target.tv_end_date = null;
    target.ll_choose_menu = null;
    target.view_cover = null;
    target.tv_choose_product = null;
    target.iv_search = null;
    target.ptr = null;

    // Removing each listener drops the view's reference to the activity before the binder forgets
    // the view.
    view2131231004.setOnClickListener(null);
    view2131231004 = null;
    view2131230999.setOnClickListener(null);
    view2131230999 = null;
    view2131231752.setOnClickListener(null);
    view2131231752 = null;
    view2131231523.setOnClickListener(null);
    view2131231523 = null;
    view2131231077.setOnClickListener(null);
    view2131231077 = null;
    view2131231806.setOnClickListener(null);
    view2131231806 = null;
    view2131231480.setOnClickListener(null);
    view2131231480 = null;
    view2131231035.setOnClickListener(null);
    view2131231035 = null;
  }
}

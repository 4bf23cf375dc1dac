/*
 * Fills PurchaseMasterActivity's view fields from a layout by id, routes clicks on eight of those
 * views to onClickEvent, and undoes all of it in unbind. The constructor looks up each required
 * view and casts it to the field's type. It also keeps each clickable view in a field of its own,
 * so unbind can later detach the listener. unbind nulls the target and every bound field, then
 * clears and drops each kept view, and a second call throws.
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

public class PurchaseMasterActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which marks the binding as cleared.
   */
  private PurchaseMasterActivity target;

  /**
   * Each of these fields holds a view that got a click listener, set right after that view's field
   * is bound, so unbind can detach it.
   */
  private View view2131230999;

  private View view2131231004;

  private View view2131231035;

  private View view2131231752;

  private View view2131231523;

  private View view2131231483;

  private View view2131231477;

  private View view2131231474;

  @UiThread
  public PurchaseMasterActivity_ViewBinding(PurchaseMasterActivity target) {
    // Searches from the window's decor view, so every id in the activity's content is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseMasterActivity_ViewBinding(final PurchaseMasterActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the id is missing or the view is of another type. A
    // layout mismatch therefore shows up at bind time instead of as a null field later.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Clickable views are fetched untyped first and then cast, so the same reference can be
    // stored, cast into the field and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'onClickEvent'");
    target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", ImageView.class);
    view2131230999 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so rapid taps do
    // not run onClickEvent repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onClickEvent can switch on its id. All eight listeners
        // forward the same way.
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131231004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClickEvent'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    view2131231035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.ll_choose_menu = Utils.findRequiredViewAsType(source, R.id.ll_choose_menu, "field 'll_choose_menu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tv_start_date' and method 'onClickEvent'");
    target.tv_start_date = Utils.castView(view, R.id.tv_start_date, "field 'tv_start_date'", TextView.class);
    view2131231752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.tv_dao = Utils.findRequiredViewAsType(source, R.id.tv_dao, "field 'tv_dao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tv_end_date' and method 'onClickEvent'");
    target.tv_end_date = Utils.castView(view, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
    view2131231523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_supplier, "field 'tv_choose_supplier' and method 'onClickEvent'");
    target.tv_choose_supplier = Utils.castView(view, R.id.tv_choose_supplier, "field 'tv_choose_supplier'", TextView.class);
    view2131231483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_member, "field 'tv_choose_member' and method 'onClickEvent'");
    target.tv_choose_member = Utils.castView(view, R.id.tv_choose_member, "field 'tv_choose_member'", TextView.class);
    view2131231477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_dealmember, "field 'tv_choose_dealmember' and method 'onClickEvent'");
    target.tv_choose_dealmember = Utils.castView(view, R.id.tv_choose_dealmember, "field 'tv_choose_dealmember'", TextView.class);
    view2131231474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // view_cover is typed as plain View, so no cast is needed.
    target.view_cover = Utils.findRequiredView(source, R.id.view_cover, "field 'view_cover'");
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseMasterActivity target = this.target;
    // The null target marks a binding already cleared, and unbinding twice is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so the binding reads as cleared from
    // this point on.
    this.target = null;

    // Nulling every bound field releases the activity's references to the layout's views.
    target.tv_title = null;
    target.iv_add = null;
    target.iv_back = null;
    target.lv = null;
    target.iv_nodata = null;
    target.et_search = null;
    target.iv_search = null;
    target.ll_choose_menu = null;
    target.tv_start_date = null;
    target.tv_dao = null;
    target.tv_end_date = null;
    target.tv_choose_supplier = null;
    target.tv_choose_member = null;
    target.tv_choose_dealmember = null;
    target.view_cover = null;
    target.ptr = null;

    // Removing each listener drops the link from the view back to target through its listener, and
    // then the stored view itself is released.
    view2131230999.setOnClickListener(null);
    view2131230999 = null;
    view2131231004.setOnClickListener(null);
    view2131231004 = null;
    view2131231035.setOnClickListener(null);
    view2131231035 = null;
    view2131231752.setOnClickListener(null);
    view2131231752 = null;
    view2131231523.setOnClickListener(null);
    view2131231523 = null;
    view2131231483.setOnClickListener(null);
    view2131231483 = null;
    view2131231477.setOnClickListener(null);
    view2131231477 = null;
    view2131231474.setOnClickListener(null);
    view2131231474 = null;
  }
}

/*
 * Binds the purchase-returns list screen's views to fields of its activity and connects seven of
 * them to the activity's onClickEvent. The constructor looks each view up by id in a source
 * hierarchy and assigns it to the matching target field. For each clickable view it also attaches
 * a debounced listener and keeps its own reference to that view. unbind reverses this exactly
 * once: it clears the target fields, then detaches the listeners through the kept references. A
 * second unbind fails because target is null by then.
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

public class PurchaseReturnsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private PurchaseReturnsActivity target;

  /**
   * Kept reference to a view that gets a click listener, so unbind can still remove the listener
   * after the activity's own field has been cleared. The six other View fields below do the same
   * for their views.
   */
  private View view2131230999;

  private View view2131231004;

  private View view2131231035;

  private View view2131231806;

  private View view2131231752;

  private View view2131231523;

  private View view2131231482;

  @UiThread
  public PurchaseReturnsActivity_ViewBinding(PurchaseReturnsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseReturnsActivity_ViewBinding(final PurchaseReturnsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found untyped first, so the same instance can be
    // cast into the field, stored for unbind and given a listener.
    View view;
    // findRequiredViewAsType throws with the quoted description when the id is absent or the view
    // has another type. A layout missing any of these views therefore fails here, not later
    // through a null field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'onClickEvent'");
    target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", ImageView.class);
    view2131230999 = view;
    // DebouncingOnClickListener ignores a tap that arrives before the previous debounced tap has
    // been released on the main thread. It then forwards the view to onClickEvent, which tells the
    // seven views apart by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClickEvent'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    view2131231035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.view_cover, "field 'view_cover' and method 'onClickEvent'");
    // Stored as a plain View, so no cast is needed.
    target.view_cover = view;
    view2131231806 = view;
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
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tv_end_date' and method 'onClickEvent'");
    target.tv_end_date = Utils.castView(view, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
    view2131231523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.tv_dao = Utils.findRequiredViewAsType(source, R.id.tv_dao, "field 'tv_dao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_shop, "field 'tv_choose_shop' and method 'onClickEvent'");
    target.tv_choose_shop = Utils.castView(view, R.id.tv_choose_shop, "field 'tv_choose_shop'", TextView.class);
    view2131231482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Binding fails if the view with this id is not a PtrFrameLayout.
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseReturnsActivity target = this.target;
    // target is cleared right after this check, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object still exists.
    target.tv_title = null;
    target.iv_add = null;
    target.iv_back = null;
    target.iv_search = null;
    target.lv = null;
    target.iv_nodata = null;
    target.et_search = null;
    target.view_cover = null;
    target.ll_choose_menu = null;
    target.tv_start_date = null;
    target.tv_end_date = null;
    target.tv_dao = null;
    target.tv_choose_shop = null;
    target.ptr = null;

    // Removing each listener drops the anonymous class's captured reference to target, which would
    // otherwise keep the activity reachable from the views.
    view2131230999.setOnClickListener(null);
    view2131230999 = null;
    view2131231004.setOnClickListener(null);
    view2131231004 = null;
    view2131231035.setOnClickListener(null);
    view2131231035 = null;
    view2131231806.setOnClickListener(null);
    view2131231806 = null;
    view2131231752.setOnClickListener(null);
    view2131231752 = null;
    view2131231523.setOnClickListener(null);
    view2131231523 = null;
    view2131231482.setOnClickListener(null);
    view2131231482 = null;
  }
}

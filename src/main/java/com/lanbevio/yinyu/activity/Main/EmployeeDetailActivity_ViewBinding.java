/*
 * Binds the views of an EmployeeDetailActivity to its fields, sends clicks on four of those views
 * to its onClickEvent, and undoes all of this in unbind. The two-argument constructor finds each
 * view by id under the given root view, casts it to the field's type and stores it on the target.
 * The one-argument constructor uses the activity's window decor view as that root. The four
 * clickable views are also kept in this object, so unbind can detach their listeners after it has
 * nulled the target's fields. unbind can succeed only once per binding.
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
import com.lanbevio.yinyu.utili.XCRoundImageView;
import com.lanbevio.yinyu.widgets.MyListView;

public class EmployeeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null here means the binding has already been cleared, which is what unbind
   * checks for.
   */
  private EmployeeDetailActivity target;

  /**
   * Views that were given click listeners. They are kept here because unbind nulls the target's
   * fields before it detaches these listeners.
   */
  private View viewIvBack;
  private View viewIvEdit;
  private View viewItemMobile;
  private View viewTvUntie;

  @UiThread
  public EmployeeDetailActivity_ViewBinding(EmployeeDetailActivity target) {
    // Binding against the decor view searches the whole window, so every id used below must exist
    // in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmployeeDetailActivity_ViewBinding(final EmployeeDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type. A layout change that drops or retypes a view therefore fails here, not later
    // as a null.
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    // For a view that has both a field and a click handler, the view is found once and then cast
    // in a separate step. The description string names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener lets one click through and ignores further ones until the main
    // thread has run again, so a fast double tap reaches onClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClickEvent, which must tell them apart by the clicked
        // view's id.
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'iv_edit' and method 'onClickEvent'");
    target.iv_edit = Utils.castView(view, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    viewIvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.xiv_avatar = Utils.findRequiredViewAsType(source, R.id.xiv_avatar, "field 'xiv_avatar'", XCRoundImageView.class);
    target.tv_cname = Utils.findRequiredViewAsType(source, R.id.tv_cname, "field 'tv_cname'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.item_name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'item_name'", TextView.class);
    target.tv_create = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'tv_create'", TextView.class);
    target.item_create = Utils.findRequiredViewAsType(source, R.id.item_create, "field 'item_create'", TextView.class);
    target.tv_shop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tv_shop'", TextView.class);
    target.item_shop = Utils.findRequiredViewAsType(source, R.id.item_shop, "field 'item_shop'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_mobile, "field 'item_mobile' and method 'onClickEvent'");
    target.item_mobile = Utils.castView(view, R.id.item_mobile, "field 'item_mobile'", TextView.class);
    viewItemMobile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.item_sex = Utils.findRequiredViewAsType(source, R.id.item_sex, "field 'item_sex'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.item_status = Utils.findRequiredViewAsType(source, R.id.item_status, "field 'item_status'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.item_amount = Utils.findRequiredViewAsType(source, R.id.item_amount, "field 'item_amount'", TextView.class);
    target.tv_auth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tv_auth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_untie, "field 'tv_untie' and method 'onClickEvent'");
    target.tv_untie = Utils.castView(view, R.id.tv_untie, "field 'tv_untie'", TextView.class);
    viewTvUntie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.mlv = Utils.findRequiredViewAsType(source, R.id.mlv, "field 'mlv'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeDetailActivity target = this.target;
    // A second call throws instead of running again, because target was already set to null by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, any activity code that still reads these fields sees null.
    target.srl = null;
    target.iv_back = null;
    target.iv_edit = null;
    target.xiv_avatar = null;
    target.tv_cname = null;
    target.tv_name = null;
    target.item_name = null;
    target.tv_create = null;
    target.item_create = null;
    target.tv_shop = null;
    target.item_shop = null;
    target.tv_mobile = null;
    target.item_mobile = null;
    target.tv_sex = null;
    target.item_sex = null;
    target.tv_status = null;
    target.item_status = null;
    target.tv_amount = null;
    target.item_amount = null;
    target.tv_auth = null;
    target.tv_untie = null;
    target.mlv = null;

    // The listeners capture target. Clearing them stops a retained view from keeping the activity
    // reachable or from calling onClickEvent after unbind.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvEdit.setOnClickListener(null);
    viewIvEdit = null;
    viewItemMobile.setOnClickListener(null);
    viewItemMobile = null;
    viewTvUntie.setOnClickListener(null);
    viewTvUntie = null;
  }
}

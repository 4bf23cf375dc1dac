/*
 * Looks up the views of a SellOrderActivity layout by id, stores them in the activity's fields,
 * and sends clicks on iv_back and iv_search to the activity's onClickEvent. unbind reverses all of
 * this. The constructor fills the fields and unbind empties them, so unbind may run only once per
 * binding, and the activity's view fields are null after it.
 */
package com.lanbevio.yinyu.activity.Sell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.widgets.XListView.XListView;

public class SellOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SellOrderActivity target;

  /**
   * Kept only so unbind can detach the click listener from the iv_back view.
   */
  private View view2131231004;

  private View view2131231035;

  @UiThread
  public SellOrderActivity_ViewBinding(SellOrderActivity target) {
    // Binds against the window's decor view, so the content layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellOrderActivity_ViewBinding(final SellOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, so a layout missing any of these
    // views fails here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131231004 = view;
    // The debouncing listener drops further clicks until the main thread has re-enabled it, so a
    // quick double tap reaches onClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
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
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", XListView.class);
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellOrderActivity target = this.target;
    // Clearing target first makes any later call fail here instead of touching a released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.et_search = null;
    target.iv_search = null;
    target.lv = null;
    target.iv_nodata = null;

    // Removing the listeners stops the views from holding anonymous classes that reference the
    // activity.
    view2131231004.setOnClickListener(null);
    view2131231004 = null;
    view2131231035.setOnClickListener(null);
    view2131231035 = null;
  }
}

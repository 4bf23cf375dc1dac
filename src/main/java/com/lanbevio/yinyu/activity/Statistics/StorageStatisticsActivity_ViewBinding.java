/*
 * Binds StorageStatisticsActivity's five view fields from its layout and sends back-button clicks
 * to the activity's onClickEvent. unbind nulls those fields and removes the listener.
 */
package com.lanbevio.yinyu.activity.Statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.yinyu.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class StorageStatisticsActivity_ViewBinding implements Unbinder {
  private StorageStatisticsActivity target;

  /**
   * Keeps the back view so unbind can remove its listener after the activity's field is nulled.
   */
  private View view2131231004;

  @UiThread
  public StorageStatisticsActivity_ViewBinding(StorageStatisticsActivity target) {
    // Searches the whole window, through its decor view, for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StorageStatisticsActivity_ViewBinding(final StorageStatisticsActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with the described field name if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131231004 = view;
    // The debouncing listener drops a click that follows another before it has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEvent(clicked);
      }
    });
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StorageStatisticsActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_nodata = null;
    target.tv_title = null;
    target.lv = null;
    target.ptr = null;

    // Listener removal goes through the kept view, because the activity's field is already null.
    view2131231004.setOnClickListener(null);
    view2131231004 = null;
  }
}

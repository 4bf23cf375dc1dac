/*
 * Looks up AroundBlueToothActivity's views by id, assigns them to its fields and routes clicks on
 * the back button to onClickEvent. unbind reverses all of this, and it can run only once.
 */
package com.lanbevio.yinyu.activity.Sell;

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

public class AroundBlueToothActivity_ViewBinding implements Unbinder {
  private AroundBlueToothActivity target;

  private View view2131231004;

  @UiThread
  public AroundBlueToothActivity_ViewBinding(AroundBlueToothActivity target) {
    // With only the activity given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AroundBlueToothActivity_ViewBinding(final AroundBlueToothActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // The clicked view is kept so unbind can remove its listener.
    view2131231004 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so onClickEvent is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AroundBlueToothActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.lv = null;
    target.iv_nodata = null;
    target.tv_nodata = null;

    view2131231004.setOnClickListener(null);
    view2131231004 = null;
  }
}

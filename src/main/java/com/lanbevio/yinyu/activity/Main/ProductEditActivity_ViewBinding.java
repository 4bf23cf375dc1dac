/*
 * Connects eleven views of the ProductEditActivity layout to the activity's click handler. Each
 * view is looked up by id under a root view and kept in a field. Each view also gets a debouncing
 * listener that passes the clicked view to target.onClickEvent, which tells them apart only by id.
 * The one-argument constructor uses the window's decor view as that root. unbind reverses all of
 * this once: it clears the target, detaches every listener and drops every stored view, and a
 * second call throws IllegalStateException.
 */
package com.lanbevio.yinyu.activity.Main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.yinyu.R;

public class ProductEditActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; unbind treats a null value as bindings already
   * cleared.
   */
  private ProductEditActivity target;

  /**
   * Kept only so unbind can detach the listener from iv_back; each view field below does the same
   * for one view, in the order of the lookups.
   */
  private View view2131231004;

  private View view2131231041;

  private View view2131231006;

  private View view2131231153;

  private View view2131231073;

  private View view2131231640;

  private View view2131231517;

  private View view2131231127;

  private View view2131231535;

  private View view2131231466;

  private View view2131231806;

  @UiThread
  public ProductEditActivity_ViewBinding(ProductEditActivity target) {
    // Searching from the decor view reaches every view in the activity's content, so the
    // two-argument constructor can find all eleven ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductEditActivity_ViewBinding(final ProductEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing under source and uses the quoted text to
    // describe the binding in that error, so the inflated layout must contain every id listed
    // here.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickEvent'");
    view2131231004 = view;
    // The debouncing listener drops a click that arrives before the previous one has been posted
    // back to the main thread, so a quick double tap calls onClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_update, "method 'onClickEvent'");
    view2131231041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_barcode, "method 'onClickEvent'");
    view2131231006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop, "method 'onClickEvent'");
    view2131231153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_category, "method 'onClickEvent'");
    view2131231073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_normal, "method 'onClickEvent'");
    view2131231640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_discontinue, "method 'onClickEvent'");
    view2131231517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_picture, "method 'onClickEvent'");
    view2131231127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_fromAlbum, "method 'onClickEvent'");
    view2131231535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_camera, "method 'onClickEvent'");
    view2131231466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.view_cover, "method 'onClickEvent'");
    view2131231806 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes a second unbind fail at the guard above instead of
    // calling setOnClickListener on fields that are already null.
    target = null;

    // Each anonymous listener holds the final target parameter, so detaching it lets the activity
    // be collected even while the views stay alive.
    view2131231004.setOnClickListener(null);
    view2131231004 = null;
    view2131231041.setOnClickListener(null);
    view2131231041 = null;
    view2131231006.setOnClickListener(null);
    view2131231006 = null;
    view2131231153.setOnClickListener(null);
    view2131231153 = null;
    view2131231073.setOnClickListener(null);
    view2131231073 = null;
    view2131231640.setOnClickListener(null);
    view2131231640 = null;
    view2131231517.setOnClickListener(null);
    view2131231517 = null;
    view2131231127.setOnClickListener(null);
    view2131231127 = null;
    view2131231535.setOnClickListener(null);
    view2131231535 = null;
    view2131231466.setOnClickListener(null);
    view2131231466 = null;
    view2131231806.setOnClickListener(null);
    view2131231806 = null;
  }
}

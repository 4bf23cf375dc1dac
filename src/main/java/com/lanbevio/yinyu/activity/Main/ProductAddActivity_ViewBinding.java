/*
 * Wires twelve views of a ProductAddActivity layout to that activity's onClickEvent handler, and
 * undoes the wiring on unbind. The constructor looks up each required view in the given root,
 * keeps it in a field and attaches a debouncing click listener that passes the clicked view to
 * target.onClickEvent. unbind clears the target, detaches every listener and drops every view
 * reference. The view fields exist only so that unbind can reach the same views again. An instance
 * can be unbound once; a second call throws.
 */
package com.lanbevio.yinyu.activity.Main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.yinyu.R;

public class ProductAddActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  private ProductAddActivity target;

  /**
   * Each of the twelve view fields holds one clicked view so that unbind can remove its listener
   * later; none is read anywhere else.
   */
  private View view2131231004;

  private View view2131231033;

  private View view2131231006;

  private View view2131231153;

  private View view2131231073;

  private View view2131231640;

  private View view2131231517;

  private View view2131231127;

  private View view2131231535;

  private View view2131231466;

  private View view2131231806;

  private View view2131231467;

  @UiThread
  public ProductAddActivity_ViewBinding(ProductAddActivity target) {
    // Binds against the whole window decor view, so every id is searched in the activity's full
    // view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductAddActivity_ViewBinding(final ProductAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the quoted description goes
    // into that error message, so a layout lacking any of these twelve ids fails at bind time
    // rather than on a click.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickEvent'");
    view2131231004 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a fast double tap does not run onClickEvent twice back to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve views call the same handler, so onClickEvent has to branch on the id of p0 to
        // tell them apart.
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "method 'onClickEvent'");
    view2131231033 = view;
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
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickEvent'");
    view2131231467 = view;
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
    // Guards against a double unbind: the first call nulls target, so a second call throws
    // IllegalStateException instead of calling setOnClickListener on the already nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching each listener drops the anonymous listener's captured reference to the activity,
    // and nulling the field drops this binding's reference to the view, so neither keeps the
    // activity reachable after unbind.
    view2131231004.setOnClickListener(null);
    view2131231004 = null;
    view2131231033.setOnClickListener(null);
    view2131231033 = null;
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
    view2131231467.setOnClickListener(null);
    view2131231467 = null;
  }
}

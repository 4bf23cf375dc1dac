/*
 * Connects ExpenseAddActivity's annotated fields to views in its layout and routes clicks on the
 * back, save, shop and category views to onClickEvent. The constructor looks up every view in the
 * source view, assigns the fields and installs debounced listeners. unbind reverses this: it nulls
 * each field and detaches the four listeners. The four clickable views are also kept in their own
 * fields so unbind can reach them after the activity's fields are cleared. Binding is one-shot:
 * after unbind the target is null and a second unbind throws.
 */
package com.lanbevio.yinyu.activity.Main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.yinyu.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ExpenseAddActivity_ViewBinding implements Unbinder {
  private ExpenseAddActivity target;

  private View view2131231004;

  private View view2131231153;

  private View view2131231033;

  private View view2131231073;

  @UiThread
  public ExpenseAddActivity_ViewBinding(ExpenseAddActivity target) {
    // With only an activity given, the decor view is the lookup root, so every id below must exist
    // somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpenseAddActivity_ViewBinding(final ExpenseAddActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has the wrong type, instead of leaving the field null.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_shop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tv_shop'", TextView.class);
    target.tv_input_shop = Utils.findRequiredViewAsType(source, R.id.tv_input_shop, "field 'tv_input_shop'", TextView.class);
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.tv_input_category = Utils.findRequiredViewAsType(source, R.id.tv_input_category, "field 'tv_input_category'", TextView.class);
    target.tv_expense = Utils.findRequiredViewAsType(source, R.id.tv_expense, "field 'tv_expense'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.et_expense = Utils.findRequiredViewAsType(source, R.id.et_expense, "field 'et_expense'", EditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    // Clickable views are found once and then cast, because the same view both fills a field and
    // receives a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // Kept so unbind can remove this listener, since the activity's own field is nulled before the
    // listeners are detached.
    view2131231004 = view;
    // The debouncing listener ignores repeat taps that arrive before it re-enables itself, which
    // guards against an accidental double tap on save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'iv_save' and method 'onClickEvent'");
    target.iv_save = Utils.castView(view, R.id.iv_save, "field 'iv_save'", ImageView.class);
    view2131231033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop, "field 'll_shop' and method 'onClickEvent'");
    target.ll_shop = Utils.castView(view, R.id.ll_shop, "field 'll_shop'", LinearLayout.class);
    view2131231153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_category, "field 'll_category' and method 'onClickEvent'");
    target.ll_category = Utils.castView(view, R.id.ll_category, "field 'll_category'", LinearLayout.class);
    view2131231073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpenseAddActivity target = this.target;
    // Copying target into a local and clearing this.target first makes a second unbind fail fast
    // instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_shop = null;
    target.tv_input_shop = null;
    target.tv_category = null;
    target.tv_input_category = null;
    target.tv_expense = null;
    target.tv_remark = null;
    target.et_expense = null;
    target.et_remark = null;
    target.iv_back = null;
    target.iv_save = null;
    target.ll_shop = null;
    target.ll_category = null;
    target.ptr = null;
    target.flContainer = null;

    // Detaching the listeners drops the anonymous classes' reference to target, so views that
    // outlive the activity no longer keep it reachable.
    view2131231004.setOnClickListener(null);
    view2131231004 = null;
    view2131231033.setOnClickListener(null);
    view2131231033 = null;
    view2131231153.setOnClickListener(null);
    view2131231153 = null;
    view2131231073.setOnClickListener(null);
    view2131231073 = null;
  }
}

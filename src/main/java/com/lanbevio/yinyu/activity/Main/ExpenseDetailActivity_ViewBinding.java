/*
 * Connects ExpenseDetailActivity's views to its fields. The constructor finds each required view
 * by id, casts it to its field type, and sends clicks on back, delete and edit to the single
 * onClickEvent, which tells them apart by view id. The three clickable views are also kept here so
 * that unbind can detach their listeners after nulling every field. unbind throws if it is called
 * a second time.
 */
package com.lanbevio.yinyu.activity.Main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.yinyu.R;

public class ExpenseDetailActivity_ViewBinding implements Unbinder {
  private ExpenseDetailActivity target;

  private View ivBackView;
  private View ivDeleteView;
  private View ivEditView;

  @UiThread
  public ExpenseDetailActivity_ViewBinding(ExpenseDetailActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpenseDetailActivity_ViewBinding(final ExpenseDetailActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views need both the raw View, for the listener, and the typed field. So the lookup
    // and the cast are done as two steps, and the raw view is saved in ivBackView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a click that arrives before it re-enables itself after the
    // previous one. This keeps a quick double tap from, for example, opening the delete dialog
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClickEvent'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The edit button follows the same pattern; because all three share onClickEvent, the id
    // passed in p0 is the only thing that decides which action runs.
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'iv_edit' and method 'onClickEvent'");
    target.iv_edit = Utils.castView(view, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Views that are not clickable need only the typed field, so one call does the lookup and the
    // cast. It throws, with the description, if the id is missing or the view has a different
    // type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_shop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tv_shop'", TextView.class);
    target.item_shop = Utils.findRequiredViewAsType(source, R.id.item_shop, "field 'item_shop'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.item_type = Utils.findRequiredViewAsType(source, R.id.item_type, "field 'item_type'", TextView.class);
    target.tv_expense = Utils.findRequiredViewAsType(source, R.id.tv_expense, "field 'tv_expense'", TextView.class);
    target.item_expense = Utils.findRequiredViewAsType(source, R.id.item_expense, "field 'item_expense'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.item_date = Utils.findRequiredViewAsType(source, R.id.item_date, "field 'item_date'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.item_remark = Utils.findRequiredViewAsType(source, R.id.item_remark, "field 'item_remark'", TextView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpenseDetailActivity target = this.target;
    // Guards against a second unbind; the first call nulls target, so any repeat fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and then the click listeners leaves no reference between the views and
    // the activity through this binding.
    target.iv_back = null;
    target.iv_delete = null;
    target.iv_edit = null;
    target.tv_title = null;
    target.tv_shop = null;
    target.item_shop = null;
    target.tv_type = null;
    target.item_type = null;
    target.tv_expense = null;
    target.item_expense = null;
    target.tv_date = null;
    target.item_date = null;
    target.tv_remark = null;
    target.item_remark = null;
    target.flContainer = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    ivEditView.setOnClickListener(null);
    ivEditView = null;
  }
}

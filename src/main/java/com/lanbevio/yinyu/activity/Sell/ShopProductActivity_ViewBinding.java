/*
 * Connects ShopProductActivity to its layout: each annotated field gets its view by id, and clicks
 * on iv_back, iv_save and iv_search all go to the one onClickEvent, which switches on the view id.
 * unbind empties those fields and detaches the three listeners, and it works only once per
 * binding.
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

public class ShopProductActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private ShopProductActivity target;

  /**
   * This field and the next two hold the clickable views so unbind can remove their listeners
   * after it has nulled the activity's fields.
   */
  private View view2131231004;

  private View view2131231033;

  private View view2131231035;

  @UiThread
  public ShopProductActivity_ViewBinding(ShopProductActivity target) {
    // Uses the decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopProductActivity_ViewBinding(final ShopProductActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131231004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // iv_save is a required view here, so this binding needs a layout that has a save button,
    // which the sell-order binding does not look up.
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'iv_save' and method 'onClickEvent'");
    target.iv_save = Utils.castView(view, R.id.iv_save, "field 'iv_save'", ImageView.class);
    view2131231033 = view;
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
    // lv must be an XListView; the cast inside this lookup throws if the view with that id has
    // another type.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", XListView.class);
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopProductActivity target = this.target;
    // A second unbind, or one after a failed constructor left target unset, throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_save = null;
    target.tv_title = null;
    target.et_search = null;
    target.iv_search = null;
    target.lv = null;
    target.iv_nodata = null;

    // Detaching the listeners stops the views from keeping the anonymous click classes, and
    // through them the activity, reachable.
    view2131231004.setOnClickListener(null);
    view2131231004 = null;
    view2131231033.setOnClickListener(null);
    view2131231033 = null;
    view2131231035.setOnClickListener(null);
    view2131231035 = null;
  }
}

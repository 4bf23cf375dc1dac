/*
 * Connects a PurchaseMasterAddActivity to the views in its layout through ButterKnife's helpers,
 * and disconnects them again. The constructor resolves every required view by id into the matching
 * activity field. Ten views get a debouncing click listener that calls the activity's
 * onClickEvent: back, save, the ll_pay_type, ll_hander, ll_picture and ll_supplier rows, the
 * cancel, album and camera buttons, and view_cover. Those ten are also kept in this object, so
 * unbind can remove their listeners after nulling the activity's fields. unbind must run once,
 * after construction, and a second call throws.
 */
package com.lanbevio.yinyu.activity.Main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.yinyu.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PurchaseMasterAddActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind nulls it, which is how a repeated call is detected.
   */
  private PurchaseMasterAddActivity target;

  /**
   * Each of these fields holds one view that received a click listener here. They are needed
   * because the activity's own references are cleared first during unbind.
   */
  private View ivBackView;
  private View ivSaveView;
  private View llPayTypeView;
  private View llHanderView;
  private View llPictureView;
  private View tvCancelView;
  private View viewCoverView;
  private View tvFromAlbumView;
  private View llSupplierView;
  private View tvCameraView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   * Otherwise the first required lookup throws.
   */
  @UiThread
  public PurchaseMasterAddActivity_ViewBinding(PurchaseMasterAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseMasterAddActivity_ViewBinding(final PurchaseMasterAddActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in the order written. The first missing id or wrong type throws from
    // ButterKnife's Utils with the field named in the message, and every later field of the
    // activity stays unset.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_supplier = Utils.findRequiredViewAsType(source, R.id.tv_supplier, "field 'tv_supplier'", TextView.class);
    // findRequiredView fails if the id is absent. castView then fails if the view is not an
    // ImageView, so both the field and the click wiring depend on this one lookup.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The debounce is shared by all DebouncingOnClickListener instances. After a click on any
    // bound view, clicks on the others are ignored until the posted re-enable step runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'iv_save' and method 'onClickEvent'");
    target.iv_save = Utils.castView(view, R.id.iv_save, "field 'iv_save'", ImageView.class);
    ivSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    // ptr has the type PtrClassicFrameLayout from the in.srain.cube pull-to-refresh library. The
    // lookup fails if the layout has a different class at this id.
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.tv_hander = Utils.findRequiredViewAsType(source, R.id.tv_hander, "field 'tv_hander'", TextView.class);
    target.tv_make = Utils.findRequiredViewAsType(source, R.id.tv_make, "field 'tv_make'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_picture = Utils.findRequiredViewAsType(source, R.id.tv_picture, "field 'tv_picture'", TextView.class);
    // The pay type, ll_hander and picture rows are bound as LinearLayouts, and each forwards its
    // clicks to onClickEvent just like the buttons.
    view = Utils.findRequiredView(source, R.id.ll_pay_type, "field 'll_pay_type' and method 'onClickEvent'");
    target.ll_pay_type = Utils.castView(view, R.id.ll_pay_type, "field 'll_pay_type'", LinearLayout.class);
    llPayTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hander, "field 'll_hander' and method 'onClickEvent'");
    target.ll_hander = Utils.castView(view, R.id.ll_hander, "field 'll_hander'", LinearLayout.class);
    llHanderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_picture, "field 'll_picture' and method 'onClickEvent'");
    target.ll_picture = Utils.castView(view, R.id.ll_picture, "field 'll_picture'", LinearLayout.class);
    llPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_explain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tv_explain'", TextView.class);
    target.tv_input_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_input_pay_type, "field 'tv_input_pay_type'", TextView.class);
    target.tv_input_hander = Utils.findRequiredViewAsType(source, R.id.tv_input_hander, "field 'tv_input_hander'", TextView.class);
    target.tv_input_make = Utils.findRequiredViewAsType(source, R.id.tv_input_make, "field 'tv_input_make'", TextView.class);
    target.tv_input_date = Utils.findRequiredViewAsType(source, R.id.tv_input_date, "field 'tv_input_date'", TextView.class);
    target.iv_picture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'iv_picture'", ImageView.class);
    // tv_cancel, tv_fromAlbum and tv_camera are plain TextViews that take clicks. The activity
    // separates them in onClickEvent by view id.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClickEvent'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // view_cover is stored as a plain View with no cast, so any view type at this id is accepted.
    // Its clicks still go to onClickEvent.
    view = Utils.findRequiredView(source, R.id.view_cover, "field 'view_cover' and method 'onClickEvent'");
    target.view_cover = view;
    viewCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fromAlbum, "field 'tv_fromAlbum' and method 'onClickEvent'");
    target.tv_fromAlbum = Utils.castView(view, R.id.tv_fromAlbum, "field 'tv_fromAlbum'", TextView.class);
    tvFromAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // ll_takepic has no click binding. Only its field is filled, and unbind simply nulls it.
    target.ll_takepic = Utils.findRequiredViewAsType(source, R.id.ll_takepic, "field 'll_takepic'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_supplier, "field 'll_supplier' and method 'onClickEvent'");
    target.ll_supplier = Utils.castView(view, R.id.ll_supplier, "field 'll_supplier'", LinearLayout.class);
    llSupplierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_camera, "field 'tv_camera' and method 'onClickEvent'");
    target.tv_camera = Utils.castView(view, R.id.tv_camera, "field 'tv_camera'", TextView.class);
    tvCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The EditTexts are looked up with a type check but no listener, so the activity reads their
    // contents itself.
    target.et_no = Utils.findRequiredViewAsType(source, R.id.et_no, "field 'et_no'", EditText.class);
    target.et_amount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'et_amount'", EditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.tv_input_supplier = Utils.findRequiredViewAsType(source, R.id.tv_input_supplier, "field 'tv_input_supplier'", TextView.class);
    target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", EditText.class);
    target.tv_quantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tv_quantity'", TextView.class);
    target.et_quantity = Utils.findRequiredViewAsType(source, R.id.et_quantity, "field 'et_quantity'", EditText.class);
    target.tv_pre_amount = Utils.findRequiredViewAsType(source, R.id.tv_pre_amount, "field 'tv_pre_amount'", TextView.class);
    target.et_pre_amount = Utils.findRequiredViewAsType(source, R.id.et_pre_amount, "field 'et_pre_amount'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Keeps a local copy so the activity's fields can be nulled after this.target has already been
    // cleared.
    PurchaseMasterAddActivity target = this.target;
    // A repeated call finds target null and throws an IllegalStateException instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field set in the constructor is nulled here, so the activity must not touch
    // these views after unbind.
    target.tv_title = null;
    target.tv_supplier = null;
    target.iv_back = null;
    target.iv_save = null;
    target.sv = null;
    target.ptr = null;
    target.tv_no = null;
    target.tv_number = null;
    target.tv_amount = null;
    target.tv_pay_type = null;
    target.tv_hander = null;
    target.tv_make = null;
    target.tv_date = null;
    target.tv_picture = null;
    target.ll_pay_type = null;
    target.ll_hander = null;
    target.ll_picture = null;
    target.tv_remark = null;
    target.tv_explain = null;
    target.tv_input_pay_type = null;
    target.tv_input_hander = null;
    target.tv_input_make = null;
    target.tv_input_date = null;
    target.iv_picture = null;
    target.tv_cancel = null;
    target.view_cover = null;
    target.tv_fromAlbum = null;
    target.ll_takepic = null;
    target.ll_supplier = null;
    target.tv_camera = null;
    target.et_no = null;
    target.et_amount = null;
    target.et_remark = null;
    target.tv_input_supplier = null;
    target.et_number = null;
    target.tv_quantity = null;
    target.et_quantity = null;
    target.tv_pre_amount = null;
    target.et_pre_amount = null;

    // Each of the ten held views has its listener removed and its reference dropped, so none of
    // them keeps the activity reachable through its click callback.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSaveView.setOnClickListener(null);
    ivSaveView = null;
    llPayTypeView.setOnClickListener(null);
    llPayTypeView = null;
    llHanderView.setOnClickListener(null);
    llHanderView = null;
    llPictureView.setOnClickListener(null);
    llPictureView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    viewCoverView.setOnClickListener(null);
    viewCoverView = null;
    tvFromAlbumView.setOnClickListener(null);
    tvFromAlbumView = null;
    llSupplierView.setOnClickListener(null);
    llSupplierView = null;
    tvCameraView.setOnClickListener(null);
    tvCameraView = null;
  }
}

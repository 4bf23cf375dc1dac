/*
 * Wires the views of an employee-adding screen to an EmployeeAddActivity. The constructor looks up
 * each view by id under a root view and stores it in the activity's field. For twelve of those
 * views it also installs a debounced click listener that passes the clicked view to the activity's
 * single onClickEvent method. unbind reverses this: it nulls all twenty-eight activity fields and
 * detaches the twelve listeners. The constructor needs the layout to be inflated already, and
 * unbind works only once per binding.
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

public class EmployeeAddActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and a null value marks the binding as
   * already cleared.
   */
  private EmployeeAddActivity target;

  /**
   * Each of these twelve fields keeps a view that got a click listener, so unbind can detach it
   * after the activity's own fields are nulled.
   */
  private View backClickView;
  private View saveClickView;
  private View shopClickView;
  private View normalClickView;
  private View discontinueClickView;
  private View maleClickView;
  private View femaleClickView;
  private View headImageClickView;
  private View coverClickView;
  private View albumClickView;
  private View cameraClickView;
  private View cancelClickView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window; setContentView must already have run or the lookups fail.
   */
  @UiThread
  public EmployeeAddActivity_ViewBinding(EmployeeAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmployeeAddActivity_ViewBinding(final EmployeeAddActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are found first and cast second, because the same uncast view is both stored
    // in the field and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backClickView = view;
    // All twelve listeners forward to the same onClickEvent with the view that was clicked, so the
    // activity tells them apart by view id; debouncing drops a repeat click that comes in too
    // quickly after one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'iv_save' and method 'onClickEvent'");
    target.iv_save = Utils.castView(view, R.id.iv_save, "field 'iv_save'", ImageView.class);
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Views with no click handler are found and cast in one call.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shop, "field 'll_shop' and method 'onClickEvent'");
    target.ll_shop = Utils.castView(view, R.id.ll_shop, "field 'll_shop'", LinearLayout.class);
    shopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.tv_shop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tv_shop'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_password = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tv_password'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_normal, "field 'tv_normal' and method 'onClickEvent'");
    target.tv_normal = Utils.castView(view, R.id.tv_normal, "field 'tv_normal'", TextView.class);
    normalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_discontinue, "field 'tv_discontinue' and method 'onClickEvent'");
    target.tv_discontinue = Utils.castView(view, R.id.tv_discontinue, "field 'tv_discontinue'", TextView.class);
    discontinueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.tv_input_shop = Utils.findRequiredViewAsType(source, R.id.tv_input_shop, "field 'tv_input_shop'", TextView.class);
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_male, "field 'tv_male' and method 'onClickEvent'");
    target.tv_male = Utils.castView(view, R.id.tv_male, "field 'tv_male'", TextView.class);
    maleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_female, "field 'tv_female' and method 'onClickEvent'");
    target.tv_female = Utils.castView(view, R.id.tv_female, "field 'tv_female'", TextView.class);
    femaleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.tv_head_image = Utils.findRequiredViewAsType(source, R.id.tv_head_image, "field 'tv_head_image'", TextView.class);
    target.iv_head_image = Utils.findRequiredViewAsType(source, R.id.iv_head_image, "field 'iv_head_image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_head_image, "field 'll_head_image' and method 'onClickEvent'");
    target.ll_head_image = Utils.castView(view, R.id.ll_head_image, "field 'll_head_image'", LinearLayout.class);
    headImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_cover, "field 'view_cover' and method 'onClickEvent'");
    // view_cover is kept as a plain View with no cast, so any view class with this id is accepted.
    target.view_cover = view;
    coverClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // ll_takepic is also stored as a plain View and gets no listener.
    target.ll_takepic = Utils.findRequiredView(source, R.id.ll_takepic, "field 'll_takepic'");
    view = Utils.findRequiredView(source, R.id.tv_fromAlbum, "field 'tv_fromAlbum' and method 'onClickEvent'");
    target.tv_fromAlbum = Utils.castView(view, R.id.tv_fromAlbum, "field 'tv_fromAlbum'", TextView.class);
    albumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_camera, "field 'tv_camera' and method 'onClickEvent'");
    target.tv_camera = Utils.castView(view, R.id.tv_camera, "field 'tv_camera'", TextView.class);
    cameraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClickEvent'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The pull-to-refresh layout and the frame container are bound last; like the others, both
    // throw if their ids are absent.
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared before anything else, so a second call
    // to unbind hits the null check and throws instead of nulling the fields again.
    EmployeeAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each activity field drops the activity's references to the views once binding ends.
    target.iv_back = null;
    target.iv_save = null;
    target.tv_title = null;
    target.ll_shop = null;
    target.tv_shop = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_password = null;
    target.tv_status = null;
    target.et_name = null;
    target.et_phone = null;
    target.et_password = null;
    target.tv_normal = null;
    target.tv_discontinue = null;
    target.tv_input_shop = null;
    target.tv_gender = null;
    target.tv_male = null;
    target.tv_female = null;
    target.tv_head_image = null;
    target.iv_head_image = null;
    target.ll_head_image = null;
    target.view_cover = null;
    target.ll_takepic = null;
    target.tv_fromAlbum = null;
    target.tv_camera = null;
    target.tv_cancel = null;
    target.ptr = null;
    target.flContainer = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds an
    // anonymous listener that captures the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
    shopClickView.setOnClickListener(null);
    shopClickView = null;
    normalClickView.setOnClickListener(null);
    normalClickView = null;
    discontinueClickView.setOnClickListener(null);
    discontinueClickView = null;
    maleClickView.setOnClickListener(null);
    maleClickView = null;
    femaleClickView.setOnClickListener(null);
    femaleClickView = null;
    headImageClickView.setOnClickListener(null);
    headImageClickView = null;
    coverClickView.setOnClickListener(null);
    coverClickView = null;
    albumClickView.setOnClickListener(null);
    albumClickView = null;
    cameraClickView.setOnClickListener(null);
    cameraClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}

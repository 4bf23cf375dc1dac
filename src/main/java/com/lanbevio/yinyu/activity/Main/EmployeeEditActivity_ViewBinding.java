/*
 * Connects EmployeeEditActivity's fields to the views in its layout and routes taps on twelve of
 * them to its onClickEvent. The constructor looks up each view by id and fails at once, with a
 * message naming the field, if a view is missing or has the wrong type. It keeps the clickable
 * views so their listeners can be removed later. unbind reverses the binding: it clears the
 * activity's fields, detaches the listeners, and may run only once.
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

/**
 * Holds the target and the clickable views between binding and unbind; a non-null target marks the
 * binding as still live.
 */
public class EmployeeEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, which makes a second unbind throw.
   */
  private EmployeeEditActivity target;

  /**
   * Kept only so unbind can remove their listeners; the activity's own fields are cleared
   * separately.
   */
  private View ivBackView;
  private View ivUpdateView;
  private View llShopView;
  private View tvNormalView;
  private View tvDiscontinueView;
  private View tvMaleView;
  private View tvFemaleView;
  private View llHeadImageView;
  private View viewCoverView;
  private View tvCameraView;
  private View tvCancelView;
  private View tvFromAlbumView;

  /**
   * Searches the window's decor view, so ids anywhere in the activity's window are found; the
   * content view must already be set.
   */
  @UiThread
  public EmployeeEditActivity_ViewBinding(EmployeeEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmployeeEditActivity_ViewBinding(final EmployeeEditActivity target, View source) {
    this.target = target;

    View view;
    // ptr is bound without a click listener.
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
    // The description names the field and the method, and it appears in the exception message if
    // the lookup or cast fails.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The tapped view is passed through, so onClickEvent tells the taps apart by id. ButterKnife's
    // debouncing base ignores a second tap that arrives before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_update, "field 'iv_update' and method 'onClickEvent'");
    target.iv_update = Utils.castView(view, R.id.iv_update, "field 'iv_update'", ImageView.class);
    ivUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop, "field 'll_shop' and method 'onClickEvent'");
    target.ll_shop = Utils.castView(view, R.id.ll_shop, "field 'll_shop'", LinearLayout.class);
    llShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Views that are not clickable use findRequiredViewAsType, which finds and casts in one step
    // and keeps no reference here.
    target.tv_input_shop = Utils.findRequiredViewAsType(source, R.id.tv_input_shop, "field 'tv_input_shop'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_normal, "field 'tv_normal' and method 'onClickEvent'");
    target.tv_normal = Utils.castView(view, R.id.tv_normal, "field 'tv_normal'", TextView.class);
    tvNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_discontinue, "field 'tv_discontinue' and method 'onClickEvent'");
    target.tv_discontinue = Utils.castView(view, R.id.tv_discontinue, "field 'tv_discontinue'", TextView.class);
    tvDiscontinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_male, "field 'tv_male' and method 'onClickEvent'");
    target.tv_male = Utils.castView(view, R.id.tv_male, "field 'tv_male'", TextView.class);
    tvMaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_female, "field 'tv_female' and method 'onClickEvent'");
    target.tv_female = Utils.castView(view, R.id.tv_female, "field 'tv_female'", TextView.class);
    tvFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_head_image, "field 'll_head_image' and method 'onClickEvent'");
    target.ll_head_image = Utils.castView(view, R.id.ll_head_image, "field 'll_head_image'", LinearLayout.class);
    llHeadImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.iv_head_image = Utils.findRequiredViewAsType(source, R.id.iv_head_image, "field 'iv_head_image'", ImageView.class);
    target.tv_shop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tv_shop'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_password = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tv_password'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    target.tv_head_image = Utils.findRequiredViewAsType(source, R.id.tv_head_image, "field 'tv_head_image'", TextView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
    // view_cover and ll_takepic are plain View fields, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.view_cover, "field 'view_cover' and method 'onClickEvent'");
    target.view_cover = view;
    viewCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.ll_takepic = Utils.findRequiredView(source, R.id.ll_takepic, "field 'll_takepic'");
    view = Utils.findRequiredView(source, R.id.tv_camera, "field 'tv_camera' and method 'onClickEvent'");
    target.tv_camera = Utils.castView(view, R.id.tv_camera, "field 'tv_camera'", TextView.class);
    tvCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClickEvent'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeEditActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer refers to the views once it is unbound.
    target.ptr = null;
    target.iv_back = null;
    target.iv_update = null;
    target.ll_shop = null;
    target.tv_input_shop = null;
    target.et_name = null;
    target.et_phone = null;
    target.et_password = null;
    target.tv_normal = null;
    target.tv_discontinue = null;
    target.tv_male = null;
    target.tv_female = null;
    target.ll_head_image = null;
    target.iv_head_image = null;
    target.tv_shop = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_password = null;
    target.tv_status = null;
    target.tv_title = null;
    target.tv_gender = null;
    target.tv_head_image = null;
    target.flContainer = null;
    target.view_cover = null;
    target.ll_takepic = null;
    target.tv_camera = null;
    target.tv_cancel = null;
    target.tv_fromAlbum = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which each
    // capture target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivUpdateView.setOnClickListener(null);
    ivUpdateView = null;
    llShopView.setOnClickListener(null);
    llShopView = null;
    tvNormalView.setOnClickListener(null);
    tvNormalView = null;
    tvDiscontinueView.setOnClickListener(null);
    tvDiscontinueView = null;
    tvMaleView.setOnClickListener(null);
    tvMaleView = null;
    tvFemaleView.setOnClickListener(null);
    tvFemaleView = null;
    llHeadImageView.setOnClickListener(null);
    llHeadImageView = null;
    viewCoverView.setOnClickListener(null);
    viewCoverView = null;
    tvCameraView.setOnClickListener(null);
    tvCameraView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvFromAlbumView.setOnClickListener(null);
    tvFromAlbumView = null;
  }
}

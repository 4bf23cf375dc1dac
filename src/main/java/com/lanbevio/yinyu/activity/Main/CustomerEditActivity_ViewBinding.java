/*
 * Wires the views of a customer edit screen into CustomerEditActivity's fields and routes clicks
 * on ten of those views to its single onClickEvent method. The constructor looks up each view by
 * id under a root view and stores it on the activity. For clickable views it also keeps its own
 * reference and installs a debounced click listener. unbind reverses this: it clears every field
 * it set on the activity, then detaches and forgets each listener it installed. A second call
 * throws, so unbind must run at most once per instance.
 */
package com.lanbevio.yinyu.activity.Main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.yinyu.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Holds the activity until unbind so the bindings can be cleared; a null target marks an instance
 * whose bindings are already gone.
 */
public class CustomerEditActivity_ViewBinding implements Unbinder {
  private CustomerEditActivity target;

  /**
   * Views that received a click listener are kept here rather than read back from the activity, so
   * unbind can still remove the listeners after the activity's fields have been nulled.
   */
  private View ivBackView;
  private View ivSaveView;
  private View tvMaleView;
  private View tvFemaleView;
  private View tvMechanismView;
  private View tvFromAlbumView;
  private View tvCameraView;
  private View tvCancelView;
  private View llAvatarView;
  private View viewCoverView;

  /**
   * Binds against the activity's window decor view, so every id below must exist somewhere in the
   * activity's whole view tree; call it only after the content view is set.
   */
  @UiThread
  public CustomerEditActivity_ViewBinding(CustomerEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each view under source. A missing id or a view of the wrong class throws
   * IllegalStateException naming the field from the description string, so the layout and the
   * activity's field types must agree with this list.
   */
  @UiThread
  public CustomerEditActivity_ViewBinding(final CustomerEditActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view follows the same four steps: find it, cast it to the field's type,
    // remember it in a private field for unbind, and attach a listener that forwards the clicked
    // view to onClickEvent, which tells the views apart by id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click has
    // not yet been handled, so a fast double tap triggers onClickEvent only once.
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
    // Views without click handling are found and cast in one call; nothing else keeps a reference
    // to them, so unbind only nulls the activity field.
    target.iv_picture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'iv_picture'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_feature = Utils.findRequiredViewAsType(source, R.id.tv_feature, "field 'tv_feature'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_contact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tv_contact'", TextView.class);
    target.tv_wechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tv_wechat'", TextView.class);
    target.tv_avatar = Utils.findRequiredViewAsType(source, R.id.tv_avatar, "field 'tv_avatar'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.tv_mechanism, "field 'tv_mechanism' and method 'onClickEvent'");
    target.tv_mechanism = Utils.castView(view, R.id.tv_mechanism, "field 'tv_mechanism'", TextView.class);
    tvMechanismView = view;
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
    // The edit fields are cast to EditText rather than TextView, so the layout views with these
    // ids must be EditText or a subclass.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.et_contact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'et_contact'", EditText.class);
    target.et_wechat = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'et_wechat'", EditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_avatar, "field 'll_avatar' and method 'onClickEvent'");
    target.ll_avatar = Utils.castView(view, R.id.ll_avatar, "field 'll_avatar'", LinearLayout.class);
    llAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.ll_takepic = Utils.findRequiredViewAsType(source, R.id.ll_takepic, "field 'll_takepic'", LinearLayout.class);
    // view_cover is stored as a plain View with no cast, so any view type works for this id; it
    // still gets the forwarding click listener.
    view = Utils.findRequiredView(source, R.id.view_cover, "field 'view_cover' and method 'onClickEvent'");
    target.view_cover = view;
    viewCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The ptr view must be a PtrClassicFrameLayout or a subclass, a narrower type than the
    // PtrFrameLayout bound for EmployeeActivity.
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerEditActivity target = this.target;
    // Reading target into a local and nulling the field right after makes a second call fail fast
    // with IllegalStateException instead of reaching the already-nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_save = null;
    target.iv_picture = null;
    target.tv_title = null;
    target.tv_name = null;
    target.tv_mobile = null;
    target.tv_phone = null;
    target.tv_feature = null;
    target.tv_address = null;
    target.tv_contact = null;
    target.tv_wechat = null;
    target.tv_avatar = null;
    target.tv_remark = null;
    target.tv_male = null;
    target.tv_female = null;
    target.tv_mechanism = null;
    target.tv_fromAlbum = null;
    target.tv_camera = null;
    target.tv_cancel = null;
    target.et_name = null;
    target.et_mobile = null;
    target.et_phone = null;
    target.et_address = null;
    target.et_contact = null;
    target.et_wechat = null;
    target.et_remark = null;
    target.ll_avatar = null;
    target.ll_takepic = null;
    target.view_cover = null;
    target.ptr = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so a view
    // that outlives the activity does not keep it alive.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSaveView.setOnClickListener(null);
    ivSaveView = null;
    tvMaleView.setOnClickListener(null);
    tvMaleView = null;
    tvFemaleView.setOnClickListener(null);
    tvFemaleView = null;
    tvMechanismView.setOnClickListener(null);
    tvMechanismView = null;
    tvFromAlbumView.setOnClickListener(null);
    tvFromAlbumView = null;
    tvCameraView.setOnClickListener(null);
    tvCameraView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    llAvatarView.setOnClickListener(null);
    llAvatarView = null;
    viewCoverView.setOnClickListener(null);
    viewCoverView = null;
  }
}

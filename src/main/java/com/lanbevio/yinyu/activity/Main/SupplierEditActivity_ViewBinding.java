/*
 * Connects a SupplierEditActivity's views to its fields by resource id and sends clicks on the
 * back, update, normal and discontinued views to its onClickEvent, then undoes this on unbind.
 * Each clickable view is also kept in a field of this class, so its listener can be removed later.
 * unbind may be called once: it clears every bound field and listener, and a second call throws.
 */
package com.lanbevio.yinyu.activity.Main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.yinyu.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SupplierEditActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind sets it to null and uses that to detect a
     * repeat call.
     */
    private SupplierEditActivity target;

    /**
     * Holds the back image so its listener can be removed; the next three fields hold the update
     * image and the two status options.
     */
    private View view18a6;
    private View view355c;
    private View view2785;
    private View view2719;

    @UiThread
    public SupplierEditActivity_ViewBinding(SupplierEditActivity target) {
        // Searches from the window's decor view, so it must run after setContentView, which is the
        // point where setContentLayout calls ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SupplierEditActivity_ViewBinding(final SupplierEditActivity target, View source) {
        this.target = target;

        View view;
        // A missing id throws with the quoted field name in the message, so every view declared in
        // the activity must exist in the layout.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        view18a6 = view;
        // A second click that arrives before the debounce resets is dropped, and a click that
        // passes reaches onClickEvent with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_update, "field 'iv_update' and method 'onClickEvent'");
        target.iv_update = Utils.castView(view, R.id.iv_update, "field 'iv_update'", ImageView.class);
        view355c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.et_input_name = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'et_input_name'", EditText.class);
        target.et_input_phone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'et_input_phone'", EditText.class);
        target.et_input_address = Utils.findRequiredViewAsType(source, R.id.et_input_address, "field 'et_input_address'", EditText.class);
        // tv_normal and tv_discontinue are both fields and click targets, so each is looked up
        // once and then cast, rather than found with findRequiredViewAsType.
        view = Utils.findRequiredView(source, R.id.tv_normal, "field 'tv_normal' and method 'onClickEvent'");
        target.tv_normal = Utils.castView(view, R.id.tv_normal, "field 'tv_normal'", TextView.class);
        view2785 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_discontinue, "field 'tv_discontinue' and method 'onClickEvent'");
        target.tv_discontinue = Utils.castView(view, R.id.tv_discontinue, "field 'tv_discontinue'", TextView.class);
        view2719 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        target.tv_weixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tv_weixin'", TextView.class);
        target.et_input_weixin = Utils.findRequiredViewAsType(source, R.id.et_input_weixin, "field 'et_input_weixin'", EditText.class);
        // ptr must be a PtrClassicFrameLayout in the layout; the activity installs its pull
        // handler on this view.
        target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SupplierEditActivity target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.iv_back = null;
        target.iv_update = null;
        target.tv_name = null;
        target.tv_phone = null;
        target.tv_address = null;
        target.tv_status = null;
        target.et_input_name = null;
        target.et_input_phone = null;
        target.et_input_address = null;
        target.tv_normal = null;
        target.tv_discontinue = null;
        target.tv_weixin = null;
        target.et_input_weixin = null;
        target.ptr = null;
        target.flContainer = null;

        // Each listener is detached before its stored view is dropped, so no view keeps a callback
        // into the unbound activity.
        view18a6.setOnClickListener(null);
        view18a6 = null;
        view355c.setOnClickListener(null);
        view355c = null;
        view2785.setOnClickListener(null);
        view2785 = null;
        view2719.setOnClickListener(null);
        view2719 = null;
    }
}

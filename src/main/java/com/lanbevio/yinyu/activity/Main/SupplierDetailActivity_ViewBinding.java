/*
 * Wires a SupplierDetailActivity's views to its fields and sends clicks on four of them to its
 * onClickEvent method, then undoes that wiring on unbind. The constructor looks up each view by
 * resource id under the given root view, casts it to the field's type and stores it on the target.
 * For each clickable view it also keeps its own reference, so unbind can detach that view's
 * listener later. unbind is meant to run once after construction: it nulls every bound field on
 * the target, clears the four click listeners and drops the target, and a second call throws.
 */
package com.lanbevio.yinyu.activity.Main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbevio.yinyu.R;

public class SupplierDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; once it is null the binding counts as cleared, which is what unbind
     * checks to reject a second call.
     */
    private SupplierDetailActivity target;

    /**
     * Kept only so unbind can remove the click listener set on the back image; the other three
     * fields below do the same for the edit, delete and phone-item views.
     */
    private View view355c;
    private View view231c;
    private View view237c;
    private View view2353;

    @UiThread
    public SupplierDetailActivity_ViewBinding(SupplierDetailActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SupplierDetailActivity_ViewBinding(final SupplierDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming this field and method when the id is absent
        // under source, so a layout missing any bound view fails here, during construction.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        view355c = view;
        // The debouncing listener drops a click that arrives before its debounce resets, so a fast
        // double tap reaches onClickEvent once; onClickEvent receives the clicked view and tells
        // the four views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_edit, "field 'iv_edit' and method 'onClickEvent'");
        target.iv_edit = Utils.castView(view, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
        view231c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClickEvent'");
        target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
        view237c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        // Views without a click handler are looked up and cast in one step; a view of a type other
        // than TextView makes the cast fail, with the field name in the message.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.item_name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'item_name'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.item_status = Utils.findRequiredViewAsType(source, R.id.item_status, "field 'item_status'", TextView.class);
        target.tv_secret = Utils.findRequiredViewAsType(source, R.id.tv_secret, "field 'tv_secret'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.item_phone, "field 'item_phone' and method 'onClickEvent'");
        target.item_phone = Utils.castView(view, R.id.item_phone, "field 'item_phone'", TextView.class);
        view2353 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        target.tv_wechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tv_wechat'", TextView.class);
        target.item_wechat = Utils.findRequiredViewAsType(source, R.id.item_wechat, "field 'item_wechat'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.item_address = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'item_address'", TextView.class);
        // srl is bound as a SwipeRefreshLayout and the ll_ views as LinearLayout, so the element
        // types in the layout must match these classes.
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
        target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
        target.ll_weixin = Utils.findRequiredViewAsType(source, R.id.ll_weixin, "field 'll_weixin'", LinearLayout.class);
        target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SupplierDetailActivity target = this.target;
        // The target is read into a local and the field is nulled before clearing, so a second
        // unbind hits this check and throws instead of running on a cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.iv_edit = null;
        target.iv_delete = null;
        target.tv_name = null;
        target.item_name = null;
        target.tv_status = null;
        target.tv_title = null;
        target.item_status = null;
        target.tv_secret = null;
        target.tv_phone = null;
        target.item_phone = null;
        target.tv_wechat = null;
        target.item_wechat = null;
        target.tv_address = null;
        target.item_address = null;
        target.srl = null;
        target.ll_phone = null;
        target.ll_weixin = null;
        target.ll_address = null;
        target.flContainer = null;

        // Each listener is removed before its reference is dropped, so these views no longer hold
        // listeners that reach the activity through target.
        view355c.setOnClickListener(null);
        view355c = null;
        view231c.setOnClickListener(null);
        view231c = null;
        view237c.setOnClickListener(null);
        view237c = null;
        view2353.setOnClickListener(null);
        view2353 = null;
    }
}

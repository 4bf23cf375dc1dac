/*
 * Connects a SellReturnStatisticsActivity to the views of its layout. The constructor looks up
 * each view by id under a root view and stores it in the activity's fields. It also attaches a
 * click listener to eleven of them, and every listener forwards the click to the activity's single
 * onClickEvent method. Those clickable views are also kept in this object's own fields so that
 * unbind can later detach their listeners. Binding happens once, in a constructor, and clearing
 * happens once, in unbind; a second unbind throws because the target reference is already null.
 */
package com.lanbevio.yinyu.activity.Statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.lanbevio.yinyu.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * 销售退货统计
 */
public class SellReturnStatisticsActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is set in the constructor and nulled by unbind, which treats null as
     * the sign that the bindings are already cleared.
     */
    private SellReturnStatisticsActivity target;

    /**
     * Each of these fields holds one clickable view, kept only so unbind can remove the listener
     * set on it. The constructor decides which view each one holds; for example, view2131231752
     * receives tv_start_date and view2131231523 receives tv_end_date.
     */
    private View view2131231523;
    private View view2131231752;
    private View view2131231455;
    private View view2131231649;
    private View view2131231004;
    private View view2131231480;
    private View view2131231482;
    private View view2131231479;
    private View view2131231023;
    private View view2131231035;
    private View view2131231806;

    /**
     * Binds against the activity's window decor view, so every id is searched across the whole
     * window. The content view must already be set, or the required lookups fail.
     */
    @UiThread
    public SellReturnStatisticsActivity_ViewBinding(SellReturnStatisticsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Looks up views inside source. Each findRequiredView or findRequiredViewAsType call throws
     * when the id is missing under source or the view has the wrong type, and its description
     * string names the field and method so the error shows which binding failed. Lookups run in
     * order, so a failure leaves the earlier fields of target already assigned.
     */
    @UiThread
    public SellReturnStatisticsActivity_ViewBinding(final SellReturnStatisticsActivity target,
                                                    View source) {
        this.target = target;

        // A reused scratch variable: each clickable view is found once through it, cast into the
        // target field, saved into its own field for unbind, and then given a listener.
        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tv_start_date' and method 'onClickEvent'");
        target.tv_start_date = Utils.castView(view, R.id.tv_start_date, "field 'tv_start_date'", TextView.class);
        view2131231752 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click's
        // re-enable post has run on the main thread. So two quick taps, even on different bound
        // views, reach onClickEvent once. Because p0 is the clicked view, onClickEvent must tell
        // the eleven sources apart by that view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        // tv_dao has no click binding, so it needs no field in this object, and unbind only nulls
        // the activity's reference to it.
        target.tv_dao = Utils.findRequiredViewAsType(source, R.id.tv_dao, "field 'tv_dao'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tv_end_date' and method 'onClickEvent'");
        target.tv_end_date = Utils.castView(view, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
        view2131231523 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_choose_product, "field 'tv_choose_product' and method 'onClickEvent'");
        target.tv_choose_product = Utils.castView(view, R.id.tv_choose_product, "field 'tv_choose_product'", TextView.class);
        view2131231480 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_choose_shop, "field 'tv_choose_shop' and method 'onClickEvent'");
        target.tv_choose_shop = Utils.castView(view, R.id.tv_choose_shop, "field 'tv_choose_shop'", TextView.class);
        view2131231482 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_choose_paytype, "field 'tv_choose_paytype' and method 'onClickEvent'");
        target.tv_choose_paytype = Utils.castView(view, R.id.tv_choose_paytype, "field 'tv_choose_paytype'", TextView.class);
        view2131231479 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        // These four count and amount views are display-only; they get no listener and are cleared
        // in unbind like the other plain fields.
        target.tv_product_quantity = Utils.findRequiredViewAsType(source, R.id.tv_product_quantity, "field 'tv_product_quantity'", TextView.class);
        target.tv_input_product_quantity = Utils.findRequiredViewAsType(source, R.id.tv_input_product_quantity, "field 'tv_input_product_quantity'", TextView.class);
        target.tv_return_amount = Utils.findRequiredViewAsType(source, R.id.tv_return_amount, "field 'tv_return_amount'", TextView.class);
        target.tv_input_return_amount = Utils.findRequiredViewAsType(source, R.id.tv_input_return_amount, "field 'tv_input_return_amount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_order_chart, "field 'tv_order_chart' and method 'onClickEvent'");
        target.tv_order_chart = Utils.castView(view, R.id.tv_order_chart, "field 'tv_order_chart'", TextView.class);
        view2131231649 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        // Same steps as the blocks above, but with the assignment to view written inside the
        // castView call. view still holds the found view when the next line saves it.
        target.tv_amount_chart = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_amount_chart, "field 'tv_amount_chart' and method 'onClickEvent'"), R.id.tv_amount_chart, "field 'tv_amount_chart'", TextView.class);
        view2131231455 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        // The back, menu and search icons are cast to ImageView and route through the same
        // onClickEvent as the text views, so the handler must handle image views too.
        target.iv_back = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'"), R.id.iv_back, "field 'iv_back'", ImageView.class);
        view2131231004 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        target.iv_menu = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_menu, "field 'iv_menu' and method 'onClickEvent'"), R.id.iv_menu, "field 'iv_menu'", ImageView.class);
        view2131231023 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        target.iv_search = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClickEvent'"), R.id.iv_search, "field 'iv_search'", ImageView.class);
        view2131231035 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
        target.ll_statistics_data = Utils.findRequiredViewAsType(source, R.id.ll_statistics_data, "field 'll_statistics_data'", LinearLayout.class);
        target.ll_chart = Utils.findRequiredViewAsType(source, R.id.ll_chart, "field 'll_chart'", LinearLayout.class);
        target.ll_list = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'll_list'", LinearLayout.class);
        target.ll_choose_menu = Utils.findRequiredViewAsType(source, R.id.ll_choose_menu, "field 'll_choose_menu'", LinearLayout.class);
        // line1 and line2 are bound as plain View with no cast, so any view type at those ids is
        // accepted.
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        // view_cover is also kept untyped. The found view goes straight into target.view_cover and
        // gets the same click forwarding as the others.
        view = Utils.findRequiredView(source, R.id.view_cover, "field 'view_cover' and method 'onClickEvent'");
        target.view_cover = view;
        view2131231806 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        target.lv_statistics = Utils.findRequiredViewAsType(source, R.id.lv_statistics, "field 'lv_statistics'", ListView.class);
        // The chart is typed as MPAndroidChart's HorizontalBarChart; a different chart class at
        // that id makes the lookup throw.
        target.barChart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'barChart'", HorizontalBarChart.class);
        target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SellReturnStatisticsActivity target = this.target;
        // A second call finds target null and throws here, before touching any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the other fields is what makes a repeated call detectable by the
        // check above.
        this.target = null;

        // Nulling the activity's view fields drops its references to the layout, so the activity
        // no longer keeps those views alive after unbind.
        target.tv_title = null;
        target.tv_start_date = null;
        target.tv_dao = null;
        target.tv_end_date = null;
        target.tv_choose_product = null;
        target.tv_choose_shop = null;
        target.tv_choose_paytype = null;
        target.tv_product_quantity = null;
        target.tv_input_product_quantity = null;
        target.tv_return_amount = null;
        target.tv_input_return_amount = null;
        target.tv_order_chart = null;
        target.tv_amount_chart = null;
        target.iv_back = null;
        target.iv_menu = null;
        target.iv_search = null;
        target.iv_nodata = null;
        target.ll_statistics_data = null;
        target.ll_chart = null;
        target.ll_list = null;
        target.ll_choose_menu = null;
        target.line1 = null;
        target.line2 = null;
        target.view_cover = null;
        target.lv_statistics = null;
        target.barChart = null;
        target.ptr = null;

        // Each listener is an anonymous class that holds target. Removing it stops the view from
        // keeping the activity reachable and stops further clicks from reaching onClickEvent;
        // nulling the field then lets this object drop the view too. None of these fields is null
        // here, because the constructor either sets all of them or throws.
        view2131231752.setOnClickListener(null);
        view2131231752 = null;

        view2131231523.setOnClickListener(null);
        view2131231523 = null;

        view2131231480.setOnClickListener(null);
        view2131231480 = null;

        view2131231482.setOnClickListener(null);
        view2131231482 = null;

        view2131231479.setOnClickListener(null);
        view2131231479 = null;

        view2131231649.setOnClickListener(null);
        view2131231649 = null;

        view2131231455.setOnClickListener(null);
        view2131231455 = null;

        view2131231004.setOnClickListener(null);
        view2131231004 = null;

        view2131231023.setOnClickListener(null);
        view2131231023 = null;

        view2131231035.setOnClickListener(null);
        view2131231035 = null;

        view2131231806.setOnClickListener(null);
        // After this last view is released the binding holds no references; it cannot be reused,
        // and a new instance is needed to bind again.
        view2131231806 = null;
    }
}

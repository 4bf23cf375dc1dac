/*
 * Connects CustomerBuyStatisticsActivity to its layout: each annotated field is looked up in a
 * source view by ID and assigned, and the six clickable views get listeners that forward to the
 * activity's onClickEvent. Those six views are kept in fields so that unbind can later detach
 * their listeners and drop every reference.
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
 * Holds the activity and the clickable views from construction until unbind, which accepts only
 * one call.
 */
public class CustomerBuyStatisticsActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, and this is how a second unbind is detected.
	 */
	private CustomerBuyStatisticsActivity target;

	/**
	 * These six fields keep the views that received click listeners, one per clickable ID, so
	 * unbind can detach each listener.
	 */
	private View view2131231004;
	private View view2131231752;
	private View view2131231523;
	private View view2131231806;
	private View view2131231035;
	private View view2131231023;

	@UiThread
	public CustomerBuyStatisticsActivity_ViewBinding(CustomerBuyStatisticsActivity target) {
		// Searches the activity's whole window decor view, so the activity's content view must
		// already be set before binding.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CustomerBuyStatisticsActivity_ViewBinding(final CustomerBuyStatisticsActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the ID is missing from source; the message names both the
		// field and the click method that need it.
		view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
		target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
		view2131231004 = view;
		// DebouncingOnClickListener ignores repeat clicks in quick succession, so a double tap
		// does not, for example, open two date pickers.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickEvent(p0);
			}
		});
		// Views without click handlers are looked up and cast in a single step, because no
		// listener has to be attached.
		target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tv_start_date' and method 'onClickEvent'");
		target.tv_start_date = Utils.castView(view, R.id.tv_start_date, "field 'tv_start_date'", TextView.class);
		view2131231752 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickEvent(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tv_end_date' and method 'onClickEvent'");
		target.tv_end_date = Utils.castView(view, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
		view2131231523 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickEvent(p0);
			}
		});
		target.lv_statistics = Utils.findRequiredViewAsType(source, R.id.lv_statistics, "field 'lv_statistics'", ListView.class);
		target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.view_cover, "field 'view_cover' and method 'onClickEvent'");
		// The activity declares view_cover as a plain View, so it is assigned without a cast.
		target.view_cover = view;
		view2131231806 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickEvent(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClickEvent'");
		target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
		view2131231035 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickEvent(p0);
			}
		});
		target.ll_choose_menu = Utils.findRequiredViewAsType(source, R.id.ll_choose_menu, "field 'll_choose_menu'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.iv_menu, "field 'iv_menu' and method 'onClickEvent'");
		target.iv_menu = Utils.castView(view, R.id.iv_menu, "field 'iv_menu'", ImageView.class);
		view2131231023 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickEvent(p0);
			}
		});
		target.ll_list = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'll_list'", LinearLayout.class);
		target.barChart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'barChart'", HorizontalBarChart.class);
		// The pull-to-refresh container is only bound here; its handler is installed by the
		// activity itself.
		target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CustomerBuyStatisticsActivity target = this.target;
		// A second call throws instead of passing silently, because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Every bound field in the activity is cleared, so none of them may be used after unbind.
		target.iv_back = null;
		target.tv_title = null;
		target.tv_start_date = null;
		target.tv_end_date = null;
		target.lv_statistics = null;
		target.iv_nodata = null;
		target.view_cover = null;
		target.iv_search = null;
		target.ll_choose_menu = null;
		target.iv_menu = null;
		target.ll_list = null;
		target.barChart = null;
		target.ptr = null;

		// Each stored view loses its listener before its reference is dropped, so the views no
		// longer hold anonymous listeners that reference the activity.
		view2131231004.setOnClickListener(null);
		view2131231004 = null;
		view2131231752.setOnClickListener(null);
		view2131231752 = null;
		view2131231523.setOnClickListener(null);
		view2131231523 = null;
		view2131231806.setOnClickListener(null);
		view2131231806 = null;
		view2131231035.setOnClickListener(null);
		view2131231035 = null;
		view2131231023.setOnClickListener(null);
		view2131231023 = null;
	}
}

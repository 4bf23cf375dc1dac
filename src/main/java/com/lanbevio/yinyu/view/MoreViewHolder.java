/*
 * Drives a page of account and settings rows hosted in MainActivity. After
 * BaseViewHolder.createView inflates the layout, findViews binds every label and row, applies one
 * typeface and registers this holder as the click listener. initViews then fills in the name, the
 * avatar and the role-dependent rows from stored settings, and sets up a pull frame that only
 * bounces. onClick opens one activity per row, or the full-size viewer for the avatar. The
 * HeadImage field is set in initViews and read again in onClick, so the avatar tap relies on
 * initViews having run.
 */
package com.lanbevio.yinyu.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.Main.ImageViewActivity;
import com.lanbevio.yinyu.activity.More.AuthorityActivity;
import com.lanbevio.yinyu.activity.More.CompanyInfoActivity;
import com.lanbevio.yinyu.activity.More.FeedbackActivity;
import com.lanbevio.yinyu.activity.More.LogActivity;
import com.lanbevio.yinyu.activity.More.MobileUpdateActivity;
import com.lanbevio.yinyu.activity.More.PasswordUpdateActivity;
import com.lanbevio.yinyu.activity.More.PrinterActivity;
import com.lanbevio.yinyu.activity.More.SettingActivity;
import com.lanbevio.yinyu.activity.More.UserInfoActivity;
import com.lanbevio.yinyu.activity.ToRechargeActivity;
import com.lanbevio.yinyu.utili.CropSquareTransform;
import com.lanbevio.yinyu.utili.FontUtils;
import com.lanbevio.yinyu.utili.SPUtils;
import com.lanbevio.yinyu.utili.XCRoundImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MoreViewHolder extends BaseViewHolder {

	/**
	 * Loaded from the named font asset through FontUtils on each findViews call and shared by all
	 * twelve labels.
	 */
	private Typeface tf;

	private TextView tv_name, tv_role, tv_company_info, tv_permission_allocation, tv_permission_explain, tv_added_services, tv_edit_password, tv_edit_mobile, tv_feedback, tv_setting,
			tv_printer, tv_log;
	private ImageView iv_head_image;
	private LinearLayout ll_mine, ll_company_info, ll_permission_allocation, ll_added_services, ll_edit_password, ll_edit_mobile, ll_feedback, ll_setting, ll_printer, ll_log;
	private ScrollView sv;

	private PtrClassicFrameLayout ptr;

	/**
	 * Role defaults to 0 until initViews reads it, and the value 2 hides the role label and three
	 * rows. HeadImage is a path appended to the image host prefix, and empty means no avatar,
	 * which both the loader and the avatar click check.
	 */
	private int Role = 0;
	private String HeadImage = "",MemberName="";

	@Override
	protected void findViews() {
		tf = FontUtils.GetFontType(mAct, "founder_lantingxihei.ttf");

		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_name.setTypeface(tf);
		tv_role = (TextView) findViewById(R.id.tv_role);
		tv_role.setTypeface(tf);
		tv_company_info = (TextView) findViewById(R.id.tv_company_info);
		tv_company_info.setTypeface(tf);
		tv_permission_allocation = (TextView) findViewById(R.id.tv_permission_allocation);
		tv_permission_allocation.setTypeface(tf);
		tv_permission_explain = (TextView) findViewById(R.id.tv_permission_explain);
		tv_permission_explain.setTypeface(tf);
		tv_added_services = (TextView) findViewById(R.id.tv_added_services);
		tv_added_services.setTypeface(tf);
		tv_edit_password = (TextView) findViewById(R.id.tv_edit_password);
		tv_edit_password.setTypeface(tf);
		tv_edit_mobile = (TextView) findViewById(R.id.tv_edit_mobile);
		tv_edit_mobile.setTypeface(tf);
		tv_feedback = (TextView) findViewById(R.id.tv_feedback);
		tv_feedback.setTypeface(tf);
		tv_setting = (TextView) findViewById(R.id.tv_setting);
		tv_setting.setTypeface(tf);
		tv_printer = (TextView) findViewById(R.id.tv_printer);
		tv_printer.setTypeface(tf);
		tv_log = (TextView) findViewById(R.id.tv_log);
		tv_log.setTypeface(tf);

		// The avatar is cast to XCRoundImageView but kept as a plain ImageView, so the layout must
		// supply that type or the cast throws ClassCastException.
		iv_head_image = (XCRoundImageView) findViewById(R.id.iv_head_image);
		iv_head_image.setOnClickListener(this);
		ll_mine = (LinearLayout) findViewById(R.id.ll_mine);
		ll_mine.setOnClickListener(this);
		ll_company_info = (LinearLayout) findViewById(R.id.ll_company_info);
		ll_company_info.setOnClickListener(this);
		ll_permission_allocation = (LinearLayout) findViewById(R.id.ll_permission_allocation);
		ll_permission_allocation.setOnClickListener(this);
		ll_added_services = (LinearLayout) findViewById(R.id.ll_added_services);
		ll_added_services.setOnClickListener(this);
		ll_edit_password = (LinearLayout) findViewById(R.id.ll_edit_password);
		ll_edit_password.setOnClickListener(this);
		ll_edit_mobile = (LinearLayout) findViewById(R.id.ll_edit_mobile);
		ll_edit_mobile.setOnClickListener(this);
		ll_feedback = (LinearLayout) findViewById(R.id.ll_feedback);
		ll_feedback.setOnClickListener(this);
		ll_setting = (LinearLayout) findViewById(R.id.ll_setting);
		ll_setting.setOnClickListener(this);
		ll_printer = (LinearLayout) findViewById(R.id.ll_printer);
		ll_printer.setOnClickListener(this);
		ll_log = (LinearLayout) findViewById(R.id.ll_log);
		ll_log.setOnClickListener(this);

		// sv is the view the pull handlers test for scrollability, used instead of the content
		// view the library passes to them.
		sv = (ScrollView) findViewById(R.id.sv);

		ptr = (PtrClassicFrameLayout) findViewById(R.id.ptr);

	}

	@Override
	protected void initViews() {
		// Values come from stored key/value settings through SPUtils with these defaults. The
		// casts assume Role was stored as an int and the other two as strings, or they throw
		// ClassCastException.
		Role = (int) SPUtils.get(mAct, "Role", 0);
		HeadImage = (String) SPUtils.get(mAct, "HeadImage", "");
		MemberName = (String) SPUtils.get(mAct, "MemberName", "");

		tv_name.setText(MemberName);

		// Role 2 gets a reduced menu: the role label and the permission allocation, added services
		// and log rows are hidden, and the company row gets a fixed caption. Any other value
		// leaves the layout as inflated.
		if (Role == 2) {
			tv_role.setVisibility(View.GONE);
			tv_company_info.setText("公司信息");
			ll_permission_allocation.setVisibility(View.GONE);
			ll_added_services.setVisibility(View.GONE);
			ll_log.setVisibility(View.GONE);
		}

		// With a path, Picasso loads the prefixed URL cropped square and shows no_image until it
		// arrives. Without one, it shows no_image directly through the same crop.
		if (!HeadImage.isEmpty())
			Picasso.with(mAct).load("http://image.shop.example" + HeadImage).transform(new CropSquareTransform()).placeholder(R.mipmap.no_image).into(iv_head_image);
		else
			Picasso.with(mAct).load(R.mipmap.no_image).transform(new CropSquareTransform()).into(iv_head_image);

		// Pulling is only used for the bounce effect: the header is hidden and every refresh/load completes at once
		ptr.setPtrHandler(new PtrHandler2() {

			@Override
			public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
				// Hiding the footer and completing on every check keeps any refresh state from
				// showing. The return value only reports whether sv can still scroll.
				footer.setVisibility(View.GONE);
				frame.refreshComplete();
				return PtrDefaultHandler2.checkContentCanBePulledUp(frame, sv, footer);
			}

			@Override
			public void onLoadMoreBegin(PtrFrameLayout frame) {
				// If a load does begin, completing it at once ends it before any footer state
				// appears.
				frame.refreshComplete();
			}

			// Follows the load-more check: the header is hidden and the refresh completed
			// immediately, and the return only says whether sv is at its top so the pull can
			// start.
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				header.setVisibility(View.GONE);
				frame.refreshComplete();
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, sv, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				frame.refreshComplete();
			}
		});
	}

	/**
	 * Each row id maps to one activity started from mAct with no extras, and any id without a case
	 * does nothing.
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.iv_head_image:
				// An empty HeadImage means there is no photo, so the tap is ignored rather than
				// opening the viewer on the bare prefix.
				if (!HeadImage.isEmpty())
				{
                    List<String> urlList = new ArrayList<>();
					urlList.add("http://image.shop.example" + HeadImage);
					// ImageViewActivity receives a one-element list under PhotoViewList. The
					// Serializable cast picks that putExtra overload, and ArrayList is
					// serializable.
					intent = new Intent(mAct, ImageViewActivity.class).putExtra("PhotoViewList", (Serializable)urlList);
					mAct.startActivity(intent);
				}
				break;
			case R.id.ll_mine:
				intent = new Intent(mAct, UserInfoActivity.class);
				mAct.startActivity(intent);
				break;
			case R.id.ll_company_info:
				intent = new Intent(mAct, CompanyInfoActivity.class);
				mAct.startActivity(intent);
				break;
			case R.id.ll_permission_allocation:
				intent = new Intent(mAct, AuthorityActivity.class);
				mAct.startActivity(intent);
				break;
			case R.id.ll_added_services:
				intent = new Intent(mAct, ToRechargeActivity.class);
				mAct.startActivity(intent);
				break;
			case R.id.ll_edit_password:
				intent = new Intent(mAct, PasswordUpdateActivity.class);
				mAct.startActivity(intent);
				break;
			case R.id.ll_edit_mobile:
				intent = new Intent(mAct, MobileUpdateActivity.class);
				mAct.startActivity(intent);
				break;
			case R.id.ll_feedback:
				intent = new Intent(mAct, FeedbackActivity.class);
				mAct.startActivity(intent);
				break;
			case R.id.ll_setting:
				intent = new Intent(mAct, SettingActivity.class);
				mAct.startActivity(intent);
				break;
			case R.id.ll_printer:
				 intent = new Intent(mAct, PrinterActivity.class);
				mAct.startActivity(intent);
				break;
			case R.id.ll_log:
				intent = new Intent(mAct, LogActivity.class);
				mAct.startActivity(intent);
				break;
		}
	}

	/**
	 * The activity passed in must be a MainActivity, because the base constructor casts it.
	 */
	public MoreViewHolder(Activity act) {
		super(act);
	}
}

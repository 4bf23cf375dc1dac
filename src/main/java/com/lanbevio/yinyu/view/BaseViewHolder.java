/*
 * Base for view holders that inflate a layout into a parent and then run the subclass hooks
 * findViews and initViews in that order, with clicks routed to onClick.
 */
package com.lanbevio.yinyu.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanbevio.yinyu.activity.MainActivity;

public abstract class BaseViewHolder implements View.OnClickListener{

	protected View mRoot;
	protected LayoutInflater mInflater;
	public MainActivity mAct;
    public String className;
	
	public BaseViewHolder(Activity activity){
		mAct = (MainActivity) activity;
	}
	
	public void createView(int viewLayout, ViewGroup parent) {
		if (mInflater == null)
			mInflater = LayoutInflater.from(mAct);

		// With attachToRoot true, inflate returns the parent itself, so mRoot and findViewById
		// cover the whole parent, not only the new layout.
		mRoot = mInflater.inflate(viewLayout, parent, true);
        className = getClass().getName();
		findViews();
		initViews();
	}
	
	public View findViewById(int resId) {
		return mRoot.findViewById(resId);
	}
	
	protected abstract void findViews();

	protected abstract void initViews();

	public void onClick(View v) {
	};

	public View getRootView() {
		return mRoot;
	}

}

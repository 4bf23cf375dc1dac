/*
 * Builds one full-width ImageView for each URL in the intent, loads each picture with Picasso, and
 * closes on any tap.
 */
package com.lanbevio.yinyu.activity.Main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;

import java.util.List;

/**
 * Shows the pictures of the "PhotoViewList" extra (a List of URLs); a tap closes it.
 */
public class ImageViewActivity extends BaseActivity {

    LinearLayout ll_images;
    private List<String> photoViewList;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_image_view);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The extra is cast unchecked; a missing extra yields null, and the screen then stays
        // empty.
        photoViewList = (List<String>) getIntent().getSerializableExtra("PhotoViewList");
    }

    @Override
    public void initView() {
        ll_images = (LinearLayout) findViewById(R.id.ll_images);
        ll_images.setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView() {
        // With no list, nothing is added, and a tap on the empty container still closes the
        // screen.
        if (photoViewList == null) {
            return;
        }
        for (String url : photoViewList) {
            ImageView iv = new ImageView(mContext);
            // Together with the WRAP_CONTENT height, this keeps each picture's aspect ratio at
            // full width.
            iv.setAdjustViewBounds(true);
            // The images cover the container, so each one needs its own listener for a tap on it
            // to close the screen.
            iv.setOnClickListener(this);
            ll_images.addView(iv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // The no_image placeholder is shown until the download finishes.
            Picasso.with(mContext).load(url).placeholder(R.mipmap.no_image).into(iv);
        }
    }

    @Override
    public void onClickEvent(View view) {
        finish();
    }
}

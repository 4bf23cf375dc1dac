/*
 * Shows a paged list of help entries fetched from the server and opens the tapped entry's page in
 * ContentActivity with its url and title. Pull-down refresh resets pageIndex to 1 and pull-up load
 * more increments it. Both go through getHelpList, which posts the page number and, on reply,
 * replaces helpBeanList for page 1 or appends to it otherwise. isMore, taken from each successful
 * reply, decides whether the load-more footer shows and whether loading more is allowed. A failed
 * or rejected request above page 1 steps pageIndex back, so the same page is asked for next time.
 */
package com.lanbevio.yinyu.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.H5.ContentActivity;
import com.lanbevio.yinyu.adapter.HelpAdapter;
import com.lanbevio.yinyu.entity.Help;
import com.lanbevio.yinyu.entity.HelpBean;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.widgets.PtrClassicHeader;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
帮助列表, 点击打开帮助网页
 */
public class HelpActivity extends BaseActivity {
    ImageView iv_back;
    ImageView iv_nodata;
    TextView tv_title;
    ListView lv;
    PtrFrameLayout ptr;

    /**
     * Null until the first successful reply; item clicks index into it by position, so it must
     * stay the same list the current adapter shows.
     */
    private List<HelpBean> helpBeanList;
    /**
     * One-based page number sent to the server; changed by refresh, load more and the rollback on
     * failure.
     */
    private int pageIndex = 1;
    private boolean isMore = false;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_help);
    }

    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        iv_nodata = (ImageView) findViewById(R.id.iv_nodata);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setTypeface(heiti);
        lv = (ListView) findViewById(R.id.lv);
        ptr = (PtrFrameLayout) findViewById(R.id.ptr);
    }

    @Override
    public void dealLogicAfterInitView() {
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Hides the footer when the last reply said no more pages exist, so no load-more
                // indicator appears on the final page.
                footer.setVisibility(isMore ? View.VISIBLE : View.GONE);
                return isMore;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                pageIndex++;
                getHelpList();
                // refreshComplete runs right after the asynchronous request is started, so the
                // pull indicator closes before the data arrives, not when it does.
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only while lv is scrolled to its top.
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, lv, frame);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex = 1;
                getHelpList();
                frame.refreshComplete();
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HelpBean bean = helpBeanList.get(position);
                Intent intent = new Intent(mContext, ContentActivity.class);
                intent.putExtra("url", bean.Url);
                intent.putExtra("title", bean.Title);
                startActivity(intent);
            }
        });
        PtrClassicHeader header = new PtrClassicHeader(mContext);
        ptr.setHeaderView(header);
        ptr.addPtrUIHandler(header);
        // Initial load of page 1 when the screen opens.
        getHelpList();
    }

    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    private void getHelpList() {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageIndex));
        // Captured so the reply is handled for the page it asked for, even if pageIndex changes
        // before the reply comes back.
        final int requestPage = pageIndex;
        OkHttpClientManager.postAsyn("http://appservice.example/AppService.svc/GetHelpList", map, new MyResultCallback<Help>() {
            @Override
            public void onError(Request request, Exception e) {
                // Undoes the increment from onLoadMoreBegin; page 1 is left alone because a
                // refresh never increments.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                showToast("服务器异常");
            }

            @Override
            public void onResponse(Help response) {
                Log.i(className, response.toString());
                if (response.Code == 0) {
                    isMore = response.IsMore;
                    if (requestPage == 1) {
                        // Page 1 replaces the whole list, which drops any pages loaded before a
                        // refresh.
                        helpBeanList = response.List;
                    } else {
                        helpBeanList.addAll(response.List);
                    }
                    // With an empty list, the list view is hidden and the no-data image is shown
                    // instead.
                    lv.setVisibility(helpBeanList.size() > 0 ? View.VISIBLE : View.GONE);
                    iv_nodata.setVisibility(helpBeanList.size() > 0 ? View.GONE : View.VISIBLE);
                    // A new adapter is set on every reply, which returns the list to the top. For
                    // later pages, the first visible row is saved beforehand and restored: if row
                    // 18 is at the top when page 2 arrives, setSelection(18) puts it back.
                    int position = lv.getFirstVisiblePosition();
                    lv.setAdapter(new HelpAdapter(mContext, helpBeanList));
                    if (requestPage > 1) lv.setSelection(position);
                } else if (pageIndex > 1) {
                    pageIndex--;
                }
            }
        });
    }
}

/*
 * Shows the signed-in member's expenses as a paged list that is reloaded from the server. Every
 * load goes through getExpenseList, which posts memberId and pageIndex. Page 1 replaces the list
 * and later pages are appended to it. onResume and pull-to-refresh reset pageIndex to 1, and
 * load-more increments it; all three share pageIndex, isMore and expenseBeanList with the response
 * callback. Tapping a row opens its detail, and the header icons open the add screen or category
 * management.
 */
package com.lanbevio.yinyu.activity.Main;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.adapter.ExpenseAdapter;
import com.lanbevio.yinyu.entity.Expense;
import com.lanbevio.yinyu.entity.ExpenseBean;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;
import com.lanbevio.yinyu.widgets.PtrClassicHeader;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
费用支出列表
 */
public class ExpenseActivity extends BaseActivity {
    ImageView iv_back;
    ImageView iv_add;
    ImageView iv_nodata;
    TextView tv_title;
    TextView tv_category;
    ListView lv;
    PtrFrameLayout ptr;

    private List<ExpenseBean> expenseBeanList;
    /**
     * Read from shared preferences under "MemberId"; it is 0 when nothing is stored.
     */
    private int memberId = 0;
    /**
     * Page to request next; 1 means a fresh load that replaces the list.
     */
    private int pageIndex = 1;
    /**
     * Copied from the last accepted response; it decides whether pulling up may load another page.
     */
    private boolean isMore = false;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_expense);
    }

    @Override
    public void dealLogicBeforeInitView() {
        memberId = (int) SPUtils.get(mContext, "MemberId", 0);
    }

    @Override
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_add = (ImageView) findViewById(R.id.iv_add);
        iv_nodata = (ImageView) findViewById(R.id.iv_nodata);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setTypeface(heiti);
        tv_category = (TextView) findViewById(R.id.tv_category);
        tv_category.setTypeface(tf);
        lv = (ListView) findViewById(R.id.lv);
        ptr = (PtrFrameLayout) findViewById(R.id.ptr);
        iv_back.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        tv_category.setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView() {
        PtrClassicHeader header = new PtrClassicHeader(mContext);
        ptr.setHeaderView(header);
        ptr.addPtrUIHandler(header);
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // The footer is hidden whenever no further page exists, so the pull-up gesture
                // shows nothing.
                footer.setVisibility(isMore ? View.VISIBLE : View.GONE);
                return isMore;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                pageIndex++;
                getExpenseList();
                // Completes the gesture at once; the list itself changes later, when the
                // asynchronous response arrives.
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the list cannot scroll any further up, that is,
                // when it sits at its top.
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, lv, frame);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex = 1;
                getExpenseList();
                frame.refreshComplete();
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, ExpenseDetailActivity.class);
                // Passes the bean at the tapped position, so expenseBeanList must match what the
                // adapter shows.
                intent.putExtra("ExpenseBean", expenseBeanList.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                startActivity(new Intent(mContext, ExpenseAddActivity.class));
                break;
            case R.id.tv_category: //费用类别管理
                startActivity(new Intent(mContext, ExpenseCategoryActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading page 1 on each resume shows changes made in the add, detail or category
        // screens.
        pageIndex = 1;
        getExpenseList();
    }

    private void getExpenseList() {
        Map<String, String> map = new HashMap<>();
        map.put("memberId", String.valueOf(memberId));
        map.put("pageIndex", String.valueOf(pageIndex));
        // Captures the requested page so the callbacks can tell whether pageIndex has moved on
        // since this request was sent.
        final int page = pageIndex;
        OkHttpClientManager.postAsyn("http://api.service.example/AppService.svc/GetExpenseByMemberId", map, new MyResultCallback<Expense>() {
            @Override
            public void onError(Request request, Exception e) {
                // Undoes a failed load-more so the next pull asks for the same page again: if page
                // 3 fails while pageIndex is still 3, pageIndex drops to 2. A refresh in between
                // sets pageIndex to 1, so no rollback happens in that case.
                if (page > 1 && page == pageIndex) pageIndex--;
                showToast("服务器异常");
            }

            @Override
            public void onResponse(Expense response) {
                Log.i(className, response.toString());
                // A response for a page that is no longer current is dropped, so a slow page-2
                // reply that arrives after a refresh cannot be appended to the fresh list.
                if (response.Code == 0 && page == pageIndex) {
                    isMore = response.IsMore;
                    if (pageIndex == 1) {
                        expenseBeanList = response.List;
                    } else {
                        expenseBeanList.addAll(response.List);
                    }
                    lv.setVisibility(expenseBeanList.size() > 0 ? View.VISIBLE : View.GONE);
                    iv_nodata.setVisibility(expenseBeanList.size() > 0 ? View.GONE : View.VISIBLE);
                    // Reading the first visible row before the adapter is replaced lets a
                    // load-more keep the user's place; page 1 starts from the top.
                    int position = lv.getFirstVisiblePosition();
                    lv.setAdapter(new ExpenseAdapter(mContext, expenseBeanList));
                    if (pageIndex > 1) lv.setSelection(position);
                }
            }
        });
    }
}

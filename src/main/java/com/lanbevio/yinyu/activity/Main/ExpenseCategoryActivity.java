/*
 * Shows a paged, searchable list of the member's expense categories fetched from the remote
 * service. A tapped category is either returned to the caller or opened in its detail screen.
 * Every load goes through getExpenseCategoryList, which sends the current search text with
 * pageIndex; page 1 replaces the list and later pages append to it. onResume resets to page 1 and
 * reloads, which both fills the list at first and refreshes it after the add screen closes.
 * Pull-down, pull-up and the keyboard action only adjust pageIndex before the same call. The
 * isChoose and isSearch extras decide what an item click does and whether a leading entry is
 * added.
 */
package com.lanbevio.yinyu.activity.Main;

import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.adapter.ExpenseCategoryAdapter;
import com.lanbevio.yinyu.entity.ExpenseCategory;
import com.lanbevio.yinyu.entity.ExpenseCategoryBean;
import com.lanbevio.yinyu.utili.FontUtils;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;
import com.lanbevio.yinyu.widgets.PtrClassicHeader;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class ExpenseCategoryActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.lv)
    ListView lv;

    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.ptr)
    PtrFrameLayout ptr;


    /**
     * Replaced on page 1 and appended to on later pages. The adapter and the click listeners read
     * this same list, so row positions in the view index straight into it.
     */
    private LinkedList<ExpenseCategoryBean> expenseCategoryBeanList;
    private int memberId = 0;
    /**
     * The 1-based page to request next. Load-more raises it before the call, and a failed page
     * above 1 lowers it again.
     */
    private int pageIndex = 1;
    private Typeface tf;
    private ExpenseCategoryAdapter adapter;

    private boolean isChoose = false;
    private boolean isSearch = false;
    /**
     * Copied from the last successful response and gates pull-up: while it is false,
     * checkCanDoLoadMore hides the footer and returns false.
     */
    private boolean isMore = false;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_expense_category);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        memberId = (int) SPUtils.get(mContext, "MemberId", 0);
        tf = FontUtils.GetFontType(this, "founder_lantingxihei.ttf");
    }

    @Override
    public void initView() {
        tv_title.setTypeface(heiti);
        et_search.setTypeface(tf);
    }

    @Override
    public void dealLogicAfterInitView() {
        Intent intent = getIntent();
        // Both flags stay false when their extras are absent. The caller in ExpenseAddActivity
        // sets only isChoose.
        if (intent.getSerializableExtra("isChoose") != null)
            isChoose = (boolean) intent.getSerializableExtra("isChoose");
        if (intent.getSerializableExtra("isSearch") != null)
            isSearch = (boolean) intent.getSerializableExtra("isSearch");

        PtrClassicHeader header = new PtrClassicHeader(mContext);
        ptr.setHeaderView(header);
        ptr.addPtrUIHandler(header);
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                if (isMore)
                    footer.setVisibility(View.VISIBLE);
                else
                    footer.setVisibility(View.GONE);
                return isMore;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // pageIndex advances before the request is sent, and refreshComplete runs right
                // away rather than after the response arrives.
                pageIndex++;
                getExpenseCategoryList();
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, lv, frame);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 1 makes the response replace the list instead of appending to it.
                pageIndex = 1;
                getExpenseCategoryList();
                frame.refreshComplete();
            }
        });
        // Search when the keyboard's send/done action or Enter is pressed
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
                        || (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && KeyEvent.ACTION_DOWN == keyEvent.getAction())) {
                    pageIndex = 1;
                    getExpenseCategoryList();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the search starts.
                return false;
            }
        });
    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_add})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.iv_add:
                startActivity(new Intent(mContext, ExpenseCategoryAddActivity.class));
                break;
        }
    }

    private void getExpenseCategoryList() {
        String key = et_search.getText().toString().trim();

        Map<String, String> map = new HashMap<>();
        map.put("memberId", String.valueOf(memberId));
        map.put("pageIndex", String.valueOf(pageIndex));
        // Captured because pageIndex can change before the response arrives; the callbacks must
        // act on the page this request asked for.
        final int requestPage = pageIndex;
        map.put("key", key);
        OkHttpClientManager.postAsyn("http://api.service.example/AppService.svc/GetExpenseCategoryByMemberId", map, new MyResultCallback<ExpenseCategory>() {
            @Override
            public void onError(Request request, Exception e) {
                // Rolls back only when no newer request has moved pageIndex on. For example, if
                // page 3 fails while pageIndex is still 3, it drops to 2 and the next pull-up asks
                // for page 3 again. Page 1 is never decremented.
                if (requestPage > 1 && requestPage == pageIndex) {
                    pageIndex--;
                }
                showToast("服务器异常");
            }

            @Override
            public void onResponse(ExpenseCategory response) {
                Log.i(className, response.toString());
                if (response.Code == 0) {
                    isMore = response.IsMore;
                    if (requestPage == 1) {
                        expenseCategoryBeanList = response.List;
                    } else {
                        expenseCategoryBeanList.addAll(response.List);
                    }
                    // This emptiness check runs before the search entry is added. A first search
                    // page is still shown when empty because that entry is inserted just below.
                    if (expenseCategoryBeanList.size() > 0 || (isSearch && requestPage == 1)) {
                        lv.setVisibility(View.VISIBLE);
                        iv_nodata.setVisibility(View.GONE);
                    } else {
                        lv.setVisibility(View.GONE);
                        iv_nodata.setVisibility(View.VISIBLE);
                    }
                    // In search mode an "all categories" entry (Id 0) is listed first
                    if (isSearch && requestPage == 1) {
                        ExpenseCategoryBean bean = new ExpenseCategoryBean();
                        bean.CategoryName = "所有分类";
                        bean.Id = 0;
                        // Added only when requestPage is 1, so appended pages do not repeat it. It
                        // shifts every fetched item down by one position.
                        expenseCategoryBeanList.addFirst(bean);
                    }

                    // The scroll position is read before setAdapter resets it and restored only
                    // for appended pages, so page 1 loads start from the top.
                    int position = lv.getFirstVisiblePosition();
                    // A new adapter is built on every successful response rather than the old one
                    // being updated.
                    adapter = new ExpenseCategoryAdapter(mContext, expenseCategoryBeanList);
                    lv.setAdapter(adapter);
                    if (requestPage > 1) lv.setSelection(position);
                    // The item listeners are reinstalled with each response, and both look up the
                    // tapped row by its position in the current list.
                    if (isChoose) {
                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                ExpenseCategoryBean bean = expenseCategoryBeanList.get(position);
                                Intent intent = new Intent();
                                intent.putExtra("ExpenseCategoryId", bean.Id);
                                intent.putExtra("ExpenseCategoryName", bean.CategoryName);
                                // 302 is passed as the result code. The caller shown matches on
                                // its request code and reads these two extras.
                                setResult(302, intent);
                                finish();
                            }
                        });
                    } else {
                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                ExpenseCategoryBean bean = expenseCategoryBeanList.get(position);
                                Intent intent = new Intent(mContext, ExpenseCategoryDetailActivity.class);
                                intent.putExtra("ExpenseCategoryBean", bean);
                                startActivity(intent);
                            }
                        });
                    }

                }

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume starts over at page 1. This is also how the list is first loaded, since
        // nothing else in this class starts the initial fetch.
        pageIndex = 1;
        getExpenseCategoryList();
    }
}

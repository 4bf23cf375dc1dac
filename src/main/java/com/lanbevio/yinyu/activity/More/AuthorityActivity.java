/*
 * Lists the current member's employees page by page, with a search box and pull-to-refresh, and
 * opens AuthorityDetailActivity for the tapped employee. The first load, a pull-down and a search
 * all request page 1. A pull-up increments pageIndex while the server reports more pages.
 * getEmployeeList notes the page it asked for, so a response for a page that is no longer current
 * is ignored. A failed later page rolls pageIndex back so the next pull-up asks for it again.
 */
package com.lanbevio.yinyu.activity.More;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.adapter.EmployeeAdapter;
import com.lanbevio.yinyu.entity.Employee;
import com.lanbevio.yinyu.entity.EmployeeBean;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;
import com.lanbevio.yinyu.widgets.PtrClassicHeader;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Description: 权限分配, 选择员工后设置其权限
 */
public class AuthorityActivity extends BaseActivity {
    ImageView iv_back;
    ImageView iv_nodata;
    TextView tv_title;
    EditText et_search;
    ListView lv;
    PtrFrameLayout ptr;

    /**
     * Null until the first successful page arrives; page 1 replaces it with the response list, and
     * later pages are appended to it.
     */
    private LinkedList<EmployeeBean> employeeBeanList;
    /**
     * Read from SPUtils before the views are built; 0 when nothing is stored under MemberId.
     */
    private int memberId = 0;
    private int pageIndex = 1;
    /**
     * Copied from IsMore of the last accepted response; it gates pull-up loading.
     */
    private boolean isMore = false;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_authority);
    }

    @Override
    public void dealLogicBeforeInitView() {
        memberId = (int) SPUtils.get(mContext, "MemberId", 0);
    }

    @Override
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        iv_nodata = (ImageView) findViewById(R.id.iv_nodata);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setTypeface(heiti);
        et_search = (EditText) findViewById(R.id.et_search);
        et_search.setTypeface(tf);
        lv = (ListView) findViewById(R.id.lv);
        ptr = (PtrFrameLayout) findViewById(R.id.ptr);
    }

    @Override
    public void dealLogicAfterInitView() {
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // The footer is hidden and the pull-up is refused once the server has said there
                // are no more pages.
                footer.setVisibility(isMore ? View.VISIBLE : View.GONE);
                return isMore;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                pageIndex++;
                getEmployeeList();
                // refreshComplete runs right after the request is posted, so the pull indicator
                // closes without waiting for the response.
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, lv, frame);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex = 1;
                getEmployeeList();
                frame.refreshComplete();
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    pageIndex = 1;
                    getEmployeeList();
                }
                // Returning false lets the keyboard's default handling of the action run too.
                return false;
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes employeeBeanList directly, which works because the adapter
                // is built over that same list and no header views are added to the ListView here.
                EmployeeBean bean = employeeBeanList.get(position);
                Intent intent = new Intent(mContext, AuthorityDetailActivity.class);
                intent.putExtra("employeeId", bean.Id);
                intent.putExtra("employeeName", bean.UserName);
                startActivity(intent);
            }
        });
        // The custom header is both the visible pull header and a UI handler, so it receives the
        // pull and refresh state changes it draws.
        PtrClassicHeader header = new PtrClassicHeader(mContext);
        ptr.setHeaderView(header);
        ptr.addPtrUIHandler(header);
        getEmployeeList();
    }

    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    private void getEmployeeList() {
        // Captures the page this request is for; the callbacks compare it with pageIndex, which
        // may change before the response arrives.
        final int requestPage = pageIndex;
        Map<String, String> params = new HashMap<>();
        params.put("MemberId", String.valueOf(memberId));
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("key", et_search.getText().toString().trim());
        OkHttpClientManager.postAsyn("http://appservice.example/AppService.svc/GetSalesmanByMemberId", params, new MyResultCallback<Employee>() {
            @Override
            public void onError(Request request, Exception e) {
                // Example: page 3 fails while pageIndex is still 3, so it drops to 2 and the next
                // pull-up asks for page 3 again; if a refresh has already set pageIndex to 1,
                // nothing is rolled back.
                if (requestPage > 1 && requestPage == pageIndex) {
                    pageIndex--;
                }
                showToast("服务器异常");
            }

            @Override
            public void onResponse(Employee response) {
                Log.i(className, response.toString());
                // Example: a pull-up requests page 2, then a refresh sets pageIndex to 1; the late
                // page-2 reply fails this check and is dropped instead of being appended to the
                // new first page.
                if (requestPage != pageIndex) {
                    return;
                }
                if (response.Code == 0) {
                    isMore = response.IsMore;
                    if (requestPage == 1) {
                        employeeBeanList = response.List;
                    } else {
                        employeeBeanList.addAll(response.List);
                    }
                    lv.setVisibility(employeeBeanList.size() > 0 ? View.VISIBLE : View.GONE);
                    iv_nodata.setVisibility(employeeBeanList.size() > 0 ? View.GONE : View.VISIBLE);
                    // The adapter is recreated over the whole list, so the first visible row is
                    // remembered and restored for appended pages to keep the user's place, while
                    // page 1 starts at the top.
                    int firstVisible = lv.getFirstVisiblePosition();
                    lv.setAdapter(new EmployeeAdapter(mContext, employeeBeanList));
                    if (requestPage > 1) {
                        lv.setSelection(firstVisible);
                    }
                } else if (requestPage > 1) {
                    // A non-zero Code on a later page undoes the increment so that page can be
                    // requested again.
                    pageIndex--;
                }
            }
        });
    }
}

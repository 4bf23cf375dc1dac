/*
 * Lets the user grant or revoke one employee's permissions. The whole permission set, grouped by
 * category, is loaded for the stored member and for the employee id from the intent. The search
 * text filters it into a flat list with a title row for each group, and tapping a row toggles that
 * permission. Save sends the ids of every checked permission across all groups, not only the
 * visible ones, and closes the screen on success. Views are bound with Butter Knife right after
 * the content view is set.
 */
package com.lanbevio.yinyu.activity.More;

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
import com.lanbevio.yinyu.adapter.AuthorityAdapter;
import com.lanbevio.yinyu.entity.AuthorityBean;
import com.lanbevio.yinyu.entity.AuthorityCategory;
import com.lanbevio.yinyu.entity.AuthorityCategoryBean;
import com.lanbevio.yinyu.entity.Code;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 员工权限设置, 按分组列出全部权限, 勾选即授予 (IsItem)
 */
public class AuthorityDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_save)
    ImageView iv_save;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;

    private int memberId;
    private int employeeId;
    /**
     * Replaced wholesale by each successful load; saveAuthority walks this list, so it decides
     * which permissions count as checked.
     */
    private List<AuthorityCategoryBean> categoryList = new ArrayList<>();
    //显示的行: 分组标题行 Id 为 0
    private List<AuthorityBean> showList = new ArrayList<>();
    /**
     * Created once over showList, so showAuthority must refill that same list in place and notify
     * the adapter rather than assign a new list.
     */
    private AuthorityAdapter adapter;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_authority_detail);
        // Binding must follow setContentView so the ids exist, and initView uses the bound fields,
        // so binding has to happen here.
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        memberId = (int) SPUtils.get(mContext, "MemberId", 0);
        // Defaults to 0 when the starting intent carries no employeeId.
        employeeId = getIntent().getIntExtra("employeeId", 0);
    }

    @Override
    public void initView() {
        tv_title.setTypeface(heiti);
        tv_title.setText(getIntent().getStringExtra("employeeName") + " 的权限");
        et_search.setTypeface(tf);
        tv_nodata.setTypeface(tf);
    }

    @Override
    public void dealLogicAfterInitView() {
        adapter = new AuthorityAdapter(mContext, showList);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AuthorityBean bean = showList.get(position);
                // Group title rows never get an Id set and are ignored. A permission row flips
                // IsItem on the same object held in categoryList, so the change survives
                // re-filtering and is seen by saveAuthority.
                if (bean.Id != 0) {
                    bean.IsItem = !bean.IsItem;
                    adapter.notifyDataSetChanged();
                }
            }
        });
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Loading more is always refused because this screen has no paging.
                footer.setVisibility(View.GONE);
                return false;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, lv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-down reloads from the server; since categoryList is replaced, any unsaved
                // toggles are lost.
                getAuthority();
                frame.refreshComplete();
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // Search filters the already loaded data locally; no request is made.
                    showAuthority();
                }
                return false;
            }
        });
        getAuthority();
    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_save})
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_save:
                saveAuthority();
                break;
        }
    }

    private void getAuthority() {
        Map<String, String> params = new HashMap<>();
        params.put("memberId", String.valueOf(memberId));
        params.put("id", String.valueOf(employeeId));
        OkHttpClientManager.postAsyn("http://appservice.example/AppService.svc/GetMemberAuthority", params, new MyResultCallback<AuthorityCategory>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("服务器异常");
            }

            @Override
            public void onResponse(AuthorityCategory response) {
                Log.i(className, response.toString());
                // A null List is treated as a failure, so categoryList never becomes null, which
                // matters because showAuthority and saveAuthority iterate it without checks.
                if (response.Code == 0 && response.List != null) {
                    categoryList = response.List;
                    showAuthority();
                } else {
                    showToast("获取权限失败,请重试");
                }
            }
        });
    }

    //按搜索词筛选, 每组前加一行组名
    private void showAuthority() {
        // An empty key matches every permission, because String.contains with an empty string is
        // true.
        String key = et_search.getText().toString().trim();
        showList.clear();
        for (AuthorityCategoryBean category : categoryList) {
            // first adds the group's title row once, and only when at least one of its permissions
            // matches, so a group with no match disappears. Example: group A holds "x1" and "y",
            // group B holds "y2"; the key "x" gives the rows title A, x1.
            boolean first = true;
            for (AuthorityBean bean : category.CategoryList) {
                if (!bean.CategoryName.contains(key)) {
                    continue;
                }
                if (first) {
                    AuthorityBean title = new AuthorityBean();
                    title.GroupId = category.GroupId;
                    title.CategoryName = category.MemberCategoryName;
                    showList.add(title);
                    first = false;
                }
                showList.add(bean);
            }
        }
        // The list is hidden and both no-data views are shown when nothing matches or nothing was
        // loaded.
        boolean empty = showList.isEmpty();
        lv.setVisibility(empty ? View.GONE : View.VISIBLE);
        iv_nodata.setVisibility(empty ? View.VISIBLE : View.GONE);
        tv_nodata.setVisibility(empty ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    private void saveAuthority() {
        // An empty categoryList means no successful load yet, so saving is refused instead of
        // sending an empty id list.
        if (categoryList.isEmpty()) {
            showToast("获取权限失败,请重试");
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (AuthorityCategoryBean category : categoryList) {
            for (AuthorityBean bean : category.CategoryList) {
                if (bean.IsItem) {
                    // Builds a comma-separated list with no leading comma: checked ids 3, 7 and 12
                    // give "3,7,12"; with none checked the parameter is an empty string.
                    ids.append(ids.length() > 0 ? "," : "").append(bean.Id);
                }
            }
        }
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("memberId", String.valueOf(memberId));
        params.put("id", String.valueOf(employeeId));
        params.put("authorityIds", ids.toString());
        OkHttpClientManager.postAsyn("http://appservice.example/AppService.svc/SaveMemberAuthority", params, new MyResultCallback<Code>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                showToast("保存失败,请重试");
            }

            @Override
            public void onResponse(Code code) {
                dismissProgressDialog();
                Log.i(className, code.toString());
                // Only Code 0 closes the screen; any other code, or a network error, keeps it open
                // with the toggles intact so the user can save again.
                if (code.Code == 0) {
                    showToast("保存成功");
                    finish();
                } else {
                    showToast("保存失败,请重试");
                }
            }
        });
    }
}

/*
 * Shows a paged, searchable list of employees for the member id saved in preferences, fetched from
 * a remote service. Intent extras choose between two modes. Pull-down refresh, search submission
 * and each onResume restart at page 1, while pull-up load-more advances pageIndex. All of these go
 * through getEmployeeList, whose callback replaces or extends the list and rebuilds the adapter.
 * In choose mode a tap returns the employee to the caller; otherwise it opens the detail screen.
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
import com.lanbevio.yinyu.adapter.EmployeeAdapter;
import com.lanbevio.yinyu.entity.Employee;
import com.lanbevio.yinyu.entity.EmployeeBean;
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

public class EmployeeActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ptr)
    PtrFrameLayout ptr;

    private EmployeeAdapter adapter;
    private Typeface tf;
    private LinkedList<EmployeeBean> employeeBeanList;
    /**
     * Read once from SPUtils under key MemberId, defaulting to 0 when nothing is stored, and sent
     * with every request.
     */
    private int memberId=0;
    /**
     * The 1-based page currently shown. Responses for any other page are ignored, and a failed
     * load-more steps it back.
     */
    private int pageIndex=1;
    private boolean isChoose = false;
    private boolean isSearch = false;
    private boolean isPMChooseMember = false;
    private boolean isPMChooseDealMember = false;
    /**
     * Set from the last accepted response; it decides whether pull-up loading is allowed and
     * whether the footer is shown.
     */
    private boolean isMore=false;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_employee);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        memberId= (int) SPUtils.get(mContext,"MemberId",0);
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
        // Extras are read as Serializable and checked for null first, so a missing extra leaves
        // the false default instead of failing on unboxing.
        if (intent.getSerializableExtra("isChoose")!=null){
            isChoose = (boolean) intent.getSerializableExtra("isChoose");
        }
        if (intent.getSerializableExtra("isSearch")!=null){
            isSearch = (boolean) intent.getSerializableExtra("isSearch");
        }

        PtrClassicHeader header = new PtrClassicHeader(mContext);
        ptr.setHeaderView(header);
        ptr.addPtrUIHandler(header);
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Load-more is offered only while the server reported more pages; otherwise the
                // footer is hidden so no loading indicator appears.
                if (isMore){
                    footer.setVisibility(View.VISIBLE);
                }else {
                    footer.setVisibility(View.GONE);
                }
                return isMore;
            }


            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // pageIndex is advanced before the request so the response's requestPage matches
                // it. refreshComplete runs as soon as the request is sent, not when it returns.
                pageIndex= pageIndex+1;
                getEmployeeList();
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the list itself can be pulled down, which the
                // library helper decides from lv's scroll position.
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, lv, frame);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex=1;
                getEmployeeList();
                frame.refreshComplete();
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send, Done, or an Enter key-down restarts the search from page 1 with the
                // current text; returning false leaves the editor's own handling of the action in
                // place.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    pageIndex = 1;
                    getEmployeeList();
                }
                return false;
            }
        });
    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_add})
     public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                startActivity(new Intent(mContext, EmployeeAddActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        // Reloading page 1 on every resume makes the list reflect changes made on screens opened
        // from here, such as EmployeeAddActivity.
        pageIndex = 1;
        getEmployeeList();
        super.onResume();
    }

    /**
     * Sends the trimmed search text and the current page. The page is captured in requestPage, so
     * a response that arrives after pageIndex has moved on is dropped, for example after a refresh
     * has reset it to 1.
     */
    private void getEmployeeList(){
        final String keyword = et_search.getText().toString().trim();
        final int requestPage = pageIndex;
        Map<String, String> params = new HashMap<String, String>();
        params.put("MemberId", String.valueOf(memberId));
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("key",keyword);
        OkHttpClientManager.postAsyn("http://appservice.example/AppService.svc/GetSalesmanByMemberId", params, new MyResultCallback<Employee>() {


            @Override
            public void onError(Request request, Exception e) {
                // Only a failed load-more is rolled back, and only if no newer request changed the
                // page. If pageIndex went from 2 to 3 and the call fails, it returns to 2, so the
                // next pull-up asks for page 3 again.
                if (requestPage > 1 && requestPage == pageIndex){
                    pageIndex--;
                }
                showToast("服务器异常");
            }

            @Override
            public void onResponse(Employee response) {
                Log.i(className, response.toString());
                // A response is applied only when Code is 0 and it is for the page still current;
                // page 1 replaces the list and later pages are appended to it.
                if (response.Code==0 && requestPage == pageIndex){
                    isMore=response.IsMore;
                    if (pageIndex == 1){
                        employeeBeanList = response.List;
                    }else {
                        employeeBeanList.addAll(response.List);
                    }
                    // This test runs before the all-employees row is inserted. In search mode an
                    // empty first page therefore still shows the list, which will then hold just
                    // that row.
                    if (employeeBeanList.size()>0 || (isSearch && pageIndex == 1)){
                        lv.setVisibility(View.VISIBLE);
                        iv_nodata.setVisibility(View.GONE);
                    }else {
                        lv.setVisibility(View.GONE);
                        iv_nodata.setVisibility(View.VISIBLE);
                    }
                    // The "all employees" entry belongs only at the head of the first page
                    if (isSearch && pageIndex == 1){
                        EmployeeBean employeeBean = new EmployeeBean();
                        // Id 0 is the value handed back for this row when it is picked in choose
                        // mode.
                        employeeBean.Id=0;
                        employeeBean.UserName="所有员工";
                        employeeBeanList.addFirst(employeeBean);
                    }
                    // A fresh adapter is set each time, so the first visible row is saved and
                    // restored to keep an appended page from jumping back to the top; page 1
                    // starts at the top.
                    int firstVisible = pageIndex == 1 ? 0 : lv.getFirstVisiblePosition();
                    adapter = new EmployeeAdapter(mContext,employeeBeanList);
                    lv.setAdapter(adapter);
                    lv.setSelection(firstVisible);
                    // The click listener is replaced on every response. It reads employeeBeanList
                    // at click time, so positions index into the list as currently shown,
                    // including the all-employees row at 0 in search mode.
                    if (isChoose){
                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                EmployeeBean employeeBean = employeeBeanList.get(position);
                                Intent intent = new Intent();
                                intent.putExtra("employeeId", employeeBean.Id);
                                intent.putExtra("employeeName", employeeBean.UserName);
                                setResult(1603, intent);
                                finish();
                            }
                        });
                    }else {
                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                EmployeeBean employeeBean = employeeBeanList.get(position);
                                Intent intent = new Intent(mContext, EmployeeDetailActivity.class);
                                intent.putExtra("employeeId",employeeBean.Id);
                                startActivity(intent);
                            }
                        });
                    }
                }

            }
        });
    }

}

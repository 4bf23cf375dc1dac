/*
 * Lists the logged-in member's customers page by page from the GetCustomerByMemberId service,
 * filtered by the search box. Page 1 is reloaded on each onResume, pull-down and search-key
 * action. A pull-up loads the next page only when the last response reported IsMore. page, isMore
 * and customerBeanList are shared by the pull handler, the search listener and the response
 * callback. Intent flags decide what a tap does: the picker modes return the customer's id and
 * name with result 300, and otherwise the detail screen opens. A stored role of 0 clears all saved
 * preferences and sends the user to LoginActivity.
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
import com.lanbevio.yinyu.activity.LoginActivity;
import com.lanbevio.yinyu.adapter.CustomerAdapter;
import com.lanbevio.yinyu.entity.Authority;
import com.lanbevio.yinyu.entity.Customer;
import com.lanbevio.yinyu.entity.CustomerBean;
import com.lanbevio.yinyu.utili.AuthorityUtils;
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

public class CustomerActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ptr)
    PtrFrameLayout ptr;
    @BindView(R.id.lv)
    ListView lv;
    private Typeface tf;
    private int memberId = 0;
    /**
     * The list is replaced by a page 1 response and grown by later pages. Item click handlers
     * index straight into it, because the adapter is built over this same list.
     */
    private LinkedList<CustomerBean> customerBeanList;
    private CustomerAdapter adapter;
    /**
     * The 1-based page last requested. It is raised before a load-more request and lowered again
     * if that request fails.
     */
    private int page = 1;
    private boolean isChoose = false;
    private boolean receiptsChoose = false;
    private int role = 0;
    private boolean canEdit = true;//是否可以编辑删除
    private boolean isStatistics = false;//从统计进入获取所有客户
    private boolean isMore = false;//是否有更多数据

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_customer);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // 0 is the fallback when nothing is stored. For role, 0 is treated below as missing login
        // data.
        memberId = (int) SPUtils.get(mContext, "MemberId", 0);
        role = (int) SPUtils.get(mContext, "Role", 0);
        tf = FontUtils.GetFontType(this, "founder_lantingxihei.ttf");
    }

    @Override
    public void initView() {
        tv_title.setTypeface(heiti);
        et_search.setTypeface(tf);
    }

    @Override
    public void dealLogicAfterInitView() {
        // The early return skips all the remaining setup once the login screen has been started.
        if (role == 0) {
            showToast("获取用户信息失败,请重新登录");
            SPUtils.clear(mContext);
            startActivity(new Intent(mContext, LoginActivity.class));
            finish();
            return;
        }
        // This only hides the add button. onClickEvent blocks role 2 from adding unless it holds
        // that right.
        if (role == 2 && !AuthorityUtils.hasAuth(mContext, Authority.AddCustomer)) {
            //业务员没有权限 不能添加客户
            iv_add.setVisibility(View.GONE);
        }
        Intent intent = getIntent();
        // An absent extra leaves the flag false; a present one is unboxed from the Boolean.
        if (intent.getSerializableExtra("isChoose") != null) {
            isChoose = (boolean) intent.getSerializableExtra("isChoose");
        }
        if (intent.getSerializableExtra("isStatistics") != null) {
            isStatistics = (boolean) intent.getSerializableExtra("isStatistics");
        }
        if (intent.getSerializableExtra("receiptsChoose") != null) {
            receiptsChoose = (boolean) intent.getSerializableExtra("receiptsChoose");
        }

        PtrClassicHeader header = new PtrClassicHeader(mContext);
        ptr.setHeaderView(header);
        // The header is also registered as a UI handler so it can follow the pull's position and
        // state.
        ptr.addPtrUIHandler(header);
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // The footer's visibility follows isMore. The returned value is the only gate for
                // load-more, so once a response says there is no more data, pull-ups do nothing
                // until a later response says otherwise.
                if(isMore){
                    footer.setVisibility(View.VISIBLE);
                }else{
                    footer.setVisibility(View.GONE);
                }
                return isMore;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                page++;
                getCustomerList();
                // The pull indicator is dismissed at once. The list is updated later, when the
                // asynchronous response arrives.
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, View content, View header) {
                // A refresh is allowed only when the list view itself can be pulled down, that is,
                // when it is scrolled to the top.
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, lv, frame);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                page = 1;
                getCustomerList();
                frame.refreshComplete();
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search runs on the Send or Done IME action, or on an Enter key-down. Returning
                // false leaves the event unconsumed, so the editor's default handling still
                // happens.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    page = 1;
                    getCustomerList();
                }
                return false;
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_add})
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                // This repeats the check from setup because hiding the button does not stop a
                // click.
                if (role == 2 && !AuthorityUtils.hasAuth(mContext, Authority.AddCustomer)) {
                    showToast("您没有此权限,请联系管理员添加客户");
                    return;
                }
                startActivity(new Intent(mContext, CustomerAddActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here also refreshes the list after coming back from the add or detail screens.
        page = 1;
        getCustomerList();
    }

    private void getCustomerList() {
        // An empty box sends an empty key.
        String key = et_search.getText().toString().trim();
        Map<String, String> params = new HashMap<>();
        params.put("memberId", memberId + "");
        params.put("pageIndex", page + "");
        // The page number is captured so the callbacks know which page they belong to, even if
        // page has changed since the request was sent.
        final int requestPage = page;
        params.put("key", key);
        OkHttpClientManager.postAsyn("http://appservice.app.example/AppService.svc/GetCustomerByMemberId", params, new MyResultCallback<Customer>() {
            @Override
            public void onError(Request request, Exception e) {
                // Only a failed later page that is still the latest request rolls page back. For
                // example, if page 3 fails while page is 3, page returns to 2 and the next pull-up
                // asks for 3 again. If a refresh has reset page to 1 in the meantime, it is left
                // alone.
                if (requestPage > 1 && requestPage == page) {
                    page--;
                }
                showToast("服务器异常");
            }

            @Override
            public void onResponse(Customer customer) {
                Log.i(className, customer.toString());
                // isMore is updated even when Code is not 0.
                isMore = customer.IsMore;
                // Any Code other than 0 leaves the list untouched and shows no message.
                if (customer.Code == 0) {
                    if (requestPage == 1) {
                        customerBeanList = customer.List;
                    } else {
                        // Appending relies on an earlier page 1 response having set
                        // customerBeanList.
                        customerBeanList.addAll(customer.List);
                    }
                    // An empty result hides the list and shows the no-data image, unless a picker's
                    // first page adds its own entries below.
                    if (customerBeanList.size() > 0 || (isChoose && requestPage == 1)) {
                        lv.setVisibility(View.VISIBLE);
                        iv_nodata.setVisibility(View.GONE);
                    } else {
                        lv.setVisibility(View.GONE);
                        iv_nodata.setVisibility(View.VISIBLE);
                    }
                    if (isChoose) {
                        // later pages are appended to a list that already holds these entries
                        if (requestPage == 1) {
                            //添加选择散客，id = 0
                            CustomerBean customerBean = new CustomerBean();
                            // The walk-in entry uses id 0. With isStatistics, "all customers" uses
                            // id -1 and, being added to the front last, appears above it: the
                            // order is -1, 0, then the server rows.
                            customerBean.Id = 0;
                            customerBean.CustomerName = "散客";
                            customerBeanList.addFirst(customerBean);
                            if (isStatistics) {
                                CustomerBean customerBean_all = new CustomerBean();
                                customerBean_all.Id = -1;
                                customerBean_all.CustomerName = "所有客户";
                                customerBeanList.addFirst(customerBean_all);
                            }
                        }
                        // The listener is set again on every response. A list position is the
                        // index into customerBeanList, including the added entries.
                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                CustomerBean customerBean = customerBeanList.get(position);
                                Intent intent = new Intent();
                                intent.putExtra("customerId", customerBean.Id);
                                intent.putExtra("customerName", customerBean.CustomerName);
                                setResult(300, intent);
                                finish();
                            }
                        });
                    } else if (receiptsChoose) {
                        // This mode returns the same result as isChoose but adds no extra entries.
                        // isChoose is checked first, so it wins when both flags are set.
                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                CustomerBean customerBean = customerBeanList.get(position);
                                Intent intent = new Intent();
                                intent.putExtra("customerId", customerBean.Id);
                                intent.putExtra("customerName", customerBean.CustomerName);
                                setResult(300, intent);
                                finish();
                            }
                        });
                    } else {
                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Outside the picker modes, a tap opens the detail screen for that
                                // customer id instead of returning a result.
                                Intent intent = new Intent(mContext, CustomerDetailActivity.class);
                                intent.putExtra("customerId", customerBeanList.get(position).Id);
                                startActivity(intent);
                            }
                        });
                    }
                    // A new adapter would scroll to the top, so later pages restore the earlier
                    // first visible row. For example, if row 18 was at the top when page 2
                    // arrived, the rebuilt list opens at row 18. Page 1 always starts at 0.
                    int firstVisible = requestPage == 1 ? 0 : lv.getFirstVisiblePosition();
                    adapter = new CustomerAdapter(mContext, customerBeanList);
                    lv.setAdapter(adapter);
                    lv.setSelection(firstVisible);
                }
            }
        });
    }
}

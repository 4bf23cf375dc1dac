/*
 * Shows the current member's products from the warning-storage list in a pull-to-refresh ListView,
 * and lets the member set the warning count. Every reload goes through
 * getWarningStorageProductList. It posts memberId, pageIndex and the trimmed search text, then
 * either replaces or extends productBeanList, depending on the page it asked for. Refresh, resume,
 * a keyboard search and a successful count update all reset pageIndex to 1, while load-more raises
 * it by one. The shared isMore flag is set from each response and decides whether the load-more
 * footer appears.
 */
package com.lanbevio.yinyu.activity.Main;

import android.content.DialogInterface;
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
import com.lanbevio.yinyu.activity.ToRechargeActivity;
import com.lanbevio.yinyu.adapter.WarningStorageAdapter;
import com.lanbevio.yinyu.entity.Code;
import com.lanbevio.yinyu.entity.Product;
import com.lanbevio.yinyu.entity.ProductBean;
import com.lanbevio.yinyu.utili.EditTextDialog;
import com.lanbevio.yinyu.utili.FontUtils;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;
import com.lanbevio.yinyu.widgets.PtrClassicHeader;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WarningStorageActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_setting)
    ImageView iv_setting;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_tips)
    ImageView iv_tips;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ptr)
    PtrFrameLayout ptr;

    /**
     * Both role and memberId are read from SPUtils, with 0 as the default when nothing is stored.
     */
    private int role;
    private int memberId = 0;
    /**
     * The page to request next, counting from 1. Refresh, load-more, search, resume and the count
     * update all share it, so whichever runs last decides the page sent.
     */
    private int pageIndex = 1;
    private Typeface tf;

    /**
     * Null until the first successful page-1 response. Later pages are appended to this same list,
     * and the item click listener reads it at click time.
     */
    private List<ProductBean> productBeanList;
    private WarningStorageAdapter adapter;
    private boolean canEdit = false;
    /**
     * The last warning count entered in the dialog, kept as typed text. It prefills the dialog the
     * next time and is sent as-is to the server.
     */
    private String storageCount = "";
    /**
     * Copied from each list response's IsMore, whatever its Code. It is false until then, so
     * load-more stays off before the first reply.
     */
    private boolean isMore=false;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_warning_storage);
        // Binding must come after setContentView, because the views are looked up in the layout
        // just set.
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        role = (int) SPUtils.get(mContext, "Role", 0);
        memberId = (int) SPUtils.get(mContext, "MemberId", 0);
        tf = FontUtils.GetFontType(WarningStorageActivity.this, "founder_lantingxihei.ttf");
        // The tips and close icons start hidden, and iv_close's click handler only hides them
        // again.
        iv_close.setVisibility(View.GONE);
        iv_tips.setVisibility(View.GONE);
    }

    @Override
    public void initView() {
        tv_title.setTypeface(heiti);
        et_search.setTypeface(tf);
    }

    @Override
    public void dealLogicAfterInitView() {
        PtrClassicHeader header = new PtrClassicHeader(mContext);
        ptr.setHeaderView(header);
        ptr.addPtrUIHandler(header);
        ptr.setPtrHandler(new PtrHandler2() {

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // The footer shows only while the server reports more pages, and returning isMore
                // also blocks load-more when it is false.
                if (isMore)
                    footer.setVisibility(View.VISIBLE);
                else
                    footer.setVisibility(View.GONE);
                return  isMore;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Example: after page 2 has loaded, load-more requests page 3; if that request
                // fails, onError moves pageIndex back to 2.
                pageIndex+=1;
                getWarningStorageProductList();
                // Completes at once rather than in the callback, so the indicator closes before
                // the asynchronous request has answered.
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down refresh is allowed only when the ListView is scrolled to its top.
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, lv, frame);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex=1;
                getWarningStorageProductList();
                frame.refreshComplete();
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Enter key counts only on ACTION_DOWN, so a single press does not search
                // twice.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // a new search starts again from the first page
                    pageIndex = 1;
                    getWarningStorageProductList();
                }
                // Returning false leaves the event unconsumed, so the default editor action
                // handling still runs.
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads page 1 on every resume using the search text.
        pageIndex = 1;
        // Android calls onResume after first creation as well, so this is also the initial load,
        // and coming back from the detail screen reloads the list.
        getWarningStorageProductList();
    }

    @Override
    @OnClick({R.id.iv_setting, R.id.iv_back, R.id.iv_tips, R.id.iv_close})
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_setting:
                setWarningCount();
                break;
            case R.id.iv_tips:
                startActivity(new Intent(mContext, ToRechargeActivity.class));
                break;
            case R.id.iv_close:
                iv_tips.setVisibility(View.GONE);
                iv_close.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Opens an input dialog prefilled with the last count. An empty entry is rejected with a toast
     * and the dialog stays open; any other text is stored in storageCount and saved before the
     * dialog closes.
     */
    private void setWarningCount() {
        EditTextDialog.Builder inputDialog = new EditTextDialog.Builder(mContext);
        inputDialog.setTitle("自定义预警数");
        inputDialog.setQuantity(storageCount);
        inputDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        inputDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                String count = inputDialog.et1.getText().toString();
                if (!count.isEmpty()) {
                    storageCount = count;
                    setWarningStorage();
                    dialog.dismiss();
                } else {
                    showToast("请输入预警数量");
                }
            }
        });
        EditTextDialog dialog = inputDialog.create();
        // Cancelable, so the back key closes the dialog without saving.
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Saves storageCount for this member. Only Code 0 triggers a reload. On error the progress
     * dialog is hidden and a message is shown.
     */
    private void setWarningStorage() {
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("memberId", String.valueOf(memberId));
        params.put("storageCount", storageCount);
        OkHttpClientManager.postAsyn("http://appservice.shop.example/AppService.svc/SetWarningStorage", params, new MyResultCallback<Code>() {

            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                showToast("服务器异常");
            }

            @Override
            public void onResponse(Code response) {
                dismissProgressDialog();
                Log.i(className, response.toString());
                // A nonzero Code leaves the list unchanged and shows no message.
                if (response.Code == 0) {
                    pageIndex = 1;
                    getWarningStorageProductList();
                }
            }
        });
    }

    /**
     * Posts the current page and trimmed search text. It captures requestPage so the callbacks act
     * on the page this call asked for, even if pageIndex has changed by the time the server
     * answers.
     */
    private void getWarningStorageProductList() {
        String key = et_search.getText().toString().trim();
        Map<String, String> params = new HashMap<>();
        params.put("memberId", String.valueOf(memberId));
        params.put("pageIndex", String.valueOf(pageIndex));
        final int requestPage = pageIndex;
        params.put("key", key);
        OkHttpClientManager.postAsyn("http://appservice.shop.example/AppService.svc/WarningStorageProductList", params, new MyResultCallback<Product>() {

            @Override
            public void onError(Request request, Exception e) {
                // Rolls back only a failed later page that is still the current one. If a refresh
                // has already set pageIndex to 1, requestPage no longer matches and nothing is
                // undone.
                if (requestPage > 1 && requestPage == pageIndex) {
                    pageIndex--;
                }
                showToast("服务器异常");
            }

            @Override
            public void onResponse(Product response) {
                Log.i(className, response.toString());
                isMore=response.IsMore;
                if (response.Code == 0) {
                    if (requestPage == 1) {
                        // Page 1 replaces the list. Later pages append to it, which needs an
                        // earlier page-1 success to have set productBeanList.
                        productBeanList = response.List;
                    } else {
                        productBeanList.addAll(response.List);
                    }
                    // An empty result swaps the list for the no-data image.
                    if (productBeanList.size() > 0) {
                        lv.setVisibility(View.VISIBLE);
                        iv_nodata.setVisibility(View.GONE);
                    } else {
                        lv.setVisibility(View.GONE);
                        iv_nodata.setVisibility(View.VISIBLE);
                    }
                    // The adapter is rebuilt on each successful response, and a later page keeps the scroll
                    // position. The click listener reads productBeanList when clicked, so it sees the newest list.
                    int position = lv.getFirstVisiblePosition();
                    adapter = new WarningStorageAdapter(mContext, productBeanList);
                    lv.setAdapter(adapter);
                    if (requestPage > 1) lv.setSelection(position);
                    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(mContext, ProductDetailActivity.class);
                            // Here position is the clicked row, shadowing the saved scroll
                            // position above.
                            intent.putExtra("Product", productBeanList.get(position));
                            startActivity(intent);
                        }
                    });
                }
            }
        });
    }

}

/*
 * Shows a paged, filterable list of storage inventory records fetched from a web service and opens
 * a detail screen when a row is tapped. The filters (a date range, shop, product and person) live
 * in fields and text views. Each filter change resets pageIndex to 1 and calls
 * getStorageInventoryList, which posts the filters and either replaces or extends
 * storageInventoryBeanList. Pull-down refresh, pull-up load-more, date picks, chooser results and
 * onResume all reload through that one method. A page number captured per request lets stale or
 * failed answers be dropped or rolled back.
 */
package com.lanbevio.yinyu.activity.Main;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.squareup.okhttp.Request;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.activity.ToRechargeActivity;
import com.lanbevio.yinyu.adapter.StorageInventoryListAdapter;
import com.lanbevio.yinyu.entity.Authority;
import com.lanbevio.yinyu.entity.StorageInventory;
import com.lanbevio.yinyu.entity.StorageInventoryBean;
import com.lanbevio.yinyu.utili.AuthorityUtils;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;
import com.lanbevio.yinyu.utili.TimeUtils;
import com.lanbevio.yinyu.widgets.PtrClassicHeader;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StorageInventoryActivity extends BaseActivity {
    ImageView iv_add, iv_tips, iv_back, iv_close, iv_nodata, iv_search;
    TextView tv_choose_product, tv_dao, tv_start_date, tv_end_date, tv_choose_shop, tv_person, tv_title;
    View view_cover;
    /**
     * For personId, shopId and productId, 0 means no choice has been made yet. shopId and
     * productId are still sent as "0". state is 1 while the filter menu is open and 0 otherwise.
     */
    private int memberId = 0, shopId = 0, personId = 0, productId = 0, pageIndex = 1, state = 0, role;
    private String personName = "", shopName = "", productName = "";
    PtrFrameLayout ptr;
    private StorageInventoryListAdapter adapter;
    /**
     * The single backing list shared by every adapter built in onResponse and by the row click
     * handler. Page 1 clears it and later pages append to it.
     */
    private List<StorageInventoryBean> storageInventoryBeanList = new ArrayList<StorageInventoryBean>();
    ListView lv_inventory;
    LinearLayout ll_choose_menu;
    private TimePickerView pvTime;
    /**
     * Passed to each new adapter. It becomes false only for role 2 members who lack the
     * LookProductSecret authority.
     */
    private boolean knowPrice = true;
    /**
     * Copied from the last accepted response. It decides whether pull-up load-more is allowed and
     * whether the footer is shown.
     */
    private boolean isMore = false;
    private Typeface tf;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_storage_inventory);
        // Kept in a field because initView applies it to every filter label and date text.
        tf = getLantingXihei();
    }

    @Override
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        // The activity itself is the click listener for every clickable view here, and
        // onClickEvent dispatches on the view id.
        iv_back.setOnClickListener(this);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        iv_search.setOnClickListener(this);
        iv_add = (ImageView) findViewById(R.id.iv_add);
        iv_add.setOnClickListener(this);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        iv_tips = (ImageView) findViewById(R.id.iv_tips);
        iv_tips.setOnClickListener(this);

        // Shown in place of the list when a reload leaves storageInventoryBeanList empty.
        iv_nodata = (ImageView) findViewById(R.id.iv_nodata);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setTypeface(heiti);
        tv_start_date = (TextView) findViewById(R.id.tv_start_date);
        tv_start_date.setTypeface(tf);
        tv_start_date.setOnClickListener(this);
        tv_dao = (TextView) findViewById(R.id.tv_dao);
        tv_dao.setTypeface(tf);
        tv_end_date = (TextView) findViewById(R.id.tv_end_date);
        tv_end_date.setTypeface(tf);
        tv_end_date.setOnClickListener(this);
        tv_choose_shop = (TextView) findViewById(R.id.tv_choose_shop);
        tv_choose_shop.setTypeface(tf);
        tv_choose_shop.setOnClickListener(this);
        tv_person = (TextView) findViewById(R.id.tv_person);
        tv_person.setTypeface(tf);
        tv_person.setOnClickListener(this);
        tv_choose_product = (TextView) findViewById(R.id.tv_choose_product);
        tv_choose_product.setTypeface(tf);
        tv_choose_product.setOnClickListener(this);
        lv_inventory = (ListView) findViewById(R.id.lv_inventory);
        ll_choose_menu = (LinearLayout) findViewById(R.id.ll_choose_menu);
        // A clickable backdrop shown with the filter menu. Tapping it closes both.
        view_cover = findViewById(R.id.view_cover);
        view_cover.setOnClickListener(this);

        ptr = (PtrFrameLayout) findViewById(R.id.ptr);
    }

    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    public void dealLogicAfterInitView() {
        // Role 2 gets a narrower screen: the add button is hidden without the StorageInventory
        // authority, prices are hidden without LookProductSecret, and the person label shows the
        // member's own name. Only role 1 can change the person filter, as enforced in
        // onClickEvent.
        role = (int) SPUtils.get(mContext, "Role", 0);
        if (role == 2) {
            if (!AuthorityUtils.hasAuth(mContext, Authority.StorageInventory))
                iv_add.setVisibility(View.GONE);
            if (!AuthorityUtils.hasAuth(mContext, Authority.LookProductSecret))
                knowPrice = false;
            String memberName = (String) SPUtils.get(mContext, "MemberName", "");
            tv_person.setText(memberName);
        }
        iv_close.setVisibility(View.GONE);
        iv_tips.setVisibility(View.GONE);
        // The member id is sent as the query's memberId whenever no other person has been picked.
        memberId = (int) SPUtils.get(mContext, "MemberId", 0);

        // The default range ends today and starts one WEEK_OF_MONTH unit earlier through
        // TimeUtils.offset. Both dates use yyyy-MM-dd, the format that chooseDateTime reads back
        // and the request sends.
        tv_start_date.setText(TimeUtils.offset(new Date(), TimeUtils.DateField.WEEK_OF_MONTH, -1, "yyyy-MM-dd"));
        tv_end_date.setText(TimeUtils.getStringDate(new Date(), "yyyy-MM-dd"));

        // header
        PtrClassicHeader header = new PtrClassicHeader(mContext);
        ptr.setHeaderView(header);
        ptr.addPtrUIHandler(header);
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // The footer is shown only when the server reported more pages, so it never
                // appears under the last page.
                if (isMore)
                    footer.setVisibility(View.VISIBLE);
                else
                    footer.setVisibility(View.GONE);
                return isMore;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Moves to the next page before the request. If that request fails, onError moves
                // pageIndex back, so the next pull asks for the same page again.
                pageIndex++;
                getStorageInventoryList();
                // The indicator is closed right after the asynchronous request is sent. The list
                // itself changes later, in onResponse.
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when lv_inventory is scrolled to its top, so an
                // ordinary upward scroll is not taken as a refresh.
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, lv_inventory, frame);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh restarts from page 1, and onResponse then clears the list before
                // adding the new rows.
                pageIndex = 1;
                getStorageInventoryList();
                frame.refreshComplete();
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                chooseShopAdd();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_close:
                iv_tips.setVisibility(View.GONE);
                iv_close.setVisibility(View.GONE);
                break;
            case R.id.iv_search:
                showOrHideChooseView();
                break;
            case R.id.iv_tips:
                startActivity(new Intent(mContext, ToRechargeActivity.class));
                break;
            // Each chooser opens its own screen and then closes the filter menu and backdrop
            // behind it.
            case R.id.tv_choose_product:
                chooseProduct();
                hideSearch();
                hideCover();
                break;
            case R.id.tv_choose_shop:
                chooseShop();
                hideSearch();
                hideCover();
                break;
            case R.id.tv_end_date:
                chooseDateTime(tv_end_date);
                break;
            case R.id.tv_person:
                // Taps from any other role are ignored, which keeps the person filter fixed for
                // role 2 members.
                if (role == 1) {
                    choosePerson();
                    hideSearch();
                    hideCover();
                }
                break;
            case R.id.tv_start_date:
                chooseDateTime(tv_start_date);
                break;
            case R.id.view_cover:
                hideCover();
                hideSearch();
                break;
            default:
                break;
        }
    }

    /**
     * The picker opens at the date currently shown in tv, so that text must stay parseable by
     * stringToCalendar. A pick writes the new date back into the same view and reloads from page
     * 1. Only year, month and day columns are shown.
     */
    private void chooseDateTime(final TextView tv) {
        // 时间选择器
        pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String times;
                times = TimeUtils.getStringDate(date, "yyyy-MM-dd");
                tv.setText(times);
                pageIndex = 1;
                hideSearch();
                hideCover();
                getStorageInventoryList();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setDate(TimeUtils.stringToCalendar(tv.getText().toString().trim()))
                .setSubmitColor(Color.parseColor("#00abb5"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#666666"))//取消按钮文字颜色
                .build();
        pvTime.show();
    }

    /**
     * Opens the shop list with isInventory set, so adding an inventory record starts from choosing
     * a shop.
     */
    private void chooseShopAdd() {
        Intent intent = new Intent(mContext, ShopActivity.class);
        intent.putExtra("isInventory", true);
        startActivity(intent);
    }

    /**
     * state toggles the menu: the first tap opens the menu and backdrop and sets state to 1, and
     * the next tap closes both and sets it back to 0.
     */
    private void showOrHideChooseView() {
        if (state == 0) {
            ll_choose_menu.setVisibility(View.VISIBLE);
            view_cover.setVisibility(View.VISIBLE);
            state = 1;
        } else {
            hideSearch();
            hideCover();
            state = 0;
        }
    }

    private void hideSearch() {
        ll_choose_menu.setVisibility(View.GONE);
        // Resetting state here keeps the search button in step with the menu after a close from
        // anywhere, so the next tap opens it again.
        state = 0;
    }

    private void hideCover() {
        view_cover.setVisibility(View.GONE);
        ll_choose_menu.setVisibility(View.GONE);
    }

    /**
     * Reads the current filters from the date views and fields on every call, so callers only need
     * to set pageIndex first.
     */
    private void getStorageInventoryList() {
        String start = tv_start_date.getText().toString().trim();
        String end = tv_end_date.getText().toString().trim();
        Map<String, String> map = new HashMap<String, String>();
        // A personId of 0 means no employee was chosen, so the member's own id is sent. For
        // example, after choosing employee 12, memberId=12 is sent instead of the stored MemberId.
        if (personId == 0)
            map.put("memberId", String.valueOf(memberId));
        else
            map.put("memberId", String.valueOf(personId));
        map.put("shopId", String.valueOf(shopId));
        map.put("productId", String.valueOf(productId));
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("start", start);
        map.put("end", end);
        // Captures the page this request is for, so the callbacks can tell whether pageIndex has
        // moved on in the meantime.
        final int requestPage = pageIndex;
        OkHttpClientManager.postAsyn("http://appservice.example/AppService.svc/GetInventoryListByMemberId", map, new MyResultCallback<StorageInventory>() {
            @Override
            public void onError(Request request, Exception e) {
                // This rolls back only a failed load-more that is still current. Example: the page
                // 2 request fails while pageIndex is 2, so pageIndex returns to 1. If a refresh
                // had already set pageIndex to 1, then requestPage 2 no longer matches and nothing
                // changes.
                if (requestPage > 1 && requestPage == pageIndex)
                    pageIndex--;
                showToast("服务器异常");
            }

            @Override
            public void onResponse(StorageInventory response) {
                Log.i(className, response.toString());
                // Drops an answer for a page that is no longer current, such as a page 2 result
                // that arrives after a refresh. Two page 1 requests cannot be told apart, but each
                // one clears the list first, so the end result is the same.
                if (requestPage != pageIndex)
                    return;
                // A non-zero Code leaves the list, isMore and the views untouched, and no message
                // is shown.
                if (response.Code == 0) {
                    isMore = response.IsMore;
                    // Page 1 replaces the rows and later pages append. For example, 10 rows on
                    // page 1 plus 10 rows on page 2 leave 20 rows.
                    if (pageIndex == 1)
                        storageInventoryBeanList.clear();
                    storageInventoryBeanList.addAll(response.List);
                    // The adapter is rebuilt over the same backing list on every response; a later page
                    // keeps the scroll position.
                    int position = lv_inventory.getFirstVisiblePosition();
                    adapter = new StorageInventoryListAdapter(mContext, storageInventoryBeanList, knowPrice);
                    lv_inventory.setAdapter(adapter);
                    if (pageIndex > 1) lv_inventory.setSelection(position);
                    lv_inventory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The list has no header views, so position indexes
                            // storageInventoryBeanList directly.
                            StorageInventoryBean bean = storageInventoryBeanList.get(position);
                            Intent intent = new Intent(mContext, StorageInventoryDetailActivity.class);
                            intent.putExtra("inventoryId", bean.Id);
                            startActivity(intent);
                        }
                    });
                    // Checked after every accepted response, so an empty page 1 shows the no-data
                    // image in place of the list.
                    if (storageInventoryBeanList.size() > 0) {
                        lv_inventory.setVisibility(View.VISIBLE);
                        iv_nodata.setVisibility(View.GONE);
                    } else {
                        lv_inventory.setVisibility(View.GONE);
                        iv_nodata.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        // Android delivers onActivityResult before onResume. A chooser result therefore starts a
        // page 1 load there and a second one here, and the requestPage check lets both through.
        super.onResume();
        // Reloads page 1 on every resume, so the list reflects changes made in screens opened from here.
        pageIndex = 1;
        getStorageInventoryList();
    }

    private void choosePerson() {
        Intent intent = new Intent(mContext, EmployeeActivity.class);
        intent.putExtra("isChoose", true);
        intent.putExtra("isSearch", true);
        // Each chooser uses its own request code, and onActivityResult matches on that code to
        // know which filter the returned extras belong to.
        startActivityForResult(intent, 1603);
    }

    private void chooseShop() {
        Intent intent = new Intent(mContext, ShopActivity.class);
        intent.putExtra("isChoose", true);
        intent.putExtra("isSearch", true);
        startActivityForResult(intent, 1602);
    }

    private void chooseProduct() {
        Intent intent = new Intent(mContext, ProductActivity.class);
        intent.putExtra("isChoose", true);
        intent.putExtra("isSearch", true);
        startActivityForResult(intent, 1601);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1601:
                if (data != null) {
                    productId = data.getIntExtra("productId", 0);
                    productName = data.getStringExtra("productName");
                    tv_choose_product.setText(productName);
                    hideSearch();
                    pageIndex = 1;
                    getStorageInventoryList();
                }
                break;
            case 1602:
                if (data != null) {
                    shopId = data.getIntExtra("shopId", 0);
                    shopName = data.getStringExtra("shopName");
                    tv_choose_shop.setText(shopName);
                    hideSearch();
                    pageIndex = 1;
                    getStorageInventoryList();
                }
                break;
            case 1603:
                if (data != null) {
                    personId = data.getIntExtra("employeeId", 0);
                    personName = data.getStringExtra("employeeName");
                    tv_person.setText(personName);
                    hideSearch();
                    pageIndex = 1;
                    getStorageInventoryList();
                }
                break;
            default:
                break;
        }
    }
}

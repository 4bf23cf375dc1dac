/*
 * Robolectric tests that start ToRechargeActivity and check it against the app's test state. The
 * first test expects the list adapter to mirror app.store.settings.PriceTable row by row. The
 * second test injects failures for the GetPriceTable call and expects a matching toast for each.
 * Both tests poll with waitFor instead of asserting right after setup.
 */
package com.lanbevio.yinyu.activity;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lanbevio.yinyu.AppTestBase;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.entity.PriceTableBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import appservice.AppService;

import static org.junit.Assert.assertEquals;

public class ToRechargeActivityTest extends AppTestBase {

    @Test
    public void showsThePriceTableOfTheSettings() throws Exception {
        ToRechargeActivity activity = Robolectric.buildActivity(ToRechargeActivity.class).setup().get();
        waitFor(() -> activity.lv.getAdapter() != null);
        ListAdapter adapter = activity.lv.getAdapter();
        List<PriceTableBean> rows = app.store.settings.PriceTable;
        assertEquals(rows.size(), adapter.getCount());
        for (int i = 0; i < rows.size(); i++) {
            View row = adapter.getView(i, null, activity.lv);
            assertEquals(rows.get(i).Name, ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
            // The expected price text is the fullwidth currency sign U+FFE5, a space, then Price
            // as string concatenation renders it.
            assertEquals("\uffe5 " + rows.get(i).Price, ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
        }
    }

    @Test
    public void toastsWhenTheTableFails() throws Exception {
        app.fail.put("GetPriceTable", 1);
        Robolectric.buildActivity(ToRechargeActivity.class).setup();
        waitFor(() -> "获取价格表失败".equals(ShadowToast.getTextOfLatestToast()));
        // Putting the same key again replaces code 1 with HTTP_500, so the second activity should
        // show the server-error toast instead of the generic failure text.
        app.fail.put("GetPriceTable", AppService.HTTP_500);
        Robolectric.buildActivity(ToRechargeActivity.class).setup();
        waitFor(() -> "服务器异常".equals(ShadowToast.getTextOfLatestToast()));
    }
}

/*
 * Tests the login screen. An employee's home tab counts only its own orders of today, and
 * preferences store its role, id and sorted authorities. An empty password, a wrong password and a
 * disabled account are each refused, and the forgotten-password link starts its screen.
 */
package com.lanbevio.yinyu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanbevio.yinyu.AppTestBase;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.entity.ShopBean;
import com.lanbevio.yinyu.utili.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import appservice.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void anEmployeeSeesItsOwnSalesOfTodayWithItsShopAndPermissions() throws Exception {
        ShopBean shop = addShop("员工店");
        // Authorities 8 and 7 are expected back as ",7,8,", sorted and wrapped in commas.
        Store.Member e = addEmployee(shop.Id, 8, 7);
        addOrder(e, shop, today(), 1, 0, "30", "5");
        addOrder(e, shop, today(), 1, 0, "30.5", "5");
        // The owner's order in the same shop must not count toward the employee's figures.
        addOrder(owner(), shop, today(), 1, 0, "70", "9");
        MainActivity main = login(null, e.Phone, e.Password);
        View home = main.findViewById(R.id.fl_home);
        waitFor(() -> text(home, R.id.tv_input_order_count).equals("2"));
        // 30 plus 30.5 gives 60.5; the owner's 70 is left out.
        assertEquals("60.5", text(home, R.id.tv_input_amount));
        assertEquals(2, SPUtils.get(main, "Role", 0));
        assertEquals(e.Id, SPUtils.get(main, "employeeId", 0));
        assertEquals(",7,8,", SPUtils.get(main, "AuthorityIds", ""));
        assertEquals("员工店", text(main.findViewById(R.id.fl_sell), R.id.tv_choose_shop));
    }

    @Test
    public void refusesAWrongPasswordAnEmptyFieldAndADisabledAccount() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        TextView phone = login.findViewById(R.id.et_phone), password = login.findViewById(R.id.et_password);
        phone.setText(owner().Phone);
        login.findViewById(R.id.btn_login).performClick();
        // Only the phone is filled, so the check fails before any request and the toast is there
        // at once.
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());
        password.setText("000000");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A failed login starts no activity.
        assertNull(shadowOf(login).getNextStartedActivity());

        Store.Member e = addEmployee(0);
        // With Status 0 the login starts AccountExceptionActivity with the info text instead of
        // the main screen.
        e.Status = 0;
        phone.setText(e.Phone);
        password.setText(e.Password);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(AccountExceptionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("账号已停用", next.getStringExtra("info"));
        login.findViewById(R.id.tv_forget_password).performClick();
        assertEquals(FindPasswordActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}

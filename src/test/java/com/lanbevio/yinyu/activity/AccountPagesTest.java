/*
 * Drives the account screens against the test AppService: a password reset by SMS code, the help
 * list paged into a content page, the disabled-account page's phone link and the no-network page.
 * Each test builds the next activity with Robolectric from the intent the previous screen started,
 * and waitFor idles the main looper until a reply has been handled.
 */
package com.lanbevio.yinyu.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.TextView;

import com.lanbevio.yinyu.AppTestBase;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.H5.ContentActivity;
import com.lanbevio.yinyu.activity.More.MoreTabTest;
import com.lanbevio.yinyu.activity.More.SettingActivity;
import com.lanbevio.yinyu.utili.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import appservice.AccountMethods;
import appservice.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pages around the account: a forgotten password, help, a disabled account, no network. */
public class AccountPagesTest extends AppTestBase {

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCodeButNotForAnUnknownPhone() throws Exception {
        // A separate member, so changing its password leaves owner() untouched for other tests.
        Store.Member m = MoreTabTest.newOwner();
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.tv_forget_password).performClick();
        FindPasswordActivity f = Robolectric.buildActivity(FindPasswordActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        TextView phone = f.findViewById(R.id.et_phone), code = f.findViewById(R.id.et_code);
        phone.setText(m.Phone);
        f.findViewById(R.id.btn_code).performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The SMS text the service recorded for this phone; its last six characters are typed
        // below as the code.
        String sms = AccountMethods.SMS.get(m.Phone);
        ((TextView) f.findViewById(R.id.et_password)).setText("new888");
        code.setText("1");
        f.findViewById(R.id.btn_submit).performClick();
        // A wrong code is refused at once without waiting for a reply, so the screen checks it
        // before sending any request.
        assertEquals("验证码错误,请重新获取", ShadowToast.getTextOfLatestToast());
        // Runs what the click left on the main looper so that the next tap is taken.
        ShadowLooper.idleMainLooper();
        code.setText(sms.substring(sms.length() - 6));
        // The same digits behind a different prefix, so the code is right but the service knows no
        // such phone.
        phone.setText("135" + m.Phone.substring(3));
        f.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "手机号不存在".equals(ShadowToast.getTextOfLatestToast()));
        phone.setText(m.Phone);
        f.findViewById(R.id.btn_submit).performClick();
        waitFor(f::isFinishing);
        // With second at 0, the test waits until the ValidCode preference has been emptied before
        // it logs in again.
        f.second = 0;
        waitFor(() -> SPUtils.get(f, "ValidCode", "").equals(""));
        // A successful login with the new password proves the reset; login times out if no screen
        // is started.
        login(null, m.Phone, "new888");
    }

    @Test
    public void theHelpListPagesAndARowOpensItsPage() throws Exception {
        MainActivity main = login(null, owner().Phone, owner().Password);
        main.findViewById(R.id.fl_home).findViewById(R.id.tv_help).performClick();
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The first page shows 10 entries, and one pull-up brings all 12 while keeping the scroll
        // position.
        waitFor(() -> rows(help.lv, R.id.lv) == 10);
        assertEquals(12, pullUpKeepingScroll(help.lv, help.ptr));
        // Position 11 is the twelfth entry, whose title and loaded URL are checked.
        help.lv.performItemClick(null, 11, 11);
        ContentActivity page = Robolectric.buildActivity(ContentActivity.class, shadowOf(help).getNextStartedActivity()).setup().get();
        assertEquals("如何连接打印机", text(page.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("http://appservice.example/help/12.html", shadowOf((android.webkit.WebView) page.findViewById(R.id.wv)).getLastLoadedUrl());
    }

    @Test
    public void aDisabledAccountPageDialsTheSupportAndNoNetworkOpensThePageThatWaitsForIt() throws Exception {
        // The info extra becomes the page title.
        AccountExceptionActivity a = Robolectric.buildActivity(AccountExceptionActivity.class, new Intent().putExtra("info", "账号已停用")).setup().get();
        assertEquals("账号已停用", text(a.getWindow().getDecorView(), R.id.tv_title));
        a.findViewById(R.id.tv_phone).performClick();
        assertEquals(Uri.parse("tel:4000000000"), shadowOf(a).getNextStartedActivity().getData());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved so it can be restored before the second retry.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // With no active network, opening this screen starts NoNetActivity.
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        NoNetActivity noNet = Robolectric.buildActivity(NoNetActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
        noNet.findViewById(R.id.btn_retry).performClick();
        // Retry leaves the page open while offline and finishes it once a network is active again.
        assertFalse(noNet.isFinishing());
        shadowOf(cm).setActiveNetworkInfo(online);
        noNet.findViewById(R.id.btn_retry).performClick();
        assertTrue(noNet.isFinishing());
    }
}

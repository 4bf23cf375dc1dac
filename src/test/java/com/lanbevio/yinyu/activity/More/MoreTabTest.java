/*
 * Drives the More tab of a logged-in MainActivity under Robolectric. Each test logs in, taps a row
 * through open, builds the screen from the intent the tab started, types into its fields and then
 * checks the shared store app.store, saved preferences or toasts. Accounts come from newOwner,
 * which numbers each phone from a counter, so changing a profile, password or number leaves the
 * shared owner() account as it was. Screens that load asynchronously are polled with waitFor
 * rather than asserted at once. Results of pickers, the gallery and the camera are fed back
 * through receiveResult.
 */
package com.lanbevio.yinyu.activity.More;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbevio.yinyu.AppTestBase;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.MainActivity;
import com.lanbevio.yinyu.activity.ToRechargeActivity;
import com.lanbevio.yinyu.entity.Company;
import com.lanbevio.yinyu.entity.LogBean;
import com.lanbevio.yinyu.entity.SuggestionBean;
import com.lanbevio.yinyu.utili.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import appservice.AccountMethods;
import appservice.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The More tab's rows and the account pages they open. */
public class MoreTabTest extends AppTestBase {

    /** A new owner of its own company, so that changing its account touches no other test. */
    public static Store.Member newOwner() {
        Store.Member m = new Store.Member();
        // The phone is 137 followed by 10000000 plus the next "testPhone" id, so an id of 5 gives
        // 13710000005, which keeps eleven digits while the id stays below 90000000.
        m.Phone = "137" + (10000000 + app.store.nextId("testPhone"));
        m.Password = "123456";
        // substring(7) takes the last four digits of that eleven-digit phone, 0005 in the example
        // above.
        m.UserName = "店主" + m.Phone.substring(7);
        // Tests read fields such as HeadImage, Gender and Phone back from the member that add
        // returns, after the screens have saved.
        return app.store.add(m);
    }

    private static Store.Member employeeOf(Store.Member owner) {
        // Setting ParentId to the owner's Id is what lets the employee see the owner's company and
        // appear in the owner's log in the tests below.
        Store.Member e = addEmployee(0);
        e.ParentId = owner.Id;
        return e;
    }

    /** Taps the row of the More tab and starts the screen it opens. */
    private static <T extends Activity> ActivityController<T> open(MainActivity main, int row, Class<T> cls) {
        // The search for the row is limited to the fl_more view, so an id that exists on another
        // tab is not clicked instead.
        main.findViewById(R.id.fl_more).findViewById(row).performClick();
        // The click only records the intent. getNextStartedActivity takes it off the queue, so the
        // next open sees the following intent, and setup() runs the new activity through create,
        // start and resume.
        return Robolectric.buildActivity(cls, shadowOf(main).getNextStartedActivity()).setup();
    }

    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    private static String text(Activity a, int id) {
        // Reads the field through the window's decor view, using the view-based text helper.
        return text(a.getWindow().getDecorView(), id);
    }

    /** Writes a picture to the file of the media store row (a new one for null), as the gallery or camera does. */
    private static Uri picture(Activity a, Uri row) throws IOException {
        // A null row inserts an empty image row, as a gallery pick would supply. Its DATA column
        // is then read for the file path to write.
        if (row == null)
            row = a.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        try (Cursor c = a.getContentResolver().query(row, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            c.moveToFirst();
            File f = new File(c.getString(0));
            // The parent folders are made first, because Files.write does not create directories
            // and would throw an IOException for a path whose folder is not on disk.
            f.getParentFile().mkdirs();
            // These three bytes are what the profile test later expects the store to hold for the
            // uploaded head image.
            Files.write(f.toPath(), new byte[]{1, 2, 3});
        }
        return row;
    }

    /** The texts of the list's first row. */
    private static List<String> firstRow(Activity a, int listId) {
        ListView lv = a.findViewById(listId);
        // A null convertView makes the adapter build a fresh view for position 0. The texts of
        // that view are gathered into a new list.
        return texts(lv.getAdapter().getView(0, null, lv), new ArrayList<>());
    }

    private static void waitForToast(String toast) throws InterruptedException {
        // This only compares with the latest toast, so an identical toast that is still the latest
        // from an earlier step passes at once.
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void profileNameGenderAndAHeadImageFromTheAlbumAndTheCameraShownOnTheMoreTab() throws Exception {
        Store.Member m = newOwner();
        MainActivity main = login(null, m.Phone, m.Password);
        UserInfoActivity info = open(main, R.id.ll_mine, UserInfoActivity.class).get();
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = gallery.activityInfo.name = "gallery";
        shadowOf(info.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK).setType("image/*"), gallery);
        info.findViewById(R.id.ll_head_image).performClick();
        // Read permission is granted before the album entry is clicked, so that the click goes on
        // to start the pick intent.
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        info.findViewById(R.id.tv_fromAlbum).performClick();
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picture(info, null)));
        // The upload has finished once the screen has stored a non-empty HeadImage preference.
        waitFor(() -> !SPUtils.get(info, "HeadImage", "").equals(""));
        // The album upload's path is kept so that the camera upload can later be told apart from
        // it.
        String album = m.HeadImage;
        assertArrayEquals(new byte[]{1, 2, 3}, app.store.picture(album));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The first camera click only asks for the permissions: camera and write storage together
        // in one request, as the next assert checks.
        info.findViewById(R.id.tv_camera).performClick();
        String[] both = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertArrayEquals(both, shadowOf(info).getLastRequestedPermission().requestedPermissions);
        shadowOf(info.getApplication()).grantPermissions(both);
        // After both permissions are granted, the same click starts the camera intent.
        info.findViewById(R.id.tv_camera).performClick();
        Intent camera = shadowOf(info).getNextStartedActivity();
        // The picture is written to the EXTRA_OUTPUT uri that the camera intent carries. The
        // result then carries no data, as a camera that writes to a given output returns.
        picture(info, camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        // Waits for a HeadImage that differs from the album's, which means the camera picture has
        // replaced it.
        waitFor(() -> !SPUtils.get(info, "HeadImage", "").equals(album));
        assertEquals(m.HeadImage, SPUtils.get(info, "HeadImage", ""));

        info.findViewById(R.id.ll_gender).performClick();
        info.findViewById(R.id.tv_female).performClick();
        type(info, R.id.et_name, "新店主");
        info.findViewById(R.id.iv_save).performClick();
        waitFor(info::isFinishing);
        // Choosing tv_female saves Gender as 0.
        assertEquals(0, m.Gender);
        // onResume is called by hand so that the More tab reads the saved name again.
        main.onResume();
        View more = main.findViewById(R.id.fl_more);
        assertEquals("新店主", text(more, R.id.tv_name));
        more.findViewById(R.id.iv_head_image).performClick();
        // The head image on the More tab opens a viewer whose PhotoViewList holds one full url,
        // made of the image host followed by the stored path.
        assertEquals(List.of("http://image.shop.example" + m.HeadImage), shadowOf(main).getNextStartedActivity().getSerializableExtra("PhotoViewList"));
    }

    @Test
    public void theOwnerEditsTheCompanyAndItsEmployeeSeesItWithoutEdit() throws Exception {
        Store.Member boss = newOwner(), e = employeeOf(boss);
        Company old = new Company();
        old.CompanyName = "旧商行";
        // Companies are keyed by the owner's Id, so the edit is saved over this entry.
        app.store.companies.put(boss.Id, old);
        ActivityController<CompanyInfoActivity> info = open(login(null, boss.Phone, boss.Password), R.id.ll_company_info, CompanyInfoActivity.class);
        info.get().findViewById(R.id.iv_edit).performClick();
        EditCompanyInfoActivity edit = Robolectric.buildActivity(EditCompanyInfoActivity.class, shadowOf(info.get()).getNextStartedActivity()).setup().get();
        // The edit form is filled in asynchronously, so the test waits for the old name before
        // typing; a load that finished later could replace the typed values.
        waitFor(() -> text(edit, R.id.et_name).equals("旧商行"));
        type(edit, R.id.et_name, "新商行");
        type(edit, R.id.et_phone, "02088886666");
        type(edit, R.id.et_address, "广州市一号");
        edit.findViewById(R.id.iv_save).performClick();
        waitFor(edit::isFinishing);
        // Pausing and resuming the info screen makes it read the company again after the edit.
        info.pause().resume();
        waitFor(() -> text(info.get(), R.id.tv_input_address).equals("广州市一号"));

        CompanyInfoActivity seen = open(login(null, e.Phone, e.Password), R.id.ll_company_info, CompanyInfoActivity.class).get();
        waitFor(() -> text(seen, R.id.tv_name).equals("新商行"));
        assertEquals("02088886666", text(seen, R.id.tv_input_phone));
        // The employee reads the same company, but without the edit button.
        assertEquals(View.GONE, seen.findViewById(R.id.iv_edit).getVisibility());
    }

    @Test
    public void aWrongOldPasswordIsRefusedAndTheNewOneLogsIn() throws Exception {
        Store.Member m = newOwner();
        PasswordUpdateActivity p = open(login(null, m.Phone, m.Password), R.id.ll_edit_password, PasswordUpdateActivity.class).get();
        // The old password is wrong: newOwner set it to 123456.
        type(p, R.id.et_old_psd, "000000");
        type(p, R.id.et_new_psd, "abc789");
        type(p, R.id.et_re_psd, "abc789");
        p.findViewById(R.id.iv_save).performClick();
        waitForToast("修改失败,请重试");
        // Only the old password is corrected; the new and repeated fields still hold abc789.
        type(p, R.id.et_old_psd, "123456");
        p.findViewById(R.id.iv_save).performClick();
        waitFor(p::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The last check is a login with the new password.
        login(null, m.Phone, "abc789");
    }

    @Test
    public void aTakenNumberIsRefusedAndANewOneIsSavedAfterItsCode() throws Exception {
        Store.Member m = newOwner();
        // A number nobody uses: the new owner's own phone with 137 replaced by 136.
        String phone = "136" + m.Phone.substring(3);
        MobileUpdateActivity u = open(login(null, m.Phone, m.Password), R.id.ll_edit_mobile, MobileUpdateActivity.class).get();
        type(u, R.id.et_phone, owner().Phone);
        // Saving before any code has been requested is refused with the code toast, before the
        // number itself is checked.
        u.findViewById(R.id.iv_save).performClick();
        waitForToast("验证码错误");
        u.findViewById(R.id.btn_code).performClick();
        waitForToast("验证码已发送");
        // The code is read from the ValidCode preference that the screen stores when it sends one.
        type(u, R.id.et_code, (String) SPUtils.get(u, "ValidCode", ""));
        u.findViewById(R.id.iv_save).performClick();
        // The taken number is only refused once a correct code has been given.
        waitForToast("手机号已存在");
        // Setting second to 0 ends the countdown at once, so btn_code shows its resend text again
        // and can be tapped.
        u.second = 0;
        waitFor(() -> text(u, R.id.btn_code).equals("重新发送"));
        type(u, R.id.et_phone, phone);
        u.findViewById(R.id.btn_code).performClick();
        waitForToast("验证码已发送");
        // The SMS recorded for the new phone must end with the stored code. The default "?" makes
        // the check fail if no code was stored.
        assertTrue(AccountMethods.SMS.get(phone).endsWith((String) SPUtils.get(u, "ValidCode", "?")));
        type(u, R.id.et_code, (String) SPUtils.get(u, "ValidCode", ""));
        u.findViewById(R.id.iv_save).performClick();
        waitFor(u::isFinishing);
        assertEquals(phone, m.Phone);
        // The countdown started by the second send is ended too, so the timer does not go on
        // ticking after the screen has finished.
        u.second = 0;
        waitFor(() -> text(u, R.id.btn_code).equals("重新发送"));
    }

    @Test
    public void feedbackIsSubmittedAndListedWithItsReply() throws Exception {
        Store.Member m = newOwner();
        MainActivity main = login(null, m.Phone, m.Password);
        FeedbackActivity f = open(main, R.id.ll_feedback, FeedbackActivity.class).get();
        type(f, R.id.et_feedback, "希望增加导出功能");
        f.findViewById(R.id.tv_submit).performClick();
        waitFor(f::isFinishing);
        // The suggestion is found by the member's Id. get() throws if the submit saved nothing.
        SuggestionBean s = app.store.suggestions.stream().filter(x -> x.MemberId == m.Id).findFirst().get();
        assertEquals("希望增加导出功能", s.Content);
        // The reply is written straight into the store, as the support side would.
        s.Reply = "下个版本提供";
        s.ReplyTime = Store.now();
        FeedbackActivity list = open(main, R.id.ll_feedback, FeedbackActivity.class).get();
        // The owner is new, so its only suggestion gives exactly one row.
        waitFor(() -> rows(list.getWindow().getDecorView(), R.id.mlv) == 1);
        assertTrue(firstRow(list, R.id.mlv).containsAll(Arrays.asList("希望增加导出功能", "回复: 下个版本提供")));
    }

    @Test
    public void theLogShowsTheCompanysWritesByTypeEmployeeAndDatesPagedAndClears() throws Exception {
        Store.Member boss = newOwner(), e = employeeOf(boss);
        // The employee's feedback writes a log entry under the company, the row that is filtered
        // for at the end.
        FeedbackActivity f = open(login(null, e.Phone, e.Password), R.id.ll_feedback, FeedbackActivity.class).get();
        type(f, R.id.et_feedback, "员工的反馈");
        f.findViewById(R.id.tv_submit).performClick();
        waitFor(f::isFinishing);
        for (int i = 0; i < 12; i++) {
            LogBean l = new LogBean();
            l.MemberId = boss.Id;
            // i from 0 to 2 and i = 11 are 删除, which gives four; the other eight are 添加.
            l.Type = i < 3 || i == 11 ? "删除" : "添加";
            l.Content = l.Type + "商品";
            l.UserName = boss.UserName;
            // Only i = 11 is dated 2020-01-01; the eleven others are dated today.
            l.AddTime = (i == 11 ? "2020-01-01" : today()) + " 08:00:00";
            app.store.logs.add(l);
        }
        LogActivity log = open(login(null, boss.Phone, boss.Password), R.id.ll_log, LogActivity.class).get();
        View screen = log.getWindow().getDecorView();
        // The first page shows 10 rows.
        waitFor(() -> rows(screen, R.id.lv) == 10);
        pullUp(log.findViewById(R.id.ptr));
        // The pull-up brings 12 rows: the eleven owner entries of today plus the employee's
        // feedback entry. The 2020 entry lies outside the dates shown.
        waitFor(() -> rows(screen, R.id.lv) == 12);
        log.findViewById(R.id.iv_search).performClick();
        log.findViewById(R.id.tv_choose_category).performClick();
        log.findViewById(R.id.tv_delete).performClick();
        // Filtering by 删除 leaves today's i from 0 to 2, which is 3 rows.
        waitFor(() -> rows(screen, R.id.lv) == 3);
        pickDate(log.findViewById(R.id.tv_start_date), "2020-01-01");
        // Moving the start date back to 2020-01-01 adds i = 11, which makes 4.
        waitFor(() -> rows(screen, R.id.lv) == 4);
        log.findViewById(R.id.tv_all).performClick();
        // tv_all drops the type filter, so the first page is full again at 10 rows.
        waitFor(() -> rows(screen, R.id.lv) == 10);
        log.findViewById(R.id.tv_choose_employee).performClick();
        // The picker's result is passed with result code 1603 and the employee's id and name as
        // extras.
        shadowOf(log).receiveResult(shadowOf(log).getNextStartedActivity(), 1603, new Intent().putExtra("employeeId", e.Id).putExtra("employeeName", e.UserName));
        // Only the employee's feedback entry is left.
        waitFor(() -> rows(screen, R.id.lv) == 1);
        assertTrue(firstRow(log, R.id.lv).containsAll(Arrays.asList("添加意见反馈", e.UserName)));
        log.findViewById(R.id.iv_clear).performClick();
        // Clearing only happens after the confirm dialog's positive button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive).performClick();
        waitFor(log::isFinishing);
        assertTrue(app.store.logs.stream().noneMatch(l -> l.MemberId == boss.Id));
    }

    @Test
    public void settingsShowTheVersionAboutAndDialTheSupport() throws Exception {
        SettingActivity s = open(login(null, owner().Phone, owner().Password), R.id.ll_setting, SettingActivity.class).get();
        // The version row shows 1.0.
        assertEquals("1.0", text(s, R.id.tv_input_version));
        s.findViewById(R.id.tv_mobile).performClick();
        // The support number row starts a dial intent with a tel: uri.
        assertEquals(Uri.parse("tel:4000000000"), shadowOf(s).getNextStartedActivity().getData());
        s.findViewById(R.id.ll_about).performClick();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
        assertTrue(texts(about.getWindow().getDecorView(), new ArrayList<>()).containsAll(List.of("银鱼账本", "版本 1.0", "客服电话 4000000000")));
    }

    @Test
    public void anEmployeeHasNoPermissionRechargeOrLogRowsAndTheOwnerReachesRecharge() throws Exception {
        // addEmployee(0) gives an employee without grants; 654321 is the password it logs in with.
        View more = login(null, addEmployee(0).Phone, "654321").findViewById(R.id.fl_more);
        for (int row : new int[]{R.id.ll_permission_allocation, R.id.ll_added_services, R.id.ll_log})
            assertEquals(View.GONE, more.findViewById(row).getVisibility());
        MainActivity main = login(null, owner().Phone, owner().Password);
        // Only the target class of the intent is checked, so the recharge screen itself is never
        // built.
        main.findViewById(R.id.fl_more).findViewById(R.id.ll_added_services).performClick();
        assertEquals(ToRechargeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Tests the printer settings screen reached from the More tab, and printing a sell order's receipt
 * from the order's detail screen. WiFi printing goes to a local NetworkPrinter, whose received
 * text is searched. Bluetooth printing goes through Robolectric's shadow socket: a reader thread
 * drains its output stream and the bytes are decoded as GB18030. settings waits until the screen's
 * switches have loaded and save waits until the screen has closed, so each step sees the stored
 * settings.
 */
package com.lanbevio.yinyu.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbevio.yinyu.AppTestBase;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.More.PrinterActivity;
import com.lanbevio.yinyu.activity.Sell.AroundBlueToothActivity;
import com.lanbevio.yinyu.activity.Sell.SellOrderDetailActivity;
import com.lanbevio.yinyu.entity.Authority;
import com.lanbevio.yinyu.entity.SellOrderBean;
import com.lanbevio.yinyu.entity.ShopBean;
import com.lanbevio.yinyu.utili.DeviceConnFactoryManager;
import com.lanbevio.yinyu.utili.ThreadPool;
import com.lanbevio.yinyu.widgets.SwitchView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.UUID;
import java.util.concurrent.ThreadPoolExecutor;

import appservice.Store;
import printer.NetworkPrinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The printer settings of the More tab, and printing an order's receipt by WiFi and by Bluetooth. */
public class PrinterTest extends AppTestBase {
    /**
     * The receipt bytes from the Bluetooth socket are decoded with this charset before their texts
     * are searched.
     */
    private static final Charset GB18030 = Charset.forName("GB18030");

    /** Opens the printer settings from the More tab once they have loaded. */
    private static PrinterActivity settings(MainActivity main) throws InterruptedException {
        main.findViewById(R.id.fl_more).findViewById(R.id.ll_printer).performClick();
        PrinterActivity p = SellOrderTest.open(main, PrinterActivity.class);
        // An opened sv_customer is taken as the sign that the stored settings have reached the
        // switches.
        waitFor(() -> ((SwitchView) p.findViewById(R.id.sv_customer)).isOpened());
        return p;
    }

    private static void save(PrinterActivity p, String ip, int port) throws InterruptedException {
        ((TextView) p.findViewById(R.id.et_input_ip)).setText(ip);
        ((TextView) p.findViewById(R.id.et_input_port)).setText(String.valueOf(port));
        p.findViewById(R.id.iv_save).performClick();
        // The screen finishes once the settings are saved, so the next step reads what was stored.
        waitFor(p::isFinishing);
    }

    /** An order of the seller in a shop with a contact, sold on the day. */
    private static SellOrderBean order(Store.Member seller, String shopName, String day) {
        ShopBean shop = addShop(shopName);
        shop.Contact = "钱经理";
        SellOrderBean o = addOrder(seller, shop, day, 1, 0, "12", "3");
        // The first line's name and price and an empty remark are set so that the receipt's texts
        // are known in advance.
        o.SellProduct.get(0).ProductName = "己灯";
        o.SellProduct.get(0).SellPrice = "12";
        o.Remark = "";
        return o;
    }

    private static void assertReceipt(String r, SellOrderBean o) {
        // Each text that is not found fails with that text as the assertion message.
        for (String s : new String[]{o.ShopName, o.OrderCode, "己灯", "支付方式", "联系人: 钱经理"})
            assertTrue(s, r.contains(s));
    }

    @Test
    public void theSettingsAreSavedAndShownAgain() throws Exception {
        MainActivity main = login(null, owner().Phone, owner().Password);
        PrinterActivity p = settings(main);
        // A fresh account starts with no printer IP.
        assertEquals("", ((TextView) p.findViewById(R.id.et_input_ip)).getText().toString());
        p.findViewById(R.id.sv_remark).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click a frame
        p.findViewById(R.id.sv_alipay).performClick();
        save(p, "192.168.1.50", 9100);
        PrinterActivity again = settings(main);
        assertEquals("192.168.1.50", text(again.getWindow().getDecorView(), R.id.et_input_ip));
        assertEquals("9100", text(again.getWindow().getDecorView(), R.id.et_input_port));
        // Only sv_remark and sv_alipay were switched, so these four are still on after the reload.
        for (int id : new int[]{R.id.sv_payType, R.id.sv_quantity, R.id.sv_addfriends, R.id.sv_weixinPay})
            assertTrue(((SwitchView) again.findViewById(id)).isOpened());
        assertFalse(((SwitchView) again.findViewById(R.id.sv_remark)).isOpened());
        assertFalse(((SwitchView) again.findViewById(R.id.sv_alipay)).isOpened());
    }

    @Test
    public void printsTheReceiptOnTheWifiPrinterOfTheSettingsWithTheFieldsSwitchedOn() throws Exception {
        NetworkPrinter printer = new NetworkPrinter();
        // The employee has only the PrintSellOrder grant, which is enough to print.
        Store.Member e = addEmployee(0, Authority.PrintSellOrder.getId());
        SellOrderBean o = order(e, "WiFi打印店", "2004-06-06");
        MainActivity main = login(null, e.Phone, e.Password);
        PrinterActivity p = settings(main);
        // Switching sv_customer off is why the receipt must not contain 客户, as the last assert
        // checks.
        p.findViewById(R.id.sv_customer).performClick();
        save(p, "127.0.0.1", printer.port());
        SellOrderDetailActivity d = SellOrderTest.detail(main, o);
        d.findViewById(R.id.iv_printer).performClick();
        // The WiFi choice is tapped again and again, with the toast cleared each time, until it no
        // longer answers that the printer info is needed, that is, until the detail screen has the
        // saved settings.
        waitFor(() -> {
            ShadowToast.reset();
            d.findViewById(R.id.tv_wifi).performClick();
            return !"请先输入打印机信息".equals(ShadowToast.getTextOfLatestToast());
        });
        // 单据打印时间 is the receipt's last line, so its arrival means the whole receipt has been sent.
        waitFor(() -> printer.received().contains("单据打印时间"));
        assertReceipt(printer.received(), o);
        assertFalse(printer.received().contains("客户"));
    }

    @Test
    public void printsTheReceiptOnAPairedBluetoothPrinterFoundAround() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        SellOrderBean o = order(owner(), "蓝牙打印店", "2004-07-07");
        SellOrderDetailActivity d = SellOrderTest.detail(login(null, owner().Phone, owner().Password), o);
        d.findViewById(R.id.iv_printer).performClick();
        d.findViewById(R.id.tv_bluetooth).performClick();
        // peek leaves the intent in the queue for open to take, and keeps it so that the result
        // can be delivered against it later.
        Intent asked = shadowOf(d).peekNextStartedActivity();
        AroundBlueToothActivity around = SellOrderTest.open(d, AroundBlueToothActivity.class);
        // Two devices are found but only GP-58 is bonded; the list shows that one alone, as the
        // count of 1 checks.
        BluetoothDevice paired = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55"), other = ShadowBluetoothDevice.newInstance("00:11:22:33:44:66");
        shadowOf(paired).setName("GP-58");
        shadowOf(paired).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(other).setName("耳机");
        for (BluetoothDevice dev : new BluetoothDevice[]{paired, other})
            around.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, dev));
        // The list is only filled after discovery finishes.
        around.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        ListView lv = around.findViewById(R.id.lv);
        waitFor(() -> lv.getAdapter() != null);
        assertEquals(1, lv.getAdapter().getCount());

        BluetoothSocket socket = paired.createRfcommSocketToServiceRecord(UUID.randomUUID());
        shadowOf(socket).getInputStreamFeeder().write(0x12); // the printer's answer to the ESC status query
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        InputStream sink = shadowOf(socket).getOutputStreamSink();
        // Bytes are read one at a time until the decoded text contains the receipt's last line.
        Thread reader = new Thread(() -> { // until the receipt's last line
            while (!received.toString(GB18030).contains("单据打印时间"))
                try {
                    received.write(sink.read());
                } catch (IOException e) {
                    Thread.yield(); // the pipe is broken while no writer is alive
                }
        });
        // A daemon thread cannot keep the JVM alive if the receipt never arrives.
        reader.setDaemon(true);
        reader.start();
        lv.performItemClick(null, 0, 0);
        waitFor(around::isFinishing);
        // The chooser's result is passed to the detail screen against the intent that started the
        // chooser, which begins the print.
        shadowOf(d).receiveResult(asked, shadowOf(around).getResultCode(), shadowOf(around).getResultIntent());
        // The reader ends only after the last line has been read, so the whole receipt is there to
        // check.
        waitFor(() -> !reader.isAlive());
        assertReceipt(received.toString(GB18030), o);
    }

    @Test
    public void printingWithNoPrinterConnectedSaysSoAndFreesItsThread() throws Exception {
        // Every port is closed, so no printer is connected.
        DeviceConnFactoryManager.closeAllPort();
        SellOrderBean o = order(owner(), "未连打印店", "2004-08-08");
        SellOrderDetailActivity d = SellOrderTest.detail(login(null, owner().Phone, owner().Password), o);
        d.findViewById(R.id.iv_printer).performClick();
        d.findViewById(R.id.tv_bluetooth).performClick();
        // Result code 1501 with isConnect true reports a connection, although none exists.
        shadowOf(d).receiveResult(shadowOf(d).getNextStartedActivity(), 1501, new Intent().putExtra("isConnect", true));
        waitFor(() -> "请先连接打印机".equals(ShadowToast.getTextOfLatestToast()));
        // The pool's executor field is read by reflection to see its active threads.
        ThreadPoolExecutor pool = ReflectionHelpers.getField(ThreadPool.getInstantiation(), "executor");
        // No active thread is left, so the print task ended after its toast instead of waiting.
        waitFor(() -> pool.getActiveCount() == 0);
    }
}

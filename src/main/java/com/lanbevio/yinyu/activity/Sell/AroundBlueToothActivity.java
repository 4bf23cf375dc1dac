/*
 * Lists the paired Bluetooth devices that discovery finds and, when the user taps one, opens a
 * Bluetooth connection to it through DeviceConnFactoryManager. The screen returns to the caller
 * once a connected-state broadcast arrives. dealLogicAfterInitView asks for Bluetooth to be
 * switched on, requests location permissions, registers the receiver and then tries to start
 * discovery. Discovery starts only when the adapter is on and coarse location is granted, so the
 * attempt is repeated from the permission result and from the adapter-on broadcast. The one
 * receiver collects devices during discovery, builds the list when discovery finishes and shows
 * toasts for connection states.
 */
package com.lanbevio.yinyu.activity.Sell;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.adapter.AroundBlueToothAdapter;
import com.lanbevio.yinyu.entity.BlueToothBean;
import com.lanbevio.yinyu.utili.DeviceConnFactoryManager;
import com.lanbevio.yinyu.utili.FontUtils;

import java.util.ArrayList;
import java.util.List;

public class AroundBlueToothActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;

    Typeface tf;
    private AroundBlueToothAdapter adapter;
    /**
     * Filled from ACTION_FOUND with named, paired devices. It is bound to the list only at
     * ACTION_DISCOVERY_FINISHED, and tapped positions index straight into it.
     */
    private List<BlueToothBean> blueToothBeanList = new ArrayList<>();
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Slot index used three ways: passed to the connection builder, used to look up the manager
     * array before openPort, and used to filter disconnect broadcasts. Nothing here changes it
     * from 0.
     */
    private int id = 0;
    private boolean isConnect = false;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_around_bluetooth);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        tf = FontUtils.GetFontType(mContext, "founder_lantingxihei.ttf");
    }

    @Override
    public void initView() {
        tv_title.setTypeface(heiti);
        tv_nodata.setTypeface(tf);

    }

    @Override
    public void dealLogicAfterInitView() {

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!bluetoothAdapter.isEnabled()) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            intent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
            // The enable request is started without waiting for its result. Discovery is resumed
            // instead by the ACTION_STATE_CHANGED branch once the adapter reports STATE_ON.
            mContext.startActivity(intent);
        }
        // Request code 2 is the value onRequestPermissionsResult checks before retrying discovery.
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION}, 2);
        // The receiver is registered before discovery can start, so no ACTION_FOUND or
        // DISCOVERY_FINISHED broadcast arrives while nothing is listening.
        registerBoradcastReceiver();
        startDiscoveryIfReady();
    }

    /**
     * There are three callers: setup, the permission result and the adapter-on broadcast.
     * Discovery starts at whichever call first finds both the adapter enabled and coarse location
     * granted.
     */
    private void startDiscoveryIfReady() {
        if (bluetoothAdapter.isEnabled() && ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            bluetoothAdapter.startDiscovery();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2) {
            // This re-reads the current permission state instead of grantResults, so granting
            // coarse location alone is enough even if fine location is denied.
            startDiscoveryIfReady();
        }
    }

    @Override
    protected void onDestroy() {
        if (bluetoothAdapter != null) {
            bluetoothAdapter.cancelDiscovery();
        }
        // The back button and the connected branch already unregister the receiver. When onDestroy
        // follows them, this second unregister throws IllegalArgumentException, which is swallowed
        // here.
        try {
            unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // already unregistered
        }
        super.onDestroy();
    }

    @Override
    @OnClick({R.id.iv_back})
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                bluetoothAdapter.cancelDiscovery();
                unregisterReceiver(receiver);
                finish();
                break;
        }
    }

    /**
     * Only ACTION_FOUND, DISCOVERY_FINISHED, STATE_CHANGED and action_connect_state have branches
     * in onReceive. A broadcast with action_query_printer_state matches none of them.
     */
    public void registerBoradcastReceiver() {

        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction("action_query_printer_state");
        filter.addAction("action_connect_state");
        registerReceiver(receiver, filter);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(BluetoothDevice.ACTION_FOUND)) {
                // Get the BluetoothDevice object from the Intent
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                //添加已匹配的设备
                if (device.getName() != null) {
                    // Only BOND_BONDED devices are kept. Devices that discovery finds but that are
                    // not paired are not added.
                    switch (device.getBondState()) {
                        case BluetoothDevice.BOND_BONDED:
                            BlueToothBean blueToothBean = new BlueToothBean();
                            blueToothBean.Name = device.getName();
                            blueToothBean.Address = device.getAddress();
                            if (blueToothBean.Name != null) {
                                blueToothBeanList.add(blueToothBean);
                            }
                            break;
                    }
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // The list is built once per finished discovery. When no paired device was found,
                // the list is hidden and the no-data image and text are shown instead.
                if (blueToothBeanList.size() > 0) {
                    adapter = new AroundBlueToothAdapter(mContext, blueToothBeanList);
                    lv.setAdapter(adapter);
                    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {

                            // No header is added to this ListView, so position i maps directly
                            // onto blueToothBeanList.
                            String macAddress = blueToothBeanList.get(i).Address;
                            new DeviceConnFactoryManager.Build()
                                    .setId(id)
                                    .setConnMethod(DeviceConnFactoryManager.CONN_METHOD.BLUETOOTH)
                                    .setMacAddress(macAddress)
                                    .setContext(mContext)
                                    .build();
                            // Nothing here waits for openPort. The action_connect_state branch
                            // below is what reacts to the connection outcome.
                            DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].openPort();

                        }
                    });
                } else {
                    lv.setVisibility(View.GONE);
                    iv_nodata.setVisibility(View.VISIBLE);
                    tv_nodata.setVisibility(View.VISIBLE);
                }

            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // The default of -1 means a state broadcast without EXTRA_STATE never counts as
                // STATE_ON.
                if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_ON) {
                    startDiscoveryIfReady();
                }
            } else if (action.equals("action_connect_state")) {
                // Both extras default to -1. A broadcast missing "state" matches no case, and one
                // missing "id" never equals slot 0.
                int state = intent.getIntExtra("state", -1);
                int deviceId = intent.getIntExtra("id", -1);
                // 144 disconnected, 288 connecting, 576 failed, 1152 connected
                switch (state) {
                    case 144:
                        // Only a disconnect for this screen's slot is toasted. The connecting,
                        // failed and connected cases react whatever id the broadcast carries.
                        if (id == deviceId) {
                            showToast("\u6253\u5370\u673a\u672a\u8fde\u63a5");
                        }
                        break;
                    case 288:
                        showToast("\u6253\u5370\u673a\u8fde\u63a5\u4e2d");
                        break;
                    case 576:
                        showToast("\u8fde\u63a5\u5931\u8d25,\u8bf7\u91cd\u8bd5");
                        break;
                    case 1152:
                        showToast("\u6253\u5370\u673a\u5df2\u8fde\u63a5");
                        Intent intent2 = new Intent();
                        intent2.putExtra("isConnect", true);
                        // Result code 1501, with isConnect set to true, is what the launching
                        // screen receives in onActivityResult.
                        AroundBlueToothActivity.this.setResult(1501, intent2);
                        bluetoothAdapter.cancelDiscovery();
                        // Unregistering from inside onReceive is allowed. finish then leads to
                        // onDestroy, whose repeat unregister is caught.
                        unregisterReceiver(receiver);
                        finish();
                        break;

                }
            }
        }
    };
}

/*
 * Keeps a blocking screen up until a connectivity check passes, then finishes itself. Three
 * triggers call the same check: any connectivity broadcast while the screen is resumed, the retry
 * button, and each resume. Because of the resume check, a connection that came back while the
 * screen was hidden ends it at once.
 */
package com.lanbevio.yinyu.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;

import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.utili.NetUtils;

/**
 * Shown by BaseActivity while there is no network; closes itself once the network is back.
 * A plain Activity, so BaseActivity.onResume does not open it again.
 */
public class NoNetActivity extends Activity {
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finishIfConnected();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_net);
        findViewById(R.id.btn_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishIfConnected();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered only while resumed and removed again in onPause. The two
        // calls must stay paired, because unregistering a receiver that is not registered throws.
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        finishIfConnected();
    }

    @Override
    protected void onPause() {
        unregisterReceiver(receiver);
        super.onPause();
    }

    private void finishIfConnected() {
        if (NetUtils.isConnected(this)) {
            finish();
        }
    }
}

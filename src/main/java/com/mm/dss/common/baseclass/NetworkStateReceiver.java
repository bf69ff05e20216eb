/*
 * Broadcast receiver that shows a long, centred offline toast whenever it receives a broadcast
 * while no network is available.
 */
package com.mm.dss.common.baseclass;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.Toast;

import com.mm.dss.R;
import com.mm.dss.util.ConnectionDetector;

public class NetworkStateReceiver extends BroadcastReceiver {
    
    private static final String CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";
    
    @Override
    public void onReceive(Context context, Intent intent) {
        
        boolean flag = ConnectionDetector.isNetworkAvailable(context);
        // When the network is available nothing happens, whatever the broadcast action is; only
        // the offline branch acts.
        if (flag && intent.getAction().equals(CONNECTIVITY_CHANGE)) {
            // network available: nothing to do
        } else if (!flag) {
            Toast mToast = Toast.makeText(context, R.string.common_network_offline, Toast.LENGTH_LONG);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();
        }
    }
    
    
}

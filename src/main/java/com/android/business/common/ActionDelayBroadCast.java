/*
 * Coalesces broadcasts over a short window before sending them through BroadCase. send only
 * enqueues onto a static queue. A worker thread started by init waits for the first item, sleeps
 * for the delay, drains everything queued in the meantime, keeps the last entry per action and
 * extend, and sends what remains. Nothing is delivered until init has run.
 */
package com.android.business.common;

import android.content.Context;
import android.os.Bundle;

import com.android.business.exception.BusinessException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;

public class ActionDelayBroadCast {
    /**
     * Static, so every instance and every worker thread share this one queue.
     */
    private static LinkedBlockingDeque<BroadcastInfo> sendQueue = new LinkedBlockingDeque<>();
    Thread thread;
    int delayMilliSec = 0;

    private  void addNewBroadcastToQueue(BroadcastInfo broadcastInfo){
            sendQueue.add(broadcastInfo);
    }

    private void startThread(){
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        BroadcastInfo action = sendQueue.take();
                        // The sleep is the coalescing window: with the default 300 ms, three sends
                        // of action A with extend x inside it produce one broadcast carrying the
                        // last bundle.
                        Thread.sleep(delayMilliSec);
                        ArrayList<BroadcastInfo> tempList = new ArrayList<>();
                        tempList.add(action);
                        sendQueue.drainTo(tempList);
                        // keep only the latest broadcast per action and extend
                        HashMap<String, BroadcastInfo> tempMap = new HashMap<>();
                        for(BroadcastInfo info:tempList){
                            // The key is plain concatenation, so a send without extend is keyed as
                            // A followed by null. HashMap iteration does not keep send order among
                            // different keys.
                            tempMap.put(info.action+info.extend,info);
                        }
                        Collection<BroadcastInfo> broadcastInfoList = tempMap.values();
                        for(BroadcastInfo info:broadcastInfoList){
                            try {
                                BroadCase.send(info.action,info.bundle,info.context);
                            } catch (BusinessException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }finally {
                    // When the loop ends through interruption, finally starts a fresh worker so
                    // the queue keeps being served.
                    startThread();
                }
            }
        });
        thread.start();
    }

    public void init(int delay){
        delayMilliSec = delay;
        // Each init call starts another worker on the same shared queue.
        startThread();
    }

    public void init(){
        delayMilliSec = 300;
        startThread();
    }

    public void send(String action, Bundle bundle , Context context){
        BroadcastInfo info = new BroadcastInfo();
        info.action = action;
        info.bundle = bundle;
        info.context = context;

        addNewBroadcastToQueue(info);
    }

    public void send(String action,String extend, Bundle bundle , Context context){
        BroadcastInfo info = new BroadcastInfo();
        info.action = action;
        info.bundle = bundle;
        info.context = context;
        info.extend = extend;

        addNewBroadcastToQueue(info);
    }

    private static class BroadcastInfo {
        String action;
        Bundle bundle;
        Context context;
        String extend;
    }
}

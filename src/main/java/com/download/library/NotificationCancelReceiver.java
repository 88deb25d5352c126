/*
 * Receives the broadcast with the "com.download.cancelled" action and cancels the download whose
 * URL arrives in the "TAG" extra.
 */
package com.download.library;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * 通知取消事件的广播接收器
 */

public class NotificationCancelReceiver extends BroadcastReceiver {
    public NotificationCancelReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.download.cancelled")) {//停止下载
            try {
                String url = intent.getStringExtra("TAG");
                // A missing or empty "TAG" extra cancels nothing; it only writes a log entry
                // tagged with the action.
                if (!TextUtils.isEmpty(url)) {
                    DownloadImpl.getInstance().cancel(url);
                } else {
                    Runtime.getInstance().log(action, " error url empty");
                }

            } catch (Throwable e) {
                if (Runtime.getInstance().isDebug()) {
                    e.printStackTrace();
                }
            }

        }
    }

}

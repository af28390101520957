/*
 * Minimal started-only Service: onBind returns null, so bind requests get no connection.
 */
package io.dcloud.HBuilder.jutao.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 简易版，判断是否在线的service
 */
public class JudgeOnlineService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

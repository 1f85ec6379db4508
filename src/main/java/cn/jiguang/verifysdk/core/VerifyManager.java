/*
 * The verification core: init keeps the context and broadcasts the device's id, which the SDK
 * waits for; checkAndStart lets one flow of a type run at a time.
 */
package cn.jiguang.verifysdk.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class VerifyManager {
    public static final String ACTION_UID = "cn.jiguang.verifysdk.action.UID";
    public static final String EXTRA_UID = "uid";
    /** A flow of the same type is already running. */
    public static final int CODE_BUSY = 2002;

    private static final VerifyManager instance = new VerifyManager();
    private final Map<String, VerifyRequest> running = new ConcurrentHashMap<>();

    public static VerifyManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        SharedPreferences sp = context.getSharedPreferences("verify_sdk", Context.MODE_PRIVATE);
        String uid = sp.getString(EXTRA_UID, null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            sp.edit().putString(EXTRA_UID, uid).apply();
        }
        context.sendBroadcast(new Intent(ACTION_UID).setPackage(context.getPackageName()).putExtra(EXTRA_UID, uid));
    }

    /**
     * Starts the request unless a flow of its type runs; with exclusive set, a refused request
     * ends with CODE_BUSY.
     */
    public boolean checkAndStart(boolean exclusive, String type, VerifyRequest request) {
        if (running.putIfAbsent(type, request) == null) {
            return true;
        }
        if (exclusive) {
            request.errorMessage = "a " + type + " request is running";
            request.failWith(CODE_BUSY);
        }
        return false;
    }

    void end(String type, VerifyRequest request) {
        running.remove(type, request);
    }
}

/*
 * Obtains a cellular data path for requests and tears it down again. On API 21+,
 * requestCellularNetwork registers a request for a cellular, internet-capable network and races it
 * against a three-second TimeoutTimer; whichever fires first while timer is still set reports
 * through RouteCallback. Older devices instead enable the high-priority mobile feature and add a
 * host route on a single-thread executor. The singleton keeps the manager, callback, timer and
 * executor between calls, so release must follow each request to unregister and stop them; a new
 * request on API 21+ releases the one before it.
 */
package com.unicom.xiaowo.login.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NetworkRouter {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object.
     */
    private static volatile NetworkRouter instance = null;

    private ConnectivityManager.NetworkCallback networkCallback = null;
    private ConnectivityManager connectivityManager = null;
    private ExecutorService executor = null;
    /**
     * Volatile because onAvailable, onFinish and release read and clear it on different threads; a
     * null timer marks the current request as already answered. onAvailable and onFinish read and
     * clear it in one step, through takeTimer, so only one of them answers.
     */
    volatile TimeoutTimer timer = null;

    private synchronized TimeoutTimer takeTimer() {
        TimeoutTimer current = timer;
        timer = null;
        return current;
    }

    public static NetworkRouter getInstance() {
        if (instance == null) {
            synchronized (NetworkRouter.class) {
                if (instance == null) {
                    instance = new NetworkRouter();
                }
            }
        }
        return instance;
    }

    /**
     * 4G网络开启API 21之前
     *
     * @param context    上下文
     * @param targetHost 要连接的url地址
     * @return true-success, false-failed
     */
    final boolean enableCellularRoute(Context context, String targetHost) {
        try {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            }
            // A high-priority mobile network that is already connected or connecting counts as
            // success without asking again.
            NetworkInfo.State cellNetworkState = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE_HIPRI).getState();
            if (cellNetworkState.compareTo(NetworkInfo.State.CONNECTED) == 0 || cellNetworkState.compareTo(NetworkInfo.State.CONNECTING) == 0) {
                return true;
            }
            // The code treats -1 as failure and 0 as already active; any other value means the
            // feature was started and a route to the host must still be added.
            int ret = connectivityManager.startUsingNetworkFeature(
                    ConnectivityManager.TYPE_MOBILE, "enableHIPRI");
            if (-1 == ret) {
                return false;
            } else if (ret == 0) {
                return true;
            } else {
                String ipAddress = HostUtils.resolveIp(targetHost);
                // Falls back to the host string itself when resolution gives nothing; an ipToInt
                // result of -1 aborts with false.
                int hostAddress = HostUtils.ipToInt(TextUtils.isEmpty(ipAddress) ? targetHost : ipAddress);
                if (-1 == hostAddress) {
                    return false;
                } else {
                    try {
                        // Polls up to three times, one second apart, so the wait is at most about
                        // three seconds; an interrupt (release or a newer request) ends the attempt
                        // without a route.
                        int i = 0;
                        while (i < 3) {
                            if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE_HIPRI).getState().compareTo(NetworkInfo.State.CONNECTED) == 0) {
                                break;
                            }
                            Thread.sleep(1000);
                            i++;
                        }
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return false;
                    }
                    // The outcome is the route request's result, whether or not the network became
                    // connected during the wait.
                    return connectivityManager.requestRouteToHost(
                            ConnectivityManager.TYPE_MOBILE_HIPRI, hostAddress);
                }
            }
        } catch (Exception e) {
            //do nothing
        }
        // Reached only when an exception was swallowed above, for example a null NetworkInfo.
        return false;
    }

    /**
     * 4G网络开启
     *
     * @param context  上下文
     * @param callback 请求的回调接口
     */
    public final void requestCellularNetwork(
            final Context context, final String targetHost, final RouteCallback callback) {
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                // A callback that an earlier request left registered is unregistered first, so its
                // cellular network request goes with it.
                release();
                connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkRequest.Builder builder = new NetworkRequest.Builder();
                builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
                builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                NetworkRequest request = builder.build();
                // Success is reported only while timer is non-null, so a network that arrives
                // after the timeout or after release is ignored. Cancelling and clearing the timer
                // first keeps onFinish from also reporting failure.
                networkCallback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        super.onAvailable(network);
                        try {
                            TimeoutTimer current = takeTimer();
                            if (current != null) {
                                current.cancel();
                                if (callback != null) {
                                    callback.onResult(true, network);
                                }
                            }
                        } catch (Exception e) {
                            if (callback != null) {
                                callback.onResult(false, null);
                            }
                        }
                    }
                };
                // Any earlier timer is cancelled before the new one starts, so only the latest
                // request can time out.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                // Started before requestNetwork so that a network arriving quickly still finds the
                // timer set.
                timer = new TimeoutTimer(callback);
                timer.start();
                // The callback stays registered after it fires; release is what unregisters it.
                connectivityManager.requestNetwork(request, networkCallback);
            } catch (Exception e) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }
        } else {
            // Shutting down a previous executor interrupts an unfinished route attempt, so only
            // the latest request runs.
            if (executor != null) {
                executor.shutdownNow();
            }
            executor = Executors.newSingleThreadExecutor();
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    boolean result = enableCellularRoute(context, targetHost);
                    // A request that release or a newer request interrupted answers nothing.
                    if (callback != null && !Thread.currentThread().isInterrupted()) {
                        // This path has no Network object to hand over, so callers always receive
                        // null with the result.
                        callback.onResult(result, null);
                    }
                }
            });
        }
    }

    /**
     * 网络切换 退出释放
     */
    public final void release() {
        // Every step checks for null first, so calling this twice or before any request does
        // nothing extra.
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                if (connectivityManager != null) {
                    if (networkCallback != null) {
                        // Unregistering drops the cellular network request made in
                        // requestCellularNetwork.
                        connectivityManager.unregisterNetworkCallback(networkCallback);
                        networkCallback = null;
                    }
                    connectivityManager = null;
                }
            } else {
                if (connectivityManager != null) {
                    connectivityManager = null;
                }
            }
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (executor != null) {
                // shutdownNow interrupts a route attempt that is still sleeping in its poll loop.
                executor.shutdownNow();
                executor = null;
            }
        } catch (Exception e) {
            //do nothing
        }
    }

    class TimeoutTimer extends CountDownTimer {

        private RouteCallback callback;

        public TimeoutTimer(RouteCallback callback) {
            // Three seconds in total with one-second ticks; the ticks do nothing, and only
            // onFinish matters.
            super(3 * 1000, 1000);
            this.callback = callback;
        }

        @Override
        public void onFinish() {
            // Taking the outer timer field means that a timer already cleared by onAvailable or
            // release reports nothing, and clearing it makes a later onAvailable skip its success
            // report.
            if (takeTimer() != null && callback != null) {
                callback.onResult(false, null);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    public interface RouteCallback {
        void onResult(boolean success, Network network);
    }
}

/*
 * The phone-number verification SDK. init starts the services, waits for the core's id broadcast
 * and loads the app key's config (8000 init success, 8004 refused, 8005 timeout). getToken (2000),
 * preLogin (6000), loginAuth (6000) and verifyNumber (the token step, then the check: 9000 match,
 * 9001 mismatch) each run one flow at a time. A China Unicom SIM gets its token, the gateway's
 * access code, through the cellular precheck; other operators through the verification server,
 * whose address comes from the system property sdk.server.
 */
package cn.jiguang.verifysdk.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.verifysdk.core.AuthConfig;
import cn.jiguang.verifysdk.core.VerifyManager;
import cn.jiguang.verifysdk.core.VerifyRequest;
import cn.jiguang.verifysdk.util.NetworkOperatorUtils;
import com.unicom.xiaowo.login.request.AuthRequester;
import com.unicom.xiaowo.login.request.ResultCallback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared instance holds the state every flow uses: the handler and context set by init, the
 * current AuthConfig, and a running flag per flow kind. init must therefore run before any flow,
 * because preLogin and loginAuth post to the handler directly.
 */
public class VerifySDK {
    /**
     * Read once when the class loads, so the property has to be set before then; post("config")
     * goes to this base plus "config".
     */
    public static final String SERVER = System.getProperty("sdk.server", "http://127.0.0.1:8765/") + "verify/";
    /**
     * Type tags of the four flows; request() records them, and the token step and cuGetToken
     * choose paths and codes by them.
     */
    static final String TOKEN = "token_info";
    static final String PRELOGIN = "prelogin_info";
    static final String LOGIN = "logintoken_info";
    static final String VERIFY = "verify_info";

    private static VerifySDK instance;
    /**
     * One client is shared by all requests; post() calls it synchronously, so it must run off the
     * main thread.
     */
    private static final OkHttpClient client = new OkHttpClient();

    final ExecutorService TIMEOUT_EXECUTOR = Executors.newCachedThreadPool();
    /**
     * A single thread, so config loads run one at a time in the order they were queued.
     */
    final ExecutorService VERIFICATION_EXECUTOR = Executors.newSingleThreadExecutor();
    final AtomicBoolean configInit = new AtomicBoolean(false);
    final AtomicBoolean localInit = new AtomicBoolean(false);
    final Map<String, String> tokenMap = new ConcurrentHashMap<>();
    /**
     * One flag per flow kind; refused() answers CODE_BUSY while the flag of that kind is set, and
     * each flow sets its own flag before starting.
     */
    volatile boolean isGetTokenRunning;
    volatile boolean isLoginRunning;
    volatile boolean isPreLoginRunning;
    volatile boolean isVerifyRunning;
    /**
     * The type of the most recent request, overwritten by every request() call whatever its kind.
     */
    volatile String verifyType;
    Context context;
    /**
     * Starts with no supported list and is replaced only by a successful configPreload; volatile,
     * so the executor thread's new value is seen by the threads that start flows.
     */
    private volatile AuthConfig authConfig = new AuthConfig(null);
    private VerifyHandler handler;
    private String appKey;

    /**
     * Created on first use under the class lock, so two threads can't make two instances.
     */
    public static synchronized VerifySDK getInstance() {
        if (instance == null) {
            instance = new VerifySDK();
        }
        return instance;
    }

    /**
     * Starts the SDK with the app key from the manifest's meta-data VERIFY_APPKEY; the callback
     * gets the code and its description.
     */
    public void init(Context ctx, RequestCallback callback) {
        // The application context is kept, not the Activity passed in.
        context = ctx.getApplicationContext();
        // Bound to the main looper, so messages 10, 11 and 12 are handled on the main thread; 11
        // and 12 carry a code in arg1 and the request as obj.
        handler = new VerifyHandler(this, Looper.getMainLooper());
        try {
            // A missing VERIFY_APPKEY gives an empty key, as does an unknown package below; post()
            // sends this key with every form.
            appKey = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("VERIFY_APPKEY", "");
        } catch (PackageManager.NameNotFoundException e) {
            appKey = "";
        }
        new ServiceStartCallback(this, context).onResult(0, null);
        localInit.set(true);
        final InitStepCallback initStep = new InitStepCallback(this, context, callback);
        UidWatcher watcher = new UidWatcher();
        // The id in the broadcast is dropped: initStep gets only the code, with null. It gets it
        // once, since UidWatcher clears its callback on the first broadcast.
        watcher.callback = new UidReceiverCallback(watcher, new RequestCallback() {
            @Override
            public void onResult(int code, Object uid) {
                initStep.onResult(code, null);
            }
        }, context);
        IntentFilter filter = new IntentFilter(VerifyManager.ACTION_UID);
        // From API 33 a receiver registered at runtime needs an export flag; RECEIVER_NOT_EXPORTED
        // keeps this one to the app's own broadcasts.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(watcher.receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(watcher.receiver, filter);
        }
        JCoreInterface.asyncExecute(new SdkContextTask(new ContextRegistrar(this)));
    }

    /**
     * Unlike preLogin and loginAuth, no timeout message is posted here; only AuthTimeoutTask
     * receives timeoutMs.
     */
    public void getToken(int timeoutMs, VerifyListener listener) {
        if (refused(isGetTokenRunning, listener)) return;
        isGetTokenRunning = true;
        VerifyRequest request = request(TOKEN);
        request.listener = new GetTokenListener(this, request, new ListenerWrapper(listener));
        JCoreInterface.asyncExecute(new AuthTimeoutTask(this, request, timeoutMs));
    }

    public void preLogin(int timeoutMs, VerifyListener listener) {
        if (refused(isPreLoginRunning, listener)) return;
        isPreLoginRunning = true;
        VerifyRequest request = request(PRELOGIN);
        request.listener = new PreLoginListener(this, request, new ListenerWrapper(listener));
        // Message 12 with code 7002 is due after timeoutMs, e.g. 5000 ms in the example, while
        // PreLoginTimeoutTask runs in the background with the same limit.
        handler.sendMessageDelayed(handler.obtainMessage(12, 7002, 0, request), timeoutMs);
        JCoreInterface.asyncExecute(new PreLoginTimeoutTask(this, request, timeoutMs));
    }

    public void loginAuth(VerifyListener listener) {
        if (refused(isLoginRunning, listener)) return;
        isLoginRunning = true;
        VerifyRequest request = request(LOGIN);
        request.listener = new LoginAuthListener(this, request, new ListenerWrapper(listener));
        // loginAuth takes no timeout: message 12 with code 6002 is due after a fixed 30000 ms.
        handler.sendMessageDelayed(handler.obtainMessage(12, 6002, 0, request), 30000L);
        JCoreInterface.asyncExecute(new LoginTokenTask(this, request));
    }

    public void verifyNumber(String number, String extra, VerifyListener listener) {
        if (refused(isVerifyRunning, listener)) return;
        isVerifyRunning = true;
        VerifyRequest request = request(VERIFY);
        request.listener = new VerifyNumberListener(this, number, request, new ListenerWrapper(listener));
        JCoreInterface.asyncExecute(new VerifyNumberTask(this, number, extra, request));
    }

    /**
     * Answers the new listener with CODE_BUSY through a ListenerWrapper, so a throwing listener is
     * only logged, and leaves the running flow alone; it returns the flag so that callers stop.
     */
    private boolean refused(boolean running, VerifyListener listener) {
        if (running) {
            new ListenerWrapper(listener).safetyCallback(VerifyManager.CODE_BUSY, null, "a request of this kind is running");
        }
        return running;
    }

    /**
     * Captures the current context and AuthConfig into the request; context is null until init has
     * run.
     */
    private VerifyRequest request(String type) {
        verifyType = type;
        return new VerifyRequest(context, authConfig, type);
    }

    /** Loads the app key's config on VERIFICATION_EXECUTOR; ConfigPreloadTask waits for it. */
    void configPreload(Context context, RequestCallback callback) {
        // authConfig changes only if post() succeeds, and a missing supports array yields
        // AuthConfig(null), as at start. An exception stays inside the FutureTask and comes out of
        // its get().
        FutureTask<Boolean> task = new FutureTask<>(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                authConfig = new AuthConfig(post("config", new FormBody.Builder()).optJSONArray("supports"));
                return true;
            }
        });
        VERIFICATION_EXECUTOR.execute(task);
        // ConfigPreloadTask runs on another thread and receives the task to wait on, so the caller
        // of configPreload doesn't block.
        JCoreInterface.asyncExecute(new ConfigPreloadTask(this, task, callback));
    }

    void callLogin(AuthConfig config, String operator, VerifyRequest request) {
        request.header = operator;
        // A CU operator goes to the main thread through message 10; every other operator runs
        // LoginAuthTask in the background.
        if ("CU".equals(operator)) {
            handler.obtainMessage(10, request).sendToTarget();
        } else {
            JCoreInterface.asyncExecute(new LoginAuthTask(this, request));
        }
    }

    /** The token of a China Unicom SIM, from the cellular precheck (on the main thread). */
    void cuGetToken(final VerifyRequest request) {
        request.header = "CU";
        new AuthRequester().precheck(request.context, 0, new ResultCallback() {
            @Override
            public void onResult(int code, String msg) {
                // Only code 1 counts, and then only if the reply holds data.accessCode; either
                // miss ends in the failure branch.
                String accessCode = code == 1 ? accessCode(msg) : null;
                if (accessCode != null) {
                    request.result = accessCode;
                    // Login and pre-login succeed with 6000, any other type with 2000; e.g. a
                    // VERIFY request gets 2000, the same code as its server path's token step.
                    handler.obtainMessage(11, LOGIN.equals(request.type) || PRELOGIN.equals(request.type) ? 6000 : 2000, 0, request).sendToTarget();
                } else {
                    request.errorMessage = msg;
                    // PRELOGIN fails with 7001 and every other type with 2001; errorMessage keeps
                    // the precheck's message.
                    request.failWith(PRELOGIN.equals(request.type) ? 7001 : 2001);
                }
            }
        });
    }

    /** The gateway's access code in a precheck reply, or null when the reply has none. */
    private static String accessCode(String reply) {
        try {
            // E.g. {"data":{"accessCode":"abc"}} gives "abc"; a missing data object or key, or
            // text that isn't JSON, throws JSONException and gives null.
            return new JSONObject(reply).getJSONObject("data").getString("accessCode");
        } catch (JSONException e) {
            return null;
        }
    }

    /** The check of the number against its token; its code ends the flow. */
    void realVerifyNumber(String header, String number, String token, VerifyRequest request) {
        try {
            JSONObject data = post("check", new FormBody.Builder().add("operator", header)
                    .add("number", number).add("token", token));
            request.result = data.optString("msg");
            // optBoolean gives false when match is missing, so a reply without it counts as a
            // mismatch, 9001.
            handler.obtainMessage(11, data.optBoolean("match") ? 9000 : 9001, 0, request).sendToTarget();
        } catch (IOException | JSONException e) {
            // A server code other than 1 arrives here as an IOException carrying the server's msg.
            request.errorMessage = e.getMessage();
            request.failWith(2001);
        }
    }

    /**
     * context must be the Application itself, or the cast throws; each resumed Activity then
     * queues one ServiceRegistrar task.
     */
    void registerLifecycleCallback(Context context) {
        ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity activity) {
                JCoreInterface.asyncExecute(new SdkContextRunnable(new ServiceRegistrar(VerifySDK.this)));
            }
            public void onActivityCreated(Activity activity, Bundle state) { }
            public void onActivityStarted(Activity activity) { }
            public void onActivityPaused(Activity activity) { }
            public void onActivityStopped(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            public void onActivityDestroyed(Activity activity) { }
        });
    }

    /**
     * The token step shared by the flows: the precheck for a China Unicom SIM (through the
     * handler), the verification server for the others; its success code goes to the handler.
     */
    private Void tokenStep(VerifyRequest request, String path, int success, String extra) throws Exception {
        // A CU operator goes to the main thread through message 10, and this step returns without
        // any server call.
        String operator = NetworkOperatorUtils.getNetworkOperator(request.context);
        if ("CU".equals(operator)) {
            handler.obtainMessage(10, request).sendToTarget();
            return null;
        }
        JSONObject data = post(path, new FormBody.Builder().add("operator", operator)
                .add("type", request.type).add("extra", extra == null ? "" : extra));
        // header and result are set only after the reply has come back; a reply without a token
        // throws JSONException to the caller, and no success message is sent.
        request.header = operator;
        request.result = data.getString("token");
        handler.obtainMessage(11, success, 0, request).sendToTarget();
        return null;
    }

    /** POSTs the form with the app key; the reply's data, or an IOException with its message. */
    private JSONObject post(String path, FormBody.Builder form) throws IOException, JSONException {
        // appkey is added to the caller's builder, so each builder should be posted only once.
        Request request = new Request.Builder().url(SERVER + path).post(form.add("appkey", appKey).build()).build();
        try (Response response = client.newCall(request).execute()) {
            JSONObject reply = new JSONObject(response.body().string());
            // A missing code reads as 0 and fails the same way, with an empty message if msg is
            // missing too.
            if (reply.optInt("code") != 1) {
                throw new IOException(reply.optString("msg"));
            }
            // A reply with no data object gives an empty one, so tokenStep's getString throws
            // JSONException rather than a NullPointerException.
            return reply.optJSONObject("data") == null ? new JSONObject() : reply.optJSONObject("data");
        }
    }

    /** The token call of get token and of login. */
    class AuthCall implements Callable<Void> {
        final VerifyRequest request;

        AuthCall(VerifyRequest request) {
            this.request = request;
        }

        @Override
        public Void call() throws Exception {
            try {
                // Login posts to login with success 6000; any other type posts to token with
                // success 2000.
                return LOGIN.equals(request.type) ? tokenStep(request, "login", 6000, null) : tokenStep(request, "token", 2000, null);
            } catch (InterruptedIOException e) {
                // Interrupted by LoginAuthTask's cancel, which sets no code of its own; after
                // AuthTimeoutTask's own 2001 this answer is dropped.
                request.failWith(2001);
                return null;
            }
        }
    }

    class PreLoginCall implements Callable<Void> {
        final VerifyRequest request;

        PreLoginCall(VerifyRequest request) {
            this.request = request;
        }

        @Override
        public Void call() throws Exception {
            // Pre-login uses the token path but succeeds with 6000, as login does.
            return tokenStep(request, "token", 6000, null);
        }
    }

    /** The token step of number verification; VerifyNumberListener goes on to the check. */
    class VerifyNumberCall implements Callable<Void> {
        final String number;
        final String extra;
        final VerifyRequest request;

        VerifyNumberCall(String number, String extra, VerifyRequest request) {
            this.number = number;
            this.extra = extra;
            this.request = request;
        }

        @Override
        public Void call() throws Exception {
            // The only token call that passes extra through to the server.
            return tokenStep(request, "token", 2000, extra);
        }
    }

    static class ContextRegistrar {
        final VerifySDK sdk;

        ContextRegistrar(VerifySDK sdk) {
            this.sdk = sdk;
        }
    }

    static class ServiceRegistrar {
        final VerifySDK sdk;

        ServiceRegistrar(VerifySDK sdk) {
            this.sdk = sdk;
        }
    }
}

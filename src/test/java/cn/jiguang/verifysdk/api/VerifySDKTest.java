/*
 * Drives VerifySDK under Robolectric against a local TestServer whose replies map holds a body for
 * each request path. Every init and verify callback is appended as "code header result" text to
 * one events queue, and TestServer.next takes the next entry, so the assertions check callbacks in
 * the order they arrive. setUp serves a config that supports all four request types, the tokens T1
 * and L1 and a matching check, and it sets SIM operator 46000, which the asserts show as header
 * CM; 46001 shows as CU. Some tests switch the server to a queue of replies, or swap the SDK's
 * timeout executor, to force slow or unstarted calls.
 */
package cn.jiguang.verifysdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestServer.ok;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.lang.reflect.Field;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class VerifySDKTest {
    /**
     * The four request types the config reply lists; loginNeedsSupportingAppKey narrows the list
     * to token_info alone so that login is refused with 4033.
     */
    private static final String ALL = "[\"token_info\",\"prelogin_info\",\"verify_info\",\"logintoken_info\"]";
    private final TestServer server = new TestServer();
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    /**
     * Produces entries like "2000 CM T1"; a null header prints as null and an empty result leaves
     * a trailing space, as in "2001 null ".
     */
    private final VerifyListener listener = (code, header, result) -> events.add(code + " " + header + " " + result);
    private final VerifySDK sdk = new VerifySDK();
    private Context context;

    @Before
    public void setUp() throws Exception {
        server.replies.put("/verify/config", ok("{\"supports\":" + ALL + "}"));
        server.replies.put("/verify/token", ok("{\"token\":\"T1\"}"));
        server.replies.put("/verify/login", ok("{\"token\":\"L1\"}"));
        server.replies.put("/verify/check", ok("{\"match\":true,\"msg\":\"verify consistent\"}"));
        server.start();
        context = RuntimeEnvironment.getApplication();
        sim("46000");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void sim(String operator) {
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(operator);
    }

    private String init() throws InterruptedException {
        sdk.init(context, (code, desc) -> events.add(code + " " + desc));
        return TestServer.next(events);
    }

    @Test
    public void initLoadsConfig() throws Exception {
        assertEquals("8000 init success", init());
        assertTrue(server.take("/verify/config").getBody().readUtf8().contains("appkey=verify_demo_key"));
    }

    @Test
    public void initRefusedOrTimedOut() throws Exception {
        // A raw code-0 body, unlike the ok(...) replies, must end init with 8004.
        server.replies.put("/verify/config", "{\"code\":0,\"msg\":\"bad appkey\"}");
        assertEquals("8004 init failed.", init());

        // From here on, replies come in enqueue order whatever the path, so the next request gets
        // the body delayed by four seconds.
        server.server.setDispatcher(new okhttp3.mockwebserver.QueueDispatcher());
        server.server.enqueue(new MockResponse().setBody(ok("{}")).setBodyDelay(4, TimeUnit.SECONDS));
        VerifySDK slow = new VerifySDK();
        slow.init(context, (code, desc) -> events.add(code + " " + desc));
        // Polls up to 80 times with 50 ms sleeps, about four seconds, and idles the main looper
        // each round so callbacks posted there can run; the first event must be the timeout, not a
        // late success.
        for (int i = 0; i < 80 && events.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals("8005 init timeout", events.poll());
    }

    @Test
    public void getTokenKeepsToken() throws Exception {
        init();
        sdk.getToken(5000, listener);
        assertEquals("2000 CM T1", TestServer.next(events));
        assertEquals("T1", sdk.tokenMap.get("CM"));
        String form = server.take("/verify/token").getBody().readUtf8();
        // The token request must carry the operator derived from the SIM and the token_info type
        // as form fields.
        assertTrue(form, form.contains("operator=CM") && form.contains("type=token_info"));

        server.replies.put("/verify/token", "{\"code\":0,\"msg\":\"no quota\"}");
        sdk.getToken(5000, listener);
        // A refused token step gives 2001 with no header and an empty result.
        assertEquals("2001 null ", TestServer.next(events));
    }

    @Test
    public void preLoginGivesTokenOrFailure() throws Exception {
        init();
        sdk.preLogin(5000, listener);
        assertEquals("6000 CM T1", TestServer.next(events));
        server.replies.put("/verify/token", "{\"code\":0,\"msg\":\"no SIM operator\"}");
        sdk.preLogin(5000, listener);
        assertEquals("7001 null ", TestServer.next(events));
    }

    @Test
    public void loginNeedsSupportingAppKey() throws Exception {
        init();
        // Login's token L1 is kept in tokenMap under the same CM key that the token step uses.
        sdk.loginAuth(listener);
        assertEquals("6000 CM L1", TestServer.next(events));
        assertEquals("L1", sdk.tokenMap.get("CM"));

        server.replies.put("/verify/config", ok("{\"supports\":[\"token_info\"]}"));
        // A fresh SDK loads the narrowed config in its own init and must then refuse login with
        // 4033.
        VerifySDK noLogin = new VerifySDK();
        noLogin.init(context, (code, desc) -> events.add(code + " " + desc));
        assertEquals("8000 init success", TestServer.next(events));
        noLogin.loginAuth(listener);
        assertEquals("4033 null appkey is not support login", TestServer.next(events));
    }

    @Test
    public void verifyNumberChecksTokenStep() throws Exception {
        init();
        // verifyNumber runs a token step first, then a check request that carries the number and
        // the token T1 from that step.
        sdk.verifyNumber("13800138000", "e1", listener);
        assertEquals("9000 CM verify consistent", TestServer.next(events));
        String check = server.take("/verify/check").getBody().readUtf8();
        assertTrue(check, check.contains("number=13800138000") && check.contains("token=T1"));

        server.replies.put("/verify/check", ok("{\"match\":false,\"msg\":\"verify not consistent\"}"));
        sdk.verifyNumber("13900000000", "e1", listener);
        assertEquals("9001 CM verify not consistent", TestServer.next(events));

        // When the token step is refused, the flow stops at 2001 and isVerifyRunning must be false
        // again, so a later verify can start.
        server.replies.put("/verify/token", "{\"code\":0,\"msg\":\"no quota\"}");
        sdk.verifyNumber("13800138000", "e1", listener);
        assertEquals("2001 null ", TestServer.next(events));
        assertTrue(!sdk.isVerifyRunning);
    }

    @Test
    public void runningFlowRefusesSecondAndUnicomUsesPrecheck() throws Exception {
        init();
        sim("46001");
        // The second call, made while the first is still running, must be answered with 2002
        // before poll runs, since poll does not wait.
        sdk.getToken(5000, listener);
        sdk.getToken(5000, listener);
        assertEquals("2002 null a request of this kind is running", events.poll());
        // No precheck reply is configured in this test, and the CU token step must end in 2001
        // within about 60 rounds of 100 ms looper idling and 20 ms sleeps.
        for (int i = 0; i < 60 && events.isEmpty(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals("2001 CU 获取鉴权信息失败", events.poll());
    }

    @Test
    public void unicomTokenIsGatewayAccessCode() throws Exception {
        // For the CU operator, the precheck reply's accessCode AC1 becomes the token and is later
        // sent in the check request.
        server.replies.put("/openapi/netauth/precheck/wp", ok("{\"accessCode\":\"AC1\"}"));
        init();
        sim("46001");
        sdk.getToken(5000, listener);
        // Cellular access is granted only after the call has started, and the result must still
        // arrive.
        TestServer.grantCellular(context);
        assertEquals("2000 CU AC1", TestServer.next(events));
        assertEquals("AC1", sdk.tokenMap.get("CU"));

        sdk.verifyNumber("13800138000", "e1", listener);
        TestServer.grantCellular(context);
        assertEquals("9000 CU verify consistent", TestServer.next(events));
        String check = server.take("/verify/check").getBody().readUtf8();
        assertTrue(check, check.contains("operator=CU") && check.contains("token=AC1"));
    }

    @Test
    public void getTokenTimedOutLetsNextRun() throws Exception {
        init();
        // A call that a busy executor has not started when the limit passes.
        Field executor = VerifySDK.class.getDeclaredField("TIMEOUT_EXECUTOR");
        executor.setAccessible(true);
        // A one-thread executor kept busy by a task waiting on hold cannot start getToken's work,
        // so the 100 ms limit must fire first with 2001.
        ExecutorService busy = Executors.newSingleThreadExecutor();
        CountDownLatch hold = new CountDownLatch(1);
        busy.execute(() -> { try { hold.await(); } catch (InterruptedException e) { } });
        // Replaces the SDK's private executor field by reflection; a cached pool is put back
        // afterwards for the rest of the test.
        executor.set(sdk, busy);
        sdk.getToken(100, listener);
        assertEquals("2001 null ", TestServer.next(events));
        hold.countDown();
        busy.shutdown();
        executor.set(sdk, Executors.newCachedThreadPool());

        server.server.setDispatcher(new okhttp3.mockwebserver.QueueDispatcher());
        // A reply longer than one read, so the interrupted call reads again and fails.
        String padding = new String(new char[65536]).replace('\0', 'x');
        // The headers arrive after one second, well past the 300 ms limit of the next call.
        server.server.enqueue(new MockResponse().setBody(ok("{\"token\":\"T0\",\"pad\":\"" + padding + "\"}"))
                .setHeadersDelay(1, TimeUnit.SECONDS));
        // This reply serves the following call: its T2, not the abandoned T0, must be the next
        // event, so a timed-out run leaves the next one free to run.
        server.server.enqueue(new MockResponse().setBody(ok("{\"token\":\"T2\"}")));
        sdk.getToken(300, listener);
        assertEquals("2001 null ", TestServer.next(events));
        sdk.getToken(5000, listener);
        assertEquals("2000 CM T2", TestServer.next(events));
    }
}

/*
 * Stand-in for the outside core SDK's background runner: runs each task on a pooled thread.
 */
package cn.jiguang.api;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JCoreInterface {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void asyncExecute(Runnable runnable) {
        executor.execute(runnable);
    }
}

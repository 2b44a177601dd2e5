/*
 * Runs one ApiServer per JVM and keeps its port in system properties, so every copy of this class,
 * including the one Robolectric reloads in its sandbox, finds the same server. start() returns at
 * once after the first success and is reached from the constructor, from before() or from the run
 * listener. Tests flip the server's down and status switches, which are also system properties,
 * and after() clears both when a class ends. The helpers showsError, waitFor and idle step
 * Robolectric's main looper so app callbacks run, while real sleeps give the server thread time to
 * answer.
 */
package com.zalletix.projects;

import android.os.Looper;
import android.view.View;

import com.zalletix.projects.a6518.R;

import org.junit.rules.ExternalResource;
import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the API stand-in (stubs/server, apistub.ApiServer) once per JVM on 127.0.0.1 at a free
 * port and points the app at it through the system property "api.base.url", before any ApiClient
 * is built. Use {@code @ClassRule public static ApiServerRule api = new ApiServerRule();} or call
 * {@link #start()}, or for the whole run as the Surefire listener {@link Starter}. The state
 * lives in system properties because Robolectric loads this class again in its sandbox: every copy
 * then finds the one server already running.
 */
public class ApiServerRule extends ExternalResource {

    /**
     * Holds the bound port; the property being set is the only sign that the server was already
     * started in this JVM.
     */
    private static final String PORT = "apistub.port";

    public ApiServerRule() {
        start();
    }

    @Override
    protected void before() {
        start();
    }

    @Override
    protected void after() {
        // Resets both switches so a class that left the server down or forcing a status does not
        // affect the next class; the server itself keeps running.
        setDown(false);
        setStatus(null);
    }

    /**
     * Synchronized so concurrent callers of this class see a single start; the property check
     * makes every later call a no-op.
     */
    public static synchronized void start() {
        if (System.getProperty(PORT) != null) {
            return;
        }
        try {
            // Port 0 lets the OS pick any free port, and the real port is read back from the bound
            // address.
            int port = ApiServer.start(0).getAddress().getPort();
            System.setProperty(PORT, String.valueOf(port));
            // The base URL ends in a slash, which Retrofit requires of a base URL.
            System.setProperty("api.base.url", "http://127.0.0.1:" + port + "/");
        } catch (IOException e) {
            // The IOException from binding is rethrown unchecked, so the constructor and the
            // listener need no throws clause.
            throw new IllegalStateException("API stand-in did not start", e);
        }
    }

    /** Starts the server before any test class runs, so no ApiClient is ever built without it. */
    public static class Starter extends RunListener {
        @Override
        public void testRunStarted(Description description) {
            start();
        }
    }

    /** While down, the server closes every connection unanswered (the calls fail). The rule ends it after the class. */
    public static void setDown(boolean down) {
        System.setProperty(ApiServer.DOWN, String.valueOf(down));
    }

    /** While set (e.g. 500), the server answers every API call with that HTTP status; null ends it, as the rule does after the class. */
    public static void setStatus(Integer status) {
        // Clearing removes the override entirely; it does not store an empty value.
        if (status == null) {
            System.clearProperty(ApiServer.STATUS);
        } else {
            System.setProperty(ApiServer.STATUS, String.valueOf(status));
        }
    }

    /** Whether the view shows a loading page's error state, the one with the retry button. */
    public static boolean showsError(View root) {
        ArrayList<View> retry = new ArrayList<>();
        // Any view in the tree whose text matches the retry string counts, so the error page of
        // any nested fragment is found.
        root.findViewsWithText(retry, root.getContext().getString(R.string.loading_page_retry), View.FIND_VIEWS_WITH_TEXT);
        return !retry.isEmpty();
    }

    /**
     * Runs the main looper (where Retrofit delivers its callbacks), its clock keeping pace, until
     * the condition holds; fails after about 10 s.
     */
    public static void waitFor(BooleanSupplier condition) {
        // Each of the 1000 rounds advances the looper clock 10 ms and then sleeps 10 ms of real
        // time. That adds up to 10 s of looper time, and the sleeps give the server and network
        // threads wall time to answer.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // Checked only after an idle step, so even a condition that is already true costs one
            // 10 ms step.
            if (condition.getAsBoolean()) {
                return;
            }
            sleep(10);
        }
        fail("condition not met within 10 s");
    }

    /** Runs the main looper through half a second of its clock while the stand-in answers whatever was asked. */
    public static void idle() {
        // Five rounds give 5 × 100 ms = 500 ms of looper time and 5 × 50 ms = 250 ms of real
        // sleep. Nothing is checked here, so callers assert afterwards.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(50);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of swallowing it. Later sleeps then throw at
            // once, so the loops keep stepping the looper without real waits.
            Thread.currentThread().interrupt();
        }
    }
}

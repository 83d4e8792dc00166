/*
 * Shared helpers for the Robolectric tests. There is one replacement HTTP server per JVM, reused
 * by every test and reset to the catalog's initial state each time server() is called. There is
 * also a China Mobile SIM on the shadow TelephonyManager, a switch for the product-bought answer,
 * and a polling wait that drives the main looper. Tests call server() first, since it rewrites
 * omp.server and store.server, and may then override one property for a single test.
 */
package com.caldalin.ring;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.caldalin.ring.server.ReplacementServer;
import com.cmcc.omp.security.CmccOmpSecurityInterface;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Shared test set-up: the replacement server, a China Mobile SIM, the product check, waiting. */
public final class TestSupport {

    /**
     * Created lazily and never stopped, so its port stays the same for the whole JVM; all access
     * goes through the synchronized server().
     */
    private static ReplacementServer server;

    private TestSupport() {
    }

    /**
     * Starts the replacement server once per JVM (any free port), points the settings omp.server
     * and store.server at it, and puts it back to the catalog's initial state.
     */
    public static synchronized ReplacementServer server() {
        if (server == null) {
            server = ReplacementServer.start(0);
        }
        // The properties are set on every call, not only on the first start, so a property that an
        // earlier test overrode points back at this server.
        String base = "http://127.0.0.1:" + server.port();
        System.setProperty("omp.server", base);
        System.setProperty("store.server", base);
        server.reset();
        return server;
    }

    /** A China Mobile SIM (subscriber 46000..., operator 46000, ready) and READ_PHONE_STATE. */
    public static void chinaMobileSim() {
        Application app = RuntimeEnvironment.getApplication();
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSubscriberId("460001234567890");
        shadowOf(tm).setNetworkOperator("46000");
        shadowOf(tm).setSimOperator("46000");
        shadowOf(tm).setSimOperatorName("China Mobile");
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        // Both the shadow's own permission flag and the application's granted permission are set,
        // so code that checks either one sees READ_PHONE_STATE granted.
        shadowOf(tm).setReadPhoneStatePermission(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** Marks the product bought or unpaid in the security SDK stand-in. */
    public static void bought(boolean bought) {
        CmccOmpSecurityInterface.markProductBought(bought);
    }

    /** Idles the main looper and sleeps in small steps, up to about 15 s, until cond holds. */
    public static void waitFor(BooleanSupplier cond) {
        waitFor(true, cond);
    }

    /** As waitFor; with idle false the main looper is left alone, so what was posted to it waits. */
    public static void waitFor(boolean idle, BooleanSupplier cond) {
        // The deadline is 15000 ms. The condition is tested once more in the same step after the
        // deadline passes, before failing, so a condition met on the last step is not reported as
        // failed.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            if (idle) {
                // Runs everything posted to the main looper, so handler callbacks and UI updates
                // from background work happen between checks.
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 15 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag before failing the test.
                Thread.currentThread().interrupt();
                fail("interrupted");
            }
        }
    }
}

/*
 * Tests the monitoring agent that the application starts, by pointing its beacon-URL system
 * property at a local BeaconReceiver and inspecting what arrives there. Class setup shuts down the
 * agent left by earlier classes and clears its initialized flag. Each test then begins with
 * capture on and ends by shutting the agent down again. One test checks an action's beacon and the
 * other a crash report.
 */
package com.dynatrace.apm.uem.mobile.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import at.bks.mbanking.app.BksApp;

import stub.beacon.BeaconReceiver;

/**
 * The monitoring agent as the application starts it (BksApp.onCreate: crash reporting on, then
 * startup with the beacon URL, here the setting that points it at the stand-in receiver on loopback).
 */
@RunWith(RobolectricTestRunner.class)
public class MonitoringAgentTest {

    private static BeaconReceiver receiver;

    /**
     * Holds the property's earlier value so that stopReceiver can restore it, or clear it if none
     * was set.
     */
    private static String beaconSetting;

    @BeforeClass
    public static void pointTheAgentAtTheReceiver() throws Exception {
        // an application of an earlier test class started the agent without a beacon URL
        Core.shutdown(2000L);
        // The flag is cleared after shutdown so that the next application start initializes the
        // agent again, this time with the receiver's URL.
        DynatraceUEM.mCpwrInitialized.set(false);
        receiver = BeaconReceiver.start(0);
        beaconSetting = System.getProperty(Core.BEACON_URL_PROPERTY);
        System.setProperty(Core.BEACON_URL_PROPERTY, receiver.url());
    }

    @AfterClass
    public static void stopReceiver() {
        receiver.stop();
        if (beaconSetting == null) {
            System.clearProperty(Core.BEACON_URL_PROPERTY);
        } else {
            System.setProperty(Core.BEACON_URL_PROPERTY, beaconSetting);
        }
    }

    @Before
    public void agentStartedWithTheApp() {
        // Precondition for each test: Robolectric created the app class, whose onCreate started
        // the agent, and capture is on.
        assertTrue(RuntimeEnvironment.getApplication() instanceof BksApp);
        assertEquals(DynatraceUEM.CPWR_UemOn, DynatraceUEM.uemCaptureStatus());
    }

    @After
    public void stopAgent() {
        // the next test's application starts it again
        Core.shutdown(2000L);
        DynatraceUEM.mCpwrInitialized.set(false);
    }

    /**
     * The beacon body must be form data beginning "info=". The prefix is stripped and the rest is
     * URL-decoded into the readable payload.
     */
    private static String info(BeaconReceiver.Beacon beacon) throws Exception {
        String body = beacon.bodyText();
        assertTrue(body, body.startsWith("info="));
        return URLDecoder.decode(body.substring("info=".length()), "UTF-8");
    }

    @Test
    public void actionEnteredAndLeftIsSentWithNameAndTiming() throws Exception {
        UemAction action = DynatraceUEM.enterAction("webrequest");
        assertEquals(DynatraceUEM.CPWR_UemOn, action.reportEvent("login"));
        Thread.sleep(20);
        assertEquals(DynatraceUEM.CPWR_UemOn, action.leaveAction());
        // A second leaveAction on an action that has already ended returns CPWR_Error_ActionEnded.
        assertEquals(DynatraceUEM.CPWR_Error_ActionEnded, action.leaveAction());
        DynatraceUEM.flushEvents();

        // the beacon with this action (actions of screens an earlier test class opened may come first)
        BeaconReceiver.Beacon beacon = receiver.await(b -> "POST".equals(b.method) && b.query != null
                && b.query.contains("type=mobileinfo")
                && URLDecoder.decode(b.bodyText(), StandardCharsets.UTF_8).contains("|a:login|"), 10000);
        assertNotNull("no beacon received", beacon);
        assertTrue(beacon.query, beacon.query.contains("appName=Example+Android+App"));
        String info = info(beacon);
        // device data first, then the action with its start (b) and end (c) times, then its event
        assertTrue(info, info.startsWith("{o:b|vv:2"));
        // Captures the action's start (b) and end (c) as numbers. Because of the 20 ms sleep, c
        // minus b must be at least 20; for example, b=1000 and c=1023 pass.
        Matcher m = Pattern.compile("\\{o:a\\|vv:2\\|a:webrequest\\|b:(\\d+)\\|c:(\\d+)\\|").matcher(info);
        assertTrue(info, m.find());
        long start = Long.parseLong(m.group(1));
        long end = Long.parseLong(m.group(2));
        assertTrue(info, end - start >= 20);
        assertTrue(info, info.contains("|a:login|"));
    }

    @Test
    public void uncaughtExceptionIsReportedAsCrash() throws Exception {
        // Nothing catches the worker's exception, so the thread dies with it uncaught, and join
        // waits until that has happened.
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("card list broken");
        }, "worker");
        worker.start();
        worker.join();

        BeaconReceiver.Beacon crash = receiver.await(b -> b.query != null && b.query.contains("crash="), 10000);
        assertNotNull("no crash report received", crash);
        assertEquals("application/zip", crash.headers.get("Content-Type"));
        // The crash body is a zip whose first entry, crash.log, is read in 4 KB chunks until read
        // returns no more bytes. The result is then decoded as UTF-8.
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(crash.body));
        ZipEntry entry = zip.getNextEntry();
        assertEquals("crash.log", entry.getName());
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = zip.read(buf)) > 0; ) {
            log.write(buf, 0, n);
        }
        String crashLog = new String(log.toByteArray(), StandardCharsets.UTF_8);
        assertTrue(crashLog, crashLog.contains("java.lang.IllegalStateException: card list broken"));
        // The decoded query names the exception class in the same "|a:...|" form that actions use.
        String query = URLDecoder.decode(crash.query, "UTF-8");
        assertTrue(query, query.contains("|a:java.lang.IllegalStateException|"));
        // capture ends with the crash
        assertEquals(DynatraceUEM.CPWR_UemOff, DynatraceUEM.uemCaptureStatus());
    }
}

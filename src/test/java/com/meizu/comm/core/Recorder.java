/*
 * Collects an ad adapter's callbacks in one list, one string per call, such as
 * "failed:o1:10002:msg". It also reads back what EventReporter logged under its tag through
 * Robolectric's ShadowLog. The splash tests can then compare both with plain lists and strings.
 * idle runs the work queued on the main looper, and tests call it before asserting.
 */
package com.meizu.comm.core;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** What an adapter tells its caller, one string per event. */
class Recorder implements AdCallback, AdCallback2 {
    /**
     * Appended in call order and never cleared, so one Recorder holds every event of a test.
     */
    final List<String> events = new ArrayList<String>();

    public void onAdReady(String id) { events.add("ready:" + id); }
    public void onAdLoaded(String id) { events.add("loaded:" + id); }
    public void onAdFailed(String id, int code, String msg) { events.add("failed:" + id + ":" + code + ":" + msg); }
    public void onAdShown(String id, String platform) { events.add("shown:" + id + ":" + platform); }
    public void onAdShown(String id) { events.add("shown:" + id); }
    public void onAdClicked(String id) { events.add("clicked:" + id); }
    public void onAdClosed(String id) { events.add("closed:" + id); }
    public void onAdClosed(String id, int reason) { events.add("closed:" + id + ":" + reason); }
    public void onAdTick(long millisUntilFinished) { events.add("tick:" + millisUntilFinished); }

    /** The reports EventReporter has made, in order. */
    static List<String> reports() {
        List<String> reports = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MeiZuAds_EventReporter")) {
            // Drops the leading "report " so that each entry starts with "{eventCode=". A message
            // shorter than that prefix throws here.
            reports.add(item.msg.substring("report ".length()));
        }
        return reports;
    }

    /** The event codes of those reports. */
    static String codes() {
        StringBuilder codes = new StringBuilder();
        for (String report : reports()) {
            // Takes the two characters after "{eventCode=", so "{eventCode=05, ..." gives "05".
            // This relies on eventCode being printed first and having two digits. The final trim
            // removes the last space, and no reports gives "".
            codes.append(report.substring("{eventCode=".length(), "{eventCode=".length() + 2)).append(' ');
        }
        return codes.toString().trim();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

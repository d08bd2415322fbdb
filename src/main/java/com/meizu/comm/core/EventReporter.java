/*
 * A process-wide singleton turns either builder's collected fields into one log line, and nothing
 * else is sent. The two builders differ only in their keys: ReportBuilder writes appId and
 * platformId, while Builder writes thirdBlockId and sourceId. Setting a key twice keeps its first
 * position but the later value, because both builders use a LinkedHashMap.
 */
package com.meizu.comm.core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reports the adapters' ad events ("03" load requested, "04" loaded, "05" shown, "06" clicked,
 * "07" closed, "14" show requested). A report carries every field set on its builder, in the
 * order they were set, and is written to the log under the tag below.
 */
public class EventReporter {
    private static final String TAG = "MeiZuAds_EventReporter";
    /**
     * Created when the class loads; the private constructor keeps it the only instance.
     */
    private static final EventReporter INSTANCE = new EventReporter();

    private EventReporter() {
    }

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public void report(ReportBuilder builder) {
        send(builder.fields);
    }

    public void report(Builder builder) {
        send(builder.fields);
    }

    /**
     * Logs the map's toString, for example report {eventCode=04, blockId=b1}. A null value prints
     * as null.
     */
    private void send(Map<String, String> fields) {
        AdLogger.info(TAG, "report " + fields);
    }

    /**
     * Event of an interstitial adapter, stamped with the ad config's app and platform.
     */
    public static class ReportBuilder {
        /**
         * report reads this map directly and never clears it, so a builder reused after a report
         * still carries every earlier field.
         */
        private final Map<String, String> fields = new LinkedHashMap<String, String>();

        public ReportBuilder eventCode(String eventCode) {
            fields.put("eventCode", eventCode);
            return this;
        }

        public ReportBuilder appId(String appId) {
            fields.put("appId", appId);
            return this;
        }

        public ReportBuilder platformId(String platformId) {
            fields.put("platformId", platformId);
            return this;
        }

        public ReportBuilder sdkVersion(String sdkVersion) {
            fields.put("sdkVersion", sdkVersion);
            return this;
        }

        public ReportBuilder blockId(String blockId) {
            fields.put("blockId", blockId);
            return this;
        }
    }

    /**
     * Event of a splash ad, stamped with its ad source.
     */
    public static class Builder {
        /**
         * Same map behaviour as ReportBuilder, under setter-style names.
         */
        private final Map<String, String> fields = new LinkedHashMap<String, String>();

        public Builder setEventCode(String eventCode) {
            fields.put("eventCode", eventCode);
            return this;
        }

        public Builder setThirdBlockId(String thirdBlockId) {
            fields.put("thirdBlockId", thirdBlockId);
            return this;
        }

        public Builder setSourceId(String sourceId) {
            fields.put("sourceId", sourceId);
            return this;
        }

        public Builder setSdkVersion(String sdkVersion) {
            fields.put("sdkVersion", sdkVersion);
            return this;
        }

        public Builder setBlockId(String blockId) {
            fields.put("blockId", blockId);
            return this;
        }
    }
}

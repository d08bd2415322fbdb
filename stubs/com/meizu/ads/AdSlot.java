// Stand-in: the Meizu ad SDK's ad slot (block id and refresh interval).
package com.meizu.ads;

public final class AdSlot {
    public final String blockId;
    public final int interval;

    AdSlot(String blockId, int interval) {
        this.blockId = blockId;
        this.interval = interval;
    }

    public static final class Builder {
        private String blockId;
        private int interval;

        public Builder setBlockId(String blockId) {
            this.blockId = blockId;
            return this;
        }

        public Builder setInterval(int interval) {
            this.interval = interval;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(blockId, interval);
        }
    }
}

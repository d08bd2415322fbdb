// Stand-in: the Toutiao ad network SDK's ad request.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    String codeId;
    boolean expressSize;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        /**
         * In this stub it only marks that a size was set, while the SDK's builder keeps the width
         * and height in the slot.
         */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressSize = true;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}

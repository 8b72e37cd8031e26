// Stand-in for Google Play Billing (com.android.billingclient.api; a billing service, not served).
package com.android.billingclient.api;

public class BillingFlowParams {
    final SkuDetails skuDetails;
    final String accountId;
    final String profileId;

    private BillingFlowParams(Builder builder) {
        this.skuDetails = builder.skuDetails;
        this.accountId = builder.accountId;
        this.profileId = builder.profileId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private SkuDetails skuDetails;
        private String accountId;
        private String profileId;

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public Builder setObfuscatedAccountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder setObfuscatedProfileId(String profileId) {
            this.profileId = profileId;
            return this;
        }

        /**
         * Accepts missing SkuDetails, where Play Billing's build throws IllegalArgumentException;
         * this stub's launchBillingFlow never reads these fields.
         */
        public BillingFlowParams build() {
            return new BillingFlowParams(this);
        }
    }
}

/*
 * Immutable request options assembled with the nested Builder. Its setters record a user id,
 * optional DebugSettings and an under-age flag. build copies those three values into final fields,
 * which the getters return.
 */
package app.consent;

import androidx.annotation.Nullable;
import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.common.annotation.KeepForSdk;

public class ConsentRequestParameters {

    public static final class Builder {

        @Nullable
        private DebugSettings debugSettings;

        /**
         * Defaults to false, so a build without setTagForUnderAge gives isTagForUnderAge() false.
         * userId and debugSettings default to null.
         */
        private boolean tagForUnderAge;

        @Nullable
        private String userId;

        @RecentlyNonNull
        @KeepForSdk
        public Builder setUserId(@Nullable String str) {
            this.userId = str;
            return this;
        }

        @RecentlyNonNull
        public Builder setDebugSettings(@Nullable DebugSettings debugSettings) {
            this.debugSettings = debugSettings;
            return this;
        }

        @RecentlyNonNull
        public Builder setTagForUnderAge(boolean tagForUnderAge) {
            this.tagForUnderAge = tagForUnderAge;
            return this;
        }

        @RecentlyNonNull
        public ConsentRequestParameters build() {
            // Passes null for the tag argument, which the constructor ignores. A Builder can be
            // reused, and each build captures the values the Builder holds at that moment.
            return new ConsentRequestParameters(this, null);
        }
    }

    @Nullable
    private final DebugSettings debugSettings;

    private final boolean tagForUnderAge;

    @Nullable
    private final String userId;

    /**
     * Package-private, so code outside app.consent has to go through Builder.build.
     */
    ConsentRequestParameters(Builder builder, ConsentRequestTag consentRequestTag) {
        this.tagForUnderAge = builder.tagForUnderAge;
        this.userId = builder.userId;
        this.debugSettings = builder.debugSettings;
    }

    @RecentlyNullable
    public DebugSettings getDebugSettings() {
        return this.debugSettings;
    }

    public boolean isTagForUnderAge() {
        return this.tagForUnderAge;
    }

    @RecentlyNullable
    public final String getUserId() {
        return this.userId;
    }
}

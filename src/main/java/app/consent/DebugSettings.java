/*
 * Debug options for a consent request, produced by the nested Builder. build sets the final debug
 * flag to true when zzbx.zzb() is true or when the test device ids contain zzbx.zza(context).
 * Otherwise the flag keeps the value given to setDebug. geography is copied unchanged. The test
 * device ids are only checked during build and are not stored in the result.
 */
package app.consent;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.internal.consent_sdk.zzbx;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class DebugSettings {

    public static class Builder {

        private final Context context;

        private final List<String> testDeviceIds = new ArrayList<>();

        private boolean debug;

        /**
         * Starts at GEOGRAPHY_DISABLED (0). setGeography stores any int without checking its
         * range.
         */
        private int geography = 0;

        @RecentlyNonNull
        @KeepForSdk
        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        @RecentlyNonNull
        public Builder setGeography(int geography) {
            this.geography = geography;
            return this;
        }

        @RecentlyNonNull
        public Builder addTestDeviceId(@RecentlyNonNull String hashedDeviceId) {
            this.testDeviceIds.add(hashedDeviceId);
            return this;
        }

        public Builder(@RecentlyNonNull Context context) {
            // Keeps the application context rather than the context passed in, and build later
            // hands it to zzbx.zza.
            this.context = context.getApplicationContext();
        }

        @RecentlyNonNull
        public DebugSettings build() {
            boolean debug = this.debug;
            // Example: with setDebug(false), zzbx.zzb() false and no matching device id, this
            // branch returns debug false. If any one of those three is true, control reaches the
            // true path below.
            if (!(zzbx.zzb() || testDeviceIds.contains(zzbx.zza(this.context)))) {
                if (!debug) {
                    debug = false;
                    return new DebugSettings(debug, this, null);
                }
            }
            debug = true;
            return new DebugSettings(debug, this, null);
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DebugGeography {
        int GEOGRAPHY_DISABLED = 0;
        int GEOGRAPHY_EEA = 1;
        int GEOGRAPHY_OTHER = 2;
    }

    private final int geography;

    private final boolean debug;

    DebugSettings(boolean debug, Builder builder, DebugSettingsTag debugSettingsTag) {
        this.debug = debug;
        this.geography = builder.geography;
    }

    public int getGeography() {
        return this.geography;
    }

    public boolean isDebug() {
        return this.debug;
    }
}

/*
 * Static entry point for consent. Both methods start from zzd.zza(context) and delegate the rest.
 * One returns the ConsentInformation; the other loads a form and reports through the success
 * listener or the failure listener.
 */
package app.consent;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.internal.consent_sdk.zzd;

public final class ConsentFormLoader {

    public interface ConsentFormLoadFailureListener {

        void onConsentFormLoadFailure(@RecentlyNonNull FormError formError);
    }

    public interface ConsentFormLoadSuccessListener {

        void onConsentFormLoadSuccess(@RecentlyNonNull ConsentForm form);
    }

    @RecentlyNonNull
    public static ConsentInformation getConsentInformation(@RecentlyNonNull Context context) {
        return zzd.zza(context).zzb();
    }

    public static void loadConsentForm(@RecentlyNonNull Context context, @RecentlyNonNull ConsentFormLoadSuccessListener consentFormLoadSuccessListener, @RecentlyNonNull ConsentFormLoadFailureListener consentFormLoadFailureListener) {
        zzd.zza(context).zzc().zza(consentFormLoadSuccessListener, consentFormLoadFailureListener);
    }

    /**
     * The private constructor keeps this class static-only, so it cannot be instantiated.
     */
    private ConsentFormLoader() {
    }
}

// Stand-in for the core of Google's consent service (an ad consent service, not rebuilt here).
// It answers as a region where no consent is asked: the status becomes NOT_REQUIRED and no form loads.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.content.Context;

import app.consent.ConsentFormLoader;
import app.consent.ConsentInformation;
import app.consent.ConsentRequestParameters;
import app.consent.FormError;

public final class zzd {

    private static zzd instance;

    private final ConsentInformation information = new ConsentInformation() {
        private int status = ConsentStatusValues.UNKNOWN;

        @Override
        public int getConsentStatus() {
            return status;
        }

        @Override
        public boolean isConsentFormAvailable() {
            return false;
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                             ConsentInfoUpdateSuccessListener success,
                                             ConsentInfoUpdateFailureListener failure) {
            // No network lookup happens here: the status becomes NOT_REQUIRED and the success
            // listener runs at once on the calling thread, with the failure listener never used,
            // whereas Google's consent service fetches the status from its servers.
            status = ConsentStatusValues.NOT_REQUIRED;
            success.onConsentInfoUpdateSuccess();
        }

        @Override
        public void reset() {
            status = ConsentStatusValues.UNKNOWN;
        }
    };

    public static synchronized zzd zza(Context context) {
        if (instance == null) {
            instance = new zzd();
        }
        return instance;
    }

    public ConsentInformation zzb() {
        return information;
    }

    public zzd zzc() {
        return this;
    }

    public void zza(ConsentFormLoader.ConsentFormLoadSuccessListener success,
                    ConsentFormLoader.ConsentFormLoadFailureListener failure) {
        failure.onConsentFormLoadFailure(new FormError(FormError.FormErrorCode.FORM_UNAVAILABLE, "No available form"));
    }
}

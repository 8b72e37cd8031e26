/*
 * Contract for consent state. requestConsentInfoUpdate takes an Activity and
 * ConsentRequestParameters and reports through a success listener or a failure listener.
 * getConsentStatus returns an int code from ConsentStatusValues.
 */
package app.consent;

import android.app.Activity;

import androidx.annotation.RecentlyNonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ConsentInformation {

    public interface ConsentInfoUpdateFailureListener {

        void onConsentInfoUpdateFailure(@RecentlyNonNull FormError formError);
    }

    public interface ConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    /**
     * These constants are source-retained, so at run time they exist only as plain ints. Their
     * order is UNKNOWN 0, NOT_REQUIRED 1, REQUIRED 2, OBTAINED 3.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ConsentStatusValues {
        int NOT_REQUIRED = 1;
        int OBTAINED = 3;
        int REQUIRED = 2;
        int UNKNOWN = 0;
    }

    int getConsentStatus();

    boolean isConsentFormAvailable();

    void requestConsentInfoUpdate(@RecentlyNonNull Activity activity, @RecentlyNonNull ConsentRequestParameters consentRequestParameters, @RecentlyNonNull ConsentInfoUpdateSuccessListener consentInfoUpdateSuccessListener, @RecentlyNonNull ConsentInfoUpdateFailureListener consentInfoUpdateFailureListener);

    void reset();
}

/*
 * Contract for a consent form shown over an Activity. The caller supplies a dismiss listener,
 * which receives either a FormError or null.
 */
package app.consent;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.annotation.RecentlyNonNull;

public interface ConsentForm {

    void show(@RecentlyNonNull Activity activity, @RecentlyNonNull ConsentFormDismissListener consentFormDismissListener);

    public interface ConsentFormDismissListener {

        void onDismissed(@Nullable FormError formError);
    }
}

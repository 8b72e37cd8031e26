/*
 * The first test builds a referrer stub in the same process. It checks that asInterface still
 * hands back a Proxy, so the request and its answer travel as parcels through the stub's transact
 * path rather than as a direct call. The second test requests a consent info update and then a
 * form load. It checks that the update succeeds, the form load fails as unavailable, and consent
 * is then not required.
 */
package app.referrer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import app.consent.ConsentFormLoader;
import app.consent.ConsentInformation;
import app.consent.ConsentRequestParameters;
import app.consent.DebugSettings;
import app.consent.FormError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The bundled Play referrer interface (a call and its answer through parcels) and the consent
 * API's calls answered.
 */
@RunWith(RobolectricTestRunner.class)
public class ReferrerAndConsentTest {

    @Test
    public void referrerThroughParcels() throws Exception {
        InstallReferrerService.Stub service = new InstallReferrerService.Stub() {
            @Override
            public Bundle getInstallReferrer(Bundle request) {
                Bundle answer = new Bundle();
                // The answer is built from the request's package_name, so the value read back
                // proves the request bundle crossed the parcel intact.
                answer.putString("install_referrer", "utm_source=" + request.getString("package_name"));
                return answer;
            }
        };
        InstallReferrerService remote = InstallReferrerService.Stub.asInterface(service);
        // Because this is a Proxy, the call below is marshalled rather than made directly on the
        // stub.
        assertTrue(remote instanceof InstallReferrerService.Stub.Proxy);
        Bundle request = new Bundle();
        request.putString("package_name", "com.android.game");
        assertEquals("utm_source=com.android.game", remote.getInstallReferrer(request).getString("install_referrer"));
    }

    @Test
    public void consentAnswered() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> answers = new ArrayList<>();
        ConsentInformation information = ConsentFormLoader.getConsentInformation(activity);
        DebugSettings debug = new DebugSettings.Builder(activity).addTestDeviceId("none").setDebug(true).build();
        assertTrue(debug.isDebug());
        information.requestConsentInfoUpdate(activity,
                new ConsentRequestParameters.Builder().setDebugSettings(debug).setTagForUnderAge(false).build(),
                () -> answers.add("updated"), error -> answers.add("update failed"));
        ConsentFormLoader.loadConsentForm(activity, form -> answers.add("form"),
                error -> answers.add("no form " + error.getErrorCode()));
        // No looper is idled before this check, so both callbacks ran within their calls: the
        // update succeeded first, then the form load failed with FORM_UNAVAILABLE.
        assertEquals("[updated, no form " + FormError.FormErrorCode.FORM_UNAVAILABLE + "]", answers.toString());
        // The status is read after the update, once its success callback has run.
        assertEquals(ConsentInformation.ConsentStatusValues.NOT_REQUIRED, information.getConsentStatus());
    }
}

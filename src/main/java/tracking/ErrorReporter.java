/*
 * Ready callback that sends one error report once the client signals readiness, and swallows any
 * exception the report throws.
 */
package tracking;

import com.appsflyer.EventAnalytics;

import app.tapjoy.callback.ReadyCallback;
import strings.StringDecoder;

class ErrorReporter implements ReadyCallback {

	final PomeloManager pomelo;

	ErrorReporter(PomeloManager pomelo) {
		this.pomelo = pomelo;
    }

	@Override
	public void onReady() {

		try {

			EventAnalytics.reportError(StringDecoder.decode(new byte[]{},""));

		} catch (Exception e) {
			// Failures while reporting are ignored.
		}

	}

}

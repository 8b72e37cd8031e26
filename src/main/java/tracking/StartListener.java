/*
 * Start callback that, when the client reports its start, logs a line, notifies SdkFacade that the
 * app started, and posts CLIENT_STARTED through EventTrackerB.
 */
package tracking;

import android.util.Log;

import org.json.JSONObject;

import client.PomeloClient;
import client.StartCallback;
import events.EventTrackerB;
import events.EventTypeB;
import app.sdk.SdkFacade;
import strings.StringDecoder;

/**
 * Logic executed when the client reports its start.
 */
class StartListener implements StartCallback {

	final PomeloManager pomelo;

	StartListener(PomeloManager pomelo) {
		this.pomelo = pomelo;
    }

	@Override
	public void onStart(PomeloClient client, JSONObject data) {
		Log.v(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""));
		SdkFacade.getInstance().onAppStarted();

		// The payload is null, so CLIENT_STARTED listeners must not read it.
		EventTrackerB.getInstance().post(EventTypeB.CLIENT_STARTED, null);
	}

}

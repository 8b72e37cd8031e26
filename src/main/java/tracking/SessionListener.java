/*
 * Message callback that wraps each raw JSON string pushed by the client in an EventMessage and
 * posts it as MESSAGE_RECEIVED through EventTrackerB, leaving eventName unset.
 */
package tracking;

import callback.MessageCallback;
import events.EventTrackerB;
import events.EventTypeB;
import model.EventMessage;

class SessionListener implements MessageCallback {

	final PomeloManager pomelo;

	SessionListener(PomeloManager pomelo) {
		this.pomelo = pomelo;
	}

	@Override
	public void onMessage(String srcJson) {

		try {
			EventMessage c = new EventMessage();
			c.data = srcJson;

			EventTrackerB.getInstance().post(EventTypeB.MESSAGE_RECEIVED, c);

		} catch(Exception e) {
			//We want to make sure no exceptions propagate out here.
			e.printStackTrace();
		}
	}

}

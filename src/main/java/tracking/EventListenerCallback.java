package tracking;

import callback.ResponseCallback;
import client.EventResultListener;
import message.Message;
import model.EventMessage;

/**
 * Callback for delegating result of an event to listeners.
 */
class EventListenerCallback implements ResponseCallback {

	final EventTracker tracker;
	final String eventName;
	final EventResultListener listener;

	EventListenerCallback(EventTracker tracker, String eventName, EventResultListener listener) {
		this.tracker = tracker;
		this.eventName = eventName;
		this.listener = listener;
	}

	@Override
	public void onResponse(Message.Response response) {
		try {
			if (response != null && response.getBody() != null) {
				String srcJson = response.getBody().toString();

				EventMessage processresult = new EventMessage();
				processresult.data = srcJson;
				processresult.eventName = eventName;

				if (listener != null) {
					listener.onResult(processresult);
				}
			}

		} catch(Exception e) {
			//We want to make sure no exceptions propagate out here.
			e.printStackTrace();
		}
	}
}

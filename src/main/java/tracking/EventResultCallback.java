package tracking;

import callback.ResponseCallback;
import events.EventTrackerB;
import events.EventTypeB;
import message.Message;
import model.EventMessage;

/**
 * Callback that posts the response of a registered event.
 */
class EventResultCallback implements ResponseCallback {

	final EventTracker tracker;
	final String eventName;

    EventResultCallback(EventTracker tracker, String eventName) {
		this.tracker = tracker;
		this.eventName = eventName;
	}

	@Override
	public void onResponse(Message.Response response) {
			try {
				 if (response != null && response.getBody() != null) {
					 String srcJson = response.getBody().toString();

					 EventMessage forwardMsg = new EventMessage();
					 forwardMsg.data = srcJson;
					 forwardMsg.eventName = eventName;

					 //Post the response as events.
					 EventTrackerB.getInstance().post(EventTypeB.DATA_RECEIVED, forwardMsg);
					 EventTrackerB.getInstance().post(EventTypeB.SERVER_TIME, forwardMsg);
				 }
			} catch(Exception e) {
				//We want to make sure no exceptions propagate out here.
				e.printStackTrace();
			}

	}
}

package tracking;

import android.util.Log;

import com.appsflyer.GsonHolder;

import callback.ResponseCallback;
import client.EventResultListener;
import events.EventListener;
import events.EventTypeB;
import model.EventData;
import state.AppStateHolder;
import strings.StringDecoder;

/**
 * Registers and sends events through the {@link PomeloManager} client.
 */
public class EventTracker implements EventListener {

	private static String TAG = StringDecoder.decode(new byte[]{},"");

	private static EventTracker instance;

	public void init() {

	}

	/**
	 * Registers a callback for an event on the client, if a client exists.
	 * @param eventName the event to register
	 * @param callback the callback to invoke for the event
	 */
	private void registerCallback(String eventName,ResponseCallback callback) {

		if(!isAvailable())
			return;

		PomeloManager.getInstance().getClient().on(eventName,callback);
	}

	private void registerEvent(String eventName) {
		PomeloManager.getInstance().getClient().on(eventName, new EventResultCallback(this, eventName));
	}

	private boolean isAvailable() {

		if(PomeloManager.getInstance().getClient() == null)
			return false;

		return true;
	}

	public static EventTracker getInstance() {
		if (instance == null ) {
			instance = new EventTracker();
		}

		return instance;
	}

	public void registerEvents() {

		if(!isAvailable())
			return;

		registerEvent(StringDecoder.decode(new byte[]{},""));
		registerEvent(StringDecoder.decode(new byte[]{},""));
		registerEvent(StringDecoder.decode(new byte[]{},""));
		registerEvent(StringDecoder.decode(new byte[]{},""));
	}

	@Override
	public void onEvent(EventTypeB eventType, Object data) {

	}

	/**
	 * Sends an event.
	 * @param eventName the event to send
	 * @param data The data to send; it is converted to JSON.
	 * @param delegateCallback Optional callback for the result.
	 * @return the client's result, or false if the event was not sent.
	 */
	public boolean sendEvent(String eventName,EventData data, EventResultListener delegateCallback) {
		return sendEvent(eventName, data, delegateCallback, true);
	}

	public boolean sendEvent(String eventName,EventData data, EventResultListener delegateCallback, boolean mandatory) {

		if (!isAvailable()) {
			return false;
		}

		if (mandatory && !AppStateHolder.getInstance().isActive()) {
			Log.v(TAG, StringDecoder.decode(new byte[]{},""));
			return false;
		}

		return PomeloManager.getInstance().getClient().request(eventName, GsonHolder.getGson().toJson(data), new EventListenerCallback(this, eventName, delegateCallback));
	}
}

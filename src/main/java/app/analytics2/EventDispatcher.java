/*
 * Queues analytics events in memory and uploads them in batches as JSON posts once the dispatcher
 * is ready and the network is up. Lifecycle callbacks and onEvent ask for a flush by posting
 * message 1 to a handler on a dedicated background thread, and a task is also posted to the app
 * handler one minute ahead. flushEvents drains pendingEvents under lock, sendBatch numbers each
 * event above maxSentId and posts the batch, and handleResponse requeues events the server reports
 * with status -1. ready is never set true in this class; until it is, flushEvents only calls
 * trySend, which starts a fetch whose UploadCallback holds this dispatcher.
 */
package app.analytics2;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import app.util.DeviceInfo;

import com.appsflyer.DebugLog;

import events.Event;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventDispatcher implements LifecycleListener {
	private static String TAG = strings.StringDecoder.decode(new byte[]{},""); //$NON-NLS-1$

	/**
	 * FIFO queue of unsent events, guarded by its own monitor; onEvent appends at the end and
	 * failed events go back at index 0.
	 */
	private final List<PendingEvent> pendingEvents = new LinkedList<PendingEvent>();
	private boolean enabled = true;
	private final Map<String, List<PendingEvent>> eventsByKey = new HashMap<String, List<PendingEvent>>();

	/**
	 * Counts events since the last size-triggered flush; onEvent resets it at 10.
	 */
	private int eventCounter = 0;

	/**
	 * Held for the whole of flushEvents, including the network post in sendBatch, so at most one
	 * batch is drained and sent at a time.
	 */
	private final Object lock = new Object();

	private final Context mContext;

	/**
	 * flushEvents sends batches only while this is true; reloadConfig sets it back to false.
	 */
	boolean ready = false;

	boolean requestInFlight = false;

	private HandlerThread handlerThread;
	private Handler handler;
	private final Runnable periodicTask = new FlushTask(this);

	private boolean optOut = false;

	long lastSendTime = 0L;

	int retryCount = 0;

	/**
	 * Starts at construction time in milliseconds; sendBatch raises it once per batch so ids keep
	 * increasing and do not fall behind the clock.
	 */
	private long eventId = System.currentTimeMillis();
	/**
	 * Highest sent id known, raised by sendBatch numbering and by the server's messageId;
	 * updateMaxSentId never lowers it.
	 */
	private long maxSentId = 0;

	/**
	 * startThread must run before anything calls postMessage, since handler is created there; the
	 * first query is attempted only when a stored msg id of 0 or more and a device id exist.
	 */
	EventDispatcher() {
		mContext = AppContext.getContext();
		optOut = InstallGuard.isOptedOut(mContext);
		startThread();
		schedule();

		long mmsId = UserInfo.getStoredMsgId();
		String deviceId = UserInfo.getStoredDeviceId();

		if (mmsId >= 0 && !TextUtils.isEmpty(deviceId)) {
			trySend();
		}
	}

	private void trySend() {
		if (ready || requestInFlight) {
			return;
		}
		if (!DeviceInfo.isNetworkConnected(mContext)) {
			return;
		}

		try {
			// The current time goes into the query, so two calls never build the same URL.
			String queryUrl = buildQueryUrl(strings.StringDecoder.decode(new byte[]{},"") //$NON-NLS-1$
					+ UserInfo.getStoredMsgId() + strings.StringDecoder.decode(new byte[]{},"")+ UserInfo.getStoredDeviceId() //$NON-NLS-1$
					+ strings.StringDecoder.decode(new byte[]{},"") + System.currentTimeMillis()); //$NON-NLS-1$
			// Set before the fetch so any trySend during the request returns at once; here it is
			// cleared only when starting the fetch throws.
			requestInFlight = true;
			remote.CryptoUtil.fetch(queryUrl, new UploadCallback(this, queryUrl));
		} catch (Exception e) {
			e.printStackTrace();
			requestInFlight = false;
		}
	}

	final void flushEvents() {
		// Unlike the constructor, a stored msg id of 0 is rejected here as well as a negative one.
		if (!DeviceInfo.isNetworkConnected(mContext) || TextUtils.isEmpty(UserInfo.getStoredDeviceId()) || UserInfo.getStoredMsgId() <= 0) {
			DebugLog.v(TAG, strings.StringDecoder.decode(new byte[]{},"")); //$NON-NLS-1$
			return;
		}

		if (!ready) {
			trySend();
			return;
		}

		synchronized (lock) {
			if (!enabled) {
				Log.v(TAG, strings.StringDecoder.decode(new byte[]{},"")); //$NON-NLS-1$
				return;
			}

			final String key = "" + eventId; //$NON-NLS-1$

			final List<PendingEvent> eventsToFlush;

			// Lock order is lock, then pendingEvents; the inner block closes before sendBatch, so
			// onEvent can keep queueing during a post.
			synchronized (pendingEvents) {
				if (pendingEvents.size() == 0) {
					return;
				}

				// Moves every queued event into a new list and empties the queue in one pass.
				eventsToFlush = new LinkedList<PendingEvent>();
				final String activeToken = "" + eventId;
				for (final Iterator<PendingEvent> iterator = pendingEvents.iterator(); iterator.hasNext();) {
					final PendingEvent event = iterator.next();
					eventsToFlush.add(event);
					iterator.remove();
				}
			}

			if (!eventsToFlush.isEmpty()) {
				final List<PendingEvent> originals = new LinkedList<PendingEvent>(eventsToFlush);

				// On failure the events are reset and put back at the front of the queue
				if (!sendBatch(eventsToFlush)) {

					for (final PendingEvent event : originals) {
						// A sentTime of 0 makes the next sendBatch assign a fresh id, and
						// retryCount restarts from 0.
						event.setSentTime(0);
						event.setRetryCount(0);
					}
					synchronized (pendingEvents) {
						// Events queued by onEvent during the post stay behind these.
						pendingEvents.addAll(0, originals);
					}
					eventsToFlush.clear();
				}
			}
		}
	}

	private void startThread() {
		handlerThread = new HandlerThread(strings.StringDecoder.decode(new byte[]{},"")); //$NON-NLS-1$
		handlerThread.start();
		handler = new FlushHandler(this, handlerThread.getLooper());
	}

	/**
	 * Removing before posting keeps at most one pending copy of periodicTask; failures of the app
	 * handler are ignored.
	 */
	final void schedule() {
		try {
			AppContext.getHandler().removeCallbacks(periodicTask);
		} catch (Exception e) {
		}

		try {
			final int frequency = 1 * 60 * 1000;
			AppContext.getHandler().postDelayed(periodicTask, frequency);
		} catch (Exception e) {
		}
	}

	/**
	 * Only raises the value; an equal or smaller id is logged and left unused.
	 */
	final void updateMaxSentId(long _id) {
		if (this.maxSentId < _id) {
			maxSentId = _id;
		} else {
			Log.d(TAG, strings.StringDecoder.decode(new byte[]{},"")); //$NON-NLS-1$
		}
	}

	private void cancelSchedule() {
		try {
			AppContext.getHandler().removeCallbacks(periodicTask);
		} catch (Exception e) {
		}
	}

	private long getMaxSentId() {
		return this.maxSentId;
	}

	/**
	 * Matches each status -1 entry to events by sentTime and requeues only those on their first
	 * attempt. Example: an event numbered 42 with retryCount 1 meets entry {42, -1} and is reset
	 * and requeued; with retryCount 2 it is not put back.
	 */
	private void handleResponse(JSONObject jsonResponse, List<PendingEvent> events) {
		try {
			long messageId = jsonResponse.getLong(strings.StringDecoder.decode(new byte[]{},"")); //$NON-NLS-1$
			String writeKey = jsonResponse.getString(strings.StringDecoder.decode(new byte[]{},"")); //$NON-NLS-1$

			JSONArray messages = jsonResponse.getJSONArray(strings.StringDecoder.decode(new byte[]{},"")); //$NON-NLS-1$

			List<PendingEvent> failedEvents = new LinkedList<PendingEvent>();
			if (messages != null && messages.length() > 0 && events != null && events.size() > 0) {
				for (int i = 0; i < messages.length(); i++) {
					JSONObject msgOb = messages.getJSONObject(i);
					long sentTime = msgOb.getLong(strings.StringDecoder.decode(new byte[]{},"")); //$NON-NLS-1$
					int statusCode = msgOb.getInt(strings.StringDecoder.decode(new byte[]{},"")); //$NON-NLS-1$
					if (statusCode == -1) {
						Log.d(TAG, strings.StringDecoder.decode(new byte[]{},"") + sentTime); //$NON-NLS-1$

						for (PendingEvent pEvent : events) {
							if (pEvent.getSentTime() == sentTime) {
								Log.d(TAG, strings.StringDecoder.decode(new byte[]{},"") + sentTime + strings.StringDecoder.decode(new byte[]{},"") + pEvent.getRetryCount()); //$NON-NLS-1$ //$NON-NLS-2$
								if (pEvent.getRetryCount() == 1) {
									pEvent.setSentTime(0);
									pEvent.setRetryCount(0);
									failedEvents.add(pEvent);
								}
							}
						}
					}
				}
			}

			// Runs after the loop so the next batch numbers continue above the server's id.
			updateMaxSentId(messageId);

			if (!failedEvents.isEmpty()) {
				synchronized (pendingEvents) {
					pendingEvents.addAll(0, failedEvents);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true only when the response parses and its error code is 0. Example: maxSentId 10,
	 * events new, sentTime 7, new become 11, 7, 12; lastSentTime is the last event's id, 12, not
	 * the largest.
	 */
	private boolean sendBatch(List<PendingEvent> events) {
		String jsonData = null;
		long mmsId = UserInfo.getStoredMsgId();
		String appid = app.util.DeviceInfo.getAppId(AppContext.getContext());;
		int appversion = app.util.DeviceInfo.getVersionCode(AppContext.getContext());
		int os = ContextUtils.getCurrentTime();

		JSONArray messages = new JSONArray();
		JSONObject batch = new JSONObject();
		try {
			long _maxSentTime = this.getMaxSentId();
			long lastSentTime = _maxSentTime;
			for (Iterator<PendingEvent> iterator = events.iterator(); iterator.hasNext();) {
				PendingEvent pEvent = iterator.next();
				// Each event's count rises once per attempt, so handleResponse can tell a first
				// attempt (1) from a later one.
				pEvent.setRetryCount(pEvent.getRetryCount() + 1);
				if (pEvent.getSentTime() == 0) {
					// Keeps maxSentId in step, so numbers stay used even if the post fails.
					updateMaxSentId(++_maxSentTime);
					pEvent.setSentTime(_maxSentTime);
				}
				lastSentTime = pEvent.getSentTime();
				JSONObject data = new JSONObject();
				data.put(strings.StringDecoder.decode(new byte[]{},""), pEvent.getSentTime()); //$NON-NLS-1$
				data.put(strings.StringDecoder.decode(new byte[]{},""), pEvent.getCreatedTime()); //$NON-NLS-1$
				data.put(strings.StringDecoder.decode(new byte[]{},""), pEvent.getName()); //$NON-NLS-1$
				data.put(strings.StringDecoder.decode(new byte[]{},""), pEvent.getEvent().toJson()); //$NON-NLS-1$
				messages.put(data);
			}

			batch.put(strings.StringDecoder.decode(new byte[]{},""), mmsId); //$NON-NLS-1$
			batch.put(strings.StringDecoder.decode(new byte[]{},""), UserInfo.getStoredDeviceId()); //$NON-NLS-1$
			batch.put(strings.StringDecoder.decode(new byte[]{},""), lastSentTime); //$NON-NLS-1$
			batch.put(strings.StringDecoder.decode(new byte[]{},""), os); //$NON-NLS-1$
			batch.put(strings.StringDecoder.decode(new byte[]{},""), appid); //$NON-NLS-1$
			batch.put(strings.StringDecoder.decode(new byte[]{},""), appversion); //$NON-NLS-1$
			batch.put(strings.StringDecoder.decode(new byte[]{},""), messages.toString()); //$NON-NLS-1$
			// Example: eventId 1000 with now 5000 becomes 5000; eventId 6000 with now 5000 becomes
			// 6001.
			eventId = eventId + 1;
			long now = System.currentTimeMillis();
			if (eventId < now) {
				eventId = now;
			}
			batch.put(strings.StringDecoder.decode(new byte[]{},""), eventId); //$NON-NLS-1$
			Log.d(TAG, strings.StringDecoder.decode(new byte[]{},"") + lastSentTime + strings.StringDecoder.decode(new byte[]{},"") + eventId); //$NON-NLS-1$ //$NON-NLS-2$
			jsonData = batch.toString();

			if (DebugLog.getDebug()) {
				DebugLog.v(TAG, strings.StringDecoder.decode(new byte[]{},"") + jsonData); //$NON-NLS-1$
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		final String reportUrl = buildBaseUrl(""); //$NON-NLS-1$

		String responseJson = null;

		// The post returns its response here, so the calling thread waits while lock is held.
		responseJson = remote.CryptoUtil.post(reportUrl, jsonData);

		if (DebugLog.getDebug()) {
			DebugLog.v(TAG, strings.StringDecoder.decode(new byte[]{},"") + responseJson); //$NON-NLS-1$
		}

		try {
			// A null response is reported through ErrorReporter and counts as a failure, so
			// flushEvents requeues the batch.
			if (responseJson == null) {
				reporting.ErrorReporter.report(AppContext.getContext(), strings.StringDecoder.decode(new byte[]{},"") + reportUrl); //$NON-NLS-1$
				return false;
			} else {
				JSONObject jsonResponse = new JSONObject(responseJson);
				long errorCode = jsonResponse.getLong(strings.StringDecoder.decode(new byte[]{},"")); //$NON-NLS-1$
				if (errorCode == 0) {
					handleResponse(jsonResponse.getJSONObject(strings.StringDecoder.decode(new byte[]{},"")), events); //$NON-NLS-1$
					return true;
				}
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// a response that cannot be read: the events are sent again
			return false;
		}
	}

	/**
	 * Takes the base URL stored under a fixed key, keeps its scheme, host and path, drops one
	 * trailing slash (path /api/ becomes /api), then appends action and the merged query; returns
	 * an empty string if anything throws.
	 */
	private String buildUrl(String action, String queryStr) {
		String url = ""; //$NON-NLS-1$
		try {
			String urlDomain = ContextUtils.getString(AppContext.getContext(), strings.StringDecoder.decode(new byte[]{},""), ""); //$NON-NLS-1$ //$NON-NLS-2$
			if (DebugLog.getDebug()) {
				Log.v(TAG, strings.StringDecoder.decode(new byte[]{},"") + urlDomain); //$NON-NLS-1$
			}

			Uri urlObj = Uri.parse(urlDomain);
			String urlProtocal = urlObj.getScheme();
			String urlHost = urlObj.getHost();
			String urlPath = urlObj.getPath();
			String urlQuery = urlObj.getQuery();

			if (!TextUtils.isEmpty(queryStr)) {
				// The stored query is kept and queryStr appended, unless it is empty or equals one
				// fixed value, in which case queryStr replaces it.
				if (!TextUtils.isEmpty(urlQuery) && !TextUtils.equals(urlQuery, strings.StringDecoder.decode(new byte[]{},""))) { //$NON-NLS-1$
					urlQuery += strings.StringDecoder.decode(new byte[]{},"") + queryStr; //$NON-NLS-1$
				} else {
					urlQuery = queryStr;
				}
			}

			if (DebugLog.getDebug()) {
				Log.v(TAG, strings.StringDecoder.decode(new byte[]{},"") + urlProtocal + strings.StringDecoder.decode(new byte[]{},"") + urlHost + strings.StringDecoder.decode(new byte[]{},"") + urlPath + strings.StringDecoder.decode(new byte[]{},"") + urlQuery); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			}

			if (!TextUtils.isEmpty(urlPath) && urlPath.length() > 0 && urlPath.charAt(urlPath.length() - 1) == '/') {
				urlPath = urlPath.substring(0, urlPath.length() - 1);
			}

			url = urlProtocal + strings.StringDecoder.decode(new byte[]{},"") + urlHost + urlPath + action + (TextUtils.isEmpty(urlQuery) ? "" : strings.StringDecoder.decode(new byte[]{},"") + urlQuery); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			if (DebugLog.getDebug()) {
				Log.v(TAG, strings.StringDecoder.decode(new byte[]{},"") + action + strings.StringDecoder.decode(new byte[]{},"") + url); //$NON-NLS-1$ //$NON-NLS-2$
			}
		} catch (Exception e) {
		}
		return url;
	}

	/**
	 * Both builders pass a different fixed action to buildUrl.
	 */
	private String buildQueryUrl(String queryStr) {
		return buildUrl(strings.StringDecoder.decode(new byte[]{},""), queryStr); //$NON-NLS-1$
	}

	private String buildBaseUrl(String queryStr) {
		return buildUrl(strings.StringDecoder.decode(new byte[]{},""), queryStr); //$NON-NLS-1$
	}

	@Override
	public void onStop() {
		retryCount = 0;

		requestFlush();
	}

	public void requestFlush() {
		postMessage(1);
	}

	/**
	 * Removing queued copies first means repeated requests collapse into one pending message.
	 */
	public void postMessage(int msgId) {
		handler.removeMessages(msgId);
		handler.sendEmptyMessage(msgId);
	}

	@Override
	public void onPause() {
		requestFlush();
	}

	/**
	 * While false, flushEvents returns under lock without sending, but onEvent still queues
	 * events.
	 */
	@Override
	public void onForeground(boolean _enabled) {
		this.enabled = _enabled;
		if (this.enabled) {
			requestFlush();
		}
	}

	@Override
	public void onLaunch() {
		requestFlush();
	}

	@Override
	public void onStart() {
		schedule();
	}

	@Override
	public void onResume() {
	}

	/**
	 * Clearing ready forces flushEvents back to trySend until ready is set again.
	 */
	@Override
	public void reloadConfig() {
		ready = false;
		trySend();
	}

	@Override
	public void handleSessionStart() {
		requestFlush();
	}

	@Override
	public void sync() {
		requestFlush();
	}

	/**
	 * Skips events with sentTime 0 and removes those whose sentTime is at or below days.
	 */
	private void removeExpired(List<PendingEvent> events, int days) {
		for (Iterator<PendingEvent> iterator = events.iterator(); iterator.hasNext();) {
			PendingEvent event = iterator.next();
			if (event.getSentTime() == 0) {
				continue;
			}
			if (days >= event.getSentTime()) {
				Log.d(TAG, strings.StringDecoder.decode(new byte[]{},"") + event.getSentTime()); //$NON-NLS-1$
				iterator.remove();
			}
		}
	}

	/**
	 * A null map is ignored; entries whose list ends up empty are removed too.
	 */
	private void removeExpiredEntries(Map<Long, List<PendingEvent>> entryMap, int days) {
		if (entryMap == null) {
			return;
		}

		Iterator<Map.Entry<Long, List<PendingEvent>>> iterator = entryMap.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<Long, List<PendingEvent>> entry = iterator.next();
			List<PendingEvent> pendingEvents = entry.getValue();
			removeExpired(pendingEvents, days);
			if (pendingEvents.isEmpty()) {
				iterator.remove();
			}
		}
	}

	@Override
	public void onEvent(String eventName, Event event, boolean flushImmediately) {

		// Example: nine events just queue; the tenth, or any event with flushImmediately, resets
		// the counter and requests a flush.
		eventCounter++;
		synchronized (this.pendingEvents) {
			this.pendingEvents.add(new PendingEvent(eventName, event));
		}
		DebugLog.v(TAG, strings.StringDecoder.decode(new byte[]{},"") + eventName); //$NON-NLS-1$
		if (eventCounter >= 10 || flushImmediately) {
			eventCounter = 0;
			requestFlush();
		}
	}
}

/*
 * Callbacks through which the tracker reports session start and end, heartbeats, per-activity
 * usage time, and activity pause, resume and background events.
 */
package app.session;

import android.app.Activity;

public interface SessionListener {
	void onSessionStart();
	void onHeartbeat(String sessionId, long sessionIntentTime, long time, long duration);
	void onActivityUsage(String sessionId, long sessionIntentTime, String className, long intentTime, long duration);
	void onSessionEnd(String sessionId, long sessionIntentTime, long duration);
	void onAppBackground();
	void onActivityPaused(Activity a);
	void onActivityResumed(Activity a);
}

/*
 * Callbacks for app lifecycle changes, incoming events with an override flag, config reload,
 * session start and sync.
 */
package app.analytics2;

import events.Event;

public interface LifecycleListener {
     void onLaunch();
     void onStart();
     void onStop();
     void onForeground(boolean isForeground);
     void onResume();
     void onPause();

    void onEvent(String id, Event event, boolean canOverride);

    void reloadConfig();

    void handleSessionStart();

    void sync();
}

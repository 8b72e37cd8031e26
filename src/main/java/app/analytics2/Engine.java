package app.analytics2;

import event.Event;

public interface Engine {
     void onLaunch();
     void onStart();
     void onStop();
     void onForeground(boolean isForeground);
     void onResume();
     void onPause();

    void onEvent(String id, Event event, boolean canOverride);
}

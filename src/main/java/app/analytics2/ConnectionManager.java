/*
 * Every event is queued at once. The moments of launch, stop, pause, a return to the foreground, a
 * config reload, a session start and a sync each ask the queue to send. Start and resume do
 * nothing.
 */
package app.analytics2;

import events.Event;

/**
 * The delivery engine of the default token: events go to a ReportQueue, which sends them on its
 * own thread.
 */
class ConnectionManager implements LifecycleListener {
    private final ReportQueue queue = new ReportQueue();

    ConnectionManager() {
        // The queue is set up in the constructor, so it is ready before the first event or flush
        // reaches it.
        queue.init();
    }

    private void flush() {
        // Code 1 is the message TargetHandler treats as a request to send the queue.
        queue.scheduleMessage(1);
    }

    @Override
    public void onEvent(String id, Event event, boolean canOverride) {
        queue.enqueue(id, event);
    }

    @Override
    public void onLaunch() {
        flush();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        flush();
    }

    @Override
    public void onForeground(boolean isForeground) {
        if (isForeground) {
            flush();
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
        flush();
    }

    @Override
    public void reloadConfig() {
        flush();
    }

    @Override
    public void handleSessionStart() {
        flush();
    }

    @Override
    public void sync() {
        flush();
    }
}

/*
 * Holds one queued event and the name it was filed under, with a send time and retry count that
 * callers update through the setters, and a creation time read once from ContextUtils when the
 * object is built.
 */
package app.analytics2;

import events.Event;

/**
 * ClassName: PendingEvent
 * Description: 事件缓存
 */
class PendingEvent {
    private String name;
    private Event event;
    /**
     * Stays zero until setSentTime is called.
     */
    private long sentTime = 0;
    private int retryCount = 0;
    private int createdTime = ContextUtils.getCurrentTime();

    PendingEvent(String name, Event event) {
        this.name = name;
        this.event = event;
    }

    Event getEvent() {
        return event;
    }

    long getSentTime() {
        return this.sentTime;
    }

    String getName() {
        return this.name;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    int getCreatedTime() {
        return this.createdTime;
    }



    void setSentTime(long value) {
        this.sentTime = value;
    }


    public void setRetryCount(int value) {
        this.retryCount = value;
    }


}

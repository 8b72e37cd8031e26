/*
 * Keeps an estimate of the server's current time by storing how far the local clock is ahead of
 * the last reported server time. init seeds that gap from the local clock and registers for
 * SERVER_TIME events. Each such event carries JSON that parseServerTime reads to reset the gap.
 * getServerTime then adds local elapsed time to the last server value, so callers read a moving
 * clock without further server contact.
 */
package app.bridge;

import android.util.Log;

import model.EventMessage;
import strings.StringDecoder;
import events.EventListener;
import events.EventTrackerB;
import events.EventTypeB;

import org.json.JSONObject;

/**
 * 서버 시간 조율.
 */
public class ServerClock implements EventListener {
    private static ServerClock instance;
    private long serverTime;
    private long offset = 0;

    /**
     * Parses the event payload as JSON and reads a long under a decoded key. Only positive values
     * are applied, so a missing key, a zero or a negative value keeps the current offset. Any
     * parse failure is printed and swallowed.
     */
    private void parseServerTime(String data) {
        try {

            Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

            JSONObject jo = new JSONObject(data);
            if (jo.has(StringDecoder.decode(new byte[]{}, ""))) {
                long serverTime = jo.getLong(StringDecoder.decode(new byte[]{}, ""));
                if (serverTime > 0) {
                    setServerTime(serverTime);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private long nowMillis() {
        return System.currentTimeMillis();
    }

    public static ServerClock getInstance() {
        if (instance == null) {
            instance = new ServerClock();
        }
        return instance;
    }

    /**
     * offset is local minus server time, e.g. server 1000 at local 1500 gives offset 500.
     */
    public void setServerTime(long time) {
        this.serverTime = time;
        this.offset = nowMillis() - serverTime;
    }

    @Override
    public void onEvent(EventTypeB type, Object tag) {
        switch (type) {
            case SERVER_TIME:
                parseServerTime(((EventMessage) tag).data);
                break;
            default:
                break;
        }
    }

    /**
     * Seeding with local time makes offset zero, so getServerTime equals local time until the
     * first positive server value arrives.
     */
    public void init() {

        setServerTime(System.currentTimeMillis());

        EventTrackerB.getInstance().register(this, EventTypeB.SERVER_TIME);
    }

    /**
     * Continuing the example: at local 1600 this returns 1100, the server value plus 100 ms
     * elapsed.
     */
    public long getServerTime() {
        return nowMillis() - offset;
    }
}

/*
 * Buffers named events in a shared list and posts them as one JSON batch to a server whose base
 * URL comes from stored settings. enqueue adds an event and sends code 1 to the handler made by
 * init, so init must run first; flushQueue drains the list under its lock and sendReports builds
 * and posts the batch. Message ids continue from a stored last id, which is fetched from the
 * server when none is stored. Any failed send puts the events back at the front of the list.
 */
package app.analytics2;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import app.util.DeviceInfo;

import com.appsflyer.DebugLog;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;
import events.Event;

class ReportQueue {
    private static String TAG = StringDecoder.d(new byte[]{}, "");
    /**
     * Shared by enqueue and the flush path; every access is inside synchronized(pendingItems).
     * Failed batches are re-added at index 0 so they stay ahead of newer events.
     */
    private final List<PendingEvent> pendingItems = new LinkedList<>();
    private Context mContext;
    private HandlerThread handlerThread;
    private Handler handler;

    // 一次性对所有准备好的事件进行一次消息发送

    ReportQueue() {
        // The context is taken once, at construction, and used for the network check, stored
        // settings and the URL prefix.
        mContext = AppContext.getContext();
    }

    final void flushQueue() {
        // With no network or no stored uid the flush is skipped and the events stay queued; the
        // batch needs the uid.
        if (!DeviceInfo.isNetworkConnected(mContext) ||TextUtils.isEmpty(UserInfo.getUid())) {
            DebugLog.v(TAG, StringDecoder.d(new byte[]{}, ""));
            return;
        }

        List<PendingEvent> needSendItems;

        synchronized (pendingItems) {
            // An empty list returns here, so no network call is made.
            if (pendingItems.size() == 0) {
                return;
            }
            // Copying and clearing under the lock lets the slow network send run without holding
            // it, while enqueue keeps adding new events.
            needSendItems = new LinkedList<>(pendingItems);
            pendingItems.clear();
        }

        sendReports(needSendItems);
    }

    private void saveLastMsgId(long msgId) {
        ContextUtils.putLong(mContext, StringDecoder.d(new byte[]{}, ""), msgId);
    }

    private long loadLastMsgId() {
        // A 0 result means no id is stored, which makes buildReportJson fetch a starting id from
        // the server.
        long maxid = ContextUtils.getLong(mContext, StringDecoder.d(new byte[]{}, ""), 0);
        return maxid;
    }

    // 根据消息队列组成需要发送给后台的消息json

    private JSONObject buildReportJson(List<PendingEvent> sendItems) {
        String uid = UserInfo.getUid();
        int timestamp = ContextUtils.getCurrentTime();
        JSONArray pdsJson = new JSONArray();
        JSONObject jObject = new JSONObject();
        long nextSentMsgId = 0;
        try {
            JSONObject jObject1 = null;
            nextSentMsgId = loadLastMsgId();
            // Zero means no last id is stored, either at first use or after an error -1 reset. A
            // null reply or a non-zero error code returns null, and the caller re-queues the
            // batch.
            if (nextSentMsgId == 0) {
                // 首次获取，获取一个最大的id
                jObject1 = new JSONObject();
                jObject1.put(StringDecoder.d(new byte[]{}, ""), uid);
                DebugLog.v(TAG, StringDecoder.d(new byte[]{}, ""));
                String jsonData = jObject1.toString();
                String url = buildUrl(StringDecoder.d(new byte[]{}, ""));
                String resReportMsg = ContextUtils.post(url, jsonData);
                if (resReportMsg == null) {
                    DebugLog.e(TAG, StringDecoder.d(new byte[]{}, ""));
                    return null;
                }

                JSONObject object = new JSONObject(resReportMsg);
                int errCode = object.optInt(StringDecoder.d(new byte[]{}, ""));
                if (errCode != 0) {
                    DebugLog.e(TAG, StringDecoder.d(new byte[]{}, "") + errCode);
                    return null;
                }
                // optLong gives 0 when the field is missing, so numbering would then start at 1.
                nextSentMsgId = object.optLong(StringDecoder.d(new byte[]{}, ""));
            }

            // The header carries the first id of this batch: a last id of 41 gives 42.
            jObject.put(StringDecoder.d(new byte[]{}, ""), nextSentMsgId + 1);
            DebugLog.v(TAG, StringDecoder.d(new byte[]{}, "") + (nextSentMsgId+1) + StringDecoder.d(new byte[]{}, "") + sendItems.size());

            // 将所有事件放入message列表

            for (PendingEvent pe : sendItems) {
                // The sentTime field holds the message id here, and only events without one get a
                // new id, so a re-queued batch keeps its earlier ids. Last id 41 and three new
                // events give 42, 43 and 44, and 44 is saved.
                if (pe.getSentTime() == 0) {
                    pe.setSentTime(++nextSentMsgId);
                }

                JSONObject msgItem = new JSONObject();
                msgItem.put(StringDecoder.d(new byte[]{}, ""), pe.getSentTime());
                msgItem.put(StringDecoder.d(new byte[]{}, ""), pe.getCreatedTime());
                msgItem.put(StringDecoder.d(new byte[]{}, ""), pe.getName());
                msgItem.put(StringDecoder.d(new byte[]{}, ""), pe.getEvent().getData());

                pdsJson.put(msgItem);
            }

            // The id is saved before the post, so ids count as used even if the send fails.
            // Re-queued events keep their ids, and the next batch starts past them.
            saveLastMsgId(nextSentMsgId);

            jObject.put(StringDecoder.d(new byte[]{}, ""), timestamp);
            jObject.put(StringDecoder.d(new byte[]{}, ""), uid);
            jObject.put(StringDecoder.d(new byte[]{}, ""), pdsJson);
        } catch (JSONException e) {
            e.printStackTrace();
            // Returning null makes sendReports put the events back in the queue.
            return null;
        }

        return jObject;
    }

    // 将所有事件发送到后台

    private void sendReports(List<PendingEvent> needSendItems) {
        JSONObject jsonData = buildReportJson(needSendItems);
        // A null means the id fetch or the JSON build failed; the events go back to the front of
        // the list unchanged.
        if (jsonData == null) {
            DebugLog.e(TAG, StringDecoder.d(new byte[]{}, ""));
            synchronized (pendingItems) {
                pendingItems.addAll(0, needSendItems);
            }
            return;
        }
        String jsonMessage = jsonData.toString();


        DebugLog.v(TAG, StringDecoder.d(new byte[]{}, "") + jsonMessage);
        String url = buildUrl(StringDecoder.d(new byte[]{}, ""));
        String resReportMsg = ContextUtils.post(url, jsonMessage);
        // A null reply is taken as a failed send, and the whole batch is re-queued with its ids
        // kept.
        if (resReportMsg == null) {
            DebugLog.v(TAG, StringDecoder.d(new byte[]{}, "") + jsonMessage);
            synchronized (pendingItems) {
                pendingItems.addAll(0, needSendItems);
            }
        }
        else {
            try {
                JSONObject jsonObject = new JSONObject(resReportMsg);
                // getInt throws when the field is missing, which lands in the catch below and
                // re-queues the batch.
                int errCode = jsonObject.getInt(StringDecoder.d(new byte[]{}, ""));
                DebugLog.v(TAG, StringDecoder.d(new byte[]{}, "") + resReportMsg);
                // Non-zero codes are logged at error level; apart from -1 the events are not
                // re-queued.
                if (errCode != 0) {
                    String log = StringDecoder.d(new byte[]{}, "") + resReportMsg;
                    Log.e(TAG, log);
                }

                // Error -1 clears the stored last id and every event's id, so the next attempt
                // fetches a fresh starting id and numbers the whole batch again.
                if (errCode == -1) {

                    // 1. 先重置maxId
                    saveLastMsgId(0);

                    // 2. 重置msgid
                    for (PendingEvent pe : needSendItems) {
                        pe.setSentTime(0L);
                    }

                    // 3. 重新发消息吧
                    synchronized (pendingItems) {
                        pendingItems.addAll(0, needSendItems);
                    }
                }
            } catch (JSONException e) {
                // A reply that is not valid JSON is treated like a failed send.
                e.printStackTrace();
                synchronized (pendingItems) {
                    pendingItems.addAll(0, needSendItems);
                }
            }
        }
    }

    private String buildUrl(String path) {
        // The prefix comes from stored settings; with the empty default the URL is just the path.
        String prefix = ContextUtils.getString(mContext, StringDecoder.d(new byte[]{}, ""), "");
        return prefix + path;
    }

    void close() {
        // The null checks let close run before init. All pending messages are removed before the
        // thread's looper quits.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        if (handlerThread != null)
            handlerThread.quit();
    }

    // 向子线程发发送MESSAGE

    void scheduleMessage(int what) {
        // Removing first keeps at most one pending message of this code, so a burst of enqueues
        // leads to one handling.
        handler.removeMessages(what);
        handler.sendEmptyMessage(what);
    }

    public void init() {
        handlerThread = new HandlerThread(StringDecoder.d(new byte[]{}, ""));
        // The thread must be started before getLooper can return its looper to the handler.
        handlerThread.start();
        handler = new TargetHandler(this, handlerThread.getLooper());
    }

    // 将一个事件放入发送事件列表

    void enqueue(String name, Event event) {
        synchronized (pendingItems) {
            pendingItems.add(new PendingEvent(name, event));
        }

        DebugLog.v(TAG, StringDecoder.d(new byte[]{}, ""));

        // Code 1 is sent after the lock is released, so the handler may see this event or a later
        // batch.
        scheduleMessage(1);
    }
}

/*
 * OkHttp callback for a request to url. On a zero error code it passes the returned id to the
 * dispatcher, marks it ready and requests a flush; a non-zero code, or a null body with the url,
 * goes to ErrorReporter. Both callbacks clear the dispatcher's requestInFlight flag first, so
 * another request can start.
 */
package app.analytics2;

import android.util.Log;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

import org.json.JSONObject;

import strings.StringDecoder;
import reporting.ErrorReporter;

class UploadCallback implements Callback {
    final EventDispatcher manager;
    final String url;

    UploadCallback(EventDispatcher manager, String url) {
        this.manager = manager;
        this.url = url;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A network failure only clears the flag; ready stays as it was and nothing is reported.
        manager.requestInFlight = false;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        manager.requestInFlight = false;
        try {
            // The body string can be read only once and is parsed right away.
            String bodyString = response.body().string();
            if (bodyString != null) {
                JSONObject jsonObject = new JSONObject(bodyString);
                // getLong and getJSONObject throw when a field is missing, landing in the outer
                // catch, which logs the error and leaves ready unchanged.
                long err = jsonObject.getLong(StringDecoder.d(new byte[]{}, ""));
                if (err == 0) {
                    JSONObject msgidObj =jsonObject.getJSONObject(StringDecoder.d(new byte[]{}, ""));
                    long msgId = msgidObj.getLong(StringDecoder.d(new byte[]{}, ""));
                    // The id is handed over before ready is set and the flush requested.
                    manager.updateMaxSentId(msgId);

                    manager.ready = true;
                    manager.requestFlush();

                    Log.v(StringDecoder.d(new byte[]{}, ""), StringDecoder.d(new byte[]{}, "") + msgId);
                } else {
                    try {
                        ErrorReporter.report(AppContext.getContext(), StringDecoder.d(new byte[]{}, "") + err);
                    } catch (Exception e)  {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    ErrorReporter.report(AppContext.getContext(), StringDecoder.d(new byte[]{}, "") + url);
                } catch (Exception e)  {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            manager.requestInFlight = false;
        }
    }
}

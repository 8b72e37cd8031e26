package remote;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HTTP for the analytics engines: a synchronous JSON POST and an asynchronous GET.
 */
public class CryptoUtil {
    /**
     * One client is shared by every call, so OkHttp pools the connections and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /** The response body, or null when the request fails or is refused. */
    public static String post(String url, String json) {
        // try-with-resources closes the response, which frees its connection on every path.
        try (Response response = CLIENT.newCall(new Request.Builder().url(url)
                .post(RequestBody.create(JSON, json)).build()).execute()) {
            // A reply outside 2xx gives null, the same as a network failure. The body is read
            // whole into memory.
            return response.isSuccessful() ? response.body().string() : null;
        } catch (Exception e) {
            // Every failure, including a malformed URL, ends as null, so callers cannot tell the
            // causes apart.
            return null;
        }
    }

    /** Sends a GET on OkHttp's worker thread; the reply or the failure goes to the callback. */
    public static void fetch(String url, Callback callback) {
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }
}

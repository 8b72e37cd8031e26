/*
 * A Runnable that writes a token, its timestamp and a normalized path into context storage, then
 * reloads the tracker's config. The path loses one trailing slash and then has two decoded string
 * replacements applied. The timestamp is stored twice, once as a long and once as its decimal
 * string.
 */
package app.analytics2;

import com.appsflyer.DebugLog;

class TokenSaveTask implements Runnable {
    final String token, path;
    final long timeMillis ;

    TokenSaveTask (long tm, String tk, String path)
    {
        this.timeMillis = tm; this.token = tk; this.path = path;
    }

    @Override
    public void run() {

        DebugLog.v (Tracker.TAG, strings.StringDecoder.decode(new byte[]{},"") + timeMillis + strings.StringDecoder.decode(new byte[]{},"") + strings.StringDecoder.decode(new byte[]{},"") + path);

        String pathRes = path ;
        // An empty path throws here, because charAt(-1) is out of range.
        if (path.charAt(path.length() - 1) == '/')
            pathRes = pathRes.substring(0, pathRes.length() - 1);
        // The replacements run in order, so the second one works on the output of the first.
        pathRes = pathRes.replace(strings.StringDecoder.decode(new byte[]{},""), "").replace(strings.StringDecoder.decode(new byte[]{},""), strings.StringDecoder.decode(new byte[]{},""));

        DebugLog.v (Tracker.TAG, strings.StringDecoder.decode(new byte[]{},"") + pathRes);

        ContextUtils.putString(AppContext.getContext(), strings.StringDecoder.decode(new byte[]{},""), pathRes);
        ContextUtils.putLong  (AppContext.getContext(), strings.StringDecoder.decode(new byte[]{},""), timeMillis);
        ContextUtils.putString(AppContext.getContext(), strings.StringDecoder.decode(new byte[]{},""), ""+timeMillis);
        ContextUtils.putString(AppContext.getContext(), strings.StringDecoder.decode(new byte[]{},""), token);

        // The reload comes last, so all four stored values are written before it runs.
        Tracker.impl.reloadConfig ();
    }
}

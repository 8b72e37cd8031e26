/*
 * A Runnable that saves a path and a name into context storage, then reloads the tracker's config
 * and reports the path as an event label. The stored path loses one trailing slash, while the name
 * is stored unchanged.
 */
package app.analytics2;

import com.appsflyer.DebugLog;

import reporting.ErrorReporter;

class PathSaveTask implements Runnable {
    final String path, name;

    PathSaveTask (String name, String path) { this.name = name; this.path = path; }

    @Override
    public void run() {

        DebugLog.v (Tracker.TAG, strings.StringDecoder.decode(new byte[]{},"") + name + strings.StringDecoder.decode(new byte[]{},"") + path);

        String pp = path ;
        // An empty path throws StringIndexOutOfBoundsException here. Only one slash is removed, so
        // "a/b//" is stored as "a/b/".
        if (path.charAt(path.length() - 1) == '/')
            pp = path.substring(0, path.length() - 1);
        ContextUtils.putString(AppContext.getContext(), strings.StringDecoder.decode(new byte[]{},""), pp);
        DebugLog.v (Tracker.TAG, strings.StringDecoder.decode(new byte[]{},"") + path);
        ContextUtils.putString(AppContext.getContext(), strings.StringDecoder.decode(new byte[]{},""), name);
        // This runs after both puts, so the reload happens once both values are written.
        Tracker.impl.reloadConfig ();
        // A reporting failure is printed and swallowed, so run still ends normally.
        try{
            ErrorReporter.reportEventLabel(AppContext.getContext(), strings.StringDecoder.decode(new byte[]{},""), path);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}

package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.zip.InflaterInputStream;

/**
 * App-wide helpers: preferences (one file for the whole app), manifest meta-data, private files,
 * compressed config, links and sampling.
 */
public class AppUtils {

    private static final Random RANDOM = new Random();

    private static SharedPreferences prefs(Context context) {
        // This is the file name PreferenceManager's default preferences use, so both share values.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    // The stored value when it has the asked type, else the default.
    private static <T> T get(Context context, String key, Class<T> type, T defaultValue) {
        // A value stored under another type gives the default, not an exception. A key written
        // with putInt and read by getLong returns the default, not a widened value.
        Object value = prefs(context).getAll().get(key);
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return get(context, key, Boolean.class, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static float getFloat(Context context, String key, float defaultValue) {
        return get(context, key, Float.class, defaultValue);
    }

    public static void putFloat(Context context, String key, float value) {
        prefs(context).edit().putFloat(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return get(context, key, Integer.class, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return get(context, key, Long.class, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return get(context, key, String.class, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * A meta-data value of the application element in the manifest, as text; "" when absent.
     */
    public static String getMetaDataString(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(key);
            // Numbers and booleans come back as text. A manifest true gives "true".
            return value == null ? "" : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private static File file(Context context, String name, boolean isPrivate) {
        // Private files go in the files folder. Others go in the cache folder, which the system
        // may clear.
        return new File(isPrivate ? context.getFilesDir() : context.getCacheDir(), name);
    }

    /**
     * The text of a file in the app's own storage (its files folder, or its cache folder when not
     * private); null when it cannot be read.
     */
    public static String readFile(Context context, String name, boolean isPrivate) {
        // A missing or unreadable file gives null. The whole file is read as UTF-8.
        try (InputStream in = new FileInputStream(file(context, name, isPrivate))) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static void writeFile(Context context, String name, String data, boolean isPrivate) {
        // Replaces any existing content. Write failures are only printed, so callers cannot tell.
        try (OutputStream out = new FileOutputStream(file(context, name, isPrivate))) {
            out.write(data.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Base64 text of zlib-deflated UTF-8, as the server sends compressed config; null when it is
     * not such data.
     */
    public static String decompressFromBase64(String data) {
        // Bad Base64 throws IllegalArgumentException, and data that is not zlib throws an
        // IOException. Both give null.
        try (InputStream in = new InflaterInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.DEFAULT)))) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // read returns -1 at the end. It never returns 0 here, since the buffer is not empty.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Opens the deep link in the app that handles it, or the fallback url when none does.
     */
    public static void openDeepLink(Activity activity, String link, String fallbackUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // With no app for the link, the fallback url opens in whatever handles it.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl)));
        }
    }

    /**
     * True for the given percentage of calls, drawn at random.
     */
    public static boolean shouldSample(float percent) {
        // nextFloat lies in [0, 1), so the scaled value lies in [0, 100). Percent 25 is true about
        // a quarter of the time, 0 is never true, and 100 or more is always true.
        return RANDOM.nextFloat() * 100 < percent;
    }
}

/*
 * Drives the device vibrator for one-shot pulses and timed patterns. Every path goes through
 * getVibrator, which caches the system Vibrator on first use. On API 26 and later VibrationEffect
 * objects are built, and older devices get the legacy vibrate calls. The int, JSON and
 * default-repeat overloads convert their input to a long[] pattern and then call the same pattern
 * method. Exceptions from the vibrator are swallowed.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public class VibrationUtils {

	/**
	 * This is filled on first use from the application context and then reused, whatever Context
	 * later calls pass in.
	 */
	private static Vibrator vibrator;

	public static void cancelVibration(Context context) {

		try {

			Vibrator vibrator = getVibrator(context);
			vibrator.cancel();

		} catch (Exception ignored) {

		}
	}

	public static void vibrate(Context context, long duration, int amplitude) {

		try {

			Vibrator vibrator = getVibrator(context);

			if (vibrator != null && vibrator.hasVibrator()) {

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

					// An amplitude of -1 is replaced by DEFAULT_AMPLITUDE.
					vibrator.vibrate(VibrationEffect.createOneShot(duration,
							amplitude == -1 ? VibrationEffect.DEFAULT_AMPLITUDE : amplitude));

				} else {

					// Before API 26 the amplitude is not used; only the duration is applied.
					vibrator.vibrate(duration);
				}
			}
		} catch (Exception ignored) {

		}
	}

	public static void vibrate(Context context, long duration) {
		vibrate(context, duration, -1);
	}

	public static void vibratePattern(Context context, String jsonPatternString, int repeat) {

		try {

			JSONObject jsonObject = new JSONObject(jsonPatternString);
			JSONArray jsonArray = jsonObject.getJSONArray(StringDecoder.decode(new byte[]{22, 4, 21, 18, 7, 75, 8}, ""));

			// Each entry of the JSON array is read through its string form, so numbers and numeric
			// strings both parse to a long.
			long[] p1 = new long[jsonArray.length()];

			for (int i = 0; i < jsonArray.length(); i++)
				p1[i] = Long.parseLong(jsonArray.get(i).toString());

			vibrate(context, p1, repeat);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private static Vibrator getVibrator(Context context) {

		if (vibrator == null)
			vibrator = (Vibrator) context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, ""));

		return vibrator;
	}

	public static void vibrate(Context context, long[] pattern) {
		vibrate(context, pattern, -1);
	}

	public static void vibrate(Context context, int[] pattern, int repeat) {
		// A null or empty pattern does nothing.
		if (pattern != null && pattern.length > 0) {
			long[] p1 = new long[pattern.length];
			for (int i = 0; i < pattern.length; i++)
				p1[i] = pattern[i];

			vibrate(context, p1, repeat);
		}
	}

	public static void vibrate(Context context, long[] pattern, int repeat) {

		try {

			Vibrator vibrator = getVibrator(context);

			if (vibrator != null && vibrator.hasVibrator()) {

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

					// The repeat value is an index into the pattern to loop from, and -1 plays it
					// once.
					vibrator.vibrate(VibrationEffect.createWaveform(pattern, repeat));

				} else {

					vibrator.vibrate(pattern, repeat);
				}
			}
		} catch (Exception ignored) {

		}
	}

	public static void vibrate(Context context, long[] pattern, int[] amplitudes, int repeat) {

		try {

			Vibrator vibrator = getVibrator(context);

			if (vibrator != null && vibrator.hasVibrator()) {

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

					vibrator.vibrate(VibrationEffect.createWaveform(pattern, amplitudes,
							repeat == -1 ? VibrationEffect.DEFAULT_AMPLITUDE : repeat));

				} else {

					// Before API 26 the amplitudes are not used; only the timings and the repeat
					// index are applied.
					vibrator.vibrate(pattern, repeat);
				}
			}
		} catch (Exception ignored) {

		}
	}
}

/*
 * Static helpers that read facts about the app package and the device for other code to report.
 * The package data (version, package name, APK comment, signing-certificate digest) come from
 * PackageManager or the installed APK. The device data cover the Android id, screen size, network
 * state, manufacturer and model, and a root check built from build tags, file paths and a command
 * run through execForLines. Methods that take no Context use the global AppContext. Most failures
 * are caught and turned into a fallback value rather than thrown.
 */
package app.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import app.analytics2.AppContext;
import app.analytics2.ContextUtils;
import app.analytics2.Tracker;

import com.appsflyer.Switches;

import settings.AppConfig;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Locale;
import java.util.zip.ZipFile;

import strings.StringDecoder;

public class DeviceInfo {
	public static String getApkComment(Context ctx) {
		File srcFile = new File(ctx.getPackageCodePath());
		try {
			// Below KitKat, or if the zip cannot be read, the method falls through to the decoded
			// fallback string. try-with-resources closes the zip on both paths.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				try (ZipFile zipfile = new ZipFile(srcFile)) {
					return zipfile.getComment();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return StringDecoder.decode(new byte[]{}, "");
	}

	public static PackageInfo getPackageInfo(Context context) {
		PackageManager pm = context.getPackageManager();
		PackageInfo pi = null;
		try {
			// Flags of 0 request only the basic package fields. An unknown package name leaves pi
			// null.
			pi = pm.getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return pi;
	}

	public static String getAppId(Context context) {
		if (Switches.isConfigPackageNameEnabled(context)) {
			return AppConfig.getInstance().getAppPackageName();
		} else {
			return context.getPackageName();
		}
	}

	public static int getVersionCode(Context context) {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			// The long version code is converted to an int through its decimal string form.
			return Integer.parseInt(String.valueOf(getPackageInfo(context).getLongVersionCode()));
		} else {
			return getPackageInfo(context).versionCode;

		}
	}

	public static String getVersionName(Context context) {
		return getPackageInfo(context).versionName;
	}

	public static String getLanguageCode() {
		return Locale.getDefault().getLanguage();
	}

	public static String getSystemVersion() {
		return android.os.Build.VERSION.RELEASE;
	}

	public static boolean isDebuggable(Context context) {
		return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	static public String getAndroidId ()
	{
		try
		{
			// A null or empty setting, or any exception, gives the decoded fallback string
			// instead. getAndroidIdFromContext does the same with a caller-supplied Context.
			String s = Settings.Secure.getString(AppContext.getContext().getContentResolver(), strings.StringDecoder.decode(new byte[]{},""));
			if (TextUtils.isEmpty(s))
				s = strings.StringDecoder.decode(new byte[]{},"");
			return s;
		}
		catch (Exception e)
		{
			return strings.StringDecoder.decode(new byte[]{},"");
		}
	}

	// Runs the command and collects its output lines; null if it cannot be started.
	private static ArrayList<String> execForLines(String[] command) {
		// Null means the process could not be started. An empty list means it started but printed
		// nothing.
		ArrayList<String> lines = new ArrayList<>();

		Process process ;
		try {
			process = Runtime.getRuntime().exec(command);
		} catch (Exception e) {
			return null ;
		}
		BufferedWriter writer  = new BufferedWriter (new OutputStreamWriter (process.getOutputStream ()));
		BufferedReader reader  = new BufferedReader (new InputStreamReader (process.getInputStream ()));

		String line= null;
		try {
			// Reads standard output until end of stream, so this blocks until the process closes
			// it. A read error keeps the lines collected so far.
			while ((line = reader.readLine ()) != null)
				lines.add (line);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// ends the process and closes its streams
			process.destroy();
		}
		return lines ;
	}
	static public int getNetworkType(Context context)
	{
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(strings.StringDecoder.decode(new byte[]{},""));
		if(cm == null){
			// -1 stands for no connectivity service or no active network. Otherwise the result is
			// a ConnectivityManager TYPE_ constant.
			return -1;
		}
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		if(networkInfo == null){
			return -1;
		}
		return networkInfo.getType();
	}
	static public String getAndroidIdFromContext (Context context)
	{
		try
		{
			String s = Settings.Secure.getString(context.getContentResolver(), strings.StringDecoder.decode(new byte[]{},""));
			if (TextUtils.isEmpty(s))
				s = strings.StringDecoder.decode(new byte[]{},"");
			return s;
		}
		catch (Exception e)
		{
			return strings.StringDecoder.decode(new byte[]{},"");
		}
	}

	static public String getScreenResolution (Context context)
	{
		DisplayMetrics metrics = new DisplayMetrics ();
		WindowManager wm       = (WindowManager) context.getSystemService (strings.StringDecoder.decode(new byte[]{},""));
		// getRealMetrics measures the whole display, including areas taken by system bars.
		wm.getDefaultDisplay ().getRealMetrics (metrics);

		int w = metrics.widthPixels;
		int h = metrics.heightPixels;
		// Width comes first, then height, joined by the decoded separator.
		return "" + w + strings.StringDecoder.decode(new byte[]{},"") + h;
	}

	@TargetApi (Build.VERSION_CODES.LOLLIPOP)
	static public boolean isNetworkConnected(Context context)
	{
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(strings.StringDecoder.decode(new byte[]{},""));
		if(null == cm){
			return false;
		}
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		if(null == networkInfo){
			return false;
		}
		// The active network must be present and available before the per-network scan is done.
		if(!networkInfo.isAvailable()){
			return false;
		}

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
		{
			Network[] allNetworks = cm.getAllNetworks();
			for (Network network : allNetworks)
			{
				NetworkInfo info = cm.getNetworkInfo (network);
				// VPN entries are skipped, so a VPN alone does not count as connected, and one
				// connected non-VPN network is enough.
				if (info != null &&
					info.getType  () != ConnectivityManager.TYPE_VPN &&
					info.getState ().equals (NetworkInfo.State.CONNECTED))
					return true;
			}
		}
		else
		{
			NetworkInfo[] allNetInfo = cm.getAllNetworkInfo ();
			if (null == allNetInfo) return false;

			// Before Lollipop, any connected entry of any type counts.
			for (NetworkInfo info : allNetInfo)
				if (info.isConnected ())
					return true;
		}
		return false;
	}

	static public String getDeviceKey (Context context)
	{
		return ContextUtils.getNetworkName(context);
	}

	static public String getManufacturer () {
		return ContextUtils.collapseSpaces(Build.MANUFACTURER) ;
	}

	static public String getModel () {
		return ContextUtils.collapseSpaces(Build.MODEL) ;
	}

	// Checks the build tags, a set of file paths and the output of a command.
	static public boolean isRooted () {

		String os_tag = Build.TAGS ;
		// The three checks run from cheapest to costliest, and the first match returns true.
		if (null != os_tag && os_tag.contains (strings.StringDecoder.decode(new byte[]{},""))) return true ;

		String[] my_files =
				{strings.StringDecoder.decode(new byte[]{},""), strings.StringDecoder.decode(new byte[]{},""), strings.StringDecoder.decode(new byte[]{},""), strings.StringDecoder.decode(new byte[]{},""), strings.StringDecoder.decode(new byte[]{},""),
				 strings.StringDecoder.decode(new byte[]{},""), strings.StringDecoder.decode(new byte[]{},""), strings.StringDecoder.decode(new byte[]{},""), strings.StringDecoder.decode(new byte[]{},""), strings.StringDecoder.decode(new byte[]{},"")} ;
		try {
			// An exception while probing the paths is logged and the command check still runs.
			for (String path : my_files)
				if ( new File(path).exists()) return true ;
		}
		catch (Exception e) { e.printStackTrace();        }

		ArrayList<String> lines = execForLines (new String[] { strings.StringDecoder.decode(new byte[]{},""), strings.StringDecoder.decode(new byte[]{},"") }) ;
		// The command must start and print at least one line; if it cannot start, lines is null
		// and the result is false.
		return null != lines && lines.size() > 0 ;
	}

	/** The advertising id last stored by the app. */
	public static String getCachedDeviceId() {
		return Tracker.getIDFA();
	}

	/** True for exactly two hex digits, as the last part of a uid. */
	public static boolean isHexByte(String value) {
		// For example "0F" and "a9" match, while "0G", "abc" and null do not.
		return value != null && value.matches("[0-9a-fA-F]{2}");
	}

	/** The last two hex digits of the Android id, or "" when it is shorter. */
	public static String getDeviceSuffix() {
		String id = getAndroidId();
		// Example: an id of "abcdef12" gives "12", and an id of "a" gives "".
		return id.length() >= 2 ? id.substring(id.length() - 2) : "";
	}

	/** Whether the signing certificate may not be read here; nothing in the app restricts it. */
	public static boolean isRestricted(Context context) {
		return false;
	}

	static public String getSignatureHash ()
	{
		// isRestricted always returns false, so this check never ends the method early.
		if (DeviceInfo.isRestricted(AppContext.getContext())) return "";

		try
		{
			Context context = AppContext.getContext();
			if (null == context) return "";

			PackageManager pm = context.getPackageManager ();
			String packageName = context.getPackageName  ();

			PackageInfo packageInfo = null;
			try {
				packageInfo = pm.getPackageInfo (packageName, PackageManager.GET_SIGNATURES);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			// Only the first signature is used. It is parsed as an X.509 certificate and its
			// encoded form is digested.
			byte[] signature = packageInfo.signatures [0].toByteArray();
			InputStream is   = new ByteArrayInputStream (signature);
			CertificateFactory certificateFactory = null;
			try {
				certificateFactory = CertificateFactory.getInstance(strings.StringDecoder.decode(new byte[]{},""));
			} catch (CertificateException e) {
				e.printStackTrace();
			}

			X509Certificate certificate = null;
			try {
				certificate = (X509Certificate) certificateFactory.generateCertificate(is);
			} catch (CertificateException e) {
				e.printStackTrace();
			}

			String hexString = null;
			try {
				MessageDigest md = MessageDigest.getInstance  (strings.StringDecoder.decode(new byte[]{},""));
				byte   [] publicKey = md.digest(certificate.getEncoded());
				// The digest is returned as Base64 text on a single line, since NO_WRAP adds no
				// line breaks.
				hexString = Base64.encodeToString(publicKey, Base64.NO_WRAP);

			} catch (NoSuchAlgorithmException e1) {
				e1.printStackTrace();
			} catch (CertificateEncodingException e) {
				e.printStackTrace();
			}

			// This is null when the digest algorithm is unavailable. Any other exception returns
			// "" from the outer catch.
			return hexString;
		}
		catch (Exception e)
		{
			return "";
		}
	}
}

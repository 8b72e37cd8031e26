package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.appsflyer.kQhKGJ8_rebox;

import settings.AppConfig;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.zip.ZipFile;

import strings.StringDecoder;

public class DeviceInfo {
	public static String getApkComment(Context ctx) {
		File srcFile = new File(ctx.getPackageCodePath());
		try {
			if (Build.VERSION.SDK_INT >= 19) {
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
			pi = pm.getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return pi;
	}

	public static String getAppId(Context context) {
		if (kQhKGJ8_rebox.ZAhiJ9C_rebox(context)) {
			return AppConfig.getInstance().getAppPackageName();
		} else {
			return context.getPackageName();
		}
	}

	public static int getVersionCode(Context context) {

		if (Build.VERSION.SDK_INT >= 28) {
			return Integer.parseInt(String.valueOf(getPackageInfo(context).getLongVersionCode()));
		} else {
			return Integer.parseInt(String.valueOf(getPackageInfo(context).versionCode));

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
}

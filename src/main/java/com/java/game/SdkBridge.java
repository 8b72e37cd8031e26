/*
 * Central static helper that the other classes use for the current context, device and signature
 * data, clipboard work, store, browser and mail intents, and ad-state queries. configure stores
 * the channel code and starts a background task through fetchIDFA. getSystemInfo combines
 * DeviceInfo values with version, signature and IDFA fields into one JSON string. Clipboard copy
 * and read run on short-lived threads: the copy thread takes its text from clipboardText, and the
 * read thread hands its text to handleClipboardText. Every intent, package and service call
 * depends on the context getActivity returns.
 */
package com.java.game;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads.bridge.JsBridge;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

public class SdkBridge {

    /**
     * Overwritten by DeviceInfo.getAndroidId each time getSystemInfo runs.
     */
    static String androidId = "";
    static String channelCode;
    static String appKey = "";
    /**
     * Shared hand-off for copy: set just before a ClipboardCopyThread starts, then read by that
     * thread in its run method.
     */
    static String clipboardText = "";
    /**
     * Sent as the idfa field of getSystemInfo, holding whatever value it has when the report is
     * built.
     */
    static String IDFA = "";


    public static void configure(Context context, String channelCode) {
        // Stores the channel code first, then calls fetchIDFA, which returns without waiting for
        // its task to run.
        SdkBridge.channelCode = channelCode;
        fetchIDFA();
    }

    // 复制文字
    static void copy(String text) {
        // The text travels through the static field because the copy thread reads it from there
        // rather than taking it as a constructor argument.
        clipboardText = text;
        ClipboardCopyThread clipboardCopyThread = new ClipboardCopyThread();
        clipboardCopyThread.start();

    }

    static void handleClipboardText(String text) {
    }

    static int isLoadInters() {
        // Turns the JsBridge boolean into 1 or 0 so the script side gets an int.
        return JsBridge.hasInterstitialAd("") ? 1 : 0;
    }

    static void reservedHook() {

    }

    public static void UmengOnEvent(String param, String value) {
        JsBridge.onEvent(param, value);
    }

    // 在新线程中读取剪贴板
    static void startClipboardReader() {
        // Each call starts a new thread. The clipboard text arrives later through
        // handleClipboardText, never as a return value.
        ClipboardReadThread clipboardReadThread = new ClipboardReadThread();
        clipboardReadThread.start();
    }

    /**
     * Offers a plain-text SEND intent carrying the url in the system's chooser.
     */
    static void openShare(String url) {
        // The action given here is replaced by ACTION_SEND on the next line. The chooser intent
        // gets NEW_TASK so it can start from a context that may not be an activity.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        getActivity().startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void openMarketApp(String appId, String pkgName) {
        try {
            // An empty appId returns early. A pkgName, when given, restricts the intent to that
            // app; otherwise the system picks a handler. A failed start is logged, not thrown.
            if (TextUtils.isEmpty(appId)) {
                return;
            }

            Uri uri = Uri.parse("market://details?id=" + appId);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(pkgName)) {
                intent.setPackage(pkgName);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 按编号取广告平台简称
    static String getAdPlatformTag(int type) {
        // Unlisted numbers, for example 3 or 7, fall to the default case and give an empty tag.
        String tag;
        switch (type) {
            case 1:
                tag = "fb";
                break;
            case 2:
                tag = "adm";
                break;
            case 5:
                tag = "al";
                break;
            case 6:
                tag = "mig";
                break;
            case 10:
                tag = "tp";
                break;
            case 11:
                tag = "is";
                break;
            case 12:
                tag = "un";
                break;
            case 15:
                tag = "csj";
                break;
            default:
                tag = "";
                break;
        }
        return tag;
    }

    static void fetchIDFA() {
        // Each call creates a new single-thread executor, whose thread ends after the task.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new IdfaFetchTask());
        // shutdown lets the queued task run but accepts no more work, so the executor's thread can
        // end afterwards.
        executor.shutdown();
    }

    static String getPlaceholder(final Context context) {
        return "";
    }

    public static String getVerInfo() {
        // Builds fixed JSON such as {"ver":"4.0.1","ver_code":401}. Key order follows the HashMap,
        // so it is not guaranteed.
        Map<String, Object> map = new HashMap<>();
        map.put("ver", "4.0.1");
        map.put("ver_code", 401);
        return new JSONObject(map).toString();
    }

    public static String getSystemInfo() {
        Map<String, Object> map = new HashMap<>();

        String osVersion, locale, mrf, model, network, resolution, tz, imsi, network_config, aid, uid;
        int sdk, root;

        // Each DeviceInfo call runs on the calling thread in this order, and getAndroidId also
        // updates androidId along the way.
        osVersion = DeviceInfo.getOsVersion();
        sdk = DeviceInfo.getSdkVersion();
        locale = DeviceInfo.getLocale(getActivity());
        mrf = DeviceInfo.getManufacturer();
        model = DeviceInfo.getModel();
        network = DeviceInfo.getNetworkType(getActivity());
        resolution = DeviceInfo.getResolution(getActivity());
        root = DeviceInfo.isRoot();
        tz = DeviceInfo.getTimeZone();
        imsi = DeviceInfo.getImsi(getActivity());
        network_config = DeviceInfo.getNetworkConfig();
        aid = DeviceInfo.getAndroidId();
        uid = DeviceInfo.getProcessUid();

        map.put("sdk_ver", sdk);
        map.put("os_ver", osVersion);
        map.put("lang", locale);
        map.put("mrf", mrf);
        map.put("model", model);
        map.put("network", network);
        map.put("resolution", resolution);
        map.put("root", root);
        map.put("tz", tz);
        map.put("imsi", imsi);
        map.put("network_config", network_config);
        map.put("aid", aid);
        map.put("uid", uid);
        map.put("ver", "4.0.1");
        map.put("ver_code", 401);
        // Adds the colon-separated SHA-1 of the first signing certificate, or an empty string if
        // getSignatureSha1 fails.
        map.put("pg_hash", SdkBridge.getSignatureSha1());
        map.put("idfa", IDFA);
        map.put("isLog", AdEvents.isLog);
        map.put("cheack", true);

        return new JSONObject(map).toString();


    }

    public static String getInstalledPackageNames() {
        PackageManager packageManager = SdkBridge.getActivity().getPackageManager();
        // Joins every installed package name with a trailing '/', for example "a.b/c.d/". An empty
        // or null list gives an empty string.
        List<PackageInfo> pakageinfos = packageManager.getInstalledPackages(0);
        String sourceName = "";
        if (pakageinfos != null) {
            for (int i = 0; i < pakageinfos.size(); i++) {
                PackageInfo pinfo = pakageinfos.get(i);
                String packageName = pinfo.packageName;
                sourceName = sourceName + packageName + "/";
            }
        }
        return sourceName;
    }


    public static int isAvailable(String packageName) {
        final PackageManager packageManager = SdkBridge.getActivity().getPackageManager();
        // Compares exact names across the installed list and returns 1 at the first match, 0 if
        // none matches. A null argument never matches, because equals is called on the listed
        // name.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                PackageInfo pinf = pinfo.get(i);
                if (pinf.packageName.equals(packageName))
                    return 1;
            }
        }
        return 0;

    }


    /**
     * 打开第三方App
     */
    public static void openApp(String packageName) {
        // getLaunchIntentForPackage gives null when the package is absent or has no launcher
        // entry, and in that case nothing is started.
        Intent intent = SdkBridge.getActivity().getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            SdkBridge.getActivity().startActivity(intent);
        }
    }

    /**
     * 用手机浏览器打开一个链接地址
     */
    public static void openUrl(String url) {
        Uri uri = Uri.parse(url);
        // The system picks a handler by the uri's scheme. If no app handles it, startActivity
        // throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        SdkBridge.getActivity().startActivity(intent);
    }

    /**
     * 发送email
     */
    public static void sendEmail(String toEmail, String title, String content) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // The recipient goes into the mailto uri, so ACTION_SENDTO only resolves to apps that
        // handle mailto.
        intent.setData(Uri.parse("mailto:" + toEmail));
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        SdkBridge.getActivity().startActivity(intent);
    }

    /**
     * 获取签名串
     */
    public static String getSignatureHex() {
        try {
            PackageInfo packageInfo =
                    getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), PackageManager.GET_SIGNATURES);
            // 获取签名字节数组
            byte[] buffer = packageInfo.signatures[0].toByteArray();
            StringBuffer hex = new StringBuffer();
            for (byte b : buffer) {
                int value = (b & 0xff);
                // Values below 16 print as a single hex digit, so a leading '0' keeps every byte
                // at two characters.
                if (value < 16) {
                    hex.append('0');
                }
                hex.append(Integer.toHexString(value));
            }
            return hex.toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";

    }

    public static String getSignatureSha1() {
        try {
            PackageInfo packageInfo =
                    getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), PackageManager.GET_SIGNATURES);
            // 获取签名字节数组
            byte[] buffer = packageInfo.signatures[0].toByteArray();
            // A SHA1 digest is 20 bytes, so the loop below produces 20 colon-terminated pairs
            // before the last colon is cut.
            byte[] destination = MessageDigest.getInstance("SHA1").digest(buffer);
            StringBuffer builder = new StringBuffer();
            for (int index = 0; index < destination.length; index++) {
                // Each digest byte becomes two uppercase hex digits and a ':'. For example, 0x05
                // becomes "05:". Locale.US keeps toUpperCase stable across device locales.
                int v = destination[index] & 0xFF;
                String tag = Integer.toHexString(v).toUpperCase(Locale.US);
                if (tag.length() == 1) {
                    builder.append("0");
                }
                builder.append(tag);
                builder.append(":");
            }

            String string = builder.toString();
            // Removes the final ':', so 20 bytes give 59 characters.
            string = string.substring(0, string.length() - 1);
            // Written to the log only while AdEvents.isLog is true.
            DebugLog.log("获取SHA1", string);
            return string;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        }
        return "";

    }

    public static Context getActivity() {
        // Returns whatever Cocos2dxActivity.getContext holds, and every intent, package and
        // service call in these classes goes through it.
        return Cocos2dxActivity.getContext();

    }

}

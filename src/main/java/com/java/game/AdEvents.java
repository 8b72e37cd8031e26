/*
 * Holds static settings shared across the package: a log switch, a key, an app key, ad unit id
 * strings, and fixed event-name strings for the request, load, fail, show and click stages of
 * video, banner and interstitial ads.
 */
package com.java.game;

class AdEvents{
    /**
     * DebugLog.log checks this before each write, and SdkBridge.getSystemInfo reports it as isLog,
     * so setting it false silences every DebugLog.log call.
     */
    static boolean isLog = true;
    /**
     * Cocos.getSKey returns this value unchanged, so whatever code assigns it decides what the
     * script side receives.
     */
    static String sKey = "";
    /**
     * These fields have package access and are not final, so any class in the package can assign
     * them at run time.
     */
    static String appKey = "";
    static String videoUnitId = "";
    static String bannerUnitId = "";
    static String interUnitId = "";

    // 广告事件
    //--------------------------------------------------------------

    // 视频申请广告事件
    static String videoApplyEvent = "video_apply";
    // 视频加载成功事件
    static String videoLoadEvent = "video_load";
    // 视频加载失败事件
    static String videoFailEvent = "video_fail";
    // 视频广告展示事件
    static String videoShowEvent = "video_show";
    // 视频广告点击事件
    static String videoClickEvent = "video_click";
    // 视频广告获取奖励事件
    static String videoSuccessEvent = "video_suc";

    //--------------------------------------------------------------
    // Banner广告申请事件
    static String bannerApplyEvent = "banner_apply";
    // Banner 广告加载成功事件
    static String bannerLoadEvent = "banner_load";
    // Banner 广告加载失败事件
    static String bannerFailEvent = "banner_fail";
    // Banner 广告展示事件
    static String bannerShowEvent = "banner_show";
    // Banner 广告点击事件
    static String bannerClickEvent = "banner_click";

    //--------------------------------------------------------------
    // 插页广告申请事件
    static String interApplyEvent = "inter_apply";
    // 插页广告加载成功事件
    static String interLoadEvent = "inter_load";
    // 插页广告加载失败事件
    static String interFailEvent = "inter_fail";
    // 插页广告展示事件
    static String interShowEvent = "inter_show";
    // 插页广告点击事件
    static String interClickEvent = "inter_click";
}

/*
 * Keeps a single banner ad view for the whole process and moves it between activities as they ask
 * to show it. attach stores the activity and optional container, starts a load and sizes the
 * banner to the screen width. show detaches the view from any earlier parent and adds it to the
 * attached container or to the given activity's content view, then starts auto refresh. A failed
 * load sets a flag, and the next show call then recycles and reloads instead of displaying.
 * Wrapper callbacks are forwarded to the optional AdEventListener.
 */
package com.appsflyer.ad;

import ads.BannerAdWrapper;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import strings.StringDecoder;

// Banner ad manager (singleton)
public class BannerAdManager {
    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final BannerAdManager INSTANCE = new BannerAdManager();
    // banner view, shared across activities
    private static BannerAdWrapper bannerAd;
    /**
     * Set by attach; isAvailable and loadAd both depend on it, so nothing loads before attach.
     */
    private Activity activity = null;
    // container the banner is added to
    private ViewGroup container = null;
    /**
     * Activity the banner view was last placed in; show compares it with the caller to avoid
     * re-adding the view to the same screen.
     */
    private Activity currentActivity = null;
    // ad event listener
    private AdEventListener listener = null;
    /**
     * Filled in by attach and used as the banner's layout size in every show call.
     */
    private int width, height;
    // ad unit id
    private String adUnitId = "";
    // set when the last load failed
    private boolean loadFailed = false;

    private BannerAdManager() {
    }

    public static BannerAdManager getInstance() {
        return INSTANCE;
    }

    private boolean isAvailable() {
        return this.activity != null;
    }

    /**
     * The guards run in order: empty unit id, unit id equal to a fixed decoded value, then a
     * missing or finishing activity. Each logs and returns without touching loadFailed. Past them
     * the flag is cleared even when a banner already exists, and that existing banner is kept
     * rather than replaced.
     */
    private void loadAd() {
        if (TextUtils.isEmpty(adUnitId)) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        if (TextUtils.equals(adUnitId, StringDecoder.decode(new byte[]{}, ""))) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        if (this.activity == null || this.activity.isFinishing()) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        this.loadFailed = false;
        if (bannerAd != null) {
            return;
        }

        // The banner is static, so it outlives the activity it was created with until reload
        // recycles it.
        bannerAd = new BannerAdWrapper(adUnitId, activity);
        bannerAd.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                if (BannerAdManager.this.listener != null) {
                    listener.onAdLoaded("");
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // Read by show, which turns the next display request into a reload.
                BannerAdManager.this.loadFailed = true;
                Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + error.getAdLoadFailureInfo());
                if (BannerAdManager.this.listener != null) {
                    BannerAdManager.this.listener.onAdLoadFailed("");
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (BannerAdManager.this.listener != null) {
                    listener.onAdDisplayed("");
                }
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if (BannerAdManager.this.listener != null) {
                    listener.onAdClosed("");
                }
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if (BannerAdManager.this.listener != null) {
                    listener.onAdClicked("");
                }
            }
        });
        // The listener is set before loading starts so the earliest callbacks reach it.
        bannerAd.loadAd();
    }

    public BannerAdManager setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }


    /**
     * Nulling the banner lets loadAd's existing-banner check pass. If attach was never called, the
     * banner is still dropped but nothing new loads.
     */
    public void reload() {
        if (bannerAd != null) {
            bannerAd.recycle();
            bannerAd = null;
        }
        if (isAvailable()) {
            loadAd();
        }
    }

    /**
     * Empty or unchanged ids are ignored. Otherwise the reload is posted to the AppRuntime
     * handler, so the recycle and load happen after this call returns.
     */
    public BannerAdManager setAdUnitIdAndLoad(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return this;
        }
        if (TextUtils.equals(adUnitId, this.adUnitId)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return this;
        }
        this.adUnitId = adUnitId;
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        AppRuntime.getHandler().post(new Runnable() {
            @Override
            public void run() {
                reload();
            }
        });
        return this;
    }

    /**
     * The activity must be non-null: loadAd tolerates null, but the width lookup dereferences it.
     * The height keeps a 6.4:1 ratio, so a 1080 px wide screen gives 1080 / 6.4 = 168.75,
     * truncated to 168.
     */
    public void attach(final Activity activity, ViewGroup container) {
        this.activity = activity;
        this.currentActivity = activity;
        this.container = container;
        loadAd();
        width = activity.getResources().getDisplayMetrics().widthPixels;
        height = (int) (width / 6.4f);
    }

    public void show(Activity ctx, int translationH) {
        // The failure check comes first, so a reload is triggered even when ctx is null or
        // finishing.
        if (loadFailed) {
            reload();
            return;
        }
        if (ctx == null) {
            return;
        }
        if (ctx.isFinishing()) {
            return;
        }
        if (bannerAd == null) {
            return;
        }
        if (!isAvailable()) {
            return;
        }

        // A view can have only one parent. For the same activity (compared by hashCode) the call
        // returns without restarting refresh; otherwise the view is removed from its old parent
        // before being re-added.
        if (bannerAd.getView().getParent() != null) {
            if (currentActivity.hashCode() == ctx.hashCode()) {
                return;
            }

            View view = bannerAd.getView();
            ViewGroup parent = (ViewGroup) bannerAd.getView().getParent();
            parent.removeView(view);
        }

        // the container belongs to the activity it was given with
        if (this.container != null && this.activity == ctx) {
            // FrameLayout and RelativeLayout containers get bottom-aligned params. Any other
            // container type is not used; the banner goes over the activity's content view
            // instead.
            if (this.container instanceof FrameLayout) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height, Gravity.BOTTOM);
                container.addView(bannerAd.getView(), layoutParams);
            } else if (container instanceof RelativeLayout) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                container.addView(bannerAd.getView(), layoutParams);
            } else {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
                layoutParams.bottomMargin = 0;
                layoutParams.gravity = Gravity.CENTER | Gravity.BOTTOM;
                activity.addContentView(bannerAd.getView(), layoutParams);
            }
        } else {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            layoutParams.bottomMargin = 0;
            layoutParams.gravity = Gravity.CENTER | Gravity.BOTTOM;
            ctx.addContentView(bannerAd.getView(), layoutParams);
        }
        // Recorded so a repeated show on this activity returns early.
        currentActivity = ctx;
        bannerAd.startAutoRefresh();
    }


    /**
     * Callbacks read this field when they fire, so the listener can be replaced at any time.
     */
    public BannerAdManager setListener(AdEventListener listener) {
        this.listener = listener;
        return this;
    }
}

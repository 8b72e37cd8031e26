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
public class S1kPMUj_rebox {
    private static String TAG = "";

    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
    }

    private static final S1kPMUj_rebox Qd3RzYa_rebox = new S1kPMUj_rebox();
    // banner view, shared across activities
    private static BannerAdWrapper zxnK3fR_rebox;
    private Activity activity = null;
    // container the banner is added to
    private ViewGroup GSim0z8_rebox = null;
    private Activity currentActivity = null;
    // ad event listener
    private ZAhiJ9C_rebox Pj7YygJ_rebox = null;
    private int width, height;
    // ad unit id
    private String VfbK07B_rebox = "";
    // set when the last load failed
    private boolean LZ1KaM8_rebox = false;

    private S1kPMUj_rebox() {
    }

    public static S1kPMUj_rebox B0nI4bk_rebox() {
        return Qd3RzYa_rebox;
    }

    private boolean isAvailable() {
        return this.activity != null;
    }

    private void loadAd() {
        if (TextUtils.isEmpty(VfbK07B_rebox)) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        if (TextUtils.equals(VfbK07B_rebox, StringDecoder.decode(new byte[]{}, ""))) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        if (this.activity == null || this.activity.isFinishing()) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        this.LZ1KaM8_rebox = false;
        if (zxnK3fR_rebox != null) {
            return;
        }

        zxnK3fR_rebox = new BannerAdWrapper(VfbK07B_rebox, activity);
        zxnK3fR_rebox.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                if (S1kPMUj_rebox.this.Pj7YygJ_rebox != null) {
                    Pj7YygJ_rebox.onAdLoaded("");
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                S1kPMUj_rebox.this.LZ1KaM8_rebox = true;
                Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + error.getAdLoadFailureInfo());
                if (S1kPMUj_rebox.this.Pj7YygJ_rebox != null) {
                    S1kPMUj_rebox.this.Pj7YygJ_rebox.R6Df8L5_rebox("");
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (S1kPMUj_rebox.this.Pj7YygJ_rebox != null) {
                    Pj7YygJ_rebox.lEHeHpu_rebox("");
                }
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if (S1kPMUj_rebox.this.Pj7YygJ_rebox != null) {
                    Pj7YygJ_rebox.onAdClosed("");
                }
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if (S1kPMUj_rebox.this.Pj7YygJ_rebox != null) {
                    Pj7YygJ_rebox.onAdClicked("");
                }
            }
        });
        zxnK3fR_rebox.loadAd();
    }

    public S1kPMUj_rebox ADccqRr_rebox(String adUnitId) {
        this.VfbK07B_rebox = adUnitId;
        return this;
    }


    public void EHbQPkU_rebox() {
        if (zxnK3fR_rebox != null) {
            zxnK3fR_rebox.recycle();
            zxnK3fR_rebox = null;
        }
        if (isAvailable()) {
            loadAd();
        }
    }

    public S1kPMUj_rebox WWX5uTq_rebox(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return this;
        }
        if (TextUtils.equals(adUnitId, this.VfbK07B_rebox)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return this;
        }
        this.VfbK07B_rebox = adUnitId;
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        rLYCwq3_rebox.getHandler().post(new Runnable() {
            @Override
            public void run() {
                EHbQPkU_rebox();
            }
        });
        return this;
    }

    public void ZAhiJ9C_rebox(final Activity activity, ViewGroup container) {
        this.activity = activity;
        this.currentActivity = activity;
        this.GSim0z8_rebox = container;
        loadAd();
        width = activity.getResources().getDisplayMetrics().widthPixels;
        height = (int) (width / 6.4f);
    }

    public void ZAhiJ9C_rebox(Activity ctx, int translationH) {
        if (LZ1KaM8_rebox) {
            EHbQPkU_rebox();
            return;
        }
        if (ctx == null) {
            return;
        }
        if (ctx.isFinishing()) {
            return;
        }
        if (zxnK3fR_rebox == null) {
            return;
        }
        if (!isAvailable()) {
            return;
        }

        if (zxnK3fR_rebox.getView().getParent() != null) {
            if (currentActivity.hashCode() == ctx.hashCode()) {
                return;
            }

            View view = zxnK3fR_rebox.getView();
            ViewGroup parent = (ViewGroup) zxnK3fR_rebox.getView().getParent();
            parent.removeView(view);
        }

        // the container belongs to the activity it was given with
        if (this.GSim0z8_rebox != null && this.activity == ctx) {
            if (this.GSim0z8_rebox instanceof FrameLayout) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height, Gravity.BOTTOM);
                GSim0z8_rebox.addView(zxnK3fR_rebox.getView(), layoutParams);
            } else if (GSim0z8_rebox instanceof RelativeLayout) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                GSim0z8_rebox.addView(zxnK3fR_rebox.getView(), layoutParams);
            } else {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
                layoutParams.bottomMargin = 0;
                layoutParams.gravity = Gravity.CENTER | Gravity.BOTTOM;
                activity.addContentView(zxnK3fR_rebox.getView(), layoutParams);
            }
        } else {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            layoutParams.bottomMargin = 0;
            layoutParams.gravity = Gravity.CENTER | Gravity.BOTTOM;
            ctx.addContentView(zxnK3fR_rebox.getView(), layoutParams);
        }
        currentActivity = ctx;
        zxnK3fR_rebox.startAutoRefresh();
    }


    public S1kPMUj_rebox ZAhiJ9C_rebox(ZAhiJ9C_rebox listener) {
        this.Pj7YygJ_rebox = listener;
        return this;
    }
}

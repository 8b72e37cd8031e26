/*
 * Shows one ad inside the current activity. attach lays a transparent full-screen FrameLayout over
 * the activity content and places an AdImageView in it at a given size and offset. Taps on that
 * view reach handleClick through PopupClickListener. handleClick picks one of three branches by
 * adData.type: opening a url, opening a deep link, or showing a popup AdContainer taken from
 * AdManager's holders. Lifecycle steps are reported to the AdManager singleton, and destroy
 * removes both views and releases the popup.
 */
package app.rewardad;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import strings.StringDecoder;
import app.util.AppUtils;
import com.java.game.SdkBridge;

/**
 * 广告展示器
 */
public class AdDisplay {

    private final String TAG = StringDecoder.decode(
                new byte[]{}, "");

    /**
     * Set on each attach. handleClick refuses to act while it is null or finishing.
     */
    private Activity activity;

    /**
     * Package-private. handleClick reads type, url, extra and id from it, and attach passes it to
     * the AdImageView it builds, so it must be set before either is used.
     */
    AdInfo adData;

    /**
     * Created once, on the first attach, and kept until destroy, so later attach calls only move
     * it.
     */
    AdImageView adView;

    // 限制器（如果有）
    FrequencyLimiter limiter;

    /**
     * Transparent full-screen layer added to the activity content on the first attach. adView is
     * placed inside it.
     */
    FrameLayout containerLayout;

    /**
     * Looked up lazily from AdManager's holders on a click. It is null until then, and null again
     * after releasePopup.
     */
    AdContainer popup;

    /**
     * A single listener bound to this display, handed to the popup each time the popup is attached
     * or shown again.
     */
    private final AdContainer.Listener popupListener  = new PopupListener(AdDisplay.this);

    /**
     * Does nothing until handleClick has obtained a popup.
     */
    public void show() {
        if(null != popup){
            popup.show();
        }
    }

    /**
     * Returns early, without notifying AdManager, when there is no ad data or the activity is
     * gone. Otherwise it runs the branch whose decoded type matches adData.type and then calls
     * notifyClosed, even when that branch did nothing because its url or extra was empty.
     */
    public void handleClick() {
        if(adData == null){
            Log.v(TAG, StringDecoder.decode(
                new byte[]{}, ""));
            return;
        }

        if(activity == null || activity.isFinishing()){
            Log.v(TAG, StringDecoder.decode(
                new byte[]{}, ""));
            return;
        }

        // 处理点击
        if(TextUtils.equals(adData.type, StringDecoder.decode(
                new byte[]{}, ""))){
            if(!TextUtils.isEmpty(adData.url)){
                SdkBridge.openUrl(adData.url);
            }

        } else if(TextUtils.equals(adData.type, StringDecoder.decode(
                new byte[]{}, ""))){
            if(!TextUtils.isEmpty(adData.extra)){
                // Requires extra; url is passed along with it to AppUtils.openDeepLink.
                AppUtils.openDeepLink(activity, adData.extra, adData.url);
            }

        } else if(TextUtils.equals(adData.type, StringDecoder.decode(
                new byte[]{}, ""))){
            // 创建并显示广告容器（View 方式）
            if(null == popup) {
                // If the holders have no entry for this id, popup stays null and the next click
                // repeats the lookup.
                popup = AdManager.getInstance().getHolders().get(adData.id);
                if(null != popup){
                    popup.setListener(popupListener);
                    // 添加完成后开始倒计时
                    LinearLayout linearLayout = popup.getView();
                    // The view is added and the countdown started only when the view has no parent
                    // yet. A view that is already attached keeps the listener, but no countdown is
                    // started here.
                    if(null != linearLayout && null == linearLayout.getParent()) {
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                        activity.addContentView(linearLayout, params);
                        popup.startCountdown();
                    }
                }
            } else {
                // Later clicks reuse the existing popup and show it again.
                popup.show();
                // 尝试设置侦听器
                if(null != popup.getView()){
                    popup.setListener(popupListener);
                }
            }

        }

        // 记录点击
        AdManager.getInstance().notifyClosed(AdDisplay.this);
    }

    // 记录曝光
    public void recordImpression() {
        // limiter is optional; without one, nothing is counted. attach calls this only when adView
        // is first added to the container, so moving an existing view is not counted again.
        if(null != limiter){
            limiter.recordShow();
        }

        AdManager.getInstance().notifyClicked(AdDisplay.this);
    }

    /**
     * Invoked by PopupListener.onComplete; forwards this display to AdManager's notifyImpression.
     */
    public void register() {
        AdManager.getInstance().notifyImpression(AdDisplay.this);
    }

    public void hide() {
        if(null != popup){
            popup.hide();
        }
    }

    /**
     * Recycles the popup if there is one and always clears the field, so the next popup-type click
     * fetches one from the holders again.
     */
    public void releasePopup() {
        if(null != popup){
            popup.recycle();
        }
        popup = null;
    }

    public void destroy() {

        // Each view is detached from its parent before the reference is dropped. If removeView
        // throws, the exception is logged and the field keeps its old value.
        if(null != adView){
            try {
                if(adView.getParent() != null){
                    ViewGroup vg = (ViewGroup) (adView.getParent());
                    vg.removeView(adView);
                }
                adView = null;
            } catch (Exception e) {
                Log.v(TAG, StringDecoder.decode(
                new byte[]{}, ""));
                e.printStackTrace();
            }
        }

        if(null != containerLayout){
            try {
                if(containerLayout.getParent() != null){
                    ViewGroup vg = (ViewGroup) (containerLayout.getParent());
                    vg.removeView(containerLayout);
                }
                containerLayout = null;
            } catch (Exception e) {
                Log.v(TAG, StringDecoder.decode(
                new byte[]{}, ""));
                e.printStackTrace();
            }
        }

        // Runs after both views are removed, so the popup is released last.
        releasePopup();
    }

    /**
     * Invoked by PopupListener.onReward; forwards this display to AdManager's notifyRewarded.
     */
    public void unregister() {
        AdManager.getInstance().notifyRewarded(AdDisplay.this);
    }

    /**
     * Calling this again on the same display only moves the existing view. width and height take
     * effect only when adView is first created and first added to the container.
     */
    public void attach(Activity activity, int width, int height, int marginX, int marginY) {
        Log.v(TAG,
                StringDecoder.decode(
                new byte[]{}, "") + width + StringDecoder.decode(
                new byte[]{}, "") + height + StringDecoder.decode(
                new byte[]{}, "") + marginX + StringDecoder.decode(
                new byte[]{}, "") + marginY);

        // When the previous activity is finishing, its views and popup are torn down first so that
        // they are built again below for the new activity.
        if(null != this.activity && this.activity.isFinishing()){
            Log.v(TAG, StringDecoder.decode(
                new byte[]{}, ""));
            destroy();
        }
        this.activity = activity;

        if(null == containerLayout){
            // 透明容器，承载广告view
            Log.v(TAG, StringDecoder.decode(
                new byte[]{}, ""));
            try {
                // Created only when missing, so later attach calls reuse the same layer.
                containerLayout = new FrameLayout(activity);
                containerLayout.setBackgroundColor(Color.TRANSPARENT);
                FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                activity.addContentView(containerLayout, frameParams);
            } catch (Exception e) {
                Log.v(TAG,
                        StringDecoder.decode(
                new byte[]{}, ""));
                e.printStackTrace();
            }
        }

        // 创建广告view
        if(null == adView){
            adView = new AdImageView(activity, adData, width, height);
        }

        // 仅在尚未添加到容器时添加 広告view。
        if(null != adView.getParent()){
            // 已添加时直接更新位置
            Log.v(TAG, StringDecoder.decode(
                new byte[]{}, ""));

            // The view is already in the container, so only its position changes and no impression
            // is recorded.
            adView.setX(marginX);
            adView.setY(marginY);

        } else {
            Log.v(TAG, StringDecoder.decode(
                new byte[]{}, ""));
            try {
                // 广告布局参数（宽，高）
                FrameLayout.LayoutParams self = new FrameLayout.LayoutParams(width,
                        height);
                adView.setX(marginX);
                adView.setY(marginY);
                // recordImpression runs only if addView returns without throwing. An exception
                // here skips it and is only logged.
                containerLayout.addView(adView, self);

                // 缓存曝光
                recordImpression();

            } catch (Exception e) {
                Log.v(TAG, StringDecoder.decode(
                new byte[]{}, ""));
                e.printStackTrace();
            }
        }

        // 設置廣告點擊事件
        adView.setOnClickListener(new PopupClickListener(AdDisplay.this));
    }

}

/*
 * Web ad view stacked vertically. At the top is a coloured header with a close button, a title
 * and, for one style, a progress bar with time text and a skip tap area. Below it a WebView fills
 * the rest and loads the ad's url with JavaScript and DOM storage enabled. A CountDownTimer drives
 * the reward countdown for that style: restart resets and starts it, and cancelCountdown stops it.
 * Close, reward and complete events go to the single H5Listener, which AdContainer connects
 * through H5ListenerBridge.
 */
package app.rewardad;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import strings.StringDecoder;

import com.android.game.R;

public class H5AdView extends LinearLayout {


    /**
     * Null when the context-only constructor was used, which is why reloadWebView checks it.
     */
    WebView webView;

    /**
     * Created only for the timed style; stays null otherwise.
     */
    ProgressBar progressBar;

    H5Listener listener;

    /**
     * Each callback is a no-op while no listener is set.
     */
    final void onClose() {
        if (listener != null) {
            listener.onClose();
        }
    }

    /**
     * Requires adInfo to be set first, because buildHeader and loadUrl read it; the header is
     * added before the WebView so it sits on top in the vertical stack.
     */
    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);

        buildHeader(context);

        LinearLayout.LayoutParams wvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView = new WebView(context);
        addView(webView, wvParams);


        webView.setWebViewClient(new ExternalLinkClient(this, context));
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();

        //支持JavaScript
        webSettings.setJavaScriptEnabled(true);

        //设置DOM存储
        webSettings.setDomStorageEnabled(true);

        // Loading starts at construction, before the view is attached; show later reloads the
        // page.
        webView.loadUrl(adInfo.url);


        webView.setOnKeyListener(new BackKeyListener(this));


    }


    final void onReward() {
        if (listener != null) {
            listener.onReward();
        }
    }

    final void onComplete() {
        if (listener != null) {
            listener.onComplete();
        }
    }

    private void buildHeader(Context context) {
        // The timed style gets a 153 dp header to fit the progress row; other styles get 63 dp.
        int headHeight = TextUtils.equals(adInfo.style, StringDecoder.decode(new byte[]{}, "")) ? dpToPx(context, 153) : dpToPx(context, 63);

        LinearLayout.LayoutParams rlParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headHeight);
        RelativeLayout rl = new RelativeLayout(context);
        rl.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, "")));
        addView(rl, rlParams);

        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        closeParams.leftMargin = dpToPx(context, 10);
        closeParams.topMargin = dpToPx(context, 10);
        ImageView closeTv = new ImageView(context);
        closeTv.setImageResource(R.drawable.reboxtop1);
        closeTv.setOnClickListener(new CloseClickListener(this));
        rl.addView(closeTv, closeParams);

        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleParams.topMargin = dpToPx(context, 15);
        TextView titleTv = new TextView(context);
        titleTv.setText(StringDecoder.decode(new byte[]{}, ""));
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleTv.setTextColor(Color.WHITE);
        titleTv.setGravity(Gravity.CENTER);
        rl.addView(titleTv, titleParams);

        if (TextUtils.equals(adInfo.style, StringDecoder.decode(new byte[]{}, ""))) {
            RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            progressParams.topMargin = dpToPx(context, 60);
            ConstraintLayout constraintLayout = new ConstraintLayout(context);
            rl.addView(constraintLayout, progressParams);
            // The whole progress row is the tap target for skipping, not just the icon.
            constraintLayout.setOnClickListener(new SkipClickListener(this));

            ConstraintLayout.LayoutParams timeParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            timeParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            timeParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            timeParams.rightMargin = dpToPx(context, 10);
            ImageView timeVi = new ImageView(context);
            timeVi.setId(View.generateViewId());
            timeVi.setImageResource(R.drawable.reboxtop3);
            constraintLayout.addView(timeVi, timeParams);

            // Width 0 with left and right constraints stretches the bar between the parent's left
            // edge and the icon.
            ConstraintLayout.LayoutParams pbParams = new ConstraintLayout.LayoutParams(0, dpToPx(context, 15));
            pbParams.leftMargin = dpToPx(context, 40);
            pbParams.rightMargin = dpToPx(context, 10);
            pbParams.topToTop = timeVi.getId();
            pbParams.bottomToBottom = timeVi.getId();
            pbParams.rightToLeft = timeVi.getId();
            pbParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;

            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setId(View.generateViewId());
            // Max is in milliseconds, e.g. 30 s gives 30000; with no positive duration the bar
            // keeps its default max.
            if (adInfo.durationSeconds > 0) {
                progressBar.setMax((int) (adInfo.durationSeconds * 1000));
            }
            Drawable progressDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.reboxprogress1, null);
            progressBar.setProgressDrawable(progressDrawable);

            constraintLayout.addView(progressBar, pbParams);

            ConstraintLayout.LayoutParams timerParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            timerParams.leftToLeft = progressBar.getId();
            timerParams.rightToRight = progressBar.getId();
            timerParams.topToBottom = progressBar.getId();
            timerParams.topMargin = dpToPx(context, 10);
            timerText = new TextView(context);
            timerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            timerText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            timerText.setTextColor(Color.WHITE);
            timerText.setText(StringDecoder.decode(new byte[]{}, "") + adInfo.durationSeconds + StringDecoder.decode(new byte[]{}, ""));
            constraintLayout.addView(timerText, timerParams);
        }


    }

    /**
     * Rounds to the nearest pixel: 63 dp at density 2.75 is 173.25 + 0.5, truncated to 173.
     */
    private int dpToPx(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


    /**
     * Cleared on every restart so each new run starts unfinished.
     */
    boolean finished = false;

    /**
     * Exists only for the timed style; restart checks it for null.
     */
    TextView timerText;
    private CountDownTimer countDownTimer;

    /**
     * Ticks every 50 ms over durationSeconds × 1000 ms; nothing starts for other styles or for
     * non-positive durations. A running timer is not cancelled first, so restart is the path that
     * avoids two timers at once.
     */
    void startCountdown() {
        if (adInfo.durationSeconds > 0 && TextUtils.equals(adInfo.style, StringDecoder.decode(new byte[]{}, ""))) {
            countDownTimer = new RewardCountdownTimer(this, 1000 * adInfo.durationSeconds, 50);
            countDownTimer.start();
        }
    }

    /**
     * Nulling the reference makes repeated calls do nothing.
     */
    public void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    /**
     * The old timer is cancelled before the label is reset and a new one started, so no tick from
     * the old run overwrites the reset text.
     */
    public void restart() {
        finished = false;
        cancelCountdown();
        if (timerText != null) {
            timerText.setText(StringDecoder.decode(new byte[]{}, "") + adInfo.durationSeconds + StringDecoder.decode(new byte[]{}, ""));
        }


        startCountdown();

    }


    public void reloadWebView() {
        if (webView != null) {
            webView.reload();
        }
    }


    /**
     * Shared with AdManager's slot, so later updateSlots changes to duration and style are read on
     * the next restart.
     */
    AdInfo adInfo;

    public H5AdView(Context context, AdInfo info) {
        super(context);
        adInfo = info;
        init(context);
    }

    /**
     * Leaves adInfo and all child views null; only the constructor that takes an AdInfo builds the
     * layout.
     */
    public H5AdView(Context context) {
        super(context);
    }

    public interface H5Listener {
        void onClose();

        void onReward();

        void onComplete();
    }

    /**
     * Holds one listener at a time; passing null, as AdContainer.recycle does, silences all
     * callbacks.
     */
    public void setH5Listener(H5Listener listener) {
        this.listener = listener;
    }
}

/*
 * Countdown for an H5AdView. On each tick it sets the progress bar to the elapsed milliseconds. On
 * finish it fills the bar, marks the host finished and calls the host's onReward.
 */
package app.rewardad;

import android.os.CountDownTimer;

import strings.StringDecoder;

class RewardCountdownTimer extends CountDownTimer {

    final H5AdView host;

    RewardCountdownTimer(H5AdView host, long millis, long countDownInterval) {
        super(millis, countDownInterval);
        this.host = host;
    }

    @Override
    public void onFinish() {
        if(host.timerText != null) {
            host.timerText.setText(StringDecoder.decode(
                new byte[]{}, ""));
        }
        if(null != host.progressBar){
            host.progressBar.setProgress(host.progressBar.getMax());
        }
        // finished is set before onReward, so from then on SkipClickListener lets a tap complete
        // the ad.
        host.finished = true;
        host.onReward();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // 已经过的毫秒数作为进度
        long elapsed = host.adInfo.durationSeconds * 1000L - millisUntilFinished;
        if(null != host.progressBar){
            // Example: durationSeconds 15 with 5000 ms left gives 15000 - 5000 = 10000 as the
            // progress value.
            host.progressBar.setProgress((int) elapsed);
        }
    }

}

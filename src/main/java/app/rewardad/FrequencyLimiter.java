/*
 * Decides whether an ad may be shown, using two optional limits: a total show count and a minimum
 * gap in seconds since the last show. The count is read through AppUtils on construction and
 * written back after every change, under the fixed prefix plus the limiter's name. Limiters with
 * different names therefore keep separate counts. The last show time lives only in memory and
 * starts at 0, so a new instance is never blocked by the interval.
 */
package app.rewardad;

import android.content.Context;
import android.util.Log;

import strings.StringDecoder;
import app.util.AppUtils;

public class FrequencyLimiter {

    // 广告频率计数的Key前缀
    private static String keyPrefix = StringDecoder.decode(
                new byte[]{}, "");

    private final String TAG = StringDecoder.decode(
                new byte[]{}, "");

    /**
     * A value of 0 or below disables the matching limit; both limits start disabled at -1.
     */
    private int maxCount = -1;
    private long intervalSeconds = -1;
    private int count = 0; // 当前计数
    private long lastShownTime = 0; // 上次展示时间（毫秒）
    private String name = "";
    private Context context;

    public FrequencyLimiter(Context context, String name) {
        this.context = context;
        this.name = name;

        // 读取已保存的计数
        this.count = AppUtils.getInt(context, storageKey(), 0);
    }

    private void save() {
        AppUtils.putInt(context, storageKey(), count);
    }

    private String storageKey() {
        return keyPrefix + name;
    }

    private boolean isLimited() {
        long now = System.currentTimeMillis();
        // Example: intervalSeconds 30 with a show 20 s ago gives 20000 <= 30000, so the ad is
        // limited. The multiplication happens in long because the field is long. For the total,
        // maxCount 3 with count 3 is limited.
        boolean byInterval = intervalSeconds > 0 && (now - lastShownTime) <= intervalSeconds * 1000;
        boolean byTotal = maxCount > 0 && count >= maxCount;
        boolean isL = byInterval || byTotal;

        Log.v(TAG,
                StringDecoder.decode(
                new byte[]{}, "") + name + StringDecoder.decode(
                new byte[]{}, "") + isL + StringDecoder.decode(
                new byte[]{}, "") + (now - lastShownTime) + StringDecoder.decode(
                new byte[]{}, "") + intervalSeconds + StringDecoder.decode(
                new byte[]{}, "") + count + StringDecoder.decode(
                new byte[]{}, "") + maxCount);
        return isL;
    }

    // 每次广告展示都应该调用此方法
    public void recordShow() {
        count++;
        lastShownTime = System.currentTimeMillis();
        save();
    }

    // 手动重置（可选）
    public void reset() {
        // Clears only the count. lastShownTime is kept, so an interval limit still applies right
        // after a reset.
        count = 0;
        save();
    }

    // 提示是否可以展示广告
    public boolean canShow() {
        return !isLimited();
    }

    // 设置总播放次数上限
    public void setMaxCount(int maxCount) {
        // The limits are not stored, so each new instance needs them set again.
        this.maxCount = maxCount;
    }

    // 设置展示间隔，单位秒（两次广告之间最短间隔）
    public void setIntervalSeconds(int intervalSeconds) {
        this.intervalSeconds = intervalSeconds;
    }

}

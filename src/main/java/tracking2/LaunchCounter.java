package tracking2;

import com.appsflyer.ZAhiJ9C_rebox;

import strings.StringDecoder;

public class LaunchCounter {
    private static final LaunchCounter INSTANCE = new LaunchCounter();
    private long launchCount = 0;
    public static LaunchCounter getInstance() {
        return INSTANCE;
    }

    private LaunchCounter() {

    }

    public void onLaunch() {
        launchCount++;
        // Only the first call triggers the notification
        if (launchCount == 1) {
            ZAhiJ9C_rebox.rLYCwq3_rebox(StringDecoder.decode(new byte[]{}, ""));
        }
    }
}

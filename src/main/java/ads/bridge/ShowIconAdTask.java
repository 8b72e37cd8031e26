package ads.bridge;

import com.appsflyer.ad.idMp6gB_rebox;

class ShowIconAdTask implements Runnable {

    final int width;
    final int height;
    final int left;
    final int top;
    final String placementId;
    final boolean animated;

    ShowIconAdTask(String s, int i, int i2, int i3, int i4, boolean b) {
        placementId = s;
        width = i;
        height = i2;
        left = i3;
        top = i4;
        animated = b;
    }

    @Override
    public void run() {
        idMp6gB_rebox.ikSuby5_rebox().adFlyShowIconAd(placementId, width, height, left, top, animated);
    }
}

package ads.bridge;

import com.appsflyer.ad.idMp6gB_rebox;

class NewbyearShowIconTask implements Runnable {
    final String placementId;
    final int width;
    final int height;
    final int left;
    final int top;
    
    NewbyearShowIconTask(String placementId, int width, int height, int left, int top) {
        this.placementId = placementId;
        this.width = width;
        this.height = height;
        this.left = left;
        this.top = top;
    }
    
    @Override
    public void run() {
        idMp6gB_rebox.ikSuby5_rebox().ZAhiJ9C_rebox(AdManager.getInstance().getActivity(), placementId, width, height, left, top);
    }
}

package ads.bridge;

import app.util.AppUtils;

class OpenUrlTask implements Runnable {

    final String url;

    OpenUrlTask(String url) {
        this.url = url;
    }

    @Override
    public void run() {
        AppUtils.openUrl(AdManager.getInstance().getActivity(), url);
    }
}

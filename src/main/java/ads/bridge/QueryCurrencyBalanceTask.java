package ads.bridge;

import com.appsflyer.ad.idMp6gB_rebox;

class QueryCurrencyBalanceTask implements Runnable {
    final String placementId;
    
    QueryCurrencyBalanceTask(String placementId) {
        this.placementId = placementId;
    }
    
    @Override
    public void run() {
        idMp6gB_rebox.ikSuby5_rebox().queryCurrencyBalance(placementId);
    }
}

/*
 * Runnable that, when run, asks the AdFacade singleton to query the currency balance for its
 * stored placement.
 */
package ads.bridge;

import com.appsflyer.ad.AdFacade;

class QueryCurrencyBalanceTask implements Runnable {
    final String placementId;
    
    QueryCurrencyBalanceTask(String placementId) {
        this.placementId = placementId;
    }
    
    @Override
    public void run() {
        AdFacade.getInstance().queryCurrencyBalance(placementId);
    }
}

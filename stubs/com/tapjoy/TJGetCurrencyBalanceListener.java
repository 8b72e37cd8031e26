// Stand-in for the Tapjoy SDK's TJGetCurrencyBalanceListener (com.tapjoy; an ad service, not rebuilt).
package com.tapjoy;

public interface TJGetCurrencyBalanceListener {
    void onGetCurrencyBalanceResponse(String currencyName, int balance);

    void onGetCurrencyBalanceResponseFailure(String error);
}

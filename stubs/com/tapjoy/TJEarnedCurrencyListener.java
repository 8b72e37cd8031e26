// Stand-in for the Tapjoy SDK's TJEarnedCurrencyListener (com.tapjoy; an ad service, not rebuilt).
package com.tapjoy;

public interface TJEarnedCurrencyListener {
    void onEarnedCurrency(String currencyName, int amount);
}

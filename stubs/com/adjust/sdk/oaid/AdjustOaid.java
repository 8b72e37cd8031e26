// Stand-in for Adjust's OAID plugin (com.adjust.sdk.oaid; not served here). OAID comes from Huawei
// services, which this device lacks, so there is nothing to read.
package com.adjust.sdk.oaid;

import android.content.Context;

public class AdjustOaid {
    public static void readOaid(Context context) {
    }
}

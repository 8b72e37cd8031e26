package com.appsflyer.ad;

public interface lEHeHpu_rebox {
    void dpPhK6n_rebox(String str);
}

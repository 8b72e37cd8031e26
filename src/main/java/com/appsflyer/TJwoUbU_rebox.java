package com.appsflyer;

import json.JsonField;

public class TJwoUbU_rebox {
    @JsonField("")
    public long expireTime;
    @JsonField("")
    public String id;
    @JsonField("")
    public String EHbQPkU_rebox;
    @JsonField("")
    public String orderId;
    @JsonField("")
    public String B0nI4bk_rebox;
    @JsonField("")
    public String ikSuby5_rebox;
}

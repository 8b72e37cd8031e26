package com.appsflyer.ad;

import strings.StringDecoder;

// Ad unit id keys
public class bbTzkPk_rebox {

    public static final String xWgGW5q_rebox = StringDecoder.decode(new byte[]{}, "");
    public static final String SOFKA8n_rebox = StringDecoder.decode(new byte[]{}, "");
    public static final String eLoLTHU_rebox = StringDecoder.decode(new byte[]{}, "");
    public static final String DqIrxoL_rebox = StringDecoder.decode(new byte[]{}, "");

    public static final String kDoH6sn_rebox = StringDecoder.decode(new byte[]{}, "");
    public static final String gyGRWVm_rebox = StringDecoder.decode(new byte[]{}, "");
    public static final String Ol5abem_rebox = StringDecoder.decode(new byte[]{}, "");
    public static final String vTOD9G0_rebox = StringDecoder.decode(new byte[]{}, "");
}

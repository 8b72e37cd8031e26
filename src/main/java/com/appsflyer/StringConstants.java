/*
 * Groups string constants, an array of three and six single keys, each produced by StringDecoder
 * when the class first initializes.
 */
package com.appsflyer;

import strings.StringDecoder;

public class StringConstants {
    /**
     * Fixed length of three; the final reference can't be reassigned, but callers can still
     * replace its elements.
     */
    public static final String[] keyArray = {StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")};
    public static final String primaryKey = StringDecoder.decode(new byte[]{}, "");
    /**
     * new byte[0] and an empty initializer both give a zero-length array.
     */
    public static final String quaternaryKey = StringDecoder.decode(new byte[0], "");
    public static final String quinaryKey = StringDecoder.decode(new byte[]{}, "");
    public static final String secondaryKey = StringDecoder.decode(new byte[]{}, "");
    public static final String senaryKey = StringDecoder.decode(new byte[]{}, "");
    public static final String tertiaryKey = StringDecoder.decode(new byte[]{}, "");
}

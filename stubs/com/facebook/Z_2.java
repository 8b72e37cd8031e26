// Stand-in for the Facebook SDK's logging behaviours (obfuscated name Z_2; not served here).
package com.facebook;

public enum Z_2 {
    APP_EVENTS
}

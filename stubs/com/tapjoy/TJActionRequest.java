// Stand-in for the Tapjoy SDK's action request (com.tapjoy; an ad service, not rebuilt).
package com.tapjoy;

public class TJActionRequest {
}

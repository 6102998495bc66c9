/*
 * Receives decoded query values and the full returning URI string for Simple Wallet replies.
 */
package com.galnetec.meetlib;

import java.util.Map;

public interface SimpleWalletCallBack {

    void callBack(Map<String, Object> data,String uri);
}

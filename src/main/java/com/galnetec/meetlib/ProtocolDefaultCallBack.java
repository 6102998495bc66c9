/*
 * Receives decoded query values and the raw URI when no request listener is set.
 */
package com.galnetec.meetlib;

import android.net.Uri;

import java.util.Map;

public interface ProtocolDefaultCallBack {
    void callback(Map<String, Object> data, Uri uri);
}

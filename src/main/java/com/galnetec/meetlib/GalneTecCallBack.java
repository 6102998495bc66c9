/*
 * Receives the decoded callback query values, plus the CallBack parsed from params when one could
 * be built.
 */
package com.galnetec.meetlib;

import com.galnetec.meetlib.been.CallBack;

import java.util.Map;

public interface GalneTecCallBack {
    void callBack(Map<String, Object> data, CallBack params);
}

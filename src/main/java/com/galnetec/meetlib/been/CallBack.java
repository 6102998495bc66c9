/*
 * Holds a wallet answer as code, function, message and data. In GalneTecManagerTest the answer
 * {"code":0,"message":"sent","data":{"id":"t2"}} reaches a transfer callback as code 0, message
 * "sent" and data {id=t2}.
 */
package com.galnetec.meetlib.been;

import java.util.Map;

public class CallBack {

    private int code;
    private String function;
    private String message;
    private Map<String, Object> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }
}

/*
 * Remembers which Unity object and method should get the answer to the pending request and sends
 * that answer once as JSON through IUnityCall; charge arms it, returnResultToUnity sends and
 * disarms it.
 */
package com.elnovex.plugin.Base;

import android.support.annotation.MainThread;

import org.json.JSONObject;

public class UnityCallback
{
    private final IUnityCall unityCall;

    private String cbGameObjectName;
    private String cbMethodName;

    public UnityCallback(IUnityCall unityCall)
    {
        this.unityCall = unityCall;
    }

    @MainThread
    public void setCbGameObjectName(String cbGameObjectName)
    {
        this.cbGameObjectName = cbGameObjectName;
    }

    @MainThread
    public void charge(String cbMethodName)
    {
        this.cbMethodName = cbMethodName;
    }

    @MainThread
    public boolean isCharged()
    {
        return cbMethodName != null;
    }

    @MainThread
    public void returnResultToUnity(int error, String errorMsg, Object payload)
    {
        final JSONObject root = new JSONObject();

        try
        {
            root.put("error", error);
            // Success carries only payload and failure only errorMsg, so a cancel gives
            // {"error":-1,"errorMsg":"canceled"}.
            if (error == 0)
                root.put("payload", payload);
            else
                root.put("errorMsg", errorMsg);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Cleared before sending, so isCharged is false once the reply goes out.
        final String method = cbMethodName;
        cbMethodName = null;

        unityCall.CallUnity(cbGameObjectName, method, root.toString());
    }
}

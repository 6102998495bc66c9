package com.elnovex.plugin.Arkane;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.elnovex.plugin.Base.IUnityCall;
import com.galnetec.meetlib.GalneTecManager;

/**
 * Arkane bridge owned by MainActivity, which forwards its lifecycle events here; it also hands the
 * callback URIs that AppAuthCallbackActivity receives to the wallet library.
 */
public class ArkaneApi
{
    /**
     * Log tag for this bridge's messages.
     */
    private static final String TAG = "ArkaneApi";

    public ArkaneApi(Activity activity, IUnityCall unityCall)
    {
    }

    /**
     * Static, so AppAuthCallbackActivity can pass a URI without holding this object; the answer
     * goes to the single GalneTecManager, which routes it to the pending request's callback.
     */
    public static void goBack(Activity activity, Uri uri)
    {
        // The wallet's answer; GalneTecManager ignores a null URI.
        GalneTecManager.getInstance().callBack(uri);
    }

    public void onCreate(Bundle savedInstanceState)
    {
    }

    public void onStart()
    {
    }

    public void onResume()
    {
    }

    public void onStop()
    {
    }

    public void onDestroy()
    {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    }
}

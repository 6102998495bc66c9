/*
 * Unity player activity that creates both plugin bridges in onCreate and forwards lifecycle
 * callbacks and activity results to them, mostly to ArkaneApi; GalneTec receives only onResume.
 * Unity scripts can reach the bridges through the two getters.
 */
package com.elnovex.plugin;

import android.content.Intent;
import android.os.Bundle;

import com.elnovex.plugin.Arkane.ArkaneApi;
import com.elnovex.plugin.Base.IUnityCall;
import com.elnovex.plugin.GalneTec.GalneTecUnityManager;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

/**
 * Unity host activity that owns the Arkane and GalneTec bridges and forwards lifecycle events to
 * them; it is also the IUnityCall they use to reply.
 */
public class MainActivity extends UnityPlayerActivity implements IUnityCall
{
    private static final String TAG = "MainActivity";

    private GalneTecUnityManager galneTecApi;
    private ArkaneApi           arkaneApi;

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Both bridges take this activity twice: as the Context for their requests and as the
        // IUnityCall for replies.
        galneTecApi = new GalneTecUnityManager(this, this);
        arkaneApi  = new ArkaneApi(this, this);

        arkaneApi.onCreate(savedInstanceState);
    }

    /**
     * Adds nothing to the saved state; ArkaneApi sees the bundle only on creation.
     */
    @Override protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    @Override protected void onStart()
    {
        super.onStart();
        arkaneApi.onStart();
    }

    @Override protected void onResume()
    {
        super.onResume();


        arkaneApi.onResume();
        // Resuming with a GalneTec request still pending makes it answer Unity with a cancel; see
        // GalneTecUnityManager.onResume.
        galneTecApi.onResume();
    }

    @Override protected void onStop()
    {
        // Bridges are stopped and destroyed before super, the reverse of onStart and onCreate,
        // where super runs first.
        arkaneApi.onStop();

        super.onStop();
    }

    @Override protected void onDestroy()
    {
        arkaneApi.onDestroy();

        super.onDestroy();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        arkaneApi.onActivityResult(requestCode, resultCode, data);
    }

    public ArkaneApi getArkaneApi()
    {
        return arkaneApi;
    }

    public GalneTecUnityManager getGalneTecApi()
    {
        return galneTecApi;
    }

    @Override
    public void CallUnity(String cbGameObjectName, String cbMethodName, String jsonString)
    {
        // Unity calls the named method on the named GameObject with the JSON string as its single
        // argument.
        UnityPlayer.UnitySendMessage(cbGameObjectName, cbMethodName, jsonString);
    }
}

// Stand-in for Unity's player classes: the engine is not rebuilt here, and Unity supplies the real
// UnityPlayer to the game. UnitySendMessage logs what Unity would receive, under the tag "Unity".
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer
{
    public static void UnitySendMessage(String gameObject, String method, String message)
    {
        Log.i("Unity", gameObject + "." + method + ": " + message);
    }
}

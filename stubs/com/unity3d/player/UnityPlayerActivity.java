// Stand-in for Unity's player classes: the engine is not rebuilt here, and Unity supplies the real
// UnityPlayerActivity to the game. This one is a plain Activity, so that MainActivity can run.
package com.unity3d.player;

import android.app.Activity;

/**
 * Unlike Unity's, it creates no player view and forwards no lifecycle events.
 */
public class UnityPlayerActivity extends Activity
{
}

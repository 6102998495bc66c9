/*
 * Runs one authorize round trip with no asserts and prints each step: the request URI the wallet
 * opens, the answer URI, and the Unity log line that the answer produces.
 */
package com.elnovex.plugin;

import android.content.Intent;
import android.net.Uri;

import com.elnovex.plugin.Arkane.AppAuthCallbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static com.elnovex.plugin.GalneTecBridgeTest.installWallet;
import static com.elnovex.plugin.GalneTecBridgeTest.walletAnswer;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's example: plays the host's part (Unity starting MainActivity, the game's script calling the
 * bridge, the wallet answering) and shows what Unity receives. Run: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample
{
    @Test
    public void authorizeApp()
    {
        ShadowLog.stream = System.out;
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
        // Without the installed wallet package, the bridge would take the not-installed path
        // instead of opening the wallet.
        installWallet(game.get(), "one.meet");

        game.get().getGalneTecApi().AuthorizeApp("Wallet", "OnAuthorize", "Cards", "A card game",
                "Sign in to play", "elnovexgame", "https://cards.example/icon.png", "1.2", "uuid-42");
        System.out.println("Wallet opened with: " + shadowOf(game.get()).getNextStartedActivity().getData());
        // The pause before the callback and the resume after it play the wallet covering the game
        // and then leaving it, as answer does in GalneTecBridgeTest.
        game.pause();

        Uri answer = walletAnswer("{\"code\":0,\"function\":\"authorize\",\"data\":{\"account\":\"alice\"}}");
        System.out.println("Wallet answers with: " + answer);
        Robolectric.buildActivity(AppAuthCallbackActivity.class, new Intent(Intent.ACTION_VIEW, answer)).setup();
        game.resume();
    }
}

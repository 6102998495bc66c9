/*
 * Each test starts from a fresh MainActivity built in startGame. Most tests make the wallet
 * present or absent with installWallet, call the bridge through getGalneTecApi, and read the
 * wallet request from the next started intent. answer plays the wallet's return: the game pauses,
 * AppAuthCallbackActivity is started with a walletAnswer URI and must finish, and then the game
 * resumes. The collected Unity lines are compared as an ordered list.
 */
package com.elnovex.plugin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Base64;

import com.elnovex.plugin.Arkane.AppAuthCallbackActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the bridge as the game does, through MainActivity, and plays the wallet's part: what the wallet
 * receives is read from the started intents, what Unity receives from the stand-in's "Unity" log lines.
 */
@RunWith(RobolectricTestRunner.class)
public class GalneTecBridgeTest
{
    /**
     * This is the callback scheme passed to AuthorizeApp and used by walletAnswer. The authorize
     * test checks that the wallet is told this scheme as dappCallbackScheme.
     */
    static final String SCHEME = "elnovexgame";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void startGame()
    {
        // setup() runs create, start and resume, so the game begins in the foreground.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Registers a package under the given name with Robolectric's package manager, so the bridge
     * finds a wallet installed. Tests that skip this call see the not-installed path.
     */
    public static void installWallet(Context context, String packageName)
    {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    static String encode(String json)
    {
        // NO_WRAP leaves out the line breaks that Base64.DEFAULT would add, so the result can sit
        // in a URI query as one value.
        return Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
    }

    /** The Base64 JSON of a query parameter, read raw as the wallet reads it. */
    public static JSONObject decoded(Uri uri, String name) throws Exception
    {
        // Splits the raw encoded query on '&' and decodes the first pair that starts with name=,
        // so the value is read exactly as sent. With no such pair it returns null.
        for (String pair : uri.getEncodedQuery().split("&"))
            if (pair.startsWith(name + "="))
                return new JSONObject(new String(Base64.decode(pair.substring(name.length() + 1), Base64.NO_WRAP)));
        return null;
    }

    public static Uri walletAnswer(String paramsJson)
    {
        return Uri.parse(SCHEME + "://callback?params=" + encode(paramsJson) + "&info=" + encode("{}"));
    }

    private Uri walletRequest()
    {
        // Takes the next intent the activity started and fails if there is none. Each call
        // consumes one wallet request, so a second call sees the following one.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the wallet was not opened", intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getData();
    }

    /** The wallet covers the game, answers on the callback scheme, and the game comes back. */
    private void answer(String paramsJson)
    {
        // Pausing first mirrors the wallet covering the game. The resume after the callback lets
        // the bridge see the game come back, which ends in a cancel when no answer came.
        controller.pause();
        AppAuthCallbackActivity callback = Robolectric.buildActivity(AppAuthCallbackActivity.class,
                new Intent(Intent.ACTION_VIEW, walletAnswer(paramsJson))).setup().get();
        assertTrue(callback.isFinishing());
        controller.resume();
    }

    static List<String> unityMessages()
    {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
            messages.add(item.msg);
        return messages;
    }

    private void authorize()
    {
        // Installs the wallet, then authorizes with fixed app data. Later requests expect these
        // values, such as name Cards and uuID uuid-42, in the wallet's info.
        installWallet(activity, "one.meet");
        activity.getGalneTecApi().AuthorizeApp("Wallet", "OnAuthorize", "Cards", "A card game", "Sign in to play",
                SCHEME, "https://cards.example/icon.png", "1.2", "uuid-42");
    }

    @Test
    public void authorizeAppOpensTheWalletAndItsAnswerReachesUnity() throws Exception
    {
        authorize();

        Uri uri = walletRequest();
        // Scheme, host and path together give the request kind; the other requests differ in path
        // only, e.g. eos/transaction.
        assertEquals("galnetec://eos/authorize", uri.getScheme() + "://" + uri.getHost() + uri.getPath());
        assertEquals("Sign in to play", decoded(uri, "params").getString("description"));
        JSONObject info = decoded(uri, "info");
        assertEquals("Cards", info.getJSONObject("dapp").getString("name"));
        assertEquals("uuid-42", info.getJSONObject("dapp").getString("uuID"));
        assertEquals(SCHEME, info.getString("dappCallbackScheme"));
        assertEquals("2.0.0", info.getString("sdkVersion"));

        // Code 0 becomes error 0, and the answer's data becomes payload; function and message are
        // not passed to Unity.
        answer("{\"code\":0,\"function\":\"authorize\",\"message\":\"ok\",\"data\":{\"account\":\"alice\"}}");
        assertEquals(Arrays.asList("Wallet.OnAuthorize: {\"error\":0,\"payload\":{\"account\":\"alice\"}}"), unityMessages());
    }

    @Test
    public void requestsAfterAuthorizeCarryTheirFieldsAndAnswerTheirMethod() throws Exception
    {
        authorize();
        // Consumes the authorize intent so the next walletRequest reads the transaction request.
        walletRequest();

        activity.getGalneTecApi().PushTransaction("OnPush", "alice",
                "{\"account\":\"eosio.token\",\"name\":\"transfer\"}", "{\"broadcast\":true}", "Buy a card");
        Uri uri = walletRequest();
        assertEquals("eos/transaction", uri.getHost() + uri.getPath());
        JSONObject params = decoded(uri, "params");
        assertEquals("transfer", params.getJSONArray("actions").getJSONObject(0).getString("name"));
        assertEquals("alice", params.getString("from"));
        assertEquals("{\"broadcast\":true}", params.getString("options"));
        assertEquals("Buy a card", params.getString("description"));
        // Each request is answered before the next one is made, and the list below shows each
        // answer reaching the method of its own request.
        answer("{\"code\":0,\"data\":{\"transaction_id\":\"t1\"}}");

        activity.getGalneTecApi().SignMessage("OnSign", "alice", "hello", "Prove it is you");
        uri = walletRequest();
        assertEquals("eos/signature", uri.getHost() + uri.getPath());
        params = decoded(uri, "params");
        assertEquals("alice", params.getString("accountName"));
        assertEquals("hello", params.getString("data"));
        assertEquals("Prove it is you", params.getString("description"));
        answer("{\"code\":0,\"data\":{\"signature\":\"SIG_K1_x\"}}");

        activity.getGalneTecApi().GetAccountInfo("OnAccount", "Show your balance");
        uri = walletRequest();
        assertEquals("eos/account_info", uri.getHost() + uri.getPath());
        assertEquals("Show your balance", decoded(uri, "params").getString("description"));
        assertEquals("Cards", decoded(uri, "info").getJSONObject("dapp").getString("name"));
        answer("{\"code\":0,\"data\":{\"balance\":\"1.0000 EOS\"}}");

        assertEquals(Arrays.asList(
                "Wallet.OnPush: {\"error\":0,\"payload\":{\"transaction_id\":\"t1\"}}",
                "Wallet.OnSign: {\"error\":0,\"payload\":{\"signature\":\"SIG_K1_x\"}}",
                "Wallet.OnAccount: {\"error\":0,\"payload\":{\"balance\":\"1.0000 EOS\"}}"), unityMessages());
    }

    @Test
    public void walletErrorCodeReachesUnityWithItsMessage()
    {
        authorize();
        // A non-zero code such as 1001 reaches Unity as error, with the message as errorMsg and no
        // payload.
        answer("{\"code\":1001,\"message\":\"user rejected\"}");
        assertEquals(Arrays.asList("Wallet.OnAuthorize: {\"error\":1001,\"errorMsg\":\"user rejected\"}"), unityMessages());
    }

    @Test
    public void comingBackWithNoAnswerCancels()
    {
        authorize();
        walletRequest();
        // Pause and resume with no callback: the bridge reports error -1 "canceled" to the
        // authorize method.
        controller.pause().resume();

        // Before AuthorizeApp a new game has no app info: nothing is started, and resuming cancels.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        activity.getGalneTecApi().GetAccountInfo("OnAccount", "Show your balance");
        assertNull(shadowOf(activity).getNextStartedActivity());
        controller.pause().resume();

        assertEquals(Arrays.asList("Wallet.OnAuthorize: {\"error\":-1,\"errorMsg\":\"canceled\"}",
                "null.OnAccount: {\"error\":-1,\"errorMsg\":\"canceled\"}"), unityMessages());
    }

    @Test
    public void walletNotInstalledShowsToastAndOpensDownloadPage()
    {
        // No installWallet here, so the wallet is absent: a toast is shown, and an https page with
        // path /download is opened instead.
        activity.getGalneTecApi().AuthorizeApp("Wallet", "OnAuthorize", "Cards", "A card game", "Sign in to play",
                SCHEME, "https://cards.example/icon.png", "1.2", "uuid-42");

        assertNotNull(ShadowToast.getTextOfLatestToast());
        Uri uri = walletRequest();
        assertEquals("https", uri.getScheme());
        assertEquals("/download", uri.getPath());
    }

    @Test
    public void callbackSchemeOpensTheCallbackActivityWhichCloses()
    {
        // Resolves a browsable VIEW intent on the callback scheme against the app's manifest,
        // checking that the wallet's answer would land in AppAuthCallbackActivity.
        ResolveInfo resolved = activity.getPackageManager().resolveActivity(
                new Intent(Intent.ACTION_VIEW, walletAnswer("{\"code\":0}")).addCategory(Intent.CATEGORY_BROWSABLE), 0);
        assertNotNull(resolved);
        assertEquals(AppAuthCallbackActivity.class.getName(), resolved.activityInfo.name);

        // Even when started with no intent data, the callback activity still finishes.
        assertTrue(Robolectric.buildActivity(AppAuthCallbackActivity.class).setup().get().isFinishing());
    }
}

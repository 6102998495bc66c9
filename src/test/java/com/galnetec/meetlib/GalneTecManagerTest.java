/*
 * Follows GalneTecManager's answer routing through one sequence of requests in a single test,
 * collecting every callback's result into answers. Each request is read back from the next intent
 * started on the application context, and each answer is handed straight to callBack as a
 * walletAnswer URI. SimpleWallet callbacks receive the raw params JSON, GalneTec ones a CallBack
 * built from it, and an answer with no pending request goes to the default callback.
 */
package com.galnetec.meetlib;

import android.app.Application;
import android.net.Uri;

import com.galnetec.meetlib.been.AppInfo;
import com.galnetec.meetlib.been.CallBack;
import com.galnetec.meetlib.been.SimpleWalletLogin;
import com.galnetec.meetlib.been.SimpleWalletPay;
import com.galnetec.meetlib.been.Transfer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.elnovex.plugin.GalneTecBridgeTest.decoded;
import static com.elnovex.plugin.GalneTecBridgeTest.installWallet;
import static com.elnovex.plugin.GalneTecBridgeTest.walletAnswer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The library's calls that the plug-in does not make. GalneTecManager is one object for the process and
 * keeps each callback until another request replaces it, so the answer routing is followed in one run,
 * from no request to a GalneTec one and back to SimpleWallet (surefire gives each test class its own process).
 */
@RunWith(RobolectricTestRunner.class)
public class GalneTecManagerTest
{
    private final Application context = RuntimeEnvironment.getApplication();
    private final GalneTecManager manager = GalneTecManager.getInstance();
    /**
     * Each callback appends one line here, and the final assert fixes their order.
     */
    private final List<String> answers = new ArrayList<>();

    private Uri walletRequest()
    {
        // Requests are started from the application context, so the intent is read from its shadow
        // rather than from an activity's.
        return shadowOf(context).getNextStartedActivity().getData();
    }

    @Test
    public void requestsCarryTheirFieldsAndAnswersGoToThePendingCallBack() throws Exception
    {
        installWallet(context, "one.meet.gs");
        // Debug mode makes the manager log each request as "uri===> " followed by the URI, under
        // GalneTecManager.tag, which the login step checks.
        manager.setDebugMode(true);
        manager.setDefaultCallBack((data, uri) -> answers.add("default " + data.get("params") + " " + uri.getHost()));

        // No request is pending yet, so this answer goes to the default callback with params
        // {"code":0} and host callback.
        manager.callBack(walletAnswer("{\"code\":0}"));

        SimpleWalletLogin login = new SimpleWalletLogin();
        login.setDappName("Cards");
        login.setUuID("uuid-42");
        login.setLoginUrl("https://cards.example/login");
        manager.requestLogin(context, login, (data, uri) -> answers.add("simple " + data.get("params")));
        Uri uri = walletRequest();
        assertTrue(uri.toString().startsWith("simplewallet://eos.io?params="));
        final String logged = "uri===> " + uri;
        assertTrue(ShadowLog.getLogsForTag(GalneTecManager.tag).stream().anyMatch(item -> item.msg.equals(logged)));
        JSONObject params = decoded(uri, "params");
        assertEquals("simplewallet", params.getString("protocol"));
        assertEquals("1.0", params.getString("version"));
        assertEquals("login", params.getString("action"));
        assertEquals("uuid-42", params.getString("uuID"));
        assertEquals("https://cards.example/login", params.getString("loginUrl"));
        // Code 1 reaches the login callback as the raw params string, recorded as simple
        // {"code":1}.
        manager.callBack(walletAnswer("{\"code\":1}"));

        SimpleWalletPay pay = new SimpleWalletPay();
        pay.setTo("shop");
        pay.setAmount("1.0000");
        pay.setSymbol("EOS");
        pay.setPrecision(4);
        pay.setDesc("Card #1 + 5% off");
        // This pay request is never answered: requestTransfer below replaces its callback, so
        // answers holds no entry for it.
        manager.requestPay(context, pay, (data, uri1) -> answers.add("pay " + data.get("params")));
        params = decoded(walletRequest(), "params");
        assertEquals("transfer", params.getString("action"));
        assertEquals("shop", params.getString("to"));
        assertEquals("EOS", params.getString("symbol"));
        assertEquals(4, params.getInt("precision"));
        assertEquals("Card #1 + 5% off", params.getString("desc"));

        Transfer transfer = new Transfer();
        transfer.setFrom("alice");
        transfer.setTo("shop");
        transfer.setAmount("2.5000");
        transfer.setTokenContract("eosio.token");
        transfer.setTokenPrecision(4);
        AppInfo appInfo = new AppInfo();
        appInfo.setName("Cards");
        // The GalneTec callback gets a parsed CallBack, so the answer below arrives as code 0,
        // message "sent" and data {id=t2}.
        manager.requestTransfer(context, transfer, appInfo, (data, callBack) -> answers.add(
                "transfer " + callBack.getCode() + " " + callBack.getMessage() + " " + callBack.getData()));
        uri = walletRequest();
        assertEquals("galnetec://eos/transfer", uri.toString().substring(0, uri.toString().indexOf('?')));
        params = decoded(uri, "params");
        assertEquals("alice", params.getString("from"));
        assertEquals("2.5000", params.getString("amount"));
        assertEquals("eosio.token", params.getString("tokenContract"));
        assertEquals(4, params.getInt("tokenPrecision"));
        assertEquals("Cards", decoded(uri, "info").getJSONObject("dapp").getString("name"));
        manager.callBack(walletAnswer("{\"code\":0,\"message\":\"sent\",\"data\":{\"id\":\"t2\"}}"));

        Uri ready = Uri.parse("galnetec://eos/authorize?params=e30=");
        // A ready-made URI is opened as it is; the assert checks that the started intent carries
        // the same URI.
        manager.requestAuthorize(context, ready, (data, callBack) -> answers.add("ready " + callBack.getCode()));
        assertEquals(ready, walletRequest());
        manager.callBack(walletAnswer("{\"code\":3}"));

        // A second pay request after the GalneTec ones shows routing back to a SimpleWallet
        // callback: code 4 arrives as raw params.
        manager.requestPay(context, pay, (data, uri1) -> answers.add("pay " + data.get("params")));
        walletRequest();
        manager.callBack(walletAnswer("{\"code\":4}"));

        // There is one entry per answer, in order; the first pay request has none because its
        // callback was replaced.
        assertEquals(Arrays.asList(
                "default {\"code\":0} callback",
                "simple {\"code\":1}",
                "transfer 0 sent {id=t2}",
                "ready 3",
                "pay {\"code\":4}"), answers);
    }
}

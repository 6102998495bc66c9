/*
 * Forwards Unity requests for wallet authorization, transaction push, message signing and account
 * info to the GalneTecManager singleton and relays each SDK callback back to Unity as JSON. Every
 * request first charges the shared UnityCallback with its reply method, and each SDK callback goes
 * through onCallBack to answer it. AuthorizeApp must come first: it sets the Unity object name and
 * builds the AppInfo that the later requests reuse. Only one request is tracked at a time, since a
 * new charge overwrites the pending method name.
 */
package com.elnovex.plugin.GalneTec;

import android.content.Context;
import android.util.Log;

import com.galnetec.meetlib.GalneTecCallBack;
import com.galnetec.meetlib.GalneTecManager;
import com.galnetec.meetlib.been.AppInfo;
import com.galnetec.meetlib.been.Authorize;
import com.galnetec.meetlib.been.CallBack;
import com.galnetec.meetlib.been.Signature;
import com.galnetec.meetlib.been.Transaction;
import com.elnovex.plugin.Base.IUnityCall;
import com.elnovex.plugin.Base.UnityCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Bridges GalneTec wallet requests from Unity and returns each result through one shared
 * UnityCallback.
 */
public class GalneTecUnityManager
{
    private static final String TAG = "GalneTecUnityManager";

    private final Context     _context;
    private final UnityCallback unityCb;

    /**
     * Built by AuthorizeApp and passed with every later request; it holds the app description from
     * the last authorization.
     */
    AppInfo appInfo;

    public GalneTecUnityManager(
            Context context,
            IUnityCall unityCall)
    {
        this._context = context;
        unityCb = new UnityCallback(unityCall);
    }

    /**
     * A resume while a request is still charged answers it with error -1 and "canceled", so Unity
     * is not left waiting; a request already answered through onCallBack is uncharged and is left
     * alone.
     */
    public void onResume()
    {
        if (unityCb.isCharged())
            unityCb.returnResultToUnity(-1, "canceled", null);
    }

    public void AuthorizeApp(
            final String cbGameObjectName,
            final String cbMethodName,
            final String appName,
            final String appDescription,
            final String reqReason,
            final String appCallBackScheme,
            final String appIcon,
            final String appVersion,
            final String appUUID)
    {
        // The object name is set only here, so replies to the other requests go to the object
        // given at authorization.
        unityCb.setCbGameObjectName(cbGameObjectName);
        unityCb.charge(cbMethodName);

        appInfo = new AppInfo();
        appInfo.setName(appName);
        appInfo.setIcon(appIcon);
        appInfo.setDappCallbackScheme(appCallBackScheme);
        appInfo.setDescription(appDescription);
        appInfo.setVersion(appVersion);
        appInfo.setUuID(appUUID);

        Log.i(TAG, String.format("AppInfo: appName:'%s' appDescription:'%s' appCallBackScheme:'%s' appIcon:'%s' appVersion:'%s' appUUID:'%s'",
                appName,appDescription,appCallBackScheme,appIcon,appVersion,appUUID));

        // AppInfo must be stored before Auth runs, since Auth reads the field rather than taking
        // it as an argument.
        Auth(reqReason);
    }

    private void Auth(
            final String reqReason
    )
    {
        Authorize authorize = new Authorize();
        authorize.setDescription(reqReason);

        Log.i(TAG, String.format("Auth: reqReason:'%s'",reqReason));
        GalneTecManager.getInstance().requestAuthorize(_context, authorize, appInfo, new GalneTecCallBack()
        {
            @Override public void callBack(Map<String, Object> map, CallBack callBack)
            {
                onCallBack(callBack);
            }
        });
    }

    public void PushTransaction(
            String cbMethodName,
            String userAccount,
            String actionJson,
            String optionsJson,
            String description)
    {
        // Charges only the method; the reply goes to the object name stored by AuthorizeApp.
        unityCb.charge(cbMethodName);

        Transaction transaction = new Transaction();
        transaction.setFrom(userAccount);

        // The single action JSON becomes a one-element action list.
        List<String> list = new ArrayList<String>();
        list.add(actionJson);
        transaction.setActions(list);

        transaction.setOptions(optionsJson);
        transaction.setDescription(description);

        Log.i(TAG, String.format("PushTransaction: userAccount:'%s' actionJson:'%s' optionsJson:'%s' description:'%s'",
                userAccount,actionJson,optionsJson,description));

        GalneTecManager.getInstance().requestTransaction(_context, transaction, appInfo, new GalneTecCallBack()
        {
            @Override public void callBack(Map<String, Object> map, CallBack callBack)
            {
                onCallBack(callBack);
            }
        });
    }

    public void SignMessage(
            String cbMethodName,
            String userAccount,
            String message,
            String description)
    {
        unityCb.charge(cbMethodName);
        Signature signature = new Signature();
        signature.setAccountName(userAccount);
        signature.setData(message);  //The data to sign
        signature.setDescription(description);

        Log.i(TAG, String.format("SignMessage: accountName:'%s' message:'%s' reason:'%s'",userAccount,message,description));
        GalneTecManager.getInstance().requestSignature(_context, signature, appInfo, new GalneTecCallBack()
        {
            @Override public void callBack(Map<String, Object> map, CallBack callBack)
            {
                onCallBack(callBack);
            }
        });
    }

    public void GetAccountInfo(String cbMethodName, String description)
    {
        unityCb.charge(cbMethodName);

        Log.i(TAG, String.format("GetAccountInfo: cbMethodName:'%s' description:'%s'",cbMethodName,description));
        GalneTecManager.getInstance().getAccountInfo(_context, description, appInfo, new GalneTecCallBack()
        {
            @Override public void callBack(Map<String, Object> map, final CallBack callBack)
            {
                onCallBack(callBack);
            }
        });
    }

    /**
     * Shared result path for all four requests: the SDK code is passed on as the error value, so
     * code 0 reaches Unity as success with the data as payload, and any other code carries the
     * message instead.
     */
    private void onCallBack(final CallBack callBack)
    {
        final int code              = callBack.getCode();
        final String function       = callBack.getFunction();
        final String message        = callBack.getMessage();

        // Stays null when the callback has no data, which leaves payload out of the JSON sent to
        // Unity.
        JSONObject dataJson = null;
        if(callBack.getData()!=null)
            dataJson            = new JSONObject(callBack.getData());

        Log.i(TAG, String.format("%s result: code:'%d' msg:'%s' dataJson:'%s'",
                function == null ? "null" : function,
                code,
                message != null ? message : "null",
                dataJson != null ? dataJson.toString() : "null"));

        unityCb.returnResultToUnity(code, message, dataJson);
    }
}

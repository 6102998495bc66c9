/*
 * Singleton entry point that sends requests to the wallet app and routes the app's reply back to
 * the caller. Each request method checks its arguments and stores the caller's listener in a
 * shared field. It then serializes the request with fastjson and either hands it to GalneTecHelp
 * or builds a simplewallet URI itself. Galnetec requests replace galneTecCallBack, while the two
 * Simple Wallet requests clear it so replies fall through to simpleWalletCallBack. The host app
 * must pass the returning URI to callBack, which decodes the query and calls the first non-null of
 * galneTecCallBack, simpleWalletCallBack and defaultCallBack.
 */
package com.galnetec.meetlib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galnetec.meetlib.been.AppInfo;
import com.galnetec.meetlib.been.Authorize;
import com.galnetec.meetlib.been.CallBack;
import com.galnetec.meetlib.been.Signature;
import com.galnetec.meetlib.been.SimpleWalletLogin;
import com.galnetec.meetlib.been.SimpleWalletPay;
import com.galnetec.meetlib.been.Transaction;
import com.galnetec.meetlib.been.Transfer;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class GalneTecManager {

    /**
     * Read by GalneTecHelp.common and callBack to decide whether to log URIs; package-private so
     * helpers in this package can read it.
     */
    boolean isDebug;
    /**
     * Last-resort listener, reached in callBack only when both request listeners are null.
     */
    ProtocolDefaultCallBack defaultCallBack;
    /**
     * Overwritten by each galnetec request and never cleared after a reply, so later callbacks
     * still reach the last listener set.
     */
    GalneTecCallBack galneTecCallBack;
    /**
     * Set by requestLogin and requestPay and not cleared by galnetec requests; it is used only
     * while galneTecCallBack is null.
     */
    SimpleWalletCallBack simpleWalletCallBack;

    public static final String tag = "GalneTecManager";

    private GalneTecManager() {

    }

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and JVM class
     * initialization makes that creation happen once across threads.
     */
    private static final class Holder {
        private static final GalneTecManager INSTANCE = new GalneTecManager();
    }

    public static final GalneTecManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 调试模式，调用api时会打印log
     *
     * @param isDebug
     */
    public void setDebugMode(boolean isDebug) {
        this.isDebug = isDebug;
    }

    /**
     * 设置回调
     *
     * @param callBack
     */
    public void setDefaultCallBack(ProtocolDefaultCallBack callBack) {
        defaultCallBack = callBack;
    }

    /**
     * 向MEETONE 请求授权，该方法使用的前提是需要知道授权 scheme
     *
     * @param context
     * @param uri
     */
    public void requestAuthorize(Context context, Uri uri, GalneTecCallBack callBack) {
        // Opens a URI the caller built, with no encoding, no app-info part and no
        // installed-package check, unlike the other requests; null arguments return silently.
        if (context == null || uri == null || callBack == null) return;
        galneTecCallBack = callBack;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 向meetone 获取用户信息
     *
     * @param context
     * @param description 描述
     * @param appInfo     app 全局
     */
    public void getAccountInfo(Context context, String description, AppInfo appInfo, GalneTecCallBack callBack) {
        if (context == null || description == null || appInfo == null || callBack == null) return;
        galneTecCallBack = callBack;
        // Only the description goes into params; the app details travel separately in info.
        String info = GalneTecHelp.assembleAppInfo(appInfo);
        JSONObject object = new JSONObject();
        object.put("description", description);
        GalneTecHelp.common(context, Constant.ACCOUNT_INFO, object.toJSONString(), info);
    }

    /**
     * 向meetone 请求授权用户信息，需要和info 信息配合使用
     *
     * @param context
     * @param authorize 请求的信息
     * @param appInfo   授权app的全局信息
     * @param callBack
     */
    public void requestAuthorize(Context context, Authorize authorize, AppInfo appInfo, GalneTecCallBack callBack) {
        if (context == null || authorize == null || appInfo == null || callBack == null) return;
        galneTecCallBack = callBack;
        // fastjson serializes the whole Authorize bean as the params body.
        GalneTecHelp.common(context, Constant.AUTHORIZE, JSONObject.toJSONString(authorize), GalneTecHelp.assembleAppInfo(appInfo));
    }

    /**
     * 向meetone 请求转账
     *
     * @param context
     * @param transfer
     * @param appInfo
     * @param callBack
     */
    public void requestTransfer(Context context, Transfer transfer, AppInfo appInfo, GalneTecCallBack callBack) {
        if (context == null || transfer == null || appInfo == null || callBack == null) return;
        galneTecCallBack = callBack;
        // Same path as authorization, with the Transfer bean serialized as the body and sent to
        // the transfer endpoint.
        GalneTecHelp.common(context, Constant.TRANSFER, JSONObject.toJSONString(transfer), GalneTecHelp.assembleAppInfo(appInfo));
    }

    /**
     * @param context
     * @param signature 请求的信息
     * @param appInfo   授权app的全局信息
     * @param callBack
     */
    public void requestSignature(Context context, Signature signature, AppInfo appInfo, GalneTecCallBack callBack) {
        if (context == null || signature == null || appInfo == null || callBack == null) {
            Log.d(tag, "context or signature or appInfo is null");
            return;
        }
        galneTecCallBack = callBack;
        GalneTecHelp.common(context, Constant.SIGNATURE, JSONObject.toJSONString(signature), GalneTecHelp.assembleAppInfo(appInfo));

    }


    public void requestLogin(Context context, SimpleWalletLogin wallet, SimpleWalletCallBack callBack) {
        if (context == null || wallet == null || callBack == null) {
            Log.d(tag, "context or simpleWalletLogin or callBack  is null");
            return;
        }
        // Clearing the galnetec listener makes callBack route the reply to simpleWalletCallBack
        // rather than to an earlier galnetec listener.
        galneTecCallBack = null;
        simpleWalletCallBack = callBack;
        String body = JSONObject.toJSONString(wallet);
        String simpleWls = Constant.SIMPLE_WALLET_PROTOCOL + "?";
        try {
            body = Utils.encryption(body);
            simpleWls = simpleWls + "params" + "=" + body;
            if (isDebug) {
                Log.d(tag, "uri===> " + simpleWls);
            }
            GalneTecHelp.goGalneTec(context, Uri.parse(simpleWls));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestPay(Context context, SimpleWalletPay wallet, SimpleWalletCallBack callBack) {
        if (context == null || wallet == null || callBack == null) {
            Log.d(tag, "context or simpleWalletPay or callBack  is null");
            return;
        }
        // Same listener switch as requestLogin, so the pay reply also reaches
        // simpleWalletCallBack.
        galneTecCallBack = null;
        simpleWalletCallBack = callBack;
        String req_body = JSONObject.toJSONString(wallet);
        String simpleWls = Constant.SIMPLE_WALLET_PROTOCOL + "?";
        try {
            req_body = Utils.encryption(req_body);
            simpleWls = simpleWls + "params" + "=" + req_body;
            if (isDebug) {
                Log.d(tag, "uri===> " + simpleWls);
            }
            GalneTecHelp.goGalneTec(context, Uri.parse(simpleWls));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param context
     * @param body 请求的信息
     * @param appInfo   授权app的全局信息
     * @param callBack
     */
    public void requestTransaction(Context context, Transaction body, AppInfo appInfo, GalneTecCallBack callBack) {
        if (context == null || body == null || appInfo == null || callBack == null) {
            Log.d(tag, "context or transaction or appInfo is null");
            return;
        }
        // A null or empty actions list is rejected before the listener is stored, so any earlier
        // listener stays in place.
        if (body.getActions() == null || body.getActions().size() == 0) {
            Log.d(tag, "action is null");
            return;
        }
        galneTecCallBack = callBack;
        JSONObject object = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // Each action string is parsed into a JSON object so actions are sent as nested objects,
        // not quoted strings; a malformed string throws out of this method after galneTecCallBack
        // has already been replaced.
        for (String s : body.getActions()) {
            jsonArray.add(JSON.parseObject(s));
        }
        object.put("actions", jsonArray);
        object.put("from", body.getFrom());
        object.put("options", body.getOptions());
        object.put("description", body.getDescription());
        GalneTecHelp.common(context, Constant.TRANSACTION, object.toJSONString(), GalneTecHelp.assembleAppInfo(appInfo));

    }

    /**
     * 回调解析入口
     *
     * @param uri
     */
    public void callBack(Uri uri) {
        // A null URI or one without a scheme returns without calling any listener.
        if (uri == null) return;
        //不是自己能解析的，不作处理
        if (TextUtils.isEmpty(uri.getScheme())) return;
        Map<String, Object> data = new HashMap<>();
        // The still-encoded query is split first and each piece decoded afterwards, so an escaped
        // & or = inside a value does not break the split.
        String params = uri.getEncodedQuery();
        if (!TextUtils.isEmpty(params)) {
            if (isDebug) {
                Log.d(tag, "回调值: " + params);
            }
            //解析
            String[] query = params.split("&");
            for (String s : query) {
                String[] split = s.split("=");
                // For example, k=a=b splits into three parts and k= into one, so both pairs are
                // skipped.
                if (split.length != 2) continue;
                if (!"params".equals(split[0]) && !"info".equals(split[0])) {
                    // Keys other than params and info are only URL-decoded and stored as strings.
                    data.put(Uri.decode(split[0]), Uri.decode(split[1]));
                } else {
                    // params and info are URL-decoded and then Base64-decoded. Bad Base64 decodes
                    // to an empty string, and such a value is left out of the map.
                    String value = Utils.decrypt(Uri.decode(split[1]));
                    if (TextUtils.isEmpty(value)) continue;
                    data.put(split[0], value);
                }
            }
        }

        //回调
        if (galneTecCallBack != null) {
            Object param = data.get("params");
            CallBack callBack = null;
            // With no info present, params is treated as URL-encoded text, decoded once more and
            // replaced in data, and CallBack stays null. With info present, params is parsed as
            // JSON into CallBack, which stays null if parsing fails.
            if (data.get("info") == null && param != null && !TextUtils.isEmpty(param.toString())) {
                //只有params 值，后续进行url 解码
                try {
                    String s = URLDecoder.decode(param.toString(), "utf-8");
                    data.put("params", s);
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            } else if (param != null && !TextUtils.isEmpty(param.toString())) {
                try {
                    callBack = JSONObject.parseObject(String.valueOf(param), CallBack.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (isDebug) {
                // Logs the raw encoded query again, not the decoded values.
                Log.d(tag, "回调值解码后: " + params);
            }
            // Called even when the query was empty, in which case it receives an empty map and a
            // null CallBack.
            galneTecCallBack.callBack(data, callBack);

        } else if (simpleWalletCallBack != null) {
            // The Simple Wallet listener receives the whole URI string instead of a CallBack.
            simpleWalletCallBack.callBack(data, uri.toString());
        } else if (defaultCallBack != null) {
            defaultCallBack.callback(data, uri);
        }
    }
}

/*
 * Builds the outgoing request link for the wallet app and launches it. assembleAppInfo turns an
 * AppInfo into the JSON sent as the info part. common joins an endpoint, the Base64 body and the
 * Base64 info into one query URI. goGalneTec opens that URI through an ACTION_VIEW intent when
 * either of two packages is installed, and otherwise shows a toast and opens a download page.
 */
package com.galnetec.meetlib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.galnetec.meetlib.been.AppInfo;

import java.util.LinkedHashMap;
import java.util.Map;

public class GalneTecHelp {

    /**
     * Returns null for a null AppInfo; otherwise nests the five app fields under dapp in insertion
     * order (LinkedHashMap), beside the callback scheme, redirect URL and SDK version.
     */
    public static String assembleAppInfo(AppInfo appInfo) {
        if (appInfo == null) return null;
        JSONObject object = new JSONObject();
        Map<String, String> map = new LinkedHashMap<>();
        map.put("name", appInfo.getName());
        map.put("icon", appInfo.getIcon());
        map.put("description", appInfo.getDescription());
        map.put("version", appInfo.getVersion());
        map.put("uuID", appInfo.getUuID());

        object.put("dapp", map);
        object.put("dappCallbackScheme", appInfo.getDappCallbackScheme());
        object.put("dappRedirectURL", appInfo.getDappRedirectURL());
        object.put("sdkVersion", Constant.SDK_VERSION);
        return object.toJSONString();
    }

    public static void common(Context context, String uri, String body, String info) {

        // Both values go through Utils.encryption (Base64, no wrap); a null info from a null
        // AppInfo becomes an empty value, because encodeToString catches the failure and returns
        // an empty string.
        uri = uri + "?params=" + Utils.encryption(body) + "&info=" + Utils.encryption(info);
        if (GalneTecManager.getInstance().isDebug) {
            Log.d(GalneTecManager.tag, "uri===> " + uri);
        }
        GalneTecHelp.goGalneTec(context, Uri.parse(uri));
    }

    public static void goGalneTec(Context context, Uri uri) {
        if (uri == null) return;
        // The second package is checked only when the first is absent; either one being installed
        // is enough.
        boolean isApp = Utils.isAppInstall(context, "one.meet");
        if (!isApp) {
            isApp = Utils.isAppInstall(context, "one.meet.gs");
        }
        if (isApp) {
            // Launch failures are caught and only printed, so the caller gets no signal that
            // nothing opened.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // This second startActivity is outside any try, so a failure here propagates to the
            // caller.
            Toast.makeText(context, "您未安装meetone", Toast.LENGTH_SHORT).show();
            Uri appUri = Uri.parse("https://wallet-app.example/download");
            Intent intent = new Intent(Intent.ACTION_VIEW, appUri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}

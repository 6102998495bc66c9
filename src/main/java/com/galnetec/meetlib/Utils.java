/*
 * Static helpers for the request path: string conversion to and from Base64 without line wrapping,
 * which encryption and decrypt wrap, and a package-manager check for whether an app is installed.
 */
package com.galnetec.meetlib;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Base64;

public class Utils {

    /**
     * 解码
     *
     * @param body
     * @return
     */
    public static String decodeToString(String body) {
        try {
            // Bytes are turned into text with the platform default charset; invalid or null input
            // is caught and returns an empty string.
            return new String(Base64.decode(body, Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 编码
     *
     * @param body
     * @return
     */
    public static String encodeToString(String body) {
        try {
            // Encodes with the platform default charset; NO_WRAP keeps the output on one line for
            // use in a URI, and null input returns an empty string.
            return Base64.encodeToString(body.getBytes(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 判断是否安装目标应用
     *
     * @param packageName 目标应用安装后的包名
     * @return 是否已安装目标应用
     */
    public static boolean isAppInstall(Context context, String packageName) {
        ApplicationInfo applicationInfo = null;
        try {
            // A missing package makes getApplicationInfo throw, which is caught and reported as
            // false.
            applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (applicationInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Delegates to encodeToString, which catches its own errors, so the result is never null; for
     * example, abc becomes YWJj.
     */
    public static String encryption(String body) {
        String params = null;
        try {
            //编码
             params = encodeToString(body);
        }catch (Exception e){
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Delegates to decodeToString, so YWJj yields abc and bad input yields an empty string, which
     * callBack treats as absent.
     */
    public static String decrypt(String body) {
        String params = null;
        try {
            //解码
             params = decodeToString(body);
        }catch (Exception e){
            e.printStackTrace();
        }
        return params;
    }
}

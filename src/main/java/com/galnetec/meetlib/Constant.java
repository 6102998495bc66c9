/*
 * Holds the URI strings and version labels used to build requests: wallet-app endpoints for each
 * galnetec request kind, the Simple Wallet protocol URI with its scheme, version and action names,
 * and the SDK version.
 */
package com.galnetec.meetlib;

public class Constant {

    public static final String TRANSACTION = "galnetec://eos/transaction";

    public static final String AUTHORIZE = "galnetec://eos/authorize";

    public static final String TRANSFER = "galnetec://eos/transfer";

    public static final String SIGNATURE = "galnetec://eos/signature";

    public static final String ACCOUNT_INFO = "galnetec://eos/account_info";


    //Simple Wallet 接入支持
    public static final String SIMPLE_WALLET_PROTOCOL = "simplewallet://eos.io";
    public static final String SIMPLE_WALLET_PROTOCOL_SCHEME = "simplewallet";
    public static final String SIMPLE_WALLET_VERSION = "1.0";

    public static final String SIMPLE_WALLET_TRANSFER = "transfer";
    public static final String SIMPLE_WALLET_LOGIN = "login";


    /**
     * Sent as sdkVersion in the app-info JSON built by GalneTecHelp.assembleAppInfo for any
     * non-null AppInfo.
     */
    public static final String SDK_VERSION = "2.0.0";


}

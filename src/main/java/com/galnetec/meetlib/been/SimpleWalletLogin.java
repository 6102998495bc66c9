/*
 * Describes a SimpleWallet login request. Its protocol, version and action start from Constant
 * values, while the dapp, login and callback fields stay null until set. GalneTecManagerTest sets
 * only dappName, uuID and loginUrl, and reads protocol "simplewallet", version "1.0" and action
 * "login" back from the request.
 */
package com.galnetec.meetlib.been;

import com.galnetec.meetlib.Constant;

public class SimpleWalletLogin {

    /**
     * The three defaults are field initialisers, so each new object starts with them, and a setter
     * call overrides them for that object alone.
     */
    private String protocol = Constant.SIMPLE_WALLET_PROTOCOL_SCHEME;
    private String version = Constant.SIMPLE_WALLET_VERSION;
    private String action = Constant.SIMPLE_WALLET_LOGIN;
    private String dappName;
    private String dappIcon;
    private String uuID;
    /**
     * loginUrl and loginMemo are plain strings; nothing here checks that the URL is well formed.
     */
    private String loginUrl;
    private String loginMemo;
    private String callback;

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getDappName() {
        return dappName;
    }

    public void setDappName(String dappName) {
        this.dappName = dappName;
    }

    public String getDappIcon() {
        return dappIcon;
    }

    public void setDappIcon(String dappIcon) {
        this.dappIcon = dappIcon;
    }

    public String getUuID() {
        return uuID;
    }

    public void setUuID(String uuID) {
        this.uuID = uuID;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public void setLoginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
    }

    public String getLoginMemo() {
        return loginMemo;
    }

    public void setLoginMemo(String loginMemo) {
        this.loginMemo = loginMemo;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }
}

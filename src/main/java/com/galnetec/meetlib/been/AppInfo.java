/*
 * Holds a dapp's description as plain get and set fields with no checks, so any field stays null
 * until it is set. GalneTecManagerTest sets only the name before requestTransfer and reads it back
 * from the dapp object of the request's info parameter.
 */
package com.galnetec.meetlib.been;

public class AppInfo {

    private String name;
    private String icon;
    private String description;
    private String version;
    /**
     * Spelled uuID. The bridge test reads this value back under the key "uuID" in the dapp object
     * of a request's info.
     */
    private String uuID;
    private String dappCallbackScheme;
    private String dappRedirectURL;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUuID() {
        return uuID;
    }

    public void setUuID(String uuID) {
        this.uuID = uuID;
    }

    public String getDappCallbackScheme() {
        return dappCallbackScheme;
    }

    public void setDappCallbackScheme(String dappCallbackScheme) {
        this.dappCallbackScheme = dappCallbackScheme;
    }

    public String getDappRedirectURL() {
        return dappRedirectURL;
    }

    public void setDappRedirectURL(String dappRedirectURL) {
        this.dappRedirectURL = dappRedirectURL;
    }
}

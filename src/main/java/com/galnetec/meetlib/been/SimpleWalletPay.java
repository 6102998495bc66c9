/*
 * Describes a SimpleWallet transfer request. Protocol, version and action start from Constant
 * values, and the payer, payee, amount, token and callback fields are filled by the caller.
 * GalneTecManagerTest reads action "transfer" back from the request's params, along with to,
 * symbol, precision and desc.
 */
package com.galnetec.meetlib.been;

import com.galnetec.meetlib.Constant;

public class SimpleWalletPay {

    private String protocol = Constant.SIMPLE_WALLET_PROTOCOL_SCHEME;
    private String version = Constant.SIMPLE_WALLET_VERSION;
    /**
     * Only this default differs from SimpleWalletLogin's. The test reads it back as "transfer"
     * where a login request reads "login".
     */
    private String action = Constant.SIMPLE_WALLET_TRANSFER;
    private String dappName;
    private String dappIcon;
    private String from;
    private String to;
    /**
     * amount is text, not a number, so a value such as "1.0000" keeps its trailing zeros.
     * precision is a separate int, set to 4 in the test for that amount.
     */
    private String amount;
    private String contract;
    private String symbol;
    /**
     * desc is free text. The test's "Card #1 + 5% off" comes back from the request unchanged, with
     * '+' and '%' included.
     */
    private String desc;
    private String callback;
    private int precision;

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

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public int getPrecision() {
        return precision;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }
}

package com.galnetec.meetlib.been;

public class Transfer {

    private String from;
    private String to;
    /**
     * amount is text, so "2.5000" keeps its four decimals. The test sets tokenPrecision 4 beside
     * it, and this class does not compare the two.
     */
    private String amount;
    private String tokenName;
    private String tokenContract;
    private String memo;
    private String description;
    private int tokenPrecision;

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

    public String getTokenName() {
        return tokenName;
    }

    public void setTokenName(String tokenName) {
        this.tokenName = tokenName;
    }

    public String getTokenContract() {
        return tokenContract;
    }

    public void setTokenContract(String tokenContract) {
        this.tokenContract = tokenContract;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getTokenPrecision() {
        return tokenPrecision;
    }

    public void setTokenPrecision(int tokenPrecision) {
        this.tokenPrecision = tokenPrecision;
    }
}

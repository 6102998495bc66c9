/*
 * Holds an account name, the data to sign and a description, each a plain string that stays null
 * until set. No field is checked or trimmed here.
 */
package com.galnetec.meetlib.been;

public class Signature {

    private String accountName;
    private String data;
    private String description;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

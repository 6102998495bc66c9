/*
 * Holds a transaction request: the sending account, its actions as a list of strings, options as
 * one string, and a description. Because options is a String, JSON such as {"broadcast":true} is
 * carried as text rather than as a nested object.
 */
package com.galnetec.meetlib.been;

import java.util.List;

public class Transaction {

    private String from;
    private List<String> actions;
    private String options;
    private String description;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public List<String> getActions() {
        return actions;
    }

    public void setActions(List<String> actions) {
        this.actions = actions;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

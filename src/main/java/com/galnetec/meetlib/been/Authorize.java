/*
 * Carries only the text shown with an authorize request; it stays null until set.
 */
package com.galnetec.meetlib.been;

public class Authorize {

    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

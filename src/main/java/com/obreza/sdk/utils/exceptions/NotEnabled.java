/*
 * Checked exception holding just a message string, which getMessage hands back exactly as passed
 * to the constructor.
 */
package com.obreza.sdk.utils.exceptions;

public class NotEnabled extends Exception {

    private static final long serialVersionUID = 1L;

    public NotEnabled(String message) {
        super(message);
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }

}

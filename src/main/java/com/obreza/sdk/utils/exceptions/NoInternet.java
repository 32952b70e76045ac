/*
 * Checked exception that carries only a message; getMessage returns the constructor's message
 * unchanged.
 */
package com.obreza.sdk.utils.exceptions;

public class NoInternet extends Exception {

    private static final long serialVersionUID = 2L;

    public NoInternet(String message) {
        super(message);
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }

}

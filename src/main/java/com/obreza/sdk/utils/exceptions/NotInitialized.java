/*
 * Checked exception with a message only; getMessage returns the text given to the constructor
 * without change.
 */
package com.obreza.sdk.utils.exceptions;

public class NotInitialized extends Exception {

    private static final long serialVersionUID = 4L;

    public NotInitialized(String message) {
        super(message);
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }

}

/*
 * Checked exception that carries just a message, returned by getMessage exactly as it was given to
 * the constructor.
 */
package com.obreza.sdk.exceptions;

public class NotInitialized extends Exception {
    private static final long serialVersionUID = 4L;
    public NotInitialized(String msg){
        super(msg);
    }
    public String getMessage(){
        return (super.getMessage());
    }
}

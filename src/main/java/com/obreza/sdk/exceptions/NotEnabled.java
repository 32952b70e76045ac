/*
 * Checked exception with a message only; getMessage passes the constructor's message straight
 * through.
 */
package com.obreza.sdk.exceptions;

public class NotEnabled extends Exception {
    private static final long serialVersionUID = 1L;
    public NotEnabled(String msg){
        super(msg);
    }
    public String getMessage(){
        return (super.getMessage());
    }
}

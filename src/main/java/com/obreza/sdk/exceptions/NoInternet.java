/*
 * Checked exception holding only a message, which getMessage returns unchanged from the
 * constructor.
 */
package com.obreza.sdk.exceptions;

public class NoInternet extends Exception {
    private static final long serialVersionUID = 2L;
    public NoInternet(String msg){
        super(msg);
    }
    public String getMessage(){
        return (super.getMessage());
    }
}

/*
 * Declares an empty listener type inheriting everything from LogPremiumerListener.
 */
package com.ixlemex.scrabblesolver.listeners;

public class AdsListener  extends LogPremiumerListener
{

}

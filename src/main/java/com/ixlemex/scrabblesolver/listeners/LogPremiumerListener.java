/*
 * Declares an empty class with no members; AdsListener extends it.
 */
package com.ixlemex.scrabblesolver.listeners;

public class LogPremiumerListener
{

}

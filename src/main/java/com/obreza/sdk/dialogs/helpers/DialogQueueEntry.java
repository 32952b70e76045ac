/*
 * Empty class with no fields, methods or explicit constructors.
 */
package com.obreza.sdk.dialogs.helpers;

public class DialogQueueEntry {
}

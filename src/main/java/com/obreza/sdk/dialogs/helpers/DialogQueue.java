/*
 * Holds a list of AbstractDialog objects, shared through the static instance. clear empties it;
 * removeAndShowNext removes the first entry equal to the given dialog and does nothing more.
 */
package com.obreza.sdk.dialogs.helpers;

import com.obreza.sdk.dialogs.AbstractDialog;

import java.util.ArrayList;

public class DialogQueue {
    public final static DialogQueue instance = new DialogQueue();
    public final ArrayList<AbstractDialog> queue = new ArrayList<>();

    public DialogQueue() {

    }

    public void clear() {
        if (this.queue.size() == 0) {
            return;
        }

        this.queue.clear();
    }

    public void removeAndShowNext(AbstractDialog dialog) {
        this.queue.remove(dialog);
        if (this.queue.size() == 0) {
            return;
        }
    }
}

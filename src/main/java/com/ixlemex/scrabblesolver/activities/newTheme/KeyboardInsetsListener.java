/*
 * Keyboard listener that pushes the keyboard padding onto the bottom of the scrolling content of
 * whichever solver screen it was built for, and forwards keyboard open/close events to
 * BaseSolverActivity's shared static handler. The screenId chosen at construction selects the
 * screen: 1 A-to-Z, 2 check word, 3 crossword, 4 define word, and any other value find words. The
 * activity passed in must be of that screen's type, or the cast in onInsetsApplied fails.
 */
package com.ixlemex.scrabblesolver.activities.newTheme;

import android.view.View;

import androidx.core.graphics.Insets;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

public final class KeyboardInsetsListener implements KeyboardVisibilityEventListener, BaseSolverActivity.InsetsCustomizer {

    public final int screenId;
    public final BaseSolverActivity activity;

    public KeyboardInsetsListener(BaseSolverActivity activity, int screenId) {
        super();
        this.screenId = screenId;
        this.activity = activity;
    }

    @Override
    public void onInsetsApplied(View v, Insets applied, int keyboardPadding) {
        // Each branch sets left, top and right padding to 0 and only the bottom to
        // keyboardPadding, replacing whatever padding the target view had from its layout.
        switch (screenId) {
            case 1:
                NewAtoZActivity atoZActivity = ((NewAtoZActivity) activity);
                atoZActivity.wordList.setPadding(0, 0, 0, keyboardPadding);
                break;
            case 2:
                NewCheckWordActivity checkWordActivity = ((NewCheckWordActivity) activity);
                checkWordActivity.wordFoundContainer.setPadding(0, 0, 0, keyboardPadding);
                break;
            case 3:
                NewCrossWordActivity crossWordActivity = ((NewCrossWordActivity) activity);
                crossWordActivity.wordList.setPadding(0, 0, 0, keyboardPadding);
                break;
            case 4:
                NewDefineWordActivity defineWordActivity = ((NewDefineWordActivity) activity);
                defineWordActivity.resultContainer.setPadding(0, 0, 0, keyboardPadding);
                break;
            default:
                NewFindWordsActivity findWordsActivity = ((NewFindWordsActivity) activity);
                findWordsActivity.wordList.setPadding(0, 0, 0, keyboardPadding);
                break;
        }
    }

    @Override
    public void onVisibilityChanged(boolean isOpen) {
        // Visibility handling does not depend on screenId; every screen goes through the same
        // static handler.
        BaseSolverActivity.onKeyboardVisibilityChanged(activity, isOpen);
    }
}

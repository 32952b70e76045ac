/*
 * Drives the old-theme screens the way their layouts expect, typing through the on-screen keyboard
 * and acting through the action-bar keys, and reuses NewThemeTest's helpers to open screens, read
 * text and list rows. keys focuses a field and then taps one key view for each character. menu
 * opens the action bar's menu dialog and taps a key inside it. Later answers are waited for, and
 * opened screens are checked through AppTest's next.
 */
package com.ixlemex.scrabblesolver.activities;

import static com.ixlemex.scrabblesolver.activities.NewThemeTest.open;
import static com.ixlemex.scrabblesolver.activities.NewThemeTest.rows;
import static com.ixlemex.scrabblesolver.activities.NewThemeTest.text;
import static com.ixlemex.scrabblesolver.activities.NewThemeTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.ixlemex.scrabblesolver.AppTest;
import com.ixlemex.scrabblesolver.ResourceIds;
import com.ixlemex.scrabblesolver.activities.newTheme.NewCheckWordActivity;
import com.ixlemex.scrabblesolver.activities.oldTheme.AtoZActivity;
import com.ixlemex.scrabblesolver.activities.oldTheme.CheckWordActivity;
import com.ixlemex.scrabblesolver.activities.oldTheme.CrossWordActivity;
import com.ixlemex.scrabblesolver.activities.oldTheme.DefineWordActivity;
import com.ixlemex.scrabblesolver.activities.oldTheme.FindWordsActivity;
import com.ixlemex.scrabblesolver.activities.oldTheme.WordListActivity;
import com.obreza.sdk.utils.Storage;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The old-theme screens, typed into through the on-screen keyboard and worked through the action bar. */
public class OldThemeTest extends AppTest {

    /** Taps the on-screen keyboard's keys for the text, into the field. */
    static void keys(Activity screen, int field, String text) {
        // Key taps type into whichever field has focus, so the target field is focused first.
        screen.findViewById(field).requestFocus();
        for (char c : text.toCharArray()) {
            // A ? maps to the blank key; any other character is looked up as an id named "key"
            // plus the character, so 'T' finds keyT.
            int key = c == '?' ? ResourceIds.id.keyBLANK
                    : screen.getResources().getIdentifier("key" + c, "id", screen.getPackageName());
            screen.findViewById(key).performClick();
        }
    }

    /** Opens the action bar's menu dialog and taps one of its keys. */
    static Dialog menu(Activity screen, int key) {
        screen.findViewById(ResourceIds.id.keyMENU).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(key).performClick();
        // The idle runs what the key posted, such as starting a screen or showing a dialog.
        idle(0);
        return menu;
    }

    @Test
    public void findWordsTypedOnTheKeyboardWithABlankAndAFilter() {
        FindWordsActivity screen = open(FindWordsActivity.class);
        // The on-screen keyboard is shown by default.
        assertEquals(View.VISIBLE, screen.findViewById(ResourceIds.id.rackKeyboard).getVisibility());
        keys(screen, ResourceIds.id.txtLetters, "TAC?");
        keys(screen, ResourceIds.id.txtEndsWith, "O");
        // Backspace acts on the focused field, removing the O so that the filter becomes S.
        screen.findViewById(ResourceIds.id.keyBACKSPACE).performClick();
        keys(screen, ResourceIds.id.txtEndsWith, "S");
        assertEquals("TAC?", text(screen, ResourceIds.id.txtLetters));
        assertEquals("S", text(screen, ResourceIds.id.txtEndsWith));
        screen.findViewById(ResourceIds.id.keyFIND).performClick();
        List<String> rows = rows(screen);
        // ACTS and CATS both score A1 + C3 + T1 + S1 = 6, and ACTS comes first because the rows
        // are in alphabetical order.
        assertEquals("1. ACTS 6", rows.get(0));
        assertTrue(rows.toString(), rows.contains("2. CATS 6"));
        assertTrue(text(screen, ResourceIds.id.resultsTitle).startsWith("We found " + rows.size() + " words"));
    }

    @Test
    public void checkWordValidAndInvalid() {
        CheckWordActivity screen = open(CheckWordActivity.class);
        keys(screen, ResourceIds.id.txtLetters, "QI");
        screen.findViewById(ResourceIds.id.keyACTION).performClick();
        waitFor(() -> text(screen, ResourceIds.id.wordFoundText).contains("QI"));
        assertEquals("The word QI was found in the OSDP6 dictionary.", text(screen, ResourceIds.id.wordFoundText));
        // keyCLEAR empties the field, so the next word is typed from scratch.
        screen.findViewById(ResourceIds.id.keyCLEAR).performClick();
        keys(screen, ResourceIds.id.txtLetters, "QIX");
        screen.findViewById(ResourceIds.id.keyACTION).performClick();
        // Waiting for QIX keeps the earlier QI message from satisfying the wait.
        waitFor(() -> text(screen, ResourceIds.id.wordFoundText).contains("QIX"));
        assertEquals("The word QIX was not found in the OSDP6 dictionary.", text(screen, ResourceIds.id.wordFoundText));
        // The action bar's keyboard toggle works here as on the other typing screens.
        screen.findViewById(ResourceIds.id.keyTOGGLEACTION).performClick();
        assertEquals(View.GONE, screen.findViewById(ResourceIds.id.rackKeyboard).getVisibility());
    }

    @Test
    public void crosswordPattern() {
        CrossWordActivity screen = open(CrossWordActivity.class);
        keys(screen, ResourceIds.id.txtLetters, "Z??");
        screen.findViewById(ResourceIds.id.keyACTION).performClick();
        // Z?? lists three-letter Z words: ZAP and ZIP are Z10 + 1 + P3 = 14, while ZEN and ZOO are
        // Z10 + 1 + 1 = 12.
        assertEquals(List.of("1. ZAP 14", "2. ZEN 12", "3. ZIP 14", "4. ZOO 12"), rows(screen));
    }

    @Test
    public void aToZByALetterKey() {
        AtoZActivity screen = open(AtoZActivity.class);
        screen.findViewById(ResourceIds.id.keyY).performClick();
        // The list loads later, so the title is waited for before any rows are read.
        waitFor(() -> text(screen, ResourceIds.id.resultsTitle).contains("starting with Y"));
        for (String row : rows(screen)) {
            // Each row must read as a rank, a word starting with Y and a score.
            assertTrue(row, row.matches("\\d+\\. Y\\w* \\d+"));
        }
    }

    @Test
    public void twoLetterWordList() {
        WordListActivity screen = open(WordListActivity.class);
        List<String> rows = rows(screen);
        // The word list opens on two-letter words, with AA (A1 + A1) first.
        assertEquals("1. AA 2", rows.get(0));
        for (String row : rows) {
            assertTrue(row, row.matches("\\d+\\. \\w\\w \\d+"));
        }
    }

    @Test
    public void defineWordThroughTheDefinitionService() {
        DefineWordActivity screen = open(DefineWordActivity.class);
        keys(screen, ResourceIds.id.txtLetters, "CHAT");
        screen.findViewById(ResourceIds.id.keyACTION).performClick();
        waitFor(() -> text(screen, ResourceIds.id.definitionText).contains("friendly and informal"));
    }

    @Test
    public void menuDialogKeysOpenTheirScreens() {
        // Each pair holds a menu-dialog key and the screen it must open; each key is tried from a
        // fresh CheckWordActivity.
        Object[][] keys = {{ResourceIds.id.keyFindWords, FindWordsActivity.class}, {ResourceIds.id.keyDefineWord, DefineWordActivity.class},
                {ResourceIds.id.keyCrossWord, CrossWordActivity.class}, {ResourceIds.id.keyAtoZ, AtoZActivity.class},
                {ResourceIds.id.keyWordList, WordListActivity.class}, {ResourceIds.id.keyPrivacy, PrivacyPolicyActivity.class}};
        for (Object[] key : keys) {
            CheckWordActivity screen = open(CheckWordActivity.class);
            menu(screen, (Integer) key[0]);
            next(screen, (Class<? extends Activity>) key[1]);
        }
        FindWordsActivity screen = open(FindWordsActivity.class);
        // The check-word key is tried from the find-words screen instead of from a check-word
        // screen.
        menu(screen, ResourceIds.id.keyCheckWord);
        next(screen, CheckWordActivity.class);

        CheckWordActivity check = open(CheckWordActivity.class);
        Dialog about = menu(check, ResourceIds.id.keyAbout);
        // The about key closes the menu dialog and opens the about dialog, which is now the
        // latest.
        assertFalse(about.isShowing());
        assertEquals("About Word Solver", ((TextView) ShadowDialog.getLatestDialog().findViewById(ResourceIds.id.dialogTitle)).getText().toString());
        // The close key shuts the menu dialog without opening anything.
        assertFalse(menu(check, ResourceIds.id.keyCLOSEDIALOG).isShowing());
    }

    @Test
    public void actionBarKeys() {
        FindWordsActivity screen = open(FindWordsActivity.class);
        // The toggle both hides the keyboard and stores false under toggle_keyboard.
        screen.findViewById(ResourceIds.id.keyTOGGLEACTION).performClick();
        assertFalse(Storage.getInstance().getBoolean("toggle_keyboard", true));
        assertEquals(View.GONE, screen.findViewById(ResourceIds.id.rackKeyboard).getVisibility());
        screen.findViewById(ResourceIds.id.keySETTINGS).performClick();
        next(screen, SettingsActivity.class);
        // Billing offers no product here: the no-ads key ends with a message.
        screen.findViewById(ResourceIds.id.keyNOADS).performClick();
        idle(0);
        assertEquals("Something went wrong, please try again.", ShadowToast.getTextOfLatestToast());
        // The exit key finishes the screen.
        screen.findViewById(ResourceIds.id.keyEXIT).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void switchingToTheNewTheme() {
        CheckWordActivity screen = open(CheckWordActivity.class);
        menu(screen, ResourceIds.id.keySwitch);
        // The switch key opens the new theme's check-word screen, finishes the old one and stores
        // NEW_THEME as true.
        next(screen, NewCheckWordActivity.class);
        assertTrue(screen.isFinishing());
        assertTrue(Storage.getInstance().getBoolean("NEW_THEME", false));
    }
}

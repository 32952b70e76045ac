/*
 * Drives the new-theme screens through their own views: helpers open a screen, set and read text,
 * list the result rows and pick popup-menu items. Each test clicks, then reads what the screen
 * shows, and uses waitFor wherever an answer comes later from another thread. The definition tests
 * depend on AppTest's before-hook, which points the stored definition URL at the local
 * DefinitionServer. PaidClient is put into BillingManager's singleton before a screen opens, so
 * the purchased state reaches the screen.
 */
package com.ixlemex.scrabblesolver.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.ixlemex.scrabblesolver.AppController;
import com.ixlemex.scrabblesolver.AppTest;
import com.ixlemex.scrabblesolver.ResourceIds;
import com.ixlemex.scrabblesolver.activities.newTheme.NewAtoZActivity;
import com.ixlemex.scrabblesolver.activities.newTheme.NewCheckWordActivity;
import com.ixlemex.scrabblesolver.activities.newTheme.NewCrossWordActivity;
import com.ixlemex.scrabblesolver.activities.newTheme.NewDefineWordActivity;
import com.ixlemex.scrabblesolver.activities.newTheme.NewFindWordsActivity;
import com.ixlemex.scrabblesolver.activities.newTheme.NewWordListActivity;
import com.ixlemex.scrabblesolver.activities.oldTheme.FindWordsActivity;
import com.ixlemex.scrabblesolver.adapters.WordAdapter;
import com.ixlemex.scrabblesolver.elements.ScrabbleEditText;
import com.obreza.sdk.services.BillingManager;
import com.obreza.sdk.utils.Storage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The new-theme screens, driven as a user does: typing, pressing buttons, reading the screen. */
public class NewThemeTest extends AppTest {

    /**
     * setup() takes the screen through create, start and resume; the idle then runs whatever those
     * steps posted to the main looper.
     */
    static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle(0);
        return activity;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * setText runs the field's text watchers just as typing does, so limits such as the blank
     * count still apply.
     */
    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** The word rows the result list shows, each as "word score"; ad rows are left out. */
    static List<String> rows(Activity screen) {
        // The adapter appears only once the search has answered, so rows waits for it, up to the
        // ten seconds waitFor allows.
        ListView list = screen.findViewById(ResourceIds.id.wordList);
        waitFor(() -> list.getAdapter() != null);
        WordAdapter adapter = (WordAdapter) list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null entry in words marks an ad row; positions still count ad rows, so i stays the
            // adapter position.
            if (adapter.words.get(i) != null) {
                // A null convertView makes the adapter build a fresh row; the word view's text
                // already holds the rank, as in "1. CART".
                View row = adapter.getView(i, null, list);
                rows.add(((TextView) row.findViewById(ResourceIds.id.word)).getText() + " " + ((TextView) row.findViewById(ResourceIds.id.wordScore)).getText());
            }
        }
        return rows;
    }

    /** Opens the screen's main menu and picks an item. */
    static void menu(Activity screen, int item) {
        screen.findViewById(ResourceIds.id.btnContextMenu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The listener is called directly with the found item, as a tap on that item would call
        // it.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        // The idle runs what the item posted, such as starting a screen, so next() can find it.
        idle(0);
    }

    @Test
    public void findWordsWithABlankAndAFilterShowsScoredWordsThenClears() {
        NewFindWordsActivity screen = open(NewFindWordsActivity.class);
        type(screen, ResourceIds.id.txtLetters, "AT?");
        type(screen, ResourceIds.id.txtStartsWith, "C");
        screen.findViewById(ResourceIds.id.findButton).performClick();
        // Longest first; a blank plays the R of CART and the H of CHAT, scoring nothing.
        List<String> rows = rows(screen);
        // Scores count only real tiles: CART is C3 + A1 + R0 (blank) + T1 = 5, and CHAT is C3 + H0
        // (blank) + A1 + T1 = 5.
        assertEquals("1. CART 5", rows.get(0));
        assertTrue(rows.contains("4. CHAT 5"));
        ListView list = screen.findViewById(ResourceIds.id.wordList);
        // Adapter position 3 is the fourth row, CHAT, which holds while no ad row comes before it.
        Spanned chat = (Spanned) ((TextView) list.getAdapter().getView(3, null, list).findViewById(ResourceIds.id.word)).getText();
        ForegroundColorSpan[] blanks = chat.getSpans(0, chat.length(), ForegroundColorSpan.class);
        // Exactly one coloured span marks the letter the blank plays, here the H.
        assertEquals(1, blanks.length);
        assertEquals("H", chat.subSequence(chat.getSpanStart(blanks[0]), chat.getSpanEnd(blanks[0])).toString());
        // The title's count must equal the number of word rows, ad rows excluded.
        assertTrue(text(screen, ResourceIds.id.resultsTitle).startsWith("We found " + rows.size() + " words in"));

        // Clearing empties the rack and hides the result list.
        screen.findViewById(ResourceIds.id.clearButton).performClick();
        assertEquals("", text(screen, ResourceIds.id.txtLetters));
        assertEquals(View.GONE, screen.findViewById(ResourceIds.id.wordList).getVisibility());
    }

    @Test
    public void aBlankOverTheLimitTypedMidRackIsRefusedAndNoLetterIsLost() {
        NewFindWordsActivity screen = open(NewFindWordsActivity.class);
        // The rack already holds two blanks, the most allowed.
        type(screen, ResourceIds.id.txtLetters, "??AB");
        ((TextView) screen.findViewById(ResourceIds.id.txtLetters)).getEditableText().insert(2, "?");
        // Inserting a third blank at index 2, between the blanks and the letters, must leave the
        // text unchanged rather than dropping the A or the B.
        assertEquals("??AB", text(screen, ResourceIds.id.txtLetters));
        assertEquals("Only 2 blank tiles are allowed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lettersShowAsTilesAndATappedTileIsRemoved() {
        NewCheckWordActivity screen = open(NewCheckWordActivity.class);
        ScrabbleEditText letters = screen.findViewById(ResourceIds.id.txtLetters);
        type(screen, ResourceIds.id.txtLetters, "ZEBRA");
        // One draw into an offscreen bitmap runs the field's tile drawing, after which tileBounds
        // holds a rectangle for each letter.
        letters.draw(new Canvas(Bitmap.createBitmap(letters.getWidth(), letters.getHeight(), Bitmap.Config.ARGB_8888)));
        // A text colour of 0 is fully transparent, so only the tiles show the letters.
        assertEquals(0, letters.getCurrentTextColor());
        // Index 1 is the E of ZEBRA.
        Rect second = letters.tileBounds[1];
        // A lifted touch at the tile's centre removes that letter, so ZEBRA becomes ZBRA.
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, second.centerX(), second.centerY(), 0));
        assertEquals("ZBRA", text(screen, ResourceIds.id.txtLetters));
    }

    @Test
    public void checkWordSaysValidAndInvalid() {
        NewCheckWordActivity screen = open(NewCheckWordActivity.class);
        type(screen, ResourceIds.id.txtLetters, "ZEBRA");
        screen.findViewById(ResourceIds.id.findButton).performClick();
        // The check answers later, so the test waits until the message names the word just
        // checked.
        waitFor(() -> text(screen, ResourceIds.id.wordFoundText).contains("ZEBRA"));
        assertEquals("The word ZEBRA was found in the OSDP6 dictionary.", text(screen, ResourceIds.id.wordFoundText));
        // ZEBRAS gives the not-found case; the wait looks for ZEBRAS so the earlier ZEBRA message
        // cannot satisfy it.
        type(screen, ResourceIds.id.txtLetters, "ZEBRAS");
        screen.findViewById(ResourceIds.id.findButton).performClick();
        waitFor(() -> text(screen, ResourceIds.id.wordFoundText).contains("ZEBRAS"));
        assertEquals("The word ZEBRAS was not found in the OSDP6 dictionary.", text(screen, ResourceIds.id.wordFoundText));
    }

    @Test
    public void crosswordPatternListsMatchingWords() {
        NewCrossWordActivity screen = open(NewCrossWordActivity.class);
        type(screen, ResourceIds.id.txtLetters, "C?T");
        screen.findViewById(ResourceIds.id.findButton).performClick();
        // Each ? in the pattern stands for one letter, giving CAT, COT and CUT, each C3 + 1 + T1 =
        // 5, in alphabetical order.
        assertEquals(List.of("1. CAT 5", "2. COT 5", "3. CUT 5"), rows(screen));
        assertTrue(text(screen, ResourceIds.id.resultsTitle).startsWith("We found 3 words matching C?T"));
    }

    @Test
    public void aToZListsWordsOfTheTappedLetter() {
        NewAtoZActivity screen = open(NewAtoZActivity.class);
        screen.findViewById(ResourceIds.id.keyQ).performClick();
        // The letter's list loads later, so the title is waited for first.
        waitFor(() -> text(screen, ResourceIds.id.resultsTitle).contains("starting with Q"));
        List<String> rows = rows(screen);
        // QWERTY scores Q10 + W4 + E1 + R1 + T1 + Y4 = 21.
        assertTrue(rows.toString(), rows.contains("4. QWERTY 21"));
        assertTrue(text(screen, ResourceIds.id.resultsTitle).startsWith("We found " + rows.size() + " words starting with Q"));
    }

    @Test
    public void eachWordListComesFromItsMenu() {
        NewWordListActivity screen = open(NewWordListActivity.class);
        // The screen opens on the two-letter list.
        assertTrue(rows(screen).contains("1. AA 2"));
        int[] items = {ResourceIds.id.letters3, ResourceIds.id.qwithoutu, ResourceIds.id.letters2};
        String[] firsts = {"1. ACE 5", "1. QI 11", "1. AA 2"};
        for (int i = 0; i < items.length; i++) {
            // On this screen a tap on the results title opens the list menu.
            screen.findViewById(ResourceIds.id.resultsTitle).performClick();
            PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(items[i]));
            // The value is copied into a local so the lambda can use it; the last item returns to
            // the two-letter list, so switching back is checked too.
            String first = firsts[i];
            // Each first row checks its list: ACE is A1 + C3 + E1 = 5, and QI is Q10 + I1 = 11.
            waitFor(() -> rows(screen).contains(first));
        }
    }

    @Test
    public void defineWordAsksTheDefinitionService() {
        NewDefineWordActivity screen = open(NewDefineWordActivity.class);
        type(screen, ResourceIds.id.txtLetters, "ZEBRA");
        screen.findViewById(ResourceIds.id.findButton).performClick();
        // The answer comes from the DefinitionServer that AppTest started, whose URL was stored
        // before the screen opened.
        waitFor(() -> text(screen, ResourceIds.id.definitionText).contains("black and white stripes"));
    }

    @Test
    public void aTappedResultWordOpensItsDefinition() {
        NewFindWordsActivity screen = open(NewFindWordsActivity.class);
        type(screen, ResourceIds.id.txtLetters, "TAC");
        screen.findViewById(ResourceIds.id.findButton).performClick();
        ListView list = screen.findViewById(ResourceIds.id.wordList);
        // The rows read ACT, CAT, TAC, AT, TA.
        assertEquals("2. CAT 5", rows(screen).get(1));
        // The tap goes to the word view inside the row, the view that opens the definition dialog.
        list.getAdapter().getView(1, null, list).findViewById(ResourceIds.id.word).performClick();
        Dialog definition = ShadowDialog.getLatestDialog();
        waitFor(() -> ((TextView) definition.findViewById(ResourceIds.id.definitionText)).getText().toString().contains("small domesticated"));
        // The dialog's title is "Definition of " followed by the tapped word, without the row's
        // rank.
        assertEquals("Definition of CAT", ((TextView) definition.findViewById(ResourceIds.id.dialogTitle)).getText().toString());
    }

    @Test
    public void changingTheDictionaryStoresItAndRestartsInIt() {
        NewFindWordsActivity screen = open(NewFindWordsActivity.class);
        // Storage is cleared after each test, so every test starts in the US/Canada dictionary.
        assertEquals("US/Canada (OSPD6)", text(screen, ResourceIds.id.dictHeading));
        screen.findViewById(ResourceIds.id.dictSelectorLayout).performClick();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        // Position 2 is CSW, as in the welcome's list; the null view is enough for the dialog's
        // click listener.
        choice.getListView().performItemClick(null, 2, 2);
        assertEquals("csw", Storage.getInstance().getString("dictionary", ""));
        // The change restarts the find-words screen, which then shows the new dictionary.
        NewFindWordsActivity restarted = next(screen, NewFindWordsActivity.class);
        assertEquals("UK/International (CSW)", text(restarted, ResourceIds.id.dictHeading));
    }

    @Test
    public void mainMenuItemsOpenTheirScreens() {
        // Each pair holds a menu item id and the screen class that item must open.
        Object[][] items = {
                {ResourceIds.id.find, NewFindWordsActivity.class}, {ResourceIds.id.check, NewCheckWordActivity.class},
                {ResourceIds.id.definitions, NewDefineWordActivity.class}, {ResourceIds.id.crossword, NewCrossWordActivity.class},
                {ResourceIds.id.atoz, NewAtoZActivity.class}, {ResourceIds.id.wordlist, NewWordListActivity.class},
                {ResourceIds.id.privacyPolicy, PrivacyPolicyActivity.class}, {ResourceIds.id.settings, SettingsActivity.class}};
        for (Object[] item : items) {
            // A fresh screen for each item lets next() read only the intent that this item
            // started.
            NewCheckWordActivity screen = open(NewCheckWordActivity.class);
            menu(screen, (Integer) item[0]);
            next(screen, (Class<? extends Activity>) item[1]);
        }

        NewCheckWordActivity screen = open(NewCheckWordActivity.class);
        menu(screen, ResourceIds.id.about);
        assertEquals("About Word Solver", ((TextView) ShadowDialog.getLatestDialog().findViewById(ResourceIds.id.dialogTitle)).getText().toString());
        // This item opens the dictionary choice on top of the current screen instead of opening a
        // new one.
        menu(screen, ResourceIds.id.changeDictionary);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Billing offers no product here, so the purchase ends with a message and ads stay.
        menu(screen, ResourceIds.id.purchase);
        // The toast text is the one the purchase shows when no product details arrive.
        assertEquals("Something went wrong, please try again.", ShadowToast.getTextOfLatestToast());
        assertFalse(AppController.isRemovedAdsPurchased());
        // Exit finishes the screen itself.
        menu(screen, ResourceIds.id.exit);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void foreignDictionariesGetTheMenuWithoutDefinitions() {
        // The dictionary is stored before the screen is opened, so the screen reads it when it is
        // created.
        Storage.getInstance().storeString("dictionary", "fise");
        NewFindWordsActivity screen = open(NewFindWordsActivity.class);
        screen.findViewById(ResourceIds.id.btnContextMenu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // With this dictionary the definitions item is missing from the menu, while the others,
        // such as find, stay.
        assertNull(popup.getMenu().findItem(ResourceIds.id.definitions));
        assertTrue(popup.getMenu().findItem(ResourceIds.id.find) != null);
    }

    @Test
    public void switchingThemeOpensTheOldThemeScreen() {
        NewFindWordsActivity screen = open(NewFindWordsActivity.class);
        menu(screen, ResourceIds.id.switchTheme);
        next(screen, FindWordsActivity.class);
        // Switching themes stores NEW_THEME as false, so later starts open the old theme.
        assertFalse(Storage.getInstance().getBoolean("NEW_THEME", true));
    }

    @Test
    public void anAdFreePurchaseHidesTheAds() {
        // The client is replaced before the screen opens, so BillingManager's connection and
        // purchase query go through PaidClient.
        BillingManager.getInstance().billingClient = new PaidClient();
        NewFindWordsActivity screen = open(NewFindWordsActivity.class);
        // A further idle runs callbacks posted during start-up, such as PaidClient's setup and
        // purchase answers, before the ad views are read.
        idle(0);
        assertTrue(AppController.isRemovedAdsPurchased());
        // Once the purchase is known, both the ad-free button and the banner are hidden.
        assertEquals(View.GONE, screen.findViewById(ResourceIds.id.btnAdfree).getVisibility());
        assertEquals(View.GONE, screen.findViewById(ResourceIds.id.bannerAdView).getVisibility());
    }

    /** A billing client that owns the remove-ads product: the paid state exists only here, in a test. */
    static final class PaidClient extends BillingClient {
        /**
         * Answers are posted to the main looper, so they arrive only when the test lets the looper
         * run, as asynchronous billing answers do.
         */
        final Handler mainThread = new Handler(Looper.getMainLooper());

        static BillingResult ok() {
            return BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build();
        }

        @Override
        public void startConnection(BillingClientStateListener listener) {
            // Setup always reports success, which leads BillingManager on to query purchases.
            mainThread.post(() -> listener.onBillingSetupFinished(ok()));
        }

        @Override
        public void endConnection() {
        }

        @Override
        public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
            // The single purchase is for no_ads_scrabble with purchaseState 1, which the billing
            // library reads as purchased, and it is already acknowledged.
            mainThread.post(() -> {
                try {
                    listener.onQueryPurchasesResponse(ok(), List.of(new Purchase(
                            "{\"productIds\":[\"no_ads_scrabble\"],\"purchaseState\":1,\"purchaseToken\":\"t\",\"acknowledged\":true}", "")));
                } catch (Exception e) {
                    // Purchase's constructor parses JSON and declares a checked exception, so any
                    // failure is turned into a test failure.
                    throw new AssertionError(e);
                }
            });
        }

        /**
         * The listener is never called, so no product details arrive.
         */
        @Override
        public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        }

        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            // The flow returns OK without showing anything or reporting a purchase.
            return ok();
        }
    }
}

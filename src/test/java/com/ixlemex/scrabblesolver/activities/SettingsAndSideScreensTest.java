/*
 * Checks the settings screen, the privacy policy and about screens, restored search input, the
 * interstitial counter, the app-open ad request and the rating prompt under Robolectric, reading
 * effects from the Storage singleton or from the screens that follow. The settings tests reach the
 * fragment through settings and find preferences by their stored keys. Some tests depend on order:
 * the solver is stopped before a setting changes so that its resume shows the restart, and one
 * search screen must search before a second one can show the saved input.
 */
package com.ixlemex.scrabblesolver.activities;

import static com.ixlemex.scrabblesolver.activities.NewThemeTest.open;
import static com.ixlemex.scrabblesolver.activities.NewThemeTest.rows;
import static com.ixlemex.scrabblesolver.activities.NewThemeTest.text;
import static com.ixlemex.scrabblesolver.activities.NewThemeTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.ixlemex.scrabblesolver.AppController;
import com.ixlemex.scrabblesolver.AppTest;
import com.ixlemex.scrabblesolver.ResourceIds;
import com.ixlemex.scrabblesolver.activities.newTheme.NewCheckWordActivity;
import com.ixlemex.scrabblesolver.activities.newTheme.NewFindWordsActivity;
import com.ixlemex.scrabblesolver.dialogs.AboutDialog;
import com.obreza.sdk.services.GoogleMobileAdsConsentManager;
import com.obreza.sdk.utils.Storage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Settings, the privacy policy and about screens, search history and the interstitial count. */
public class SettingsAndSideScreensTest extends AppTest {

    /**
     * The cast assumes settings_container holds a SettingsFragment once the screen is open.
     */
    static SettingsFragment settings(SettingsActivity screen) {
        return (SettingsFragment) screen.getSupportFragmentManager().findFragmentById(ResourceIds.id.settings_container);
    }

    @Test
    public void aSettingChangeIsStoredAndRestartsTheOpenSolverScreen() {
        // Paused and stopped as if the user left it for settings; only then can restart().resume()
        // below show it reacting to the change.
        ActivityController<NewFindWordsActivity> solver = Robolectric.buildActivity(NewFindWordsActivity.class).setup();
        solver.pause().stop();

        SettingsActivity screen = open(SettingsActivity.class);
        SettingsFragment fragment = settings(screen);
        ListPreference sort = fragment.findPreference("sort");
        assertEquals("Length", sort.getSummary().toString());
        // callChangeListener only runs the fragment's listener and returns its answer; storing 3
        // and turning the summary from Length to Score are that listener's work.
        assertTrue(sort.callChangeListener("3"));
        assertEquals("3", Storage.getInstance().getString("sort", ""));
        assertEquals("Score", sort.getSummary().toString());
        CheckBoxPreference numbers = fragment.findPreference("word_numbers");
        // The click flips the box and the stored word_numbers ends false, so the box started
        // checked.
        numbers.performClick();
        assertFalse(Storage.getInstance().getBoolean("word_numbers", true));

        // Resumed after the change, the old solver finishes and a new NewFindWordsActivity
        // replaces it.
        solver.restart().resume();
        assertTrue(solver.get().isFinishing());
        NewFindWordsActivity restarted = next(solver.get(), NewFindWordsActivity.class);
        type(restarted, ResourceIds.id.txtLetters, "ZOO");
        // With numbers a row reads 1. ZOOM 15, as in historyRestoresTheLastInput; without them the
        // first row here is ZOO 12.
        restarted.findViewById(ResourceIds.id.findButton).performClick();
        // Sorted by score now, and without numbers.
        assertEquals("ZOO 12", rows(restarted).get(0));
    }

    @Test
    public void restoreDefaultsPutsBackTheDefaults() {
        // Non-default values go in first so the restore has work: sort 1 must become 2 and
        // word_headings false must become true.
        Storage.getInstance().storeString("sort", "1");
        Storage.getInstance().storeBoolean("word_headings", false);
        SettingsActivity screen = open(SettingsActivity.class);
        settings(screen).findPreference("restore_defaults").performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("2", Storage.getInstance().getString("sort", ""));
        assertTrue(Storage.getInstance().getBoolean("word_headings", false));
        // Confirming also closes the settings screen and raises AppController's hasSettingsChanged
        // flag.
        assertTrue(screen.isFinishing());
        assertTrue(AppController.hasSettingsChanged.get());
    }

    @Test
    public void changingTheDictionarySettingRestartsInItsLanguage() {
        SettingsActivity screen = open(SettingsActivity.class);
        ListPreference dictionary = settings(screen).findPreference("dictionary");
        // ods is stored and the screen restarts; the restarted copy runs with fr as its first
        // locale.
        assertTrue(dictionary.callChangeListener("ods"));
        assertEquals("ods", Storage.getInstance().getString("dictionary", ""));
        SettingsActivity restarted = next(screen, SettingsActivity.class);
        assertEquals("fr", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void privacyPolicyLoadsThenGoesBack() {
        PrivacyPolicyActivity screen = open(PrivacyPolicyActivity.class);
        View progress = screen.findViewById(ResourceIds.id.progressBar);
        assertEquals(View.VISIBLE, progress.getVisibility());
        WebView page = screen.findViewById(ResourceIds.id.webView);
        // Robolectric's WebView loads nothing and calls no client callbacks, so the test calls the
        // screen's onPageFinished itself with the last URL loaded into it; that is what hides the
        // progress bar.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, progress.getVisibility());
        screen.findViewById(ResourceIds.id.btnBack).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aboutOpensAndCloses() {
        NewCheckWordActivity screen = open(NewCheckWordActivity.class);
        Dialog about = new AboutDialog(screen);
        about.show();
        assertEquals("About Word Solver", ((TextView) about.findViewById(ResourceIds.id.dialogTitle)).getText().toString());
        about.findViewById(ResourceIds.id.dialogClose).performClick();
        assertFalse(about.isShowing());
    }

    @Test
    public void historyRestoresTheLastInput() {
        NewFindWordsActivity screen = open(NewFindWordsActivity.class);
        type(screen, ResourceIds.id.txtLetters, "ZOO");
        type(screen, ResourceIds.id.txtEndsWith, "M");
        screen.findViewById(ResourceIds.id.findButton).performClick();
        // A second search screen, never searched on, reads back both fields and already shows the
        // first row.
        NewFindWordsActivity again = open(NewFindWordsActivity.class);
        assertEquals("ZOO", text(again, ResourceIds.id.txtLetters));
        assertEquals("M", text(again, ResourceIds.id.txtEndsWith));
        assertEquals("1. ZOOM 15", rows(again).get(0));
    }

    @Test
    public void everyFourthActionIsAnInterstitialTurnAndThePendingScreenOpens() {
        NewCheckWordActivity screen = open(NewCheckWordActivity.class);
        // ADVERT_COUNT reads 2, 3 and 4 after the first three actions and wraps to 1 after the
        // fourth; each call still opens the pending NewFindWordsActivity.
        for (int action = 1; action <= 4; action++) {
            screen.showAdvertInCount(4, NewFindWordsActivity.class);
            next(screen, NewFindWordsActivity.class);
            assertEquals(action == 4 ? 1 : action + 1, Storage.getInstance().getInt("ADVERT_COUNT", 0));
        }
    }

    @Test
    public void returningToTheAppAsksForAnAppOpenAd() {
        NewCheckWordActivity screen = open(NewCheckWordActivity.class);
        // As at the splash: consent gathered, so ads may be requested.
        GoogleMobileAdsConsentManager.getInstance(screen).gatherConsent(screen, error -> { });
        // Clearing here leaves only lines logged by the resume below to match.
        ShadowLog.clear();
        // The process lifecycle's resume, which the host reports when the app comes back.
        AppController.getInstance().onResume(ProcessLifecycleOwner.get());
        boolean asked = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // |= keeps the flag true once any line carries the no-fill message of the App Open Ad
            // load.
            asked |= item.msg.contains("App Open Ad failed to load: No fill.");
        }
        assertTrue(asked);
    }

    @Test
    public void theRatingDialogAsksOnTheFifthVisit() {
        // instanceof is false on null too, so visits that show no dialog at all pass.
        for (int visit = 1; visit < 5; visit++) {
            open(NewFindWordsActivity.class);
            assertFalse(ShadowDialog.getLatestDialog() instanceof RatingDialog);
        }
        open(NewFindWordsActivity.class);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RatingDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}

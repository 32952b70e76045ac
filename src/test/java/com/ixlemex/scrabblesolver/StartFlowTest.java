/*
 * Drives the app's start as a user would, beginning with the splash launched with the launcher's
 * intent and given two seconds of main-looper time. From there it follows each screen through
 * AppTest's next, which checks the started class before building it. firstRun chains the welcome,
 * the dictionary dialogs and the theme choice to reach a find-words screen, and two tests build on
 * it. AppTest clears the singletons only after a test ends, so choices stored during one launch
 * are still there for the later launches in the same test.
 */
package com.ixlemex.scrabblesolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;

import com.ixlemex.scrabblesolver.activities.LoadingActivity;
import com.ixlemex.scrabblesolver.activities.SelectThemeActivity;
import com.ixlemex.scrabblesolver.activities.WelcomeActivity;
import com.ixlemex.scrabblesolver.activities.newTheme.NewFindWordsActivity;
import com.ixlemex.scrabblesolver.activities.oldTheme.FindWordsActivity;
import com.obreza.sdk.activities.ComplianceActivity;
import com.obreza.sdk.utils.Storage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;


/** The start, from the launcher through the splash, welcome, dictionary and theme choice. */
public class StartFlowTest extends AppTest {

    /** Launches the app as Android does and lets the splash finish. */
    static Activity launch() {
        // The intent names the splash's own component with ACTION_MAIN and the launcher category,
        // as a launcher's tap would.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.ixlemex.scrabblesolver", LoadingActivity.class.getName());
        Activity splash = Robolectric.buildActivity(LoadingActivity.class, launcher).setup().get();
        // Two seconds of looper time let the splash start its next screen, whose intent next()
        // then reads.
        idle(2000);
        return splash;
    }

    /** First run through to the chosen theme's find-words screen. */
    static Activity firstRun(int themeImage, Class<? extends Activity> findWords) {
        WelcomeActivity welcome = next(launch(), WelcomeActivity.class);
        welcome.findViewById(ResourceIds.id.keyCONTINUE).performClick();
        // The continue tap opens this dialog; its OK button then opens the dictionary list read
        // next.
        Dialog dictionaryDialog = ShadowDialog.getLatestDialog();
        dictionaryDialog.findViewById(ResourceIds.id.keyOK).performClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        ListView items = menu.getListView();
        // UK/International (CSW)
        items.performItemClick(items.getAdapter().getView(2, null, items), 2, 2);
        // Position 2 stores the code "csw", the same code the new-theme dictionary test checks
        // after choosing position 2.
        assertEquals("csw", Storage.getInstance().getString("dictionary", ""));

        SelectThemeActivity themes = next(welcome, SelectThemeActivity.class);
        Button next = themes.findViewById(ResourceIds.id.continueBtn);
        // Continue stays disabled until a theme image is tapped.
        assertFalse(next.isEnabled());
        themes.findViewById(themeImage).performClick();
        assertTrue(next.isEnabled());
        next.performClick();
        // Which find-words class opens depends on the theme image tapped, so the expected class is
        // passed in with it.
        return next(themes, findWords);
    }

    @Test
    public void firstRunReachesTheNewThemeAndALaterRunSkipsTheChoices() {
        firstRun(ResourceIds.id.theme1, NewFindWordsActivity.class);
        // theme1 stores NEW_THEME as true; theme2 stores it as false, as the next test checks.
        assertTrue(Storage.getInstance().getBoolean("NEW_THEME", false));

        // The welcome shows again until it is dismissed for good; the choices made are kept.
        WelcomeActivity welcome = next(launch(), WelcomeActivity.class);
        ((android.widget.CheckBox) welcome.findViewById(ResourceIds.id.dontShowWelcome)).setChecked(true);
        welcome.findViewById(ResourceIds.id.keyCONTINUE).performClick();
        next(welcome, NewFindWordsActivity.class);

        // With the welcome dismissed for good, the third launch goes to ComplianceActivity, and
        // from there straight to the stored theme's screen.
        ComplianceActivity compliance = next(launch(), ComplianceActivity.class);
        next(compliance, NewFindWordsActivity.class);
    }

    @Test
    public void firstRunReachesTheOldTheme() {
        firstRun(ResourceIds.id.theme2, FindWordsActivity.class);
        assertFalse(Storage.getInstance().getBoolean("NEW_THEME", true));
    }

    @Test
    public void backDuringTheSplashLeavesWithoutOpeningAScreen() {
        // This intent names no component, unlike the one launch() builds.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Frames wait for the clock, so back comes while the splash still runs.
        ShadowChoreographer.setPaused(true);
        // The splash is created and resumed while frames are paused, so back reaches it before it
        // moves on.
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class, launcher).setup().get();
        splash.getOnBackPressedDispatcher().onBackPressed();
        // The same two seconds that open the welcome in launch() pass here; afterwards the splash
        // must be finishing and must have started nothing.
        idle(2000);
        assertTrue(splash.isFinishing());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }
}

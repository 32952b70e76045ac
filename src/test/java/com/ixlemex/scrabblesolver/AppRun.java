/*
 * The run walks the first-run path: splash, welcome, dictionary dialog and menu, theme choice,
 * then a search on the find-words screen. Each screen is built from the intent its predecessor
 * started, and print writes every visible text in its view tree.
 */
package com.ixlemex.scrabblesolver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlemex.scrabblesolver.activities.LoadingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (see README): runs the app in its host, Robolectric, as a user meets it on a
 * first run, and prints each screen it shows. Not one of the tests (its name keeps it out of the
 * test run); the definition service's stand-in runs beside it.
 */
public class AppRun extends AppTest {

    /**
     * Prints a heading line and then the collected texts, one per line.
     */
    static void print(String title, View root) {
        System.out.println("=== " + title);
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.print(texts);
    }

    static void collect(View view, StringBuilder texts) {
        // A view that is not visible is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Newlines are flattened so each text takes one output line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("  ").append(((TextView) view).getText().toString().replace('\n', ' ')).append('\n');
        }
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            // At most 8 rows are printed, and a list with no adapter prints none.
            for (int i = 0; list.getAdapter() != null && i < Math.min(list.getAdapter().getCount(), 8); i++) {
                // Rows are built from the adapter with no recycled view, not read from the list's
                // laid-out children.
                collect(list.getAdapter().getView(i, null, list), texts);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    static Activity follow(Activity from) {
        // This takes the next intent the screen started, and the new screen is built with that
        // intent so its extras reach it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // setup drives the activity through create, start and resume.
        Activity screen = Robolectric.buildActivity(classOf(intent), intent).setup().get();
        idle(0);
        print(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
        return screen;
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The class comes from the intent's component name; a missing class fails the run with
            // an AssertionError.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void run() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.ixlemex.scrabblesolver", LoadingActivity.class.getName());
        // The splash is started with a launcher intent, as a tap on the app icon would start it.
        Activity splash = Robolectric.buildActivity(LoadingActivity.class, launcher).setup().get();
        print("LoadingActivity", splash.getWindow().getDecorView());
        // Waiting 2000 gives the splash time to start the welcome screen before follow reads that
        // intent.
        idle(2000);

        Activity welcome = follow(splash);
        welcome.findViewById(ResourceIds.id.keyCONTINUE).performClick();
        Dialog dictionary = ShadowDialog.getLatestDialog();
        print("DictionarySelectDialog", dictionary.getWindow().getDecorView());
        dictionary.findViewById(ResourceIds.id.keyOK).performClick();
        ListView menu = ShadowAlertDialog.getLatestAlertDialog().getListView();
        print("Dictionary menu", menu);
        // The first menu entry is picked.
        menu.performItemClick(null, 0, 0);

        Activity themes = follow(welcome);
        themes.findViewById(ResourceIds.id.theme1).performClick();
        themes.findViewById(ResourceIds.id.continueBtn).performClick();

        // This opens NewFindWordsActivity, matching the heading printed below.
        Activity findWords = follow(themes);
        ((TextView) findWords.findViewById(ResourceIds.id.txtLetters)).setText("CAT?");
        findWords.findViewById(ResourceIds.id.findButton).performClick();
        // The search results arrive later, so the run waits for the list's adapter to be set
        // before printing.
        waitFor(() -> ((ListView) findWords.findViewById(ResourceIds.id.wordList)).getAdapter() != null);
        print("NewFindWordsActivity, letters CAT?", findWords.getWindow().getDecorView());
    }
}

/*
 * Exercises the matrix entry screen, starting from the app's launcher activity. Tests tap grid
 * cells and keypad buttons, then check the panel text, cell text and colour. They also check the
 * shared static matrixfunc.a, where committed values land 1-based. Further tests cover resizing,
 * random fill and clearing, zoom, the help dialog, the hand-off of the entered matrix to the
 * gaussjordan solver, and buttons that start store, share or pro intents. Each test gets a fresh
 * activity and a zeroed 4x5 matrix, which holds the initial 3x4 grid.
 */
package com.quaranix.gaussjordoncalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MatrixDeclareTest {
    /**
     * Rebuilt before every test, so no cell selection or panel text leaks between tests.
     */
    private Activity activity;

    @Before
    public void startFromLauncher() throws Exception {
        // Clears the matrix that other tests left in the static field. With index 0 unused, a 4x5
        // array holds exactly the 3 rows and 4 columns the screen shows at start.
        matrixfunc.a = new double[4][5];
        Context context = RuntimeEnvironment.getApplication();
        // The activity class comes from the launch intent rather than being named here, so the
        // test also checks that this screen is the launcher entry.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
    }

    /**
     * Converts 1-based row and column numbers into child indexes of the table and of its row.
     */
    private TextView cell(int row, int column) {
        TableLayout table = activity.findViewById(R.id.table);
        return (TextView) ((TableRow) table.getChildAt(row - 1)).getChildAt(column - 1);
    }

    /**
     * Clicks the given buttons in order, as a user would.
     */
    private void press(int... ids) {
        for (int id : ids) activity.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsThreeByFourZeroGrid() throws Exception {
        assertTrue(((AppCompatActivity) activity).getSupportActionBar().isShowing());
        TableLayout table = activity.findViewById(R.id.table);
        assertEquals(3, table.getChildCount());
        assertEquals(4, ((TableRow) table.getChildAt(0)).getChildCount());
        // Each cell shows its value with a space on each side.
        assertEquals(" 0 ", cell(3, 4).getText().toString());
        assertEquals("3", text(R.id.rows));
        assertEquals("4", text(R.id.columns));

        // Live threads are recorded before a second instance is built, so after removeAll only
        // threads that instance started remain.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<matrixdeclare> second = Robolectric.buildActivity(matrixdeclare.class).setup();
        Set<Thread> started = new HashSet<>(Thread.getAllStackTraces().keySet());
        started.removeAll(before);
        // Only executor "pool-" threads are kept. At least one must have started, and after
        // destroy each must end within 5 seconds.
        started.removeIf(thread -> !thread.getName().startsWith("pool-"));
        assertFalse(started.isEmpty());
        second.destroy();
        for (Thread thread : started) {
            thread.join(5000);
            assertFalse(thread.getName(), thread.isAlive());
        }
    }

    @Test
    public void typedValueIsCommittedByOkOrByTappingAnotherCell() {
        // Selecting a cell colours it red and loads its value into the panel.
        cell(1, 1).performClick();
        assertEquals(Color.RED, cell(1, 1).getCurrentTextColor());
        assertEquals("0", text(R.id.panel));
        // OK commits the typed 12 into a[1][1], and the cell then shows " 12 ".
        press(R.id.b1, R.id.b2, R.id.OK);
        assertEquals(12.0, matrixfunc.a[1][1], 0);
        assertEquals(" 12 ", cell(1, 1).getText().toString());

        cell(1, 2).performClick();
        // The second divide key is ignored, so the panel reads 1/3.
        press(R.id.b1, R.id.divide, R.id.divide, R.id.b3);
        assertEquals("1/3", text(R.id.panel));
        // Tapping another cell commits the pending entry, rounded to two places: 1/3 becomes 0.33.
        // The old cell returns to black, and (2,1) becomes the selected cell.
        cell(2, 1).performClick();
        assertEquals(0.33, matrixfunc.a[1][2], 0);
        assertEquals(" 0.33 ", cell(1, 2).getText().toString());
        assertEquals(Color.BLACK, cell(1, 2).getCurrentTextColor());

        // Under the German locale the decimal separator is a comma. The entry 2/3 into the
        // now-selected (2,1) must still be stored as 0.67. The old default locale is restored in
        // finally so other tests are unaffected.
        Locale locale = Locale.getDefault();
        try {
            Locale.setDefault(Locale.GERMANY);
            press(R.id.b2, R.id.divide, R.id.b3, R.id.OK);
            assertEquals(0.67, matrixfunc.a[2][1], 0);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void badEntriesLeaveTheOldValue() {
        // First 7 is stored. Then division by zero, a lone sign and a lone dot are each committed
        // with OK, and each must leave the 7 unchanged.
        cell(2, 3).performClick();
        press(R.id.b7, R.id.OK);
        cell(2, 3).performClick();
        press(R.id.c, R.id.b5, R.id.divide, R.id.b0, R.id.OK);
        cell(2, 3).performClick();
        press(R.id.c, R.id.sign, R.id.OK);
        cell(2, 3).performClick();
        press(R.id.c, R.id.bdot, R.id.OK);
        assertEquals(7.0, matrixfunc.a[2][3], 0);
        assertEquals(" 7 ", cell(2, 3).getText().toString());
    }

    @Test
    public void keypadEditsThePanel() {
        cell(1, 1).performClick();
        // The leading zeros do not survive (0 then 4 gives 4), the second dot is ignored, and sign
        // adds a minus: -4.5.
        press(R.id.b0, R.id.b4, R.id.bdot, R.id.bdot, R.id.b5, R.id.sign);
        assertEquals("-4.5", text(R.id.panel));
        // Sign again removes the minus and del drops the 5. Divide, 2 and dot are then appended,
        // giving 4./2.
        press(R.id.sign, R.id.del, R.id.divide, R.id.b2, R.id.bdot);
        assertEquals("4./2.", text(R.id.panel));
        // C empties the panel entirely rather than resetting it to 0.
        press(R.id.c);
        assertEquals("", text(R.id.panel));
    }

    @Test
    public void arrowsCommitAndWrapAtTheEdges() {
        // From the bottom-right cell, right commits 9 and wraps to (1,1). Left from (1,1) wraps
        // back to (3,4), down from row 3 wraps to row 1, and up from row 1 wraps to row 3.
        cell(3, 4).performClick();
        press(R.id.b9, R.id.right);
        assertEquals(9.0, matrixfunc.a[3][4], 0);
        assertEquals(Color.RED, cell(1, 1).getCurrentTextColor());
        press(R.id.left);
        assertEquals(Color.RED, cell(3, 4).getCurrentTextColor());
        press(R.id.left);
        assertEquals(Color.RED, cell(3, 3).getCurrentTextColor());
        press(R.id.down);
        assertEquals(Color.RED, cell(1, 3).getCurrentTextColor());
        press(R.id.up);
        assertEquals(Color.RED, cell(3, 3).getCurrentTextColor());
        press(R.id.right);
        assertEquals(Color.RED, cell(3, 4).getCurrentTextColor());
        // Returning to (3,4) reloads the committed 9 into the panel.
        assertEquals("9", text(R.id.panel));
    }

    @Test
    public void sizeButtonsRebuildTheGridKeepingValuesThatFit() {
        cell(1, 1).performClick();
        press(R.id.b5, R.id.OK);
        cell(3, 4).performClick();
        press(R.id.b6, R.id.OK);
        // butto3 grows the grid from 3x4 to 4x5. Values that still fit are kept, and the rebuilt
        // cells show stored doubles with a trailing .0, such as " 6.0 ".
        press(R.id.butto3);
        assertEquals("4", text(R.id.rows));
        assertEquals("5", text(R.id.columns));
        assertEquals(4, ((TableLayout) activity.findViewById(R.id.table)).getChildCount());
        assertEquals(" 6.0 ", cell(3, 4).getText().toString());
        // Two shrinks reach 2 rows. a[0].length - 1 = 3 columns shows the grid stays at rows by
        // rows+1.
        press(R.id.butto4, R.id.butto4);
        assertEquals("2", text(R.id.rows));
        assertEquals(5.0, matrixfunc.a[1][1], 0);
        assertEquals(3, matrixfunc.a[0].length - 1);
        // Only one of these presses takes effect: the second press at 1 row changes nothing, so 1
        // is the lower bound. a[1][1]=5 survives.
        press(R.id.butto4, R.id.butto4);
        assertEquals("1", text(R.id.rows));
        assertEquals(" 5.0 ", cell(1, 1).getText().toString());
        // Twelve grows from 1 row stop at 10 rows and 11 columns, the upper bound.
        for (int i = 0; i < 12; i++) press(R.id.butto3);
        assertEquals("10", text(R.id.rows));
        assertEquals(11, matrixfunc.a[0].length - 1);
    }

    @Test
    public void randomFillsAndZeroMatrixClears() {
        // Every random entry must be a whole number in [-500, 499], and at least one must be
        // non-zero.
        press(R.id.random);
        boolean nonZero = false;
        for (int i = 1; i <= 3; i++) {
            for (int j = 1; j <= 4; j++) {
                double v = matrixfunc.a[i][j];
                assertTrue(v >= -500 && v <= 499 && v == Math.rint(v));
                nonZero |= v != 0;
            }
        }
        assertTrue(nonZero);
        // The clear button zeroes both the stored matrix and each displayed cell.
        press(R.id.mat0);
        for (int i = 1; i <= 3; i++) {
            for (int j = 1; j <= 4; j++) {
                assertEquals(0, matrixfunc.a[i][j], 0);
                assertEquals(" 0 ", cell(i, j).getText().toString());
            }
        }
    }

    @Test
    public void zoomChangesCellTextSize() {
        // The size is read from one cell and compared on another, which relies on zoom applying to
        // every cell.
        float before = cell(1, 1).getTextSize();
        press(R.id.zoomin2);
        assertTrue(cell(2, 2).getTextSize() > before);
        press(R.id.zoomout2, R.id.zoomout2);
        assertTrue(cell(2, 2).getTextSize() < before);
    }

    @Test
    public void helpShowsHowToDialogThatCloses() {
        // Help shows an alert whose message mentions Solve.
        press(R.id.Help);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString()
                .contains("tap on Solve"));
        // button2 is the dialog's negative button. Idling the main looper lets the dismiss run
        // before isShowing is checked.
        dialog.findViewById(android.R.id.button2).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void solveOpensTheSolutionScreenForTheEnteredMatrix() {
        // Shrinks the grid to 1x2 so the system is 4x = 8. The right arrow commits 4 and moves to
        // the constant column, and button12 then starts the solver.
        press(R.id.butto4, R.id.butto4);
        cell(1, 1).performClick();
        press(R.id.b4, R.id.right, R.id.b8, R.id.OK, R.id.button12);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(gaussjordan.class.getName(), started.getComponent().getClassName());
        // The captured intent is replayed into a real gaussjordan activity. It reads the static
        // matrix just entered, so C1 = 8/4 = 2.
        Activity solution = Robolectric.buildActivity(gaussjordan.class, started).setup().get();
        assertTrue(((TextView) solution.findViewById(R.id.answer)).getText().toString()
                .contains("C1= +2\n"));
    }

    @Test
    public void otherAppsShareAndProOpenStorePages() {
        // exit2 opens a dialog whose three buttons each have an app's image as background and each
        // open that app's market page.
        press(R.id.exit2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        int[] buttons = {android.R.id.button1, android.R.id.button2, android.R.id.button3};
        int[] backgrounds = {R.drawable.mineb, R.drawable.matrixs, R.drawable.ohmsc};
        String[] apps = {"taptheangrybomb", "matrixsolver", "ohmslaw"};
        for (int i = 0; i < 3; i++) {
            Button button = dialog.findViewById(buttons[i]);
            // The background is matched by the drawable resource it was created from.
            assertEquals(backgrounds[i], shadowOf(button.getBackground()).getCreatedFromResId());
            button.performClick();
            ShadowLooper.idleMainLooper();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("market://details?id=com.quaranix." + apps[i], intent.getDataString());
        }
        // Share sends a plain send intent whose text is this app's web store address.
        press(R.id.share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.quaranix.gaussjordoncalculator",
                share.getStringExtra(Intent.EXTRA_TEXT));
        // getpro2 opens the same pro market page as the solver screen's pro button.
        press(R.id.getpro2);
        assertEquals("market://details?id=com.quaranix.gaussjordancalculatorpro",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}

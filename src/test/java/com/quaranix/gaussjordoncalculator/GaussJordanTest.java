/*
 * Drives the solution screen under Robolectric and checks what it prints and which buttons
 * respond. Each test first stores a 1-based augmented matrix in the shared static matrixfunc.a. It
 * then builds a gaussjordan activity, which reads that matrix during setup. It then checks the
 * text in the answer and speed views, the text size after zoom clicks, or the intents and
 * finishing state that the rate, pro and exit buttons produce. Because the matrix lives in a
 * static field, each test goes through open so the field is set before the activity exists.
 */
package com.quaranix.gaussjordoncalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.TypedValue;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GaussJordanTest {

    /**
     * setup() runs the lifecycle through resume, so the solution text is already written when the
     * activity is returned. The matrix must therefore be assigned before this call.
     */
    private static Activity open(double[][] rows) {
        matrixfunc.a = MatrixFuncTest.m(rows);
        return Robolectric.buildActivity(gaussjordan.class).setup().get();
    }

    /**
     * Casts the view and copies its text so assertions compare plain strings.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsStepsAndTheUniqueAnswerInTheMonospaceFont() {
        // For 2x+y-z=8, -3x-y+2z=-11, -2x+y+2z=-3 the unique solution is x=2, y=3, z=-1, which is
        // why the text must end with the C1..C3 lines +2, +3, -1.
        Activity activity = open(new double[][]{{2, 1, -1, 8}, {-3, -1, 2, -11}, {-2, 1, 2, -3}});
        String steps = text(activity, R.id.answer);
        assertTrue(steps.startsWith("The Matrix entered:"));
        assertTrue(steps.contains("step 1: R3 divided by 2.0"));
        assertTrue(steps.endsWith("C1= +2\nC2= +3\nC3= -1\n"));
        assertTrue(text(activity, R.id.speed).startsWith("time: ms="));
        // Only checks that the answer view no longer has the default typeface; the exact face is
        // not compared.
        assertNotEquals(Typeface.DEFAULT, ((TextView) activity.findViewById(R.id.answer)).getTypeface());
    }

    @Test
    public void namesFreeUnknownsAndInconsistentSystems() {
        // Row 2 is twice row 1, so elimination leaves it all zero and C2 becomes free. With C2
        // assumed 0, C1 = -1 * 0 + 2.
        String free = text(open(new double[][]{{1, 1, 2}, {2, 2, 4}}), R.id.answer);
        assertTrue(free.contains("This matrix has an infinite solutions!\nRow 2 consist of zeroes!"));
        assertTrue(free.contains("C2= Any number\nLets assume C2=0"));
        assertTrue(free.contains("C1=-1 * 0 +2"));
        // The same left side with right sides 2 and 3 reduces row 2 to 0 = 1, so the screen
        // reports no solution and prints no answer line.
        String none = text(open(new double[][]{{1, 1, 2}, {1, 1, 3}}), R.id.answer);
        assertTrue(none.endsWith("Inconestant Matrix"));
        assertFalse(none.contains("The answer is"));
    }

    @Test
    public void aSecondRunShowsOnlyItsOwnSteps() {
        // This first 3-unknown run leaves its steps in shared static state, which the second run
        // must not show.
        open(new double[][]{{2, 1, -1, 8}, {-3, -1, 2, -11}, {-2, 1, 2, -3}});
        // One equation 4x = 8 gives C1 = 2. A single heading and no C2 line show that the earlier
        // run's text was not carried over.
        String second = text(open(new double[][]{{4, 8}}), R.id.answer);
        assertEquals(second.indexOf("The Matrix entered"), second.lastIndexOf("The Matrix entered"));
        assertFalse(second.contains("C2="));
        assertTrue(second.endsWith("C1= +2\n"));
    }

    @Test
    public void zoomStaysWithinItsBounds() {
        Activity activity = open(new double[][]{{4, 8}});
        TextView answer = activity.findViewById(R.id.answer);
        // Thirty zoom-in clicks go past the limit, so the size must clamp at 35 sp.
        for (int i = 0; i < 30; i++) activity.findViewById(R.id.zoomin).performClick();
        assertEquals(sp(35), answer.getTextSize(), 0.01);
        // Forty zoom-out clicks likewise must stop at 7 sp.
        for (int i = 0; i < 40; i++) activity.findViewById(R.id.zoomout).performClick();
        assertEquals(sp(7), answer.getTextSize(), 0.01);
    }

    /**
     * getTextSize reports pixels, so the sp bounds are converted with the app's display metrics
     * before comparing.
     */
    private static float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value,
                RuntimeEnvironment.getApplication().getResources().getDisplayMetrics());
    }

    @Test
    public void rateAndProOpenStorePagesAndExitCloses() {
        Activity activity = open(new double[][]{{4, 8}});
        // Rate opens a market URI for this app's own package.
        activity.findViewById(R.id.rates).performClick();
        assertEquals("market://details?id=com.quaranix.gaussjordoncalculator",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // Pro opens a view intent for the separate pro package's market page.
        activity.findViewById(R.id.pro).performClick();
        Intent pro = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pro.getAction());
        assertEquals("market://details?id=com.quaranix.gaussjordancalculatorpro", pro.getDataString());
        // Exit finishes the activity instead of starting anything.
        activity.findViewById(R.id.exit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateFallsBackToTheWebPageWhenNoStoreAppHandlesIt() {
        // Only the web-page form of the rate intent gets a matching activity here, so the market
        // intent finds no handler.
        Activity activity = open(new double[][]{{4, 8}});
        String web = "http://play.google.com/store/apps/details?id=com.quaranix.gaussjordoncalculator";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // The browser is registered only for this exact web view intent, so any other intent stays
        // unresolved.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With activity checking on, starting an intent that nothing resolves throws
        // ActivityNotFoundException, and that is the path that makes rate fall back to the web
        // address.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.rates).performClick();
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }
}

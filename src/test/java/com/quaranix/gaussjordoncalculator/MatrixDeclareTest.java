package com.quaranix.gaussjordoncalculator;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MatrixDeclareTest {

    @Before
    public void reset() {
        matrixfunc.a = new double[4][5];
    }

    @Test
    public void launcherShowsThreeByFourZeroGrid() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        TableLayout table = activity.findViewById(R.id.table);
        assertEquals(3, table.getChildCount());
        assertEquals(4, ((TableRow) table.getChildAt(0)).getChildCount());
        assertEquals(" 0 ", ((TextView) ((TableRow) table.getChildAt(2)).getChildAt(3)).getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.rows)).getText().toString());
        assertEquals("4", ((TextView) activity.findViewById(R.id.columns)).getText().toString());
    }
}

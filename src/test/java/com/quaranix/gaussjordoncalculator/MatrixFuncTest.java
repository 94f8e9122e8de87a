/*
 * Unit tests for matrixfunc's matrix routines, plus a check that safefunc gives the same answers,
 * all on 1-based arrays built by m. Many routines append a readable log to the static string
 * matrixfunc.step and use the static steps and details fields. reset therefore clears them before
 * each test, and assertions check both the numbers and the logged text. printed captures
 * System.out for routines that print their results.
 */
package com.quaranix.gaussjordoncalculator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.Before;
import org.junit.Test;

public class MatrixFuncTest {
    /**
     * Each test gets a fresh instance, but the log it writes lives in static fields.
     */
    private final matrixfunc f = new matrixfunc();

    /** Stores rows 1-based, as the app does: row and column 0 stay unused. */
    static double[][] m(double[][] rows) {
        // The extra row and column leave index 0 unused: {{1,2},{3,4}} becomes a 3x3 array with
        // a[1][1]=1 and a[2][2]=4.
        double[][] a = new double[rows.length + 1][rows[0].length + 1];
        for (int i = 0; i < rows.length; i++) System.arraycopy(rows[i], 0, a[i + 1], 1, rows[i].length);
        return a;
    }

    /**
     * Redirects System.out into a buffer while call runs, and restores it in finally even if call
     * throws.
     */
    static String printed(Runnable call) {
        PrintStream out = System.out;
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        System.setOut(new PrintStream(text));
        try {
            call.run();
        } finally {
            System.setOut(out);
        }
        return text.toString();
    }

    @Before
    public void reset() {
        // Static log state carries over between tests unless cleared here.
        matrixfunc.step = "";
        matrixfunc.steps = 0;
        matrixfunc.details = false;
    }

    @Test
    public void productSumAndDifferenceLogTheirWorking() {
        double[][] a = m(new double[][]{{1, 2}, {3, 4}});
        double[][] b = m(new double[][]{{5, -6}, {7, 8}});
        // Entry 11 is 1*5 + 2*7 = 19. The log records the formula first, then the same sum with
        // numbers.
        assertArrayEquals(m(new double[][]{{19, 10}, {43, 14}}), f.matmul(a, b, new double[3][3]));
        assertTrue(matrixfunc.step.startsWith("C 11=a11*b11+a12*b21\nC 11=1.0*5.0+2.0*7.0= 19.0\n"));
        assertTrue(matrixfunc.step.contains("mat A * mat B =matrix C: \n\n|19         10          |"));
        matrixfunc.step = "";
        assertArrayEquals(m(new double[][]{{6, -4}, {10, 12}}), f.matadd(a, b, new double[3][3]));
        // A negative entry of B is folded into the operator: 2 + (-6) is logged as 2.0-6.0.
        assertTrue(matrixfunc.step.startsWith("C 11=1.0+5.0\nC 12=2.0-6.0\n"));
        matrixfunc.step = "";
        assertArrayEquals(m(new double[][]{{-4, 8}, {-4, -4}}), f.matmin(a, b, new double[3][3]));
        assertTrue(matrixfunc.step.startsWith("C 11=1.0-5.0\nC 12=2.0+6.0\n"));
        double[][] c = new double[3][3];
        // A is 2x2 but B has only one row, so the sizes don't match and the result array stays all
        // zero.
        f.matmul(a, m(new double[][]{{1, 2}}), c);
        assertArrayEquals(new double[3][3], c);
    }

    @Test
    public void transposeIsLoggedAndLeavesTheMatrix() {
        double[][] a = m(new double[][]{{1, 2}, {3, 4}});
        // mattrans only logs the transpose and leaves a unchanged. A 3x4 array (2x3 matrix) gets
        // just the non-square message.
        f.mattrans(a);
        assertArrayEquals(m(new double[][]{{1, 2}, {3, 4}}), a);
        assertTrue(matrixfunc.step.endsWith("|1          3           |           \n|2          4           |           \n"));
        matrixfunc.step = "";
        f.mattrans(new double[3][4]);
        assertEquals("cant trnaspose non square matrix! \n", matrixfunc.step);
    }

    @Test
    public void rowAndColumnOperations() {
        double[][] a = m(new double[][]{{1, 2, 3}, {4, 5, 6}});
        // rowmul doubles row 1 to 2,4,6, and rowdiv divides row 2 by 4 to 1,1.25,1.5. Dividing by
        // 0 leaves the row as it was.
        f.rowmul(2, 1, a);
        f.rowdiv(4, 2, a);
        f.rowdiv(0, 2, a);
        assertArrayEquals(m(new double[][]{{2, 4, 6}, {1, 1.25, 1.5}}), a);
        // rowadd(2,1) adds row 1 into row 2, giving 3,5.25,7.5. rowmin(1,2) then subtracts that
        // from row 1: 2-3 = -1 and so on.
        f.rowadd(2, 1, a);
        f.rowmin(1, 2, a);
        assertArrayEquals(m(new double[][]{{-1, -1.25, -1.5}, {3, 5.25, 7.5}}), a);
        // After the row swap, swapping columns 1 and 3 turns 3,5.25,7.5 into 7.5,5.25,3.
        f.rowswap(1, 2, a);
        assertTrue(matrixfunc.step.contains("substruct R2 from R1\nswap R2 with R1\n"));
        f.columnswap(1, 3, a);
        assertArrayEquals(m(new double[][]{{7.5, 5.25, 3}, {-1.5, -1.25, -1}}), a);
        double[][] b = new double[3][4];
        // Row 2 of a is copied into row 1 of b. Column 1 of a (7.5, -1.5) is then written into
        // column 3 of b, overwriting b[1][3].
        f.rowinjector(a, 2, b, 1);
        f.columninjector(a, 1, b, 3);
        assertArrayEquals(m(new double[][]{{-1.5, -1.25, 7.5}, {0, 0, -1.5}}), b);
    }

    @Test
    public void identityCopySwapAndRandomFill() {
        double[][] id = new double[4][4];
        // Fills a 3x3 identity in the 1-based slots.
        f.matiddec(id);
        assertArrayEquals(m(new double[][]{{1, 0, 0}, {0, 1, 0}, {0, 0, 1}}), id);
        double[][] small = m(new double[][]{{1, 2}, {3, 4}});
        double[][] big = new double[4][4];
        // Copying into a larger array leaves the extra cells zero; copying into a smaller one
        // fills only what fits, so part[1][1] is 1.
        f.matcopy(small, big);
        assertArrayEquals(m(new double[][]{{1, 2, 0}, {3, 4, 0}, {0, 0, 0}}), big);
        double[][] part = new double[2][2];
        f.matcopy(small, part);
        assertEquals(1, part[1][1], 0);
        // matswap exchanges the contents of the two arrays.
        f.matswap(id, big);
        assertArrayEquals(m(new double[][]{{1, 2, 0}, {3, 4, 0}, {0, 0, 0}}), id);
        assertArrayEquals(m(new double[][]{{1, 0, 0}, {0, 1, 0}, {0, 0, 1}}), big);
        f.matswap(id, small);
        assertEquals(1, small[1][1], 0);
        // Every generated cell in 1..10 must be a whole number in [-500, 499].
        double[][] r = f.matdecrandom(new double[11][11]);
        for (int i = 1; i <= 10; i++) {
            for (int j = 1; j <= 10; j++) {
                assertTrue(r[i][j] >= -500 && r[i][j] <= 499 && r[i][j] == Math.rint(r[i][j]));
            }
        }
    }

    @Test
    public void matdecReadsTheMatrixFromStandardInput() {
        InputStream in = System.in;
        try {
            // Numbers are read from standard input row by row, filling the 2x2 matrix the array
            // size allows. The original stream is restored afterwards.
            System.setIn(new ByteArrayInputStream("1 2.5\n-3 4\n".getBytes()));
            assertArrayEquals(m(new double[][]{{1, 2.5}, {-3, 4}}), f.matdec(new double[3][3]));
        } finally {
            System.setIn(in);
        }
    }

    @Test
    public void determinants() {
        // 1*4 - 2*3 = -2. A 1x1 matrix gives its entry, and a non-square array gives 0.
        assertEquals(-2, f.det(m(new double[][]{{1, 2}, {3, 4}})), 0);
        assertEquals(6, f.det(m(new double[][]{{2, 0, 1}, {1, 3, 2}, {1, 1, 2}})), 0);
        assertEquals(7, f.det(m(new double[][]{{7}})), 0);
        assertEquals(0, f.det(new double[3][4]), 0);
        // The second case has a zero first pivot, so elimination must swap rows; the sign change
        // yields -8.
        assertEquals(6, f.gaussdet(m(new double[][]{{2, 0, 1}, {1, 3, 2}, {1, 1, 2}})), 1e-9);
        assertEquals(-8, f.gaussdet(m(new double[][]{{0, 2, 1}, {1, 1, 0}, {2, 0, 3}})), 1e-9);
        assertEquals(37, f.gaussdet(m(new double[][]{{1, 2, 0, 1}, {0, 1, 3, 2}, {2, 0, 1, 1}, {1, 1, 1, 4}})), 1e-9);
        // These zero cases cover a zero column, a zero first row, proportional rows and two equal
        // columns. A tolerance of 0 requires exactly 0.
        assertEquals(0, f.gaussdet(m(new double[][]{{0, 1}, {0, 2}})), 0);
        assertEquals(0, f.gaussdet(m(new double[][]{{0, 0}, {1, 2}})), 0);
        assertEquals(0, f.gaussdet(m(new double[][]{{1, 2}, {2, 4}})), 0);
        assertEquals(0, f.gaussdet(m(new double[][]{{0, 0, 2}, {-2, -2, 0}, {0, 0, -1}})), 0);
        // For this system the returned value is -1, matching z.
        assertEquals(-1, f.crammer(m(new double[][]{{2, 1, -1, 8}, {-3, -1, 2, -11}, {-2, 1, 2, -3}})), 1e-9);
        // x+2y=5 and 3x+4y=11 print c1=1 and c2=2. The next system has determinant 0 and returns
        // NaN.
        String cramer = printed(() -> f.crammer(m(new double[][]{{1, 2, 5}, {3, 4, 11}})));
        assertTrue(cramer.contains("c1= 1.0\n") && cramer.contains("c2= 2.0\n"));
        assertTrue(Double.isNaN(f.crammer(m(new double[][]{{1, 2, 3}, {2, 4, 5}}))));
    }

    @Test
    public void olderTwinSafefuncGivesTheSameAnswers() {
        // safefunc has the same determinant and Cramer routines and is expected to give the same
        // values.
        safefunc s = new safefunc();
        assertEquals(-2, s.det(m(new double[][]{{1, 2}, {3, 4}})), 0);
        assertEquals(0, s.gaussdet(m(new double[][]{{0, 1}, {0, 2}})), 0);
        assertEquals(0, s.gaussdet(m(new double[][]{{0, 0, 2}, {-2, -2, 0}, {0, 0, -1}})), 0);
        String cramer = printed(() -> s.crammer(m(new double[][]{{1, 2, 5}, {3, 4, 11}})));
        assertTrue(cramer.contains("c1= 1.0\n") && cramer.contains("c2= 2.0\n"));
        assertTrue(Double.isNaN(s.crammer(m(new double[][]{{1, 2, 3}, {2, 4, 5}}))));
        safefunc.step = "";
        // Row 3 is all zero, so C3 is free and taken as 0: C1 = -2*0 + 5 and C2 = -3*0 + 6.
        // safefunc keeps its own static log, cleared before each call.
        s.gaussv2(m(new double[][]{{1, 0, 2, 5}, {0, 1, 3, 6}, {0, 0, 0, 0}}));
        assertTrue(safefunc.step, safefunc.step.contains("C1=-2 * 0 +5\nC2=-3 * 0 +6\n"));
        safefunc.step = "";
        // x+y=3 and x-y=1 give C1=2 and C2=1.
        s.gaussv2(m(new double[][]{{1, 1, 3}, {1, -1, 1}}));
        assertTrue(safefunc.step, safefunc.step.contains("C1= +2\nC2= +1\n"));
    }

    @Test
    public void gaussReducesToTheIdentityAndStopsOnZeroColumns() {
        // gauss reduces the coefficient part to the identity, leaving the solution 2, 3, -1 in the
        // last column.
        double[][] id = new double[4][4];
        f.matiddec(id);
        double[][] a = m(new double[][]{{2, 1, -1, 8}, {-3, -1, 2, -11}, {-2, 1, 2, -3}});
        f.gauss(a, id);
        assertArrayEquals(m(new double[][]{{1, 0, 0, 2}, {0, 1, 0, 3}, {0, 0, 1, -1}}), a);
        // The first column is all zero, so gauss stops and the matrix is left exactly as given.
        double[][] zero = m(new double[][]{{0, 1, 2}, {0, 3, 3}});
        f.gauss(zero, new double[3][3]);
        assertArrayEquals(m(new double[][]{{0, 1, 2}, {0, 3, 3}}), zero);
    }
}

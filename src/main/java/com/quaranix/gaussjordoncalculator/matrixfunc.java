/*
 * Performs matrix arithmetic, Gauss-Jordan solving, determinants and Cramer's rule on double
 * arrays indexed from 1, with row and column 0 allocated but never used, so an n-by-m matrix is
 * stored as an (n+1)-by-(m+1) array. Nearly every operation appends a readable trace to the shared
 * static string step, and the row operations number their lines with the shared counter steps,
 * which callers increment before each call. The solvers gauss, gaussv2, freegauss and gaussdet
 * work only through rowmul, rowdiv, rowadd and rowmin, which change the matrix in place. rowtest
 * classifies an augmented matrix, may run freegauss itself, and leaves its verdict in the static
 * freegauss flag that gaussv2 reads afterward. No method here clears step or steps, so traces
 * build up across calls.
 */
package com.quaranix.gaussjordoncalculator;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Random;
import java.util.Scanner;

public class matrixfunc {
//全局变量
    static String step = "";
    /**
     * Next free slot in operation; only diag advances it.
     */
    static int fill = 0;
     /**
      * With index 0 unused, a 4-by-5 array holds 3 rows by 4 columns, the shape of a 3-unknown
      * augmented system.
      */
     static double[][] a = new double[4][5];
    static	double [][] b= new double[4][5];
    /**
     * Sized from a and b when the class loads, giving 4 by 5.
     */
    static	double [][] c= new double[a.length][b[0].length];
     static	double [][] temp= new double[a.length][b[0].length];
    /**
     * diag stores the reciprocal of each pivot it divides out here, at index fill.
     */
    static double operation[] = new double[50000];
    /**
     * Number written into each row-operation line; solvers increment it before every rowmul,
     * rowdiv, rowadd or rowmin call.
     */
    static int steps = 0;
    /**
     * Usable dimensions for doing; the arrays it builds add 1 to each for the unused index 0.
     */
    static int row, column, row2, column2;
    /**
     * details gates matrix dumps after each operation; freegauss is set by rowtest and read by
     * gaussv2; gaussv2 is set by the method of that name.
     */
    static boolean gaussv2, details,freegauss;

    public static void main(String args[]) {

    }

    public void destroy() {
       // Ends the whole JVM, not just this object.
       System.exit(0);
    }



  //矩阵相乘
    public double[][] matmul(double[][] a, double[][] b, double[][] c) {
        // The check compares full array lengths, so index 0 is counted on both sides consistently.
        // c is accumulated with +=, so it must start at zero; a reused c adds onto its old values.
        // For usable 2-by-2 inputs, c[1][1] = a[1][1]*b[1][1] + a[1][2]*b[2][1].
        if (a[0].length == b.length) {
            for (int i = 1; i < a.length; i++) {
                for (int j = 1; j < b[0].length; j++) {
                    // First pass writes the symbolic formula, e.g. "C 11=a11*b11+a12*b21", with
                    // the two indexes written back to back.
                    step += "C " + i + j + "=";
                    for (int k = 1; k < a[0].length; k++) {
                        step += "a" + i + k + "*b" + k + j;
                        if (k != a[0].length - 1) {
                            step += "+";
                        }
                    }
                    step += "\n";
                    step += "C " + i + j + "=";
                    // Second pass computes the value and writes the numeric terms, e.g. "C
                    // 11=1.0*5.0+2.0*7.0= 19.0".
                    for (int k = 1; k < a[0].length; k++) {
                        c[i][j] += a[i][k] * b[k][j];
                        step +=  (a[i][k] + "*" + b[k][j]);
                        if (k != a[0].length - 1) {
                            step += "+";
                        }
                    }
                    step +=  "= " + c[i][j] + "\n";
                }
            }
            step += "mat A * mat B =matrix C: \n";
           // printmat appends C to step; nothing goes to the console on success.
           printmat(c);
        } else {
           // On mismatch c is returned untouched.
           System.out.println("Inner dimension doesnt match try again!");
        }
        return c;
    }


// 矩阵相加
    public double[][] matadd(double[][] a, double[][] b, double[][] c) {
        // Shapes must match exactly, index 0 included.
        if (a[0].length == b[0].length && a.length == b.length) {
            for (int i = 1; i < a.length; i++) {
                for (int j = 1; j < b[0].length; j++) {
                    step += "C " + i + j + "=";
                    c[i][j] = a[i][j] + b[i][j];
                    if (b[i][j] >= 0) {
                        step += (a[i][j] + "+" + b[i][j]);
                    } else {
                        // a negative b already carries its own minus sign
                        step += ("" + a[i][j] + b[i][j]);
                    }
                    step += "\n";
                }
            }
            step += "mat A + mat B =matrix C: \n";
            printmat(c);
        } else {
           System.out.println("matrix dimensions doesnt match try again!");
        }
        return c;
    }
//矩阵相减
    public double[][] matmin(double[][] a, double[][] b, double[][] c) {
        if (a[0].length == b[0].length && a.length == b.length) {
            for (int i = 1; i < a.length; i++) {
                for (int j = 1; j < b[0].length; j++) {
                    step += "C " + i + j + "=";
                    c[i][j] = a[i][j] - b[i][j];
                    // Subtracting a negative is written as adding its magnitude: a=3, b=-2 writes
                    // "3.0+2.0" and stores 5.
                    if (b[i][j] < 0) {
                        step += (a[i][j] + "+" + -b[i][j]);
                    } else {
                        step += (a[i][j] + "-" + b[i][j]);

                    }
                    step += "\n";
                }
            }
            step += "mat A - mat B =matrix C: \n";
            printmat(c);
        } else {
            System.out.println("matrix dimensions doesnt match try again!");
        }
        return c;
    }
// 声明一个单位矩阵
    public void matiddec(double[][] mat) {
        // Only the diagonal is set to 1; off-diagonal entries keep whatever they held, so only a
        // zeroed array becomes an identity. The loop runs over rows, so the array needs at least
        // as many columns as rows.
        for (int i = 1; i < mat.length; i++) {
            mat[i][i] = 1;
        }
        System.out.println("ID matrix declared");
        printmat(mat);
    }

   // 矩阵声明
    public double[][] matdec(double[][] f) {
       System.out.println("enter matrix A value");
        // Reads whitespace-separated numbers row by row, left to right.
        Scanner s = new Scanner(System.in);
        for (int i = 1; i < f.length; i++) {
            for (int j = 1; j < f[0].length; j++) {
                f[i][j] = s.nextDouble();
            }

        }
        // Closing the Scanner also closes System.in.
        s.close();
        //print out the entered matrix
        for (int i = 1; i < f.length; i++) {
            for (int j = 1; j < f[0].length; j++) {
                // The four branches place the bars: first column opens with "|", the last closes
                // with "|" and a newline, and a single-column row gets both.
                if (j ==1 && j != f[0].length - 1) {
                    System.out.print("|" + f[i][j] + "\t");
                } else if (j == 1 && j == f[0].length - 1) {
                    System.out.print("|" + f[i][j] + "|\n");
                } else if (j == f[0].length - 1) {
                    System.out.print(f[i][j] + "|\n");
                } else if (j != 1 && j != f[0].length - 1) {
                    System.out.print(f[i][j] + "\t");
                }
            }

        }
        return f;
    }


   //打印矩阵
    public void printmat(double[][]... d) {

        // Takes any number of matrices and appends each to step in order, each after a blank line.
        for (double[][] ds : d) //printing the entered matrix

        {
            // Replaced per cell below; "#.##" keeps at most two decimals, so 1.234 shows as "1.23"
            // and 2.0 as "2".
            DecimalFormat df = new DecimalFormat("#.##");
            df.setDecimalSeparatorAlwaysShown(false);

            step += "\n";

            for (int i = 1; i < ds.length; i++) {
                for (int j = 1; j < ds[0].length; j++) {
                    if (j == 1 && j != ds[0].length - 1) {
                        // Magnitudes of 100000 or more switch to scientific form with up to four
                        // fraction digits, so 123456 shows as "1.2346E5".
                        if (ds[i][j] >= 100000 || ds[i][j] <= -100000) {
                            df = new DecimalFormat("#.####E0");
                        } else {
                            df = new DecimalFormat("#.##");
                        }
                        // %-12s pads each cell with spaces on the right to 12 characters so the
                        // columns line up.
                        step += ((String.format("%-12s", "|" + df.format(ds[i][j]))));
                    } else if (j == 1 && j == ds[0].length - 1) {
                        if (ds[i][j] >= 100000 || ds[i][j] <= -100000) {
                            df = new DecimalFormat("#.####E0");
                        } else {
                            df = new DecimalFormat("#.##");
                        }
                        // A single-column matrix puts the newline inside the padded field.
                        step += (String.format("%-12s", "|" + df.format(ds[i][j]) + "|\n"));
                    } else if (j == ds[0].length - 1) {
                        if (ds[i][j] >= 100000 || ds[i][j] <= -100000) {
                            df = new DecimalFormat("#.####E0");
                        } else {
                            df = new DecimalFormat("#.##");
                        }
                        // The last cell is followed by a padded closing bar and the row's newline.
                        step += (String.format("%-12s", df.format(ds[i][j])) + String.format("%-12s", "|") + "\n");

                    } else if (j != 1 && j != ds[0].length - 1) {
                        if (ds[i][j] >= 100000 || ds[i][j] <= -100000) {
                            df = new DecimalFormat("#.####E0");
                        } else {
                            df = new DecimalFormat("#.##");
                        }

                        step += (String.format("%-12s", df.format(ds[i][j])));
                    }

                }

            }

        }
    }

    // random input matrix
    public double[][] matdecrandom(double[][] f) {
        for (int i = 1; i < f.length; i++) {
            for (int j = 1; j < f[0].length; j++) {
                // A new Random is made for every cell.
                Random r = new Random();
                // nextInt(1000) gives 0 to 999, so entries are integers from -500 to 499.
                f[i][j] = r.nextInt(1000) - 500;

            }

        }
        if(details) printmat(f);

        return f;
    }
    // multiply 1 row of the matrix by number +row opreation
    public double[][] rowmul(double mulnum, int row_number, double[][]  mat) {
        BigDecimal cell = new BigDecimal(0);
        // new BigDecimal(double) keeps the exact binary value of mulnum, while each cell goes
        // through BigDecimal.valueOf, its shortest decimal string; the product is turned back into
        // a double.
        BigDecimal mul = new BigDecimal(mulnum);

        step += "step " + steps + ": R" + row_number + " multiplied by " + mulnum + "\n";

        for (int j = 1; j < mat[0].length; j++) {
            cell = BigDecimal.valueOf(mat[row_number][j]).multiply(mul);
            mat[row_number][j] = cell.doubleValue();

            // Results within ±9e-10 are snapped to 0, so rounding residue such as 1e-12 becomes an
            // exact zero; the solvers' == 0 tests rely on this.
            if(mat[row_number][j]<=9e-10&&mat[row_number][j]>=-9e-10){ mat[row_number][j]=0;}
        }
       if(details) printmat(mat);
        return mat;
    }
    // divide 1 row of the matrix by number +row opreation
    public double[][] rowdiv(double divnum, int row_number, double[][]  mat) {
        BigDecimal cell = new BigDecimal(0);
        // divnum is a value copied at the call, so when a solver passes mat[i][i] the divisor
        // stays fixed even after the pivot cell itself becomes 1 partway through the loop.
        BigDecimal div = new BigDecimal(divnum);

        step += "step " + steps + ": R" + row_number + " divided by " + divnum + "\n";
        for (int j = 1; j < mat[0].length; j++) {
            // A divisor of 0 makes divide throw ArithmeticException; the empty catch leaves that
            // cell unchanged, so dividing by zero leaves the row as it was.
            try {
                cell = BigDecimal.valueOf(mat[row_number][j]);
                // Keeps 12 decimal places with half-up rounding, so 1 divided by 3 gives
                // 0.333333333333.
                cell = cell.divide(div, 12, RoundingMode.HALF_UP);

                mat[row_number][j] = cell.doubleValue();
                if(mat[row_number][j]<=9e-10&&mat[row_number][j]>=-9e-10){ mat[row_number][j]=0;}
            } catch (Exception e) {
            }

        }
        if(details) printmat(mat);
        return mat;
    }
    //add row to other row +opreation
    public double[][] rowadd(int firstrow, int secondrow, double[][]  mat) {
        BigDecimal cell = new BigDecimal(0);
        BigDecimal ads = new BigDecimal(0);

        // Row firstrow becomes firstrow plus secondrow; secondrow is unchanged.
        step += "step " + steps + ": Add R" + secondrow + " to R" + firstrow + "\n";
        for (int j = 1; j < mat[0].length; j++) {
            cell = BigDecimal.valueOf(mat[firstrow][j]);
            ads = BigDecimal.valueOf(mat[secondrow][j]);
            cell = cell.add(ads);
            mat[firstrow][j] = cell.doubleValue();
            if(mat[firstrow][j]<=9e-10&&mat[firstrow][j]>=-9e-10){ mat[firstrow][j]=0;}

        }
        if(details) printmat(mat);
        return mat;
    }
    //substract row from other +opreation
    public double[][] rowmin(int firstrow, int secondrow, double[][]  mat) {

        BigDecimal cell = new BigDecimal(0);
        BigDecimal min = new BigDecimal(0);

       // Row firstrow becomes firstrow minus secondrow; secondrow is unchanged.
       step += "step " + steps + ": substruct R" + secondrow + " from R" + firstrow + "\n";
        for (int j = 1; j < mat[0].length; j++) {
            cell = BigDecimal.valueOf(mat[firstrow][j]);
            min = BigDecimal.valueOf(mat[secondrow][j]);
            cell = cell.subtract(min);
            mat[firstrow][j] = cell.doubleValue();
            if(mat[firstrow][j]<=9e-10&&mat[firstrow][j]>=-9e-10){ mat[firstrow][j]=0;}
        }
        if(details) printmat(mat);
        return mat;

    }

  //swap rows
    public  double[][] rowswap(int firstrow, int secondrow, double[][]  mat) {

        // Unlike the arithmetic row operations, the swap writes no step number and prints the
        // matrix whatever details is.
        step += "swap R" + secondrow + " with R" + firstrow;
        double[] sw = new double[mat[0].length];

        for (int j = 1; j < mat[0].length; j++) {

            sw[j] = mat[firstrow][j];
            mat[firstrow][j] = mat[secondrow][j];
            mat[secondrow][j] = sw[j];
            //swap 1 positions and 2 positions

        }
        printmat(mat);
        return mat;

    }
    //swap columns
    public  double[][]  columnswap(int firstcolumn, int secondcolumn, double [][] mat) {

        step += "swap C" + secondcolumn + " with C" + firstcolumn;
        // The buffer is sized by the row count because a column has one entry per row.
        double[] sw = new double[mat.length];

        for (int i = 1; i < mat.length; i++) {

            sw[i] = mat[i][firstcolumn];
            mat[i][firstcolumn] = mat[i][secondcolumn];
            mat[i][secondcolumn] = sw[i];
            //swap 1 positions and 2 positions

        }
        printmat(mat);
        return mat;

    }

    public void doing() {

        // Demonstration run: random A (row by column) and B (row2 by column2), C = A*B, then a
        // fixed sequence of operations on C. The product is only filled when column equals row2,
        // and the fixed calls touch rows 1 to 3 and columns 1 and 2, so C needs at least 3 rows
        // and 2 columns.
        double[][] a = new double[row + 1][column + 1];
        double[][] b= new double[row2 + 1][column2 + 1];
        double[][] c= new double[a.length][b[0].length];
        double[][] ds= new double[a.length][b[0].length];
        // The locals shadow the static fields, so the class name is needed to store into the
        // statics.
        matrixfunc.a = matdecrandom(a);
        matrixfunc.b = matdecrandom(b);
        matrixfunc.c = matmul(a,b,c);
        matrixfunc.c = rowmul(3, 1,c);
        matrixfunc.c = rowswap(3, 2,c);
        matrixfunc.c = rowadd(3, 2,c);
        matrixfunc.c = rowmin(3, 2,c);
        matrixfunc.c = columnswap(1, 2,c);
    }

    // row injection from a matrix into another
    public void rowinjector (double[][] matsource,int rowsourcenum, double[][] matterget,int rowtergetnum)
    {
        // Copies as many columns as the source has; the target row must be at least that wide.
        for (int j = 1; j < matsource[0].length; j++) {
            matterget[rowtergetnum][j] = matsource[rowsourcenum][j];
        }
    }
    // column injection from a matrix into another
    public void columninjector (double[][] matsource,int columnsourcenum, double[][] matterget,int columntergetnum)
    {
        // Copies as many rows as the source has; the target must have at least that many rows.
        for (int i = 1; i < matsource.length; i++) {
            matterget[i][columntergetnum] = matsource[i][columnsourcenum];
        }
    }

    //swap 2 matrices
    public void matswap(double[][] a, double[][] b) {
        // Swaps contents cell by cell, so every reference to either array sees the exchange; the
        // array objects themselves stay where they are.
        if (dimnsionstest(a, b)) {

            double[][] temp = new double[a.length][a[0].length];
            for (int i = 1; i < a.length; i++) {
                for (int j = 1; j < a[0].length; j++) {
                    temp[i][j] = b[i][j];
                    b[i][j] = a[i][j];
                    a[i][j] = temp[i][j];
                }
            }
            System.out.println("matrix a swapped with matrix b :");
            printmat(a, b);
        } else {
            System.out.println("matrices cant be swapped dimensions dont match!");
        }
    }

    //copy matrix a to b
    public void matcopy(double[][] sourcemat, double[][] tergetmat) {
        // When the source is at least as large in both directions, the target-sized block is
        // copied; otherwise the full source extent is written into the top-left of the target.
        if (sourcemat.length >= tergetmat.length && sourcemat[0].length >= tergetmat[0].length) {
            for (int i = 1; i < tergetmat.length; i++) {
                for (int j = 1; j < tergetmat[0].length; j++) {
                    tergetmat[i][j] = sourcemat[i][j];
                }
            }
            System.out.println("matrix a pasted over matrix b:");
            printmat(sourcemat, tergetmat);

        } else {
            for (int i = 1; i < sourcemat.length; i++) {
                for (int j = 1; j < sourcemat[0].length; j++) {
                    tergetmat[i][j] = sourcemat[i][j];
                }
            }
            System.out.println("matrix a pasted over matrix b:");
            printmat(sourcemat, tergetmat);
        }
    }
    //transpose matrix a
    public void mattrans(double[][] a) {
        // Only square matrices; the transpose goes into a new array, a is left unchanged, and the
        // result appears only in step.
        if (a.length == a[0].length) {
            double[][] trans = new double[a.length][a[0].length];
            for (int i = 1; i < a.length; i++) {
                for (int j = 1; j < a[0].length; j++) {
                    trans[i][j] = a[j][i];
                }
            }
            step += "matrix a and its transpose:\n";
            printmat(a, trans);
        } else {
            step += "cant trnaspose non square matrix! \n";
        }
    }


    //dimensions test


    public boolean dimnsionstest(double[][] mata, double[][] matb) {

        if (mata[0].length == matb[0].length && mata.length == matb.length) {
            return true;
        } else {
            return false;
        }

    }

// compare matrixes
    public boolean matcompare(double[][] mat, double[][] id) {
        // Columns are scanned up to id.length - 1, as many columns as id has rows, so comparing an
        // augmented n-by-(n+1) matrix against an n-by-n identity skips the constants column.
        // Equality is exact; the zero snapping in the row operations makes exact 0 and 1
        // reachable.
        for (int i = 1; i < mat.length; i++) {
            for (int j = 1; j < id.length; j++) {
                if (mat[i][j] != id[i][j]) {

                    printmat(mat, id);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Needs augmented shape: n usable rows and n+1 usable columns, i.e. mat.length + 1 ==
     * mat[0].length. For each row, a counts zero coefficients starting from 1, so a reaching
     * mat[0].length - 1 means all n coefficients are zero; for 3 unknowns (arrays 4 by 5) that is
     * a == 4 after three zeros.
     */
    public boolean rowtest(double[][] mat) {
        int a = 1, k = 1;
        boolean free=false;
        int[] freerow = new int[mat.length];
        if (mat.length + 1 == mat[0].length) {

            for (int i = 1; i < mat[0].length - 1; i++) {
                if (mat.length + 1 == mat[0].length) {
                    for (int j = 1; j < mat[0].length - 1; j++) {
                        if (mat[i][j] == 0) {
                            a++;
                        }
                        // A zero coefficient row with a nonzero constant, such as 0 0 0 | 5, makes
                        // the system inconsistent; the flag is cleared and false returned at once.
                        if (a == mat[0].length - 1 && mat[i][mat[0].length-1]!=0) {
                            freegauss=false;
                            return false;
                        }
                        else if(a == mat[0].length - 1 && mat[i][mat[0].length-1]==0)
                        {
                            // A row of all zeros including the constant is recorded; freerow
                            // starts at index 1 and k ends one past the last entry, which is how
                            // isnotfreerow reads it.
                            freerow[k]=i;
                            k++;
                            free=true;
                    }

                    }
                }
                // After the last row (i equals n) any recorded free row hands the matrix to
                // freegauss, sets the flag and returns false, so callers see false for both
                // inconsistent and infinite-solution systems.
                if(i==mat[0].length-2&&free)
                {
                    freegauss(mat,freerow,k);
                    freegauss=true;
                    return false;
                }
                a = 1;
            }

            return true;
        } else {
           // With the wrong shape the message is printed and the method still returns true.
           System.out.println("The number of columns should equal number of row+1 ! ");
            step += "The number of columns should equal number of row+1 ! ";
        }
        return true;
    }

    /**
     * Same shape rule and zero counting as rowtest but down each coefficient column: a column
     * whose n entries are all zero returns false. A wrong shape prints a message and returns true.
     */
    public boolean columnstest(double[][] mat) {
        int a = 1;
        boolean z;
        if (mat.length + 1 == mat[0].length) {

            for (int i = 1; i < mat[0].length - 1; i++) {
                if (mat.length + 1 == mat[0].length) {
                    for (int j = 1; j < mat[0].length - 1; j++) {
                        if (mat[j][i] == 0) {
                            a++;
                        }
                        if (a == mat[0].length - 1) {
                            return false;
                        }
                    }
                }
                a = 1;
            }
            if(details)printmat(mat);
            z = true;
        } else {
            System.out.println("The number of columns should equal number of row+1 ! ");
            z = true;
        }
        return z;
    }

    /**
     * Square-matrix version of the column check for determinants: a reaches mat[0].length after n
     * zeros in a column, giving false. Non-square input skips the check and returns true.
     */
    public boolean dcolumnstest(double[][] mat) {
        int a = 1;
        boolean z=false;

        for (int i = 1; i < mat[0].length; i++) {
            if (mat.length == mat[0].length) {
                for (int j = 1; j < mat[0].length; j++) {
                    if (mat[j][i] == 0) {
                        a++;
                    }
                    if (a == mat[0].length) {
                       System.out.println("inconsistant matrix");
                        if(details) printmat(mat);
                        return z;
                    }
                }
            }
            a = 1;
        }
      if(details)  printmat(mat);
        return true;
    }

    /**
     * Row counterpart of dcolumnstest: any all-zero row gives false; non-square input returns
     * true. It always appends the matrix to step, regardless of details.
     */
    public boolean detrowtest(double[][] mat) {
        int a = 1;
        boolean z=false;

        for (int i = 1; i < mat[0].length; i++) {
            if (mat.length == mat[0].length) {
                for (int j = 1; j < mat[0].length; j++) {
                    if (mat[i][j] == 0) {
                        a++;
                    }
                    if (a == mat[0].length) {

                       printmat(mat);
                        return z;
                    }
                }
            }
            a = 1;
        }

       printmat(mat);
        return true;
    }

    // calculate the determinant of a small square matrix by the diagonal rule
    public double det(double[][] mat) {
        double mul = 1, detv = 0;

        // Array widths 3 or 4 mean usable 2-by-2 or 3-by-3. For 3-by-3, dmat gets usable columns
        // c1 c2 c3 c1 c2 so every wrapped diagonal lies in a straight line (the diagonal rule).
        if (mat.length == mat[0].length && mat[0].length > 2 && mat[0].length < 5) {

            double[][] dmat = new double[mat.length][mat[0].length + mat[0].length - 2];
            // injecting the columnes of the mat into the new dmat
            for (int j = 1; j < mat[0].length; j++) {
                columninjector(mat, j, dmat, j);
            }

            //injecting the same columnes again after the before injected columns, without the last one
            for (int j = 1; j < mat[0].length - 1; j++) {
                columninjector(mat, j, dmat, mat[0].length + j - 1);

            }

            System.out.println(mat[0].length + "=mat dmat=" + dmat[0].length);

            mul = 1;

            printmat(dmat);
            //downward
            for (int i = 0; i < mat[0].length - 1; i++) {
                for (int j = 1; j < mat[0].length; j++) {
                    mul *= dmat[j][j + i];
                }
                detv += mul;
                mul = 1;
            }
            System.out.println("detv=" + detv);
            //upwards
            for (int i = dmat[0].length - 1; i >= mat[0].length - 1; i--) {
                for (int j = 0; j < mat[0].length - 1; j++) {
                    mul *= dmat[j+1][i-j];
                    System.out.println("dmat[j+1][i-5]= "+dmat[j+1][i-j]);
                    System.out.println(mul+"=mul "+i+"=i j="+(i-j));
                }
                System.out.println("detv=" + detv);
                detv -=mul;
                System.out.println("detv=" + detv);
                mul= 1;
            }

            System.out.println("detv=" + detv);
            // A 2×2 has one diagonal each way; the loops above add and subtract both wrapped ones.
            if (mat.length == 3) detv = dmat[1][1] * dmat[2][2] - dmat[1][2] * dmat[2][1];

            System.out.println(mat[0].length + "=mat dmat=" + dmat[0].length);

            printmat(mat, dmat);

        } else if (mat[0].length == 2 && mat.length == 2) {

            // Array size 2 by 2 holds a single usable entry, which is its own determinant.
            detv = mat[1][1];
            System.out.println("detv=" + detv);

        } else {
            System.out.println("Cant find determenant the matrix should be square! ");
        }
        return detv;

    }

    //make the diag values equal 1 or zero
    public void diag(double[][] mat) {
        // Requires at least as many usable columns as rows so every diagonal cell exists.
        boolean alldiagis0 = true;
        if (mat.length <= mat[0].length) {


            for (int i = 1; i < mat.length; i++) {
                if (mat[i][i] == 0 || mat[i][i] == 1) {
                    // The message is printed only at the last row, and only when no earlier row
                    // needed dividing.
                    if (alldiagis0 && i == mat.length - 1) {

                       System.out.println("matrix diag values consists from 1s and/or 0s");
                    }
                }
                else {
                    if (mat[i][i] != 0 || mat[i][i] != 1) {
                        alldiagis0 = false;
                    }
                    // The reciprocal is taken before rowdiv turns the pivot into 1. No step number
                    // is advanced here.
                    operation[fill] = 1 / mat[i][i];
                    rowdiv(mat[i][i], i,mat);

                    fill++;


                }
            }

        } else {
            System.out.println("diag not working row is greater than column");
        }



    }

    //gauss jordon function
    public void gauss(double[][] mat, double[][] id) {

        // A coefficient column of all zeros stops the solve before any row work.
        boolean ctest = columnstest(mat);

        if (mat.length + 1 == mat[0].length&&ctest) {
            // Repeats full sweeps until the coefficient part matches id, or rowtest rejects the
            // matrix. rowtest may run freegauss as a side effect before returning false.
            while (true) {

                if (rowtest(mat)) {
                    for (int i = 1; i < mat.length; i++) {
                        // A pivot other than 0 or 1 is divided out first so elimination can work
                        // with a unit pivot.
                        if ((mat[i][i] == 0 || mat[i][i] == 1)) {
                        } else {
                            steps++;
                            rowdiv(mat[i][i], i, mat);
                        }
                        // A zero pivot takes the first row, searching from row 1, that has a
                        // nonzero in this column and adds it in; setting j past the bound stops
                        // the search after one addition.
                        if (mat[i][i] == 0) {
                            for (int j = 1; j < mat[0].length - 1; j++) {
                                if (mat[j][i] != 0) {
                                    steps++;
                                    rowadd(i, j, mat);
                                    j = mat[0].length;
                                }
                            }
                        }
                        for (int j = 1; j < mat[0].length - 1; j++) {

                            // With a unit pivot, the pivot row is scaled by the target entry,
                            // subtracted, then divided by its new pivot (which equals that entry)
                            // to restore it. Pivot row 1 2 | 3 and entry 4: scaled to 4 8 | 12,
                            // subtracted from row j, then divided back to 1 2 | 3.
                            if (mat[i][i] == 1 && i != j && mat[j][i] != 0) {
                                steps++;
                                rowmul(mat[j][i], i, mat);
                                steps++;
                                rowmin(j, i, mat);
                                steps++;
                                rowdiv(mat[i][i], i, mat);
                            } else {
                                // When the pivot is not 1 but equals the target entry, a direct
                                // subtraction clears it, then the pivot row is normalized.
                                if (mat[i][i] == mat[j][i] && mat[j][i] != 0 && i != j) {
                                    steps++;
                                    rowmin(j, i, mat);
                                    steps++;
                                    rowdiv(mat[i][i], i, mat);

                                } else {
                                    // An entry equal to the negated pivot is cleared by adding the
                                    // pivot row.
                                    if (mat[i][i] == -mat[j][i] && mat[j][i] != 0 && i != j) {
                                        steps++;
                                        rowadd(j, i, mat);
                                    } else if (-mat[i][i] == mat[j][i] && mat[j][i] != 0 && i != j) {
                                        steps++;
                                        rowadd(j, i, mat);
                                    }
                                }
                            }
                        }
                    }
                    System.out.println("answer is:");
                   if(details) printmat(mat);
                    DecimalFormat df = new DecimalFormat("#.##");
                    for (int i = 1; i < mat.length; i++) {

                        // Once the coefficient part is the identity, the constants column holds
                        // each unknown's value.
                        System.out.println("C" + i + "= " + df.format(mat[i][mat[0].length - 1]));
                    }
                    // id must be the square identity with the same row count, so that only
                    // coefficient columns are compared.
                    if (matcompare(mat, id)) {
                        break;
                    }
                } else {
                   System.out.println("rows contain 0s inconsistant matrix");
                    break;
                }
            }
        } else {
            if(!ctest) System.out.println("column contain 0s inconsistant matrix");
        }
    }

    //gaussian elimination for determinant
    public double gaussdet(double[][] mat) {

        // Reduces to upper-triangular form with unit pivots while tracking the determinant in
        // detv: every division of a row by p multiplies detv by p, row additions and subtractions
        // leave it alone, and a multiply-then-divide pair cancels. For rows (2,4),(3,5): detv
        // becomes 2, stays 2 across the elimination of 3, then -1 is divided out, giving -2 = 2*5
        // - 4*3. The matrix is changed in place.
        double detv = 1;
        boolean ctest = dcolumnstest(mat);
        boolean rtest =detrowtest(mat);
        if (mat.length == mat[0].length&&ctest&&rtest) {

            for (int i = 1; i < mat.length; i++) {
                if ((mat[i][i] == 0 || mat[i][i] == 1)) {
                } else {
                    steps++;
                    detv *= mat[i][i];
                    rowdiv(mat[i][i], i, mat);
                }
                if (mat[i][i] == 0) {
                    // Only rows at or below i are searched, since rows above are already reduced.
                    for (int j = i; j < mat[0].length; j++) {
                        if (mat[j][i] != 0) {
                            steps++;
                            rowadd(i, j, mat);

                            j = mat[0].length;
                        }
                    }
                    // No row at or below i has this column, so the matrix is singular.
                    if (mat[i][i] == 0) detv = 0;
                }
                // Only rows below the pivot are cleared, which is enough for a triangular form
                // whose determinant is the product of the divided-out pivots.
                for (int j = i; j < mat[0].length; j++) {

                    if (mat[i][i] == 1 && i != j && mat[j][i] != 0) {
                        steps++;
                        // Dividing by the multiplier here undoes the row scaling that rowmul
                        // applies next; multiplying by the new pivot then accounts for the rowdiv
                        // that restores it.
                        detv /= mat[j][i];
                        rowmul(mat[j][i], i, mat);
                        steps++;
                        rowmin(j, i, mat);
                        steps++;
                        detv *= mat[i][i];
                        rowdiv(mat[i][i], i, mat);


                    } else {
                        if (mat[i][i] == mat[j][i] && mat[j][i] != 0 && i != j) {
                            steps++;
                            rowmin(j, i, mat);
                            steps++;

                            detv *= mat[i][i];
                            rowdiv(mat[i][i], i, mat);
                        }
                    }

                }

            }
            // The reduced matrix is checked again, since elimination can produce a zero row that
            // forces the determinant to 0.
            if(detrowtest(mat))System.out.println("The det=" + detv);
            else {
               System.out.println("One of the rows consists of 0s only det="+(0*detv));
                detv=0;
            }
        } else if(!rtest&&!ctest) {
           // Any all-zero row or column gives 0 without elimination; non-square input passes both
           // checks and ends in the final branch.
           System.out.println("One row and column at least consist of 0s only det="+(0*detv));
            detv=0;
        }else if(!ctest) {
            System.out.println("One of the columns consists of 0s only det="+(0*detv));
            detv=0;
        }
        else if(!rtest) {
            System.out.println("One of the rows consists of 0s only det="+(0*detv));
            detv=0;
        }
        else{
           System.out.println("not square matrix");
            detv=0;
        }

        return detv;
    }
    //calculate Determinants and the values of the variables using crammer function
    public double crammer(double[][] mat) {
        double tdet = 0,ddet=0;
        // Square working matrix with the coefficient block's size; gaussdet reduces it in place,
        // hence the rebuild each pass.
        double [][]temp= new double[mat.length][mat.length];
        // Applies Cramer's rule. Iteration 1 copies the n coefficient columns into the square temp
        // and takes det(A). Each later iteration rebuilds temp, because gaussdet reduces it in
        // place. It then puts the constants column into column i-1 and divides that determinant by
        // det(A), which gives unknown i-1. A ddet of 0 has no single solution, so NaN is returned.
        for (int i = 1; i < mat[0].length; i++) {

            for (int j = 1; j < mat.length; j++) {
                columninjector(mat, j, temp, j);
            }
            // Column i-1 receives the constants column, which sits at mat[0].length - 1.
            if(i!=1) columninjector(mat, mat[0].length-1,temp, i-1);

            if(i == 1) ddet=gaussdet(temp);
            else if(ddet == 0) {
                System.out.println("det=0 the system has no single solution");
                return Double.NaN;
            }
            else{
                tdet=gaussdet(temp)/ddet;

                // For 2 unknowns (arrays 3 by 4) passes run i = 1, 2, 3: det(A), then c1, then c2.
                // Only the last unknown is returned; every unknown is printed.
                System.out.println("c" + (i - 1) + "= " + tdet);
            }
        }

       System.out.println("tdet=" + tdet);
        return tdet;

    }

    //gauss elimination that records each step
   public double [][] gaussv2(double[][] mat) {
       // Runs an upward pass clearing entries above each pivot, then a downward pass clearing
       // those below, then lets rowtest decide among a unique, an infinite or no solution.
       gaussv2=true;
       step += "The Matrix entered:\n";
       printmat(mat);
       for (int i = mat.length - 1; i > 0; i--) {
           if (mat.length + 1 == mat[0].length) {
               if ((mat[i][i] == 0 || mat[i][i] == 1)) {
               } else {
                   steps++;
                   rowdiv(mat[i][i], i, mat);
               }
               // During the upward pass a zero pivot takes the nearest row at or above it with a
               // nonzero in this column; setting j to -1 ends the search.
               if (mat[i][i] == 0) {
                   for (int j = i; j > 0; j--) {
                       if (mat[j][i] != 0) {
                           steps++;
                           rowadd(i, j, mat);
                           j = -1;
                       }
                   }
               }
               // Clears column i from rows above the pivot, using the same unit-pivot and
               // equal-entry tricks as gauss.
               for (int j = i; j > 0; j--) {

                   if (mat[i][i] == 1 && i != j && mat[j][i] != 0) {
                       steps++;
                       rowmul(mat[j][i], i, mat);
                       steps++;
                       rowmin(j, i, mat);
                       steps++;
                       rowdiv(mat[i][i], i, mat);
                   } else {
                       if (mat[i][i] == mat[j][i] && mat[j][i] != 0 && i != j) {
                           steps++;
                           rowmin(j, i, mat);
                           steps++;
                           rowdiv(mat[i][i], i, mat);

                       }
                   }
               }

           } else {
               step += "The number of columns should equal number of rows+1 !";
               return mat;
           }
       }
       for (int i = 1; i < mat.length; i++) {
           if (mat.length + 1 == mat[0].length) {
               if ((mat[i][i] == 0 || mat[i][i] == 1)) {
               } else {
                   steps++;
                   rowdiv(mat[i][i], i, mat);
               }
               if (mat[i][i] == 0) {
                   // During the downward pass the search and elimination cover rows at or below
                   // the pivot.
                   for (int j = i; j < mat[0].length - 1; j++) {
                       if (mat[j][i] != 0) {
                           steps++;
                           rowadd(i, j, mat);
                           j = mat[0].length;
                       }
                   }
               }
               for (int j = i; j < mat[0].length - 1; j++) {

                   if (mat[i][i] == 1 && i != j && mat[j][i] != 0) {
                       steps++;
                       rowmul(mat[j][i], i, mat);
                       steps++;
                       rowmin(j, i, mat);
                       steps++;
                       rowdiv(mat[i][i], i, mat);
                   } else {
                       if (mat[i][i] == mat[j][i] && mat[j][i] != 0 && i != j) {
                           steps++;
                           rowmin(j, i, mat);
                           steps++;
                           rowdiv(mat[i][i], i, mat);

                       }
                   }
               }

           } else {
               step += "Inconsistant matrix";
               return mat;
           }

       }
       // rowtest may call freegauss, which appends its own answer and sets the flag, in which case
       // rtest is false.
       boolean rtest = rowtest(mat);
       DecimalFormat df = new DecimalFormat("#.##");
       // The "+" prefix makes positive results show their sign, e.g. "C1= +2.5".
       df.setPositivePrefix("+");
       // The coefficient part is solved and no free row was found, so the constants column is the
       // answer.
       if(!freegauss&&rtest) {
           step += "The answer is:\n";
           printmat(mat);
           for (int i = 1; i < mat.length; i++) {
               step += "C" + i + "= " + df.format(mat[i][mat[0].length - 1])+"\n";
           }
       }
       else if(freegauss&&!rtest)
       {
           // Writes each unknown in terms of the others set to 0: for two unknowns, row 1 2 | 5
           // gives "C1=-2 * 0 +5". The diagonal cell is skipped.
           for (int i = 1; i < mat.length; i++) {
               for (int j = 1; j < mat[0].length; j++) {
                   if(j==1)step+="C" + i + "=";

                   if(j>1&& j < mat[0].length - 1 && mat[i][j]!=0&& i!=j) {
                       df.setPositivePrefix("+");
                       step += df.format((-mat[i][j])) + " * 0 ";
                   }else
                   if(j==1 && mat[i][j]!=0&&i!=j)
                   {
                       df.setPositivePrefix("");
                       step +=  df.format((-mat[i][j])) + " * 0 ";
                       df.setPositivePrefix("+");
                   }else
                   if( j == mat[0].length - 1
                            && i!=j)
                           step += df.format(mat[i][j])+ "\n";

           }

       }
       }
       else if(!rtest)
       {
           // rowtest returned false without setting the flag, which means a zero row with a
           // nonzero constant.
           step += "Inconestant Matrix";
           return mat;

       }
       else {
           // Reached when rtest is true while the freegauss flag is still set.
           step += "The answer is:\n";
           printmat(mat);
           for (int i = 1; i < mat.length; i++) {
               step += "C" + i + "= " + df.format(mat[i][mat[0].length - 1])+"\n";
           }
       }
           return mat;
   }
    //for inconstant matrices with an infinite solutions
    public double [][] freegauss(double[][] mat,int[]freerow, int numofreerows) {

        // Same upward and downward passes as gaussv2, but rows listed in freerow are neither
        // normalized nor used as pivot rows.
        for (int i = mat.length - 1; i > 0; i--) {
            if(isnotfreerow(i,freerow,numofreerows)) {
                if ((mat[i][i] == 0 || mat[i][i] == 1)) {
                } else {
                    steps++;
                    rowdiv(mat[i][i], i, mat);
                }
                if (mat[i][i] == 0) {
                    for (int j = i; j > 0; j--) {
                        if (mat[j][i] != 0) {
                            steps++;
                            rowadd(i, j, mat);
                            j = -1;
                        }
                    }
                }
                for (int j = i; j > 0; j--) {

                    if (mat[i][i] == 1 && i != j && mat[j][i] != 0) {
                        steps++;
                        rowmul(mat[j][i], i, mat);
                        steps++;
                        rowmin(j, i, mat);
                        steps++;
                        rowdiv(mat[i][i], i, mat);
                    } else {
                        if (mat[i][i] == mat[j][i] && mat[j][i] != 0 && i != j) {
                            steps++;
                            rowmin(j, i, mat);
                            steps++;
                            rowdiv(mat[i][i], i, mat);

                        }
                    }
                }

            }
        }
        for (int i = 1; i < mat.length; i++) {
            if(isnotfreerow(i,freerow,numofreerows))
            {
                if ((mat[i][i] == 0 || mat[i][i] == 1)) {
                } else {
                    steps++;
                    rowdiv(mat[i][i], i, mat);
                }
                if (mat[i][i] == 0) {
                    for (int j = i; j < mat[0].length - 1; j++) {
                        if (mat[j][i] != 0) {
                            steps++;
                            rowadd(i, j, mat);
                            j = mat[0].length;
                        }
                    }
                }
                for (int j = i; j < mat[0].length - 1; j++) {

                    if (mat[i][i] == 1 && i != j && mat[j][i] != 0) {
                        steps++;
                        rowmul(mat[j][i], i, mat);
                        steps++;
                        rowmin(j, i, mat);
                        steps++;
                        rowdiv(mat[i][i], i, mat);
                    } else {
                        if (mat[i][i] == mat[j][i] && mat[j][i] != 0 && i != j) {
                            steps++;
                            rowmin(j, i, mat);
                            steps++;
                            rowdiv(mat[i][i], i, mat);
                        }
                    }
                }

            }

        }
        step+="The answer is:\n";
        printmat(mat);
        step += "This matrix has an infinite solutions!\n";
        // Each free row's unknown can take any value; the trace fixes it at 0, matching the "* 0"
        // terms written by gaussv2.
        for (int i = 1; i <mat.length;i++) {

            if (!isnotfreerow(i, freerow, numofreerows)) {
                step += "Row " + i + " consist of zeroes!Therfore:\n";
                step += "C" + i + "= Any number\n";
                step+="Lets assume C"+i+"=0\n\n";
            }
        }
        return mat;
    }
    public boolean isnotfreerow(int i,int[]freerow , int numofreerows )
    {

        // Scans freerow from index 1 up to numofreerows - 1, the layout rowtest builds; with
        // numofreerows 1 nothing is listed, so every row counts as not free.
        for(int x = 1; x<numofreerows;x++)
        {
            if(i==freerow[x])
            {
                return false;
            }
        }
        return true;
    }

}

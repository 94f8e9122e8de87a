/*
 * Holds matrices as 1-based double arrays whose row 0 and column 0 are never read. It offers row
 * and column operations, multiplication, copying, determinants and several Gauss-Jordan solvers
 * for augmented systems with n rows and n+1 columns. Each row operation logs a line to the shared
 * static step text, tagged with the shared steps counter, and appends the matrix through printmat
 * when details is set. The solvers use rowtest and columnstest to reject all-zero rows or columns,
 * then run chains of rowdiv, rowmul, rowmin and rowadd on the matrix in place. rowtest may hand
 * off to freegauss and set the freegauss flag, which gaussv2 reads afterwards to choose its answer
 * text.
 */
package com.quaranix.gaussjordoncalculator;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Random;
import java.util.Scanner;

public class safefunc {
	/**
	 * With index 0 unused, these 4 by 5 arrays hold a 3 by 4 augmented system.
	 */
	static double[][] a = new double[4][5];
	static double[][] b = new double[4][5];
	/**
	 * c and temp take a's row count and b's column count, the shape matmul gives for a times b.
	 */
	static double[][] c = new double[a.length][b[0].length];
	/**
	 * Sizes that doing uses for its random matrices; the arrays it builds get one extra row and
	 * column for the unused index 0.
	 */
	static int row, column, row2, column2;
	static double[][] temp = new double[a.length][b[0].length];
     /**
      * Text log that printmat and the row operations append to; the solvers write their answers
      * here too rather than to the console.
      */
     static	String step="";
     static int fill=0;
     /**
      * diag stores the reciprocal of each divisor at operation[fill] and then advances fill.
      */
     static double[] operation=new double[50000];
     /**
      * gaussv2 sets gaussv2 and clears freegauss; rowtest sets freegauss after handing off to
      * freegauss; details gates most printmat calls.
      */
     static boolean gaussv2,details,freegauss;
     /**
      * Running count of row operations, shown in each logged step line.
      */
     static int steps=0;
     
	public static void main(String[] args) {
		
		

	}

	/**
	 * Ends the whole JVM with status 0.
	 */
	public void destroy() {
		System.exit(0);

	}

	/**
	 * Multiplies over indices 1 onward only. The length test compares raw array lengths, which
	 * both include the unused index 0, so a 2 by 3 times a 3 by 4 needs arrays of 3x4 and 4x5.
	 * Products are added with += into matrixC, so it must start at zero for a plain product; on a
	 * mismatch matrixC is returned untouched.
	 */
	public double[][] matmul(double[][] matrixA, double[][] matrixB, double[][] matrixC) {
		if (matrixA[0].length == matrixB.length) 
		{
			for (int i = 1; i < matrixA.length; i++) 
			{
				for (int j = 1; j < matrixB[0].length; j++) 
				{
					for (int k = 1; k < matrixA[0].length; k++) 
					{
						matrixC[i][j] += matrixA[i][k] * matrixB[k][j];
					}
				}
			}
			System.out.println("mat A* mat B =matrix C: ");
			// Assigns rather than appends, so earlier log text is dropped before the product is
			// added.
			step="mat A * mat B =matrix C: ";
			printmat(matrixC);
		} else {
			System.out.println("Inner dimension doesnt match try again!");
		}

		return matrixC;
	}

	/**
	 * Only sets the diagonal to 1; off-diagonal cells keep whatever they held.
	 */
	public void matiddec(double[][] f) {
		for (int i = 1; i < f.length; i++) {
			f[i][i] = 1;
		}
		System.out.println("ID matrix declared");
		printmat(f);

	}

	/**
	 * Reads row by row from standard input; closing the Scanner also closes System.in, so later
	 * reads from it fail.
	 */
	public double[][] matdec(double[][] f) {

		System.out.println("enter matrix A value");
		Scanner s = new Scanner(System.in);
		for (int i = 1; i < f.length; i++) {
			for (int j = 1; j < f[0].length; j++) {
				f[i][j] = s.nextDouble();

			}

		}
		s.close();
		// Echoes the matrix to the console with a bar before the first column and after the last;
		// a single column prints as |v|.
		for (int i = 1; i < f.length; i++) {
			for (int j = 1; j < f[0].length; j++) {
				if (j == 1 && j != f[0].length - 1) {
					System.out.print("|" + f[i][j] + "\t");
				}

				else if (j == 1 && j == f[0].length - 1) {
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
	
	/**
	 * Adds each matrix to step, not to the console, skipping row and column 0. Each cell is
	 * formatted with at most two decimals and padded left-aligned to 12 characters, so 3.0 shows
	 * as 3 and 1.5 as 1.5, and the first cell gets a leading bar.
	 */
	public void printmat(double[][]... d) {
		
		for (double[][] dd : d) {
			DecimalFormat df = new DecimalFormat("#.##");
		    df.setDecimalSeparatorAlwaysShown(false);
			for (int i = 1; i < dd.length; i++) {
				for (int j = 1; j < dd[0].length; j++) {
					if (j == 1 && j != dd[0].length - 1) {
						step=step+String.format( "%-12s","|"+ df.format(dd[i][j]));
					} else if (j == 1 && j == dd[0].length - 1) {
						
						
						step=step+String.format( "%-12s","|"+df.format(dd[i][j])+"|\n");
				
					
					} else if (j == dd[0].length - 1) {
						
						// The last column is followed by a padded bar and a newline, closing the
						// row.
						step=step+String.format( "%-12s", df.format(dd[i][j] ))
								+String.format( "%-12s","|")+"\n";
										
						
					} else if (j != 1 && j != dd[0].length - 1) {
						
						step=step+String.format( "%-12s",df.format(dd[i][j]));

					}
				}

			}
			
			
		}return ;
	}

	/**
	 * Fills indices 1 onward with whole numbers from -500 to 499.
	 */
	public double[][] matdecrandom(double[][] f) {
		for (int i = 1; i < f.length; i++) {
			for (int j = 1; j < f[0].length; j++) {
				Random r = new Random();

				f[i][j] = r.nextInt(1000) - 500;
			}
		}
		if(details)
		printmat(f);

		return f;
	}

	/**
	 * Scales row row_number by mulnum in place. mulnum enters BigDecimal through its exact binary
	 * value, each cell through valueOf, and the product is rounded back to double. Results within
	 * 9e-10 of zero become 0, so leftover error such as 1e-12 does not count as nonzero in the ==
	 * 0 checks the solvers rely on.
	 */
	public double[][] rowmul(double mulnum, int row_number, double[][] mat) {

		BigDecimal cell = new BigDecimal(0);
		BigDecimal mul = new BigDecimal(mulnum);
		step=step+"step "+steps+": r" + row_number + " multiplied by " + mulnum+"\n" ;

		for (int j = 1; j < mat[0].length; j++) {

			cell = BigDecimal.valueOf(mat[row_number][j]);

			cell = cell.multiply(mul);
			mat[row_number][j] = cell.doubleValue();
			if(mat[row_number][j]<=0.0000000009&&mat[row_number][j]>=-0.0000000009)
				mat[row_number][j] = 0;
				

		}
		if(details)
		printmat(mat);
		return mat;
	}

	/**
	 * Divides each cell by divnum rounded to 12 decimal places HALF_UP, so 1 divided by 3 becomes
	 * 0.333333333333. Dividing by 0 throws inside the try, and the catch leaves that cell
	 * unchanged, so a zero divisor leaves the row as it was.
	 */
	public double[][] rowdiv(double divnum, int row_number, double[][] mat) {
		BigDecimal cell = new BigDecimal(0);
		BigDecimal div = new BigDecimal(divnum);
		step=step+"step "+steps+": r" + row_number + " divided by " + divnum+"\n";

		for (int j = 1; j < mat[0].length; j++) {try {
			cell = BigDecimal.valueOf(mat[row_number][j]);
	
			cell = cell.divide(div, 12, 	 RoundingMode.HALF_UP);
			mat[row_number][j] = cell.doubleValue();
			
			if(mat[row_number][j]<=0.0000000009&&mat[row_number][j]>=-0.0000000009)
				mat[row_number][j] = 0;
		}catch(Exception e) {}

		}if(details)
		printmat(mat);
		return mat;
	}
	/**
	 * Adds row secondrow into row firstrow; secondrow is not changed.
	 */
	public double[][] rowadd(int firstrow, int secondrow, double[][] mat) {
		BigDecimal cell = new BigDecimal(0);
		BigDecimal ads = new BigDecimal(0);
		step=step+"step "+steps+": Add r" + secondrow + " to r" + firstrow+"\n";

		for (int j = 1; j < mat[0].length; j++) {
			cell = BigDecimal.valueOf(mat[firstrow][j]);
			ads = BigDecimal.valueOf(mat[secondrow][j]);
			cell = cell.add(ads);
			mat[firstrow][j] = cell.doubleValue();
			if(mat[firstrow][j]<=0.0000000009&&mat[firstrow][j]>=-0.0000000009)
				mat[firstrow][j] = 0;
				

		}if(details)
		printmat(mat);
		return mat;
	}

	/**
	 * Subtracts row secondrow from row firstrow, cell by cell, with the same snap to zero.
	 */
	public double[][] rowmin(int firstrow, int secondrow, double[][] mat) {
		BigDecimal cell = new BigDecimal(0);
		BigDecimal min = new BigDecimal(0);
		step=step+"step "+steps+": substruct r" + secondrow + " from r" + firstrow+"\n";

		for (int j = 1; j < mat[0].length; j++) {
			cell = BigDecimal.valueOf(mat[firstrow][j]);
			min = BigDecimal.valueOf(mat[secondrow][j]);
			cell = cell.subtract(min);
			mat[firstrow][j] = cell.doubleValue();

			if(mat[firstrow][j]<=0.0000000009&&mat[firstrow][j]>=-0.0000000009)
				mat[firstrow][j] = 0;

			}if(details)
			printmat(mat);

			return mat;
	}

	/**
	 * Exchanges two rows through a buffer; unlike the arithmetic row operations it appends the
	 * matrix to step whether or not details is set.
	 */
	public double[][] rowswap(int firstrow, int secondrow, double[][] mat) {
		step += "swap r" + secondrow + " with r" + firstrow;
		
		double[] sw = new double[mat[0].length];

		for (int j = 1; j < mat[0].length; j++) {
		
			sw[j] = mat[firstrow][j];
			mat[firstrow][j] = mat[secondrow][j];
			mat[secondrow][j] = sw[j];
			
	

		}
		printmat(mat);
	
		return mat;
}
	/**
	 * Exchanges two columns over rows 1 onward and always appends the result to step.
	 */
	public double[][] columnswap(int firstcolumn, int secondcolumn, double[][] mat) {
		step += "swap C" + secondcolumn + " with C" + firstcolumn;
		double[] sw = new double[mat.length];
		for (int i = 1; i < mat.length; i++) {
			
		
			sw[i] = mat[i][firstcolumn];
			mat[i][firstcolumn] = mat[i][secondcolumn];
			mat[i][secondcolumn] = sw[i];
			
	

		}
		printmat(mat);
		return mat;
}
/**
 * Demo run: two random matrices sized from row, column, row2 and column2, their product, then one
 * of each row and column operation on it. Each operation returns the same matc array, so
 * matrixfunc.c ends up referring to matc. matmul needs column equal to row2, and the swaps need a
 * product with at least 3 rows and 2 columns.
 */
public void doing() {
	double[][] mata = new double[row + 1][column + 1];
	double[][] matb = new double[row2 + 1][column2 + 1];
	double[][] matc = new double[mata.length][matb[0].length];
	double[][] matx = new double[mata.length][matb[0].length];
	matrixfunc.a = matdecrandom(mata);
	matrixfunc.b = matdecrandom(matb);
	matrixfunc.c = matmul(mata, matb, matc);
	matrixfunc.c = rowmul(3, 1, matc);
	matrixfunc.c = rowswap(3, 2, matc);
	matrixfunc.c = rowadd(3, 2, matc);
	matrixfunc.c = rowmin(3, 2, matc);
	matrixfunc.c = columnswap(1, 2, matc);
	
}

	/**
	 * Copies row rowtergetnum of matterget into row rowsourcenum of matsource, over matsource's
	 * column count; matterget is only read.
	 */
	public void rowinjector(double[][] matsource, int rowsourcenum, double[][] matterget, int rowtergetnum) {
		for (int j = 1; j < matsource[0].length; j++) {
			matsource[rowsourcenum][j] = matterget[rowtergetnum][j];
		}
	}

	/**
	 * Copies column columnsourcenum of matsource into column columntergetnum of matterget, over
	 * matsource's row count; det and crammer build their working arrays with it.
	 */
	public void columninjector(double[][] matsource, int columnsourcenum, double[][] matterget, int columntergetnum) {
		for (int i = 1; i < matsource.length; i++) {

			matterget[i][columntergetnum] = matsource[i][columnsourcenum];

		}

	}

	/**
	 * Exchanges contents cell by cell, so each caller's array reference stays the same object;
	 * unequal shapes only print a message.
	 */
	public void matswap(double[][] mata, double[][] matb) {
		if (dimnsionstest(mata, matb)) {
			double[][] sw = new double[mata.length][mata[0].length];
			for (int i = 1; i < mata.length; i++) {
				for (int j = 1; j < mata[0].length; j++) {

					sw[i][j] = matb[i][j];
					matb[i][j] = mata[i][j];
					mata[i][j] = sw[i][j];

				}

			}
			System.out.println("matrix a swapped with matrix b :");
			printmat(mata, matb);

		} else {
			System.out.println("matrices cant be swapped dimensions dont match!");
		}
	}

	/**
	 * Copies the overlap into tergetmat. When the source is at least as large in both directions
	 * the loops follow the target's size, otherwise they follow the source's size.
	 */
	public void matcopy(double[][] sourcemat, double[][] tergetmat) {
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

	/**
	 * Builds the transpose in a new array and appends both to step; mat is not changed and the
	 * transpose is not returned.
	 */
	public void mattrans(double[][] mat) {
		if (mat.length == mat[0].length) {
			double[][] trans = new double[mat.length][mat[0].length];
			for (int i = 1; i < mat.length; i++) {
				for (int j = 1; j < mat[0].length; j++) {

					trans[i][j] = mat[j][i];
				}
			}
			System.out.println("matrix a and its transpose:");
			printmat(mat, trans);

		} else {
			System.out.println("cant trnaspose non square matrix! ");
		}

	}

	public boolean dimnsionstest(double[][] mata, double[][] matb) {
		if (mata[0].length == matb[0].length && mata.length == matb.length) {
			return true;
		} else {

			return false;
		}

	}

	/**
	 * Returns false at the first cell that differs, after appending both matrices to step. Columns
	 * are checked only up to id.length-1, so an augmented mat compared with a square id skips its
	 * right-hand column.
	 */
	public boolean matcompare(double[][] mat, double[][] id) {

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
	 * Counter a starts at 1 and gains 1 per zero coefficient, so it reaches mat[0].length-1 only
	 * when all n coefficients of row i are zero: for a 3x4 array, row (0, 0, 5) drives a to 3.
	 * Such a row with a nonzero right-hand side ends the test with false. With a zero right-hand
	 * side the row is recorded in freerow from index 1, and k ends one past the last entry, the
	 * count isnotfreerow expects.
	 */
	public boolean rowtest(double[][] mat) {
		if (mat.length+1==mat[0].length) {
		boolean free=false;
		int[] freerow=new int[mat.length];
			int k=1;
			int a = 1;
			for (int i = 1; i < mat[0].length-1; i++) {
				if (mat.length+1==mat[0].length) {
						for (int j = 1; j < mat[0].length-1; j++) {
							if(mat[i][j]==0) 
								a++;
							
							if (a == mat[0].length-1 && mat[i][mat[0].length-1] != 0) {
								System.out.println("1-inconsistant matrix");

								step=step+"1-inconsistant matrix";
								return false;
						
							}
							else if(a == mat[0].length-1 && mat[i][mat[0].length-1]==0) {
								freerow[k]=i;
								k++;
								free=true;
								
							}
							

							} 
                        }
					
				
				// After the last row, any free row sends the matrix to freegauss, which solves it
				// in place, and the test returns false with the freegauss flag set.
				if(i==mat[0].length-2&&free) {
					freegauss(mat,freerow,k);
					freegauss=true;
					if(gaussv2) return false;
					else return false;}

	a = 1;
}	return true;
			} else {
			// Wrong shape is reported but still returns true.
			System.out.println("The number of columns should equal number of row+1 ! ");
			step=step+"The number of columns should equal number of row+1 ! ";
			return true;
		}
		
		
			}

	/**
	 * Returns false as soon as one coefficient column is all zero, counted as in rowtest; the
	 * right-hand column is not checked. A wrong shape prints a message and returns true.
	 */
	public boolean columnstest(double[][] mat) {
		boolean z = false;
		if (mat.length + 1 == mat[0].length) {
			int a = 1;

			for (int i = 1; i < mat[0].length-1; i++) {
		
				if (mat.length + 1 == mat[0].length) {
					for (int j = 1; j < mat[0].length-1; j++) {
					
						if (mat[j][i] == 0)
							a++;

						if (a == mat[0].length-1) { 
							return false;
						}

					}
				}

				a = 1;

			}if(details)
			printmat(mat);
			z = true;

		} else {
			System.out.println("The number of columns should equal number of row+1 ! ");
			z = true;
		}
		return z;

	}
	/**
	 * Square version for determinants: with n by n values, a reaches mat[0].length after n zeros
	 * in a column. A non-square array skips the inner loop and returns true.
	 */
	public boolean dcolumnstest(double[][] mat) {
		boolean z = false;
			int a = 1;

			for (int i = 1; i < mat[0].length; i++) {
		
				if (mat.length == mat[0].length) {
					for (int j = 1; j < mat[0].length; j++) {
					
						if (mat[j][i] == 0)
							a++;

						if (a == mat[0].length) { 
							System.out.println("inconsistant matrix");
							if(details)printmat(mat);
							return false;
						}

					}
				}

				a = 1;

			}
			if(details)printmat(mat);
			return true;
		}
			
	
	/**
	 * Same test along rows; it appends the matrix to step on both outcomes.
	 */
	public boolean detrowtest(double[][] mat) {
		boolean z = false;
		
			int a = 1;

			for (int i = 1; i < mat[0].length; i++) {
		
				if (mat.length == mat[0].length) {
					for (int j = 1; j < mat[0].length; j++) {
					
						if (mat[i][j] == 0)
							a++;

						if (a == mat[0].length) { 
							
							printmat(mat);
							return false;
						}

					}
				}

				a = 1;

			}
			printmat(mat);
			return true;
		}


	/**
	 * Sarrus' rule for 2 by 2 and 3 by 3 values. dmat repeats the first n-1 columns after the n
	 * columns, so for a 3 by 3 its columns 1 to 5 are c1 c2 c3 c1 c2.
	 */
	public double det(double[][] mat) {
		double detv = 0;
		if (mat.length == mat[0].length && mat[0].length > 2 && mat[0].length < 5) {

			double[][] dmat = new double[mat.length][mat[0].length + mat[0].length - 2];
			for (int j = 1; j < mat[0].length; j++) {
				columninjector(mat, j, dmat, j);
			}
			for (int j = 1; j < mat[0].length-1; j++) {
				columninjector(mat, j, dmat, mat[0].length + j - 1);
			}
			System.out.println(mat[0].length + "=mat" + " " + "dmat=" + dmat[0].length);
			double mul = 1;
			printmat(dmat);

			// Adds the n diagonals running down and right from dmat[1][1+i]; for a 3 by 3 these
			// are a11*a22*a33, a12*a23*a31 and a13*a21*a32.
			for (int i = 0; i < mat[0].length - 1; i++) {
				for (int j = 1; j < mat[0].length; j++) {
					mul *= dmat[j][j + i];
				}
				detv += mul;
				mul = 1;
			}
			System.out.println("detv=" + detv);
			// Subtracts the n diagonals running down and left, starting at dmat's last column; for
			// a 3 by 3, i=5 reads dmat[1][5]=a12, dmat[2][4]=a21 and dmat[3][3]=a33.
			for (int i = dmat[0].length - 1; i >= mat[0].length - 1; i--) {
				for (int j = 0; j < mat[0].length - 1; j++) {
					mul *= dmat[j + 1][i - j];
					System.out.println("dmat[j+1][i-5]= " + dmat[j + 1][i - j]);
					System.out.println(mul + "=mul " + i + "=i" + " j=" + (i - j));
				}
				System.out.println("detv=" + detv);
				detv -= mul;
				System.out.println("detv=" + detv);
				mul = 1;

			}
			// A 2x2 has one diagonal each way; the loops above add and subtract both wrapped ones.
			if (mat.length == 3) detv = dmat[1][1] * dmat[2][2] - dmat[1][2] * dmat[2][1];
			System.out.println("detv=" + detv);
			System.out.println(mat[0].length + "=mat" + " " + "dmat=" + dmat[0].length);

			printmat(mat, dmat);

		} else if (mat[0].length == 2 && mat.length == 2) {
			// A 2 by 2 array holds one value at [1][1], which is its own determinant.
			detv = mat[1][1];
			System.out.println("detv=" + detv);

		} else {
			System.out.println("Cant find determenant the matrix should be square! ");
		}

		return detv;

	}

	/**
	 * Divides each row whose diagonal is not 0 or 1 by that value, recording its reciprocal in
	 * operation; steps is not advanced, so the log lines repeat its current value. The message
	 * appears only when the last diagonal is 0 or 1 and no earlier row was divided.
	 */
	public void diag(double[][] mat) {
		boolean alldiagis0=true;
		if (mat.length <= mat[0].length) {
		for (int i = 1; i < mat.length; i++) {
			
				if (mat[i][i] != 0&&mat[i][i]!=1) {
					alldiagis0=false;
					operation[fill]=1/mat[i][i];
					rowdiv(mat[i][i], i, mat);
		            fill++;
				} else if (alldiagis0&&i==mat.length-1) {
					System.out.println("matrix diag values consists from 1s and/or 0s");
				}
				
			

		}
		} else {
			System.out.println("diag not working row is greater than column");
		}
	}

	/**
	 * Solves an augmented system in place, repeating whole passes until matcompare finds mat equal
	 * to id. Each pass scales row i to a leading 1, borrows a nonzero entry from another row when
	 * the pivot is 0, and clears column i in the other rows, printing C1 to Cn after the pass.
	 */
	public void gauss(double[][] mat, double[][] id) {

		boolean ctest = columnstest(mat);
		

		if (mat.length + 1 == mat[0].length && ctest) {
		
				while (true) {
					
					if (rowtest(mat)) {
					
					for (int i = 1; i < mat.length; i++) {
						if (mat[i][i] != 0 && mat[i][i] != 1) {
							steps++;
							rowdiv(mat[i][i], i, mat);
						} else if (mat[i][i] == 0) {
							// Adds the first row with a nonzero entry in column i into row i;
							// setting j past the bound stops the search.
							for (int j = 1; j < mat[0].length-1; j++) {

								if (mat[j][i] != 0) {
									steps++;
									rowadd(i, j, mat);
									j = mat[0].length;
								}
							}
						}

						for (int j = 1; j < mat[0].length-1; j++) {

							// Scales row i by the target entry, subtracts it from row j, then
							// divides row i back: for pivot 1 and mat[j][i]=4, row i becomes 4
							// times itself, row j loses it, and row i is restored.
							if (mat[i][i] == 1 && i != j && mat[j][i] != 0) {
								steps++;

								rowmul(mat[j][i], i, mat);
								steps++;
								rowmin(j, i, mat);
								steps++;
								rowdiv(mat[i][i], i, mat);

							} else if (mat[i][i] == mat[j][i] && mat[j][i] != 0 && i != j) {
								steps++;
								rowmin(j, i, mat);
								steps++;
								rowdiv(mat[i][i], i, mat);
							} else if (mat[i][i] == -mat[j][i] && mat[j][i] != 0 && i != j) {
								steps++;
								rowadd(j, i, mat);

							} else if (-mat[i][i] == mat[j][i] && mat[j][i] != 0 && i != j) {
								steps++;
								rowadd(j, i, mat);

							}

						}

					}
				}else {System.out.println("rows contain 0s inconsistant matrix");
				return;}
				
					System.out.println("answer is:");
					
						if(details)printmat(mat);


					DecimalFormat df = new DecimalFormat("#.##");
					for (int i = 1; i < mat.length; i++) {
						System.out.println("C" + (i) + "= " + df.format(mat[i][mat[0].length - 1]));
					}

					if(matcompare(mat,id)) break;
				}
		} else if(!ctest)System.out.println("column contain 0s inconsistant matrix");

	}

	/**
	 * Tracks the determinant while reducing mat in place to an upper triangle with 1s on the
	 * diagonal. Dividing a row by its pivot divides the determinant, so detv multiplies by the
	 * pivot; adding or subtracting rows leaves it unchanged. For rows (2,4) and (1,3), the pivot
	 * makes detv 2 and row 1 (1,2), row 2 becomes (0,1), and the result 2 equals 2*3-4*1.
	 */
	public double gaussdet(double[][] mat) {
		double detv = 1;
		boolean ctest = dcolumnstest(mat);
		boolean rtest = detrowtest(mat);
		if (mat.length == mat[0].length && ctest && rtest) {
		
			for (int i = 1; i < mat.length; i++) {
				if (mat[i][i] != 0 && mat[i][i] != 1) {
					steps++;
					detv *= mat[i][i];
					rowdiv(mat[i][i], i, mat);
				} else if (mat[i][i] == 0) {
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

				// Starts at i, so only rows at or below the pivot are cleared. detv /= mat[j][i]
				// and the later detv *= mat[i][i] cancel, because rowmul sets the pivot to that
				// same mat[j][i] and rowdiv then divides by it.
				for (int j = i; j < mat[0].length; j++) {

					if (mat[i][i] == 1 && i != j && mat[j][i] != 0) {
						
						steps++;
						detv/= mat[j][i];
						rowmul(mat[j][i], i, mat);
						steps++;
						
                        rowmin(j, i, mat);
						steps++;
						detv*=mat[i][i];
						rowdiv(mat[i][i], i, mat);

					} else if (mat[i][i] == mat[j][i] && mat[j][i] != 0 && i != j) {
						steps++;
						
						rowmin(j, i, mat);
						steps++;
						detv*=mat[i][i];
						rowdiv(mat[i][i], i, mat);
					}

				}

			}
		
		// A zero row left after reduction means the determinant is 0.
		if(!detrowtest(mat)) {System.out.println("One of the rows consists of 0s only det="+0.f*detv);detv=0;} else System.out.println("The det="+detv);	
		
		
			
		} else if (!rtest&&!ctest) {
			
			System.out.println("One row and column at least consist of 0s only det="+0.f*detv);
			detv=0;
		}
		
		
else if(!ctest) {System.out.println("One of the columns consists of 0s only det="+0.f*detv);detv=0;}
else if (!rtest) {
	
	System.out.println("One of the rows consists of 0s only det="+0.f*detv);
	detv=0;
}				
		else {
			// Reached when both zero tests pass on a non-square array, since they skip their
			// checks for such shapes.
			System.out.println("not square matrix");
			detv=0;
		}
		
		
		

		return detv;

	}
	 
	/**
	 * temp is rebuilt from mat's coefficient columns each pass, because gaussdet changes it in
	 * place. Pass 1 gives the coefficient determinant. Pass i puts the right-hand side into column
	 * i-1 and prints that determinant divided by the first as unknown i-1. Only the last quotient
	 * is returned; a first determinant of 0 has no single solution and returns NaN.
	 */
	public double crammer(double[][] mat) {
		double det=0,tdet=0;
			int column=mat[0].length-1;
			double[][] temp=new double[mat.length][mat.length];
			// With a 3x4 mat, two unknowns, column is 3, so passes 1 to 3 give the determinant, c1
			// and c2.
			for (int i = 1; i <column+1; i++) {
				for (int j = 1; j < mat.length; j++) {
					columninjector(mat, j, temp, j);
					
				}
				if(i!=1) {
					columninjector(mat, column, temp, i-1);
					
					
				}if(i==1) det =gaussdet(temp);
				else if(det==0) {
					System.out.println("det=0 the system has no single solution");
					return Double.NaN;
				}
				else {
					tdet=gaussdet(temp)/det;
					System.out.println("c"+(i-1)+"= "+tdet);
					
					}
				
			}System.out.println("tdet="+tdet);
			return tdet;
	}
	/**
	 * Solves an augmented system in place in two passes and writes both work and answer to step.
	 * The upward pass, from row n to 1, scales each pivot and clears entries above it; the
	 * downward pass then clears those below. rowtest afterwards chooses the report, and on zero
	 * rows it runs freegauss, which sets the flag read below.
	 */
	public double[][] gaussv2(double[][] mat) {
		gaussv2=true;
		freegauss=false;
		int i;
	 step=step+("The Matrix entered:\n");
		  
		
		 printmat(mat);
		for (i = mat.length - 1; i > 0; i--) {
			
			if (mat.length + 1 == mat[0].length) {
				if (mat[i][i] != 0 && mat[i][i] != 1) {
					steps++;
					rowdiv(mat[i][i], i, mat);
				} else if (mat[i][i] == 0) {
					// Searches upward from row i itself; j = -1 ends the search once a row is
					// added.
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

					} else if (mat[i][i] == mat[j][i] && mat[j][i] != 0 && i != j) {
						steps++;
						rowmin(j, i, mat);
						steps++;
						rowdiv(mat[i][i], i, mat);
					}
				}

			} else {
				 step=step+("The number of columns should equal number of rows+1 !");
				 return mat;
			}
		} 
		for (i = 1; i < mat.length; i++) {
			
			if (mat.length + 1 == mat[0].length) {
				if (mat[i][i] != 0 && mat[i][i] != 1) {
					steps++;
					rowdiv(mat[i][i], i, mat);
				} else if (mat[i][i] == 0) {
					for (int j = i; j < mat[0].length-1; j++) {

						if (mat[j][i] != 0) {
							steps++;
							rowadd(i, j, mat);
							j = mat[0].length;
						}
					}
				}

				for (int j = i; j < mat[0].length-1; j++) {

					if (mat[i][i] == 1 && i != j && mat[j][i] != 0) {
						
						steps++;

						rowmul(mat[j][i], i, mat);
						steps++;
						rowmin(j, i, mat);
						steps++;
						rowdiv(mat[i][i], i, mat);

					} else if (mat[i][i] == mat[j][i] && mat[j][i] != 0 && i != j) {
						steps++;
						rowmin(j, i, mat);
						steps++;
						rowdiv(mat[i][i], i, mat);
					}
				
				}

			} else {
				step=step+ ("Inconsistant matrix");
				 return mat;
			}
		
	}
		boolean rtest=rowtest(mat);
		DecimalFormat df = new DecimalFormat("#.##");
		// The plus prefix makes positive answers show as +2 while negatives show as -2.
		df.setPositivePrefix("+");
		if(freegauss==false&&rtest) {
			 step=step+("The answer is:\n\n");
					printmat(mat);

				for (i = 1; i < mat.length; i++) {
			 step=step+("C" + (i) + "= " + df.format(mat[i][mat[0].length - 1])+"\n");
				}}else if(freegauss&&!rtest) {
					
				for (i = 1; i < mat.length; i++) {
					for(int j=1; j<mat[0].length;j++) {
						if(j==1) {
				      step=step+"C" + i + "=";
				      if(mat[i][j]!=0&&i!=j)  step=step+df.format(-mat[i][j])+" * 0 ";
				      
						}else if(j>1&&j<mat[0].length-1&&mat[i][j]!=0&&i!=j) {
							 step=step+(df.format(-mat[i][j])+" * 0 "); 
						}else if(j==mat[0].length-1) step=step+(df.format(mat[i][j])+"\n");
					}
								}
			}else if(!rtest){
				 step=step+("Inconestant Matrix");		
					
					
			}
				else {
				 step=step+("The answer is:\n\n");
					printmat(mat);}
		
		
				
		
		return mat;

	}
	/**
	 * Repeats gaussv2's two passes but uses no row listed in freerow as a pivot, then writes the
	 * reduced matrix and, for each free row, a line saying its unknown may be any number and is
	 * taken as 0.
	 */
	public double[][] freegauss(double[][] mat,int[] freerow,int numofreerows) {
		int i;
		 
		
		 
		for (i = mat.length - 1; i > 0; i--) {
			if (isnotfreerow(i,freerow,numofreerows)) {
				if (mat[i][i] != 0 && mat[i][i] != 1) {
					steps++;
					rowdiv(mat[i][i], i, mat);
				} else if (mat[i][i] == 0) {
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

					} else if (mat[i][i] == mat[j][i] && mat[j][i] != 0 && i != j) {
						steps++;
						rowmin(j, i, mat);
						steps++;
						rowdiv(mat[i][i], i, mat);
					}
				}

			} 
		} 
		 
		
		for (i = 1; i < mat.length; i++) {
			
			if (isnotfreerow(i,freerow,numofreerows)) {
				if (mat[i][i] != 0 && mat[i][i] != 1) {
					steps++;
					rowdiv(mat[i][i], i, mat);
				} else if (mat[i][i] == 0) {
					for (int j = i; j < mat[0].length-1; j++) {

						if (mat[j][i] != 0) {
							steps++;
							rowadd(i, j, mat);
							j = mat[0].length;
						}
					}
				}

				for (int j = i; j < mat[0].length-1; j++) {

					if (mat[i][i] == 1 && i != j && mat[j][i] != 0) {
						
						steps++;

						rowmul(mat[j][i], i, mat);
						steps++;
						rowmin(j, i, mat);
						steps++;
						rowdiv(mat[i][i], i, mat);

					} else if (mat[i][i] == mat[j][i] && mat[j][i] != 0 && i != j) {
						steps++;
						rowmin(j, i, mat);
						steps++;
						rowdiv(mat[i][i], i, mat);
					}
				
				}
	}
		}
			
			step=step+("The answer is:\n\n");
				printmat(mat);
				 step=step+("Matrix have infinite solutions!\n");
				 for (i = 1; i < mat.length; i++) {
					if (isnotfreerow(i,freerow,numofreerows)==false) {
						
									
						step=step+("Row "+i+" consist of zeroes!Therfore:\n");
						step=step+("C" + (i) + "= Any number\n");
						step=step+("We assume C" + (i) + "=0\n\n");
					}
				}
			
		
		
		
				
		
		return mat;

	}
	
	
	/**
	 * freerow holds entries from index 1 to numofreerows-1, matching k from rowtest; returns false
	 * when i is among them.
	 */
	public boolean isnotfreerow(int i,int[] freerow,int numofreerows) {
		for(int x=1;x<numofreerows;x++) {
		if(i==freerow[x]) {
			return false;
			}
		} return true;
	}
}

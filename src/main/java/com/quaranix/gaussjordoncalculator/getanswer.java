/*
 * Evaluates the arithmetic expression in the static string eq and prints the result. All state is
 * static and shared, so steps run in doing's order with resets between expressions. read inserts
 * '*' for implied products, para evaluates the innermost bracket pair and splices its value back
 * as text, then parse splits the flat string into shared arrays. pow, div, mul, min and add each
 * fold their operator in that fixed order, leaving the answer in opprands[0].
 */
package com.quaranix.gaussjordoncalculator;

public class getanswer {


    /**
     * '~' ends an expression: parse stores an operand only when it meets an operator character, so
     * without it the last number is lost.
     */
    static String eq = "(1+3)/(1*3)/2(3)~";
    /**
     * Operands and operators share one index: "2+3~" gives opprands[0]=2, operator[1]='+',
     * opprands[2]=3, with j ending at 3.
     */
    static double opprands[] = new double[5000];
    static char operator[] = new char[5000];
    /**
     * posis is where the current operand's text starts, posend the operator that ends it, and j
     * the next free slot.
     */
    static int posis = 0, posend = 0, j = 0;
    static int o = 0;
    static int opposition[] = new int[5000];
    static String error = "";
    /**
     * Set false when parse finds '*', '/', '^' or '~' with no number before it; the folding passes
     * are then skipped.
     */
    static boolean right = true;
    static int sign = 1;

    public static void main(String[] args) {
        doing();
    }


    /**
     * Needs the closing '~' and adds to whatever the arrays and counters already hold, so callers
     * reset them first.
     */
    public static void parse(String equation) {

        for (int i = 0; i < equation.length(); i++) {
            // A sign right after 'E' belongs to the number, as in para's "5.0E-4".
            if ((equation.charAt(i) == '+' || equation.charAt(i) == '*' || equation.charAt(i) == '/' || equation.charAt(i) == '-' || equation.charAt(i) == '~' || equation.charAt(i) == '^') && (i == 0 || equation.charAt(i - 1) != 'E')) {
                posend = i;
                if (posis == 0) {
                    posis = i - posend;
                }

                try {
                    // An empty or non-numeric slice throws, which is how a sign written where a
                    // number should start is found.
                    opprands[j] = Double.parseDouble(equation.substring(posis, posend)) * sign;
                    sign = 1;
                    j++;
                    posis = posend + 1;
                    if (equation.charAt(i) != '~') {
                        operator[j] = equation.charAt(i);  //get  operators j stand for number of operator
                        opposition[j] = j;
                        j++;
                    }
                } catch (Exception e) {
                    // For "2*-3~", the slice at '-' is empty, so sign becomes -1 and posis skips
                    // the '-'; at '~' the slice "3" is stored as -3.
                    if (equation.charAt(i) == '-') {
                        sign = sign * -1;
                        posis++;
                    } else if (equation.charAt(i) == '+') {
                        if (sign == -1) {
                            sign = -1;
                        } else {
                            sign = 1;
                        }
                        posis++;
                    } else {
                        System.out.println("2-wrong input try again!");
                        error = "wrong input try again!";
                        i = equation.length() + 1;
                        right = false;

                    }
                }
            }
        }
    }

    /**
     * Each pass folds the left operand with the right one into the left slot, shifts later slots
     * down by two and rescans from the start: for 1+2+3 the first fold leaves 3, '+', 3, and the
     * second gives 6.
     */
    public static void div() {
        for (int i = 0; i <= j; i++) {
            if (operator[i] == '/') {//موقع الإشارة تبقى * يطرح بواحد وأما أمامها مع البيانات تنطرح اثنين
                opprands[i - 1] = opprands[i - 1] / opprands[i + 1];
                for (int x = i; x <= j - 2; x++) {
                    operator[x] = operator[x + 2];
                    opprands[x] = opprands[x + 2];
                }
                i = 0;
            }
        }
    }

    public static void mul() {
        System.out.println("mul");
        for (int i = 0; i <= j; i++) {
            System.out.println("mul=" + i);
            if (operator[i] == '*') {//موقع الإشارة تبقى * يطرح بواحد وأما أمامها مع البيانات تنطرح اثنين
                opprands[i - 1] = opprands[i - 1] * opprands[i + 1];
                for (int x = i; x <= j - 2; x++) {
                    operator[x] = operator[x + 2];
                    opprands[x] = opprands[x + 2];
                }
                i = 0;
                System.out.println("mul");
            }
        }
    }

    public static void add() {
        for (int i = 0; i <= j; i++) {
            if (operator[i] == '+') {//موقع الإشارة تبقى * يطرح بواحد وأما أمامها مع البيانات تنطرح اثنين
                opprands[i - 1] = opprands[i - 1] + opprands[i + 1];
                for (int x = i; x <= j - 2; x++) {
                    operator[x] = operator[x + 2];
                    opprands[x] = opprands[x + 2];
                }
                i = 0;
            }
        }
    }

    /**
     * min runs before add, so 1-2+3 folds as 1-2 = -1, then -1+3 = 2.
     */
    public static void min() {
        for (int i = 0; i <= j; i++) {
            if (operator[i] == '-') {//موقع الإشارة تبقى * يطرح بواحد وأما أمامها مع البيانات تنطرح اثنين
                opprands[i - 1] = opprands[i - 1] - opprands[i + 1];
                for (int x = i; x <= j - 2; x++) {
                    operator[x] = operator[x + 2];
                    opprands[x] = opprands[x + 2];
                }
                i = 0;
            }
        }
    }


    /**
     * Runs first of the five passes, so 2*3^2 gives 2*9 = 18.
     */
    public static void pow() {
        for (int i = 0; i <= j; i++) {
            if (operator[i] == '^') {//موقع الإشارة تبقى * يطرح بواحد وأما أمامها مع البيانات تنطرح اثنين
                opprands[i - 1] = Math.pow(opprands[i - 1], opprands[i + 1]);
                for (int x = i; x <= j - 2; x++) {
                    operator[x] = operator[x + 2];
                    opprands[x] = opprands[x + 2];
                }
                i = 0;
            }
        }
    }

    /**
     * Rewrites ")(" as ")*(" and puts '*' after a digit before '(' or after ')' before a digit, so
     * "2(3)" becomes "2*(3)"; the loop stops before the final '~'.
     */
    public static void read() {

        eq = eq.replace(")(", ")*(");
        for (int i = 0; i < eq.length() - 1; i++) {

            if (eq.charAt(i) == '(') {
                try {
                    // Succeeds only for a digit; a non-digit, or index -1 when '(' comes first,
                    // throws and nothing is inserted.
                    Integer.parseInt(String.valueOf(eq.charAt(i - 1)));
                    eq = eq.substring(0, i) + "*" + eq.substring(i, eq.length());
                } catch (Exception e) {

                }

            }
            if (eq.charAt(i) == ')') {
                try {
                    Integer.parseInt(String.valueOf(eq.charAt(i + 1)));
                    eq = eq.substring(0, i + 1) + "*" + eq.substring(i + 1, eq.length());
                } catch (Exception e) {

                }

            }
        }
        System.out.println(eq.substring(0, eq.length() - 1));
    }



    /**
     * pstart keeps the last '(' seen, so the first ')' closes the innermost pair:
     * "(1+3)/(1*3)/2*(3)~" becomes "4.0/(1*3)/2*(3)~", then "4.0/3.0/2*(3)~", then
     * "4.0/3.0/2*3.0~".
     */
    public static void para() {

        int pstart = 0, pend = 0;
        for (int i = 0; i < eq.length(); i++) {
            if (eq.charAt(i) == '(') {
                pstart = i;
            }
            if (eq.charAt(i) == ')' && eq.charAt(pstart) == '(') {
                pend = i;
                String paraeq = eq.substring(pstart + 1, pend) + "~"; //هخلي الإشارة ~ وآخر عملية في المعادلة تكون ناقص واحد لأن ه	كذا
                try {
                    parse(paraeq);
                } catch (Exception e) {

                }

                if (right) {
                    pow();
                    div();
                    mul();
                    min();
                    add();
                    // eq has changed length, so the scan restarts; i becomes 1 next, but pstart
                    // returns to 0 below, so a '(' at index 0 still matches.
                    i = 0;
                    eq = eq.substring(0, pstart) + opprands[0] + eq.substring(pend + 1, eq.length() - 1) + "~";//نهمل الأقواس من المعادلة

                }

                posis = 0;
                posend = 0;
                j = 0;
                o = 0;
                pstart = 0;//يصفر الالفا والقوس الاول لأن كذا
                // Clearing the slots keeps this bracket's leftover operators out of the next parse
                // and passes.
                for (int x = 0; x < 5000; x++) {
                    opprands[x] = 0;
                    operator[x] = ' ';
                }

                sign = 1;
            }
        }
    }

    /**
     * For the default eq this prints 2.0: div turns 4.0/3.0/2 into about 0.667, and mul times 3.0
     * gives 2.0.
     */
    public static void doing() {


        read();
        // The text "end" alone, ignoring the '~', exits the process.
        if (eq.substring(0, eq.length() - 1).equals("end")) {
            System.exit(0);
        }
        posis = 0;
        posend = 0;
        j = 0;
        o = 0;
        for (int i = 0; i < 5000; i++) {
            opprands[i] = 0;
            operator[i] = ' ';
        }
        sign = 1;

        para();


        try {

            parse(eq);
        } catch (Exception e) {
            error = "wrong input try again!";
        }

        if (right) {
            pow();
            div();
            mul();
            min();
            add();
            System.out.println(error + "=error answer=" + opprands[0]);
        }
    }


}

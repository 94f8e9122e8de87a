/*
 * Checks the static expression evaluator getanswer. Each case writes a tilde-terminated expression
 * into the shared eq field, calls doing, and reads the result from opprands[0] or a message from
 * error.
 */
package com.quaranix.gaussjordoncalculator;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

public class GetAnswerTest {

    /**
     * error and right are static and keep their values between tests, so both are reset before
     * each one.
     */
    @Before
    public void reset() {
        getanswer.error = "";
        getanswer.right = true;
    }

    private static double eval(String expression) {
        getanswer.eq = expression;
        getanswer.doing();
        return getanswer.opprands[0];
    }

    @Test
    public void evaluatesWithPrecedenceParenthesesImpliedProductsAndSigns() {
        // 2(3) is read as an implied product: (1+3)/(1*3)/2 = 0.667, and times 3 gives 2.
        assertEquals(2.0, eval("(1+3)/(1*3)/2(3)~"), 1e-12);
        assertEquals(11.0, eval("10-2+3~"), 0);
        assertEquals(-5.0, eval("-5~"), 0);
        assertEquals(19.0, eval("3+2^4~"), 0);
        assertEquals(12.0, eval("(1+1)(2+4)~"), 0);
        assertEquals(0.5, eval("(1/2000)*1000~"), 1e-12);
        assertEquals("", getanswer.error);
    }

    @Test
    public void unreadableInputSetsError() {
        // The letter is neither digit nor operator, so evaluation sets the error text.
        eval("2*a~");
        assertEquals("wrong input try again!", getanswer.error);
    }
}

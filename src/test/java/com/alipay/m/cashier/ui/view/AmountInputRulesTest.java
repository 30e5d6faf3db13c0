package com.alipay.m.cashier.ui.view;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alipay.m.cashier.CashierTestBase;
import com.alipay.m.cashier.R;
import com.alipay.m.cashier.ui.activity.CashierPreorderActivity;
import com.alipay.m.cashier.ui.expression.ExpressionParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.EmptyStackException;

/** The rules under J2: the sum's expression parser and the keyboard's input rules. */
@RunWith(RobolectricTestRunner.class)
public class AmountInputRulesTest extends CashierTestBase {
    private Activity activity;

    private static double eval(String expression) {
        return ExpressionParser.parse(expression).evaluate().doubleValue();
    }

    /** Taps the keys (digits, '.', '+', '<' delete, 'C' clear, '=' enter) and returns what the input shows. */
    private String type(String keys) {
        press(activity, keys);
        return ((VerticalScrollTextView) activity.findViewById(R.id.amountInput)).getFullText();
    }

    @Test
    public void expressionParserPrecedenceAssociationAndBadInput() {
        assertEquals(14, eval("2+3*4"), 0);
        assertEquals(4, eval("2*3-8/4"), 0);
        assertEquals(5, eval("10-2-3"), 0);
        assertEquals(2, eval("16/4/2"), 0);
        assertTrue(ExpressionParser.parse("6/3").isValid());
        assertFalse(ExpressionParser.parse("6/0").isValid());
        assertFalse(ExpressionParser.parse("1..2+3").isValid());
        assertThrows(IllegalArgumentException.class, () -> ExpressionParser.parse("1..2").evaluate());
        assertThrows(EmptyStackException.class, () -> ExpressionParser.parse("-3"));
        assertThrows(EmptyStackException.class, () -> ExpressionParser.parse("1+"));
    }

    @Test
    @Config(qualifiers = "w72dp") // narrow, so a long expression takes two rows (40 px inside the padding)
    public void keyedInputRules() {
        activity = Robolectric.buildActivity(CashierPreorderActivity.class).setup().get();
        idle();
        VerticalScrollTextView input = activity.findViewById(R.id.amountInput);
        NoPaddingTextView sum = activity.findViewById(R.id.amountSum);
        // Leading zero and dot.
        assertEquals("5", type("05"));
        assertEquals("0", type("C00"));
        assertEquals("0.", type("C."));
        assertEquals("5.", type("C5.."));
        assertEquals("5+0.", type("C5+."));
        // A trailing '.' or '+' goes before '+' or '='; '+' needs a term before it.
        assertEquals("5+", type("C5.+"));
        assertEquals("5+", type("C5++"));
        assertEquals("5+6=", type("C5+6.="));
        assertEquals("5=", type("C5+="));
        assertEquals("5.00", sum.getSumText());
        // After '=', digits are ignored and '+' carries on.
        assertEquals("5+3=", type("C5+3=7"));
        assertEquals("5+3+", type("+"));
        // Delete takes a whole term with its '+'; the last digit leaves 0.
        assertEquals("12", type("C12+34<"));
        assertEquals("5", type("C5+6+<"));
        assertEquals("0", type("C7<"));
        // A full row is split at its last '+'; deleting the bottom row's term brings the row back.
        type("C1234567.89+2345678.01+3456789.12+4567890.23");
        assertEquals(Collections.singletonList("1234567.89+2345678.01+3456789.12"), input.lines);
        assertEquals("1234567.89+2345678.01+3456789.12", type("<"));
        assertTrue(input.lines.isEmpty());
        assertEquals("1234567.89+2345678.01", type("<"));
        // A bottom row that starts with '+' and no longer fits is committed whole, not as an empty row.
        type("C1234567.89+2345678.01+3456789.12+4567890.23");
        input.measure(View.MeasureSpec.makeMeasureSpec(input.getPaddingLeft() + input.getPaddingRight() + 10,
            View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(asList("+4567890.23", "1234567.89+2345678.01+3456789.12"), input.lines);
    }
}

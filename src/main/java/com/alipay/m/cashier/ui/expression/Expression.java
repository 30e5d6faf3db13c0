/*
 * Node in an arithmetic expression tree, checked with isValid and computed with evaluate.
 */
package com.alipay.m.cashier.ui.expression;

public interface Expression {
	public boolean isValid();
	public Number evaluate();
}

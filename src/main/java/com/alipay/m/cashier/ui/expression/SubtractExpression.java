/*
 * Subtracts the right child's value from the left's, as doubles, so the order of the children
 * matters.
 */
package com.alipay.m.cashier.ui.expression;

public class SubtractExpression extends BinaryExpression {

	public SubtractExpression(Expression left, Expression right) {
		super(left, right);
	}

	@Override
	public Number evaluate() {
		return this.getLeft().evaluate().doubleValue() - this.getRight().evaluate().doubleValue();
	}

}

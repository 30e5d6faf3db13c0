/*
 * Multiplies both children's values as doubles.
 */
package com.alipay.m.cashier.ui.expression;

public class MultiplyExpression extends BinaryExpression {
	public MultiplyExpression(Expression left, Expression right) {
		super(left, right);
	}
	@Override
	public Number evaluate() {
		return this.getLeft().evaluate().doubleValue() * this.getRight().evaluate().doubleValue();
	}
}

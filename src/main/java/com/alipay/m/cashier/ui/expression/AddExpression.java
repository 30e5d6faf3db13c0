/*
 * Tree node that evaluates both children and returns their sum as a double.
 */
package com.alipay.m.cashier.ui.expression;

public final class AddExpression extends BinaryExpression {

	public AddExpression (Expression left,Expression right) {
		super(left,right);
	}

	@Override
	public Number evaluate() {
		return this.getLeft().evaluate().doubleValue() + this.getRight().evaluate().doubleValue();
	}
	
}

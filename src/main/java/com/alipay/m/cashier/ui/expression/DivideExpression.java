/*
 * Divides the left child's value by the right's, as doubles.
 */
package com.alipay.m.cashier.ui.expression;

public class DivideExpression extends BinaryExpression {
	public DivideExpression(Expression left, Expression right) {
		super(left, right);
	}

	@Override
	public boolean isValid(){
		// The right subtree is evaluated only after super.isValid passes, so the divisor is known
		// to parse; a divisor of 0 makes the node invalid.
		return super.isValid() && this.getRight().evaluate().doubleValue() != 0;
	}

	@Override
	public Number evaluate() {
		return this.getLeft().evaluate().doubleValue() / this.getRight().evaluate().doubleValue();
	}
}

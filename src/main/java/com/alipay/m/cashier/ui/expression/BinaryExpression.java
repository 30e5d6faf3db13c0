/*
 * Base for two-operand nodes: it holds left and right children, and a node is valid only when both
 * children are non-null and themselves valid.
 */
package com.alipay.m.cashier.ui.expression;

public abstract class BinaryExpression implements Expression {

	private Expression left;

	private Expression right;

	public BinaryExpression(Expression left,Expression right) {
		setLeft(left);
		setRight(right);
	}

	public Expression getLeft() {
		return left;
	}
	public void setLeft(Expression left) {
		this.left = left;
	}

	public Expression getRight() {
		return right;
	}
	public void setRight(Expression right) {
		this.right = right;
	}

	@Override
	public boolean isValid() {
		return this.left != null && this.left.isValid() &&
				this.right != null && this.right.isValid();
	}

}

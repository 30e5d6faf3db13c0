/*
 * Leaf whose text is valid exactly when Double.parseDouble accepts it, so "1.5" is valid and
 * "1.2.3" is not.
 */
package com.alipay.m.cashier.ui.expression;

public class NumberExpression extends LiteralExpression {

	public NumberExpression(String aExpression) {
		super(aExpression);
	}

	@Override
	public boolean isValid() {
		try{
			Double.parseDouble(this.expression);
			return true;
		}catch(Exception ex){
			return false;
		}
	}

}

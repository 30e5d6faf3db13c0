/*
 * Leaf node holding raw text; evaluate parses it as a double after isValid passes and otherwise
 * throws IllegalArgumentException with the text appended.
 */
package com.alipay.m.cashier.ui.expression;

public abstract class LiteralExpression implements Expression {

    protected String expression;

    public LiteralExpression(String aExpression){
        this.expression = aExpression;
    }

    @Override
    public Number evaluate() {
        if(!this.isValid()){
            throw new IllegalArgumentException("非法表达式" + this.expression);
        }else{
            return Double.parseDouble(this.expression);
        }
    }

}

/*
 * Parses an infix string with +, -, * and / into an Expression tree. tokenize splits numbers from
 * operator characters, toPostfix reorders the tokens by precedence into a space-separated postfix
 * string, and buildTree folds that string into nodes with a stack. For example "12+3*4" gives
 * tokens [12, +, 3, *, 4], postfix " 12 3 4 * +" and Add(12, Multiply(3, 4)), which evaluates to
 * 24.0.
 */
package com.alipay.m.cashier.ui.expression;

import com.alipay.m.infrastructure.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class ExpressionParser {

	private static final String SPACE = " ";
	private static final String PLUS = "+";
	private static final String MINUS = "-";
	private static final String MULTIPLY = "*";
	private static final String DIVIDE = "/";

	/**
	 * 最小的优先级
	 */
	private static final int NO_PRECEDENCE = -100;

	/**
	 * Higher values bind tighter; toPostfix unboxes these, which works because it looks up only
	 * the four operator tokens.
	 */
	static Map<String, Integer> OPERATOR_PRECEDENCE = new HashMap<String, Integer>();
	static {
		OPERATOR_PRECEDENCE.put(PLUS, 1);
		OPERATOR_PRECEDENCE.put(MINUS, 1);
		OPERATOR_PRECEDENCE.put(MULTIPLY, 2);
		OPERATOR_PRECEDENCE.put(DIVIDE, 2);
	}

	/**
	 * 解析表达式
	 * @param str 原始的中缀表达式
	 * @return Expression 运算表达式树的根
	 */
	public static Expression parse(String str) {
		String postfix = toPostfix(str);
		return buildTree(postfix);
	}

	/**
	 * 根据后缀表达式，构建表达式树
	 * @param postfix 后缀表达式
	 * @return Expression 表达式树的根
	 */
	private static Expression buildTree(String postfix) {

		Stack<Expression> stack = new Stack<Expression>();
		String[] tokens = StringUtil.split(postfix);

		for (String token : tokens) {

			if (!isOperator(token)) {
				// Any non-operator token becomes a leaf; its text is checked only later by isValid
				// or evaluate.
				stack.push(new NumberExpression(token));
			} else {

				// Right is popped first because postfix pushes the left operand earlier; every
				// operator needs two operands on the stack, so a leading '-' as in "-5" makes the
				// second pop throw EmptyStackException.
				Expression right = stack.pop();
				Expression left = stack.pop();

				Expression result = createOperation(token,left, right);
				stack.push(result);
			}
		}

		return stack.pop();//最后只剩下一个节点
	}

	/**
	 * 构建二元运算表达式，operator是运行符号，left和right是二元运算表达的左和右表达式
	 */
	private static Expression createOperation(String operator,Expression left, Expression right) {

		if (PLUS.equals(operator)) {
			return new AddExpression(left,right);
		} else if (MINUS.equals(operator)) {
			return new SubtractExpression(left,right);
		} else if (MULTIPLY.equals(operator)) {
			return new MultiplyExpression(left,right);
		} else if (DIVIDE.equals(operator)) {
			return new DivideExpression(left,right);
		}

		return null;
	}



	/**
	 * 将输入表达式字符串转换为后缀表达式
	 * @param infix 输入的中缀表达式字符串
	 * @return 中间缀表达式对应的后缀表达式
	 */
	private static String toPostfix(String infix) {

		Stack<String> operatorStack = new Stack<String>();
		String output = "";

		List<String> tokens = tokenize(infix.trim());

		for (String item : tokens) {

			int topPrecedence, itemPrecedence;
			if (!isOperator(item)) { // Not an operator.

				output += SPACE + item;

			} else {// Is an operator.

				if (!operatorStack.isEmpty()) {

					String topOperator = operatorStack.pop();
					topPrecedence = OPERATOR_PRECEDENCE.get(topOperator);
					itemPrecedence = OPERATOR_PRECEDENCE.get(item);

					// Equal precedence also pops, which keeps - and / left-associative: for
					// "8-2-1" the second '-' emits the first, giving " 8 2 - 1 -", that is (8-2)-1
					// = 5.
					while (topPrecedence >= itemPrecedence) {

						output += SPACE + topOperator;

						if (!operatorStack.isEmpty()) {

							topOperator = operatorStack.pop();
							topPrecedence = OPERATOR_PRECEDENCE.get(topOperator);

						} else {
							// Marks that topOperator was already emitted, so it is not pushed back below.
							topPrecedence = NO_PRECEDENCE;
							break;
						}

					}

					// topOperator was popped but binds looser than item, so it returns to the stack.
					if (topPrecedence < itemPrecedence && topPrecedence != NO_PRECEDENCE) {
						operatorStack.push(topOperator);
					}
				}

				operatorStack.push(item);

			}

		}

		// Operators still on the stack are emitted top first, so the tighter ones pushed last come
		// out before looser ones.
		while (!operatorStack.isEmpty()) {
			output += SPACE + operatorStack.pop();
		}

		return output;
	}

	/**
	 * 根据运算符号，把整个的中缀表达式切割为几个元素部分
	 */
	private static List<String> tokenize(String infix) {
		List<String> tokens = new ArrayList<String>();
		Stack<String> stack = new Stack<String>();
		
		char[] chars = infix.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			String current = infix.substring(i, i + 1);

			if (isOperator(current)) {
				String number = "";
				while (!stack.isEmpty()) {
					// Popping returns the characters last-first, so StringUtil.reverse is applied
					// to restore their order.
					number += stack.pop();
				}

				// The blank check drops the empty number between two adjacent operators or before
				// a leading one.
				if (StringUtil.isNotBlank(number)) {
					tokens.add(StringUtil.reverse(number));
				}

				tokens.add(current);

			} else {

				stack.push(current);

			}

		}

		// The trailing number has no operator after it, so it is flushed here.
		String number = "";
		while (!stack.isEmpty()) {
			number += stack.pop();
		}

		if (StringUtil.isNotBlank(number)) {
			tokens.add(StringUtil.reverse(number));
		}
		
		return tokens;
	}

	public static boolean isOperator(String token) {
		return (token.equals(PLUS) || token.equals(MINUS) || token.equals(DIVIDE) || token.equals(MULTIPLY));
	}
}

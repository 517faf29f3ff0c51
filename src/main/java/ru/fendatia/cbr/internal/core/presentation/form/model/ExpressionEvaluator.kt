/*
 * Evaluates boolean expressions made of space-separated tokens, the operators && and ||, and
 * parentheses. evaluate first runs toPostfix, a shunting-yard conversion where && binds tighter
 * than ||, then folds the postfix tokens on a Boolean stack.
 */
package ru.fendatia.cbr.internal.core.presentation.form.model

import java.util.Stack

class ExpressionEvaluator {

	private val operators: Map<String, (Boolean, Boolean) -> Boolean> =
		mapOf(
			AND_OPERATOR to { op1, op2 -> op1 && op2 },
			OR_OPERATOR to { op1, op2 -> op1 || op2 }
		)

	private fun applyOperator(stack: Stack<Boolean>, operation: (Boolean, Boolean) -> Boolean) {
		val operand2 = stack.pop()
		val operand1 = stack.pop()
		// Operands reach the lambda in reverse order, which leaves && and || results unchanged.
		stack.push(operation(operand2, operand1))
	}

	fun evaluate(expr: String): Boolean {
		val postfixExpr = toPostfix(expr.trim())
		if (postfixExpr.isEmpty()) return false
		val stack = Stack<Boolean>()
		for (token in postfixExpr) {
			operators[token]?.also { operator ->
				applyOperator(stack, operator)
			} ?: stack.push(token.toBoolean())
		}
		return stack.pop()
	}

	private fun precedence(op: String): Int = when (op) {
		AND_OPERATOR -> 2
		OR_OPERATOR -> 1
		// "(" stays on the stack until its ")" comes
		else -> 0
	}

	// Converts a space-separated infix expression to postfix notation
	fun toPostfix(expression: String?): ArrayList<String> {
		val postfix: ArrayList<String> = ArrayList()
		val stack = Stack<String>()
		if (expression.isNullOrBlank()) {
			return postfix
		}
		val tokens: Array<String> = expression.split(" ").toTypedArray()
		for (s in tokens) {
			if (s in operators) {
				// Popping on equal precedence makes operators left-associative, and "(" has
				// precedence 0 so it is never popped here. Example: "true || false && false"
				// becomes true false false && ||, which evaluates to true.
				while (!stack.isEmpty() && precedence(stack.peek()) >= precedence(s)) {
					postfix.add(stack.pop())
				}
				stack.push(s)
			} else if (s == "(") {
				stack.push(s)
			} else if (s == ")") {
				// A ")" without a matching "(" empties the stack, and peek then throws
				// EmptyStackException.
				while (stack.peek() != "(") {
					postfix.add(stack.pop())
				}
				stack.pop()
			} else {
				postfix.add(s)
			}
		}
		while (!stack.isEmpty()) {
			postfix.add(stack.pop())
		}
		return postfix
	}

	companion object {
		private const val AND_OPERATOR = "&&"
		private const val OR_OPERATOR = "||"
	}
}

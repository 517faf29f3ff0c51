/*
 * Adds up step amounts: a null list gives null, an empty list gives 0.
 */
package app.payment

suspend fun sumAmounts(list: List<BnplGraphStep>?): Long? {
  if (list == null) return null
  var sum = 0L
  for (element in list) {
    sum += element.amount
  }
  return sum
}

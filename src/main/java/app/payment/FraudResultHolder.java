/*
 * Abstract base that keeps one FraudMonCheckResult fixed at construction and hands it out
 * unchanged through getFraudResult().
 */
package app.payment;

import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult;

public abstract class FraudResultHolder {
   public final FraudMonCheckResult fraudResult;

   public FraudResultHolder(FraudMonCheckResult fraudResult) {
      this.fraudResult = fraudResult;
   }

   public FraudMonCheckResult getFraudResult() {
      return this.fraudResult;
   }
}

/*
 * Interface exposing RiskSignalList.INSTANCE as an implicitly static, final DEFAULT constant.
 */
package app.payment;

public interface RiskSignals {
   RiskSignalList DEFAULT = RiskSignalList.INSTANCE;
}

// Stands in for the receipt framework's AbstractBankReceiptHandleImpl: the base of a receipt task step.
package kd.ebg.receipt.business.receipt.atom;

public abstract class AbstractBankReceiptHandleImpl implements IBankReceiptHandle {
}

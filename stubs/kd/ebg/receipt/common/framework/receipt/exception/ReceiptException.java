// Stands in for the receipt framework's ReceiptException.
package kd.ebg.receipt.common.framework.receipt.exception;

public class ReceiptException extends RuntimeException {
    public ReceiptException(String msg) {
        super(msg);
    }

    public ReceiptException(Throwable cause) {
        super(cause);
    }
}

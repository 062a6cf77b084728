// Stands in for the receipt framework's EBExceiptionUtil: makes the service exception to throw.
package kd.ebg.egf.common.exception;

public class EBExceiptionUtil {
    public static EBServiceException serviceException(String msg) {
        return new EBServiceException(msg);
    }

    public static class EBServiceException extends RuntimeException {
        EBServiceException(String msg) {
            super(msg);
        }
    }
}

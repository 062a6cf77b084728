// Stands in for the receipt framework's BankReceiptResponseEB: the outcome of one bank request.
package kd.ebg.receipt.business.receipt.bank.frontProxy;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class BankReceiptResponseEB {
    private final int code;

    public static BankReceiptResponseEB success() {
        return new BankReceiptResponseEB(0);
    }
}

// Stands in for the receipt framework's BankReceiptRequest: what one bank request is about.
package kd.ebg.receipt.business.receipt.bank.frontProxy;

import java.time.LocalDate;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class BankReceiptRequest {
    private String accNo;
    private LocalDate transDate;
    private String requestStr;
}

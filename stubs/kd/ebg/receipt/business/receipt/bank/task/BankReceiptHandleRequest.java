// Stands in for the receipt framework's BankReceiptHandleRequest: a receipt task for one account and day.
package kd.ebg.receipt.business.receipt.bank.task;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class BankReceiptHandleRequest {
    private long taskId;
    private int taskStatus;
    private String bankLoginId;
    private String bankVersionId;
    private String accNo;
    private LocalDate transDate;
    private Header header;

    @Data
    @AllArgsConstructor
    public static class Header {
        private Acnt acnt;
    }

    @Data
    @AllArgsConstructor
    public static class Acnt {
        private String currency;
    }
}

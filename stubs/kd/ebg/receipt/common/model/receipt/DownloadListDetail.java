// Stands in for the receipt framework's DownloadListDetail: one file of a receipt task.
package kd.ebg.receipt.common.model.receipt;

import java.time.LocalDate;

import lombok.Data;

@Data
public class DownloadListDetail {
    private long refId;
    private String fileName;
    private String fileLink;
    private String accNo;
    private LocalDate transDate;
}

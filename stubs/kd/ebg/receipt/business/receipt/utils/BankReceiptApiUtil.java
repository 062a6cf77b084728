// Stands in for the receipt framework's BankReceiptApiUtil: the bank login way, reading the front-end machine's receipt_path folder.
package kd.ebg.receipt.business.receipt.utils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.LocalDate;

import kd.ebg.egf.common.context.RequestContextUtils;
import lombok.AllArgsConstructor;

@AllArgsConstructor
public class BankReceiptApiUtil {
    private final String accNo;
    private final LocalDate transDate;

    public boolean downloadReceiptFile(String fileName, String localDir) throws IOException {
        Path file = Paths.get(RequestContextUtils.getBankParameterValue("receipt_path"), fileName);
        if (!Files.isRegularFile(file)) {
            return false;
        }
        Files.copy(file, Paths.get(localDir, fileName), StandardCopyOption.REPLACE_EXISTING);
        return true;
    }
}

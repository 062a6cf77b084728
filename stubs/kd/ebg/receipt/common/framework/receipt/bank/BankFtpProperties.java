// Stands in for the receipt framework's BankFtpProperties: a bank login's receipt download settings.
package kd.ebg.receipt.common.framework.receipt.bank;

import lombok.Getter;

@Getter
public class BankFtpProperties {
    private String receiptAchieveWay;
    private String ftpIp;
    private String ftpPort;
    private String ftpUserName;
    private String ftpPassword;
    private String ftpPath;
}

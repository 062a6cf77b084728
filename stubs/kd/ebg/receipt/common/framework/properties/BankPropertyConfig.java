// Stands in for the receipt framework's BankPropertyConfig: a bank version's property items.
package kd.ebg.receipt.common.framework.properties;

import java.util.List;

public abstract class BankPropertyConfig {
    public abstract List<PropertyConfigItem> getAllPropertyConfigItems();

    public abstract String getBankVersionID();

    // The receipt download settings; the keys are the fields of BankFtpProperties.
    public List<PropertyConfigItem> getBankAddtionalPropertyConfigItems() {
        return List.of(new PropertyConfigItem("receiptAchieveWay", "回单获取方式（sftp/bank_login）"),
                new PropertyConfigItem("ftpIp", "SFTP服务器地址"),
                new PropertyConfigItem("ftpPort", "SFTP服务器端口"),
                new PropertyConfigItem("ftpUserName", "SFTP用户名"),
                new PropertyConfigItem("ftpPassword", "SFTP密码"),
                new PropertyConfigItem("ftpPath", "SFTP回单文件夹路径"));
    }
}

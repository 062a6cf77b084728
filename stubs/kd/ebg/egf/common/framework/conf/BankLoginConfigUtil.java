// Stands in for the receipt framework's BankLoginConfigUtil: makes a bank login setting.
package kd.ebg.egf.common.framework.conf;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class BankLoginConfigUtil {
    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge label, MultiLangEnumBridge help,
                                                       String defaultValue, boolean required, boolean encrypted) {
        return new BankLoginConfig(key, label, help, defaultValue, required, encrypted);
    }
}

// Stands in for the receipt framework's BankLoginConfig: one setting of a bank login.
package kd.ebg.egf.common.model.bank.login;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import lombok.Value;

@Value
public class BankLoginConfig {
    String key;
    MultiLangEnumBridge label;
    MultiLangEnumBridge help;
    String defaultValue;
    boolean required;
    boolean encrypted;
}

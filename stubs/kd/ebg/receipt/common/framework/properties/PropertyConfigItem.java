// Stands in for the receipt framework's PropertyConfigItem: one setting that a bank login fills in.
package kd.ebg.receipt.common.framework.properties;

import lombok.Value;

@Value
public class PropertyConfigItem {
    String key;
    String name;
}

/*
 * Supplies the property configuration for the BEA_DC bank version, exposing only the bank's
 * additional property items under the same version id that the metadata class registers.
 */
package kd.ebg.receipt.banks.bea.dc;

import java.util.List;

import kd.ebg.receipt.banks.bea.dc.constants.BeaDcConstants;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;
import kd.ebg.receipt.common.framework.properties.PropertyConfigItem;

public class BankBusinessConfig extends BankPropertyConfig {

    @Override
    public List<PropertyConfigItem> getAllPropertyConfigItems() {

        return getBankAddtionalPropertyConfigItems();
    }

    @Override
    public String getBankVersionID() {
        return BeaDcConstants.bankVersionId;
    }

}

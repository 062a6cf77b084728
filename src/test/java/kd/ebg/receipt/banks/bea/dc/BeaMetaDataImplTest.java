/*
 * Checks that BeaMetaDataImpl, after both init steps, reports the BEA_DC version id both in itself
 * and in its property config, the GBK charset, services that can be built with no arguments, and
 * exactly one bank login setting.
 */
package kd.ebg.receipt.banks.bea.dc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import kd.ebg.receipt.banks.bea.dc.constants.BeaDcConstants;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;
import org.junit.jupiter.api.Test;

class BeaMetaDataImplTest {
    @Test
    void describesTheBeaDcVersion() throws Exception {
        BeaMetaDataImpl meta = new BeaMetaDataImpl();
        meta.baseConfigInit();
        meta.metaDataInit();
        BankPropertyConfig config = meta.getPropertyConfig();
        assertEquals(BeaDcConstants.bankVersionId, meta.getBankVersionID());
        assertEquals(BeaDcConstants.bankVersionId, config.getBankVersionID());
        assertEquals("GBK", meta.getCharSet());
        // ReceiptHost.dispatch builds each service the same way, so every one of them needs a
        // public no-argument constructor.
        for (Class<?> cls : meta.getBizImplClasses()) {
            assertNotNull(cls.getDeclaredConstructor().newInstance());
        }
        assertEquals(1, meta.getBankLoginReceiptBaseConfig().size());
        assertEquals(BeaMetaDataImpl.RECEIPT_PATH, meta.getBankLoginReceiptBaseConfig().get(0).getKey());
        assertEquals(config.getBankAddtionalPropertyConfigItems(), config.getAllPropertyConfigItems());
    }
}

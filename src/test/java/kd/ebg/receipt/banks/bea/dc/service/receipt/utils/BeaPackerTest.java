/*
 * Checks the XML that BeaPacker builds for the 2801 batch receipt request and for the 2802 batch
 * query, comparing the root's children by name, text and order.
 */
package kd.ebg.receipt.banks.bea.dc.service.receipt.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;
import java.util.stream.Collectors;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import org.jdom2.Element;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BeaPackerTest {
    private static final LocalDate DATE = LocalDate.of(2026, 12, 15);

    /**
     * The packer takes the charset and receipt_path from the request context, so both are set
     * before each test; the PATH element is expected to carry that folder.
     */
    @BeforeEach
    void context() {
        RequestContextUtils.setCharset("GBK");
        RequestContextUtils.setBankParameterValue("receipt_path", "/front/receipts");
    }

    private static String elements(String xml) {
        assertTrue(xml.contains("encoding=\"GBK\""));
        Element root = JDomUtils.string2Root(xml, "GBK");
        return root.getChildren().stream().map(e -> e.getName() + "=" + e.getText()).collect(Collectors.joining(","));
    }

    @Test
    void packBatchReceipt() {
        assertEquals("SERVICE_CODE=2801,TRAN_REF_NO=R1,ACCT_NO=A1,QRY_DATE=20261215,CCY=CNY,PATH=/front/receipts,SINGLE_FLAG=0",
                elements(BeaPacker.packBatchReceipt("2801", "A1", DATE, "CNY", "R1")));
    }

    @Test
    void packBatchReceiptQueryTakesANewReference() {
        // The query takes a fresh letters-and-digits reference of its own and puts the batch
        // reference in TRAN_REF_NO_1, the field that BankFrontEnd looks up among the batches it
        // has zipped.
        String[] parts = elements(BeaPacker.packBatchReceiptQuery("2802", "R1")).split(",");
        assertEquals("SERVICE_CODE=2802", parts[0]);
        assertTrue(parts[1].matches("TRAN_REF_NO=[0-9a-zA-Z]+"));
        assertFalse(parts[1].equals("TRAN_REF_NO=R1"));
        assertEquals("TRAN_REF_NO_1=R1", parts[2]);
    }
}

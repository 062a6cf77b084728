/*
 * Feeds the 2801 and 2802 reply parsers a reply shaped like the one BankFrontEnd builds, with a
 * chosen retCode and opResult state, and checks which pairs pass and which throw.
 */
package kd.ebg.receipt.banks.bea.dc.service.receipt.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil.EBServiceException;
import kd.ebg.receipt.common.framework.receipt.constant.RetryErrorEnum;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import org.junit.jupiter.api.Test;

class ReceiptApiParseTest {
    /**
     * Sets the GBK charset in the request context before the reply is parsed, as ReceiptHost.start
     * does for a run.
     */
    private static String reply(String retCode, String state) {
        RequestContextUtils.setCharset("GBK");
        return "<?xml version=\"1.0\" encoding=\"GBK\"?><RETURN_MESSAGE><bcdl><opRep><retCode>" + retCode
                + "</retCode><errMsg>银行错误</errMsg><opResult><state>" + state + "</state></opResult></opRep></bcdl></RETURN_MESSAGE>";
    }

    @Test
    void batchReceiptRejectsAStateOtherThan00() {
        // BankFrontEnd answers a 2801 with state 00. Any other state must fail with the bank's
        // errMsg, even when retCode is 000000.
        EBServiceException e = assertThrows(EBServiceException.class, () -> new BatchReceiptApiImpl().parse(null, reply("000000", "01")));
        assertTrue(e.getMessage().contains("银行错误"));
    }

    @Test
    void resultQueryMapsTheBatchState() {
        ReceiptResultQueryImpl query = new ReceiptResultQueryImpl();
        // State 2, which BankFrontEnd sends for an unknown batch, fails. State 0 asks for a retry
        // through ReceiptException. A retCode other than 000000 fails even with state 1, and
        // 000000 with state 1 gives code 0.
        assertThrows(EBServiceException.class, () -> query.parse(null, reply("000000", "2")));
        ReceiptException processing = assertThrows(ReceiptException.class, () -> query.parse(null, reply("000000", "0")));
        assertEquals(RetryErrorEnum.BANK_PROCESSING_TOW.getMsg(), processing.getMessage());
        assertThrows(EBServiceException.class, () -> query.parse(null, reply("E1", "1")));
        assertEquals(0, query.parse(null, reply("000000", "1")).getCode());
    }
}

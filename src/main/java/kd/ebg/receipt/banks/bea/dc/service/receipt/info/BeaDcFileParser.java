/*
 * Reads a receipt file name's parsed segments as account number (0), date (1, parsed through
 * LocalDateUtil) and receipt number (2), with underscore as the split character and BEA_DC as the
 * bank version.
 */
package kd.ebg.receipt.banks.bea.dc.service.receipt.info;

import java.time.LocalDate;

import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.bea.dc.constants.BeaDcConstants;
import kd.ebg.receipt.common.framework.receipt.parse.impl.AbstractFileParser;

public class BeaDcFileParser extends AbstractFileParser {

    @Override
    public String getAccNo() {
        return getParsedString(0);
    }

    @Override
    public LocalDate getDate() {
        return LocalDateUtil.parserDate(getParsedString(1));
    }

    @Override
    public String getReceiptNo() {
        return getParsedString(2);
    }

    @Override
    public String getFileSplit() {
        return BeaDcConstants.FILE_SPLIT;
    }

    @Override
    public String getBankVersion() {
        return BeaDcConstants.bankVersionId;
    }
}

/*
 * Builds the XML request bodies for receipt services, each under a bcdl root with child elements
 * appended in call order and serialised with the request context's charset. packReceipt and
 * packBatchReceipt both send the service code, the caller-supplied reference, the account and the
 * query date, plus the receipt_path bank parameter as PATH. packBatchReceiptQuery instead issues a
 * fresh reference and points back to an earlier batch through TRAN_REF_NO_1.
 */
package kd.ebg.receipt.banks.bea.dc.service.receipt.utils;

import java.time.LocalDate;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.egf.common.utils.Sequence;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.bea.dc.BeaMetaDataImpl;

import org.jdom2.Element;

public class BeaPacker {

    public static String packReceipt(String transCode,
                                     String accNo,
                                     LocalDate transDate,
                                     String coreTxnSrlNo,
                                     String tranRefNo) {
        Element root = createRoot();
        JDomUtils.addChild(root, "SERVICE_CODE", transCode);
        JDomUtils.addChild(root, "TRAN_REF_NO", tranRefNo);
        JDomUtils.addChild(root, "ACCT_NO", accNo);
        JDomUtils.addChild(root, "QRY_DATE", LocalDateUtil.formatDate(transDate));
        JDomUtils.addChild(root, "CORETXNSRLNO", coreTxnSrlNo);
        JDomUtils.addChild(root, "PATH", RequestContextUtils.getBankParameterValue(BeaMetaDataImpl.RECEIPT_PATH));
        return JDomUtils.root2String(root, RequestContextUtils.getCharset());
    }

    public static String packBatchReceipt(String transCode,
                                          String accNo,
                                          LocalDate transDate,
                                          String bankCurrency,
                                          String tranRefNo) {
        Element root = createRoot();
        JDomUtils.addChild(root, "SERVICE_CODE", transCode);
        JDomUtils.addChild(root, "TRAN_REF_NO", tranRefNo);
        JDomUtils.addChild(root, "ACCT_NO", accNo);
        JDomUtils.addChild(root, "QRY_DATE", LocalDateUtil.formatDate(transDate));
        JDomUtils.addChild(root, "CCY", bankCurrency);
        JDomUtils.addChild(root, "PATH", RequestContextUtils.getBankParameterValue(BeaMetaDataImpl.RECEIPT_PATH));
        // SINGLE_FLAG is fixed at 0 for every batch request; the single-receipt message carries no
        // such element.
        JDomUtils.addChild(root, "SINGLE_FLAG", "0");

        return JDomUtils.root2String(root, RequestContextUtils.getCharset());
    }

    public static String packBatchReceiptQuery(String transCode, String tranRefNo) {
        Element root = createRoot();
        JDomUtils.addChild(root, "SERVICE_CODE", transCode);
        // The query gets its own new reference, while the reference of the batch it asks about
        // goes in TRAN_REF_NO_1; putting the batch reference here instead would drop that link.
        JDomUtils.addChild(root, "TRAN_REF_NO", Sequence.genSequence());
        JDomUtils.addChild(root, "TRAN_REF_NO_1", tranRefNo);
        return JDomUtils.root2String(root, RequestContextUtils.getCharset());
    }

    private static Element createRoot() {
        return JDomUtils.createRoot("bcdl");
    }
}

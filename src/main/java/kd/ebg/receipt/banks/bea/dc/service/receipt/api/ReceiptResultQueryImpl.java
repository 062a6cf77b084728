/*
 * Sends the 2802 check, which asks whether a batch started by 2801 is ready; the batch is named by
 * the transaction reference number carried in the request string. parse strips the reply to the
 * RETURN_MESSAGE content and fails on a bad return code. It then maps the operation state to
 * failure, still processing or ready. The download handler runs this check before fetching each
 * zip, so an exception here stops that download. configFactory uses the same servlet path and XML
 * header as the 2801 request.
 */
package kd.ebg.receipt.banks.bea.dc.service.receipt.api;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.bea.dc.constants.BeaDcConstants;
import kd.ebg.receipt.banks.bea.dc.service.receipt.utils.BeaPacker;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceipt;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.business.receipt.utils.ShowTipUtil;
import kd.ebg.receipt.common.framework.receipt.constant.RetryErrorEnum;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;

import org.jdom2.Element;

/**
 * @desc: 交易码2802， 银企直联电子回单批量下载查证
 **/
public class ReceiptResultQueryImpl extends AbstractBankReceiptImpl implements IBankReceipt {

    @Override
    public String getDeveloper() {
        return "";
    }

    @Override
    public String getBizCode() {
        return "2802";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("银企直联电子回单下载查证。", "ReceiptResultQueryImpl_0", "ebg-receipt-banks-bea-dc", new Object[0]);
    }

    @Override
    public String pack(BankReceiptRequest bankReceiptRequest) {
        // The request string holds the reference number of the earlier batch request; the download
        // handler fills it from the detail's file link.
        String tranRefNo = bankReceiptRequest.getRequestStr();
        return BeaPacker.packBatchReceiptQuery(getBizCode(), tranRefNo);
    }

    @Override
    public BankReceiptResponseEB parse(BankReceiptRequest bankReceiptRequest, String responseStr) {
        // Same extraction as the 2801 parser: only the text between the RETURN_MESSAGE tags is
        // kept and parsed.
        responseStr = responseStr.substring(responseStr.indexOf("<RETURN_MESSAGE>"), responseStr.indexOf("</RETURN_MESSAGE>"));
        responseStr = responseStr.replace("<RETURN_MESSAGE>", "");
        Element root = JDomUtils.string2Root(responseStr, RequestContextUtils.getCharset());

        Element opRep = JDomUtils.getChildElement(root, "opRep");
        String retCode = JDomUtils.getChildText(opRep, "retCode");
        String errMsg = JDomUtils.getChildText(opRep, "errMsg");
        if (!BeaDcConstants.SUCCESS_CODE.equals(retCode)) {
            throw EBExceiptionUtil.serviceException(ShowTipUtil.getResponseErrorTips(retCode, errMsg));
        }

        Element opResult = JDomUtils.getChildElement(opRep, "opResult");
        String state = JDomUtils.getChildText(opResult, "state");

        // State 2 is a failure and raises a service exception. State 0 means the bank is still
        // preparing the batch and raises a ReceiptException with the BANK_PROCESSING_TOW message.
        // Any other state, including a missing one, counts as success.
        if (BeaDcConstants.RECEIPT_FAIL_CODE.equals(state)) {
            throw EBExceiptionUtil.serviceException(ShowTipUtil.getResponseErrorTips(state, errMsg));
        }

        if (BeaDcConstants.RECEIPT_PROCESSING_CODE.equals(state)) {
            throw new ReceiptException(RetryErrorEnum.BANK_PROCESSING_TOW.getMsg());
        }
        return BankReceiptResponseEB.success();
    }

    @Override
    public void configFactory(ConnectionFactory factory) {
        super.configFactory(factory);
        factory.setUri("/bcdlserver/bcdlserverServlet");
        factory.setHttpHeader("Content-Type", "application/xml;charset=" + RequestContextUtils.getCharset());
    }
}

/*
 * Builds and checks the 2801 request, which asks the bank to prepare a batch of electronic
 * receipts for one account and date. pack gathers the account, the date, the request string and a
 * transaction reference number set beforehand, and hands them to BeaPacker. parse cuts the reply
 * down to the content of RETURN_MESSAGE and accepts it only when both the return code and the
 * operation state report success. configFactory points the connection at the bank servlet path
 * with an XML content type in the context charset.
 */
package kd.ebg.receipt.banks.bea.dc.service.receipt.api;

import java.time.LocalDate;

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

import org.jdom2.Element;

/**
 * @desc: 交易码2801， 银企直联电子回单批量下载
 **/
public class BatchReceiptApiImpl extends AbstractBankReceiptImpl implements IBankReceipt {

    /**
     * Reference number sent with the batch request. It must be set through setTranRefNo before
     * pack runs, because pack reads it only through getTranRefNo.
     */
    private String tranRefNo;

    @Override
    public String getDeveloper() {
        return "";
    }

    @Override
    public String getBizCode() {
        return "2801";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("银企直联电子回单批量下载。", "BatchReceiptApiImpl_0", "ebg-receipt-banks-bea-dc", new Object[0]);
    }

    public String getTranRefNo() {
        return tranRefNo;
    }

    public void setTranRefNo(String tranRefNo) {
        this.tranRefNo = tranRefNo;
    }

    @Override
    public String pack(BankReceiptRequest bankReceiptRequest) {
        String accNo = bankReceiptRequest.getAccNo();
        LocalDate transDate = bankReceiptRequest.getTransDate();
        // The request string is held in bankCurrency and passed to the packer in that position,
        // after the account and the date.
        String bankCurrency = bankReceiptRequest.getRequestStr();

        return BeaPacker.packBatchReceipt(getBizCode(), accNo, transDate, bankCurrency, getTranRefNo());
    }

    @Override
    public BankReceiptResponseEB parse(BankReceiptRequest bankReceiptRequest, String responseStr) {
        // Cuts from the opening RETURN_MESSAGE tag up to, but not including, the closing one, then
        // drops the opening tag. For example, "<RETURN_MESSAGE><x/></RETURN_MESSAGE>" becomes
        // "<x/>" before it is parsed.
        responseStr = responseStr.substring(responseStr.indexOf("<RETURN_MESSAGE>"), responseStr.indexOf("</RETURN_MESSAGE>"));
        responseStr = responseStr.replace("<RETURN_MESSAGE>", "");
        Element root = JDomUtils.string2Root(responseStr, RequestContextUtils.getCharset());

        Element opRep = JDomUtils.getChildElement(root, "opRep");
        String retCode = JDomUtils.getChildText(opRep, "retCode");
        String errMsg = JDomUtils.getChildText(opRep, "errMsg");
        // Two checks run in order. retCode must be 000000, and then opResult/state must be 00.
        // Either failure raises a service exception that carries the failing code and errMsg.
        if (!BeaDcConstants.SUCCESS_CODE.equals(retCode)) {
            throw EBExceiptionUtil.serviceException(ShowTipUtil.getResponseErrorTips(retCode, errMsg));
        }

        Element opResult = JDomUtils.getChildElement(opRep, "opResult");
        String state = JDomUtils.getChildText(opResult, "state");
        if (!BeaDcConstants.STAT_SUCCESS_CODE.equals(state)) {
            throw EBExceiptionUtil.serviceException(ShowTipUtil.getResponseErrorTips(state, errMsg));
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

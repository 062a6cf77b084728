/*
 * Runs the receipt fetch step for tasks in processing state. It sends one batch receipt request
 * through BatchReceiptApiImpl under a freshly generated transaction reference. On a success code
 * it records a single expected zip file for later download. The same reference ties the bank
 * request to that entry, appearing both in the file name and as the file link.
 */
package kd.ebg.receipt.banks.bea.dc.service.receipt.fetch;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.egf.common.utils.Sequence;
import kd.ebg.receipt.banks.bea.dc.service.receipt.api.BatchReceiptApiImpl;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

public class BankReceiptFetchImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {

    public DownloadListDetailService downloadListDetailService;

    public BankReceiptFetchImpl() {
    }

    /**
     * Looks up the DownloadListDetailService bean from the Spring context; doBiz calls this first
     * on every invocation, so the field is set again per request.
     */
    public void init(BankReceiptHandleRequest request) {
        this.downloadListDetailService = SpringContextUtil.getBean(DownloadListDetailService.class);
    }

    @Override
    public boolean match(BankReceiptHandleRequest request) {
        // Only a status id equal to PROCESSING is accepted; any other status returns false.
        if (request.getTaskStatus() != TaskStatus.PROCESSING.getId()) {
            return false;
        }
        return true;
    }

    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        init(request);
        List<DownloadListDetail> result = new ArrayList<>(1);

        BatchReceiptApiImpl batchReceiptApi = new BatchReceiptApiImpl();
        // One reference per call: it goes to the bank through the API and is reused in the zip
        // name and file link, so all three must come from this same value.
        String tranRefNo = Sequence.genSequence();
        batchReceiptApi.setTranRefNo(tranRefNo);

        String accNo = request.getAccNo();
        LocalDate transDate = request.getTransDate();
        String transDateStr = LocalDateUtil.formatDate(transDate);
        // The account currency from the request header reaches the API through the requestStr
        // slot.
        String bankCurrency = request.getHeader().getAcnt().getCurrency();
        BankReceiptRequest bankReceiptRequest = BankReceiptRequest.
                builder().
                accNo(accNo).
                transDate(transDate).
                requestStr(bankCurrency).build();

        BankReceiptResponseEB receiptResponseEB = batchReceiptApi.doBiz(bankReceiptRequest);
        // On a non-success code the list stays empty, yet the method still returns a success
        // response.
        if (receiptResponseEB.getCode() == BankReceiptResponseEB.success().getCode()) {

            // The name is the account number, the formatted date, the reference and .zip, joined
            // with no separators; for example, account A1, date text D and reference R give
            // A1DR.zip.
            String zipName = new StringBuilder(accNo).
                    append(transDateStr).
                    append(tranRefNo).
                    append(".zip").toString();
            DownloadListDetail detail = new DownloadListDetail();
            detail.setFileName(zipName);
            detail.setFileLink(tranRefNo);
            result.add(detail);
        }
        return BankReceiptHandleResponseEB.success(result);
    }

    public String getDeveloper() {
        return "";
    }

    public String getBizCode() {
        return "";
    }

    public String getBizDesc() {
        return "";
    }

    public boolean isBreak() {
        return true;
    }

}

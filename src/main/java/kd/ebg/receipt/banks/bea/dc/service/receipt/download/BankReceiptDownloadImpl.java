/*
 * Handles receipt tasks in the downloading status for one account and date. For every zip listed
 * in the task's download details, it first uses the 2802 check to confirm that the bank has the
 * batch ready. It then fetches the zip over SFTP or through the bank login channel and unzips it
 * into the backup folder for that account and date. Each receipt gets an account_date prefix, and
 * the renamed files are returned. At most one SFTP channel is opened per call; all files share it,
 * and it is closed at the end.
 */
package kd.ebg.receipt.banks.bea.dc.service.receipt.download;

import com.jcraft.jsch.ChannelSftp;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.bea.dc.constants.BeaDcConstants;
import kd.ebg.receipt.banks.bea.dc.service.receipt.api.ReceiptResultQueryImpl;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.business.receipt.utils.BankReceiptApiUtil;
import kd.ebg.receipt.common.core.utils.EBGStringUtils;
import kd.ebg.receipt.common.core.utils.ErrorMsgUtil;
import kd.ebg.receipt.common.core.utils.GZFileUtils;
import kd.ebg.receipt.common.framework.receipt.bank.BankFtpProperties;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.receipt.util.EBConfigBuilder;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.receipt.util.SFTPUtils;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.FileCommonUtils;
import kd.ebg.receipt.common.utils.SpringContextUtil;

public class BankReceiptDownloadImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptDownloadImpl.class);
    /**
     * Looked up from the Spring context in init; doBiz calls init first, so the service is set
     * before it is used.
     */
    public DownloadListDetailService downloadListDetailService;

    @Override
    public boolean match(BankReceiptHandleRequest request) {
        // Only tasks whose status id equals the DOWNLOADING id are matched; every other status is
        // rejected.
        if (request.getTaskStatus() != TaskStatus.DOWNLOADING.getId()) {
            return false;
        }
        return true;
    }

    public void init(BankReceiptHandleRequest request) {
        downloadListDetailService = SpringContextUtil.getBean(DownloadListDetailService.class);
    }

    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        init(request);

        long taskId = request.getTaskId();
        String bankLogin = request.getBankLoginId();
        String bankVersionId = request.getBankVersionId();
        String accNo = request.getAccNo();
        LocalDate transDate = request.getTransDate();

        // The download details hang off the task id. Their file link holds the 2802 reference
        // number, and their file name holds the zip to fetch.
        List<DownloadListDetail> downloadListDetails = downloadListDetailService.selectByRefId(taskId);
        String bakFilePath = FileStorageUtil.getFileBakPathByAccNoAndDate(bankVersionId, accNo, LocalDateUtil.formatDate(transDate));
        List<DownloadListDetail> result = new ArrayList<>(1);
        ChannelSftp sftp = null;
        // The channel is opened only for the sftp way; for bank_login it stays null, and download
        // does not use it.
        BankFtpProperties bankFtpProperties = (BankFtpProperties) EBConfigBuilder.getInstance().buildConfig(BankFtpProperties.class, bankLogin);
        if (bankFtpProperties.getReceiptAchieveWay().equals("sftp")) {
            sftp = SFTPUtils.getInstance().getSftp(bankLogin);
        }
        try {
            for (DownloadListDetail detail : downloadListDetails) {
                // Details whose names do not end in .zip are skipped and add nothing to the
                // result.
                if (detail.getFileName().endsWith(".zip")) {
                    ReceiptResultQueryImpl receiptResultQuery = new ReceiptResultQueryImpl();
                    String transNo = detail.getFileLink();
                    BankReceiptRequest bankReceiptRequest = BankReceiptRequest.builder().
                            accNo(accNo).
                            transDate(transDate).
                            requestStr(transNo).build();
                    // A failed or still-processing batch throws here, before its download. Results
                    // gathered in earlier iterations are then not returned.
                    receiptResultQuery.doBiz(bankReceiptRequest);
                    result.addAll(download(detail, bakFilePath, bankFtpProperties, sftp));
                }
            }
        } finally {
            // Runs even when a query or a download throws, so the channel opened above is closed
            // on every path.
            SFTPUtils.getInstance().close(sftp);
        }
        return BankReceiptHandleResponseEB.success(result);
    }

    public List<DownloadListDetail> download(DownloadListDetail detail, String bakFilePath, BankFtpProperties bankFtpProperties, ChannelSftp sftp) {
        List<DownloadListDetail> result = new ArrayList<>(1);
        // An empty configured path falls back to the root "/".
        String ftpPath = "/";

        String fileName = detail.getFileName();
        String accNo = detail.getAccNo();
        LocalDate transDate = detail.getTransDate();
        String transDateStr = LocalDateUtil.formatDate(transDate);
        try {
            ftpPath = bankFtpProperties.getFtpPath();
            ftpPath = EBGStringUtils.isEmpty(ftpPath) ? "/" : ftpPath;
            boolean isSuccess = false;
            // Any way other than sftp or bank_login leaves isSuccess false, and the method then
            // returns an empty list.
            if (bankFtpProperties.getReceiptAchieveWay().equals("sftp")) {
                isSuccess = SFTPUtils.getInstance().downloadSingleFile(ftpPath, fileName, bakFilePath, sftp);
            } else if (bankFtpProperties.getReceiptAchieveWay().equals("bank_login")) {
                BankReceiptApiUtil bankReceiptApiUtil = new BankReceiptApiUtil(accNo, transDate);
                isSuccess = bankReceiptApiUtil.downloadReceiptFile(fileName, bakFilePath);
            }
            if (isSuccess) {
                // Unzips into a folder named after the zip without its extension, for example
                // bakFilePath/R1 for R1.zip.
                String unZipFilePath = String.join(File.separator, bakFilePath, fileName.substring(0, fileName.lastIndexOf(".")));
                if (GZFileUtils.unZipFiles(bakFilePath + File.separator + fileName, unZipFilePath)) {
                    File unZipDir = FileCommonUtils.getFileByPath(unZipFilePath);
                    if (unZipDir.isDirectory() && unZipDir.exists()) {
                        for (File receiptFile : unZipDir.listFiles()) {
                            if (receiptFile.isFile() && receiptFile.exists()) {
                                // Removes the account number and the date text wherever they
                                // appear in the name, then prefixes both again, joined with
                                // underscores. With account A1 and date text T, the file A1T_x.pdf
                                // gives the base _x.pdf and the new name A1_T__x.pdf.
                                String baseName = receiptFile.getName().replace(accNo, "").replace(transDateStr, "");
                                String newFileName = String.join(BeaDcConstants.FILE_SPLIT, accNo, transDateStr, baseName);
                                if (FileCommonUtils.moveFile(receiptFile, bakFilePath, newFileName)) {
                                    DownloadListDetail downloadListDetail = new DownloadListDetail();
                                    downloadListDetail.setFileName(newFileName);
                                    // The file link keeps the name as it came out of the zip,
                                    // while the file name carries the new name.
                                    downloadListDetail.setFileLink(receiptFile.getName());
                                    result.add(downloadListDetail);
                                }
                            }
                        }
                    }
                    // Cleanup runs only after a successful unzip. The extracted folder, together
                    // with any file that failed to move, and the downloaded zip are removed,
                    // leaving the renamed receipts in bakFilePath.
                    FileCommonUtils.deleteFile(unZipFilePath);
                    FileCommonUtils.deleteFile(bakFilePath + File.separator + fileName);
                }
            }
            return result;
        } catch (Throwable e) {
            String msg = ErrorMsgUtil.getSFTPErrorMSG(detail.getFileLink(), e.getMessage());
            logger.error(msg, e);
            throw new ReceiptException(e);
        }
    }

    @Override
    public String getDeveloper() {
        return "";
    }

    @Override
    public String getBizCode() {
        return "";
    }

    @Override
    public String getBizDesc() {
        return "";
    }
}

// The example host: does the receipt framework's part for BEA_DC against the bank front-end stand-in.
package host;

import bank.BankFrontEnd;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.receipt.banks.bea.dc.BeaMetaDataImpl;
import kd.ebg.receipt.banks.bea.dc.service.receipt.info.BeaDcFileParser;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.receipt.common.framework.receipt.util.EBConfigBuilder;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class ReceiptHost {
    public static final String BANK_LOGIN_ID = "bea_dc_login";

    public static void main(String[] args) {
        if (args.length != 4) {
            System.err.println("usage: <sftp|bank_login> <account> <date yyyy-MM-dd> <folder of the bank's receipt files>");
            System.exit(2);
        }
        int exitCode = 0;
        BankFrontEnd bank = null;
        try {
            BeaMetaDataImpl meta = new BeaMetaDataImpl();
            meta.baseConfigInit();
            meta.metaDataInit();
            System.out.printf("bank: %s, version: %s %s, protocol: %s, charset: %s, timeout: %d, today's receipts: %b%n",
                    meta.getBankName(), meta.getBankVersionID(), meta.getBankVersionName(), meta.getExchangeProtocol(),
                    meta.getCharSet(), meta.getTimeOut(), meta.isSupportTodayReceipt());
            System.out.println("services: " + meta.getBizImplClasses());
            System.out.println("login settings: " + meta.getBankLoginReceiptBaseConfig());
            System.out.println("property items: " + meta.getPropertyConfig().getAllPropertyConfigItems());
            bank = start(meta, args[0], Paths.get(args[3]));
            BankReceiptHandleRequest task = new BankReceiptHandleRequest(1L, TaskStatus.PROCESSING.getId(), BANK_LOGIN_ID,
                    meta.getBankVersionID(), args[1], LocalDate.parse(args[2]),
                    new BankReceiptHandleRequest.Header(new BankReceiptHandleRequest.Acnt("CNY")));
            for (DownloadListDetail detail : dispatch(meta, task)) {
                System.out.println("fetched: " + detail);
            }
            task.setTaskStatus(TaskStatus.DOWNLOADING.getId());
            BeaDcFileParser parser = new BeaDcFileParser();
            for (DownloadListDetail detail : dispatch(meta, task)) {
                parser.setFileName(detail.getFileName());
                System.out.printf("downloaded: %s (from %s) -> account %s, date %s, receipt %s%n", detail.getFileName(),
                        detail.getFileLink(), parser.getAccNo(), parser.getDate(), parser.getReceiptNo());
            }
        } catch (Exception e) {
            e.printStackTrace();
            exitCode = 1;
        } finally {
            try {
                if (bank != null) {
                    bank.stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
                exitCode = 1;
            }
        }
        System.exit(exitCode);
    }

    // Starts the bank stand-in on free loopback ports, fills the request context, saves the bank
    // login's settings and registers DownloadListDetailService for SpringContextUtil.
    public static BankFrontEnd start(BeaMetaDataImpl meta, String way, Path receipts) throws Exception {
        Path receiptPath = Files.createTempDirectory("receipt_path");
        BankFrontEnd bank = new BankFrontEnd(receipts, receiptPath);
        RequestContextUtils.setCharset(meta.getCharSet());
        RequestContextUtils.setBankParameterValue(BeaMetaDataImpl.RECEIPT_PATH, receiptPath.toString());
        RequestContextUtils.setFrontAddress(bank.getHttpAddress());
        EBConfigBuilder.getInstance().save(BANK_LOGIN_ID, Map.of("receiptAchieveWay", way,
                "ftpIp", bank.getSftpHost(), "ftpPort", String.valueOf(bank.getSftpPort()),
                "ftpUserName", BankFrontEnd.USER, "ftpPassword", BankFrontEnd.PASSWORD, "ftpPath", ""));
        SpringContextUtil.setApplicationContext(new AnnotationConfigApplicationContext(DownloadListDetailService.class));
        return bank;
    }

    // Runs each service of the version that is a task step and matches the task, and saves the
    // details that come back under the task id with its account and date.
    public static List<DownloadListDetail> dispatch(BankMetaDataCollector meta, BankReceiptHandleRequest task) throws Exception {
        List<DownloadListDetail> details = new ArrayList<>();
        for (Class<? extends IBankService> cls : meta.getBizImplClasses()) {
            if (IBankReceiptHandle.class.isAssignableFrom(cls)) {
                IBankReceiptHandle handle = (IBankReceiptHandle) cls.getDeclaredConstructor().newInstance();
                if (handle.match(task)) {
                    details.addAll(handle.doBiz(task).getDetails());
                }
            }
        }
        for (DownloadListDetail detail : details) {
            detail.setRefId(task.getTaskId());
            detail.setAccNo(task.getAccNo());
            detail.setTransDate(task.getTransDate());
            SpringContextUtil.getBean(DownloadListDetailService.class).insert(detail);
        }
        return details;
    }
}

/*
 * Each test first calls start, which writes four receipt files, sets the storage root and
 * initializes the metadata before ReceiptHost.start brings up the HTTP and SFTP servers on
 * loopback; stop shuts them after each test. The fetch has to run before the download. dispatch
 * saves the fetched details under the task id, and the download test then runs the same task again
 * in the downloading status.
 */
package kd.ebg.receipt.banks.bea.dc.service.receipt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import bank.BankFrontEnd;
import host.ReceiptHost;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil.EBServiceException;
import kd.ebg.receipt.banks.bea.dc.BeaMetaDataImpl;
import kd.ebg.receipt.banks.bea.dc.service.receipt.fetch.BankReceiptFetchImpl;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

// The fetch and download steps, dispatched as the example host does, against the bank stand-in.
class ReceiptTaskTest {
    private static final LocalDate DATE = LocalDate.of(2026, 12, 15);
    @TempDir
    Path receipts;
    @TempDir
    Path storage;
    private final BeaMetaDataImpl meta = new BeaMetaDataImpl();
    private BankFrontEnd bank;

    private void start(String way) throws Exception {
        // BankFrontEnd.zip takes a file only when its name contains both the account and the
        // yyyyMMdd day. For A1 on DATE that is the first two names: the third is for the next day
        // and the fourth is for another account.
        for (String name : List.of("A120261215_001.pdf", "A1_20261215_002.pdf", "A120261216_003.pdf", "B220261215_004.pdf")) {
            Files.writeString(receipts.resolve(name), name);
        }
        // The download test lists its renamed files under this root.
        System.setProperty("ebg.receipt.storage", storage.toString());
        meta.baseConfigInit();
        meta.metaDataInit();
        bank = ReceiptHost.start(meta, way, receipts);
    }

    @AfterEach
    void stop() throws Exception {
        bank.stop();
    }

    private static BankReceiptHandleRequest task(TaskStatus status, String accNo) {
        // Task id 7 is also the refId of the hand-made detail in the last test, so that detail
        // sits under the same task that is dispatched.
        return new BankReceiptHandleRequest(7L, status.getId(), ReceiptHost.BANK_LOGIN_ID, "BEA_DC", accNo, DATE,
                new BankReceiptHandleRequest.Header(new BankReceiptHandleRequest.Acnt("CNY")));
    }

    @Test
    void fetchHasTheBankZipTheDaysReceipts() throws Exception {
        start("bank_login");
        // The fetch service is expected to pass over a task in the downloading status.
        assertFalse(new BankReceiptFetchImpl().match(task(TaskStatus.DOWNLOADING, "A1")));
        List<DownloadListDetail> details = ReceiptHost.dispatch(meta, task(TaskStatus.PROCESSING, "A1"));
        assertEquals(1, details.size());
        DownloadListDetail detail = details.get(0);
        // BankFrontEnd names the zip account + yyyyMMdd + TRAN_REF_NO + .zip and writes it to
        // PATH. The detail's link is therefore expected to hold the reference sent with 2801, and
        // the file to lie in receipt_path.
        assertEquals("A120261215" + detail.getFileLink() + ".zip", detail.getFileName());
        assertTrue(Files.isRegularFile(Paths.get(RequestContextUtils.getBankParameterValue("receipt_path"), detail.getFileName())));
    }

    @Test
    void fetchWithoutReceiptsRaisesTheBankError() throws Exception {
        start("bank_login");
        // No file name contains C3, so BankFrontEnd answers 2801 with retCode EB2801 and an errMsg
        // built from ACCT_NO and QRY_DATE; the exception must carry that message.
        EBServiceException e = assertThrows(EBServiceException.class, () -> ReceiptHost.dispatch(meta, task(TaskStatus.PROCESSING, "C3")));
        assertTrue(e.getMessage().contains("账号C3在20261215无回单"));
    }

    @ParameterizedTest
    @ValueSource(strings = {"sftp", "bank_login"})
    void downloadBringsTheReceiptsHomeRenamed(String way) throws Exception {
        start(way);
        BankReceiptHandleRequest task = task(TaskStatus.PROCESSING, "A1");
        ReceiptHost.dispatch(meta, task);
        // The same task, now in the downloading status, runs after the fetch has saved its zip
        // detail under task id 7.
        task.setTaskStatus(TaskStatus.DOWNLOADING.getId());
        Set<String> names = ReceiptHost.dispatch(meta, task).stream().map(DownloadListDetail::getFileName).collect(Collectors.toSet());
        // Both receiptAchieveWay values must give the same two names, one for each file zipped for
        // A1 on DATE.
        assertEquals(Set.of("A1_20261215__001.pdf", "A1_20261215___002.pdf"), names);
        try (Stream<Path> files = Files.list(storage.resolve("BEA_DC/A1/20261215"))) {
            assertEquals(names, files.map(file -> file.getFileName().toString()).collect(Collectors.toSet()));
        }
    }

    @Test
    void downloadPassesOverADetailThatIsNoZip() throws Exception {
        start("bank_login");
        DownloadListDetail detail = new DownloadListDetail();
        detail.setRefId(7L);
        detail.setFileName("A1_20261215__001.pdf");
        // A link of unknown names no zip that a fetch made. The download is expected to return no
        // details for it, without throwing.
        detail.setFileLink("unknown");
        SpringContextUtil.getBean(DownloadListDetailService.class).insert(detail);
        assertEquals(List.of(), ReceiptHost.dispatch(meta, task(TaskStatus.DOWNLOADING, "A1")));
    }
}

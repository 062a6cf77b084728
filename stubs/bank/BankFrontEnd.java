// Stands in for the bank's front-end machine: answers 2801 and 2802 over HTTP and serves the receipt_path folder over SFTP.
package bank;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kd.ebg.egf.common.utils.xml.JDomUtils;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.jdom2.Element;

public class BankFrontEnd {
    public static final String USER = "bea";
    public static final String PASSWORD = "bea-sftp";
    private final Path receipts;
    private final Set<String> batches = ConcurrentHashMap.newKeySet();
    private final HttpServer http;
    private final SshServer sftp;

    // receipts: the bank's receipt files; receiptPath: the front-end's receipt_path folder, the SFTP root.
    public BankFrontEnd(Path receipts, Path receiptPath) throws IOException {
        this.receipts = receipts;
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        http.createContext("/bcdlserver/bcdlserverServlet", this::handle);
        http.start();
        sftp = SshServer.setUpDefaultServer();
        sftp.setHost(loopback.getHostAddress());
        sftp.setPort(0);
        sftp.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        sftp.setPasswordAuthenticator((user, password, session) -> USER.equals(user) && PASSWORD.equals(password));
        sftp.setSubsystemFactories(List.of(new SftpSubsystemFactory()));
        sftp.setFileSystemFactory(new VirtualFileSystemFactory(receiptPath));
        sftp.start();
    }

    public String getHttpAddress() {
        return http.getAddress().getHostString() + ":" + http.getAddress().getPort();
    }

    public String getSftpHost() {
        return sftp.getHost();
    }

    public int getSftpPort() {
        return sftp.getPort();
    }

    public void stop() throws IOException {
        http.stop(0);
        sftp.stop(true);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String charset = exchange.getRequestHeaders().getFirst("Content-Type").split("charset=")[1];
        Element request = JDomUtils.string2Root(new String(exchange.getRequestBody().readAllBytes(), charset), charset);
        String retCode = "000000";
        String errMsg = "";
        String state;
        if ("2801".equals(request.getChildText("SERVICE_CODE"))) {
            state = "00";
            if (!zip(request)) {
                retCode = "EB2801";
                errMsg = "账号" + request.getChildText("ACCT_NO") + "在" + request.getChildText("QRY_DATE") + "无回单";
            }
        } else if (batches.contains(request.getChildText("TRAN_REF_NO_1"))) {
            state = "1";
        } else {
            state = "2";
            errMsg = "无此批次：" + request.getChildText("TRAN_REF_NO_1");
        }
        Element reply = JDomUtils.createRoot("RETURN_MESSAGE");
        Element opRep = JDomUtils.addChild(JDomUtils.addChild(reply, "bcdl", null), "opRep", null);
        JDomUtils.addChild(opRep, "retCode", retCode);
        JDomUtils.addChild(opRep, "errMsg", errMsg);
        JDomUtils.addChild(JDomUtils.addChild(opRep, "opResult", null), "state", state);
        byte[] body = JDomUtils.root2String(reply, charset).getBytes(charset);
        exchange.getResponseHeaders().set("Content-Type", "application/xml;charset=" + charset);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // Zips the receipts of the account and day into PATH as ACCT_NO + QRY_DATE + TRAN_REF_NO + ".zip".
    private boolean zip(Element request) throws IOException {
        String accNo = request.getChildText("ACCT_NO");
        String date = request.getChildText("QRY_DATE");
        List<Path> files;
        try (Stream<Path> all = Files.list(receipts)) {
            files = all.filter(file -> file.getFileName().toString().contains(accNo) && file.getFileName().toString().contains(date))
                    .collect(Collectors.toList());
        }
        if (files.isEmpty()) {
            return false;
        }
        String tranRefNo = request.getChildText("TRAN_REF_NO");
        Path zip = Paths.get(request.getChildText("PATH"), accNo + date + tranRefNo + ".zip");
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip))) {
            for (Path file : files) {
                out.putNextEntry(new ZipEntry(file.getFileName().toString()));
                Files.copy(file, out);
                out.closeEntry();
            }
        }
        batches.add(tranRefNo);
        return true;
    }
}

// Stands in for the receipt framework's ErrorMsgUtil: the message logged for a failed receipt download.
package kd.ebg.receipt.common.core.utils;

public class ErrorMsgUtil {
    public static String getSFTPErrorMSG(String fileLink, String msg) {
        return String.format("下载回单文件%s失败：%s", fileLink, msg);
    }
}

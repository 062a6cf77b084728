// Stands in for the receipt framework's ShowTipUtil: the tip shown for a bank's error reply.
package kd.ebg.receipt.business.receipt.utils;

public class ShowTipUtil {
    public static String getResponseErrorTips(String code, String msg) {
        return String.format("银行返回错误，代码：%s，信息：%s", code, msg);
    }
}

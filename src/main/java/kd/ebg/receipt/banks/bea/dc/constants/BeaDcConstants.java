/*
 * Holds the BEA_DC version id, a file separator and the return and state codes that the 2801 and
 * 2802 parsers compare against.
 */
package kd.ebg.receipt.banks.bea.dc.constants;

/**
 * @desc: 东亚银行银企直联接口常量
 **/
public interface BeaDcConstants {
    String bankVersionId = "BEA_DC";
    String bankShorName = "BEA";

    String FILE_SPLIT = "_";

    String SUCCESS_CODE = "000000";

    String STAT_SUCCESS_CODE = "00";

    String RECEIPT_PROCESSING_CODE = "0";

    String RECEIPT_FAIL_CODE = "2";
}

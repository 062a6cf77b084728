// Stands in for the receipt framework's RetryErrorEnum: errors after which a task is tried again.
package kd.ebg.receipt.common.framework.receipt.constant;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum RetryErrorEnum {
    BANK_PROCESSING_TOW("银行正在准备回单，请稍后重试。");

    private final String msg;
}

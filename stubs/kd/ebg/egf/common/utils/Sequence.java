// Stands in for the receipt framework's Sequence: a new unique reference of letters and digits.
package kd.ebg.egf.common.utils;

import java.util.UUID;

public class Sequence {
    public static String genSequence() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}

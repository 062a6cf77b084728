// Stands in for the receipt framework's AbstractFileParser: splits a receipt file name that the host hands it.
package kd.ebg.receipt.common.framework.receipt.parse.impl;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.regex.Pattern;

public abstract class AbstractFileParser {
    private String[] parsed;

    // Splits the name without its extension; parts left empty by adjacent separators don't count.
    public void setFileName(String fileName) {
        int dot = fileName.lastIndexOf('.');
        String name = dot < 0 ? fileName : fileName.substring(0, dot);
        parsed = Arrays.stream(name.split(Pattern.quote(getFileSplit()))).filter(part -> !part.isEmpty()).toArray(String[]::new);
    }

    public String getParsedString(int index) {
        return parsed[index];
    }

    public abstract String getAccNo();

    public abstract LocalDate getDate();

    public abstract String getReceiptNo();

    public abstract String getFileSplit();

    public abstract String getBankVersion();
}

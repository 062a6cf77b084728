// Stands in for the receipt framework's RequestContextUtils: the current request's context, which the host sets.
package kd.ebg.egf.common.context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lombok.Getter;
import lombok.Setter;

public class RequestContextUtils {
    @Getter
    @Setter
    private static String charset;
    // host:port of the bank's front-end machine.
    @Getter
    @Setter
    private static String frontAddress;
    private static final Map<String, String> bankParameters = new ConcurrentHashMap<>();

    public static String getBankParameterValue(String key) {
        return bankParameters.get(key);
    }

    public static void setBankParameterValue(String key, String value) {
        bankParameters.put(key, value);
    }
}

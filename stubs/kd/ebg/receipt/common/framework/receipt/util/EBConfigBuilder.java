// Stands in for the receipt framework's EBConfigBuilder: builds a settings class from a bank login's saved values.
package kd.ebg.receipt.common.framework.receipt.util;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EBConfigBuilder {
    private static final EBConfigBuilder INSTANCE = new EBConfigBuilder();
    private final Map<String, Map<String, String>> saved = new ConcurrentHashMap<>();

    public static EBConfigBuilder getInstance() {
        return INSTANCE;
    }

    public void save(String bankLoginId, Map<String, String> values) {
        saved.put(bankLoginId, values);
    }

    public Object buildConfig(Class<?> cls, String bankLoginId) {
        Map<String, String> values = saved.getOrDefault(bankLoginId, Map.of());
        try {
            Object config = cls.getDeclaredConstructor().newInstance();
            for (Field field : cls.getDeclaredFields()) {
                field.setAccessible(true);
                field.set(config, values.get(field.getName()));
            }
            return config;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

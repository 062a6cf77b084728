// Stands in for the receipt framework's SpringContextUtil: beans from the ApplicationContext that the host sets.
package kd.ebg.receipt.common.utils;

import lombok.Setter;
import org.springframework.context.ApplicationContext;

public class SpringContextUtil {
    @Setter
    private static ApplicationContext applicationContext;

    public static <T> T getBean(Class<T> cls) {
        return applicationContext.getBean(cls);
    }
}

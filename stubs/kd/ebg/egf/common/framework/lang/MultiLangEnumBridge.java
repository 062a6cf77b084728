// Stands in for the receipt framework's MultiLangEnumBridge: a localized text resource.
package kd.ebg.egf.common.framework.lang;

import kd.bos.dataentity.resource.ResManager;
import lombok.AllArgsConstructor;

@AllArgsConstructor
public class MultiLangEnumBridge {
    private final String text;
    private final String key;
    private final String project;

    @Override
    public String toString() {
        return ResManager.loadKDString(text, key, project);
    }
}

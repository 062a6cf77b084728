// Stands in for the receipt framework's ResManager: gives the default-language text of a resource.
package kd.bos.dataentity.resource;

public class ResManager {
    public static String loadKDString(String text, String key, String project, Object... args) {
        return text;
    }
}

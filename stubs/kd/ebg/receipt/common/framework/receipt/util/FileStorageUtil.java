// Stands in for the receipt framework's FileStorageUtil: the backup folders under the storage root.
package kd.ebg.receipt.common.framework.receipt.util;

import java.io.File;
import java.nio.file.Paths;

public class FileStorageUtil {
    // The root is the setting ebg.receipt.storage, else the temporary folder.
    public static String getFileBakPathByAccNoAndDate(String bankVersionId, String accNo, String dateText) {
        String root = System.getProperty("ebg.receipt.storage", System.getProperty("java.io.tmpdir"));
        File dir = Paths.get(root, bankVersionId, accNo, dateText).toFile();
        dir.mkdirs();
        return dir.getPath();
    }
}

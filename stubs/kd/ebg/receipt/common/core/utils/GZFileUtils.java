// Stands in for the receipt framework's GZFileUtils: unzips a receipt zip with java.util.zip.
package kd.ebg.receipt.common.core.utils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class GZFileUtils {
    // Puts every file of the zip straight into dir, without the zip's folders.
    public static boolean unZipFiles(String zipPath, String dir) throws IOException {
        Path target = Files.createDirectories(Paths.get(dir));
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(Paths.get(zipPath)))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if (!entry.isDirectory()) {
                    Files.copy(zip, target.resolve(Paths.get(entry.getName()).getFileName()), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        return true;
    }
}

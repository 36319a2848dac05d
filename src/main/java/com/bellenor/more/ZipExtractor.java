/*
 * Writes every entry of a zip stream under a target folder, creating directories as needed and
 * refusing entries whose canonical path leaves that folder.
 */
package com.bellenor.more;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZipExtractor {
    public static void extract(ZipInputStream zis, String path) throws IOException {
        ZipEntry ze;
        while ((ze = zis.getNextEntry()) != null) {
            if (ze.isDirectory()) {
                resolveEntry(path, ze.getName()).mkdir();
                continue;
            }
            File file = resolveEntry(path, ze.getName());
            if (!file.getParentFile().exists())
                file.getParentFile().mkdirs();
            file.createNewFile();
            try (OutputStream os = new FileOutputStream(file)) {
                int data;
                // read returns -1 at the end of the current entry, not of the whole stream, so
                // each file gets only its own bytes.
                while ((data = zis.read()) != -1) {
                    os.write(data);
                }
            }
        }
    }

    private static File resolveEntry(String path, String name) throws IOException {
        String basePath = new File(path).getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        File file = new File(path + File.separator + name);
        String filePath = file.getCanonicalPath();
        // Example: base /s/.more and name ../x resolve to /s/x, which neither equals the base nor
        // starts with /s/.more/, so an IOException stops extraction.
        if (!filePath.equals(basePath) && !filePath.startsWith(prefix)) {
            throw new IOException("Zip entry outside target folder: " + name);
        }
        return file;
    }
}

package esac.archive.lpf.dl.dd.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Compresses a directory tree into one zip file.
 */
public class ZipDirectory {

    protected ZipDirectory() {
        throw new UnsupportedOperationException();
    }

    /**
     * Zips every file below dir, with entry names relative to dir ("MUST/20150201_032/db/p.csv").
     * The zip file may lie inside dir: it is not added to itself.
     */
    public static void doCompressDir(File dir, File zipFile) throws IOException {
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile));
        try {
            // Absolute form, so the comparison in addDir matches however the two paths were given.
            addDir(out, dir, "", zipFile.getAbsoluteFile());
        } finally {
            // Closing writes the zip directory. It also runs when adding fails, leaving an
            // incomplete zip file behind.
            out.close();
        }
    }

    private static void addDir(ZipOutputStream out, File dir, String prefix, File zipFile) throws IOException {
        File[] files = dir.listFiles();
        // Null when dir is not a directory or cannot be listed; that directory then adds nothing.
        if (files == null) {
            return;
        }
        byte[] buffer = new byte[65536];
        for (File file : files) {
            if (file.isDirectory()) {
                // Entry names always use "/", whatever the platform separator is.
                addDir(out, file, prefix + file.getName() + "/", zipFile);
            } else if (!file.getAbsoluteFile().equals(zipFile)) {
                out.putNextEntry(new ZipEntry(prefix + file.getName()));
                InputStream in = new FileInputStream(file);
                try {
                    for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                }
                out.closeEntry();
            }
        }
    }
}

/*
 * File helpers for images, copying, archives and paths. compressImage re-encodes an image file and
 * keeps the decoded bitmap in the caller's BitmapFactory.Options so the next call can reuse it.
 * copyPathWithTransformations walks a tree and lets the first FileTransformer that accepts a file
 * stand in for the plain copy. Both unzipToFolder variants resolve each entry against the
 * canonical target folder and check it with isWithin before writing. Much of the copying and
 * listing is done by Apache Commons IO.
 */
package com.veldenia.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.filefilter.TrueFileFilter;
import org.apache.commons.lang3.StringUtils;

public class FileUtils {

    /**
     * Returns true when it has produced dst itself; false lets the next transformer, or a plain
     * copy, handle the file.
     */
    public interface FileTransformer {
        boolean transform(File src, File dst) throws IOException;
    }

    public static File compressImage(File jpegSrc, File compressedDst, Bitmap.CompressFormat format, BitmapFactory.Options options) throws IOException {
        String src = jpegSrc.getAbsolutePath();
        Bitmap bitmap = null;
        try {
            // Decoding with options can throw IllegalArgumentException when options.inBitmap
            // cannot be reused for this image.
            bitmap = BitmapFactory.decodeFile(src, options);
        } catch (IllegalArgumentException e) {
            // Ignore; fall back to decoding without options below
        }
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeFile(src);
        }
        if (bitmap == null) {
            throw new IOException("Can't load " + src);
        }
        // The previous call's bitmap is recycled unless decoding returned that same object, and
        // the new bitmap is kept in options for the next call to decode into.
        if ((options.inBitmap != null) && (options.inBitmap != bitmap)) {
            options.inBitmap.recycle();
        }
        options.inBitmap = bitmap;
        FileOutputStream fos = new FileOutputStream(compressedDst);
        // Quality 95 applies to lossy formats such as JPEG; PNG ignores it.
        bitmap.compress(format, 95, fos);
        fos.close();
        // The source is deleted only when the output sits in the same folder, e.g. turning a.jpg
        // into a.png in place.
        if (jpegSrc.getParent().equals(compressedDst.getParent())) {
            jpegSrc.delete();
        }
        return compressedDst;
    }

    public static void copyPath(File src, File dst, boolean recursive) throws IOException {
        if (recursive) {
            if (src.isDirectory()) {
                org.apache.commons.io.FileUtils.copyDirectory(src, dst);
            } else {
                // The true flag makes copyFile keep the source's modification date.
                org.apache.commons.io.FileUtils.copyFile(src, dst, true);
            }
        } else {
            if (src.isDirectory()) {
                // Without recursion the filter admits only plain files, so subfolders are neither
                // copied nor entered.
                org.apache.commons.io.FileUtils.copyDirectory(src, dst, org.apache.commons.io.filefilter.FileFileFilter.FILE);
            } else {
                org.apache.commons.io.FileUtils.copyFile(src, dst, true);
            }
        }
    }

    public static void copyPathWithTransformations(File src, File dst, FileTransformer[] transformers) throws IOException {
        if (!src.isDirectory()) {
            boolean executed = false;
            // Transformers are tried in array order and the first to return true stops the loop;
            // if none does, the file is copied unchanged, skipped when src and dst are the same
            // path.
            for (FileTransformer transformer : transformers) {
                executed = transformer.transform(src, dst);
                if (executed) break;
            }
            if (!executed) {
                if (!src.equals(dst)) {
                    org.apache.commons.io.FileUtils.copyFile(src, dst);
                }
            }
        } else {
            // Only one level is created, since each recursive call makes its own folder after its
            // parent's.
            dst.mkdir();
            String[] list = src.list();
            // list gives null on an I/O error, and the newly made folder then stays empty.
            if (list == null) {
                return;
            }
            for (String filePath : list) {
                File srcFile = new File(src, filePath);
                File dstFile = new File(dst, filePath);
                copyPathWithTransformations(srcFile, dstFile, transformers);
            }
        }
    }

    public static byte[] getFileHeader(File f) {
        // Holds the first four bytes; on a shorter file or a read error the unread positions stay
        // zero.
        byte[] magic = new byte[4];
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(f);
            fis.read(magic);
        } catch (IOException e) {
            // Ignore
        } finally {
            IOUtils.closeQuietly(fis);
        }
        return magic;
    }

    public static LinkedList<File> getSortedFiles(File srcRoot) {
        // Both TrueFileFilters make listFiles descend into every subfolder; only files, not
        // folders, come back.
        LinkedList<File> files = (LinkedList<File>)org.apache.commons.io.FileUtils.listFiles(srcRoot, TrueFileFilter.TRUE, TrueFileFilter.TRUE);
        Collections.sort(files, new Comparator<File>() {
            public int compare(File lhs, File rhs) {
                // Shallower paths sort first: "a/z.txt" has one separator and precedes "a/b/c.txt"
                // with two; equal depths fall back to full-path string order.
                int lhCount = StringUtils.countMatches(lhs.toString(), File.separator);
                int rhCount = StringUtils.countMatches(rhs.toString(), File.separator);
                if (lhCount == rhCount) {
                    return alphabeticalCompare(lhs, rhs);
                } else if (lhCount < rhCount) {   // lhCount=1, rhCount=2
                    return -1;
                } else {
                    return 1;
                }
            }

            protected int alphabeticalCompare(File lhs, File rhs) {
                return lhs.toString().compareTo(rhs.toString());
            }
        });
        return files;
    }

    public static String joinPaths(String[] parts) {
        StringBuilder path = new StringBuilder();
        for (String part : parts) {
            // Null and empty parts are skipped and a separator follows each kept part; the final
            // one is cut off afterwards, so {"a", null, "b"} gives "a/b".
            if ((part == null) || part.isEmpty()) {
                continue;
            }
            path.append(part);
            path.append(File.separator);
        }
        path.setLength(path.length() - File.separator.length());
        return path.toString();
    }

    public static void unzipToFolder(InputStream inputStream, File baseDir) throws IOException {
        // Canonical forms resolve ".." and symbolic links, so an entry named "../x" lands outside
        // the base, fails isWithin and stops extraction with SecurityException; files already
        // written stay.
        File normalBaseDir = baseDir.getCanonicalFile();
        ZipInputStream zipStream = new ZipInputStream(inputStream);
        ZipEntry zipEntry;
        while ((zipEntry = zipStream.getNextEntry()) != null) {
            File unzippedFile = new File(normalBaseDir, zipEntry.getName()).getCanonicalFile();
            if (!isWithin(normalBaseDir, unzippedFile)) {
                throw new SecurityException();
            }
            // Directory entries are not created on their own; each file's parent folders are made
            // just before writing it.
            if (!zipEntry.isDirectory()) {
                unzippedFile.getParentFile().mkdirs();
                FileOutputStream outputStream = null;
                Exception failure = null;
                try {
                    outputStream = new FileOutputStream(unzippedFile);
                    // ZipInputStream reports end of data at the close of the current entry, so the
                    // copy takes only this entry's bytes.
                    IOUtils.copy(zipStream, outputStream);
                } catch (Exception e) {
                    failure = e;
                    throw e;
                } finally {
                    StreamUtils.closeStream(outputStream, failure);
                }
            }
        }
    }

    public static void unzipToFolder(File inputFile, File baseDir) throws IOException {
        File normalBaseDir = baseDir.getCanonicalFile();
        // Reads entries through ZipFile's random access instead of a stream; the same containment
        // check applies, and the archive is closed in finally even on failure.
        ZipFile zipFile = new ZipFile(inputFile);
        try {
            Enumeration<? extends ZipEntry> zipEnumeration = zipFile.entries();
            while (zipEnumeration.hasMoreElements()) {
                ZipEntry zipEntry = zipEnumeration.nextElement();
                File unzippedFile = new File(normalBaseDir, zipEntry.getName()).getCanonicalFile();
                if (!isWithin(normalBaseDir, unzippedFile)) {
                    throw new SecurityException();
                }
                if (!zipEntry.isDirectory()) {
                    unzippedFile.getParentFile().mkdirs();
                    InputStream inputStream = null;
                    FileOutputStream outputStream = null;
                    IOException failure = null;
                    try {
                        inputStream = zipFile.getInputStream(zipEntry);
                        outputStream = new FileOutputStream(unzippedFile);
                        IOUtils.copy(inputStream, outputStream);
                    } catch (IOException e) {
                        failure = e;
                        throw e;
                    } finally {
                        // Both streams go to StreamUtils.closeStream with the same failure, input
                        // first.
                        StreamUtils.closeStream(inputStream, failure);
                        StreamUtils.closeStream(outputStream, failure);
                    }
                }
            }
        } finally {
            zipFile.close();
        }
    }

    // True if file is dir itself or lies beneath it (not merely sharing a name prefix)
    private static boolean isWithin(File dir, File file) {
        String dirPath = dir.toString();
        String filePath = file.toString();
        if (!filePath.startsWith(dirPath)) {
            return false;
        }
        // With base "/data/app", "/data/apple/x" passes the prefix test but the next character is
        // "l", not a separator, so it is rejected; a base already ending in a separator, such as
        // "/", needs no further check.
        return filePath.length() == dirPath.length() || dirPath.endsWith(File.separator)
                || filePath.charAt(dirPath.length()) == File.separatorChar;
    }

    public static File appendName(File src, String s) {
        // Appends to the whole name, so "photo.jpg" with ".png" becomes "photo.jpg.png" in the
        // same folder.
        return new File(src.getParentFile(), src.getName() + s);
    }

    public static String compressFormatToExtension(Bitmap.CompressFormat format) {
        switch (format) {
            case JPEG:
                return ".jpg";
            case PNG:
                return ".png";
            // Any other format, such as WEBP, gets an empty extension.
            default:
                return "";
        }
    }

    public static void deleteDirectory(File dst) throws IOException {
        // Deletes a file or a whole folder tree; commons-io throws when the path does not exist or
        // cannot be removed.
        org.apache.commons.io.FileUtils.forceDelete(dst);
    }

    public static File relativize(File base, File file) {
        // If file is not under base, URI relativize returns file's URI unchanged and the result is
        // its full path.
        return new File(base.toURI().relativize(file.toURI()).getPath());
    }
}

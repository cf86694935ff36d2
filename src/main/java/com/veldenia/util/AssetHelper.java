/*
 * Reads assets bundled with the app through AssetManager. It lists asset folders as path strings,
 * decodes an asset into a Bitmap, reads one fully into a byte array, and copies single assets or
 * whole asset trees onto the file system. The public copy methods take a Context and hand its
 * AssetManager to protected versions that do the work. dumpAssetDir recurses through subfolders
 * and logs each copy indented by depth.
 */
package com.veldenia.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AssetHelper {

    private static Logger logger = LoggerFactory.getLogger(AssetHelper.class);

    public static void dumpAsset(Context context, String assetPath, File targetPath) throws IOException {
        AssetManager assetManager = context.getAssets();
        dumpAsset(assetManager, assetPath, targetPath);
    }

    public static File dumpAssetDir(Context context, File baseDir, String assetPath) throws IOException {
        return dumpAssetDir(context, baseDir, assetPath, 0);
    }

    public static String[] listAssetPaths(Context context, String path) throws IOException {
        File pathFile = new File(path);
        AssetManager assetManager = context.getAssets();
        String[] filenames = assetManager.list(path);
        // Each child name is joined to the folder path via File, so listing "models" holding
        // "a.bin" yields "models/a.bin".
        String[] realPaths = new String[filenames.length];
        int c = 0;
        for (String filename : filenames) {
            File assetFile = new File(pathFile, filename);
            realPaths[c++] = assetFile.toString();
        }
        return realPaths;
    }

    public static Bitmap loadAssetBitmap(AssetManager assets, String relativePath) {
        InputStream stream = null;
        // Null is returned when the asset cannot be opened and also when BitmapFactory cannot
        // decode it; the stream is closed quietly either way.
        Bitmap result = null;
        try {
            stream = assets.open(relativePath);
            result = BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            return null;
        } finally {
            IOUtils.closeQuietly(stream);
        }
        return result;
    }

    public static byte[] slurpAsset(AssetManager am, String relativePath) throws IOException {
        InputStream istr = null;
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        Exception failure = null;
        try {
            istr = am.open(relativePath);
            IOUtils.copy(istr, data);
        } catch (Exception e) {
            // The caught exception is handed, with the stream, to StreamUtils.closeStream before
            // it is rethrown to the caller.
            failure = e;
            throw e;
        } finally {
            StreamUtils.closeStream(istr, failure);
        }
        return data.toByteArray();
    }

    /**
     * Overwrites targetPath if it exists; its parent folder must already exist, which dumpAssetDir
     * ensures with mkdirs.
     */
    protected static void dumpAsset(AssetManager assetManager, String assetPath, File targetPath) throws IOException {
        InputStream instream = null;
        OutputStream outstream = null;
        try {
            instream = assetManager.open(assetPath);
            outstream = new FileOutputStream(targetPath);
            IOUtils.copy(instream, outstream);
        } finally {
            if (instream != null) instream.close();
            if (outstream != null) outstream.close();
        }
    }

    protected static File dumpAssetDir(Context context, File baseDir, String assetPath, int depth) throws IOException {
        File destinationFile = new File(baseDir, assetPath);
        destinationFile.mkdirs();
        // Depth sets how many tabs precede each log line, so each nested folder logs one step
        // further indented.
        String whitespace = StringUtils.repeat("\t", depth);
        logger.debug("{} {}=>{}", whitespace, assetPath, destinationFile);
        whitespace += "\t";
        AssetManager assetManager = context.getAssets();
        String[] items = assetManager.list(assetPath);
        for (String baseName : items) {
            String itemPath = assetPath + File.separatorChar + baseName;
            File targetPath = new File(destinationFile, baseName);
            String[] subItems = assetManager.list(itemPath);
            // An entry that lists no children is treated as a single asset and copied; an entry
            // with children is a folder and is handled by recursing.
            if (subItems.length == 0) {
                logger.debug("{} {}=>{}", whitespace, itemPath, targetPath);
                dumpAsset(assetManager, itemPath, targetPath);
            } else {
                // Recursion passes baseDir rather than destinationFile because itemPath already
                // carries the parent folders, e.g. "data/sub" maps to baseDir/data/sub.
                dumpAssetDir(context, baseDir, itemPath, depth + 1);
            }
        }
        return destinationFile;
    }
}

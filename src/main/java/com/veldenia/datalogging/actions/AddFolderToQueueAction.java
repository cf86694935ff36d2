/*
 * Queues one or more source paths into a named upload queue directory. Each source is copied or
 * moved into a per-queue staging folder, then copied into the queue with transformations: BMP
 * images are recompressed to the requested format, and zip archives or encrypted payloads are
 * unpacked. The staging copy is then deleted and a manifest listing the resulting files is
 * written. Before queueing, the lowest-sorting entries beyond _maxQueue are reported as ignored
 * sessions and deleted, and every name taken from the intent is checked to resolve inside its base
 * directory. The handler ends by asking the service to continue uploading, whether or not the
 * service is enabled.
 */
package com.veldenia.datalogging.actions;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.veldenia.datalogging.AbstractDataLoggingService;
import com.veldenia.encryptor.Encryptor;
import com.veldenia.service.AbstractActionServiceAction;
import com.veldenia.util.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Collection;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class AddFolderToQueueAction extends AbstractActionServiceAction<AbstractDataLoggingService> {

    /**
     * The options object is reused across transform calls, and recycle releases whatever bitmap is
     * left in options.inBitmap, so recycle must be called once all transforms are finished, as
     * copyPathWithTransformations does in its finally block.
     */
    public static class ImageCompressTransformer implements FileUtils.FileTransformer {
        Bitmap.CompressFormat format;
        public BitmapFactory.Options options;

        public ImageCompressTransformer(Bitmap.CompressFormat format) {
            this.format = format;
            options = new BitmapFactory.Options();
            options.inMutable = true;
        }

        public void recycle() {
            if (options.inBitmap != null) {
                options.inBitmap.recycle();
            }
        }

        @Override
        public boolean transform(File from, File to) throws IOException {
            // The extension match is exact and case-sensitive, so "scan.BMP" returns false and is
            // not claimed by this transformer.
            if(FilenameUtils.getExtension(from.getName()).equals("bmp")) {
                // the output file's extension is replaced by the one matching the compress format
                FileUtils.compressImage(from, new File(FilenameUtils.removeExtension(to.getAbsolutePath()) + FileUtils.compressFormatToExtension(format)), format, options);
                return true;
            }
            return false;
        }
    }

    protected final static byte[] ZIP_HEADER = new byte[]{ 0x50, 0x4b, 0x03, 0x04 }; // "PK\3\4"

    /**
     * Handles two cases: a file whose first bytes match the encryptor's header is decrypted, and a
     * file starting with the zip signature is unpacked into a folder at `to`.
     */
    public static class UnzipTransformer implements FileUtils.FileTransformer {
        Encryptor encryptor;

        public UnzipTransformer(Encryptor encryptor) {
            this.encryptor = encryptor;
        }

        /**
         * GeneralSecurityException is rethrown unchecked, so a failed decryption escapes
         * transform's IOException signature as a RuntimeException.
         */
        protected byte[] decrypt(byte[] input) throws IOException {
            try {
                return encryptor.decrypt(input);
            } catch (GeneralSecurityException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public boolean transform(File from, File to) throws IOException {
            // With a null encryptor this branch is skipped and only the plain zip check applies.
            // After decryption the content is either unzipped into `to` or, if it lacks the zip
            // signature, written unchanged as a single file at `to`.
            if(encryptor != null && Arrays.equals(FileUtils.getFileHeader(from), encryptor.getEncryptHeader())) {
                byte[] decrypted = decrypt(org.apache.commons.io.FileUtils.readFileToByteArray(from));
                // subarray clamps to the array length, so decrypted output shorter than four bytes
                // never matches and is written as a plain file.
                if(Arrays.equals(ArrayUtils.subarray(decrypted, 0, ZIP_HEADER.length), ZIP_HEADER)) {
                    FileUtils.unzipToFolder(new ByteArrayInputStream(decrypted), to);
                }
                else {
                    org.apache.commons.io.FileUtils.writeByteArrayToFile(to, decrypted);
                }
                return true;
            }
            else if(Arrays.equals(FileUtils.getFileHeader(from), ZIP_HEADER)) {
                FileUtils.unzipToFolder(from, to);
                return true;
            }
            return false;
        }
    }

    /**
     * Number of existing queue entries kept before new ones are added. With 13 entries, the loop
     * in onHandleIntent runs for i = 0..2 and deletes the three lowest-sorting entries, leaving 10
     * before the new entry arrives.
     */
    protected int _maxQueue = 10;

    public AddFolderToQueueAction(AbstractDataLoggingService parentService) {
        super(parentService);
    }

    /**
     * Transformers are passed as an array, image compression first and unzip second, and the
     * compressor's bitmap is recycled even if copying throws.
     */
    protected static void copyPathWithTransformations(File from, File to, Bitmap.CompressFormat format, Encryptor encryptor) throws IOException {
        ImageCompressTransformer transformer = new ImageCompressTransformer(format);
        try {
            FileUtils.copyPathWithTransformations(from, to, new FileUtils.FileTransformer[]{
                    transformer,
                    new UnzipTransformer(encryptor)
            });
        }
        finally {
            transformer.recycle();
        }
    }

    /**
     * A trailing separator is appended so that a sibling such as "queues2" cannot pass a prefix
     * check against "queues". For example, base /data/queues with name "../x" resolves to /data/x
     * and throws. Name "." resolves to /data/queues itself, lacks the trailing separator, and is
     * also rejected. A null name throws NullPointerException from the File constructor.
     */
    private static File resolveInside(File base, String name) throws IOException {
        File resolved = new File(base, name);
        String basePath = base.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath += File.separator;
        }
        if (!resolved.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("path \"" + name + "\" is outside of " + base);
        }
        return resolved;
    }

    /**
     * An empty extra is treated the same as a missing one, so both fall back to the default.
     */
    protected static String getUploadQueueName(Intent intent, String defaults) {
        String name = intent.getStringExtra(AbstractDataLoggingService.IntentExtra.UploadQueue.toString());
        return name != null && !name.isEmpty() ? name : defaults;
    }

    /**
     * An empty manifest is written first so the manifest file exists when the folder is listed,
     * which makes it appear in its own "files" array. Any failure is only logged, and the path is
     * returned either way.
     */
    protected File makeManifest(File to) {
        File manifestPath = new File(to, ".manifest.json");
        try {
            JSONObject manifest = new JSONObject();
            org.apache.commons.io.FileUtils.writeStringToFile(manifestPath, manifest.toString(3));
            Collection<File> manifestFiles = FileUtils.getSortedFiles(to);
            JSONArray manifestFilesArr = new JSONArray();
            for(File manifestFile : manifestFiles) {
                manifestFilesArr.put(FileUtils.relativize(to, manifestFile).toString());
            }
            manifest.put("files", manifestFilesArr);
            org.apache.commons.io.FileUtils.writeStringToFile(manifestPath, manifest.toString(3));
        } catch (Exception e) {
            _logger.error("{}", e);
        }

        return manifestPath;
    }

    @Override
    public void onHandleIntent(Intent intent) throws Exception {
        String[] fromPaths = getFromPaths(intent);
        Bitmap.CompressFormat format = getCompressFormat(intent, Bitmap.CompressFormat.JPEG);
        String queueName = getUploadQueueName(intent, "main");
        String toName = getToName(intent);
        boolean move = getMove(intent, false);
        Encryptor encryptor = getEncryptor(intent);

        if(_parentService.isEnabled()) {
            File queuesDir = _parentService.getQueuesDir();
            queuesDir.mkdirs();
            File queueDir = resolveInside(queuesDir, queueName);

            // listFiles returns null when the queue folder does not exist yet. Sorting uses File
            // ordering, so entries are trimmed by path name.
            File[] queue = queueDir.listFiles();
            if (queue != null) {
                Arrays.sort(queue);
                for (int i = 0; i < queue.length - _maxQueue; i++) {
                    _parentService.onSessionIgnored(queue[i].getName());
                    FileUtils.deleteDirectory(queue[i]);
                }
            }

            // Staging and destination folders both come from toName, so every source path targets
            // the same queue entry, and its manifest is rewritten after each pass.
            for (String fromPath : fromPaths) {
                File stagingDir = resolveInside(_parentService.getStagingDir(), queueName);
                File staging = resolveInside(stagingDir, toName);
                File dest = resolveInside(queueDir, toName);
                stagingDir.mkdirs();

                _logger.debug("staging \"{}\" {} => {}", queueName, fromPath, staging);
                FileUtils.copyPath(new File(fromPath), staging, move);

                // The queue folder is created here because resolveInside only checks paths and the
                // earlier listing tolerates its absence.
                queueDir.mkdirs();
                _logger.debug("queueing \"{}\" with format {}: {} => {}", queueName, format, staging, dest);
                copyPathWithTransformations(staging, dest, format, encryptor);
                // Staging is removed only after the transformed copy succeeds, so an exception
                // leaves it in place.
                FileUtils.deleteDirectory(staging);

                makeManifest(dest);
                _logger.debug("done queueing");
            }
        }

        _parentService.continueUpload();
    }

    /**
     * Defaults to JPEG when the extra is absent.
     */
    protected static Bitmap.CompressFormat getCompressFormat(Intent intent, Bitmap.CompressFormat defaultValue) {
        Bitmap.CompressFormat value = (Bitmap.CompressFormat)intent.getSerializableExtra(AbstractDataLoggingService.IntentExtra.CompressFormat.toString());
        return value != null ? value : defaultValue;
    }

    protected static Encryptor getEncryptor(Intent intent) {
        return intent.getParcelableExtra(AbstractDataLoggingService.IntentExtra.Encryptor.toString());
    }

    protected static String[] getFromPaths(Intent intent) {
        return intent.getStringArrayExtra(AbstractDataLoggingService.IntentExtra.FilePaths.toString());
    }

    protected static boolean getMove(Intent intent, boolean defaultValue) {
        return intent.getBooleanExtra(AbstractDataLoggingService.IntentExtra.Move.toString(), defaultValue);
    }

    protected static String getToName(Intent intent) {
        return intent.getStringExtra(AbstractDataLoggingService.IntentExtra.ToName.toString());
    }
}

package security.antivirus.power.boost.master.clean.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import security.antivirus.power.boost.master.clean.DroidApplication;

/**
 * File helpers for the private gallery, the intruder photos and the gesture key.
 */
public class FileUtil {

    private static final String INTRUDER_DIR = "intruders";

    public static void deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (file.isFile()) {
            file.delete();
        }
    }

    /**
     * Deletes the file and its entry in the media store.
     */
    public static void deleteMediaFile(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        deleteFile(path);
        removeFromMediaStore(context, path);
    }

    /**
     * Renames the file, or copies and deletes it when rename fails (e.g. across volumes).
     */
    public static void moveFile(String fromPath, String toPath) {
        if (TextUtils.isEmpty(fromPath) || TextUtils.isEmpty(toPath)) {
            return;
        }
        File from = new File(fromPath);
        File to = new File(toPath);
        if (!from.isFile()) {
            return;
        }
        File parent = to.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (from.renameTo(to)) {
            return;
        }
        try {
            copy(from, to);
            from.delete();
        } catch (IOException e) {
            to.delete();
        }
    }

    /**
     * Asks the media scanner to (re)scan the path: a present file is added, a missing one dropped.
     */
    public static void addToMediaStore(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }

    public static void removeFromMediaStore(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media.DATA + "=?", new String[]{path});
        } catch (RuntimeException ignored) {
            // No media store access (permission or provider missing): nothing to remove.
        }
    }

    /**
     * Removes the media store thumbnails made for the image at this path.
     */
    @SuppressWarnings("deprecation")
    public static void removeThumbnail(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        ContentResolver resolver = DroidApplication.getAppContext().getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID},
                    MediaStore.Images.Media.DATA + "=?", new String[]{path}, null);
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getLong(0);
                resolver.delete(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Thumbnails.IMAGE_ID + "=?", new String[]{String.valueOf(id)});
            }
        } catch (RuntimeException ignored) {
            // No media store access: there are no thumbnails to remove.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Writes the bitmap as PNG to the app's external pictures folder (internal files when there
     * is none), registers it with the media store and returns its path, or null on failure.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String name) {
        if (bitmap == null || TextUtils.isEmpty(name)) {
            return null;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        File file = new File(dir, name);
        OutputStream out = null;
        try {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("Could not compress bitmap to " + file);
            }
            out.flush();
        } catch (IOException e) {
            file.delete();
            return null;
        } finally {
            close(out);
        }
        addToMediaStore(context, file.getAbsolutePath());
        return file.getAbsolutePath();
    }

    /**
     * Writes the bytes to the app's private intruder folder and returns the path, or null on
     * failure.
     */
    public static String saveBytes(Context context, byte[] bytes, String name) {
        if (bytes == null || TextUtils.isEmpty(name)) {
            return null;
        }
        File file = new File(new File(context.getFilesDir(), INTRUDER_DIR), name);
        try {
            writeBytes(file.getAbsolutePath(), bytes);
        } catch (IOException e) {
            file.delete();
            return null;
        }
        return file.getAbsolutePath();
    }

    public static void writeBytes(String path, byte[] bytes) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(bytes);
            out.flush();
        } finally {
            close(out);
        }
    }

    public static byte[] readBytes(String path) throws IOException {
        File file = new File(path);
        InputStream in = new FileInputStream(file);
        try {
            byte[] bytes = new byte[(int) file.length()];
            int offset = 0;
            while (offset < bytes.length) {
                int read = in.read(bytes, offset, bytes.length - offset);
                if (read < 0) {
                    throw new IOException("Unexpected end of " + path);
                }
                offset += read;
            }
            return bytes;
        } finally {
            close(in);
        }
    }

    private static void copy(File from, File to) throws IOException {
        InputStream in = new FileInputStream(from);
        OutputStream out = null;
        try {
            out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } finally {
            close(in);
            close(out);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}

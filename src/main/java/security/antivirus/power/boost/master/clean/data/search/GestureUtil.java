/*
 * Stores and checks a gesture as the SHA-1 digest of its integer codes, kept in a file named
 * gesture.key in the app's data directory, and also shakes a view from side to side. saveGesture
 * must run before verifyGesture can succeed, because verification compares against the bytes
 * saveGesture wrote. Each code is cut to its low byte before hashing.
 */
package security.antivirus.power.boost.master.clean.data.search;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

import security.antivirus.power.boost.master.clean.util.FileUtil;

public class GestureUtil {

    // Compares the SHA-1 of the entered gesture with the one stored in the app's data dir
    public static boolean verifyGesture(Context context, List<Integer> input) {

        try {
            String path = context.getApplicationInfo().dataDir + File.separator + "gesture.key";
            byte[] hashedInput = hash(input);
            // Arrays.toString turns each byte array into text such as [1, -2], so the comparison
            // is on byte content; an IOException while reading returns false instead.
            String str1 = Arrays.toString(FileUtil.readBytes(path));
            String str2 = Arrays.toString(hashedInput);
            return str2.equals(str1);

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Hashes the codes and writes the digest into gesture.key, creating the file first if absent;
     * any exception is printed and gives false.
     */
    public static boolean saveGesture(Context context, List<Integer> input) {

        String path = context.getApplicationInfo().dataDir + File.separator + "gesture.key";

        File file = new File(path);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            byte[] hash = hash(input);
            FileUtil.writeBytes(path, hash);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Builds a String from the low byte of each code using the platform default charset; null
     * input gives an empty string.
     */
    public static String toText(List<Integer> code) {
        if (code == null) {
            return "";
        }
        final int size = code.size();
        byte[] array = new byte[size];
        for (int i = 0; i < size; i++) {
            // Unboxing then casting keeps only the low 8 bits, so 300 becomes 44 and 255 becomes
            // -1.
            array[i] = (byte) (int) code.get(i);
        }
        return new String(array);
    }

    /**
     * Returns a 20-byte SHA-1 digest, or null for null input or when the digest cannot be created.
     */
    public static byte[] hash(List<Integer> code) {
        if (code == null) {
            return null;
        }
        final int size = code.size();
        byte[] array = new byte[size];
        for (int i = 0; i < size; i++) {
            array[i] = (byte) (int) code.get(i);
        }
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            return md.digest(array);
        } catch (Exception e) {
            return null;
        }
    }

    public static void shake(View view) {
        if (view == null) {
            return;
        }
        // Pixel offsets swing left and right with shrinking size, going back to 0 between swings,
        // over 300 ms at constant speed.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX",
                -50, 0, 40, 0, -30, 0, 20, 0, -10, 0);
        animator.setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }
}

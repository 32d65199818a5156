/*
 * Reads the first line of a text file at a given path and parses it as a double. It returns null
 * for an empty file, a non-numeric line or another I/O error. A missing file is the one case
 * rethrown to the caller.
 */
package security.antivirus.power.boost.master.clean.ui.main.cpu.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;

public class CpuTempFileReader {

    private static final String TAG = "b";

    public static Double readDoubleFromFile(String path)
            throws FileNotFoundException {
        try {
            File f = new File(path);
            FileInputStream fis = new FileInputStream(f);
            InputStreamReader isr = new InputStreamReader(fis);
            BufferedReader br = new BufferedReader(isr);
            String line;
            try {
                // The finally block closes the buffered reader even when readLine throws.
                line = br.readLine();
            } finally {
                br.close();
            }
            isr.close();
            fis.close();
            // An empty file makes readLine return null.
            if (line == null) {
                return null;
            }
            Double d = null;
            try {
                // Surrounding whitespace is trimmed, so "45000\n" gives 45000.0, while "45 C"
                // fails and the method returns null.
                d = Double.parseDouble(line);
            } catch(NumberFormatException e) {
                e.printStackTrace();
            }
            return d;
        } catch(FileNotFoundException e) {
            throw e;
        } catch(Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

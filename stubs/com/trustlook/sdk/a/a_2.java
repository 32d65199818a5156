// Stand-in for the Trustlook cloud-scan SDK's client (obfuscated name of CloudScanClient, built
// through the nested Builder a_3; not served by any registry, and its cloud server can't be had).
// Init always succeeds. A quick scan runs on a background thread: it lists the installed packages
// through PackageManager and scores each against a local signature list, reporting to the listener
// on the main looper (start, the queued packages, progress per app, then finish, error or cancel).
// The signature list is the file named by the system property "trustlook.signatures", or else the
// class-path resource com/trustlook/sdk/signatures.txt; its format is described in that file.
// Error codes: 6 (NO_NETWORK) when the device has no connected network, 5 (IO_EXCEPTION) when the
// list can't be read, 4 (JSON_EXCEPTION) when a line of it can't be parsed, 2 (INVALID_INPUT) when
// no package is installed.
package com.trustlook.sdk.a;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.trustlook.sdk.b.e_2;
import com.trustlook.sdk.cloudscan.CloudScanListener;
import com.trustlook.sdk.data.AppInfo;
import com.trustlook.sdk.data.PkgInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class a_2 {

    public static final String SIGNATURES_PROPERTY = "trustlook.signatures";
    public static final String SIGNATURES_RESOURCE = "/com/trustlook/sdk/signatures.txt";

    private static final int INVALID_INPUT = 2;
    private static final int JSON_EXCEPTION = 4;
    private static final int IO_EXCEPTION = 5;
    private static final int NO_NETWORK = 6;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile AtomicBoolean currentScanCanceled;

    private a_2(a_3 builder) {
        this.context = builder.context.getApplicationContext();
    }

    /** init: the local scan needs no key or server, so it reports success. */
    public void a(final d_2 listener) {
        mainHandler.post(listener::a);
    }

    /** startQuickScan */
    public void a(final CloudScanListener listener) {
        final AtomicBoolean canceled = new AtomicBoolean(false);
        currentScanCanceled = canceled;
        new Thread(() -> quickScan(listener, canceled), "trustlook-quick-scan").start();
    }

    /** cancelScan: the running scan stops before its next app and reports onScanCanceled. */
    public void a() {
        AtomicBoolean canceled = currentScanCanceled;
        if (canceled != null) {
            canceled.set(true);
        }
    }

    private void quickScan(final CloudScanListener listener, AtomicBoolean canceled) {
        if (!isNetworkConnected()) {
            post(() -> listener.onScanError(NO_NETWORK));
            return;
        }
        List<Signature> signatures;
        try {
            signatures = loadSignatures();
        } catch (IOException e) {
            post(() -> listener.onScanError(IO_EXCEPTION));
            return;
        } catch (IllegalArgumentException e) {
            post(() -> listener.onScanError(JSON_EXCEPTION));
            return;
        }
        final List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        if (packages == null || packages.isEmpty()) {
            post(() -> listener.onScanError(INVALID_INPUT));
            return;
        }
        final int total = packages.size();
        final List<PkgInfo> queued = new ArrayList<>();
        for (PackageInfo info : packages) {
            queued.add(new PkgInfo(info.packageName));
        }
        post(listener::onScanStarted);
        post(() -> listener.onScanInterrupt(total, queued));

        final List<AppInfo> results = new ArrayList<>();
        for (int i = 0; i < total; i++) {
            if (canceled.get()) {
                post(listener::onScanCanceled);
                return;
            }
            final AppInfo result = score(packages.get(i), signatures);
            results.add(result);
            final int current = i + 1;
            post(() -> listener.onScanProgress(current, total, result));
        }
        if (canceled.get()) {
            post(listener::onScanCanceled);
            return;
        }
        post(() -> listener.onScanFinished(results));
    }

    private void post(Runnable callback) {
        mainHandler.post(callback);
    }

    private boolean isNetworkConnected() {
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (SecurityException e) {
            // Without ACCESS_NETWORK_STATE the state can't be read, which counts as offline.
            return false;
        }
    }

    /** The highest-scoring signature that matches the package name or the APK's SHA-256. */
    private static AppInfo score(PackageInfo info, List<Signature> signatures) {
        String sha256 = null;
        Signature best = null;
        for (Signature signature : signatures) {
            boolean matches;
            if (signature.bySha256) {
                if (sha256 == null) {
                    sha256 = sha256Of(info);
                }
                matches = sha256.startsWith(signature.key);
            } else {
                matches = signature.key.equals(info.packageName);
            }
            if (matches && (best == null || signature.score > best.score)) {
                best = signature;
            }
        }
        return best == null
                ? new AppInfo(info.packageName, 0, null, new String[0])
                : new AppInfo(info.packageName, best.score, best.virusName,
                        best.summary.clone());
    }

    /** Lower-case hex SHA-256 of the package's APK, or "" when the file can't be read. */
    private static String sha256Of(PackageInfo info) {
        if (info.applicationInfo == null || info.applicationInfo.sourceDir == null) {
            return "";
        }
        try (InputStream in = new FileInputStream(info.applicationInfo.sourceDir)) {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (IOException | java.security.NoSuchAlgorithmException e) {
            return "";
        }
    }

    /**
     * Reads the signature list. Throws IllegalArgumentException for a line that does not parse.
     */
    static List<Signature> loadSignatures() throws IOException {
        String path = System.getProperty(SIGNATURES_PROPERTY);
        InputStream in = path != null && !path.isEmpty()
                ? new FileInputStream(new File(path))
                : a_2.class.getResourceAsStream(SIGNATURES_RESOURCE);
        if (in == null) {
            throw new FileNotFoundException(SIGNATURES_RESOURCE);
        }
        List<Signature> signatures = new ArrayList<>();
        try (BufferedReader reader =
                     new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) {
                    signatures.add(Signature.parse(line));
                }
            }
        }
        return signatures;
    }

    /** One line of the list: key|score|virus name|summary lines separated by ';'. */
    static final class Signature {
        final boolean bySha256;
        final String key;
        final int score;
        final String virusName;
        final String[] summary;

        private Signature(boolean bySha256, String key, int score, String virusName,
                          String[] summary) {
            this.bySha256 = bySha256;
            this.key = key;
            this.score = score;
            this.virusName = virusName;
            this.summary = summary;
        }

        static Signature parse(String line) {
            String[] fields = line.split("\\|", -1);
            if (fields.length != 4) {
                throw new IllegalArgumentException("expected 4 fields: " + line);
            }
            String key = fields[0].trim();
            boolean bySha256;
            if (key.startsWith("package:")) {
                bySha256 = false;
                key = key.substring("package:".length()).trim();
            } else if (key.startsWith("sha256:")) {
                bySha256 = true;
                key = key.substring("sha256:".length()).trim().toLowerCase(java.util.Locale.ROOT);
            } else {
                throw new IllegalArgumentException("key needs package: or sha256: " + line);
            }
            if (key.isEmpty()) {
                throw new IllegalArgumentException("empty key: " + line);
            }
            int score;
            try {
                score = Integer.parseInt(fields[1].trim());
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("bad score: " + line, e);
            }
            List<String> summary = new ArrayList<>();
            for (String item : fields[3].split(";")) {
                if (!item.trim().isEmpty()) {
                    summary.add(item.trim());
                }
            }
            return new Signature(bySha256, key, score, fields[2].trim(),
                    summary.toArray(new String[0]));
        }
    }

    /** Builder (obfuscated name): a(int) connection timeout, b(int) socket timeout, a(e_2) region,
     * a() build. The local scan makes no connection, so timeouts and region are ignored. */
    public static class a_3 {
        private final Context context;

        public a_3(Context context) {
            this.context = context;
        }

        public a_3 a(int connectionTimeout) {
            return this;
        }

        public a_3 b(int socketTimeout) {
            return this;
        }

        public a_3 a(e_2 region) {
            return this;
        }

        public a_2 a() {
            return new a_2(this);
        }
    }
}

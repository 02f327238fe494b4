// Plain stand-in of the sandbox engine (app.dravarix BoxSDK), written for this build: no virtual
// environment runs here. It keeps which games are installed in the sandbox (a folder per game under
// the app's files), copies the account data it is handed into the game's folder, starts a game by
// recording it as running, answers status queries from that state and calls callbacks at once.
package app.dravarix;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

public class BoxSDK {
    /** What getGameStatus answers. */
    public static final int STATUS_NOT_INSTALLED = 0;
    public static final int STATUS_INSTALLED = 1;
    public static final int STATUS_RUNNING = 8;
    /** Running, and the game's files outside the sandbox changed since it started. */
    public static final int STATUS_FILES_CHANGED = 13;

    /** What install, copyAccountData and launch answer. */
    public static final int OK = 0;
    public static final int ERROR_NOT_READY = -1;
    public static final int ERROR_NOT_ON_DEVICE = -2;
    public static final int ERROR_NOT_INSTALLED = -3;
    public static final int ERROR_NO_ACCOUNT_DATA = -4;
    public static final int ERROR_COPY_FAILED = -5;

    public interface RiskReportCallback {
        void onResult(String report);
    }

    private static final BoxSDK INSTANCE = new BoxSDK();

    private volatile Context context;
    private volatile File root;
    /** Package name of each running game → its status. */
    private final Map<String, Integer> running = new ConcurrentHashMap<>();

    public static BoxSDK getInstance() {
        return INSTANCE;
    }

    /** Sets the engine up under the app's files ("dravarix"); what was installed before stays installed. */
    public synchronized void init(Context context) {
        this.context = context.getApplicationContext();
        root = new File(this.context.getFilesDir(), "dravarix");
        new File(root, "apps").mkdirs();
    }

    public boolean isReady() {
        return root != null;
    }

    /** The engine runs on Android 7.0 (API 24) and later. */
    public boolean isSystemSupported() {
        return Build.VERSION.SDK_INT >= 24;
    }

    /** Installs a game that is installed on the device into the sandbox. */
    public int install(String pkg) {
        if (!isReady()) return ERROR_NOT_READY;
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return ERROR_NOT_ON_DEVICE;
        }
        getDataDir(pkg).mkdirs();
        return OK;
    }

    public boolean isInstalled(String pkg) {
        return isReady() && new File(root, "apps/" + pkg).isDirectory();
    }

    /** Where the game's account data lives inside the sandbox. */
    public File getDataDir(String pkg) {
        return new File(root, "apps/" + pkg + "/data");
    }

    /** Copies the account data file into the game's data folder, replacing one of the same name. */
    public int copyAccountData(String pkg, File data) {
        if (!isInstalled(pkg)) return ERROR_NOT_INSTALLED;
        if (data == null || !data.isFile()) return ERROR_NO_ACCOUNT_DATA;
        try {
            Files.copy(data.toPath(), new File(getDataDir(pkg), data.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            return OK;
        } catch (IOException e) {
            Log.e("BoxSDK", "copy " + data + " failed", e);
            return ERROR_COPY_FAILED;
        }
    }

    /** Removes the account data of every game (their installs stay). */
    public void clearAccountData() {
        File[] apps = isReady() ? new File(root, "apps").listFiles() : null;
        if (apps == null) return;
        for (File app : apps) {
            File[] files = new File(app, "data").listFiles();
            if (files != null) for (File f : files) f.delete();
        }
    }

    /** Starts an installed game that has account data: it is recorded as running. */
    public int launch(String pkg) {
        if (!isInstalled(pkg)) return ERROR_NOT_INSTALLED;
        String[] data = getDataDir(pkg).list();
        if (data == null || data.length == 0) return ERROR_NO_ACCOUNT_DATA;
        running.put(pkg, STATUS_RUNNING);
        return OK;
    }

    public boolean isRunning(String pkg) {
        return running.containsKey(pkg);
    }

    public List<String> getRunningPackages() {
        return new ArrayList<>(running.keySet());
    }

    public void stop(String pkg) {
        running.remove(pkg);
    }

    /** The game's files outside the sandbox changed: a running game goes to STATUS_FILES_CHANGED. */
    public void onGameFilesChanged(String pkg) {
        running.computeIfPresent(pkg, (k, status) -> STATUS_FILES_CHANGED);
    }

    public int getGameStatus(String pkg) {
        Integer status = running.get(pkg);
        if (status != null) return status;
        return isInstalled(pkg) ? STATUS_INSTALLED : STATUS_NOT_INSTALLED;
    }

    /** Answers at once with the report the engine would send: the game, the order and the game's state. */
    public void uploadRiskReport(String pkg, String orderId, RiskReportCallback callback) {
        String report = "{\"pkg\":\"" + pkg + "\",\"orderId\":\"" + orderId + "\",\"status\":" + getGameStatus(pkg) + "}";
        Log.i("BoxSDK", "risk report " + report);
        if (callback != null) callback.onResult(report);
    }

    // The engine's document-copy steps (its stream lambdas in app.dravarix call these): a document is
    // copied into the sandbox's "files" folder, or, with a package name and a target folder, to the
    // target folder plus the document's path after the package name.

    public static void copyDocument(BoxSDK sdk, Context context, HomeCopyFileCallBack callBack, DocumentFile file) {
        copyPairDocument(sdk, null, null, context, callBack, file);
    }

    public static void copyContextDocument(BoxSDK sdk, Context context, HomeCopyFileCallBack callBack, DocumentFile file) {
        copyDocument(sdk, context, callBack, file);
    }

    public static void copyFileDocument(BoxSDK sdk, Context context, HomeCopyFileCallBack callBack, DocumentFile file) {
        copyDocument(sdk, context, callBack, file);
    }

    public static void copyDocumentOnExecutor(BoxSDK sdk, ExecutorService executor, Context context, HomeCopyFileCallBack callBack, DocumentFile file) {
        executor.submit(() -> copyDocument(sdk, context, callBack, file));
    }

    public static void copyPairDocument(BoxSDK sdk, String name, String path, Context context, HomeCopyFileCallBack callBack, DocumentFile file) {
        if (!isFileMatch(file)) return;
        String uriPath = String.valueOf(file.getUri().getPath());
        File target = name == null || path == null || !uriPath.contains(name)
                ? new File(sdk.root, "files/" + file.getName())
                : new File(path + uriPath.substring(uriPath.lastIndexOf(name) + name.length()));
        target.getParentFile().mkdirs();
        try (InputStream in = context.getContentResolver().openInputStream(file.getUri());
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (IOException e) {
            if (callBack != null) callBack.OnCopyFailureBack("资源拷贝失败(E05)", 10501);
        }
    }

    public static boolean isDocumentMatch(DocumentFile file) {
        return file != null && file.getName() != null && !file.getName().isEmpty();
    }

    public static boolean isEntryMatch(DocumentFile file) {
        return isDocumentMatch(file) && file.isDirectory();
    }

    public static boolean isFileMatch(DocumentFile file) {
        return isDocumentMatch(file) && file.isFile();
    }
}

package app.dravarix;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.documentfile.provider.DocumentFile;

import app.dravarix.helper.compat.BuildCompat;
import app.dravarix.helper.utils.dlog.DLogger;
import app.dravarix.helper.utils.dlog.IConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that copies the files listed under a package in the AssetsConfig.json asset from that
 * package's Android/data tree into Android/data/<this app's package>/<pkg>.
 */
public class AssetsDataConfig {
    private static AssetsDataConfig sInstance = new AssetsDataConfig();
    private volatile boolean isShutDownService = false;
    /**
     * Replaced on every copyAssetsFileByPkg call, because each run shuts its pool down and a
     * shut-down pool rejects new tasks.
     */
    private ExecutorService executorService = Executors.newFixedThreadPool(20);
    /**
     * Seconds; 600 gives all queued copies ten minutes to finish.
     */
    private int MAX_TIMEOUT = 600;
    private List<ExecutorService> serviceList = new ArrayList();

    private AssetsDataConfig() {
    }

    public static AssetsDataConfig getInstance() {
        return sInstance;
    }

    /**
     * Only raises the flag. Queued tasks still run but return at once in ergodicDocumentFile, and
     * a file copy already under way is not interrupted.
     */
    public void shutdownNowCopy(Context context) {
        this.isShutDownService = true;
    }

    public void copyAssetsFileByPkg(String pkg, Context context, HomeCopyFileCallBack homeCopyFileCallBack) {
        // The new pool and the cleared flag must be in place before recursionJSONObject submits
        // tasks to this.executorService.
        this.executorService = Executors.newFixedThreadPool(20);
        this.isShutDownService = false;
        String json = null;
        try {
            json = loadJSONFromAsset(context);
        } catch (IOException e) {
            DLogger.i(IConfig.TAG_E + "05", "IOException json File read exception:10504");
            homeCopyFileCallBack.OnCopyFailureBack("文件加载异常(" + IConfig.TAG_E + "05)", 10504);
            e.printStackTrace();
            return;
        }
        if (TextUtils.isEmpty(json)) {
            DLogger.e(IConfig.TAG_E + "05", " json file is empty:10506");
            homeCopyFileCallBack.OnCopyFailureBack("登录信息不存在(" + IConfig.TAG_E + "05)", 10506);
            return;
        }
        try {
            DLogger.i(IConfig.TAG_P + "05", "resource copy:" + pkg);
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> jsonIterator = jsonObject.keys();
            // Atomic because the stream lambdas below cannot assign a local variable.
            AtomicBoolean isFind = new AtomicBoolean(false);
            while (true) {
                if (jsonIterator.hasNext()) {
                    String asserPkg = String.valueOf(jsonIterator.next());
                    if (asserPkg.equals(pkg)) {
                        JSONObject asserJsonObject = jsonObject.getJSONObject(asserPkg);
                        DocumentFile androidDataDocumentFile = getDoucmentFileReconstruct(context, "/sdcard/Android/data/", pkg);
                        // Here the tree URI already points at pkg's own directory, so it is walked
                        // directly. Otherwise the root is Android/data, and the child named pkg
                        // must exist and be non-empty.
                        if (BuildCompat.isT()) {
                            isFind.set(true);
                            recursionJSONObject(asserJsonObject, androidDataDocumentFile, pkg, context, homeCopyFileCallBack);
                        } else {
                            Arrays.stream(androidDataDocumentFile.listFiles()).filter(documentFile -> {
                                return pkg.equals(documentFile.getName()) && ListUtils.isArrayNotEmpty(documentFile.listFiles());
                            }).forEach(pkgDir -> {
                                isFind.set(true);
                                try {
                                    recursionJSONObject(asserJsonObject, pkgDir, pkg, context, homeCopyFileCallBack);
                                } catch (JSONException e2) {
                                    // A checked exception cannot leave the lambda, so it is
                                    // swallowed and whatever was already queued still runs.
                                    e2.printStackTrace();
                                }
                            });
                        }
                    }
                    // Only the first matching package entry is processed
                    if (asserPkg.equals(pkg)) {
                        break;
                    }
                } else {
                    break;
                }
            }
            if (isFind.get()) {
                // No task submits more work, so after shutdown the pool only drains what
                // recursionJSONObject queued.
                this.executorService.shutdown();
                try {
                    // Per-file IOExceptions are only printed, so success means every task ended in
                    // time, not that every file was copied.
                    if (this.executorService.awaitTermination(this.MAX_TIMEOUT, TimeUnit.SECONDS)) {
                        homeCopyFileCallBack.OnCopySuccessBack();
                        return;
                    } else {
                        homeCopyFileCallBack.OnCopyFailureBack("资源拷贝失败(" + IConfig.TAG_E + "05)", 10501);
                        return;
                    }
                } catch (InterruptedException e2) {
                    DLogger.e(IConfig.TAG_E + "05", "InterruptedException:10501");
                    homeCopyFileCallBack.OnCopyFailureBack("资源拷贝失败(" + IConfig.TAG_E + "05)", 10501);
                    e2.printStackTrace();
                    return;
                }
            }
            // Reached when the config has no pkg key or no matching non-empty directory was found.
            DLogger.e(IConfig.TAG_E + "05", "Android/data has not package name directory10502");
            homeCopyFileCallBack.OnCopyFailureBack("Android/data目录无法访问(" + IConfig.TAG_E + "05)", 10502);
        } catch (JSONException e3) {
            this.executorService.shutdown();
            DLogger.e(IConfig.TAG_E + "05", "JSONException JSONObject conversion exception:10503");
            homeCopyFileCallBack.OnCopyFailureBack("文件解析异常(" + IConfig.TAG_E + "05)", 10503);
            e3.printStackTrace();
        }
    }

    /**
     * Reads the whole asset in one read sized by available() and decodes it as UTF-8. A missing
     * asset throws IOException.
     */
    public String loadJSONFromAsset(Context context) throws IOException {
        InputStream is = context.getAssets().open("AssetsConfig.json");
        int size = is.available();
        byte[] buffer = new byte[size];
        is.read(buffer);
        is.close();
        return new String(buffer, "UTF-8");
    }

    /**
     * Each key names a child directory. A non-empty object recurses into it, and an empty object
     * queues every entry of that directory. A missing or empty directory is skipped silently. A
     * value that is not an object throws and ends this level.
     */
    public void recursionJSONObject(JSONObject jsonObject, DocumentFile fileNameRoot, String pkg, Context context, HomeCopyFileCallBack homeCopyFileCallBack) throws JSONException {
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String fileName = String.valueOf(iterator.next());
            if (fileName.equals("rest")) {
                // "rest" set to "0" means the plain files of this directory are copied as well
                String activatedStr = jsonObject.getString(fileName);
                if (activatedStr.equals("0")) {
                    Arrays.stream(fileNameRoot.listFiles()).filter(documentFile -> {
                        return documentFile.getName().length() > 0 && !documentFile.isDirectory();
                    }).forEach(file -> {
                        executorService.submit(() -> {
                            // ergodicDocumentFile appends the source path's part after pkg to this
                            // root.
                            ergodicDocumentFile(file, pkg, "/sdcard/Android/data/" + context.getPackageName() + "/" + pkg, context, homeCopyFileCallBack);
                        });
                    });
                }
            } else {
                JSONObject object = jsonObject.getJSONObject(fileName);
                if (object.length() >= 1) {
                    Arrays.stream(fileNameRoot.listFiles()).filter(dir -> {
                        return fileName.equals(dir.getName()) && ListUtils.isArrayNotEmpty(dir.listFiles());
                    }).forEach(dir -> {
                        try {
                            recursionJSONObject(object, dir, pkg, context, homeCopyFileCallBack);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    });
                } else {
                    Arrays.stream(fileNameRoot.listFiles()).filter(dir -> {
                        return fileName.equals(dir.getName()) && ListUtils.isArrayNotEmpty(dir.listFiles());
                    }).forEach(dir -> {
                        Arrays.stream(dir.listFiles()).filter(entry -> {
                            return entry.getName().length() > 0;
                        }).forEach(entry -> {
                            executorService.submit(() -> {
                                ergodicDocumentFile(entry, pkg, "/sdcard/Android/data/" + context.getPackageName() + "/" + pkg, context, homeCopyFileCallBack);
                            });
                        });
                        // Logged once the tasks are queued, not when they finish.
                        DLogger.i(IConfig.TAG_P + "05", "resource copy over:" + pkg);
                    });
                }
            }
        }
    }

    @RequiresApi(api = 24)
    private void ergodicDocumentFile(DocumentFile rootDocumentFile, String subUri, String copyTo, Context context, HomeCopyFileCallBack homeCopyFileCallBack) {
        Uri uri;
        String[] substringlist;
        // Checked per entry, so a directory walk stops between files once shutdownNowCopy is
        // called.
        if (this.isShutDownService) {
            return;
        }
        if (rootDocumentFile != null) {
            if (rootDocumentFile.isDirectory()) {
                if (rootDocumentFile.listFiles().length > 0) {
                    Arrays.stream(rootDocumentFile.listFiles()).filter(documentFile -> {
                        return documentFile.getName().length() > 0;
                    }).forEach(subRootDocumentFile -> {
                        ergodicDocumentFile(subRootDocumentFile, subUri, copyTo, context, homeCopyFileCallBack);
                    });
                }
            } else if (rootDocumentFile.isFile() && !TextUtils.isEmpty((uri = rootDocumentFile.getUri()).getPath()) && (substringlist = uri.getPath().split(subUri)).length > 0) {
                String desFilePath = copyTo + substringlist[substringlist.length - 1];
                try {
                    File desFile = new File(desFilePath);
                    if (!desFile.getParentFile().exists()) {
                        desFile.getParentFile().mkdirs();
                    }
                    String desFileString = rootDocumentFile.getName();
                    // Display names usually have no slash: lastIndexOf gives -1, plus 1 is 0, so
                    // the whole name is kept.
                    String desFileName = desFileString.substring(desFileString.lastIndexOf("/") + 1);
                    File sdcardFile = new File(desFile.getParentFile(), desFileName);
                    // Opening the stream truncates any existing file of that name before the copy.
                    ContentResolver resolver = context.getContentResolver();
                    try (FileOutputStream out = new FileOutputStream(sdcardFile);
                         InputStream inputStream = resolver.openInputStream(rootDocumentFile.getUri())) {
                        FileChannel outChannel = out.getChannel();
                        // A stream of another type throws ClassCastException, which the IOException
                        // handler below does not catch.
                        FileInputStream fileInputStream = (FileInputStream) inputStream;
                        FileChannel inChannel = fileInputStream.getChannel();
                        outChannel.transferFrom(inChannel, 0L, inChannel.size());
                    }
                    if (desFileString.contains(".")) {
                        // The text from the last dot, so "a.b.mp4" yields ".mp4".
                        String lastName = desFileString.substring(desFileString.lastIndexOf("."));
                        if (lastName.equals(".mp4") || lastName.equals(".mp4_hash_list")) {
                            Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                            scanIntent.setData(Uri.fromFile(sdcardFile));
                            context.sendBroadcast(scanIntent);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private DocumentFile getDoucmentFileReconstruct(Context c, String inputstr, String pkg) {
        String url = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/document/primary%3A";
        if (inputstr.endsWith("/")) {
            inputstr = inputstr.substring(0, inputstr.length() - 1);
        }
        // For "/sdcard/Android/data/" this gives "...primary%3AAndroid%2Fdata".
        String inputstr2 = url + inputstr.replace("/storage/emulated/0/", "").replace("/sdcard/", "").replace("/", "%2F");
        if (BuildCompat.isT()) {
            inputstr2 = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata%2F" + pkg;
        }
        return DocumentFile.fromTreeUri(c, Uri.parse(inputstr2));
    }

    // The bodies of the stream lambdas above, as this package's lambda classes call them.

    static boolean isSubdirPresent(String name, DocumentFile documentFile) {
        return name.equals(documentFile.getName()) && ListUtils.isArrayNotEmpty(documentFile.listFiles());
    }

    static boolean isDirPresentByName(String name, DocumentFile documentFile) {
        return isSubdirPresent(name, documentFile);
    }

    static void bridgeRecursionAfterLoad(AssetsDataConfig config, JSONObject json, String pkg, Context context, HomeCopyFileCallBack callBack, DocumentFile documentFile) {
        try {
            config.recursionJSONObject(json, documentFile, pkg, context, callBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    static void bridgeResourceCopy(AssetsDataConfig config, String pkg, Context context, HomeCopyFileCallBack callBack, DocumentFile documentFile) {
        Arrays.stream(documentFile.listFiles()).filter(child -> child.getName().length() > 0)
                .forEach(child -> bridgeSubmitCopy(config, pkg, context, callBack, child));
    }

    static void bridgeSubmitCopy(AssetsDataConfig config, String pkg, Context context, HomeCopyFileCallBack callBack, DocumentFile documentFile) {
        config.executorService.submit(() -> config.ergodicDocumentFile(documentFile, pkg, "/sdcard/Android/data/" + context.getPackageName() + "/" + pkg, context, callBack));
    }

    static void bridgeErgodicDocument(AssetsDataConfig config, String subUri, String copyTo, Context context, HomeCopyFileCallBack callBack, DocumentFile documentFile) {
        config.ergodicDocumentFile(documentFile, subUri, copyTo, context, callBack);
    }
}

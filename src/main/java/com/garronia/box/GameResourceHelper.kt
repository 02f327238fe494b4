/*
 * Copies a game's resource files from its external data folder, reached as DocumentFile trees,
 * into this app's own data folder under a directory named after the game package.
 * prepareGameResources first resolves the game's assets folder, then starts background scans and
 * runs synchronous helpers, each filling one per-category list. It waits on a latch for the
 * background scans, merges every list into allFiles and hands the result to doCopyAction.
 * doCopyAction splits that list into chunks, copies each chunk in its own coroutine, and waits on
 * a second latch before recording the outcome. Progress is kept both in copyState and in the
 * appCache key mlbbCopyGameResState, and a successful copy is announced through
 * LiveEventBusHelper.
 */
package com.garronia.box

import android.content.Context
import android.os.Environment
import android.os.StatFs
import android.text.TextUtils
import androidx.documentfile.provider.DocumentFile
import app.dravarix.helper.compat.BuildCompat
import com.quamedex.entity.GoodsNodeType
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.coroutine.launchBackground
import com.quamedex.libcommon.manager.LiveEventBusHelper
import com.quamedex.libcommon.manager.LogHelper
import com.quamedex.libcommon.tracking.EventTracking
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.GlobalScope
import org.apache.commons.io.FileUtils

/**
 * Being an object, its lists and copyState are shared by every caller in the process;
 * prepareGameResources empties the lists at the start of each run.
 */
object GameResourceHelper {

    /**
     * Holds the merged copy list; it is filled from the per-category lists below, in a fixed
     * order, only after the scan latch is released.
     */
    private val allFiles = arrayListOf<DocumentFile>()
    /**
     * Each of these lists gathers the entries of one folder under assets; entries may include
     * directories, which copyDocumentToSandbox skips, so only files at the scanned depth are
     * copied.
     */
    private val androidLuaFiles = arrayListOf<DocumentFile>()
    private val artFiles = arrayListOf<DocumentFile>()
    private val astarPathFiles = arrayListOf<DocumentFile>()
    private val audioFiles = arrayListOf<DocumentFile>()
    private val cdnTempFiles = arrayListOf<DocumentFile>()
    private val comlibsFiles = arrayListOf<DocumentFile>()
    private val documentFiles = arrayListOf<DocumentFile>()
    private val imgFiles = arrayListOf<DocumentFile>()
    private val luaFiles = arrayListOf<DocumentFile>()
    private val preloadFiles = arrayListOf<DocumentFile>()
    private val sceneFiles = arrayListOf<DocumentFile>()
    private val textAssetFiles = arrayListOf<DocumentFile>()
    private val uiFiles = arrayListOf<DocumentFile>()
    private val unityDataFiles = arrayListOf<DocumentFile>()
    private val unityDataNewFiles = arrayListOf<DocumentFile>()
    private val versionFiles = arrayListOf<DocumentFile>()
    private val assetsRootFiles = arrayListOf<DocumentFile>()

    /**
     * Kept in memory only; the same values go to appCache under mlbbCopyGameResState, but
     * getCopyState reads this field, so it reads 0 in a fresh process.
     */
    private var copyState = 0  // 0: 未准备 1: 拷贝中 2: 拷贝完成

    /**
     * Builds the target by keeping whatever follows the last occurrence of gamePkg in the URI
     * path; e.g. a path ending in /<gamePkg>/files/a.bin yields /sdcard/Android/data/<this app's
     * package>/<gamePkg>/files/a.bin.
     */
    private fun copyDocumentToSandbox(context: Context, file: DocumentFile, gamePkg: String) {
        // Directories are neither copied nor walked here; their contents are copied only if a
        // scanner listed them separately.
        if (file.isDirectory) return
        val path = file.uri.path?.split(gamePkg)
        val targetFile = "/sdcard/Android/data/${context.packageName}/$gamePkg${path?.last()}"
        // If the resolver returns no stream the file is skipped; missing parent folders are
        // created first, and copyInputStreamToFile replaces any existing target file.
        context.contentResolver.openInputStream(file.uri)?.let {
            File(targetFile).apply {
                if (!parentFile.exists()) {
                    parentFile?.mkdirs()
                }
                FileUtils.copyInputStreamToFile(it, this)
            }
        }
    }


    private fun doCopyAction(context: Context, gamePkg: String, documentFile: List<DocumentFile>) {
        // Chunk count is twice the core count, e.g. 8 cores give 16 chunks; splitList always
        // returns exactly that many chunks, some possibly empty, so the latch count equals the
        // number of coroutines launched.
        val coroutineSize = Runtime.getRuntime().availableProcessors() * 2
        val tempList = splitList(documentFile, coroutineSize)
        val latch = CountDownLatch(tempList.size)
        // Set from onFail by any chunk that fails, so a single failure marks the whole copy as
        // failed even when the other chunks finished.
        val failed = AtomicBoolean(false)
        LogHelper.log(
            "GameResourceHelper",
            "documentFile size: ${documentFile.size}, threadSize: ${tempList.size}"
        )
        tempList.forEach {
            GlobalScope.launchBackground {
                safeCoroutine {
                    it.forEach { file ->
                        copyDocumentToSandbox(context, file, gamePkg)
                    }
                    // Counting down after the loop means the latch reaches zero only after every
                    // file in every chunk has been copied; a failed chunk counts down in onFail.
                    latch.countDown()
                }
                onFail {
                    failed.set(true)
                    latch.countDown()
                }
            }
        }
        // Blocks the calling thread until every chunk finishes. Only then, and only if no chunk
        // failed, are the completed state persisted and the success event posted.
        latch.await()
        // On failure the state falls back to 0 instead of staying at 1, and no success event is
        // posted; files copied before the failure stay on disk.
        if (failed.get()) {
            copyState = 0
            appCache.put("mlbbCopyGameResState", 0)
            LogHelper.log("GameResourceHelper", "copy documentFile failed")
            return
        }
        copyState = 2
        appCache.put("mlbbCopyGameResState", 2)
        // This event is the only signal that the copy finished, since the onResult callback in
        // prepareGameResources runs before any copying starts.
        LiveEventBusHelper.postEvent("gameResourceCopySuccess", true)
        LogHelper.log("GameResourceHelper", "copy documentFile done")
    }

    /**
     * Gathers entries under assets/Art/android on a background coroutine and counts the latch down
     * exactly once on every path: missing Art, missing android, normal end or failure.
     */
    private fun filterArtDir(
        latch: CountDownLatch,
        assetsDir: DocumentFile,
        list: ArrayList<DocumentFile>,
        isCopyPart: Boolean,
    ) {
        GlobalScope.launchBackground {
            safeCoroutine {
                val artDir = assetsDir.findFile("Art")
                if (artDir == null) {
                    latch.countDown()
                    return@safeCoroutine
                }
                val androidDir = artDir.findFile("android")
                if (androidDir == null) {
                    latch.countDown()
                    return@safeCoroutine
                }
                // With isCopyPart, only subfolders whose name is one character long are read and
                // loose files are ignored; otherwise every subfolder's entries and every loose
                // file are taken. Either way only one level below each subfolder is listed.
                if (isCopyPart) {
                    androidDir.listFiles().forEach {
                        if (it.isDirectory && it.name?.length == 1) {
                            val files = it.listFiles()
                            list.addAll(files.toList())
                        }
                    }
                } else {
                    androidDir.listFiles().forEach {
                        if (it.isDirectory) {
                            val files = it.listFiles()
                            list.addAll(files.toList())
                        } else {
                            list.add(it)
                        }
                    }
                }
                latch.countDown()
            }
            onFail { latch.countDown() }
        }
    }

    /**
     * Adds only the plain files directly inside rootDir/dirName; it runs on the caller's thread
     * and never touches the latch. A missing folder adds nothing.
     */
    private fun collectDirFiles(
        countDownLatch: CountDownLatch,
        rootDir: DocumentFile,
        dirName: String,
        fileList: ArrayList<DocumentFile>
    ) {

        val astarPathDir = rootDir.findFile(dirName)
        astarPathDir?.listFiles()?.filter { doc -> doc.isFile }?.let {
            fileList.addAll(it)
        }
    }

    /**
     * Starts two coroutines, one for UnityData and one for UnityData_NEW, each counting the latch
     * down once, so this method supplies two of the four counts prepareGameResources waits for.
     */
    private fun filterNLevelDir(
        latch: CountDownLatch,
        assetsDir: DocumentFile
    ) {
        GlobalScope.launchBackground {
            safeCoroutine {
                val unityDataDir = assetsDir.findFile("UnityData")
                val managedDir = unityDataDir?.findFile("Managed")
                // Walks etc/mono up to three levels: loose files at the first two levels are
                // added, and at the third level every entry is added as listed, directories
                // included.
                managedDir?.findFile("etc")?.findFile("mono")?.listFiles()?.forEach {
                    if (it.isDirectory) {
                        it.listFiles().forEach { file ->
                            if (file.isDirectory) {
                                file.listFiles().forEach {
                                    unityDataFiles.add(it)
                                }
                            } else {
                                unityDataFiles.add(file)
                            }
                        }
                    } else {
                        unityDataFiles.add(it)
                    }
                }

                // Resources entries are added without a file check, so any subfolders here are
                // listed but later skipped by the copy.
                managedDir?.findFile("Resources")
                    ?.listFiles()
                    ?.forEach {
                        unityDataFiles.add(it)
                    }
                latch.countDown()
            }
            onFail { latch.countDown() }
        }

        GlobalScope.launchBackground {
            safeCoroutine {
                val unityDataDir = assetsDir.findFile("UnityData_NEW")
                val managedDir = unityDataDir?.findFile("Managed")
                managedDir?.findFile("etc")?.findFile("mono")?.listFiles()?.forEach {
                    if (it.isDirectory) {
                        it.listFiles().forEach { file ->
                            if (file.isDirectory) {
                                file.listFiles().forEach {
                                    unityDataNewFiles.add(it)
                                }
                            } else {
                                unityDataNewFiles.add(file)
                            }
                        }
                    } else {
                        unityDataNewFiles.add(it)
                    }
                }

                // Unlike the UnityData scan, this one also takes the Metadata entries and the
                // loose files directly inside Managed.
                managedDir?.findFile("Metadata")
                    ?.listFiles()
                    ?.forEach {
                        unityDataNewFiles.add(it)
                    }

                managedDir?.findFile("Resources")
                    ?.listFiles()
                    ?.forEach {
                        unityDataNewFiles.add(it)
                    }
                managedDir?.listFiles()
                    ?.filter { it.isFile }
                    ?.forEach {
                        unityDataNewFiles.add(it)
                    }
                latch.countDown()
            }
            onFail { latch.countDown() }
        }
    }

    /**
     * Adds every entry of rootDir/parentDirName/targetDirName, files and folders alike, on the
     * caller's thread; a missing level at any depth adds nothing, and the latch is not counted
     * down.
     */
    private fun collectNestedFiles(
        countDownLatch: CountDownLatch,
        rootDir: DocumentFile?,
        parentDirName: String,
        targetDirName: String,
        targetList: ArrayList<DocumentFile>
    ) {
        rootDir?.findFile(parentDirName)
            ?.findFile(targetDirName)
            ?.listFiles()
            ?.let { files ->
                targetList.addAll(files.toList())
            }
    }

    /**
     * Adds every entry of assets/UI/android on a background coroutine, counting the latch down
     * once on each exit path.
     */
    private fun filterUIDir(
        latch: CountDownLatch,
        assetsDir: DocumentFile,
        list: ArrayList<DocumentFile>
    ) {
        GlobalScope.launchBackground {
            safeCoroutine {
                val uiDir = assetsDir.findFile("UI")
                if (uiDir == null) {
                    latch.countDown()
                    return@safeCoroutine
                }
                val androidDir = uiDir.findFile("android")
                if (androidDir == null) {
                    latch.countDown()
                    return@safeCoroutine
                }
                val files = androidDir.listFiles()
                list.addAll(files.toList())
                latch.countDown()
            }
            onFail { latch.countDown() }
        }
    }

    /**
     * Adds rootDir's loose files plus every entry one level inside each of its subfolders, then
     * counts down once; a null rootDir adds nothing but still counts down.
     */
    private fun filterThirdLevelDir(
        rootDir: DocumentFile?,
        latch: CountDownLatch,
        documentFileList: ArrayList<DocumentFile>,
    ) {
        GlobalScope.launchBackground {
            safeCoroutine {
                rootDir?.listFiles()?.forEach {
                    if (it.isFile) {
                        documentFileList.add(it)
                    } else {
                        it.listFiles().forEach { childDocumentFile ->
                            documentFileList.add(childDocumentFile)
                        }
                    }
                }
                latch.countDown()
            }
            onFail { latch.countDown() }
        }
    }

    /**
     * Walks from the picked document through files and its two nested folders down to assets; the
     * first missing level is logged, sets isAllowHandleAndroidDataDir to true in appCache, and
     * yields null.
     */
    private fun resolveAssetsDir(documentFile: DocumentFile): DocumentFile? {
        // When BuildCompat.isT() is true the picked document is itself taken as the game's package
        // folder; otherwise that folder is looked up by package name inside it.
        val mobileLegendsDir = if (BuildCompat.isT()) {
            documentFile
        } else {
            documentFile.findFile("com.mobile.legends")
        }
        return if (mobileLegendsDir == null) {
            LogHelper.log("GameResourceHelper", "游戏根目录为空")
            appCache.put("isAllowHandleAndroidDataDir", true)
            null
        } else {
            val filesDir = mobileLegendsDir.findFile("files")
            if (filesDir == null) {
                LogHelper.log("GameResourceHelper", "files目录为空")
                appCache.put("isAllowHandleAndroidDataDir", true)
                null
            } else {
                val framework2017 = filesDir.findFile("dragon2017")
                if (framework2017 == null) {
                    LogHelper.log("SandBoxHelper", "dragon2017目录为空")
                    appCache.put("isAllowHandleAndroidDataDir", true)
                    null
                } else {
                    val assetsDir = framework2017.findFile("assets")
                    if (assetsDir == null) {
                        LogHelper.log("GameResourceHelper", "assets目录为空")
                        appCache.put("isAllowHandleAndroidDataDir", true)
                        null
                    } else {
                        // 标记为拷贝中
                        appCache.put("mlbbCopyGameResState", 1)
                        // Only a fully resolved assets folder marks the copy as started, in both
                        // the cache and copyState, before any scanning begins.
                        copyState = 1
                        assetsDir
                    }
                }
            }
        }
    }

    /**
     * Splits the list into exactly size consecutive chunks whose lengths differ by at most one,
     * with the first list.size % size chunks taking one extra item; offset counts the extras
     * handed out so far. E.g. 10 items into 4 gives [0,3), [3,6), [6,8), [8,10). With fewer items
     * than size, the first list.size chunks hold one item each and the rest are empty. Chunks are
     * subList views of the input list.
     */
    @Suppress("SameParameterValue")
    private fun splitList(list: List<DocumentFile>, size: Int): List<List<DocumentFile>> {
        val temp = arrayListOf<List<DocumentFile>>()
        var remainder = list.size % size
        val number = list.size / size
        var offset = 0
        for (i in 0 until size) {
            val value = if (remainder > 0) {
                val subList = list.subList(i * number + offset, (i + 1) * number + offset + 1)
                remainder--
                offset++
                subList
            } else {
                list.subList(i * number + offset, (i + 1) * number + offset)
            }
            temp.add(value)
        }
        return temp
    }


    /**
     * Resolves the assets folder, reports only that outcome through onResult, then scans and
     * copies on the calling thread, which blocks on two latches in turn.
     */
    fun prepareGameResources(context: Context, documentFile: DocumentFile, onResult: (success: Boolean) -> Unit) {
        val assetsDir = resolveAssetsDir(documentFile)
        if (assetsDir == null) {
            onResult(false)
            return
        }
        // Fires before scanning, so true means the assets folder was found, not that the copy
        // succeeded.
        onResult(true)
        // Lists left from an earlier copy are emptied, so nothing is copied twice.
        listOf(allFiles, androidLuaFiles, artFiles, astarPathFiles, audioFiles, cdnTempFiles, comlibsFiles, documentFiles, imgFiles, luaFiles, preloadFiles, sceneFiles, textAssetFiles, uiFiles, unityDataFiles, unityDataNewFiles, versionFiles, assetsRootFiles).forEach { it.clear() }
        // Four counts: one from filterArtDir, one from filterUIDir and two from filterNLevelDir;
        // the collect helpers below run synchronously and add none.
        val countDownLatch = CountDownLatch(4)
        filterArtDir(countDownLatch, assetsDir, artFiles, false)
        filterUIDir(countDownLatch, assetsDir, uiFiles)
        filterNLevelDir(countDownLatch, assetsDir)
        // These run on this thread while the background scans started above are still in progress.
        collectDirFiles(countDownLatch, assetsDir, "AStarPath", astarPathFiles)
        collectDirFiles(countDownLatch, assetsDir, "cdnTemp", cdnTempFiles)
        collectDirFiles(countDownLatch, assetsDir, "preload", preloadFiles)
        collectNestedFiles(countDownLatch, assetsDir, "android", "lua", androidLuaFiles)
        collectNestedFiles(countDownLatch, assetsDir, "Audio", "android", audioFiles)
        // Both ABI folders feed the same comlibsFiles list.
        collectNestedFiles(countDownLatch, assetsDir, "comlibs", "arm64-v8a", comlibsFiles)
        collectNestedFiles(countDownLatch, assetsDir, "comlibs", "armeabi-v7a", comlibsFiles)
        collectNestedFiles(countDownLatch, assetsDir, "Document", "android", documentFiles)
        collectNestedFiles(countDownLatch, assetsDir, "img", "android", imgFiles)
        collectNestedFiles(countDownLatch, assetsDir, "lua", "android", luaFiles)
        collectNestedFiles(countDownLatch, assetsDir, "Scenes", "android", sceneFiles)
        collectNestedFiles(countDownLatch, assetsDir, "TextAsset", "android", textAssetFiles)
        collectNestedFiles(countDownLatch, assetsDir, "version", "android", versionFiles)

        // Loose files directly inside assets are copied too.
        assetsDir.listFiles().filter { it.isFile }.let { assetsRootFiles.addAll(it) }

        // Waits only for the background scans; merging any earlier would take lists that are still
        // being filled.
        countDownLatch.await()
        allFiles.addAll(androidLuaFiles)
        allFiles.addAll(artFiles)
        allFiles.addAll(astarPathFiles)
        allFiles.addAll(audioFiles)
        allFiles.addAll(cdnTempFiles)
        allFiles.addAll(comlibsFiles)
        allFiles.addAll(documentFiles)
        allFiles.addAll(imgFiles)
        allFiles.addAll(luaFiles)
        allFiles.addAll(preloadFiles)
        allFiles.addAll(sceneFiles)
        allFiles.addAll(textAssetFiles)
        allFiles.addAll(uiFiles)
        allFiles.addAll(unityDataFiles)
        allFiles.addAll(unityDataNewFiles)
        allFiles.addAll(versionFiles)
        allFiles.addAll(assetsRootFiles)

        // This package name is the token each URI path is split on in copyDocumentToSandbox, and
        // the folder name created inside the sandbox.
        doCopyAction(context, "com.mobile.legends", allFiles)
    }

    /**
     * 获取拷贝状态
     * return 2: 拷贝完成，正常启动游戏
     * return 1: 正在拷贝中
     * return 0: 未准备沙盒拷贝资源
     */
    fun getCopyState(): Int = copyState

    /**
     * 检查存储空间是否不足
     *
     * @param goodsId ID
     * @param accountId 上报时的备注
     * @return true-空间足够， false-空间不足
     */
    fun checkStorageAvailable(context: Context, goodsId: String, accountId: String?): Boolean {
        val path = Environment.getDataDirectory().path
        val stat = StatFs(path)
        // Free bytes available to this app on the data partition, not the partition's total size.
        val totleSpace = stat.availableBytes

        // The threshold is 5 × 1024³ = 5,368,709,120 bytes; the Double literal makes the
        // comparison floating point.
        return if (totleSpace < 5 * 1024 * 1024 * 1024.0) {// 5G

            // On a shortfall the dialog is shown and a statistic is reported, with accountId as
            // the remark only when it is non-empty and goodsId as the seat id, before false is
            // returned.
            SandboxDialogManager.showStorageNotEnoughDialog(context)

            val extrasMap = mutableMapOf<String, Any>().apply {
                put("flowNodeType", GoodsNodeType.resourceCopyInsufficientMemory)
                if (!TextUtils.isEmpty(accountId)) {
                    put("flowNodeRemark", accountId!!)
                }
                put("accountSeatId", goodsId)
            }
            EventTracking.reportStatistic(extrasMap)
            false

        } else {
            true
        }
    }
}

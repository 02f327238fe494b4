/*
 * Holds, in one process-wide object, the anti-cheat configuration fetched from the server and the
 * list of installed non-system apps, and answers checks against them. requestCheckConfig fetches
 * the config in a background coroutine, applyConfig wipes and rebuilds the lookup maps, and
 * setConfigLoaded records whether the fetch succeeded; storeGameStatuses fills the per-game
 * switches separately. getInstalledAppList must run before matching, because
 * matchCheatingPrograms, isAppNumExceeded and getInstalledApps all read installedApps, which stays
 * empty until then. A match is cached in matchedPrograms, so later lookups reuse it without
 * rescanning until clearMatchedProgramsAndSignatures or applyConfig empties it.
 */
package com.quamedex.libcommon

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat
import com.quamedex.entity.Game
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.coroutine.launchBackground
import com.quamedex.libcommon.manager.LogHelper
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.libcommon.net.TokenApiService
import com.quamedex.libcommon.utils.AppUtils
import com.quamedex.libcommon.vo.ApkInfoBean
import com.quamedex.libcommon.vo.CheatingProgram
import com.quamedex.libcommon.vo.ConfigBean
import com.quamedex.libcommon.vo.DeviceCheckConfig
import com.quamedex.libcommon.vo.GamePackage
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import signature.SignatureUtils

/**
 * 全局内存数据帮助类
 * 用于存储设备检查配置等全局数据
 */
object GlobalMemoryDataHelper {
    /**
     * Set only through setConfigLoaded. requestCheckConfig sets it true for any successful
     * response, even one whose data is null, and false otherwise.
     */
    private var configLoaded: Boolean = false

    private val gameConfigs = mutableMapOf<String, Any>()

    // 吾爱破解（type=0）
    // 模拟器（type=1）
    // root（type=2）

    //check_type 配置
    // 类型1根据我们的包名来筛查
    // 类型2根据我们的包名+签名来筛查
    // 类型3根据我们的签名来筛查


    //type=0 check_type=1
    // 特定游戏配置
    private val specificType0Check1Games = mutableMapOf<String, Boolean>()
    //全局配置（gameId="0"）
    private val globalType0Check1Games = mutableMapOf<String, Boolean>()

    // 按 type 和 check_type 组织数据
    // type=0 check_type=2
    private val specificType0Check2Games = mutableMapOf<String, Boolean>()
    /**
     * Each type/check map works as a set: indexDeviceCheckConfigs only ever stores true, so only
     * the presence of a key matters. The global maps can only hold the key "0".
     */
    private val globalType0Check2Games = mutableMapOf<String, Boolean>()

    //type=1 check_type=1
    // 特定游戏配置
    private val specificType1Check1Games = mutableMapOf<String, Boolean>()
    //全局配置（gameId="0"）
    private val globalType1Check1Games = mutableMapOf<String, Boolean>()

    // 按 type 和 check_type 组织数据
    // type=1 check_type=2
    private val specificType1Check2Games = mutableMapOf<String, Boolean>()
    private val globalType1Check2Games = mutableMapOf<String, Boolean>()

    //type=2 check_type=1
    // 特定游戏配置
    private val specificType2Check1Games = mutableMapOf<String, Boolean>()
    //全局配置（gameId="0"）
    private val globalType2Check1Games = mutableMapOf<String, Boolean>()

    // 按 type 和 check_type 组织数据
    // type=2 check_type=2
    private val specificType2Check2Games = mutableMapOf<String, Boolean>()
    private val globalType2Check2Games = mutableMapOf<String, Boolean>()

    /**
     * Keyed by gameId, so a later GamePackage with the same gameId replaces an earlier one. Read
     * only by isGamePackageValid.
     */
    private val gamePackages = mutableMapOf<String, GamePackage>()

    // 特定游戏配置
    private val specificCheatingPrograms = mutableMapOf<String, MutableList<CheatingProgram>>()
    /**
     * Only ever holds the key "0", because indexCheatingPrograms sends gameId "0" here and every
     * other gameId to specificCheatingPrograms. Programs keep their config order within each list.
     */
    private val globalCheatingPrograms = mutableMapOf<String, MutableList<CheatingProgram>>()

    /**
     * Replaced wholesale by storeDeviceCodes and compared by exact string equality in
     * isDeviceCodeListed.
     */
    private val deviceCodes = mutableListOf<String>()
    /**
     * Overwritten by every applyConfig call and not reset by clearConfigMaps.
     */
    private var ipBanStatus = 0

    /**
     * Threshold for isAppNumExceeded. It keeps this default until applyConfig copies
     * configBean.appNum.
     */
    private var appNum = 11
    //是否在用户账户登录时上传so信息
    private var uploadSoWhenAccountLogin = false

    // 游戏特定的功能开关状态
    private val loginInterceptStatus = mutableMapOf<String, Boolean>()      // 登录是否拦截
    /**
     * Filled by storeGameStatuses with true when the game's obbBanStatus is 1.
     */
    private val obbBanStatus = mutableMapOf<String, Boolean>()              // OBB是否封禁
    /**
     * Filled by storeGameStatuses. A game absent from the last API list reads as false in
     * isObbChecked.
     */
    private val obbCheckStatus = mutableMapOf<String, Boolean>()            // OBB是否检测

    // 内存中存储匹配的作弊程序（通过内存匹配时使用）
    private val matchedPrograms = mutableListOf<CheatingProgram>()
    /**
     * Gets a signature for each type 2 or type 3 match. The matchers clear matchedPrograms before
     * adding but never clear this list.
     */
    private val matchedSignatures = mutableListOf<String>()
    /**
     * Stays -1 until the first match, then becomes 1, 2 or 3 for package, package plus signature,
     * or signature matching. Clearing the matches does not reset it.
     */
    private var matchType = -1
    /**
     * Empty until getInstalledAppList completes and replaces its contents. Every matcher and
     * isAppNumExceeded read from it.
     */
    private val installedApps = mutableListOf<ApkInfoBean>()

    /**
     * 检查配置信息是否已经加载完成
     */
    fun isConfigReady(): Boolean = configLoaded

    /**
     * 检查配置信息是否已经加载完成
     */
    fun isConfigLoaded(): Boolean = configLoaded

    /**
     * 设置配置信息是否已经加载完成
     */
    fun setConfigLoaded(loaded: Boolean) {
        configLoaded = loaded
    }

    /**
     * 是否在用户账户登录时上传so信息
     */
    fun isUploadSoWhenAccountLogin(): Boolean = uploadSoWhenAccountLogin

    /**
     * Adds to gamePackages without clearing it first, so applyConfig runs clearConfigMaps before
     * calling this.
     */
    private fun storeGamePackages (cheatingPrograms: ConfigBean) {
        cheatingPrograms.gamePackages.forEach { gamePackage ->
            gamePackages[gamePackage.gameId] = gamePackage
        }
    }


    private fun indexCheatingPrograms(cheatingPrograms: List<CheatingProgram>) {
        cheatingPrograms.forEach { program ->
            if (program.gameId == "0") {
                // The key is always "0" here, so all global programs share one list.
                globalCheatingPrograms.getOrPut(program.gameId) { mutableListOf() }.add(program)
            } else {
                specificCheatingPrograms.getOrPut(program.gameId) { mutableListOf() }.add(program)
            }
        }
    }

    //只需要记录选中状态
    private fun indexDeviceCheckConfigs(deviceCheckConfigs: List<DeviceCheckConfig>) {
        // Entries whose type is outside 0 to 2, or whose checkType is not 1 or 2, are dropped
        // without notice. Example: {type=1, checkType=2, gameId="42"} sets
        // specificType1Check2Games["42"].
        deviceCheckConfigs.forEach { config ->
            val isGlobal = config.gameId == "0"
            when (config.type) {
                0 -> {
                    if (isGlobal) {
                        when (config.checkType) {
                            1 -> globalType0Check1Games[config.gameId] = true
                            2 -> globalType0Check2Games[config.gameId] = true
                        }
                    } else {
                        when (config.checkType) {
                            1 -> specificType0Check1Games[config.gameId] = true
                            2 -> specificType0Check2Games[config.gameId] = true
                        }
                    }
                }
                1 -> {
                    if (isGlobal) {
                        when (config.checkType) {
                            1 -> globalType1Check1Games[config.gameId] = true
                            2 -> globalType1Check2Games[config.gameId] = true
                        }
                    } else {
                        when (config.checkType) {
                            1 -> specificType1Check1Games[config.gameId] = true
                            2 -> specificType1Check2Games[config.gameId] = true
                        }
                    }
                }
                2 -> {
                    if (isGlobal) {
                        when (config.checkType) {
                            1 -> globalType2Check1Games[config.gameId] = true
                            2 -> globalType2Check2Games[config.gameId] = true
                        }
                    } else {
                        when (config.checkType) {
                            1 -> specificType2Check1Games[config.gameId] = true
                            2 -> specificType2Check2Games[config.gameId] = true
                        }
                    }
                }
            }
        }
    }

    /**
     * The parameter shadows the field, hence the explicit this. The elements are copied into the
     * object's own list.
     */
    private fun storeDeviceCodes(deviceCodes: List<String>) {
        this.deviceCodes.clear()
        this.deviceCodes.addAll(deviceCodes)
    }

    /**
     * Leaves loginInterceptStatus, obbBanStatus, obbCheckStatus, ipBanStatus, appNum, matchType
     * and installedApps untouched; other setters own those.
     */
    private fun clearConfigMaps() {
        specificType0Check1Games.clear()
        globalType0Check1Games.clear()
        specificType0Check2Games.clear()
        globalType0Check2Games.clear()
        specificType1Check1Games.clear()
        globalType1Check1Games.clear()
        specificType1Check2Games.clear()
        globalType1Check2Games.clear()

        specificType2Check1Games.clear()
        specificType2Check2Games.clear()
        globalType2Check1Games.clear()
        globalType2Check2Games.clear()

        specificCheatingPrograms.clear()
        deviceCodes.clear()
        matchedPrograms.clear()
        matchedSignatures.clear()
        globalCheatingPrograms.clear()
        gamePackages.clear()
    }

    private fun clearGameStatusMaps() {
        loginInterceptStatus.clear()
        obbBanStatus.clear()
        obbCheckStatus.clear()
    }

    /**
     * Rebuilds all config-derived state from one ConfigBean. Clearing first removes entries the
     * server dropped; then packages, IP ban status, device checks, cheating programs, device
     * codes, appNum and the upload flag are stored. Cached matches are cleared too, so the next
     * getMatchedPackage call rescans against the new lists.
     */
    fun applyConfig(configBean: ConfigBean) {
        clearConfigMaps()
        storeGamePackages(configBean)
        ipBanStatus = configBean.ipBanStatus
        indexDeviceCheckConfigs(configBean.deviceCheckConfigs)
        indexCheatingPrograms(configBean.cheatingPrograms)
        storeDeviceCodes(configBean.deviceCodes)
        appNum = configBean.appNum
        uploadSoWhenAccountLogin = configBean.uploadSoWhenAccountLogin
    }

    /**
     * 存储游戏功能开关状态
     */
    fun storeGameStatuses(gamesFromApi: ArrayList<Game>) {
        // The status maps are emptied first, so a game missing from this list falls back to false
        // in the getters.
        clearGameStatusMaps()
        gamesFromApi?.forEach { game ->
            //登录是否拦截 0:否 1:是
            loginInterceptStatus[game.gameId] = game.loginInterceptStatus == 1
            //obb包状态 0:封禁 1:正常
            obbBanStatus[game.gameId] = game.obbBanStatus == 1
            //obb是否检测 0:否 1:是
            obbCheckStatus[game.gameId] = game.obbCheckStatus == 1
        }
    }

    // 检查是否配置了 type=1 check_type=1
    fun hasType1Check1Game(gameId:String): Boolean {
        // Returns true for any gameId once a single global entry exists; otherwise only when this
        // gameId has its own entry. Example: if the global map holds "0", hasType1Check1Game("7")
        // is true even with no entry for "7". The other five has methods follow the same rule.
        return specificType1Check1Games.containsKey(gameId) ||
                globalType1Check1Games.isNotEmpty()
    }

    /**
     * 检查是否配置了吾爱破解
     */
    fun hasType0Check1Game(gameId:String): Boolean {
        return specificType0Check1Games.containsKey(gameId) ||
                globalType0Check1Games.isNotEmpty()
    }

    // 检查是否配置了 type=2 check_type=1
    fun hasType2Check1Game(gameId:String) :Boolean  {
        return specificType2Check1Games.containsKey(gameId) ||
                globalType2Check1Games.isNotEmpty()
    }

    // 检查是否配置了 type=1 check_type=2
    fun hasType1Check2Game(gameId:String): Boolean {
        return specificType1Check2Games.containsKey(gameId) ||
                globalType1Check2Games.isNotEmpty()
    }

    // 检查是否配置了 type=0 check_type=2
    fun hasType0Check2Game(gameId:String): Boolean {
        return specificType0Check2Games.containsKey(gameId) ||
                globalType0Check2Games.isNotEmpty()
    }

    // 检查是否配置了 type=2 check_type=2
    fun hasType2Check2Game(gameId:String) :Boolean  {
        return specificType2Check2Games.containsKey(gameId) ||
                globalType2Check2Games.isNotEmpty()
    }


    /**
     * Returns at once without waiting for the fetch. Callers learn the outcome only through
     * isConfigLoaded or isConfigReady.
     */
    fun requestCheckConfig() {
        GlobalScope.launchBackground {
            safeCoroutine {
                //以appVersionCode请求后台检查配置信息
                val configResponse =  fetchCheckConfig()
                var success = false
                // A successful response with null data still counts as success and leaves the
                // previous config in place.
                if (configResponse.isSuccessful) {
                    val cheatingPrograms = configResponse.data
                    if (cheatingPrograms != null) {
                        GlobalMemoryDataHelper.applyConfig(cheatingPrograms)
                    }
                    success =true
                }

                // A failed response sets false even if an earlier fetch had succeeded, while the
                // maps keep their earlier contents.
                setConfigLoaded(success)
            }
        }
    }


    /**
     * 检查登录是否被拦截
     */
    fun isLoginIntercepted(gameId: String): Boolean {
        // Unknown gameIds read as not intercepted, and so does every gameId before
        // storeGameStatuses runs.
        return loginInterceptStatus[gameId] ?: false
    }

    /**
     * 检查OBB是否被检测
     */
    fun isObbChecked(gameId: String): Boolean {
        return obbCheckStatus[gameId] ?: false
    }


    /**
     * 清空匹配的程序和签名
     */
    fun clearMatchedProgramsAndSignatures() {
        // Clears only these two lists; matchType and installedApps keep their values.
        matchedPrograms.clear()
        matchedSignatures.clear()
    }

    /**
     * Builds one JSON object per distinct package name. The DFContextPotion context is used for
     * the label, version and signature lookups.
     */
    fun buildAppInfoJson(apply: List<ApkInfoBean>): JSONArray {
        val jsonArray = JSONArray()
        // associate keeps the last bean for each package name, so duplicate packages produce a
        // single entry.
        val uniqueApplicationInfoMap = apply.associate { apkInfoBean ->
            val packageName = apkInfoBean.applicationInfo.packageName.toString()
            packageName to apkInfoBean.applicationInfo
        }

        // The map key is not used; every field is read from the ApplicationInfo value.
        for ((key, value) in uniqueApplicationInfoMap) {
            val pm = DFContextPotion.currentContext.packageManager
            val packageInfo = DFContextPotion.currentContext.packageManager.getPackageInfo(
                value.packageName,
                PackageManager.GET_META_DATA
            )
            val jsonObject = JSONObject().apply {
                put("androidPackage", value.processName)
                put("appName", value.loadLabel(pm).toString())
                // PackageInfoCompat provides the long version code on API levels below 28 as well.
                put("appNumberVersionCode", PackageInfoCompat.getLongVersionCode(packageInfo))
                put(
                    "appSign", SignatureUtils.getSignature(
                        DFContextPotion.currentContext,
                        value.packageName.toString()
                    )
                )
                // versionName may be null, and JSONObject.put with a null value leaves the key
                // absent.
                put("appVersionCode", packageInfo.versionName?.let { it })
            }
            jsonArray.put(jsonObject)
        }
        return jsonArray
    }

    /**
     * 获取已安装的应用列表
     */
    fun getInstalledApps(): List<ApkInfoBean> {
        // Returns the live internal list, so its contents change on the next getInstalledAppList
        // call.
        return installedApps
    }

    /**
     * 获取匹配到的包名（从内存中的匹配结果）
     */
    fun getMatchedPackage(gameId: String?): String {
        //尚无匹配结果时先进行匹配
        if (matchedPrograms.isEmpty() && gameId != null) {
            // Matching runs lazily on the first request. After that, the cached match is reused
            // for every gameId until it is cleared.
            matchCheatingPrograms(gameId)
        }
        return if (matchedPrograms.isNotEmpty()) {
            // The list holds at most one program, because each matcher clears it before adding.
            matchedPrograms.first().cheatingProgramPackage
        } else {
            ""
        }
    }

    /**
     * 获取匹配到的签名（从内存中的匹配结果）
     */
    fun getMatchedSign(gameId: String?): String {
        if (matchedPrograms.isEmpty() && gameId != null) {
            matchCheatingPrograms(gameId)
        }
        return if (matchedPrograms.isNotEmpty()) {
            matchedPrograms.first().cheatingProgramSign
        } else {
            ""
        }
    }

    fun getMatchType(): Int = matchType


    /**
     * 查询作弊程序（仅内存匹配，不使用网络验证）
     * @return Boolean true表示找到拦截程序，false表示没找到
     */
    fun matchCheatingPrograms(gameId: String): Boolean {
        //遍历特定
        specificCheatingPrograms[gameId]?.forEach { program ->
            when (program.checkType) {
                // The isNotEmpty check stops iteration right after the first hit, so the earliest
                // matching program in list order wins. checkType values other than 1 to 3 are
                // skipped.
                1 -> if (matchedPrograms.isNotEmpty()) return true else matchByPackage(program)
                2 -> if (matchedPrograms.isNotEmpty()) return true else matchByPackageAndSign(program)
                3 -> if (matchedPrograms.isNotEmpty()) return true else matchBySign(program)
            }
        }
        // This game's own programs take priority: the global list is checked only when none of
        // them matched.
        if (matchedPrograms.isNotEmpty()) return true
        //遍历全局
        globalCheatingPrograms["0"]?.forEach { program ->
            when (program.checkType) {
                1 -> if (matchedPrograms.isNotEmpty()) return true else matchByPackage(program)
                2 -> if (matchedPrograms.isNotEmpty()) return true else matchByPackageAndSign(program)
                3 -> if (matchedPrograms.isNotEmpty()) return true else matchBySign(program)
            }
        }
        // Example: a specific list with package A not installed and a global list whose signature
        // S is present gives matchType 3 and true.
        return matchedPrograms.isNotEmpty()
    }

    /**
     * Compares package names only and ignores the program's signature.
     */
    private fun matchByPackage(program: CheatingProgram) {
        val hasPackage = installedApps.any { it.applicationInfo.packageName == program.cheatingProgramPackage }
        if (hasPackage) {
            matchType = 1
            matchedPrograms.clear()
            matchedPrograms.add(program)
        }
    }

    /**
     * The package name and the signature must both match on the same installed app.
     */
    private fun matchByPackageAndSign(program: CheatingProgram) {
        val hasPackage = installedApps.any {
            it.applicationInfo.packageName == program.cheatingProgramPackage
                    && it.signature == program.cheatingProgramSign
        }
        if (hasPackage) {
            matchType = 2
            matchedPrograms.clear()
            matchedPrograms.add(program)
            matchedSignatures.add(program.cheatingProgramSign)
        }
    }

    /**
     * Any installed app with this signature matches, whatever its package name.
     */
    private fun matchBySign(program: CheatingProgram) {
        val hasPackage = installedApps.any {
            it.signature == program.cheatingProgramSign
        }
        if (hasPackage) {
            matchType = 3
            matchedPrograms.clear()
            matchedPrograms.add(program)
            matchedSignatures.add(program.cheatingProgramSign)
        }
    }

    /** 检查是否存在拦截匹配（拦截方式为1） */
    fun hasInterceptMatch(): Boolean {
        // Meaningful only after matching has run; with no cached match it returns false.
        return matchedPrograms.any { it.interceptWay == 1 }
    }

    /**
     * 检查设备码是否在配置的设备码列表中
     */
    fun isDeviceCodeListed(deviceCode: String): Boolean {
        return deviceCodes.contains(deviceCode)
    }

    /**
     * 检查应用数量是否超过配置值
     * @return 是否超过配置值
     */
    fun isAppNumExceeded(): Boolean {
        // Uses a strict comparison. With appNum 11, 11 scanned apps give false and 12 give true;
        // before any scan the list is empty, so the result is false.
        return installedApps.size > appNum
    }

    /**
     * 检查游戏包是否合法
     */
    @SuppressLint("PackageManagerGetSignatures")
    fun isGamePackageValid(gameId: String): Boolean {
        // A gameId with no configured package is treated as valid.
        if (gamePackages.containsKey(gameId)) {
            val gamePackageInfo = gamePackages[gameId]
            // 验证游戏包是否合法
            gamePackageInfo?.let {
                // In the comma form, packages and signatures are paired by position. A listed
                // package that is not installed does not count as a failure; only an installed
                // package with a different signature makes the result false.
                if (gamePackageInfo.gamePackage.contains(",")) {
                    // 拆分原始字符串为数组
                    val packagesArray = gamePackageInfo.gamePackage.split(",")
                    val signaturesArray = gamePackageInfo.gamePackageSignature.split(",")

                    // 存储每个模块的验证结果
                    val results = mutableListOf<String>()

                    packagesArray.forEachIndexed { index, packageName ->
                        if (AppUtils.isAppInstalled(
                                DFContextPotion.currentContext,
                                packageName.trim()
                            )
                        ) {
                            val packageSign = SignatureUtils.getSignature(
                                DFContextPotion.currentContext,
                                packageName.trim()
                            )
                            // The signature entry is compared untrimmed. Example: packages "a, b"
                            // and signatures "s1,s2": if a is installed with s1 and b is missing,
                            // results stays empty and the method returns true.
                            if (packageSign != signaturesArray[index]) {
                                results.add(packageName)
                            }
                        }
                    }

                    return results.isEmpty()
                } else {
                    // In the single form, unlike the comma form, the package must be installed and
                    // its signature must equal the configured one; otherwise the result is false.
                    var packageResults = false
                    if (AppUtils.isAppInstalled(
                            DFContextPotion.currentContext,
                            gamePackageInfo.gamePackage.trim()
                        )
                    ) {
                        val packageSign = SignatureUtils.getSignature(
                            DFContextPotion.currentContext,
                            gamePackageInfo.gamePackage.trim()
                        )
                        if (packageSign == gamePackageInfo.gamePackageSignature)
                            packageResults = true
                    }

                    return packageResults
                }
            }
        }
        return true
    }

    /**
     * 获取已安装的应用列表（按uid分片并发扫描）
     * @return List<ApkInfoBean>
     */
    @SuppressLint("PackageManagerGetSignatures")
    suspend fun getInstalledAppList(context: Context): List<ApkInfoBean> {
        // Filled from four coroutines at once.
        val fastList = java.util.Collections.synchronizedList(mutableListOf<ApkInfoBean>())

        // 存储所有的异步任务
        // 使用Job来管理异步任务
        val tasks = mutableListOf<Job>()
        // The timing is used only for logging.
        val startTime = System.currentTimeMillis()

        coroutineScope {

            // 分片扫描缩短时间 按uid分片扫描
            val chunkSize = 5000
            // i takes the values 0, 5000, 10000 and 15000, which gives four jobs.
            for (i in 0..19999 step chunkSize) {
                tasks.add(
                    launch {
                        // So the first job scans UIDs 1000 to 4999, and the others scan 5000 to
                        // 9999, 10000 to 14999 and 15000 to 19999.
                        val start = if (i == 0) 1000 else i // 跳过系统UID
                        // minOf keeps the last chunk ending at 19999 even if chunkSize is changed
                        // to a value that does not divide 20000.
                        val end = minOf(i + chunkSize - 1, 19999)
                        
                        for (uidI in start..end) {
                            // Several packages can share one UID, and each is handled separately.
                            // A null result means no package exists at that UID.
                            val uidPackages = context.packageManager.getPackagesForUid(uidI)
                            uidPackages?.forEach { packageName ->
                                try {
                                    // 跳过系统应用
                                    val pkgInfo = context.packageManager.getPackageInfo(packageName, 0)
                                    // A missing applicationInfo counts as flags 0, so that package
                                    // is treated as non-system and looked up further.
                                    if (((pkgInfo.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_SYSTEM) != 0) {
                                        return@forEach
                                    }

                                    val applicationInfo = context.packageManager.getApplicationInfo(
                                        pkgInfo.packageName, PackageManager.GET_META_DATA
                                    )
                                    val signature = SignatureUtils.getSignature(
                                        context,
                                        applicationInfo.packageName.toString()
                                    )
                                    fastList.add(ApkInfoBean(applicationInfo, signature))
                                } catch (e: PackageManager.NameNotFoundException) {
                                    // A package that cannot be found between the UID lookup and
                                    // the detail query is logged and skipped, and the scan goes
                                    // on.
                                    LogHelper.log("PBL", "PackageManager#NameNotFoundException: ${e.message}")
                                }
                            }
                        }
                    }
                )
            }

        }
        // 等待所有异步任务完成
        tasks.joinAll()

        // 记录结束时间并计算执行时间
        val endTime = System.currentTimeMillis()
        val executionTime = endTime - startTime
        LogHelper.log("PBL", "Total execution time: $executionTime ms")

        // The cached list is swapped only after all jobs finish. The jobs write only to the
        // synchronized fastList.
        installedApps.clear()
        installedApps.addAll(fastList)

        LogHelper.log("PBL", "app size: ${installedApps.size}")
        // Returns installedApps itself, the same list that later calls replace in place.
        return installedApps
    }


    /**
     * Posts default RequestParams created without a payload.
     */
    suspend fun fetchDeviceInfo() = TokenApiService.get()
        .postDeviceInfo(RequestParams.create())

    /**
     * Called by requestCheckConfig. The request body carries a fixed appVersionCode and the
     * current device code from AppComponent.deviceInfo.
     */
    suspend fun fetchCheckConfig(): ApiResponse<ConfigBean> {
        val payload = JSONObject().apply {
            put("appVersionCode", 329)
            put("deviceCode", AppComponent.deviceInfo.deviceCode())
        }
        return TokenApiService.get().postCheckConfig(
            RequestParams.create(payload.toString())
        )
    }


}

/*
 * Runs the screen for listing a game account for rent or for sale, and for editing an existing
 * listing, which is edit mode whenever fromPage is 2. initView first registers the LiveData
 * observers, then asks for either the game list (new listing) or the stored listing (edit), and
 * each response starts the next request: game, then login-type zones, then game config, then the
 * hosting price. Form state is kept in mutable fields that the clicks, radio groups and text
 * watchers share: tradeType, rentMode, rentType, publishRentType, the selected game and zone, the
 * attributes, and the picked media. On submit, validateForm must pass before a confirm dialog is
 * shown, and its callback uploads the picked files through shareViewModel. The upload observer
 * maps local paths to URLs, builds the final PublishGoodsSubmitBean and sends it as a new listing
 * or an edit, and the publish-result observer then navigates away or shows the error.
 */
package com.quamedex.moduleuser.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.Editable
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.entity.AccountAttributeBind
import com.quamedex.entity.AccountImgRequestParam
import com.quamedex.entity.GameAttribute2
import com.quamedex.entity.GameConfigInfo
import com.quamedex.entity.GameConfigPublishNotice
import com.quamedex.entity.GameConfigTrusteeship
import com.quamedex.entity.GameZone
import com.quamedex.entity.HostingCalPriceParam
import com.quamedex.entity.PicDataEntity
import com.quamedex.entity.PublishGoodsEditBean
import com.quamedex.entity.PublishGoodsSubmitBean
import com.quamedex.entity.SelectGame
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.extension.argInt
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.manager.ImageLoader
import com.quamedex.libcommon.net.Api
import com.quamedex.libcommon.utils.DateTimeUtils
import com.quamedex.libcommon.utils.FormatUtils
import com.quamedex.libcommon.utils.NumberUtils
import com.quamedex.libcommon.utils.PictureSelectorHelper
import com.quamedex.libcommon.utils.RegionInputValidator
import com.quamedex.libcommon.utils.SpanFactory
import com.quamedex.libcommon.vo.PhotoBean
import com.quamedex.libcommon.vo.PhotoMultiBean
import com.quamedex.libcommon.widget.UploadingDialog
import com.quamedex.libcommon.widget.titilebar.OnLeftClickListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityPublishAccount2Binding
import com.quamedex.moduleuser.manager.UserModuleDialogManager
import com.quamedex.moduleuser.ui.adapter.PublishUploadPicAdapter
import com.quamedex.moduleuser.ui.vm.PublishAccountVM
import com.quamedex.moduleuser.ui.vm.UserShareVM
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.quamedex.libbase.extension.viewModel
import router.UserRouterFacade
import java.text.DecimalFormat

/**
 * Activity registered under the same route path that openPublishOrEditAccountPage builds. It also
 * acts as the touch listener for the description box, so that box can scroll inside the scrolling
 * page.
 */
@Route(extras = 2, path = "/user/publish_account")
class PublishAccountActivity2 : BaseAppCompatActivity<PublishAccountVM, UserActivityPublishAccount2Binding>(),
    View.OnTouchListener {
    /**
     * Holds the video request code and the launcher that callers use, so they never build the
     * route extras by hand.
     */
    companion object {
        /**
         * Request code passed to openVideo in showVideo and matched in onActivityResult to tell a
         * video pick from an image pick (PictureConfig.CHOOSE_REQUEST).
         */
        const val SELECT_VIDEO = 3

        /**
         * Opens this screen through ARouter. The activity reads fromPage, publishTip, accountType
         * and id. editMode is sent as an extra, but here it only decides whether id is attached. A
         * caller that wants the edit form must pass fromPage 2, because every edit check in the
         * activity tests fromPage, not editMode.
         */
        @JvmStatic
        fun openPublishOrEditAccountPage(
            accountType: Int = 0,
            editMode: Int = 0,
            fromPage: Int,
            tip: String = "",
            id: Int = 0
        ) {
            // Every call carries the same four extras. Defaults give a rent listing (accountType
            // 0) with an empty tip.
            val build = ARouter.getInstance().build("/user/publish_account")
                .withInt("accountType", accountType)
                .withInt("editMode", editMode)
                .withInt("fromPage", fromPage)
                .withString("publishTip", tip)
            // The account id goes along only for editMode 1. Otherwise the activity's argInt("id")
            // reads whatever default argInt gives for a missing key.
            if (editMode == 1) {
                build.withInt("id", id)
            }
            // Starts the activity. No result is expected, so completion is reported through the
            // publish-result observer instead.
            build.navigation()
        }
    }

    /**
     * Caller code. 2 is edit mode: fields are prefilled and some checks are skipped. After a
     * successful save, 2, 3 and 4 post a refresh event and finish, 1 opens the matching account
     * list first, and 4 also forces tradeType to 1 at the end of initView.
     */
    private val fromPage by argInt("fromPage")
    /**
     * Tip text shown in tvTips for new listings only. Edit mode replaces it with a fixed string
     * resource.
     */
    private val publishTip by argString("publishTip")
    /**
     * 0 selects the rent titles and rent info block, and any other value selects the sale ones.
     * initView copies it into tradeType, and it picks the notice branch in showPublishNotice.
     */
    private val accountType by argInt("accountType")
    /**
     * Id of the listing to edit. It is read only once, when initView calls getEditAccountInfo in
     * edit mode.
     */
    private val accountId by argInt("id")
    /**
     * Handles media uploads. Its status LiveData delivers a map from local real path to uploaded
     * URL, which the observer in initEvent reads back by path.
     */
    internal val shareViewModel: UserShareVM by viewModel()
    /**
     * Grid adapter for the photo tiles. Item type 1 is the add tile and type 2 is a photo carrying
     * a picItem with its path.
     */
    private val reasonPicAdapter: PublishUploadPicAdapter by lazy { PublishUploadPicAdapter() }
    /**
     * Shown just before shareViewModel.uploadImages is called and dismissed as soon as any upload
     * status arrives, success or not.
     */
    internal val uploadingDialog = UploadingDialog()
    /**
     * True until the first game list arrives. That first delivery selects index 0 silently, and
     * every later delivery opens the game picker instead.
     */
    private var firstGameLoad = true
    /**
     * Example image URL opened by the link in tvPicConstraint. It stays empty until a game with a
     * non-empty exampleImgUrl is chosen or matched.
     */
    var exampleUrl = ""
    /**
     * Index that showGameListDialog2 reselects before it opens the picker. It changes only when
     * the user picks a game in the dialog, so it starts at the first game.
     */
    private var selectedGameIndex = 0
    /**
     * Decides how the next login-type list is handled: auto-select its first zone when true, open
     * the zone picker when false. Any game selection sets it back to true.
     */
    private var firstZoneLoad = true
    /**
     * Game currently chosen in new mode. It stays null in edit mode, where editBean and
     * selectedGameId carry the game instead.
     */
    private var selectedGame: SelectGame? = null
    /**
     * Game id used by updateAttributeParam when it asks for a new hosting price. It is set from
     * the picker in new mode and from the loaded listing in edit mode.
     */
    private var selectedGameId = ""
    /**
     * Backing list for the game picker. It is replaced on every game-list delivery, and its
     * isSelected flags are rewritten there.
     */
    private val gameList = mutableListOf<SelectGame>()
    /**
     * Login-type zones from the server-list LiveData. Selection state lives in each zone's
     * isSelected flag and in selectedZone.
     */
    private val loginTypeZones = mutableListOf<GameZone>()
    /**
     * Zones from the zone LiveData. Only the first entry's gameZoneId is used, as the settle-cycle
     * value in new listings.
     */
    private val settleZones = mutableListOf<GameZone>()
    /**
     * -1 until hosting info arrives. The hosting observer then stores the returned level, using 0
     * when the level is null, and the value is sent as-is in every submit bean.
     */
    private var hostingLevel = -1
    /**
     * Login-type zone picked in new mode. It is required by validateForm unless in edit mode or
     * sale of an other-type account.
     */
    private var selectedZone: GameZone? = null
    /**
     * One pricing entry per attribute, at most three, matched by attribute name.
     * updateAttributeParam changes the values in place and the whole list is resent to
     * getHostingInfo.
     */
    private val hostingParams = ArrayList<HostingCalPriceParam>()


    /**
     * Sale config from the game config. Its publishNotice feeds the notice dialog for game-account
     * sales.
     */
    private var saleConfig: GameConfigInfo? = null
    /**
     * Rent config. Its advice list backs the price-advice dialog and its notice backs hourly-rent
     * publishing.
     */
    private var rentConfig: GameConfigInfo? = null
    var submitBean: PublishGoodsSubmitBean? = null
    /**
     * Picture items loaded from the listing being edited. editAccount turns their imgPath values
     * into imagePaths, and deleting a tile removes the matching entry.
     */
    var photoItems: MutableList<PhotoMultiBean> = mutableListOf()

    private var selectedZoneId = ""
    private val picDataList = mutableListOf<PicDataEntity>()

    /**
     * 图片路径列表
     */
    private val imagePaths = mutableListOf<String>()

    /**
     * 视频文件信息
     */
    private val videoParams = mutableListOf<AccountImgRequestParam>()

    /**
     * 视频文件信息
     */
    internal val videoMedia = mutableListOf<LocalMedia>()

    /**
     * Images picked in the album, in pick order. Each album result replaces the whole list, and
     * their real paths are both the upload inputs and the keys into the upload result map.
     */
    internal val imageMedia = mutableListOf<LocalMedia>()

    /**
     * Lower bound of rentable hours, shown in tvOrderHoursMin. The plus and minus buttons keep it
     * between rentTimeFloor and rentTimeMax.
     */
    private var rentTimeMin = 1

    /**
     * Upper bound of rentable hours, shown in tvOrderHoursMax. The buttons keep it between
     * rentTimeMin and rentTimeCap.
     */
    private var rentTimeMax = 3

    /**
     * Smallest value the minimum-hours counter may reach. It is set only here.
     */
    private var rentTimeFloor = 1

    /**
     * Largest value the maximum-hours counter may reach. With the defaults the range can grow from
     * 1..3 up to 1..999.
     */
    private var rentTimeCap = 999

    /**
     * 0 means rent and 1 means sale. It decides which price field is validated and read, and which
     * list opens after success. It is first copied from accountType, is forced to 1 for fromPage
     * 4, is overwritten by the edit bean, and is reset to 0 whenever the trade-type radio changes.
     */
    private var tradeType = 0

    /**
     * Notice shown before publishing an other-type account for sale. It is filled only after the
     * other-account radio triggers getAppConfig.
     */
    private var otherAccountNotice: GameConfigPublishNotice? = null
    /**
     * Sent in every submit bean. It stays 0 except when an edited sale listing brings its own
     * value, and the trade-type radio resets it to 0.
     */
    private var checkFlag = 0

    /**
     * 1 marks hosting and 0 marks hourly rent, in the pairs set by updateRentModeUi, the
     * trade-type radio and fillFromBean. Attribute watchers act only while tradeType is 0 and this
     * is 1.
     */
    private var rentType = 0

    /**
     * Non-zero means the hourly price field is required and read as the rent money. At 0 the
     * submitted rentMoney stays 0.0 for rent listings.
     */
    private var rentMode = 0

    /**
     * Hosting config. It holds the settle period shown by showHostingInfo, the grading and pricing
     * help lists, and the hosting notice.
     */
    private var trusteeshipConfig: GameConfigTrusteeship? = null


    /**
     * Listing loaded for editing. While it is null in edit mode, the help buttons do nothing, and
     * editAccount and the upload observer depend on it being set.
     */
    private var editBean: PublishGoodsEditBean? = null

    /**
     * 10 means a game account and 20 another type of account, switched by rgAccountType. At 20 on
     * a sale, validateForm checks the custom category and login method instead of game and zone.
     */
    private var accountSeatType = 10

    /**
     * Rent publishing mode of the chosen game. 1 is hourly only, 2 is hosting only, 3 lets the
     * user switch. It stays -1 until a game is chosen, and in that case showPublishNotice shows
     * nothing for rent listings.
     */
    private var publishRentType = -1

    /**
     * Attributes of the current game or listing, from 0 to 3 of them. The count decides which
     * attribute rows are visible, which get validated, and how many binds are built.
     */
    private var accountSeatAttributes: MutableList<GameAttribute2> = mutableListOf()

    /**
     * Values sent with the listing. buildAttributeBinds rebuilds it from the attribute inputs just
     * before each bean is created.
     */
    private var attributeBinds: MutableList<AccountAttributeBind> = mutableListOf()

    /**
     * Ignores the arguments it receives and always passes a light-content, full-screen status bar
     * with a fixed gray color to the base class.
     */
    override fun overrideStatusBar(
        statusBarDark: Boolean,
        statusBarFull: Boolean,
        statusBarColor: Int
    ) {
        super.overrideStatusBar(
            false,
            true,
            getColorRes(R.color.color_df_gray_level5)
        )
    }

    /**
     * Inflates the generated binding that the base class exposes as binding.
     */
    override fun getViewBinding(): UserActivityPublishAccount2Binding {
        return UserActivityPublishAccount2Binding.inflate(layoutInflater)
    }


    /**
     * Wires the clicks, the text counters and two observers: the hosting-price result, and the
     * upload result that finishes every upload-based submit. initView calls initLiveData for the
     * rest of the observers.
     */
    override fun initEvent() {
        binding.titleBar.setOnLeftClickListener(object : OnLeftClickListener {
            override fun onLeftClick(v: View) {
                onBackPressed()
            }

        })

        // Asks for the game list again. Because firstGameLoad is already false after the first
        // delivery, the response opens the picker dialog. In edit mode this layout is disabled.
        binding.selectGameNameLayout.clickWithTrigger {
            //选择游戏
            viewModel.getGameList(accountType)
        }

        // Needs a chosen game. The login list response arrives in the server-list observer, which
        // opens the zone dialog when firstZoneLoad is false.
        binding.selectLoginType.clickWithTrigger {
            if (selectedGame == null) {
                showToast(R.string.select_game_name)
                return@clickWithTrigger
            }
            //请求服务器登录方式数据
            viewModel.getLoginList(selectedGame!!)
        }
        // The three help buttons share one guard. New mode needs a game, and edit mode silently
        // waits until the listing has loaded. If the matching config has not arrived, the ?.run
        // block does nothing.
        binding.tvSetPriceAdvice.clickWithTrigger {
            if (selectedGame == null && fromPage != 2) {
                showToast(R.string.select_game)
                return@clickWithTrigger
            }

            if (editBean == null && fromPage == 2) {
                return@clickWithTrigger
            }
            // The advice list is asserted non-null and copied, so the dialog gets its own mutable
            // list.
            rentConfig?.run {
                UserModuleDialogManager.showPriceAdviceDialog(
                    this@PublishAccountActivity2,
                    getStringRes(R.string.set_price_advice),
                    this.rentMoneyAdviseList!!.toMutableList()
                )
            }

        }
        // Shows the hosting grading rules from trusteeshipConfig, under the same guard as the
        // price-advice button.
        binding.llGradingRule.clickWithTrigger {
            if (selectedGame == null && fromPage != 2) {
                showToast(R.string.select_game)
                return@clickWithTrigger
            }
            if (editBean == null && fromPage == 2) {
                return@clickWithTrigger
            }
            trusteeshipConfig?.run {
                UserModuleDialogManager.showPriceAdviceDialog(
                    this@PublishAccountActivity2,
                    getStringRes(R.string.str_publish_title_rule_level),
                    this.gradingIntroList!!.toMutableList()
                )
            }
        }
        // Shows the hosting pricing rules from trusteeshipConfig, under the same guard.
        binding.llPricingRule.clickWithTrigger {
            if (selectedGame == null && fromPage != 2) {
                showToast(R.string.select_game)
                return@clickWithTrigger
            }
            if (editBean == null && fromPage == 2) {
                return@clickWithTrigger
            }
            trusteeshipConfig?.run {
                UserModuleDialogManager.showPriceAdviceDialog(
                    this@PublishAccountActivity2,
                    getStringRes(R.string.str_publish_pricing_rule),
                    this.pricingIntroList!!.toMutableList()
                )
            }
        }
        // 发布账号事件
        binding.btnPublish.clickWithTrigger {
            // Validation runs first, and any failure has already shown its toast.
            if (!validateForm()) return@clickWithTrigger
            // Editing skips the notice dialog and uses editAccount's own confirm dialog.
            if (fromPage == 2) {
                editAccount()
                return@clickWithTrigger
            }

            // Only the first settle zone counts. With no zones the value is null, and its toString
            // below becomes the text "null".
            val settleCycleDay =
                if (settleZones.isEmpty()) null else settleZones.first().gameZoneId
            // Price rule: a sale sends the sell price, a rent sends the hourly price only when
            // rentMode is non-zero, and hosting sends 0.0. For example, rent with rentMode 1 and
            // input "12.5" gives 12.5.
            var rentMoney = 0.0
            if (tradeType != 0) {
                if (tradeType == 1) {
                    rentMoney = binding.etSellMoneyInput.text.toString().toDouble()
                }
            } else if (rentMode != 0) {
                rentMoney = binding.etRentMoneyInput.text.toString().toDouble()
            }
            // Refreshes attributeBinds before the bean captures that list.
            buildAttributeBinds()

            val account = binding.etGameAccountInput.text.toString()

            val token = binding.etGameTokenInput.text.toString()

            val remark = binding.etAccountDesInput.text.toString()

            // The cached user id is stored as a string and must parse as an Int.
            val userId = userCache.string("user_id").toInt()

            val gameZoneId = selectedZone?.gameZoneId ?: ""

            val gameId = selectedGame?.gameId ?: ""

            val accountPwd = binding.etGamePwdInput.text.toString()

            val hourStart = rentTimeMax

            val hourEnd = rentTimeMin

            val settleCycleDayStr = settleCycleDay.toString()

            val accountTitle = binding.etAccountTitleInput.text.toString()

            val otherAccount = binding.etOtherAccountInput.text.toString()

            val loginTypeCustom = binding.etLoginMethodInput.text.toString()

            // This bean is only passed to the notice dialog. The bean actually submitted is
            // rebuilt in the upload observer after the uploaded URLs are known, so any field added
            // here must be added there too.
            val bean = PublishGoodsSubmitBean(
                account,
                token,
                remark,
                userId,
                0,
                gameZoneId,
                gameId,
                accountPwd,
                0,
                24,
                rentMoney,
                hourStart,
                hourEnd,
                settleCycleDayStr,
                imagePaths,
                videoParams,
                accountTitle,
                tradeType,
                checkFlag,
                attributeBinds,
                hostingLevel,
                rentType,
                accountSeatType,
                otherAccount,
                loginTypeCustom
            )
            // Must be registered before showPublishNotice, because the dialog invokes it when the
            // user confirms. It clears earlier paths and video params so a repeated confirm does
            // not append duplicates, then uploads every picked image and at most the first picked
            // video.
            UserModuleDialogManager.setPublishConfirmCallback {
                imagePaths.clear()
                videoParams.clear()
                val files = mutableListOf<String>()
                imageMedia.forEach { media ->
                    files.add(PictureSelectorHelper.getInstance().getRealPath(this, media))
                }
                if (videoMedia.isNotEmpty()) {
                    files.add(
                        PictureSelectorHelper.getInstance().getRealPath(this, videoMedia.first())
                    )
                }
                uploadingDialog.show(supportFragmentManager)
                shareViewModel.uploadImages(files)
            }
            // For rent listings whose publishRentType is not 1 to 3, or sale listings with neither
            // radio checked, no dialog appears and the upload callback is never reached.
            showPublishNotice(bean)
        }
        // Receives the result of calcHostingPrice and shows the grade and the price ranges. A null
        // result leaves the previous display in place.
        viewModel.getHostingInfoLiveData().observe(this) {
            if (it == null) {
                return@observe
            }
            // A null level is stored as 0 and displayed as B through the else branch, the same
            // label as level 1.
            hostingLevel = it.level ?: 0
            // Grades from low to high: 1 is B, 2 is A, 3 is S, 4 is SS.
            when (it.level) {
                1 -> {
                    binding.trusteeshipView.text = "B"
                }

                2 -> {
                    binding.trusteeshipView.text = "A"
                }

                3 -> {
                    binding.trusteeshipView.text = "S"
                }

                4 -> {
                    binding.trusteeshipView.text = "SS"
                }

                else -> {
                    binding.trusteeshipView.text = "B"
                }
            }
            // The range views are display-only. Focus is removed so they never take the cursor
            // away from the inputs.
            binding.tvRentRange.isFocusable = false
            binding.tvRentRange.clearFocus()
            // Builds "begin~end/hour" from the two amounts, formatted by SpanFactory. Missing
            // bounds count as 0.0, so an empty result reads as 0~0 per hour.
            val hourText =
                SpanFactory.createSpan(it.rentMoneyBegin ?: 0.0)
                    .append("~")
                    .append(
                        SpanFactory.createSpan(it.rentMoneyEnd ?: 0.0).create()
                    ).append(
                        "/" + getStringRes(R.string.str_unit_hour)
                    )
            binding.tvRentRange.text = hourText.create()
            binding.tvIncomeRange.isFocusable = false
            binding.tvIncomeRange.clearFocus()
            // Same layout for the seller's income per hour.
            val sellText =
                SpanFactory.createSpan(it.sellerIncomeBegin ?: 0.0)
                    .append("~")
                    .append(
                        SpanFactory.createSpan(it.sellerIncomeEnd ?: 0.0)
                            .create()
                    ).append("/" + getStringRes(R.string.str_unit_hour))
            binding.tvIncomeRange.text = sellText.create()

        }
        // Live counter for the title. For example, 12 characters show "12/100". The 100 is only
        // displayed and is not enforced in this watcher.
        binding.etAccountTitleInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, c: Int, a: Int) {
            }

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // When the text is null, the count is formatted as the text "null".
                binding.tvTitleCount.text = "%s/%s".format(s?.length, 100)
            }
        })

        // Live counter for the description, shown out of 500 in the same way.
        binding.etAccountDesInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, c: Int, a: Int) {
            }

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.tvCount.text = "%s/%s".format(s?.length, 500)
            }
        })
        binding.hostingHelpView.clickWithTrigger {
        }

        // Finishes every upload-based submit, both new and edit. The emitted map goes from local
        // real path to uploaded URL. Files missing from the map are skipped, so a partly failed
        // upload still submits whatever did succeed.
        shareViewModel.getStatusCountLive().observe(this) { it ->
            uploadingDialog.dismiss()
            // Image URLs are appended in pick order. In edit mode imagePaths already holds the
            // existing server paths that editAccount copied from photoItems, so new images follow
            // them.
            if (imageMedia.isNotEmpty()) {
                imageMedia.forEach { m ->
                    val realPath = PictureSelectorHelper.getInstance().getRealPath(this, m)
                    it?.get(realPath)?.let { url -> imagePaths.add(url) }
                }
            }

            // Only the first picked video is handled, matching the single file that was uploaded.
            if (videoMedia.isNotEmpty()) {
                val m = videoMedia.first()
                val realPath = PictureSelectorHelper.getInstance().getRealPath(this, m)
                if (it?.get(realPath)?.isNotEmpty() == true) {
                    val imgUrl = it?.get(realPath)
                    if (imgUrl != null) {
                        // The cover value is the uploaded URL with a fixed frame-query suffix.
                        // Both strings go into a type-2 request param with zero size and duration.
                        val format = "$imgUrl?vframe/jpg/offset/0"
                        val videoParam = AccountImgRequestParam(2, format, imgUrl, 0, 0L)
                        // Inserted at index 0 so the new video comes before anything already in
                        // videoParams.
                        videoParams.add(0, videoParam)
                    }
                }
            }
            // Recomputes the settle zone and the price the same way as the publish click, because
            // the bean is rebuilt here from the current form.
            val settleCycleDay =
                if (settleZones.isEmpty()) null else settleZones.first().gameZoneId
            var rentMoney = 0.0
            if (tradeType == 0) {
                if (rentMode != 0) {
                    rentMoney = binding.etRentMoneyInput.text.toString().toDouble()
                }
            } else if (tradeType == 1) {
                rentMoney = binding.etSellMoneyInput.text.toString().toDouble()
            }
            buildAttributeBinds()
            // Edit mode takes the game, zone and settle values from the loaded listing instead of
            // the pickers. The account string here is always the stored one, never the input
            // field.
            if (this.fromPage == 2) {
                val gameAccount = editBean?.account
                val token = binding.etGameTokenInput.text.toString()

                val remark = binding.etAccountDesInput.text.toString()
                val userId = userCache.string("user_id").toInt()

                val gameZoneId = editBean?.firstGameZoneId ?: ""
                val gameId = editBean?.gameId ?: ""
                val accountPwd = binding.etGamePwdInput.text.toString()
                val hourStart = rentTimeMax
                val hourEnd = rentTimeMin
                val settleCycleDayStr = editBean?.secondGameZoneId ?: ""
                val accountTitle = binding.etAccountTitleInput.text.toString()

                val otherAccount = binding.etOtherAccountInput.text.toString()
                val loginTypeCustom = binding.etLoginMethodInput.text.toString()
                val bean = PublishGoodsSubmitBean(
                    gameAccount ?: "",
                    token,
                    remark,
                    userId,
                    0,
                    gameZoneId,
                    gameId,
                    accountPwd,
                    0,
                    24,
                    rentMoney,
                    hourStart,
                    hourEnd,
                    settleCycleDayStr,
                    imagePaths,
                    videoParams,
                    accountTitle,
                    tradeType,
                    checkFlag,
                    attributeBinds,
                    hostingLevel,
                    rentType,
                    accountSeatType,
                    otherAccount,
                    loginTypeCustom
                )
                // The listing is saved under its accountSeatId. Reaching this path through
                // editAccount requires the listing to be loaded.
                viewModel.submitEditAccount(bean, editBean!!.accountSeatId)
            } else {
                // New listings read the game and zone chosen in the pickers. The non-null
                // assertions rely on both having been selected before the upload started.
                val gameAccount = binding.etGameAccountInput.text.toString()
                val token = binding.etGameTokenInput.text.toString()
                val remark = binding.etAccountDesInput.text.toString()
                val userId = userCache.string("user_id").toInt()

                val gameZoneId = selectedZone!!.gameZoneId
                val gameId = selectedGame!!.gameId
                val accountPwd = binding.etGamePwdInput.text.toString()
                val hourStart = rentTimeMax
                val hourEnd = rentTimeMin
                // With no settle zones this is the text "null", as noted in the publish click.
                val settleCycleDayStr = settleCycleDay.toString()
                val accountTitle = binding.etAccountTitleInput.text.toString()

                val otherAccount = binding.etOtherAccountInput.text.toString()
                val loginTypeCustom = binding.etLoginMethodInput.text.toString()
                val bean = PublishGoodsSubmitBean(
                    gameAccount,
                    token,
                    remark,
                    userId,
                    0,
                    gameZoneId,
                    gameId,
                    accountPwd,
                    0,
                    24,
                    rentMoney,
                    hourStart,
                    hourEnd,
                    settleCycleDayStr,
                    imagePaths,
                    videoParams,
                    accountTitle,
                    tradeType,
                    checkFlag,
                    attributeBinds,
                    hostingLevel,
                    rentType,
                    accountSeatType,
                    otherAccount,
                    loginTypeCustom
                )
                // The outcome arrives in the publish-result observer registered in initLiveData.
                viewModel.publishAccount(bean)
            }
        }

    }

    /**
     * Checks the form in a fixed order and stops at the first failure, showing that field's toast.
     * The order decides which message the user sees when several fields are wrong.
     */
    private fun validateForm(): Boolean {
        // Selling another type of account replaces the game and zone checks with the two free-text
        // fields.
        if (tradeType == 1 && accountSeatType == 20) {
            if (TextUtils.isEmpty(binding.etOtherAccountInput.text.toString())) {
                showToast(R.string.please_enter_account_category_name)
                return false
            }
            if (TextUtils.isEmpty(binding.etLoginMethodInput.text.toString())) {
                showToast(R.string.please_enter_account_login_method)
                return false
            }
        } else {
            // In edit mode game and zone come from the stored listing, so these checks apply only
            // to new listings.
            if (selectedGame == null && fromPage != 2) {
                showToast(R.string.select_game); return false
            }

            if (selectedZone == null && fromPage != 2) {
                showToast(R.string.select_login_type); return false
            }
        }

        // The account can only be changed in new mode or when the edit form shows the input, so
        // the empty check is skipped while editing.
        val uidOrNickName = binding.etGameAccountInput.text.toString()
        if (TextUtils.isEmpty(uidOrNickName) && fromPage != 2) {
            showToast(R.string.input_game_account); return false
        }
        // The first attribute row is required whenever any attribute exists. The second row is
        // checked only when there are exactly two, and the third only when there are exactly
        // three. Empty values that get past here become "0" in buildAttributeBinds.
        if (accountSeatAttributes.isNotEmpty()) {
            if (TextUtils.isEmpty(binding.etAttribute1.text.toString())) {
                showToast(R.string.input_game_account)
                return false
            }
            if (accountSeatAttributes.size == 2) {
                if (TextUtils.isEmpty(binding.etAttribute2.text.toString())) {
                    showToast(R.string.input_game_account)
                    return false
                }
            }
            if (accountSeatAttributes.size == 3) {
                if (TextUtils.isEmpty(binding.etAttribute3.text.toString())) {
                    showToast(R.string.input_game_account)
                    return false
                }
            }
        }
        // New accounts need at least 5 characters. For example, "abcd" is rejected and "abcde"
        // passes.
        if (uidOrNickName.length < 5 && fromPage != 2) {
            showToast(R.string.can_not_less_five); return false
        }
        val accountPwd = binding.etGamePwdInput.text.toString()

        if (TextUtils.isEmpty(accountPwd)) {
            showToast(R.string.input_game_pwd); return false
        }
        val token = binding.etGameTokenInput.text.toString()
        // The token row is visible only for the one login-type zone that needs it, and then the
        // token needs at least 16 characters.
        if (binding.llGameToken.visibility == View.VISIBLE) {
            if (token.length < 16) {
                showToast(
                    R.string.input_right_token
                ); return false
            }
        }

        if (TextUtils.isEmpty(binding.etAccountTitleInput.text)) {
            showToast(R.string.str_input_account_title); return false
        }

        // The price is compared as text, so only an empty field or exactly "0" is rejected. Inputs
        // such as "0.0" or "00" pass this check.
        if (tradeType == 0) {
            if (rentMode != 0) {
                val rentMoney = binding.etRentMoneyInput.text.toString()
                if (TextUtils.isEmpty(rentMoney) || "0" == rentMoney) {
                    showToast(R.string.input_rent_money); return false
                }
            }
        } else if (tradeType == 1) {
            val priceStr = binding.etSellMoneyInput.text.toString()
            if (TextUtils.isEmpty(priceStr) || "0" == priceStr) {
                showToast(R.string.str_input_sell_price); return false
            }
        }
        //图片检验
        if (fromPage == 2) {
            if (photoItems.isNotEmpty() || imageMedia.isNotEmpty()) {
                editBean?.apply {
                    if (!TextUtils.isEmpty(this.auditFailField)) {
                        if ("password" == this.auditFailField) {
                            if (this.password == accountPwd) {
                                showToast(R.string.str_modify_pwd)
                                return false
                            }
                        }
                        if ("accountKey" == this.auditFailField) {
                            if (this.accountKey == token) {
                                showToast(R.string.str_modify_token)
                                return false
                            }
                        }
                        if ("account" == this.auditFailField) {
                            if (this.account == uidOrNickName) {
                                showToast(R.string.str_modify_account)
                                return false
                            }
                        }
                    }
                }
            } else {
                showToast(R.string.str_upload_account_pic); return false
            }
        } else
            if (imageMedia.isEmpty()) {
                showToast(R.string.str_upload_account_pic); return false
            }

        // The protocol box must be ticked. The message puts the protocol name in quotes after the
        // prompt.
        if (!binding.cbProtocol.isChecked) {
            val format = "%s\"%s\"".format(
                resources.getString(R.string.please_tick_protocol),
                resources.getString(R.string.ug_game_protocol)
            )
            showNonEmptyToast(format)
            return false
        }
        return true
    }

    /**
     * Picks the notice text for the dialog that asks for publish confirmation. Rent listings
     * choose by publishRentType: 1 uses the rent config, 2 the hosting config, and 3 hosting when
     * rentMode is 0 and rent otherwise. Sales choose by the account-type radio. Missing configs
     * pass null title and content to the dialog.
     */
    private fun showPublishNotice(bean: PublishGoodsSubmitBean) {
        when (accountType) {
            0 -> {
                when (publishRentType) {
                    1 -> {
                        UserModuleDialogManager.showPublishNeedKnowDialog(
                            this,
                            bean,
                            rentConfig?.publishNotice?.title,
                            rentConfig?.publishNotice?.contentList?.toMutableList()
                        )
                    }

                    2 -> {
                        UserModuleDialogManager.showPublishNeedKnowDialog(
                            this,
                            bean,
                            trusteeshipConfig?.publishNotice?.title,
                            trusteeshipConfig?.publishNotice?.contentList?.toMutableList()
                        )
                    }

                    3 -> {
                        if (rentMode == 0) {
                            UserModuleDialogManager.showPublishNeedKnowDialog(
                                this,
                                bean,
                                trusteeshipConfig?.publishNotice?.title,
                                trusteeshipConfig?.publishNotice?.contentList?.toMutableList()
                            )
                        } else {
                            UserModuleDialogManager.showPublishNeedKnowDialog(
                                this,
                                bean,
                                rentConfig?.publishNotice?.title,
                                rentConfig?.publishNotice?.contentList?.toMutableList()
                            )
                        }
                    }

                    else -> {

                    }
                }
            }

            // The other-account notice is available only after the radio switch has loaded the app
            // config. Before that, null title and content are passed.
            1 -> {
                if (binding.rgAccountType.checkedRadioButtonId == binding.rbGameAccount.id) {
                    UserModuleDialogManager.showPublishNeedKnowDialog(
                        this,
                        bean,
                        saleConfig?.publishNotice?.title,
                        saleConfig?.publishNotice?.contentList?.toMutableList()
                    )
                } else if (binding.rgAccountType.checkedRadioButtonId == binding.rbOtherAccount.id) {
                    UserModuleDialogManager.showPublishNeedKnowDialog(
                        this,
                        bean,
                        otherAccountNotice?.title,
                        otherAccountNotice?.contentList?.toMutableList()
                    )
                }

            }

            else -> {

            }
        }
    }

    /**
     * Registers the confirm callback before showing the edit confirm dialog, so the callback is in
     * place when the user confirms. Existing picture paths are kept, and only new media is
     * uploaded.
     */
    private fun editAccount() {
        UserModuleDialogManager.setEditAccountConfirmCallback {
            // Rebuilt from photoItems on every confirm. The add tile has no picItem, so it adds
            // nothing.
            imagePaths.clear()
            photoItems.forEach {
                it.picItem?.imgPath?.let { path ->
                    imagePaths.add(path)
                }
            }
            // With nothing new to upload, the edit is submitted directly. Otherwise the upload
            // observer completes it through its fromPage 2 branch.
            if (imageMedia.isEmpty() && videoMedia.isEmpty()) {
                var rentMoney = 0.0
                if (tradeType == 0) {
                    if (rentMode != 0) {
                        rentMoney = binding.etRentMoneyInput.text.toString().toDouble()
                    }
                } else if (tradeType == 1) {
                    rentMoney = binding.etSellMoneyInput.text.toString().toDouble()
                }
                buildAttributeBinds()
                var gameAccount1 = binding.etGameAccountInput.text.toString()
                // The typed account is used only when auditFirstStatus is 1, which is the case
                // where fillFromBean shows the input. Otherwise the stored account is sent. The
                // non-null assertion needs both the listing and that status to be present.
                if (editBean?.auditFirstStatus!! != 1) {
                    gameAccount1 = editBean?.account ?: ""
                }
                val token = binding.etGameTokenInput.text.toString()
                val remark = binding.etAccountDesInput.text.toString()
                val userId = userCache.string("user_id").toInt()
                val gameZoneId = editBean?.firstGameZoneId ?: ""
                val gameId = editBean?.gameId ?: ""
                val accountPwd = binding.etGamePwdInput.text.toString()
                val hourStart = rentTimeMax
                val hourEnd = rentTimeMin
                val settleCycleDayStr = editBean?.secondGameZoneId ?: ""
                val accountTitle = binding.etAccountTitleInput.text.toString()
                val otherAccount = binding.etOtherAccountInput.text.toString()
                val loginTypeCustom = binding.etLoginMethodInput.text.toString()
                val bean = PublishGoodsSubmitBean(
                    gameAccount1,
                    token,
                    remark,
                    userId,
                    0,
                    gameZoneId,
                    gameId,
                    accountPwd,
                    0,
                    24,
                    rentMoney,
                    hourStart,
                    hourEnd,
                    settleCycleDayStr,
                    imagePaths,
                    videoParams,
                    accountTitle,
                    tradeType,
                    checkFlag,
                    attributeBinds,
                    hostingLevel,
                    rentType,
                    accountSeatType,
                    otherAccount,
                    loginTypeCustom
                )
                // Uses an empty seat id if the listing is missing.
                viewModel.submitEditAccount(bean, editBean?.accountSeatId ?: "")
            } else {
                // Uploads every new image and at most the first new video. Paths already on the
                // server are not uploaded again.
                val files = mutableListOf<String>()
                if (imageMedia.isNotEmpty()) {
                    imageMedia.forEach {
                        val imgPath = PictureSelectorHelper.getInstance().getRealPath(this, it)
                        files.add(imgPath)
                    }
                }
                if (videoMedia.isNotEmpty()) {
                    val videoPath =
                        PictureSelectorHelper.getInstance().getRealPath(this, videoMedia.first())
                    files.add(videoPath)
                }
                uploadingDialog.show(supportFragmentManager)
                shareViewModel.uploadImages(files)
            }
        }
        UserModuleDialogManager.showEditAccountConfirmDialog(this)
    }

    /**
     * Shows the hosting settle period as the number of days followed by the day label. For
     * example, 7 shows "7" plus that label, and a null period shows 0. It also restyles the
     * hosting radio label. Nothing changes while the hosting config is null.
     */
    private fun showHostingInfo() {
        trusteeshipConfig?.apply {
            binding.trusteeshipPeriodView.text = (this.settleCycleDay ?: 0).toString() + getStringRes(R.string.day)
            val span =
                SpanUtils().append(getStringRes(R.string.str_publish_hosting))
                    .setForegroundColor(getColorRes(R.color.sp_color_333333))
            binding.rbTrusteeship.text = span.create()
        }
    }

    /**
     * Sets up the static UI and the local handlers. initLiveData runs first so every observer
     * exists before the first request goes out.
     */
    @SuppressLint("SetTextI18n")
    override fun initView() {
        initLiveData()
        // Edit mode loads the stored listing and locks the game selector. New mode shows the
        // caller's tip and loads the game list.
        if (fromPage == 2) {
            if (accountType == 0) {
                binding.titleBar.setTitle(R.string.str_publish_edit_rent_account)
            } else {
                binding.titleBar.setTitle(R.string.str_publish_edit_sell_account)
            }
            binding.tvTips.setText(R.string.publish_account_tips_3)
            binding.tvAccountStar.visibility = View.GONE
            binding.selectGameNameLayout.isEnabled = false
            viewModel.getEditAccountInfo(accountId)
        } else {
            if (accountType == 0) {
                binding.titleBar.setTitle(R.string.str_publish_rent_account)
            } else {
                binding.titleBar.setTitle(R.string.str_publish_sell_account)
            }
            binding.selectGameNameLayout.isEnabled = true
            binding.tvTips.text = publishTip
            viewModel.getGameList(accountType)
        }
        // This is a first value only. fillFromBean and the fromPage 4 check at the end may replace
        // it.
        tradeType = accountType
        if (accountType == 0) {
            binding.llRentInfoLayout.visibility = View.VISIBLE
            binding.bllSellInfoLayout.visibility = View.GONE
        } else {
            binding.llRentInfoLayout.visibility = View.GONE
            binding.bllSellInfoLayout.visibility = View.VISIBLE
            // The game/other account choice is offered only when creating a sale.
            if (fromPage != 2) {
                binding.tvAccountTypeLabel.visibility = View.VISIBLE
                binding.rgAccountType.visibility = View.VISIBLE
            }
        }
        // The text view needs LinkMovementMethod, or taps would not reach the ClickableSpan.
        binding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()

        // The protocol link is tinted and not underlined, and it opens the in-app web route with
        // the user agreement URL.
        binding.tvProtocol.text = SpanUtils().append(getStringRes(R.string.read_and_agree))
            .append(" \"" + getStringRes(R.string.ug_game_protocol) + "\"")
            .setClickSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color =
                        getColorRes(R.color.color_f6194f)
                }

                override fun onClick(widget: View) {
                    ARouter.getInstance().build("/web/system_web")
                        .withString(
                            "title",
                            getStringRes(R.string.shadow_app_name) + getStringRes(R.string.str_login_dialog_tip2)
                        ).withString("url", Api.userAgreementUrl()).navigation()
                }
            }).create()
        // This span only underlines and tints the text. Its onClick is empty, and taps are handled
        // by the clickWithTrigger listener set on this view in initEvent.
        binding.tvSetPriceAdvice.text =
            SpanUtils()
                .append(getStringRes(R.string.set_price_advice))
                .setClickSpan(object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = true
                        ds.color = getColorRes(R.color.color_ff7758)
                    }

                    override fun onClick(widget: View) {

                    }
                }).create()
        binding.tvUnitPriceSell.text = FormatUtils.getCurrencySymbol()
        // For these two regions the currency symbol gets its own labels next to the price inputs,
        // and the unit shows per-hour alone. Elsewhere the symbol is prefixed to the per-hour
        // unit.
        if (RegionInputValidator.isIndonesia(applicationContext) || RegionInputValidator.isThailand(applicationContext)) {
            binding.tvCurrencyRent.visibility = View.VISIBLE
            binding.tvCurrencyRent.text = FormatUtils.getCurrencySymbol()
            binding.tvCurrencySell.visibility = View.VISIBLE
            binding.tvCurrencySell.text = FormatUtils.getCurrencySymbol()
            binding.tvUnitPriceSell.visibility = View.INVISIBLE
            binding.tvUnitPrice.text = getStringRes(R.string.per_hour)
        } else {
            binding.tvUnitPrice.text = FormatUtils.getCurrencySymbol() + getStringRes(R.string.per_hour)
        }
        // Starts at a formatted zero until a hosting price result arrives.
        binding.tvHostingIncome.text =
            SpanFactory.createSpan(0.0).create()
        // Tapping the empty page area hides the soft keyboard.
        binding.llPublishAccount.setOnClickListener { view ->
            if (view.id == R.id.ll_publish_account) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
        // The second sentence is a link that opens the example image dialog through the router
        // service with the current exampleUrl, which may still be empty.
        binding.tvPicConstraint.movementMethod = LinkMovementMethod.getInstance()
        binding.tvPicConstraint.text = SpanUtils().append(getStringRes(R.string.str_only_support_7)).appendLine(".")
            .append(getStringRes(R.string.str_account_pic_contstraint2))
            .setClickSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color =
                        getColorRes(R.color.color_fe3f6d)
                }

                override fun onClick(widget: View) {
                    val service = UserRouterFacade.getService()
                    service?.openUserDialog(
                        exampleUrl,
                        supportFragmentManager
                    )
                }
            }).create()
        // Splits the localized text around "10" so the number gets its own color. For example,
        // "Max 10 s" becomes "Max ", "10", " s", and then " MP4" is appended. The text must
        // contain "10" for index 1 to exist.
        binding.tvVideoTip.text = SpanUtils()
            .append(getStringRes(R.string.str_show_account_video).split("10")[0])
            .append("10")
            .setForegroundColor(ContextCompat.getColor(this, R.color.color_86868f))
            .append(getStringRes(R.string.str_show_account_video).split("10")[1])
            .setForegroundColor(ContextCompat.getColor(this, R.color.color_a1a0ab))
            .append(" MP4")
            .setForegroundColor(ContextCompat.getColor(this, R.color.color_86868f))
            .setClickSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = getColorRes(R.color.color_86868f)
                }

                override fun onClick(widget: View) {
                }
            })
            .create()


        // Shows the default maximum of 3. The minimum field keeps the value from the layout until
        // the counter changes or edit data arrives.
        binding.tvOrderHoursMax.text = rentTimeMax.toString()

        // Lowers the minimum by one while it is above the floor, and disables its minus icon at
        // the floor. For example, min 2 with floor 1 becomes 1 and the icon is disabled. Only
        // icons change, so taps at the floor are ignored.
        binding.ivMinMinus.setOnClickListener {
            binding.ivMinMinus.setImageResource(R.drawable.ic_submit_minus_enable)
            if (rentTimeMin > rentTimeFloor) {
                binding.ivMinMinus.setImageResource(R.drawable.ic_submit_minus_enable)
                rentTimeMin--
            }
            if (rentTimeMin <= rentTimeFloor) {
                binding.ivMinMinus.setImageResource(R.drawable.ic_submit_minus_disable)
            }
            if (rentTimeMin < rentTimeMax) {
                binding.ivMaxMinus.setImageResource(R.drawable.ic_submit_minus_enable)
                binding.ivMinPlus.setImageResource(R.drawable.ic_submit_plus_enable)
            }
            binding.tvOrderHoursMin.text = rentTimeMin.toString()
        }

        // initPhotoList sets the same four-column grid again and also attaches the adapter.
        binding.rvUploadPic.layoutManager = GridLayoutManager(this, 4)
        binding.rvUploadPic.isNestedScrollingEnabled = false
        // Puts one entry with an empty path into picDataList.
        picDataList.add(0, PicDataEntity(""))
        initPhotoList()
        // Raises the minimum by one while it is below the maximum. When the two meet, both the min
        // plus and the max minus are disabled. For example, min 2 and max 3 become 3 and 3, and
        // both buttons are disabled.
        binding.ivMinPlus.setOnClickListener {
            if (rentTimeMin < rentTimeMax) {
                binding.ivMinPlus.setImageResource(R.drawable.ic_submit_plus_enable)
                rentTimeMin++
                binding.tvOrderHoursMin.text = rentTimeMin.toString()
                if (rentTimeMin > 1) {
                    binding.ivMinMinus.setImageResource(R.drawable.ic_submit_minus_enable)
                }
            }

            if (rentTimeMin == rentTimeMax) {
                binding.ivMinPlus.setImageResource(R.drawable.ic_submit_plus_disable)
                binding.ivMaxMinus.setImageResource(R.drawable.ic_submit_minus_disable)
                if (rentTimeMin > 1) {
                    binding.ivMinMinus.setImageResource(R.drawable.ic_submit_minus_enable)
                }
            }

        }
        // Lowers the maximum while it is above the minimum. When the two become equal, the
        // controls that would cross them are disabled. For example, max 4 and min 3 become 3 and
        // 3.
        binding.ivMaxMinus.setOnClickListener {
            binding.ivMaxMinus.setImageResource(R.drawable.ic_submit_minus_enable)
            binding.ivMaxPlus.setImageResource(R.drawable.ic_submit_plus_enable)

            // 检查是否可以减少到更小值
            if (rentTimeMax > rentTimeMin) {
                binding.ivMaxMinus.setImageResource(R.drawable.ic_submit_minus_enable)
                rentTimeMax--
                binding.tvOrderHoursMax.text = rentTimeMax.toString()
            }

            // 检查是否到达最小边界，如果是则禁用减号按钮

            if (rentTimeMax == rentTimeMin) {
                binding.ivMinPlus.setImageResource(R.drawable.ic_submit_plus_disable)
                binding.ivMaxMinus.setImageResource(R.drawable.ic_submit_minus_disable)
            }
            binding.tvOrderHoursMax.text = rentTimeMax.toString()
        }
        // Raises the maximum up to rentTimeCap, which is 999. The plus icons stay enabled while
        // min is below max.
        binding.ivMaxPlus.setOnClickListener {
            binding.ivMaxMinus.setImageResource(R.drawable.ic_submit_minus_enable)

            // 检查是否可以增加到更大值
            if (rentTimeMax < rentTimeCap) {
                binding.ivMaxPlus.setImageResource(R.drawable.ic_submit_plus_enable)
                rentTimeMax++
                binding.tvOrderHoursMax.text = rentTimeMax.toString()

            }

            // 检查是否到达最大边界，如果是则禁用加号按钮
            if (rentTimeMin < rentTimeMax) {
                binding.ivMaxPlus.setImageResource(R.drawable.ic_submit_plus_enable)
                binding.ivMinPlus.setImageResource(R.drawable.ic_submit_plus_enable)
            } else {
                binding.ivMaxPlus.setImageResource(R.drawable.ic_submit_plus_disable)
            }
        }

        // Calls the permission helper for API 33 (TIRAMISU) or for older versions, passing 2, the
        // same type that showVideo uses for the video picker.
        binding.accountVideoAdd.clickWithTrigger {
            // 检查并申请权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestVideo33(2)
            } else {
                requestVideo(2)
            }

        }
        // Removing the video clears both the local pick and videoParams, so an existing server
        // video is dropped from the next edit submit too. The add button becomes visible again.
        binding.accountVideoResultDelete.clickWithTrigger {
            binding.accountVideoResult.visibility = View.GONE
            binding.accountVideoAdd.visibility = View.GONE
            binding.llVideoDuration.visibility = View.GONE
            binding.accountVideoResultDelete.visibility = View.GONE
            binding.accountVideoAdd.visibility = View.VISIBLE
            videoMedia.clear()
            videoParams.clear()
        }

        // Any change resets tradeType and checkFlag to 0. Only games with publishRentType 3 switch
        // modes: hosting sets rentMode 0 and rentType 1 and shows the hosting block, hourly sets
        // rentMode 1 and rentType 0 and shows the price block.
        binding.llChooseTradeType.setOnCheckedChangeListener { _, radioGroupId ->
            tradeType = 0
            checkFlag = 0
            if (publishRentType == 3) {
                if (radioGroupId == R.id.rbTrusteeship) {
                    rentMode = 0
                    rentType = 1
                    binding.rbTrusteeship.setTextColor(getColorRes(R.color.sp_color_333333))
                    binding.rbHourRent.setTextColor(getColorRes(R.color.color_a1a0ab))
                    binding.llRent.visibility =
                        View.GONE
                    binding.trusteeshipLayout.visibility =
                        View.VISIBLE
                } else if (radioGroupId == R.id.rbHourRent) {
                    rentMode = 1
                    rentType = 0
                    binding.rbTrusteeship.setTextColor(getColorRes(R.color.color_a1a0ab))
                    binding.rbHourRent.setTextColor(getColorRes(R.color.sp_color_333333))
                    binding.llRent.visibility =
                        View.VISIBLE
                    binding.trusteeshipLayout.visibility =
                        View.GONE
                }
            }
        }

        // The attribute watchers feed hosting pricing, so they act only for hosting rentals and
        // only on non-empty text. Clearing a field leaves its last value in hostingParams.
        binding.etAttribute1.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!isAttributeEditable()) {
                    return
                }
                if (s.toString().isNotEmpty()) {
                    updateAttributeParam(binding.tvAttribute1, binding.etAttribute1)
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

        })
        binding.etAttribute2.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!isAttributeEditable()) {
                    return
                }
                if (s.toString().isNotEmpty()) {
                    updateAttributeParam(binding.tvAttribute2, binding.etAttribute2)
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

        })
        binding.etAttribute3.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!isAttributeEditable()) {
                    return
                }
                if (s.toString().isNotEmpty()) {
                    updateAttributeParam(binding.tvAttribute3, binding.etAttribute3)
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

        })

        // The game-account choice restores the game fields and shows the token row only if the
        // chosen login type needs it. The other-account choice loads the app config, which holds
        // that account type's notice, and hides the token row.
        binding.rgAccountType.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rb_game_account) {
                accountSeatType = 10
                setGameAccountMode(true)
                setGarenaTokenVisible(if (binding.selectLoginType.text.toString() == "Garena") View.VISIBLE else View.GONE)
            } else if (checkedId == R.id.rb_other_account) {
                viewModel.getAppConfig()
                accountSeatType = 20
                setGameAccountMode(false)
                setGarenaTokenVisible(View.GONE)
            }
        }

        // Lets the activity's onTouch keep scroll gestures inside the description box.
        binding.etAccountDesInput.setOnTouchListener(this)
        // Runs after the tradeType assignment above, so fromPage 4 always starts as a sale.
        if (this.fromPage == 4) {
            tradeType = 1
        }
    }

    /**
     * True only for rent listings in hosting mode, the only case where attribute values change the
     * price.
     */
    private fun isAttributeEditable(): Boolean {
        return tradeType == 0 && rentType == 1
    }

    /**
     * Registers every view-model observer. The game, zone and config responses start one another,
     * so each later request relies on the state set by the earlier ones.
     */
    private fun initLiveData() {
        // First delivery: keeps the list, selects its first game (an empty list selects nothing),
        // requests that game's login types and sets up the rent UI. Later deliveries replace the
        // list and open the picker.
        viewModel.getGameListLiveData().observe(this) {
            if (firstGameLoad) {
                gameList.clear()
                gameList.addAll(it.orEmpty())
                gameList.forEachIndexed { index, selectGame ->
                    if (index == 0) {
                        selectedGame = selectGame
                        selectedGameId = selectedGame?.gameId ?: ""
                        binding.tvSelectGameName.text = selectGame.gameName
                        binding.tvSelectGameName.setTextColor(
                            ContextCompat.getColor(
                                this@PublishAccountActivity2,
                                R.color.color_df_text
                            )
                        )
                        if (selectGame.exampleImgUrl.isNotEmpty()) {
                            exampleUrl = selectGame.exampleImgUrl
                        }
                        publishRentType = selectGame.publishRentType
                        // Starts the chain: login types, then the game config and server list once
                        // a zone is auto-selected.
                        viewModel.getLoginList(selectedGame!!)
                        updateRentModeUi()
                    } else {
                        selectGame.isSelected = false
                    }
                }
                firstGameLoad = false
            } else {
                gameList.clear()
                gameList.addAll(it.orEmpty())
                showGameListDialog2()
            }
        }

        // Stores the three configs for the dialogs and notices. In new mode it also rebuilds the
        // attribute rows and the hosting params. Edit mode leaves those to fillFromBean, so stored
        // values are not replaced.
        viewModel.getGameConfigLiveData().observe(this) {
            it?.apply {
                this@PublishAccountActivity2.saleConfig = this.saleConfig
                this@PublishAccountActivity2.rentConfig = this.rentConfig
                this@PublishAccountActivity2.trusteeshipConfig = this.trusteeshipConfig
                if (fromPage != 2) {
                    hostingParams.clear()
                    if (!this.attributeList.isNullOrEmpty()) {
                        // Attribute rows are used only for a rent listing with a game chosen.
                        // Otherwise the attributes from a previous game stay in place.
                        if (selectedGame != null && accountType == 0) {
                            accountSeatAttributes = this.attributeList!!.toMutableList()
                            // A list with more than three attributes matches no branch and leaves
                            // row visibility unchanged. Only the first three get labels and
                            // pricing params.
                            when (this.attributeList!!.size) {
                                1 -> {
                                    binding.llAttribute1.visibility = View.VISIBLE
                                    binding.llAttribute2.visibility = View.GONE
                                    binding.llAttribute3.visibility = View.GONE
                                }

                                2 -> {
                                    binding.llAttribute1.visibility = View.VISIBLE
                                    binding.llAttribute2.visibility = View.VISIBLE
                                    binding.llAttribute3.visibility = View.GONE
                                }

                                3 -> {
                                    binding.llAttribute1.visibility = View.VISIBLE
                                    binding.llAttribute2.visibility = View.VISIBLE
                                    binding.llAttribute3.visibility = View.VISIBLE
                                }

                            }
                            this.attributeList?.forEachIndexed { index, gameAttribute2 ->
                                when (index) {
                                    0 -> {
                                        binding.tvAttribute1.text = gameAttribute2.attributeName
                                    }

                                    1 -> {
                                        binding.tvAttribute2.text = gameAttribute2.attributeName
                                    }

                                    2 -> {
                                        binding.tvAttribute3.text = gameAttribute2.attributeName
                                    }
                                }
                                if (index in 0..2) {
                                    // New listings start each attribute at "0", so the first
                                    // hosting price is computed with zero values.
                                    hostingParams.add(
                                        HostingCalPriceParam(
                                            "0",
                                            gameAttribute2.attributeExtraStatus ?: 0,
                                            gameAttribute2.attributeName ?: "",
                                            gameAttribute2.gameAttributeId ?: "0"
                                        )
                                    )
                                }
                            }
                            calcHostingPrice(selectedGame!!.gameId, hostingParams)
                        }
                    } else {
                        accountSeatAttributes.clear()
                        binding.llAttribute1.visibility = View.GONE
                        binding.llAttribute2.visibility = View.GONE
                        binding.llAttribute3.visibility = View.GONE
                    }
                    // Runs on every new-mode config delivery, even when there are no attributes.
                    showHostingInfo()
                }

            }
        }
        // Provides the notice shown before publishing an other-type account.
        viewModel.getAppConfigLiveData().observe(this) {
            otherAccountNotice = it?.otherAccountSale4PublishNoticeConfig
        }

        // Receives the login-type zones. After a game selection (firstZoneLoad true) it selects
        // the first zone, sets the token row and loads the config. Later deliveries mark the
        // current zone and open the picker. Null or empty lists are ignored.
        viewModel.getServerListLiveData().observe(this) {
            if (!it.isNullOrEmpty()) {
                loginTypeZones.clear()
                loginTypeZones.addAll(it.orEmpty())
                if (firstZoneLoad) {
                    loginTypeZones[0].isSelected = true
                    selectedZoneId = loginTypeZones[0].gameZoneId
                    loginTypeZones.forEachIndexed { index, gameZone ->
                        if (index == 0) {
                            selectedZone = gameZone
                            binding.selectLoginType.text = gameZone.zoneName
                            binding.selectLoginType.setTextColor(ContextCompat.getColor(this@PublishAccountActivity2, R.color.color_df_text))
                            gameZone.isSelected = true
                        } else {
                            gameZone.isSelected = false
                        }
                    }
                    // The token row is toggled only for new listings. fillFromBean sets it for
                    // edits.
                    if (fromPage != 2) {
                        if (loginTypeZones.size > 0) {
                            setGarenaTokenVisible(if ("Garena" == loginTypeZones[0].zoneName) View.VISIBLE else View.GONE)
                        } else {
                            setGarenaTokenVisible(View.GONE)
                        }

                    }
                    // Asks for the game config and, for the chosen game and zone, the server list.
                    // This is what eventually fills the configs and hosting data.
                    if (selectedGame != null) {
                        viewModel.getGameConfig(selectedGame!!.gameId)
                        viewModel.getServerList(selectedGame!!, selectedZone!!)
                    }
                    firstZoneLoad = false
                } else {
                    loginTypeZones.forEachIndexed { index, _ ->
                        if (selectedZone?.gameZoneId == loginTypeZones[index].gameZoneId) {
                            loginTypeZones[index].isSelected = true
                        }
                    }
                    showLoginTypeListDialog2()
                }
            }
        }

        // Replaces the settle zones. Only the first one is read later.
        viewModel.getZoneLiveData().observe(this) {
            settleZones.clear()
            settleZones.addAll(it.orEmpty())
        }

        // The literal "success" means the save went through, and any other text is shown as the
        // error. After success, fromPage values outside 1 to 4 leave the screen open.
        viewModel.getPublishResultLiveData().observe(this) {
            if ("success" == it) {
                when (this.fromPage) {
                    2, 3, 4 -> {
                        // Tells listening screens to refresh before this one closes.
                        LiveEventBus.get<Any>("user_refresh_after_edit_account")
                            .post("")
                        finish()
                    }

                    1 -> {
                        // For fromPage 1, the list that opens matches the trade type: rent list
                        // for 0, sale list for 1.
                        if (tradeType == 0) {
                            ARouter.getInstance().build("/user/account_list")
                                .navigation()
                        } else if (tradeType == 1) {
                            ARouter.getInstance().build("/user/sell_account_list")
                                .navigation()
                        }
                        finish()
                    }
                }

            } else {
                showNonEmptyToast(it)
            }
        }

        // Keeps the listing for later checks and fills the form. A null result clears editBean but
        // leaves the form unchanged.
        viewModel.getEditAccountInfoLiveData().observe(this) {
            editBean = it
            it?.let { bean -> fillFromBean(bean) }
        }

    }

    /**
     * Copies the stored listing into the edit form and hides the pickers behind read-only labels.
     * It then rebuilds the pictures, the video and the attributes, and sets the rent or sale mode,
     * asking for the config or price that mode needs.
     */
    private fun fillFromBean(bean: PublishGoodsEditBean) {
        val name = bean.gameName
        // Status -3 shows the audit label, with the handling memo when one is present.
        if (bean.accountSeatStatus == -3) {
            binding.tvAuditStatus.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(bean.accountHandleLogMemo)) {
                binding.tvAuditStatus.text = bean.accountHandleLogMemo
            }
        }
        selectedGameId = bean.gameId
        binding.showGameName.visibility = View.VISIBLE
        binding.showGameName.text = name
        binding.tvSelectGameName.visibility = View.GONE
        binding.etAccountTitleInput.setText(bean.accountTitle)
        rentTimeMin = bean.rentTimeMin
        rentTimeMax = bean.rentTimeMax
        binding.tvOrderHoursMin.text = rentTimeMin.toString()
        binding.tvOrderHoursMax.text = rentTimeMax.toString()

        val server = bean.firstGameZoneName
        // Only the login type that needs a token gets the token row, prefilled with the stored
        // key.
        if ("Garena" == server) {
            binding.llGameToken.visibility = View.VISIBLE
            binding.etGameTokenInput.setText(bean.accountKey)
        }

        binding.showLoginType.visibility = View.VISIBLE
        binding.showLoginType.text = server
        binding.selectLoginType.visibility = View.GONE

        // The account stays editable only when auditFirstStatus is 1. Otherwise it is shown as
        // plain text, and the stored value is what gets submitted.
        if (bean.auditFirstStatus == 1) {
            binding.tvGameAccount.visibility = View.VISIBLE
            binding.etGameAccountInput.visibility = View.VISIBLE
            binding.etGameAccountInput.setText(bean.account)
            binding.accountNotEditContainer.visibility = View.GONE
        } else {
            binding.tvGameAccount.visibility = View.GONE
            binding.etGameAccountInput.visibility = View.GONE
            binding.accountNotEditContainer.visibility = View.VISIBLE
            binding.accountNotEdit.text = bean.account
        }

        binding.etGamePwdInput.setText(bean.password)
        binding.etAccountDesInput.setText(bean.accountMemo)
        // Grouping is turned off so the prices never contain thousands separators.
        val format = DecimalFormat("")
        format.isGroupingUsed = false
        binding.llChooseTradeType.visibility = View.GONE
        binding.etRentMoneyInput.setText(format.format(bean.rentMoney))

        tradeType = bean.tradeType
        if (bean.tradeType == 1) {
            // Sale listings keep their price in rentMoney too, so the same value fills the sell
            // field.
            binding.etSellMoneyInput.setText(format.format(bean.rentMoney))
            checkFlag = bean.checkFlag
        }

        binding.btnPublish.text = getStringRes(R.string.update)


        // Keeps non-empty URLs, at most 7, and adds the add tile when there are fewer than 7. For
        // example, 3 URLs give 3 photo tiles plus the add tile. photoItems then points to this
        // same list.
        if (bean.bannerImgUrls.isNotEmpty()) {
            val picDataEntities: MutableList<PhotoBean> = mutableListOf()
            bean.bannerImgUrls.forEach {
                if (!TextUtils.isEmpty(it)) {
                    picDataEntities.add(PhotoBean(0, it.orEmpty()))
                }
            }
            val photoMultiBeens: MutableList<PhotoMultiBean> = mutableListOf()
            picDataEntities.take(7).forEach { photoBean ->
                val photoMultiBean = PhotoMultiBean(2)
                photoMultiBean.picItem = photoBean
                photoMultiBeens.add(photoMultiBean)
            }
            if (photoMultiBeens.size < 7) {
                photoMultiBeens.add(PhotoMultiBean(1))
            }
            reasonPicAdapter.setList(photoMultiBeens)
            photoItems = photoMultiBeens

        }


        // Only the first video entry is used. It goes to the front of videoParams and its preview
        // is shown.
        bean.videoUrls?.let {
            val videoParam = it[0]
            if (videoParam != null) {
                videoParams.add(0, videoParam)
                showVideoResult(videoParam.imgUrl, videoParam.videoDuration.toLong())
            }
        }
        // Finds the example image by game name. In edit mode the game list may never have loaded,
        // and then exampleUrl stays as it was.
        gameList.forEach {
            if (it.gameName == bean.gameName && it.exampleImgUrl.isNotEmpty()) {
                exampleUrl = it.exampleImgUrl
            }
        }
        hostingParams.clear()
        if (bean.accountSeatAttributes.isNullOrEmpty()) {
            accountSeatAttributes.clear()
            binding.llAttribute1.visibility = View.GONE
            binding.llAttribute2.visibility = View.GONE
            binding.llAttribute3.visibility = View.GONE
        } else {
            // The stored values fill the rows, and the pricing params carry those values, unlike
            // new listings, which start at "0".
            val attributes = bean.accountSeatAttributes!!
            accountSeatAttributes = attributes
            binding.etAttribute1.setText(attributes[0].attributeDataNum.toString())
            if (attributes.size == 3) {
                binding.llAttribute1.visibility = View.VISIBLE
                binding.llAttribute2.visibility = View.VISIBLE
                binding.llAttribute3.visibility = View.VISIBLE
                binding.etAttribute2.setText(attributes[1].attributeDataNum.toString())
                binding.etAttribute3.setText(attributes[2].attributeDataNum.toString())
            } else if (attributes.size == 2) {
                binding.llAttribute1.visibility = View.VISIBLE
                binding.llAttribute2.visibility = View.VISIBLE
                binding.llAttribute3.visibility = View.GONE
                binding.etAttribute2.setText(attributes[1].attributeDataNum.toString())
            } else if (attributes.size == 1) {
                binding.llAttribute1.visibility = View.VISIBLE
                binding.llAttribute2.visibility = View.GONE
                binding.llAttribute3.visibility = View.GONE
            }

            attributes.forEachIndexed { index, gameAttribute2 ->
                val gameAttributeId = gameAttribute2.gameAttributeId ?: "0"
                val attributeName = gameAttribute2.attributeName ?: ""
                when (index) {
                    0 -> {
                        binding.tvAttribute1.text = gameAttribute2.attributeName
                    }

                    1 -> {
                        binding.tvAttribute2.text = gameAttribute2.attributeName
                    }

                    2 -> {
                        binding.tvAttribute3.text = gameAttribute2.attributeName
                    }
                }
                if (index in 0..2) {
                    hostingParams.add(
                        HostingCalPriceParam(
                            gameAttribute2.attributeDataNum.toString(),
                            gameAttribute2.attributeExtraStatus ?: 0,
                            attributeName,
                            gameAttributeId
                        )
                    )
                }
            }

        }
        // Shows the settle period followed by "d". For example, 7 becomes "7d".
        binding.trusteeshipPeriodView.text = "%sd".format(bean.settleCycleDay)
        binding.flSwitchLayout.visibility = View.GONE
        // Rent listings load the game config. A stored rentType of 0 means hourly with rentMode 1.
        // Any other value means hosting with rentMode 0 and an immediate price request. A null
        // rentType leaves both modes unchanged.
        if (bean.tradeType == 0) {
            viewModel.getGameConfig(bean.gameId)
            binding.llRentInfoLayout.visibility = View.VISIBLE
            binding.bllSellInfoLayout.visibility = View.GONE
            if (bean.rentType != null) {
                this.rentType = bean.rentType!!
                if (bean.rentType == 0) {
                    rentMode =
                        1
                    binding.tvRentTitle.text = getStringRes(R.string.str_publish_title_rent_info)
                    binding.llRent.visibility =
                        View.VISIBLE
                    binding.trusteeshipLayout.visibility =
                        View.GONE
                } else {
                    rentMode =
                        0
                    binding.tvRentTitle.text = getStringRes(R.string.str_publish_title_hosting_info)
                    calcHostingPrice(bean.gameId, hostingParams)
                    binding.llRent.visibility =
                        View.GONE
                    binding.trusteeshipLayout.visibility =
                        View.VISIBLE
                }
            }
        } else {
            binding.llRentInfoLayout.visibility = View.GONE
            binding.bllSellInfoLayout.visibility = View.VISIBLE
            // A missing seat type counts as a game account, which needs the game config. Other
            // accounts get their category and login method restored.
            accountSeatType = bean.accountSeatType ?: 10
            if (accountSeatType == 10) {
                viewModel.getGameConfig(bean.gameId)
                setGameAccountMode(true)
            } else {
                binding.etOtherAccountInput.setText(bean.accountSeatTypeName)
                binding.etLoginMethodInput.setText(bean.loginTypeCustom)
                setGameAccountMode(false)
            }
        }
    }

    /**
     * Switches between game pickers and free-text account fields. Switching to game mode also
     * clears the two free-text inputs, so they are not sent.
     */
    private fun setGameAccountMode(isGamePublish: Boolean) {
        binding.selectGameNameLayout.visibility = if (isGamePublish) View.VISIBLE else View.GONE
        binding.selectLoginMethodLayout.visibility = if (isGamePublish) View.VISIBLE else View.GONE

        binding.clOtherAccount.visibility = if (isGamePublish) View.GONE else View.VISIBLE
        binding.clLoginMethod.visibility = if (isGamePublish) View.GONE else View.VISIBLE
        if (isGamePublish) {
            binding.etOtherAccountInput.text?.clear()
            binding.etLoginMethodInput.text?.clear()
        }
    }

    /**
     * Starts the grid with the add tile. The add tile opens the album through the permission
     * helper for the running API level. A delete removes the tile's file from both the local picks
     * and the stored pictures, matching by path.
     */
    private fun initPhotoList() {
        binding.rvUploadPic.layoutManager = GridLayoutManager(this, 4)

        binding.rvUploadPic.adapter = reasonPicAdapter
        binding.rvUploadPic.isNestedScrollingEnabled = false

        reasonPicAdapter.addData(PhotoMultiBean(1))
        reasonPicAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ivAdd -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        requestAlbum33(1)
                    } else {
                        requestAlbum(1)
                    }
                }

                R.id.ivDel -> {
                    // Finds the local pick whose real path matches the tapped tile, so it is not
                    // uploaded later.
                    var deleteIndex = -1
                    for (i in imageMedia.indices) {
                        val imgPath =
                            PictureSelectorHelper.getInstance().getRealPath(this, imageMedia[i])
                        if (imgPath == (reasonPicAdapter.data[position] as PhotoMultiBean).picItem!!.imgPath) {
                            deleteIndex = i
                            break
                        }
                    }
                    if (deleteIndex >= 0) {
                        imageMedia.removeAt(deleteIndex)
                    }

                    // Finds the stored picture with the same path, so editAccount no longer sends
                    // it.
                    var removeIndex = -1
                    for (i in photoItems.indices) {
                        if (photoItems[i].picItem?.imgPath == (reasonPicAdapter.data[position] as PhotoMultiBean).picItem!!.imgPath) {
                            removeIndex = i
                            break
                        }
                    }
                    if (removeIndex >= 0) {
                        photoItems.removeAt(removeIndex)
                    }

                    reasonPicAdapter.removeAt(position)
                    // Puts the add tile back if the delete left no add tile and at most 7 photos
                    // remain.
                    if (reasonPicAdapter.data.filter { (it as PhotoMultiBean).itemType == 2 }.count() <= 7
                    ) {
                        if (reasonPicAdapter.data.none { (it as PhotoMultiBean).itemType == 1 }) {
                            reasonPicAdapter.addData(PhotoMultiBean(1))
                        }

                    }

                }
            }
        }
    }

    /**
     * 取输入框中的数值，最多保留 6 位
     */
    private fun getAttributeInput(editText: EditText): String {
        // Turns an attribute input into at most 6 digits. For example, "" becomes "0", "42" stays
        // "42", and "1234567" becomes "123456".
        var value = editText.text.toString()
        var fallback = "0"
        if (TextUtils.isEmpty(value)) {
            value = "0"
        }
        if (!TextUtils.isDigitsOnly(value)) {
            val num = NumberUtils.getNumbers(value)
            if (!TextUtils.isEmpty(num)) {
                fallback = num
            }
            // For input that is not all digits, the extracted digits are used when there are more
            // than 6 of them, cut to 6. Otherwise the extracted digits are kept if there were any,
            // and "0" is used if it contained none.
            value = if (num.length > 6) {
                num.substring(0, 6)
            } else {
                fallback
            }
        }
        // Digit-only text longer than 6 characters is cut to its first 6.
        if (value.length > 6) {
            value = value.substring(0, 6)
        }
        return value
    }

    /**
     * Does nothing when there are no attributes, so attributeBinds keeps its earlier content.
     * Otherwise it rebuilds one bind per attribute, up to three. Each value has at most 6 digits,
     * so the largest, 999999, fits in an Int.
     */
    private fun buildAttributeBinds() {
        if (accountSeatAttributes.isNotEmpty()) {
            attributeBinds.clear()
            val value1 = getAttributeInput(binding.etAttribute1)
            val value2 = getAttributeInput(binding.etAttribute2)
            val value3 = getAttributeInput(binding.etAttribute3)
            if (accountSeatAttributes.size == 1) {
                attributeBinds.add(
                    AccountAttributeBind(
                        value1.toInt(),
                        accountSeatAttributes[0].attributeName ?: "",
                        accountSeatAttributes[0].gameAttributeId ?: "",
                        accountSeatAttributes[0].attributeExtraStatus ?: 0
                    )
                )
            }
            if (accountSeatAttributes.size == 2) {
                attributeBinds.add(
                    AccountAttributeBind(
                        value1.toInt(),
                        accountSeatAttributes[0].attributeName ?: "",
                        accountSeatAttributes[0].gameAttributeId ?: "",
                        accountSeatAttributes[0].attributeExtraStatus ?: 0
                    )
                )
                attributeBinds.add(
                    AccountAttributeBind(
                        value2.toInt(),
                        accountSeatAttributes[1].attributeName ?: "",
                        accountSeatAttributes[1].gameAttributeId ?: "",
                        accountSeatAttributes[1].attributeExtraStatus ?: 0
                    )
                )
            }
            if (accountSeatAttributes.size == 3) {
                attributeBinds.add(
                    AccountAttributeBind(
                        value1.toInt(),
                        accountSeatAttributes[0].attributeName ?: "",
                        accountSeatAttributes[0].gameAttributeId ?: "",
                        accountSeatAttributes[0].attributeExtraStatus ?: 0
                    )
                )
                attributeBinds.add(
                    AccountAttributeBind(
                        value2.toInt(),
                        accountSeatAttributes[1].attributeName ?: "",
                        accountSeatAttributes[1].gameAttributeId ?: "",
                        accountSeatAttributes[1].attributeExtraStatus ?: 0
                    )
                )
                attributeBinds.add(
                    AccountAttributeBind(
                        value3.toInt(),
                        accountSeatAttributes[2].attributeName ?: "",
                        accountSeatAttributes[2].gameAttributeId ?: "",
                        accountSeatAttributes[2].attributeExtraStatus ?: 0
                    )
                )
            }
        }
    }

    /**
     * The price arrives asynchronously through the hosting info observer in initEvent.
     */
    private fun calcHostingPrice(gameId: String, params: ArrayList<HostingCalPriceParam>) {
        viewModel.getHostingInfo(gameId, params)
    }

    /**
     * 同步属性输入到托管计价参数，并重新计价
     */
    private fun updateAttributeParam(view: TextView, text: EditText) {
        // Finds the param whose name matches the row label and stores the typed text with every
        // plus sign removed, so "+12" is stored as "12". It then asks for a new price for rent
        // listings.
        if (hostingParams.size > 0) {
            for (param in hostingParams) {
                if (param.attributeName != view.text.toString()) {
                    continue
                }
                var value = text.text.toString()
                if (value.startsWith("+")) {
                    value = value.replace("+", "")
                }
                param.attributeDataNum = value
                break
            }
            if (accountType == 0) {
                calcHostingPrice(selectedGameId, hostingParams)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showLoginTypeListDialog2() {
        // The dialog highlights selectedZoneId. The callback marks the tapped zone as selected and
        // the others as not, updates the token row, and reloads the config and server list for the
        // new zone.
        val title = getString(R.string.select_login_type)
        UserModuleDialogManager.showGameZoneDialog(this, title, loginTypeZones, selectedZoneId)
        UserModuleDialogManager.setZoneSelectedCallback { index ->
            loginTypeZones.forEachIndexed { i, gameZone ->
                if (index == i) {
                    selectedZone = gameZone
                    binding.selectLoginType.text = gameZone.zoneName
                    binding.selectLoginType.setTextColor(ContextCompat.getColor(this, R.color.color_df_text))
                    gameZone.isSelected = true
                } else {
                    gameZone.isSelected = false
                }
            }
            setGarenaTokenVisible(if ("Garena" == loginTypeZones[index].zoneName) View.VISIBLE else View.GONE)
            if (selectedGame != null) {
                viewModel.getGameConfig(selectedGame!!.gameId)
                viewModel.getServerList(selectedGame!!, selectedZone!!)
            }
        }
    }


    /**
     * Applies selectedGameIndex again before opening the picker. This resets firstZoneLoad and
     * requests the login list, so the zone that comes back is auto-selected.
     */
    @SuppressLint("SetTextI18n")
    private fun showGameListDialog2() {
        gameList.forEachIndexed { i, selectGame ->
            if (selectedGameIndex == i) {
                selectedGame = selectGame
                binding.tvSelectGameName.text = selectGame.gameName
                binding.tvSelectGameName.setTextColor(ContextCompat.getColor(this, R.color.color_df_text))
                selectGame.isSelected = true
                firstZoneLoad = true
                publishRentType = selectGame.publishRentType
                viewModel.getLoginList(selectedGame!!)
                if (selectGame.exampleImgUrl.isNotEmpty()) {
                    exampleUrl = selectGame.exampleImgUrl
                }
                updateRentModeUi()
            } else {
                selectGame.isSelected = false
            }
        }
        val title = resources.getString(R.string.select_game)
        UserModuleDialogManager.showGameLoginTypeDialog(this, title, gameList)
        // Tapping a game stores its index and id, sets up its rent UI and starts the login-type
        // chain again.
        UserModuleDialogManager.setGameSelectedCallback { index ->
            gameList.forEachIndexed { i, selectGame ->
                if (index == i) {
                    selectedGame = selectGame
                    selectedGameId = selectedGame?.gameId ?: ""
                    binding.tvSelectGameName.text = selectGame.gameName
                    selectedGameIndex = index
                    binding.tvSelectGameName.setTextColor(ContextCompat.getColor(this, R.color.color_df_text))
                    selectGame.isSelected = true
                    firstZoneLoad = true
                    publishRentType = selectGame.publishRentType
                    viewModel.getLoginList(selectedGame!!)
                    if (selectGame.exampleImgUrl.isNotEmpty()) {
                        exampleUrl = selectGame.exampleImgUrl
                    }
                    updateRentModeUi()
                } else {
                    selectGame.isSelected = false
                }
            }
        }
    }

    /**
     * Shows the rent block that matches publishRentType. At 3 both blocks are available, and
     * checking the hosting radio lets the group listener set rentMode and rentType if the check
     * changes. Any other value hides the whole rent info block.
     */
    private fun updateRentModeUi() {
        binding.flSwitchLayout.visibility = View.GONE
        binding.tvRentTitle.text = getStringRes(R.string.str_publish_title_rent_info)
        when (publishRentType) {
            1 -> {
                this.rentMode = 1
                this.rentType = 0
                binding.llRent.visibility = View.VISIBLE
                binding.trusteeshipLayout.visibility = View.GONE
            }

            2 -> {
                this.rentMode = 0
                this.rentType = 1
                binding.llRent.visibility = View.GONE
                binding.trusteeshipLayout.visibility = View.VISIBLE
                binding.tvRentTitle.text = getStringRes(R.string.str_publish_title_hosting_info)
            }

            3 -> {
                this.rentType = 1
                binding.llRent.visibility = View.GONE
                binding.rbTrusteeship.isChecked = true
                binding.trusteeshipLayout.visibility = View.VISIBLE
                binding.flSwitchLayout.visibility = View.VISIBLE
            }

            else -> binding.llRentInfoLayout.visibility = View.GONE
        }
    }

    /**
     * validateForm requires the 16-character token only while this row is visible.
     */
    private fun setGarenaTokenVisible(visibility: Int) {
        binding.llGameToken.visibility = visibility
    }

    /**
     * 检查EditText是否可以滚动
     */
    private fun canScrollText(editText: EditText): Boolean {
        // Scroll range is the text layout height minus the inner height of the view. For example,
        // a layout 600 high in a view 300 high with 20 padding at top and bottom gives 340. It is
        // scrollable if the text is already scrolled or not yet at the bottom.
        val scrollY = editText.scrollY
        val scrollRange = editText.layout.height -
                (editText.height - editText.compoundPaddingTop - editText.compoundPaddingBottom)
        return if (scrollRange != 0) {
            scrollY > 0 || scrollY < scrollRange - 1
        } else {
            false
        }
    }

    /**
     * While the description can scroll, the parent is told not to take the gesture, and that hold
     * is released on ACTION_UP. Returning false lets the EditText handle the touch as usual.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (v != null && v.id == R.id.etAccountDesInput) {
            if (canScrollText(binding.etAccountDesInput)) {
                // 阻止父View拦截滑动事件
                v.parent.requestDisallowInterceptTouchEvent(true)
                // 判断是否是手指离开屏幕导致了滚动停止
                if (event != null) {
                    if (event.action == MotionEvent.ACTION_UP) {
                        // 通知父View及后代View，可以获得事件
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
        return false
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or empty results leave the current picks unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                SELECT_VIDEO -> {
                    // The new pick replaces the old one before the checks, and rejected files are
                    // reported only by a toast.
                    videoMedia.clear()
                    val m = PictureSelector.obtainSelectorList(data) as ArrayList<LocalMedia>?
                    if (m != null) {
                        videoMedia.addAll(m)
                    }
                    if (videoMedia.isNotEmpty()) {
                        val media = videoMedia.first()
                        val imgPath = PictureSelectorHelper.getInstance().getRealPath(this, media)
                        if (TextUtils.isEmpty(imgPath)) {
                            return
                        }
                        // 检查文件大小
                        val fileSize = media.size
                        // 25 * 1024 * 1024 is 26,214,400 bytes. Larger videos are refused before
                        // the preview.
                        if (fileSize > 25 * 1024 * 1024) { // 25MB限制
                            showToast(R.string.str_limit_twenty_five_size)
                            return
                        }
                        // 检查文件类型
                        val mimeType = media.mimeType
                        // Only MIME types starting with video/mp4 are accepted.
                        if (!mimeType.startsWith("video/mp4")) {
                            showToast(R.string.str_upload_mp4)
                            return
                        }

                        showVideoResult(imgPath, media.duration)
                    }
                }

                PictureConfig.CHOOSE_REQUEST -> {
                    // Each pick replaces all earlier local picks. In edit mode the stored pictures
                    // come first, minus their trailing add tile, followed by up to 7 new ones, and
                    // the add tile is added back if the total is under 7.
                    imageMedia.clear()
                    val m = PictureSelector.obtainSelectorList(data) as ArrayList<LocalMedia>?
                    if (m != null) {
                        imageMedia.addAll(m)
                    }
                    if (imageMedia.isNotEmpty()) {
                        val beans = mutableListOf<PhotoBean>()
                        imageMedia.forEach {
                            val imgPath =
                                PictureSelectorHelper.getInstance().getRealPath(this, it)
                            if (!TextUtils.isEmpty(imgPath)) {
                                beans.add(PhotoBean(0, imgPath))
                            }
                        }
                        val photoMultiBeens: MutableList<PhotoMultiBean> = mutableListOf()
                        if (fromPage == 2 && photoItems.isNotEmpty()) {
                            if (photoItems.last().itemType == 1) {
                                photoItems.removeAt(photoItems.lastIndex)
                            }
                            for (photoItem in photoItems) {
                                photoMultiBeens.add(photoItem)
                            }
                        }


                        beans.take(7).forEach { photoBean ->
                            val photoMultiBean = PhotoMultiBean(2)
                            photoMultiBean.picItem = photoBean
                            photoMultiBeens.add(photoMultiBean)
                        }
                        if (photoMultiBeens.size < 7) {
                            photoMultiBeens.add(PhotoMultiBean(1))
                        }

                        reasonPicAdapter.setList(photoMultiBeens)

                    }
                }

            }
        }
    }

    /**
     * Shows the preview and a duration. The duration arrives in milliseconds, so 65000 becomes 65
     * seconds before formatting. Without a duration a video icon is shown instead.
     */
    private fun showVideoResult(imgPath: String, duration: Long) {
        binding.accountVideoResult.visibility = View.VISIBLE
        binding.accountVideoResultDelete.visibility = View.VISIBLE
        if (duration > 0) {
            binding.llVideoDuration.visibility = View.VISIBLE
            binding.tvVideoDuration.visibility = View.VISIBLE
            val videoDuration = duration / 1000
            binding.tvVideoDuration.text = DateTimeUtils.formatDuration(videoDuration)
        } else {
            binding.llVideoDuration.visibility = View.VISIBLE
            binding.llVideoIcon.visibility = View.VISIBLE
        }
        ImageLoader.load(binding.accountVideoResult, imgPath)
    }


    /**
     * 显示相册选择
     */
    fun showAlbum(type: Int) {
        // New listings may pick up to 7 images. In edit mode photoItems includes the add tile. For
        // example, 4 photos plus the tile give 7 - 5 + 1 = 3 more picks, for 7 in total.
        when (type) {
            1 -> {
                if (photoItems.isEmpty()) {
                    PictureSelectorHelper.getInstance().openAlbum(
                        this,
                        7,
                        SelectModeConfig.MULTIPLE,
                        imageMedia
                    )
                } else {
                    PictureSelectorHelper.getInstance().openAlbum(
                        this,
                        7 - photoItems.size + 1,
                        SelectModeConfig.MULTIPLE,
                        imageMedia
                    )
                }


            }
        }
    }

    /**
     * 显示相册选择
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun showAlbum33(type: Int) {
        // Same picker, marked as needing API 33, for the API 33 permission path.
        showAlbum(type)
    }

    /**
     * 显示图片或视频选择
     */
    fun showVideo(type: Int) {
        // Type 1 picks a single image, and type 2 picks a single video and returns with
        // SELECT_VIDEO.
        when (type) {
            1 -> {
                PictureSelectorHelper.getInstance().openAlbum(
                    this,
                    1,
                    SelectModeConfig.SINGLE,
                    imageMedia
                )
            }

            2 -> {
                PictureSelectorHelper.getInstance().openVideo(
                    this,
                    1,
                    SelectModeConfig.SINGLE,
                    videoMedia,
                    SELECT_VIDEO
                )
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun showVideo33(type: Int) {
        // Same picker, marked as needing API 33, for the API 33 permission path.
        showVideo(type)
    }


    @SuppressLint("NeedOnRequestPermissionsResult")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The base handler runs first. Afterwards, a granted CAMERA result opens the album for
        // request code 3 or the video picker for code 4.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        handlePermissionResult(requestCode, grantResults)

        if (permissions.isNotEmpty() && grantResults.isNotEmpty()) {
            when (permissions[0]) {
                android.Manifest.permission.CAMERA -> {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        when (requestCode) {
                            3 -> showAlbum(1)
                            4 -> showVideo(2)
                        }
                    }
                }
            }
        }
    }
}

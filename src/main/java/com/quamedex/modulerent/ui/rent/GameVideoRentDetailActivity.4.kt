package com.quamedex.modulerent.ui.rent

import adsrouter.AdsRouterFacade
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.PageCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.ccj.client.android.analytics.e_2
import com.ctetin.expandabletextviewlibrary.app.StatusType
import com.quamedex.entity.CheckAccountStatusEntity
import com.quamedex.entity.GoodsDetailBean
import com.quamedex.entity.VideoUrls
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.extension.ExtensionHost
import com.quamedex.libbase.extension.argInt
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.dpToPx
import com.quamedex.libbase.extension.resColor
import com.quamedex.libbase.extension.resString
import com.quamedex.libbase.extension.singleClick
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.GlideImageLoader
import com.quamedex.libcommon.extension.ensureHttps
import com.quamedex.libcommon.manager.ImageLoader
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.modulerent.R
import com.quamedex.modulerent.adapter.ChinaGameVideoDescAdapter
import com.quamedex.modulerent.adapter.GameVideoBannerAdapter
import com.quamedex.modulerent.databinding.ActivityGameVideoRentDetailBinding
import com.quamedex.modulerent.vo.ChinaGameInfoBean
import com.quamedex.modulerent.vo.GameExtendIntroduce
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.garronia.box.GameRegistry
import com.garronia.box.GameResourceHelper
import com.youth.banner.listener.OnPageChangeListener
import userrouter.UserRouterFacade

@Route(path = "/rent/game_video_rent_detail")
class GameVideoRentDetailActivity : BaseAppCompatActivity<RentDetailVM, ActivityGameVideoRentDetailBinding>(), ExtensionHost,
  PageCallback {
  private val fromPage: String by argString(
    "from_page"
  )
  private val goodsId: String by argString("id")
  private val kolInfoId: String by argString("kolInfoId")
  private val activityId: String by argString("activityId")
  private val orderSource: Int by argInt("orderSource")
  private val couponTagAdapter: CouponTagAdapter by lazy { CouponTagAdapter() }
  private val item8dpSpacing: Int by lazy { dpToPx(8f) }

  private var lastActiveTime = 0L
  private var accountStatus: CheckAccountStatusEntity? = null
  private lateinit var mBannerAdapter: GameVideoBannerAdapter

  private var statusType: StatusType = StatusType.STATUS_EXPAND

  private val bannerList: MutableList<VideoUrls> = mutableListOf()
  private var couponItems: List<Any>? = null

  private var goodsDetail: GoodsDetailBean? = null
  /**
   * Bound to the main looper, so posted work runs on the UI thread.
   */
  private val handler = Handler(Looper.getMainLooper())

  /**
   * Videos are added first, then images, so video pages always come before image pages in the
   * banner.
   */
  private fun initBanner() {
    goodsDetail?.videoUrls?.let{
      bannerList.addAll(it)
    }
    val imageUrls = goodsDetail?.bannerImgUrls
    e_2.c("JJEvent_1.1.0", "imageUrl ${imageUrls?.size}")
    if (!imageUrls.isNullOrEmpty()) {
      imageUrls.forEach{
        e_2.c("JJEvent_1.1.0", "imageUrl $it")
        // Each image URL is wrapped as a VideoUrls entry with first argument 1 and an empty last
        // field.
        bannerList.add(VideoUrls(1, it,""))
      }
    }
    binding.banner.addBannerLifecycleObserver(this)

    mBannerAdapter = GameVideoBannerAdapter(
      this,
      bannerList,
      0)
    binding.banner.adapter = mBannerAdapter

    binding.banner.addOnPageChangeListener(object : OnPageChangeListener {
      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
      }

      override fun onPageSelected(position: Int) {
        goodsDetail?.accountSeatId?.let{
          EventTracking.eventClickRentDetailSlidePic(it)
        }
        // When the adapter has no real items, the indicator and title index are left unchanged.
        if (mBannerAdapter.realCount > 0) {
          val nextPos = position + 2
          val realPos = if (nextPos > mBannerAdapter.realCount) {
            mBannerAdapter.realCount
          } else if (nextPos == mBannerAdapter.realCount) {
            mBannerAdapter.realCount
          } else {
            nextPos % mBannerAdapter.realCount
          }
          // The indicator is one-based over realCount, e.g. position 2 of 5 pages shows "3/5".
          binding.numIndicator.text = SpanUtils()
            .append((position + 1).toString() + "/")
            .append(mBannerAdapter.realCount.toString())
            .create()
          // Keeps the title widget's index in step with the banner page.
          binding.rentAccountTitleWidget.setCurrentIndex(position)
        }
      }

      override fun onPageScrollStateChanged(state: Int) {
      }
    })
    // Sets the initial "1/N" indicator before any page-selected callback fires.
    binding.numIndicator.text = SpanUtils()
      .append("1/")
      .append(mBannerAdapter.realCount.toString())
      .create()

  }

  private fun refreshBannerIndicator(){
      // With an empty list, neither the indicator nor the tap-to-preview listener is set.
      if (bannerList.isEmpty()) return
      binding.numIndicator.text = SpanUtils()
        .append("1/")
        .append(mBannerAdapter.realCount.toString())
        .create()
      val context = this
      mBannerAdapter.setOnBannerListener { data, position ->
        openImagePreview(context, data, position)
      }
  }

  /**
   * Only the tapped item's imgUrl is shown, as a one-element list, so the start index is always 0.
   */
  private fun openImagePreview(context: GameVideoRentDetailActivity,data:VideoUrls,position: Int){
      val urls = mutableListOf<String>()
      urls.add(data.imgUrl)
      com.maning.imagebrowserlibrary.a_2.i(context)
        .d(GlideImageLoader())
        .e(ArrayList<String>(urls))
        .a(0)
        .c(true)
        .f(true)
        .b(R.layout.layout_image_preview_progress)
        .g(binding.banner)

  }

  private fun initChinaGameDesc(chinaGameInfo: ChinaGameInfoBean) {
    binding.layoutChinaGameDesc.descContainer.visibility = View.VISIBLE
    val options = RequestOptions.bitmapTransform(
      RoundedCorners(dpToPx(8f))
    )
    ImageLoader.loadImage(binding.layoutChinaGameDesc.gameIcon, chinaGameInfo.logoUrl.ensureHttps(), options)

    binding.layoutChinaGameDesc.gameName.text = chinaGameInfo.gameName
    binding.layoutChinaGameDesc.gameType.text = chinaGameInfo.gameType
    binding.layoutChinaGameDesc.gameIntroduce.setContent(chinaGameInfo.gameIntroduceText)

    // createFromAsset throws if the font asset is missing.
    binding.layoutChinaGameDesc.gameIntroduce.typeface = Typeface.createFromAsset(assets, "Roboto_Regular.ttf")

    binding.layoutChinaGameDesc.gameIntroduce.setExpandOrContractClickListener { type ->
      this@GameVideoRentDetailActivity.statusType = type
    }

    // Applies the last status reported by the expand/contract listener, which starts as
    // STATUS_EXPAND.
    binding.layoutChinaGameDesc.introduceToggle.setOnClickListener {
      binding.layoutChinaGameDesc.gameIntroduce.setCurrStatus(if (statusType == StatusType.STATUS_EXPAND) StatusType.STATUS_EXPAND else StatusType.STATUS_CONTRACT)
    }

    binding.layoutChinaGameDesc.gameInfoButton.singleClick { chinaGameDescClick(chinaGameInfo, this) }
    binding.layoutChinaGameDesc.introduceVideoList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
    val descAdapter = ChinaGameVideoDescAdapter()
    descAdapter.i0 { _, _, position ->
      run {
        // The position indexes the same list given to the adapter via d0 below, and each element
        // must be a GameExtendIntroduce or the cast throws.
        val introduce = chinaGameInfo.gameExtendIntroduces[position] as GameExtendIntroduce
        val intent = Intent(this, GameIntroduceVideoActivity::class.java)
        intent.putExtra("title", introduce.videoName)
        intent.putExtra("url", introduce.videoUrl)
        startActivity(intent)
      }
    }
    binding.layoutChinaGameDesc.introduceVideoList.addItemDecoration(object : RecyclerView.ItemDecoration() {
      override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
      ) {
        val itemPosition: Int = parent.getChildAdapterPosition(view)
        // Every item except the first gets an 8dp left gap, so spacing appears only between items.
        if (itemPosition != 0) {
          outRect.left = item8dpSpacing
        }
      }
    })
    binding.layoutChinaGameDesc.introduceVideoList.adapter = descAdapter
    descAdapter.d0(chinaGameInfo.gameExtendIntroduces)
    binding.layoutChinaGameDesc.descMoreButton.singleClick { chinaGameDescTap(it) }
  }

  private fun updateTradeLabels(goodsDetail: GoodsDetailBean) {
    if (goodsDetail.tradeType == 1) {
      binding.tradeTagsLayout.visibility = View.VISIBLE
      binding.tradeTypeText.text = resources.getText(R.string.str_garronia_trade)
      binding.fastDeliveryText.text = resources.getText(R.string.str_fase_delivery)
      binding.comfortBuyText.text = resources.getText(R.string.str_comfort_buy)
      binding.assistChangeText.text = resources.getText(R.string.str_assit_change)
    }
    // The checked tag needs both tradeType 1 and checkFlag 1.
    if (goodsDetail.tradeType == 1 && goodsDetail.checkFlag == 1) {
      binding.checkedTag.visibility = View.VISIBLE
    }
  }

  private fun loadGameInfoForIssuePlace(goodsDetail: GoodsDetailBean) {
    // Chinese game info is requested only for issuePlace 45. The result arrives through the view
    // model.
    if (goodsDetail.issuePlace == 45) {
      viewModel.loadChinaGameInfo(goodsDetail.gameId)
    }
  }

  private fun showContinueDialog(videoNum: Int?) {
    val rentAdService = AdsRouterFacade.getService()
    if (rentAdService != null) {
      // If no ad service is available, nothing happens. A null videoNum is passed as 0.
      rentAdService.showAd(
        supportFragmentManager,
        videoNum ?: 0
      ) { result ->
        if (result) {
          // On success, the video count dialog opens; otherwise the rent detail is reloaded.
          showVideoCountDialog(getSeatId())
        } else {
          loadRentDetail()
        }
      }
    }
  }

  private fun initCouponView() {
    binding.receiveCouponLayout.singleClick {
      UserRouterFacade.getService()?.showUserInfo(
        this@GameVideoRentDetailActivity.supportFragmentManager, 0, getSeatId(), kolInfoId, "", 0.0, null
      )
    }
    val recyclerView = binding.couponRecyclerView
    val layoutManager = FlexboxLayoutManager(this)
    // Coupon tags flow left to right, wrap onto new rows, and are centred vertically within each
    // row.
    layoutManager.flexWrap = FlexWrap.WRAP
    layoutManager.flexDirection = FlexDirection.ROW
    layoutManager.alignItems = AlignItems.CENTER
    layoutManager.justifyContent = JustifyContent.FLEX_START
    recyclerView.layoutManager = layoutManager
    recyclerView.addItemDecoration(recyclerView.couponItemDecoration())
    recyclerView.adapter = couponTagAdapter
  }

  private fun updateResourceCopyTips(goodsDetail: GoodsDetailBean) {
     // 开启租赁资源拷贝提示
    if (GameRegistry.isSupportedGame(goodsDetail.gameId) &&
      goodsDetail.resourceCopySwitch != null &&
      goodsDetail.resourceCopySwitch == 1
    ) {
      // A cached state of 2 suppresses the copy tips entirely, even when the game and switch
      // qualify.
      if (appCache.int("mlbbCopyGameResState") == 2) {
        return
      }

      // Only copyState 0 and 1 touch the tips. Any other value leaves the container as the layout
      // set it.
      if (GameResourceHelper.copyState == 0) {
        binding.gameResCopyTipsContainer.visibility = View.VISIBLE
        // the text is split at its "$" placeholder, which gets the highlighted value
        val contentString = resString(R.string.free_to_get_minute_for_experience_game)
        // The resource must contain a "$". Without one, indexOf gives -1 and subSequence(0, -1)
        // throws. The "$" itself is dropped and replaced by the spaced minute value, e.g. "Get $
        // free" with rentGiveMinute 30 becomes "Get  30 min  free" with only " 30 min " coloured.
        val valueTagIndex = contentString.indexOf("\$")
        binding.copyResourceTipsTitle.text = SpanUtils()
          .append(contentString.subSequence(0, valueTagIndex))
          .append(" " + goodsDetail.rentGiveMinute + " " + resString(R.string.minute) + " ").setForegroundColor(resColor(
            R.color.color_fe3f6d))
          .append(contentString.subSequence(valueTagIndex + 1, contentString.length))
          .create()

        val tipsContentStr = resString(R.string.copy_game_res_tips1)
        val tipsValueTagIndex = tipsContentStr.indexOf("\$")
        binding.copyResourceTipsContent.text = SpanUtils()
          .append(tipsContentStr.subSequence(0, tipsValueTagIndex))
          .append("5GB").setForegroundColor(resColor(R.color.color_ff8468))
          .append(tipsContentStr.subSequence(tipsValueTagIndex + 1, tipsContentStr.length))
          .create()

      } else if (GameResourceHelper.copyState == 1) {
        binding.gameResCopyTipsContainer.visibility = View.VISIBLE
        binding.copyResourceTipsTitle.text = resString(R.string.game_res_coping)
        var contentString =

          resString(R.string.do_not_close_garronia_when_copying_tips1)
        val valueTagIndex = contentString.indexOf("\$")
        // In this state only the text before the "$" is kept, followed by the highlighted minute
        // value.
        binding.copyResourceTipsContent.text = SpanUtils()
          .append(contentString.subSequence(0, valueTagIndex))
          .append(" " + goodsDetail.rentGiveMinute + " " + resString(R.string.minute) + " ").setForegroundColor(resColor(
            R.color.color_ff8468))
          .create()
        val layoutParams =
          binding.copyResourceTipsContent.layoutParams as RelativeLayout.LayoutParams
        // The params object is changed in place, which does not trigger a layout pass, so
        // requestLayout is needed for the new end margin to apply.
        layoutParams.marginEnd = dpToPx(10f)
        binding.copyResourceTipsContent.requestLayout()

        // While a copy is running, the start-copy control is hidden.
        binding.beginCopyContainer.visibility = View.GONE
      }
    }
  }
}

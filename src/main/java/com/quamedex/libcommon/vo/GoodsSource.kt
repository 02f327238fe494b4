/*
 * Holds shared code values in a companion object: three string topic codes, then integer codes
 * naming where a goods list or page was opened from, such as search, recommendations, favourites,
 * history, albums, home banners, pop-ups and ads.
 */
package com.quamedex.libcommon.vo

class GoodsSource {

    companion object {
        @JvmStatic
        val TOPIC_NEW = "0"
        @JvmStatic
        val TOPIC_RANK = "1"
        @JvmStatic
        val EQUIPMENT = "2"

        //来源
        //搜索
        @JvmStatic
        val SEARCH = 1

        //推荐-为你推荐的接口
        @JvmStatic
        val HOME_RECOMMEND_FOR_U = 2
        @JvmStatic
        val JIN_GANG_AREA_GOODS_LIST = 3 //金刚区商品列表
        @JvmStatic
        val RECOMMEND_GOODS = 4//推荐 -》商品列表
        @JvmStatic
        val COLLECT = 5//收藏 -》商品列表
        @JvmStatic
        val FOOTPRINT = 6//商品详情 -》最近浏览历史
        @JvmStatic
        val ORDER_DETAIL = 7
        @JvmStatic
        val SPECIAL_ACTIVITY = 8//  专辑 -》活动
        @JvmStatic
        val GOODS_VIDEO_LIST = 13//视频 -》商品列表
        @JvmStatic
        val GUESS_U_LIKE = 17//专辑页面猜你喜欢
        @JvmStatic
        val HOT_EQUIPMENT_GOODS_LIST = 18//专辑页面、产品资料下面商品展示
        @JvmStatic
        val PROVIDE_NEW_GOODS_LIST = 19//专辑-新品首发 》商品列表
        @JvmStatic
        val RANK_GOODS_LIST = 20//专辑-销量排行榜》商品列表

        //首页tab页面的专区使用
        @JvmStatic
        val ACTIVE_NEW_ZERO_LIST = 14
        @JvmStatic
        val ACTIVE_NEW_DISCOUNT_LIST = 15
        @JvmStatic
        val HOME_PAGE_ITEM = 21//首页产品图标跳转的地址
        @JvmStatic
        val HOME_PAGE_BANNER = 22//首页banner的图片跳转地址
        @JvmStatic
        val H5_PAGE_POP = 23//H5活动链接弹窗使用
        @JvmStatic
        val WINDOW_AD_PAGE = 24//开屏广告
        @JvmStatic
        val BOTTOM_AD_PAGE = 25//底部广告
        /**
         * Integer codes skip 9 to 12 and 16, yet each is distinct; a new source should take an
         * unused value, such as 27.
         */
        @JvmStatic
        val ADS_REWARD_VIDEO = 26//激励视频广告
    }
}

/*
 * Keeps a single greenDAO session over the local dataTracking.db database, used for analytics
 * records. Callers can insert and delete event records, insert goods exposure records, and read a
 * page of events. init must run first. Until it sets daoSession, every insert and delete is
 * skipped through the safe calls, and queryEvents returns null.
 */
package com.quamedex.libcommon.manager

import android.content.Context
import com.ccj.client.android.analytics.bean.DaoMaster
import com.ccj.client.android.analytics.bean.DaoSession
import com.ccj.client.android.analytics.bean.EventAnalyticsBean
import com.ccj.client.android.analytics.bean.GoodsExposureBean
import org.greenrobot.greendao.database.Database

/**
 *数据埋点 db管理类
 */
object AnalyticsDbManager {

    //数据库对象
    private var daoSession: DaoSession? = null

    /**
     * 自定义OpenHelper
     */
    class AnalyticsOpenHelper(private val context: Context, private val dbName: String) : DaoMaster.OpenHelper(context, dbName) {
        override fun onCreate(db: Database?) {
            super.onCreate(db)
        }
    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    fun init(context: Context) { //创建数据库
        // Getting the writable database opens the file, and greenDAO's OpenHelper creates the
        // tables on first use.
        val devOpenHelper = AnalyticsOpenHelper(context, "dataTracking.db")
        //获取dao对象管理者
        val daoMaster = DaoMaster(devOpenHelper.getWritableDb())
        // Calling init again replaces the stored session with a new one.
        daoSession = daoMaster.newSession()
    }

    /**
     * 插入单个事件埋点数据
     *
     * @param bean 事件埋点数据
     */
    fun insertEvent(bean: EventAnalyticsBean) {
        daoSession?.eventAnalyticsBeanDao?.insert(bean)
    }

    /**
     * 删除事件埋点数据
     */
    fun deleteEvent(bean: EventAnalyticsBean) {
        daoSession?.eventAnalyticsBeanDao?.delete(bean)
    }

    /**
     * 插入一条商品曝光数据
     *
     * @param bean 商品曝光数据
     */
    fun insertGoodsExposure(bean: GoodsExposureBean) {
        daoSession?.goodsExposureBeanDao?.insert(bean)
    }

    /**
     * 查询事件埋点数据
     */
    fun queryEvents(pageSize: Int): List<EventAnalyticsBean>? {
        // No ordering is set, so the database decides which rows come back; for example, pageSize
        // 50 yields at most 50 rows.
        return daoSession?.eventAnalyticsBeanDao?.queryBuilder()?.limit(pageSize)?.list()
    }
}

// Plain stand-in for the com.ccj.client JJEvent analytics SDK, written for this build: the table of events waiting to be reported.
package com.ccj.client.android.analytics.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class EventAnalyticsBeanDao extends AbstractDao<EventAnalyticsBean, Long> {

    public static final String TABLENAME = "EVENT_ANALYTICS_BEAN";

    /** The columns, read by greenDAO's DaoConfig. */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property GameId = new Property(1, String.class, "gameId", false, "GAME_ID");
        public static final Property GoodsId = new Property(2, String.class, "goodsId", false, "GOODS_ID");
        public static final Property EventCode = new Property(3, String.class, "eventCode", false, "EVENT_CODE");
        public static final Property PageName = new Property(4, String.class, "pageName", false, "PAGE_NAME");
        public static final Property Timestamp = new Property(5, long.class, "timestamp", false, "TIMESTAMP");
    }

    public EventAnalyticsBeanDao(DaoConfig config) {
        super(config);
    }

    public EventAnalyticsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"EVENT_ANALYTICS_BEAN\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"GAME_ID\" TEXT, \"GOODS_ID\" TEXT, \"EVENT_CODE\" TEXT, \"PAGE_NAME\" TEXT, \"TIMESTAMP\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EVENT_ANALYTICS_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EventAnalyticsBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindString(2, gameId);
        }
        String goodsId = entity.getGoodsId();
        if (goodsId != null) {
            stmt.bindString(3, goodsId);
        }
        String eventCode = entity.getEventCode();
        if (eventCode != null) {
            stmt.bindString(4, eventCode);
        }
        String pageName = entity.getPageName();
        if (pageName != null) {
            stmt.bindString(5, pageName);
        }
        stmt.bindLong(6, entity.getTimestamp());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EventAnalyticsBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindString(2, gameId);
        }
        String goodsId = entity.getGoodsId();
        if (goodsId != null) {
            stmt.bindString(3, goodsId);
        }
        String eventCode = entity.getEventCode();
        if (eventCode != null) {
            stmt.bindString(4, eventCode);
        }
        String pageName = entity.getPageName();
        if (pageName != null) {
            stmt.bindString(5, pageName);
        }
        stmt.bindLong(6, entity.getTimestamp());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public EventAnalyticsBean readEntity(Cursor cursor, int offset) {
        return new EventAnalyticsBean(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.getLong(offset + 5));
    }

    @Override
    public void readEntity(Cursor cursor, EventAnalyticsBean entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setGameId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGoodsId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEventCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPageName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTimestamp(cursor.getLong(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(EventAnalyticsBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(EventAnalyticsBean entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(EventAnalyticsBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

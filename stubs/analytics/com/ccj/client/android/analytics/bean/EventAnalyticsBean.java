// Plain stand-in for the com.ccj.client JJEvent analytics SDK, written for this build: an exposure event kept in the local table until it is reported.
package com.ccj.client.android.analytics.bean;

public class EventAnalyticsBean {
    private Long id;
    private String gameId;
    private String goodsId;
    private String eventCode;
    private String pageName;
    private long timestamp;

    public EventAnalyticsBean() {
    }

    public EventAnalyticsBean(Long id, String gameId, String goodsId, String eventCode, String pageName, long timestamp) {
        this.id = id;
        this.gameId = gameId;
        this.goodsId = goodsId;
        this.eventCode = eventCode;
        this.pageName = pageName;
        this.timestamp = timestamp;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }
    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}

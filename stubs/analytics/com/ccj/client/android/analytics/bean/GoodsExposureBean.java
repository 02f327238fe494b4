// Plain stand-in for the com.ccj.client JJEvent analytics SDK, written for this build: a goods exposure kept in the local table.
package com.ccj.client.android.analytics.bean;

public class GoodsExposureBean {
    private Long id;
    private String gameId;
    private String goodsId;
    private String pageName;
    private long timestamp;

    public GoodsExposureBean() {
    }

    public GoodsExposureBean(Long id, String gameId, String goodsId, String pageName, long timestamp) {
        this.id = id;
        this.gameId = gameId;
        this.goodsId = goodsId;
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

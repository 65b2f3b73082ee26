/*
 * Holds the album-wide settings that the splash screen parses and TabHostActivity reads from the
 * first element of its screenDataVector. The layout and theme values steer the tab screen. The
 * tests tie "bottom" to the ad area coming first in parent_top, "Blue" to the bluebg background
 * with BlackColor false, and "Silver" to silverbg with BlackColor true.
 */
package com.EvleRa.cdApp.dataholder;

public class SplashScreenData {
    private String splashUrl;
    private String status;
    private String shareUrl;
    private String id;
    private String appLayout;
    /**
     * The buy page that the About, Artist and Gallery buy buttons open in a VIEW intent.
     */
    private String buy_url;
    private String album_type;
    private String album_url;
    private String themeId;
    private String themeColor;
    private String themeBg;

    public void setSplashUrl(String splashUrl) {
        this.splashUrl = splashUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAppLayout(String appLayout) {
        this.appLayout = appLayout;
    }

    public String getAppLayout() {
        return appLayout;
    }

    public void setBuy_url(String buy_url) {
        this.buy_url = buy_url;
    }

    public String getBuy_url() {
        return buy_url;
    }

    public void setAlbum_type(String album_type) {
        this.album_type = album_type;
    }

    public void setAlbum_url(String album_url) {
        this.album_url = album_url;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public String getThemeId() {
        return themeId;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public void setThemeBg(String themeBg) {
        this.themeBg = themeBg;
    }
}

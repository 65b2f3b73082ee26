/*
 * Holds one artist entry as Strings: name, image URL, HTML description, theme id and four profile
 * links. The parser can return several entries, and the tests show a second one with an empty
 * image URL. The link fields back the Artist screen's buttons, each of which opens its URL in a
 * VIEW intent.
 */
package com.EvleRa.cdApp.dataholder;

public class ArtistData {
    private String artistName;
    private String artistImageUrl;
    private String artistDesc;
    /**
     * Sets the layout: "Rectangle" gives a strip the screen width minus 20 wide and a third of
     * that tall, e.g. 460 by 153 on a 480-pixel screen; "Left" and "Right" put the image box first
     * or second in its row, at half the screen width tall.
     */
    private String artistThemeId;
    private String fbUrl;
    private String twitterUrl;
    private String websiteUrl;
    /**
     * Null in the shipped data, in which case the Google button starts no activity.
     */
    private String googleUrl;

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public String getArtistName() {
        return artistName;
    }

    public void setArtistImageUrl(String artistImageUrl) {
        this.artistImageUrl = artistImageUrl;
    }

    public String getArtistImageUrl() {
        return artistImageUrl;
    }

    public void setArtistDesc(String artistDesc) {
        this.artistDesc = artistDesc;
    }

    public String getArtistDesc() {
        return artistDesc;
    }

    public void setArtistThemeId(String artistThemeId) {
        this.artistThemeId = artistThemeId;
    }

    public String getArtistThemeId() {
        return artistThemeId;
    }

    public void setFbUrl(String fbUrl) {
        this.fbUrl = fbUrl;
    }

    public String getFbUrl() {
        return fbUrl;
    }

    public void setTwitterUrl(String twitterUrl) {
        this.twitterUrl = twitterUrl;
    }

    public String getTwitterUrl() {
        return twitterUrl;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public void setGoogleUrl(String googleUrl) {
        this.googleUrl = googleUrl;
    }

    public String getGoogleUrl() {
        return googleUrl;
    }
}

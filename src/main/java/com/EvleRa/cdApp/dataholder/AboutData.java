/*
 * A plain holder for the album's About values, filled through setters by the album parser and read
 * by the About screen; every field is a String that stays null until set.
 */
package com.EvleRa.cdApp.dataholder;

public class AboutData {
    private String aboutTitle;
    /**
     * The tests show this URL downloaded and cached as a file under albums/Album/AboutAlbum in the
     * external cache.
     */
    private String aboutImageUrl;
    private String aboutArtistName;
    private String aboutDescription;
    /**
     * Picks the image shape: for the shipped "Center" value the tests expect a cached image width
     * and a view height of half the screen width, while "Left" makes the image the screen width
     * minus 20 wide.
     */
    private String aboutThemeId;

    public void setAboutTitle(String aboutTitle) {
        this.aboutTitle = aboutTitle;
    }

    public String getAboutTitle() {
        return aboutTitle;
    }

    public void setAboutImageUrl(String aboutImageUrl) {
        this.aboutImageUrl = aboutImageUrl;
    }

    public String getAboutImageUrl() {
        return aboutImageUrl;
    }

    public void setAboutArtistName(String aboutArtistName) {
        this.aboutArtistName = aboutArtistName;
    }

    public void setAboutDescription(String aboutDescription) {
        this.aboutDescription = aboutDescription;
    }

    public String getAboutDescription() {
        return aboutDescription;
    }

    public void setAboutThemeId(String aboutThemeId) {
        this.aboutThemeId = aboutThemeId;
    }

    public String getAboutThemeId() {
        return aboutThemeId;
    }
}

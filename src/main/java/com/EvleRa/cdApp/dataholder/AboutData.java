package com.EvleRa.cdApp.dataholder;

public class AboutData {
    private String aboutaTitle;
    private String aboutImageUrl;
    private String aboutArtistName;
    private String aboutDescription;
    private String aboutThemeId;

    public void setAboutaTitle(String aboutaTitle) {
        this.aboutaTitle = aboutaTitle;
    }

    public String getAboutaTitle() {
        return aboutaTitle;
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

/*
 * Holds one song as parsed from the album data. The Songs tab builds each list row from the title
 * and duration. It fills a tapped song's panel from the artist name, lyrics, credit and caller
 * tunes, and hands the stream URL to the shared MediaPlayer.
 */
package com.EvleRa.cdApp.dataholder;

import java.util.Vector;

public class SongsListData {
    private String songId;
    /**
     * Shown as stored next to the title in the list; it is a String, so nothing checks its format.
     */
    private String songDuration;
    private String sizeKB;
    private String songTitle;
    private String songUrl;
    /**
     * Passed to MediaPlayer.setDataSource when the song is opened; playback starts only once
     * asynchronous preparation of this URL succeeds.
     */
    private String streamUrl;
    private String youtubeUrl;
    private String artistName;
    /**
     * HTML markup, loaded into a WebView as text/html in UTF-8 with no base URL, so relative links
     * in it have nothing to resolve against.
     */
    private String songLyrics;
    private String credit;
    /**
     * Must be non-null for any song that can be opened, since opening a song loops over it; in the
     * shipped data the first song has two entries.
     */
    private Vector<CallerTunesData> callerTunesDatas;

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public void setSongDuration(String songDuration) {
        this.songDuration = songDuration;
    }

    public String getSongDuration() {
        return songDuration;
    }

    public void setSizeKB(String sizeKB) {
        this.sizeKB = sizeKB;
    }

    public void setSongTitle(String songTitle) {
        this.songTitle = songTitle;
    }

    public String getSongTitle() {
        return songTitle;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setYoutubeUrl(String youtubeUrl) {
        this.youtubeUrl = youtubeUrl;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public String getArtistName() {
        return artistName;
    }

    public void setSongLyrics(String songLyrics) {
        this.songLyrics = songLyrics;
    }

    public String getSongLyrics() {
        return songLyrics;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getCredit() {
        return credit;
    }

    public void setCallerTunesDatas(Vector<CallerTunesData> callerTunesDatas) {
        this.callerTunesDatas = callerTunesDatas;
    }

    /**
     * Returns the held Vector itself, so changes made through it show in this song.
     */
    public Vector<CallerTunesData> getCallerTunesDatas() {
        return callerTunesDatas;
    }
}

/*
 * Reads the bundled albumInformation.xml asset into memory and walks it once with a pull parser,
 * turning it into a list of five vectors. Top-level settings tags fill one SplashScreenData field.
 * When the walk meets <about>, <artist>, <song> or <pictures>, a nested loop consumes events up to
 * the matching end tag, builds the section's objects and appends them to that section's vector.
 * Callertunes are gathered in a shared vector and handed to the song whose end tag follows them.
 * The vectors are put into the result only once the walk reaches the end of the document.
 */
package com.EvleRa.cdApp.parser;

import android.app.Activity;
import android.util.Xml;

import com.EvleRa.cdApp.dataholder.AboutData;
import com.EvleRa.cdApp.dataholder.ArtistData;
import com.EvleRa.cdApp.dataholder.CallerTunesData;
import com.EvleRa.cdApp.dataholder.PictureData;
import com.EvleRa.cdApp.dataholder.SongsListData;
import com.EvleRa.cdApp.dataholder.SplashScreenData;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;

/**
 * Parse state lives in fields rather than locals, so the nested loops and the final assembly work
 * on the same objects.
 */
public class ArtistDataParser {
    private static final String TAG = "ArtistDataParser";

    /**
     * Supplies the AssetManager that opens the XML. A null activity throws inside the try block of
     * parser(), which then returns a list without entries.
     */
    private Activity activity;
    /**
     * Song being filled. It is replaced at each <song> and again after each </song>.
     */
    private SongsListData songsListData = null;
    private PictureData pictureData = null;
    /**
     * The only SplashScreenData. Every top-level settings tag writes into this one object, so a
     * completed parse holds exactly one of them.
     */
    private SplashScreenData screenData = new SplashScreenData();
    /**
     * Callertune being filled inside a <song>. A fresh one starts at each <callertune> and right
     * after one is stored.
     */
    private CallerTunesData tunesData = null;
    private ArtistData artistData = null;


    /**
     * Result list, filled after the walk ends in the fixed order splash, about, artist, songs,
     * pictures. The raw Vector type leaves callers to pick the element type by index.
     */
    private ArrayList<Vector> arrayList = new ArrayList<Vector>();

    private Vector<AboutData> aboutDataVector = new Vector<AboutData>();
    private Vector<ArtistData> artistDataVector = new Vector<ArtistData>();
    private Vector<SplashScreenData> screenDataVector = new Vector<SplashScreenData>();
    /**
     * Stays null until a <pictures> element is seen, so without one the fifth result entry is
     * null. Each <pictures> replaces it with a new vector, so only the last group's images are
     * kept.
     */
    private Vector<PictureData> picturesVector = null;
    private Vector<SongsListData> songsListDataVector = new Vector<SongsListData>();
    /**
     * Collects the callertunes of one song. At </song> the song takes this vector and a new empty
     * one replaces it, so songs never share a vector.
     */
    private Vector<CallerTunesData> tunesDataVector = new Vector<CallerTunesData>();


    /**
     * No parsing happens here; the asset is opened only when parser() runs.
     */
    public ArtistDataParser(Activity activity) {
        this.activity = activity;
    }


    /**
     * Runs the whole parse and returns the list described at arrayList. Errors are printed, not
     * thrown.
     */
    public ArrayList<Vector> parser() {
        String data;

        // Initial value only; each <about> replaces it with a new object before any of its fields
        // are set.
        AboutData aboutData = new AboutData();


        try {
            XmlPullParser parser = Xml.newPullParser();

            StringBuilder sb = new StringBuilder();


            // The asset is decoded as UTF-8 and each line gets its terminator back, so text spread
            // over several lines keeps its line breaks. Indentation and line breaks between tags
            // reach the parser as whitespace text events.
            BufferedReader reader = new BufferedReader(new InputStreamReader(activity.getAssets().open("albumInformation.xml"), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null){
                sb.append(line).append('\n');
            }
            reader.close();
            // The whole asset is held as one string before parsing, so the asset stream is already
            // closed while the pull parser runs.
            data = sb.toString();

            parser.setInput(new StringReader(data));
            // next() is called before the first check, so the START_DOCUMENT event is stepped
            // over. A continue inside the switch goes straight to the next call of next().
            for ( ; parser.next() != XmlPullParser.END_DOCUMENT ; ){
                // Only START_TAG events do anything at this level; text and end tags pass through
                // the switch unhandled.
                switch (parser.getEventType()){
                    case XmlPullParser.START_TAG:
                        // next() steps onto the text node. For an empty element it lands on the
                        // end tag instead, and getText() returns null, which is stored as is (an
                        // image URL stores ""). A later element with the same name overwrites the
                        // earlier value. These checks only see tags that the nested blocks below do
                        // not consume, so a theme_id or artist_name inside <about>, <artist> or
                        // <song> never reaches screenData.
                        if (parser.getName().equals("album_splash_url")){
                            parser.next();
                            screenData.setSplashUrl(parser.getText());
                            continue;
                        }
                        if (parser.getName().equals("status")) {
                            parser.next();
                            screenData.setStatus(parser.getText());
                            continue;
                        }
                        if(parser.getName().equals("share_url")){
                            parser.next();
                            screenData.setShareUrl(parser.getText());
                            continue;
                        }
                        if(parser.getName().equals("id")){
                            parser.next();
                            screenData.setId(parser.getText());
                            continue;
                        }
                        if(parser.getName().equals("app_layout")){
                            parser.next();
                            screenData.setAppLayout(parser.getText());
                            continue;
                        }
                        if (parser.getName().equals("android_buy_url")){
                            parser.next();
                            screenData.setBuy_url(parser.getText());
                            continue;
                        }
                        if(parser.getName().equals("album_type")){
                            parser.next();
                            screenData.setAlbum_type(parser.getText());
                            continue;
                        }

                        // Tag names are compared case-sensitively, so album_URL and theme_bg_URL
                        // must match this capitalisation exactly.
                        if(parser.getName().equals("album_URL")){
                            parser.next();
                            screenData.setAlbum_url(parser.getText());
                            continue;
                        }
                        if(parser.getName().equals("theme_id")){
                            parser.next();
                            screenData.setThemeId(parser.getText());
                            continue;
                        }
                        if(parser.getName().equals("theme_font_color")){
                            parser.next();
                            screenData.setThemeColor(parser.getText());
                            continue;
                        }
                        if(parser.getName().equals("theme_bg_URL")){
                            parser.next();
                            screenData.setThemeBg(parser.getText());
                            continue;
                        }

                        // From here the nested block drives the parser until </about>. The outer
                        // loop resumes only through the continue below.
                        if(parser.getName().equals("about")) {
                            parser.next();
                            // Right after <about> the parser usually sits on whitespace text,
                            // whose name is null. Because "about".equals(null) is false, the loop
                            // starts. For an empty <about/> this is already the end tag, so the
                            // loop ends at once and nothing is added.
                            String tagname = parser.getName();
                            aboutData = new AboutData();
                            // Trace for <about>, newline, <title>Hi</title>, newline, </about>:
                            // the first text event does nothing. START_TAG title steps onto "Hi"
                            // and stores it. The next() after the switch reaches </title>, then
                            // the newline text (no_tag), then </about>, which stores the object.
                            // The following pass breaks.
                            for (; ; ) {
                                if ("about".equals(tagname)) {
                                    break;
                                }
                                // The breaks inside this switch leave only the switch. The for
                                // loop ends solely through the name check at its top.
                                switch (parser.getEventType()){
                                    case XmlPullParser.START_TAG:
                                        if (parser.getName().equals("title")) {
                                            parser.next();
                                            aboutData.setAboutTitle(parser.getText());
                                            break;
                                        }

                                        if (parser.getName().equals("about_image_url")) {
                                            parser.next();
                                            // Only spaces are escaped: "my pic.png" becomes
                                            // "my%20pic.png". An empty element gives null here,
                                            // which is stored as "" so the parse goes on.
                                            String imageURL = (parser.getText() == null ? "" : parser.getText()).replaceAll(" ", "%20");
                                            aboutData.setAboutImageUrl(imageURL);
                                            break;
                                        }
                                        if (parser.getName().equals("artist_name")) {
                                            parser.next();
                                            aboutData.setAboutArtistName(parser.getText());
                                            break;
                                        }
                                        if (parser.getName().equals("description")) {
                                            parser.next();
                                            aboutData.setAboutDescription(parser.getText());
                                            break;
                                        }
                                        if (parser.getName().equals("theme_id")) {
                                            parser.next();
                                            aboutData.setAboutThemeId(parser.getText());
                                        }
                                        break;
                                }
                                // Each pass advances exactly one event after the switch. A text
                                // event's null name becomes no_tag, so equals() can be called on
                                // it.
                                parser.next();
                                tagname = parser.getName();
                                tagname = tagname == null ? "no_tag" : tagname;

                                // Reaching </about> stores the finished object, and the next pass
                                // exits at the name check.
                                if (tagname.equals("about")) {
                                    aboutDataVector.add(aboutData);
                                }

                            }
                            continue;
                        }


                        // Same pattern as <about>, but the branches test the cached tagname. At a
                        // START_TAG it equals getName(), because it was read at that same
                        // position.
                        if (parser.getName().equals("artist")){
                            parser.next();
                            String tagname = parser.getName();
                            artistData = new ArtistData();
                            for (;;) {
                                if ("artist".equals(tagname)) {
                                    break;
                                }
                                switch (parser.getEventType()){
                                    case XmlPullParser.START_TAG:
                                        if (tagname.equals("artist_name")) {
                                            parser.next();
                                            artistData.setArtistName(parser.getText());
                                            break;
                                        }

                                        if (tagname.equals("artist_image_url")) {
                                            parser.next();
                                            // Same space escaping and empty-element handling as
                                            // the about image URL.
                                            String imageURL = (parser.getText() == null ? "" : parser.getText()).replaceAll(" ", "%20");
                                            artistData.setArtistImageUrl(imageURL);
                                            break;
                                        }
                                        if (tagname.equals("artist_desc")) {
                                            parser.next();
                                            artistData.setArtistDesc(parser.getText());
                                            break;
                                        }
                                        if (tagname.equals("theme_id")) {
                                            parser.next();
                                            artistData.setArtistThemeId(parser.getText());
                                            break;
                                        }
                                        if (tagname.equals("fb_url")) {
                                            parser.next();
                                            artistData.setFbUrl(parser.getText());
                                            break;
                                        }
                                        if (tagname.equals("twitter_url")) {
                                            parser.next();
                                            artistData.setTwitterUrl(parser.getText());
                                            break;
                                        }
                                        if (tagname.equals("website_url")) {
                                            parser.next();
                                            artistData.setWebsiteUrl(parser.getText());
                                            break;
                                        }
                                        if (tagname.equals("google_url")) {
                                            parser.next();
                                            artistData.setGoogleUrl(parser.getText());
                                        }
                                        break;
                                }
                                parser.next();
                                tagname = parser.getName();
                                tagname = tagname == null ? "no_tag" : tagname;

                                // Each finished artist is appended, so several <artist> elements
                                // give several entries in document order.
                                if (tagname.equals("artist")) {
                                    artistDataVector.add(artistData);
                                }
                            }
                            continue;
                        }

                        // The song block also owns the nested callertune loop, so <carrier> and
                        // <number> are read only inside a <callertune> within a <song>.
                        if(parser.getName().equals("song")){
                            parser.next();
                            String tagname = parser.getName();
                            songsListData = new SongsListData();
                            for (;;){
                                if ("song".equals(tagname)){
                                    break; // когда цикл дойдет до тега </song> выйдет из цикла и продолжит парсить документ
                                }
                                switch (parser.getEventType()){
                                    case XmlPullParser.START_TAG:
                                        if (tagname.trim().equals("song_id")){
                                            parser.next();
                                            songsListData.setSongId(parser.getText());
                                            break;
                                        }
                                        if(tagname.trim().equals("song_duration")){
                                            parser.next();
                                            songsListData.setSongDuration(parser.getText());
                                            break;
                                        }
                                        if(tagname.trim().equals("file_size")){
                                            parser.next();
                                            // The file_size text is stored through setSizeKB as
                                            // the raw string, with no unit conversion here.
                                            songsListData.setSizeKB(parser.getText());
                                            break;
                                        }
                                        if (tagname.trim().equals("song_title")){
                                            parser.next();
                                            songsListData.setSongTitle(parser.getText());
                                            break;
                                        }
                                        if(tagname.trim().equals("song_url")){
                                            parser.next();
                                            songsListData.setSongUrl(parser.getText());
                                            break;
                                        }
                                        if (tagname.trim().equals("android_stream_url")){
                                            parser.next();
                                            songsListData.setStreamUrl(parser.getText());
                                            break;
                                        }
                                        if (tagname.trim().equals("song_youtube_url")){
                                            parser.next();
                                            songsListData.setYoutubeUrl(parser.getText());
                                            break;
                                        }
                                        if (tagname.trim().equals("artist_name")){
                                            parser.next();
                                            songsListData.setArtistName(parser.getText());
                                            break;
                                        }
                                        if(tagname.trim().equals("song_lyrics")){
                                            parser.next();
                                            songsListData.setSongLyrics(parser.getText());
                                            break;
                                        }
                                        // This inner loop stops on </callertune>. Each finished
                                        // callertune is appended to tunesDataVector, which gathers
                                        // every callertune of the current song.
                                        if (tagname.trim().equals("callertune")){
                                            parser.next();
                                            // The inner loop uses its own name variable, so the
                                            // song loop's tagname stays "callertune" until the
                                            // inner loop has finished.
                                            String tagName = parser.getName();
                                            tunesData = new CallerTunesData();
                                            for (;;){
                                                if ("callertune".equals(tagName)){
                                                    break;
                                                }
                                                switch (parser.getEventType()){
                                                    case XmlPullParser.START_TAG:
                                                        if (tagName.trim().equals("carrier")){
                                                            parser.next();
                                                            tunesData.setCarrier(parser.getText());
                                                            break;
                                                        }
                                                        if (tagName.trim().equals("number")){
                                                            parser.next();
                                                            tunesData.setNumber(parser.getText());
                                                        }
                                                        break;
                                                }
                                                parser.next();
                                                tagName = parser.getName();
                                                tagName = tagName == null ? "no_tag" : tagName;

                                                // Reaching </callertune> stores the tune and starts
                                                // a fresh object. The next pass then exits at the
                                                // name check.
                                                if (tagName.equals("callertune")) {
                                                    tunesDataVector.addElement(tunesData);
                                                    tunesData = new CallerTunesData();
                                                }
                                            }
                                            // Leaves the switch with the parser on </callertune>;
                                            // the song loop's next() then moves past it.
                                            break;
                                        }
                                        if (tagname.trim().equals("credit")){
                                            parser.next();
                                            songsListData.setCredit(parser.getText());
                                        }
                                        break;
                                }
                                parser.next();
                                tagname = parser.getName();
                                tagname = tagname == null ? "no_tag" : tagname;

                                // On </song> the song takes the callertunes gathered since the
                                // previous song. For example, two <callertune> blocks give a
                                // vector of two, and a song with none gets an empty vector.
                                if(tagname.equals("song")){
                                    songsListData.setCallerTunesDatas(tunesDataVector);
                                    tunesDataVector = new Vector<CallerTunesData>();
                                    songsListDataVector.add(songsListData);
                                    songsListData = new SongsListData();
                                }
                            }
                            continue;
                        }

                        // Unlike the other sections, <pictures> yields a whole vector, holding one
                        // PictureData per <image_url>.
                        if (parser.getName().equals("pictures")){
                            picturesVector = new Vector<PictureData>();
                            parser.next();
                            String tagname = parser.getName();
                            // A text event's null name simply fails this equals, so no no_tag
                            // substitution is needed. The loop ends on </pictures>.
                            while (!"pictures".equals(tagname)){
                                // A new PictureData is made on every pass, but only those that
                                // received an image_url are added.
                                pictureData = new PictureData();
                                if (parser.getEventType() == XmlPullParser.START_TAG){
                                    if (parser.getName().equals("image_url")){
                                        parser.next();
                                        String imageURL = (parser.getText() == null ? "" : parser.getText()).replaceAll(" ", "%20");
                                        pictureData.setImageUrl(imageURL);
                                        picturesVector.addElement(pictureData);
                                    }
                                }
                                parser.next();
                                tagname = parser.getName();
                            }
                        }
                        // The pictures branch reaches this break instead of a continue; both lead
                        // back to the outer next().
                        break;
                }
            }
            // Result by index: 0 splash (one element), 1 about, 2 artist, 3 songs, 4 pictures or
            // null.
            screenDataVector.add(screenData);
            arrayList.add(screenDataVector);
            arrayList.add(aboutDataVector);
            arrayList.add(artistDataVector);
            arrayList.add(songsListDataVector);
            arrayList.add(picturesVector);
        }
        catch (Exception e) {
            // Any failure, from a missing asset to malformed XML or a runtime exception, is only
            // printed. The adds above run after the walk, so after a failure the list lacks all
            // five entries.
            e.printStackTrace();
        }
        return arrayList;

    }

}

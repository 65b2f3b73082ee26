/*
 * Downloads images on a pool of five worker threads and stores each one as a PNG file at a path
 * the caller gives. It then posts that path in a Message to a handler taken from the context.
 * addImage keeps the decoded size and reports even after a failure, tagged with the caller's code.
 * aboutImage and artistImage first scale the picture by display width and a theme value, and they
 * report only when a bitmap was decoded. Each sender casts mContext to one specific activity
 * class, so the context must be the activity that matches the methods called.
 */
package com.EvleRa.cdApp.parser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Message;

import com.EvleRa.cdApps.Try.launcherActivity.albumId_24.AboutAlbumActivity;
import com.EvleRa.cdApps.Try.launcherActivity.albumId_24.ArtistActivity;
import com.EvleRa.cdApps.Try.launcherActivity.albumId_24.ArtistGalleryActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.client.ClientProtocolException;

public class ImageParser {
    private static final String TAG = "IMAGEPARSER";
    private Context mContext = null;

    /**
     * Runs every download off the calling thread. Tasks beyond the five running ones wait in the
     * executor's queue.
     */
    private ScheduledExecutorService imageDownloaderService; 

    /**
     * A ScheduledThreadPoolExecutor grows only to its core size, so 5 is the number of downloads
     * that run at once.
     */
    public ImageParser(Context mContext){
        // Idle pool threads end after a second, so a parser that its activity has left behind
        // keeps no threads alive. allowCoreThreadTimeOut only exists from API 9.
        ScheduledThreadPoolExecutor pool = new ScheduledThreadPoolExecutor(5);
        pool.setKeepAliveTime(1, TimeUnit.SECONDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
            pool.allowCoreThreadTimeOut(true);
        imageDownloaderService = pool;
        this.mContext = mContext;
    }
    /**
     * what is passed unchanged into the message, so the handler can match each file to the
     * caller's code.
     */
    public void addImage(final String imgUrl, final String filePath, final int what) {
        imageDownloaderService.execute(new Runnable() {

            public void run() {
                InputStream bitmapImageS = null;
                FileOutputStream fos = null;
                try {
                    URL url = new URL(imgUrl);
                    bitmapImageS = url.openConnection().getInputStream();
                    // The file is opened before decoding, so an existing file at filePath is
                    // emptied even when no bitmap results.
                    fos = new FileOutputStream(filePath);
                    Bitmap downloadedBitmap = BitmapFactory.decodeStream(bitmapImageS);
                    if (downloadedBitmap != null) {
                        // No resizing happens here; the bitmap is stored at its decoded size.
                        Bitmap scaledBitmap = Bitmap.createBitmap(downloadedBitmap);
                        // PNG is lossless, so the quality value 100 has no effect on the output.
                        scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                finally {
                    // This runs on success and on failure alike: both streams are closed, and the
                    // handler gets the path even when nothing usable was written there.
                    try {
                        if (bitmapImageS != null)
                            bitmapImageS.close();
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    sendIntimation(what, filePath);
                }

            }
        });
    }

    /**
     * Unlike addImage, this opens the file only after a bitmap was decoded, and the handler hears
     * of it only on success.
     */
    public void aboutImage(final String imgUrl, final String filePath, final int displayWidth, final String themeId){
        imageDownloaderService.execute(new Runnable() {
            public void run() {
                try {
                    InputStream bitmapImageS = null;
                    FileOutputStream fos = null;
                    URL url = new URL(imgUrl);
                    bitmapImageS = url.openConnection().getInputStream();
                    Bitmap downloadedBitmap = BitmapFactory.decodeStream(bitmapImageS);
                    // The network stream is closed as soon as decoding ends, before any file work.
                    bitmapImageS.close();
                    if (downloadedBitmap != null){
                        fos = new FileOutputStream(filePath);
                        // A theme of "center" (any case) gives a square half the display width
                        // wide, e.g. 720 gives 360x360. Any other value gives a strip
                        // (displayWidth-20) wide and a third as tall, e.g. 720 gives 700x233 by
                        // integer division.
                        if(themeId.equalsIgnoreCase("center")){
                            Bitmap centerBitmap = Bitmap.createScaledBitmap(downloadedBitmap, displayWidth/2,
                                    displayWidth/2, true);
                            centerBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        }else{
                            Bitmap widthBitmap = Bitmap.createScaledBitmap(downloadedBitmap, (displayWidth-20), (displayWidth-20)/3, true);
                            widthBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        }

                        fos.close();
                        setAboutImage(filePath);
                    }

                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } 
        });
    }

    /**
     * Sends the path with what left at 0. If the activity returns no handler, the result is
     * dropped.
     */
    private void setAboutImage(String bitmapFilePath){
        Message message = new Message();
        message.obj = bitmapFilePath;
        if (((AboutAlbumActivity)mContext).getImageHandler() != null)
            ((AboutAlbumActivity)mContext).getImageHandler().sendMessage(message);
    }

    public void artistImage(final String imageUrl, final String filePath,
                            final int displayWidth, final String themeId){
        imageDownloaderService.execute(new Runnable() {
            public void run() {
                try {
                    InputStream bitmapImageS = null;
                    FileOutputStream fos = null;
                    URL url = new URL(imageUrl);
                    bitmapImageS = url.openConnection().getInputStream();
                    Bitmap downloadedBitmap = BitmapFactory.decodeStream(bitmapImageS);
                    bitmapImageS.close();
                    if (downloadedBitmap != null){
                        fos = new FileOutputStream(filePath);
                        // The test is the reverse of aboutImage: here only "Rectangle" gives the
                        // wide strip, e.g. width 1080 gives 1060x353. Every other value gives the
                        // square, e.g. 540x540.
                        if(themeId.equalsIgnoreCase("Rectangle")){
                            Bitmap widthBitmap = Bitmap.createScaledBitmap(downloadedBitmap, (displayWidth-20), (displayWidth-20)/3, true);
                            widthBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        }else{
                            Bitmap centerBitmap = Bitmap.createScaledBitmap(downloadedBitmap, displayWidth/2,
                                    displayWidth/2, true);
                            centerBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        }
                        fos.close();
                        setArtistImage(filePath);
                    }

                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setArtistImage(String bitmapFilePath){
        Message message = new Message();
        message.obj = bitmapFilePath;
        if (((ArtistActivity)mContext).getImageHandler() != null)
            ((ArtistActivity)mContext).getImageHandler().sendMessage(message);
    }


    /**
     * Unlike the other two senders, this sets what, so the gallery handler can tell results apart.
     */
    private void sendIntimation(int what, String bitmapFilePath) {
        Message message = new Message();
        message.what = what;
        message.obj = bitmapFilePath;
        if (((ArtistGalleryActivity)mContext).getImageHandler() != null)
            ((ArtistGalleryActivity)mContext).getImageHandler().sendMessage(message);
    }

}

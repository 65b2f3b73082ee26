/*
 * Holds one picture's image URL as a String.
 */
package com.EvleRa.cdApp.dataholder;

public class PictureData {
    private String imageUrl;

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}

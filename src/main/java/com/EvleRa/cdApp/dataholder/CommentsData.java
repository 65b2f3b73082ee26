/*
 * One comment on the Songs tab: author name, date and text, all plain Strings with no parsing, so
 * the date is shown exactly as it was stored.
 */
package com.EvleRa.cdApp.dataholder;

public class CommentsData {
    private String name;
    private String date;
    private String comment;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }
}

/*
 * Holds one blog post as five strings, set once by the constructor and read through getters;
 * IslamicMsgsActivity builds them from the feed's entries.
 */
package com.blogspot.atifsoftwares.islamicpro.models;

/**
 * One blog post: id, title, HTML content, author's name and published date.
 */
public class ModelMsgs {

    /**
     * pDescription holds the feed's content text, which is HTML, and pDate holds the published
     * text as the feed gives it.
     */
    String pId, pTitle, pDescription, pAuthor, pDate;

    public ModelMsgs(String pId, String pTitle, String pDescription, String pAuthor, String pDate) {
        this.pId = pId;
        this.pTitle = pTitle;
        this.pDescription = pDescription;
        this.pAuthor = pAuthor;
        this.pDate = pDate;
    }

    public String getpId() {
        return pId;
    }

    public String getpTitle() {
        return pTitle;
    }

    public String getpDescription() {
        return pDescription;
    }

    public String getpAuthor() {
        return pAuthor;
    }

    public String getpDate() {
        return pDate;
    }
}

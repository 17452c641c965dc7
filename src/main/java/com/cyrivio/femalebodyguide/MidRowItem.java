package com.cyrivio.femalebodyguide;

/**
 * One row of the recipe list: the recipe title.
 */
public class MidRowItem {

    /**
     * Set only by the constructor and never checked, so a null title is kept as given.
     */
    private String title;

    public MidRowItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}

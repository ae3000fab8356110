/*
 * Fields are set only in the constructor and exposed only through getters; no value is checked, so
 * any of the four may be null.
 */
package com.zalvidor.mangoage.view.tinder;

/**
 * One swipe card: its title, description, image URL and the link it opens.
 */
public class CardItem {
    private String title;
    private String description;
    private String image;
    private String link;

    public CardItem(String title, String description, String image, String link) {
        this.title = title;
        this.description = description;
        this.image = image;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}

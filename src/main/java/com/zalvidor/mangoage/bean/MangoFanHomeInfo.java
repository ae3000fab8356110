/*
 * Aggregates one payload: title, image link and target link for an activity section and for a
 * rookie section, plus four lists of Auction, GoodsDtos, AdinfoCar and BrandDto items. Everything
 * is stored as received, and the class neither orders, filters nor checks the lists.
 */
package com.zalvidor.mangoage.bean;

import java.util.List;

public class MangoFanHomeInfo {
    private String activityImgUrl;
    private String activityTitle;
    private String activityToUrl;
    /**
     * The four list fields are package-private, while the strings are private. Each list is null
     * when its key is missing, and each getter returns the held list itself, so a caller that
     * modifies it changes this object's list.
     */
    List<Auction> auctions;
    List<GoodsDtos> jgoodsDtos;
    List<AdinfoCar> mangoAdvertise;
    List<BrandDto> mangoCarousel;
    /**
     * The same title, image link and target link triple as the activity fields above, kept for a
     * separate section.
     */
    private String rookieImgUrl;
    private String rookieTitle;
    private String rookieToUrl;

    public String getActivityImgUrl() {
        return activityImgUrl;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getActivityToUrl() {
        return activityToUrl;
    }

    public List<Auction> getAuctions() {
        return auctions;
    }

    public List<GoodsDtos> getJgoodsDtos() {
        return jgoodsDtos;
    }

    public List<AdinfoCar> getMangoAdvertise() {
        return mangoAdvertise;
    }

    public List<BrandDto> getMangoCarousel() {
        return mangoCarousel;
    }

    public String getRookieImgUrl() {
        return rookieImgUrl;
    }

    public String getRookieTitle() {
        return rookieTitle;
    }

    public String getRookieToUrl() {
        return rookieToUrl;
    }

    public void setActivityImgUrl(String activityImgUrl) {
        this.activityImgUrl = activityImgUrl;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public void setActivityToUrl(String activityToUrl) {
        this.activityToUrl = activityToUrl;
    }

    public void setAuctions(List<Auction> auctions) {
        this.auctions = auctions;
    }

    public void setJgoodsDtos(List<GoodsDtos> jgoodsDtos) {
        this.jgoodsDtos = jgoodsDtos;
    }

    public void setMangoAdvertise(List<AdinfoCar> mangoAdvertise) {
        this.mangoAdvertise = mangoAdvertise;
    }

    public void setMangoCarousel(List<BrandDto> mangoCarousel) {
        this.mangoCarousel = mangoCarousel;
    }

    public void setRookieImgUrl(String rookieImgUrl) {
        this.rookieImgUrl = rookieImgUrl;
    }

    public void setRookieTitle(String rookieTitle) {
        this.rookieTitle = rookieTitle;
    }

    public void setRookieToUrl(String rookieToUrl) {
        this.rookieToUrl = rookieToUrl;
    }
}

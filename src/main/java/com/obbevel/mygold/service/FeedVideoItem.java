/*
 * Plain data holder for one feed video as the server sends it. It has only public fields and no
 * logic.
 */
package com.obbevel.mygold.service;

/**
 * One video of the feeds, profile lists, likes and search results. Counts (stars, comment) and
 * the duration in seconds come as strings.
 */
public class FeedVideoItem {
    /**
     * Video id, sent as vid.
     */
    public String key;
    /**
     * Recommendation id of this delivery, sent back with likes, follows and comments.
     */
    public String rid;
    public String uid;
    public String video;
    public String img;
    /**
     * Small cover image.
     */
    public String sImg;
    public String avatar;
    public String author;
    public String title;
    public String comment;
    /**
     * A string of seconds, for example "75" for 1 min 15 s. Parse it before doing arithmetic; an
     * empty value will not parse.
     */
    public String duration;
    /**
     * Also a string, so parse it before counting up or down.
     */
    public String stars;
    public String date;
    /**
     * 1 when the viewer follows the author, 0 otherwise.
     */
    public int follow;
    /**
     * 1 when the viewer liked the video, 0 otherwise.
     */
    public int like;
    /**
     * A live stream: the avatar opens liveUrl instead of the profile.
     */
    public boolean live;
    public String liveUrl;
}

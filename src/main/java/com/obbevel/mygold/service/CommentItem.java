/*
 * Plain data holder for one comment as the server sends it. It has only public fields and no
 * logic, and most of its numbers arrive as strings.
 */
package com.obbevel.mygold.service;

/**
 * One comment or reply of a video. index 0 is a top comment, 1 and 2 are replies; rowid names the
 * parent comment ("" or "0" for none). state 4 is a report, which is not listed.
 */
public class CommentItem {
    public String id;
    /**
     * When testing for a top comment, compare against both "" and "0".
     */
    public String rowid;
    public String vid;
    public String comment;
    public String date;
    public String fromuid;
    public String fromnickname;
    public String fromavatar;
    public String touid;
    public String tonickname;
    /**
     * Number of comments of the video, as a string.
     */
    public String count;
    public String stars;
    public int replycount;
    public int index;
    public int state;
    /**
     * 1 when the viewer liked the comment.
     */
    public int like;
}

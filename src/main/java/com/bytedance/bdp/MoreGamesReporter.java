/*
 * Sends the box's two events through AppEventBuilder: reportShow with the from value, and
 * reportResult with the code and message as result_code and result_msg.
 */
package com.bytedance.bdp;

/**
 * The more-games box's events: the list shown (from a button or a modal), and how a jump ended
 * (0 jumped, 1 failed, 2 the user declined).
 */
public final class MoreGamesReporter {
    private MoreGamesReporter() {
    }

    public static void reportShow(String from) {
        new AppEventBuilder("mp_more_game_show").putParam("from", from).send();
    }

    public static void reportResult(int code, String message) {
        new AppEventBuilder("mp_more_game_result").putParam("result_code", code).putParam("result_msg", message).send();
    }
}

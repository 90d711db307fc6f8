/*
 * Plain data holder mirroring the server's read timer. The client echoes it back rather than
 * editing it.
 */
package com.obbevel.mygold.service;

/**
 * State of the read timer as the server keeps it; sent back unchanged in the next ReadRequest.
 * status 0 idle, 1 counting, 2 a reward is ready to claim. Durations are in milliseconds.
 */
public class ReadTimerState {
    public int status;
    /**
     * ver goes back to the server unchanged together with the rest of the state.
     */
    public int ver;
    /**
     * Length of one round of the ring.
     */
    public int cycle;
    /**
     * Progress within the round to resume from; negative means none.
     */
    public int pos;
    /**
     * Coins credited by this call.
     */
    public int amount;
    public int balance;
    public String note;
    public String message;
    /**
     * Reward dialog mode and ad code for claiming a ready reward.
     */
    public int adMode;
    public String adCode;
    public boolean showEgg;
    public int eggDelay;
    public int eggDur;
}

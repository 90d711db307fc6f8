// Stand-in for the Fox/Tuia ad SDK (com.mediamain), which no registry serves: plain stand-in whose ad loads,
// opens its activity page and reports the close, through the listener on the main thread.
// A message the ad's activity page sends to the app.
package com.mediamain.android.view.bean;

public class MessageData {
    public String type;
    public String data;
}

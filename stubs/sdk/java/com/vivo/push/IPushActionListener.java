// Stand-in for the vivo push SDK (vendor AAR, no registry): result callback of a push action (0 = success).
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}

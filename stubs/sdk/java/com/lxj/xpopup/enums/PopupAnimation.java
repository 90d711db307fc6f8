// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: popups shown in a real android Dialog.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter, NoAnimation
}

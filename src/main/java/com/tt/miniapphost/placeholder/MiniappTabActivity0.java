package com.tt.miniapphost.placeholder;

import com.tt.miniapphost.MiniappHostBase;

/**
 * The host activity declared in the manifest that launchers start for a mini app or game.
 */
public class MiniappTabActivity0 extends MiniappHostBase {
}

/*
 * Holds one shared constant, a boxed Boolean set to Boolean.TRUE.
 */
package com.obbevel.mygold;

public final class ConstantHolder {
    public static final Boolean trueValue = Boolean.TRUE;
}

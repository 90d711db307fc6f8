/*
 * HashMap with String keys and Object values, adding no behavior.
 */
package com.bytedance.bdp;

import java.util.HashMap;

public class StringKeyMap extends HashMap<String, Object> {
}

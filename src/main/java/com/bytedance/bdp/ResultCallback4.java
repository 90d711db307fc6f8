/*
 * Empty marker interface with no methods; implementing it adds no behaviour.
 */
package com.bytedance.bdp;

public interface ResultCallback4 {
}

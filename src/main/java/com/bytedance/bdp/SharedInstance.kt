/*
 * Keeps one eagerly created SharedInstance, exposed to Java as a static field and a getter.
 */
package com.bytedance.bdp

class SharedInstance {
    companion object {
        @JvmField
        val INSTANCE = SharedInstance()

        @JvmStatic
        fun getInstance(): SharedInstance
        {
            return INSTANCE
        }
    }
}

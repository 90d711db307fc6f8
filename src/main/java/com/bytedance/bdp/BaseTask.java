/*
 * Empty abstract base type with no members; subclasses inherit only the type itself.
 */
package com.bytedance.bdp;

public abstract class BaseTask {
}

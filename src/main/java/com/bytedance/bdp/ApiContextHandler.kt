/*
 * Adds no behavior; the given entity goes straight to ContextApiHandler.
 */
package com.bytedance.bdp

import com.bytedance.bdp.appbase.BaseUuidEntity

internal class ApiContextHandler(context: BaseUuidEntity) : ContextApiHandler(context)

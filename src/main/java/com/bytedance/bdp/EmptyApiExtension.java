/*
 * Implements the plugin API extension interface with no members of its own.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.bdpapiextend.ExtendPluginApi;

public class EmptyApiExtension implements ExtendPluginApi {}

/*
 * Empty PlatformService implementation that adds no fields or methods of its own.
 */
package com.bytedance.bdp.bdpplatform.service.platform;

import com.bytedance.bdp.serviceapi.defaults.platform.PlatformService;

public class PlatformServiceImpl implements PlatformService {
}

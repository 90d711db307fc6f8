package com.bytedance.bdp;

/**
 * Host depend for the runtime's database access (ProviderRegistry.dbDepend).
 */
public interface DbDepend {
}

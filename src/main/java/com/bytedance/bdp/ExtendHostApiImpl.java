package com.bytedance.bdp;

import com.bytedance.bdp.appbase.bdpapiextend.ExtendHostApi;

/**
 * The host's API extension as the runtime registers it (ApiExtendsRegistry): this host extends the
 * runtime's APIs with none of its own.
 */
public class ExtendHostApiImpl implements ExtendHostApi {
}

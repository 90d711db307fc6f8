/*
 * Builds an ApiCallResult2 from an ApiInvokeInfo and exposes the service's ApiContextBase.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.base.ApiContextBase;

public interface ResultFactory {
    ApiCallResult2 createResult(ApiInvokeInfo apiInvokeInfo);

    ApiContextBase getServiceContext();
}

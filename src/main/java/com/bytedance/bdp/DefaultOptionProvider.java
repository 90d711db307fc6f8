/*
 * InfoProvider with no data: getKey returns an empty string, and getValue and create return null.
 */
package com.bytedance.bdp;

import com.tt.option.LazyValue;

public class DefaultOptionProvider extends LazyValue implements InfoProvider {
    @Override
    public String getKey() {
        return "";
    }

    @Override
    public Object create() {
        return null;
    }

    @Override
    public String getValue() {
        return null;
    }
}

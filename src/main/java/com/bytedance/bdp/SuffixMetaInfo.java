/*
 * Holds a name, its meta entity and an optional suffix; the first constructor's suffix argument
 * becomes name, and suffix stays null.
 */
package com.bytedance.bdp;

import com.tt.miniapp.service.suffixmeta.SuffixMetaEntity;

public class SuffixMetaInfo {

    public SuffixMetaEntity meta;
    public String name;
    public String suffix;

    public SuffixMetaInfo(String suffix, SuffixMetaEntity suffixMetaEntity) {
        this.name = suffix;
        this.meta = suffixMetaEntity;
    }

    public SuffixMetaInfo(String suffix, SuffixMetaEntity suffixMetaEntity, String suffix1) {
        this.name = suffix;
        this.meta = suffixMetaEntity;
        this.suffix = suffix1;
    }
}

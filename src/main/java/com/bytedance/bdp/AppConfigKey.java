/*
 * Holds the string keys used to read the settings document. Each nested class holds keys found
 * inside a top-level object, e.g. TtpkgConfig.HOSTS_ADD_GZIP inside BDP_TTPKG_CONFIG, as
 * AppSettingsStore's path example reads them. The private constructors keep all these classes from
 * being instantiated.
 */
package com.bytedance.bdp;

/**
 * Keys of the runtime's settings JSON (AppSettingsStore): a top-level key, then keys inside it.
 */
public final class AppConfigKey {
    public static final String BDP_TTPKG_CONFIG = "bdp_ttpkg_config";
    public static final String TT_TMA_HEADER_UNITE = "tt_tma_header_unite";
    public static final String BDP_GAME_RECORD_MARK = "bdp_game_record_mark";
    public static final String BDP_LAUNCH_APP_SCENE_LIST = "bdp_launch_app_scene_list";
    public static final String BDP_MORE_GAME_CENTER = "bdp_more_game_center";
    public static final String TT_TMA_CODECACHE = "tt_tma_codecache";

    private AppConfigKey() {
    }

    public static final class TtpkgConfig {
        public static final String HOSTS_ADD_GZIP = "hosts_add_gzip";

        private TtpkgConfig() {
        }
    }

    public static final class ListType {
        public static final String WHITE_LIST = "white_list";
        public static final String GRAY_LIST = "gray_list";

        private ListType() {
        }
    }

    public static final class HeaderKey {
        public static final String IS_NEW_HEADER = "is_new_header";

        private HeaderKey() {
        }
    }

    public static final class Switch {
        public static final String ENABLE = "enable";

        private Switch() {
        }
    }
}

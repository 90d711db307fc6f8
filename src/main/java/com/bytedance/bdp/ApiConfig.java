package com.bytedance.bdp;

/** How an API of a BaseApiHandler service is called. */
public class ApiConfig {
}

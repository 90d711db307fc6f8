package com.bytedance.bdp;

/** The session a BaseApiHandler service's requests run in. */
public class ApiSession {
}

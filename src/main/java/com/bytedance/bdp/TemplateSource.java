package com.bytedance.bdp;

/**
 * What the network trackers of a request report to (NetworkReporter, the remote debugger's
 * network panel).
 */
public interface TemplateSource {
}

/*
 * Host service that gives the single directory path all runtime files are stored under.
 */
package com.bytedance.bdp.serviceapi.defaults.file;

/**
 * Root directory the runtime stores its files under.
 */
public interface FileService {
    String getRootPath();
}

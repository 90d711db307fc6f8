/*
 * Single-method host interface that answers whether a URL is allowed for a request type.
 */
package com.bytedance.bdp.appbase.base.permission;

/**
 * A host service (BdpAppManager) that checks the domains of the app's requests of a type
 * ("request", "upload", ...).
 */
public interface PermissionDomainChecker {
    boolean checkDomain(boolean check, String type, String url);
}

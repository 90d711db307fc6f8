/*
 * Wraps a Callback2 so it can be passed as a ScanCodeHandler.PermissionRequest.
 */
package com.bytedance.bdp

class ScanCallbackAdapter(callback: AsyncApiHandler3.Callback2) : ScanCodeHandler.PermissionRequest

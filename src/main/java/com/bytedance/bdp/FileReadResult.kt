package com.bytedance.bdp

/**
 * A file's content: text (String) when read with an encoding, else bytes (ByteArray).
 */
class FileReadResult(type: ApiErrorCode, val data: Any? = null) : BaseResult(type)

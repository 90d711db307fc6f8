package com.tt.option.share;

/**
 * The runtime's share depend when the host supplies none.
 */
public class DefaultShareService implements ShareService {
}

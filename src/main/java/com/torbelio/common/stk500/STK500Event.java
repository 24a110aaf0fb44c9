/*
 * Stages reported to an STK500EventListener during a firmware upload.
 */
package com.torbelio.common.stk500;

public enum STK500Event {
	PROGRAMMING, DONE
}

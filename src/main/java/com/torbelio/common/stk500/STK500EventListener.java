/*
 * Receives upload stages, with a percentage while pages are written.
 */
package com.torbelio.common.stk500;

public interface STK500EventListener {

	void notify(STK500Event event);

	void notify(STK500Event event, int progress);
}

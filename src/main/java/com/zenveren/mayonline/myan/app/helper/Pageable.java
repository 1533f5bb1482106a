/*
 * Empty marker interface with no methods.
 */
package com.zenveren.mayonline.myan.app.helper;

public interface Pageable {
}

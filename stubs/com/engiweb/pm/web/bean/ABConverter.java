// Stand-in for the vendor toolkit's ABConverter (the toolkit is served by no registry).
package com.engiweb.pm.web.bean;

/**
 * Converts the beans of one table; the DAO stand-in keeps the beans of each converter class apart.
 */
public interface ABConverter {
}

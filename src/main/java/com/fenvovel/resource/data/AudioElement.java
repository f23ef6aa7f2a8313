/*
 * Base of nested audio nodes, and each subclass reports its numeric tag.
 */
package com.fenvovel.resource.data;

public abstract class AudioElement {
	
	public abstract int getType();

}

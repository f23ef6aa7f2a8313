/*
 * Byte status codes. SUCCESS is 0 and each other code is a distinct value from 10 to 18.
 */
package com.fenvovel.resource;

public class Errors {

	public final static byte NOT_SUPPORTED = 10;
	public final static byte NO_CITY = 11;
	public final static byte NO_STREET = 12;
	public final static byte NO_POI = 13;
	public final static byte NO_DOORNUM = 14;
	public final static byte NO_AIRPORT = 15;
	public final static byte RESOURCE_NOT_FOUND = 17;
	public final static byte SUCCESS = 0;	
	public final static byte EXCEPTION = 18;
	public final static byte NO_RESOURCE_BUNDLE_FOUND = 16;
}

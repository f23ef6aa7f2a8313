/*
 * Loads client settings once, when the singleton is created, from audioClient.properties at the
 * classpath root or else in the working directory. It keeps two server addresses and four integer
 * pool and timeout settings, each integer falling back to its field default when missing or not a
 * number, and prints the resulting values.
 */
package com.fenvovel.audio.client;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ResourceServiceClientConfiguration {
	/**
	 * The key strings below are compile-time constants, so the constructor can use them even
	 * though this instance is built first during class initialisation.
	 */
	private static final ResourceServiceClientConfiguration instance = new ResourceServiceClientConfiguration();
	public static ResourceServiceClientConfiguration getInstance() {
		return instance;
	}
	private static final String AUDIO_SERVER_PROPERTY = "audioServer";
	private static final String RESOURCE_SERVER_PROPERTY = "resourceServer";
	private Properties props = new Properties( );
	private String audioServer;
	private String resourceServer;
	/**
	 * Defaults, the timeouts in milliseconds: 2000 to connect, 3000 for socket reads, and 10
	 * connections per host out of 30 in total.
	 */
	private int connectionTime = 2000;
	private int soTimeOut = 3000;
	private int maxConnectionsPerHost = 10;
	private int maxTotalConnections = 30;
	private ResourceServiceClientConfiguration() {
		InputStream is = null;
		// A file missing from both places makes FileInputStream throw; the exception is printed
		// and loading goes on with empty properties, leaving both server addresses null.
		try {
			is = ResourceServiceClientConfiguration.class.getResourceAsStream( "/audioClient.properties" );
			if ( is == null )
			{
				System.err.println( "Couldn't find in classpath, trying current directory." );
				is = new FileInputStream( "audioClient.properties" );
			}
			if ( is == null )
			{
				throw new Exception( "Couldn't find in current directory either.  What is the current directory? " + new File( "." ).getAbsolutePath() );
			}
			props.load( is );
		}
		catch ( Exception ex ) {
			ex.printStackTrace();
		}
		finally {
			if ( is != null )
			{
				try {
					is.close();
				}
				catch ( IOException ex ) {
					ex.printStackTrace();
				}
			}
		}
		audioServer = getProperty( AUDIO_SERVER_PROPERTY );
		resourceServer = getProperty( RESOURCE_SERVER_PROPERTY );
		connectionTime = getInteger( "connectionTime", connectionTime );
		soTimeOut = getInteger( "soTimeOut", soTimeOut );
		maxConnectionsPerHost = getInteger( "maxConnectionsPerHost", maxConnectionsPerHost );
		maxTotalConnections = getInteger( "maxTotalConnections",  maxTotalConnections );
		System.out.println( "audioServer=" + audioServer + ",resourceServer=" + resourceServer + ",connectionTime=" + connectionTime + "ms,soTimeOut=" + soTimeOut + "ms,maxConnectionsPerHost=" + maxConnectionsPerHost + ",maxTotalConnections=" + maxTotalConnections );
	}
	private String getProperty( String property ) {
		return props.getProperty( property );
	}
	
	/**
	 * A missing key gives parseInt a null, which throws NumberFormatException, so absent and
	 * malformed values both yield the default; "abc" for soTimeOut keeps 3000.
	 */
	private int getInteger( String key, int defaultValue ) {
		try {
			return Integer.parseInt( props.getProperty( key ) );
		}
		catch ( Exception ex ) {
			return defaultValue;
		}
	}

	public String getResourceServer() {
		return resourceServer;
	}
	public String getAudioServer() {
		return audioServer;
	}
	public int getConnectionTime() {
		return connectionTime;
	}
	public int getSoTimeOut() {
		return soTimeOut;
	}
	public int getMaxConnectionsPerHost() {
		return maxConnectionsPerHost;
	}
	public int getMaxTotalConnections() {
		return maxTotalConnections;
	}
}

/*
 * Sends HTTP requests through one shared Apache Commons HttpClient and turns replies into byte
 * arrays or HttpResult objects. The pooled connection manager is static, and the singleton's
 * client is built over it with limits and timeouts read from ResourceServiceClientConfiguration.
 * Replies follow a convention in which the first body byte is the server's return code, zero
 * meaning success; callForResult, callHttpStream and callMultipart each read it first and, when
 * given a StatusCode holder, treat a nonzero byte as failure. Each of these three methods releases
 * its connection in a finally block.
 */
package com.fenvovel.audio.client;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.methods.ByteArrayRequestEntity;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.ByteArrayPartSource;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.params.HttpConnectionManagerParams;
import org.apache.commons.httpclient.params.HttpMethodParams;

public class HttpClientHelper {
	/**
	 * Must be declared before instance: static fields initialise in textual order, and the
	 * instance's constructor reads this manager's params, which would otherwise hit a null field.
	 */
	private static MultiThreadedHttpConnectionManager mhm = new MultiThreadedHttpConnectionManager();
	HttpClient client = null;
	private static HttpClientHelper instance = new HttpClientHelper();

	public static HttpClientHelper getInstance() {
		return instance;
	}
	
	/**
	 * Copies pool limits and timeouts from the configuration singleton, loading it if needed, and
	 * sets UTF-8 as the content charset on both the pool and the client.
	 */
	private HttpClientHelper() {
		ResourceServiceClientConfiguration config = ResourceServiceClientConfiguration
				.getInstance();
		HttpConnectionManagerParams params = mhm.getParams();
		// Stale checking tests a pooled connection before reuse, trading a little latency for
		// fewer failures on connections the server has closed.
		params.setStaleCheckingEnabled(true);
		params.setDefaultMaxConnectionsPerHost(config
				.getMaxConnectionsPerHost());
		params.setMaxTotalConnections(config.getMaxTotalConnections());
		params.setConnectionTimeout(config.getConnectionTime());
		params.setSoTimeout(config.getSoTimeOut());
		params.setParameter( "http.protocol.content-charset", "UTF-8" );
		client = new HttpClient(mhm);
		client.getParams().setParameter( "http.protocol.content-charset", "UTF-8" );
	}

	/**
	 * Changes the limits of the shared manager, so it affects every client built on it, including
	 * the singleton's, and replaces the configured values.
	 */
	public static void setParams(int maxConnectionsPerHost,
			boolean checkingStale, int maxTotalConnections) {
		HttpConnectionManagerParams params = mhm.getParams();
		params.setDefaultMaxConnectionsPerHost(maxConnectionsPerHost);
		params.setStaleCheckingEnabled(checkingStale);
		params.setMaxTotalConnections(maxTotalConnections);
	}

	/**
	 * Returns null on failure and, with a holder, records why: the HTTP code plus 256 for a
	 * non-200 reply (404 becomes 660, above any return byte), the server's nonzero return byte, or
	 * HTTP_CONN_RESET, ILLEGAL_HOST or OTHER_EXCEPTION for IOException, IllegalArgumentException
	 * and other exceptions.
	 */
	public HttpResult callForResult(String url, Hashtable params,
			boolean isPost, StatusCode status) {
		HttpMethod method = null;
		InputStream is = null;
		try {
			if (isPost) {
				method = new PostMethod(url);
			} else {
				method = new GetMethod(url);
			}
			if (params != null) {
				Set keySet = params.keySet();
				Iterator itr = keySet.iterator();
				while (itr.hasNext()) {
					Object key = itr.next();
					Object value = params.get(key);
					// Only POST requests carry the table's entries, as form parameters; for GET
					// the entries are read but not added.
					if (isPost) {
						((PostMethod)method).addParameter(key.toString(), value.toString());
					}
				}
			}
			client.executeMethod(method);

			int retCode = method.getStatusCode();
			byte resultStatus = 0;
			if (retCode != HttpStatus.SC_OK) {
				if (status != null) {
					status.setErrCode(retCode + 256);
				}
				return null;
			}
			
			// Stays -1 when the header is absent or not a number; -1 never equals a byte count, so
			// such replies end with LEN_NOT_MATCH below.
			int length = -1;
			Header[] headers = method.getResponseHeaders("Content-Length");
			if (headers != null)
			{
				if (headers.length > 0)
				{
					try {
						length = Integer.parseInt(headers[0].getValue());
					} catch (Exception ex) {
					}
				}
			}
			else
			{
				resultStatus = HttpResult.NO_LEN_HEADER;
			}
			
			is = method.getResponseBodyAsStream();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// the first byte of the body is the server's return code
			int b = is.read();
			// With a status holder, a nonzero first byte ends the call as an error code, and an
			// empty body reads -1 and is recorded as -1. Without a holder the byte, if any, is kept as
			// the first data byte.
			if (b != 0) {
				if (status != null) {
					status.setErrCode(b);
					return null;
				}
			}
			if (status == null && b != -1) {
				baos.write(b);
			}
			while ((b = is.read()) != -1) {
				baos.write(b);
			}
			byte[] bs = baos.toByteArray();
			// Content-Length counts the return byte, which bs holds only without a status holder.
			if (length != bs.length + (status != null ? 1 : 0))
				resultStatus = HttpResult.LEN_NOT_MATCH;
			headers = method.getResponseHeaders("Content-Type");
			String contentType = null;
			if (headers != null)
			{
				if (headers.length > 0)
				{
					contentType = headers[0].getValue();
				}
			}
			return new HttpResult( bs, resultStatus, length, contentType);
		} catch (IOException ex) {
			if (status != null) {
				status.setErrCode(ResourceServiceClient.HTTP_CONN_RESET);
			}
			ex.printStackTrace();
			return null;
		} catch (IllegalArgumentException ex) {
			if (status != null) {
				status.setErrCode(ResourceServiceClient.ILLEGAL_HOST);
			}
			ex.printStackTrace();
			return null;
		} catch (Exception ex) {
			if (status != null) {
				status.setErrCode(ResourceServiceClient.OTHER_EXCEPTION);
			}
			ex.printStackTrace();
			return null;
		} finally {
			// Runs on every return path, including the early null returns, so no pooled connection
			// stays checked out.
			if (is != null) {
				try {
					is.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
			if (method != null) {
				method.releaseConnection();
			}
		}
	}

	/**
	 * Without a holder the server's return byte is kept as the first data byte and no error code
	 * is recorded.
	 */
	public byte[] call(String url, Hashtable params, boolean isPost) {
		return call(url,params,isPost,null);
	}
	/**
	 * Only the body bytes are passed on, so a reply flagged LEN_NOT_MATCH still yields its data.
	 */
	public byte[] call(String url, Hashtable params, boolean isPost,
			StatusCode status) {
		HttpResult result = callForResult(url, params, isPost, status);
		if ( result == null )
		{
			return null;
		}
		return result.getData();
	}
	/**
	 * Posts a raw byte body. Failures come back as an HttpResult with null data; its status holds
	 * the HTTP code, -1 if execution threw, the server's return byte, NO_LEN_HEADER or
	 * HTTP_CONN_RESET.
	 */
	public HttpResult callHttpStream(String url, byte[] data, StatusCode status) {

		// Each return here builds an HttpResult instead of null, and the holder is set only for a
		// nonzero return byte.
		PostMethod method = new PostMethod( url );
		InputStream response = null;
		try {
			ByteArrayRequestEntity bare = new ByteArrayRequestEntity( data );
			method.setRequestEntity( bare );
			// Stays -1 if executeMethod throws, so that failure reaches the caller as status -1
			// with the exception text as its message.
			int httpStatusCode = -1;
			try {
				httpStatusCode = client.executeMethod( method );
			}
			catch ( Exception e) {
				return new HttpResult(null, httpStatusCode, 0,null,e.toString() );
			}
			if ( httpStatusCode != HttpStatus.SC_OK )
			{
				System.err.println( "Method failed: " + method.getStatusLine() );
				return new HttpResult(null, httpStatusCode, 0,null,method.getStatusText());
			}
			Header[] headers = method.getResponseHeaders( "Content-Length" );
			String contentLenStr = null;
			if ( headers != null && headers.length > 0 )
			{
				contentLenStr = headers[0].getValue();
			}
			// The server must send a numeric Content-Length; without one the call ends as
			// NO_LEN_HEADER.
			int contentLen;
			try {
				contentLen = Integer.parseInt( contentLenStr );
			}
			catch ( NumberFormatException e ) {
				return new HttpResult( null, HttpResult.NO_LEN_HEADER, 0, null, e.toString() );
			}
			headers = method.getResponseHeaders( "Content-Type" );
			String contentType = null;
			if ( headers != null && headers.length > 0 )
			{
				contentType = headers[0].getValue();
			}
			byte[] respData = null;
			try {
				response = method.getResponseBodyAsStream();
				// the first byte of the body is the server's return code
				int b = response.read();
				// Without a holder a nonzero byte is not checked and is consumed like a zero one;
				// an empty body reads -1, which with a holder comes back as status -1.
				if ( b != 0 && status != null )
				{
					System.out.println( "Return code is not 0: " + b );
					status.setErrCode( b );
					return new HttpResult( null, b, 0, null );
				}
				// Content-Length includes the return byte, so a length below 1 leaves no room for
				// data and is reported as HTTP_CONN_RESET.
				if ( contentLen < 1 )
				{
					return new HttpResult( null, ResourceServiceClient.HTTP_CONN_RESET, 0, null );
				}
				ByteArrayOutputStream buffer = new ByteArrayOutputStream();
				byte[] chunk = new byte[4096];
				// Reads Content-Length minus one bytes in chunks of at most 4096; a length of
				// 10000 gives 9999 bytes, read as 4096, 4096 and 1807 if each read fills its
				// request. A read of -1 ends the loop early.
				int remaining = contentLen - 1;
				int read = 0;
				while ( remaining > 0 )
				{
					read = response.read( chunk, 0, Math.min( chunk.length, remaining ) );
					if ( read < 0 )
					{
						break;
					}
					buffer.write( chunk, 0, read );
					remaining -= read;
				}
				respData = buffer.toByteArray();
			}
			catch ( Exception e) {
				return new HttpResult( null, ResourceServiceClient.HTTP_CONN_RESET, 0, null );
			}
			finally {
				if ( response != null )
				{
					try {
						response.close();
					}
					catch ( Exception e) {
						// noop
					}
				}
			}
			// A stream that ended early leaves fewer bytes than announced; they are still
			// returned, flagged LEN_NOT_MATCH with the announced length.
			if ( respData.length != ( contentLen - 1 ) )
			{
				return new HttpResult( respData, HttpResult.LEN_NOT_MATCH, contentLen, contentType);
			}
			return new HttpResult( respData, 0, contentLen, contentType);
		}
		finally {
			if ( method != null )
			{
				method.releaseConnection();
			}
		}
	}
	/**
	 * Posts each entry as one file part named by its key, in Hashtable iteration order, which is
	 * not defined. Values must be byte arrays; the cast runs before the try, so another type
	 * throws to the caller. Failures return null and are recorded in the holder as in
	 * callForResult, with IOException mapped to HTTP_CONN_RESET and other exceptions to
	 * OTHER_EXCEPTION.
	 */
	public HttpResult callMultipart(String url, Hashtable parts, StatusCode status){
		PostMethod method = new PostMethod( url );
		Set filenames = parts.keySet();
		Iterator itrFilenames = filenames.iterator();
		int size = filenames.size();
		String filename;
		byte[] data;
		Part[] entities = new Part[size];
		int index = 0;
		while( itrFilenames.hasNext() ) {
			filename = itrFilenames.next().toString();
			data = (byte[]) parts.get( filename );
			entities[index++] = new FilePart( filename, new ByteArrayPartSource( filename,data) );
		}
		// With Expect: 100-continue the client sends headers first and waits for the server's
		// go-ahead before uploading the parts.
		method.getParams().setBooleanParameter(HttpMethodParams.USE_EXPECT_CONTINUE, true);
		MultipartRequestEntity entity = new MultipartRequestEntity( entities, method.getParams() );
		method.setRequestEntity(entity);
		InputStream is = null;
		try {
			int retCode = client.executeMethod(method);
			byte resultStatus = 0;
			if (retCode != HttpStatus.SC_OK) {
				System.out.println( "retCode is not 200: " + retCode );
				if (status != null) {
					status.setErrCode(retCode + 256);
				}
				return null;
			}
			
			int length = -1;
			Header[] headers = method.getResponseHeaders("Content-Length");
			if (headers != null)
			{
				if (headers.length > 0)
				{
					try {
						length = Integer.parseInt(headers[0].getValue());
					} catch (Exception ex) {
					}
				}
			}
			else
			{
				resultStatus = HttpResult.NO_LEN_HEADER;
			}
			
			is = method.getResponseBodyAsStream();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int b = is.read();
			if (b != 0 && status != null) {
				System.out.println( "Return code is not 0: " + retCode );
				status.setErrCode(b);
				return null;
			}
			if (status == null && b != -1) {
				baos.write(b);
			}
			while ((b = is.read()) != -1) {
				baos.write(b);
			}
			byte[] bs = baos.toByteArray();
			// Content-Length counts the return byte, which bs holds only without a status holder.
			if (length != bs.length + (status != null ? 1 : 0))
				resultStatus = HttpResult.LEN_NOT_MATCH;
			headers = method.getResponseHeaders("Content-Type");
			String contentType = null;
			if (headers != null)
			{
				if (headers.length > 0)
				{
					contentType = headers[0].getValue();
				}
			}
			return new HttpResult(bs, resultStatus, length, contentType);

		} catch (Exception ex) {
			if (status != null) {
				status.setErrCode(ex instanceof IOException ? ResourceServiceClient.HTTP_CONN_RESET
						: ResourceServiceClient.OTHER_EXCEPTION);
			}
			// After logging, control falls through the finally block to the null return at the
			// end.
			Logger.getLogger(HttpClientHelper.class.getName()).log(Level.SEVERE, null, ex);
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
			if (method != null) {
				method.releaseConnection();
			}
		}
		return null;
	}
	/**
	 * Manual check: a GET through a second client that shares the static pool, printing either the
	 * body as text or the recorded error code.
	 */
	public static void main( String[] args ) {
		HttpClientHelper helper = new HttpClientHelper();
		Hashtable params = new Hashtable();
		StatusCode status = new StatusCode();
		
		byte[] bs = helper.call( "http://www.netbeans.org/111", params, false, status );
		if ( bs != null )
		{
			System.out.println( new String( bs ) );
		}
		else
		{
			System.out.println( "result set is " + status.getErrCode() );
			System.out.println( "Null" );
		}
	}
}

/*
 * Fetches a serialized score configuration from a remote data service over HTTP POST, and turns
 * payload bytes into ScoreConfig objects. getScoreConfig validates and URL-encodes the four
 * selection codes plus the client release version via buildQueryString. It then opens a connection
 * with timeouts read from system properties, writes the query, buffers the whole response and
 * hands it to FieldScoringSerialization. A deserialized String is treated as a server error
 * message and put into the thrown exception. The release version is read once from the package
 * manifest at class initialization and shared by all calls.
 */
package org.synorel.skm.oasys.service.fieldscoring;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Retrieves {@link ScoreConfig} object from eSKM data services. Uses the field scoring data services
 * for score config objects.
 */
public final class ScoreConfigDataService {
	
	private static final Logger logger = LoggerFactory.getLogger(ScoreConfigDataService.class);
	
	/** Property {@code org.synorel.eskm.scoreConfig.connectTimeout}, can be used to override the default connect timeout of 2 minutes. */
	public static final String PROP_CONNECT_TIMEOUT = "org.synorel.eskm.scoreConfig.connectTimeout";
	/** Property {@code org.synorel.eskm.scoreConfig.readTimeout}, can be used to override the default read timeout of 20 minutes. */
	public static final String PROP_READ_TIMEOUT = "org.synorel.eskm.scoreConfig.readTimeout";
	
	/**
	 * Set exactly once in the static block below; it falls back to UnknownVersion when the
	 * manifest has no Implementation-Version, and any exception while reading it is logged and
	 * also yields the fallback.
	 */
	private static final String releaseVersion;	
	static {
		String version = null;
		// Catching here keeps a lookup failure from aborting class initialization, which would
		// leave the whole class unusable.
		try {
			version = ScoreConfigDataService.class.getPackage().getImplementationVersion();
		} catch (Exception e) {
			logger.error("Failed to retrieve eSKM Release Version from package versioning defined in manifest: " + e, e);
		}
		
		releaseVersion = version != null && !version.isEmpty() ? version : "UnknownVersion";
	}
	
	/** Private constructor */
	private ScoreConfigDataService() {
	}

	/** Retrieve the release version from manifest {@code Implementation-Version} setting. */
	public static String getReleaseVersion() {
		return releaseVersion;
	}
	
	/**
	 * Common method to create score configuration object from an underlying serialized payload.
	 * @param payload serialized score configuration
	 * @return deserialized object
	 */
	public static ScoreConfig createScoreConfig(final byte[] payload) throws FieldScoringException {
		// The cast throws ClassCastException if the payload holds another serialized type, such as
		// the String error replies handled in getScoreConfig.
		return (ScoreConfig) FieldScoringSerialization.deserialize(payload);
	}
	
	/**
	 * Load field scoring configuration object from eSKM data services.
	 * @param eskmUrl URL to the eSKM endpoint for the field scoring score configuration.
	 * @param testingProgram testing program code identification for selecting config; must not be null/empty.
	 * @param testingTitle testing subject code identification for selecting config; must not be null/empty
	 * @param adminCode administration code identification for selecting the appropriate config; must not be null/empty
	 * @param packageCode test package code for selecting the appropriate config; must not be null/empty
	 * @return the loaded field scoring configuration object
	 * @throws FieldScoringException if any of the arguments are null/empty or any other exception occurs
	 */
	public static ScoreConfig getScoreConfig(final String eskmUrl, final String testingProgram, final String testingTitle,
			final String adminCode, final String packageCode) throws FieldScoringException {
		
		final long start = System.nanoTime();
		
		try {
		    
		    // A malformed URL throws MalformedURLException here, which the generic catch below
		    // wraps in a FieldScoringException.
		    final URL url = new URL(eskmUrl);
		    final String query = buildQueryString(testingProgram, testingTitle, adminCode, packageCode);
		    
		    logger.debug("Sending POST request to load score configuration, url: {} query: {}", url, query);
		    
		    final HttpURLConnection huc = (HttpURLConnection) url.openConnection();
		    huc.setRequestMethod("POST");
			huc.setDoOutput(true);
			huc.setUseCaches(false);
			// Timeouts are re-read from system properties on every call, so a changed property
			// applies to the next request. A negative value makes setConnectTimeout throw
			// IllegalArgumentException, which is wrapped like any other failure.
			huc.setConnectTimeout(getConnectTimeout());
			huc.setReadTimeout(getReadTimeout());
			
			huc.connect();
			
			final DataOutputStream wr = new DataOutputStream(huc.getOutputStream());
			
			// writeBytes keeps only the low byte of each char, which loses nothing here because
			// URLEncoder output is pure ASCII.
			wr.writeBytes(query);

			wr.flush();
			wr.close();
			
			logger.trace("Sent POST query over URL output stream: {}", query);
			
			// A non-200 status fails before the body is read, so an error page from the server is
			// never deserialized.
			if (huc.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new FieldScoringException("Failed to receive HTTP OK response from URL: " + url + "\n"
						+ "Response code: " + huc.getResponseCode() + "\n"
						+ "Response message: " + huc.getResponseMessage());
			}

			// Handle the input stream; content length is -1 when unknown
			final ByteArrayOutputStream bufOut = new ByteArrayOutputStream(Math.max(huc.getContentLength(), 0));
			byte[] b = new byte[1024];
			int c;
			InputStream is = huc.getInputStream();
			while ((c = is.read(b)) > -1) {
				bufOut.write(b, 0, c);
			}
			is.close();
			
			logger.trace("Completed reading HTTP response; content length: {}, received length: {}", huc.getContentLength(),
					bufOut.size());

			// Deserialize if we get a score config, otherwise assume its an error message
			final Serializable o = FieldScoringSerialization.deserialize(bufOut.toByteArray());
			// Only an actual ScoreConfig is returned; a String, any other object or null falls
			// through to the exception below, with describeResponse building its message.
			if (o instanceof ScoreConfig) {
				logger.debug("Successfully received Score configuration object from URL: {}", url);
				return (ScoreConfig) o;
			}
			throw new FieldScoringException("Failed to retrieve Score Configuration: " + describeResponse(o));
		    
		} catch (FieldScoringException e) {
			// Exceptions already of the API type, from validation, the status check or the
			// response type, are logged and rethrown unchanged so they are not wrapped twice.
			logger.error("Failed to load Score Configuration: " + e, e);
			throw e;
		} catch (Exception e) {
			// Everything else, including IOException and SocketTimeoutException from the timeouts,
			// is wrapped with the original kept as the cause.
			logger.error("Failed to load Score Configuration: " + e, e);
			throw new FieldScoringException("Failed to load Score Configuration: " + e, e);
		} finally {
			logger.info("Executed getScoreConfig|url:{}|{}-{}-{}-{}|{}",
					new Object[] {eskmUrl, testingProgram, testingTitle, adminCode, packageCode,
					System.nanoTime() - start});
		}
	}

	/**
	 * Build query string parameters for score configuration POST request. URL encodes all the 
	 * parameters as UTF-8 byte streams.
	 * @param testingProgram not null/empty
	 * @param testingTitle not null/empty
	 * @param adminCode not null/empty
	 * @param packageCode not null/empty
	 * @return query string URL encoded as UTF-8
	 * @throws FieldScoringException if any of the parameters are null/empty
	 * @throws UnsupportedEncodingException should never happen since UTF-8 is required to be supported in all Java VMs
	 */
	static String buildQueryString(final String testingProgram, final String testingTitle, final String adminCode,
			final String packageCode) throws FieldScoringException, UnsupportedEncodingException {
		// Whitespace-only values count as empty because of trim; checks run in parameter order, so
		// the first bad value decides the message.
		if (testingProgram == null || testingProgram.trim().isEmpty()) {
			throw new FieldScoringException("Testing program cannot be null/empty");
		}
		if (testingTitle == null || testingTitle.trim().isEmpty()) {
			throw new FieldScoringException("Testing subject cannot be null/empty");
		}
		if (adminCode == null || adminCode.trim().isEmpty()) {
			throw new FieldScoringException("Admin code cannot be null/empty");
		}
		if (packageCode == null || packageCode.trim().isEmpty()) {
			throw new FieldScoringException("Package code cannot be null/empty");
		}
		
		final StringBuilder query = new StringBuilder(128);
		// URLEncoder uses form encoding, so a program code of AB C becomes testingProgram=AB+C,
		// and an ampersand inside a value becomes %26 instead of splitting the parameters.
		query.append("testingProgram=").append(URLEncoder.encode(testingProgram, "UTF-8"));
		query.append("&testingTitle=").append(URLEncoder.encode(testingTitle, "UTF-8"));
		query.append("&adminCode=").append(URLEncoder.encode(adminCode, "UTF-8"));
		query.append("&packageCode=").append(URLEncoder.encode(packageCode, "UTF-8"));
		query.append("&clientVersion=").append(URLEncoder.encode(getReleaseVersion(), "UTF-8"));
		return query.toString();
	}

	/**
	 * Derive a suitable description of the given response.
	 */
	static String describeResponse(final Serializable response) {
		// String responses are returned verbatim as the server's error text; anything else,
		// including null, is described through string concatenation, giving for example "Invalid
		// Score Config; response: null".
		if (response instanceof String) {
			return (String) response;
		}
		
		return "Invalid Score Config; response: " + response;
	}
	
	/**
	 * Retrieve a custom connect timeout property if defined, or default value of 120000. Property is {@value ScoreConfigDataService#PROP_CONNECT_TIMEOUT}
	 * @return timeout in milliseconds
	 */
	static int getConnectTimeout() {
		try {
			// containsKey separates an absent property from a present one. A present but
			// non-numeric value such as abc makes parseInt throw NumberFormatException, which is
			// logged before the default is returned. A value of 0 means no timeout to
			// HttpURLConnection.
			if (System.getProperties().containsKey(PROP_CONNECT_TIMEOUT)) {
				logger.info("Overriding default ScoreConfig connect timeout to [{}] ms", System.getProperty(PROP_CONNECT_TIMEOUT));
				return Integer.parseInt(System.getProperty(PROP_CONNECT_TIMEOUT));
			}
		} catch (Exception e) {
			logger.warn("Failed to retrieve connect timeout property (" + PROP_CONNECT_TIMEOUT + "): " + e, e);
		}
		return 120000;
	}
	
	/**
	 * Retrieve a custom read timeout property if defined, or default value of 1200000. Property is {@value ScoreConfigDataService#PROP_READ_TIMEOUT}
	 * @return timeout in milliseconds
	 */
	static int getReadTimeout() {
		try {
			// Same rules as getConnectTimeout: a property of 300000 gives a five-minute read
			// timeout, while an unparsable value falls back to the default.
			if (System.getProperties().containsKey(PROP_READ_TIMEOUT)) {
				logger.info("Overriding default ScoreConfig read timeout to [{}] ms", System.getProperty(PROP_READ_TIMEOUT));
				return Integer.parseInt(System.getProperty(PROP_READ_TIMEOUT));
			}
		} catch (Exception e) {
			logger.warn("Failed to retrieve read timeout property (" + PROP_READ_TIMEOUT + "): " + e, e);
		}
		return 1200000;
	}
}

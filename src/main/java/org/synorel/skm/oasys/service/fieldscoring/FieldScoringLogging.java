/*
 * Holds the pipe-separated log message templates for the MST and linear field-scoring calls, plus
 * helpers that turn string lists and maps into readable text. Each template begins with a unique
 * id and a call name, followed by one {} placeholder per logged argument. The toString helpers
 * return an object whose text is only built when its own toString is called, so a log call that is
 * never written costs almost nothing. appendList and appendString do the actual formatting, and
 * both toString forms share them.
 */
package org.synorel.skm.oasys.service.fieldscoring;

import java.util.List;
import java.util.Map;

/**
 * Defines constants for commonly used format strings.
 * <p>
 * 
 * Each format string has a unique Id.
 * 
 */
public final class FieldScoringLogging {
	private FieldScoringLogging() {
	}

	/** M-FS-API-1 "mstScoreConfig" ==> {score config json} **/
	public static final String MST_API1_SCORE_CONFIG = "M-FS-API-1|mstScoreConfig|{}";
	/**
	 * M-FS-API-2 "mstScoreConfigSession"
	 **/
	public static final String MST_API2_SCORE_CONFIG_SESSION = "M-FS-API-2|mstScoreConfigSession|{}";
	/**
	 * M-FS-API-3 "mstScoreSession" ==> {score config} {session id} {score
	 * session id}
	 **/
	public static final String MST_API3_SCORE_SESSION = "M-FS-API-3|mstScoreSession|{}|{}|{}";
	/**
	 *  M-FS-API-4 "startDeliveringTestStep" ==> {session id } {score section id} {score session id}
	 **/
	public static final String MST_API4_START_DELIVERY_STEP = "M-FS-API-4|startDeliveringTestStep|{}|{}|{}";
	/**
	 *  M-FS-API-5 "calculateItemScore" ==> {session id} {score session id} {score item id} {item responses} {score config}
	 **/
	public static final String MST_API5_ITEM_SCORE = "M-FS-API-5|calculateItemScore|{}|{}|{}|{}|{}";
	/**
	 *  M-FS-API-6 "calculateRoutingScore" ==> {score type} {score session id} 
	 **/
	public static final String MST_API6_ROUTING_SCORE = "M-FS-API-6|calculateRoutingScore|{}|{}";
	/**
	 *  M-FS-API-7 "finishDeliveringTestStep" ==> {score session id}
	 **/
	public static final String MST_API7_FINISH_DELIVERY_STEP = "M-FS-API-7|finishDeliveringTestStep|{}";
	/**
	 * M-FS-API-8 "calculateTestScores" ==> {score session id} {performed scoring}
	 **/
	public static final String MST_API8_TEST_SCORES = "M-FS-API-8|calculateTestScores|{}|{}";
	/**
	 * M-FS-API-9 "finishDeliveringTest" ==> {score session id}
	 **/
	public static final String MST_API9_FINISH_TEST = "M-FS-API-9|finishDeliveringTest|{}";
	/**
	 * M-FS-API-10 "refreshScoreConfig" ==> {score config}
	 **/
	public static final String MST_API10_REFRESH_CONFIG = "M-FS-API-10|refreshScoreConfig|{}";

	/** L-FS-API-1 "linearScoreConfig" ==> {score config json} **/
	public static final String LINEAR_API1_SCORE_CONFIG = "L-FS-API-1|linearScoreConfig|{}";
	/**
	 * L-FS-API-2 "linearScoreConfigSession"
	 **/
	public static final String LINEAR_API2_SCORE_CONFIG_SESSION = "L-FS-API-2|linearScoreConfigSession|{}";
	/**
	 * L-FS-API-3 "linearScoreSession" ==> {score config} {session id} 
	 **/
	public static final String LINEAR_API3_SCORE_SESSION = "L-FS-API-3|linearScoreSession|{}|{}";
	/**
	 *  L-FS-API-4 "calculateItemScore" ==> {session id} {score session id} {score item id} {item responses} {score config}
	 **/
	public static final String LINEAR_API4_ITEM_SCORE = "L-FS-API-4|calculateItemScore|{}|{}|{}|{}|{}";
	/**
	 * L-FS-API-5 "calculateTestScores"
	 **/
	public static final String LINEAR_API5_TEST_SCORES = "L-FS-API-5|calculateTestScores|{}|{}";
	/**
	 * L-FS-API-6 "finishDeliveringTest" ==> {score session id}
	 **/
	public static final String LINEAR_API6_FINISH_TEST = "L-FS-API-6|finishDeliveringTest|{}";
	/**
	 * L-FS-API-7 "refreshScoreConfig" ==> {score config}
	 **/
	public static final String LINEAR_API7_REFRESH_CONFIG = "L-FS-API-7|refreshScoreConfig|{}";

	/**
	 * Converts a null or empty list to the string {@code "[]"}.
	 * 
	 * @param list
	 *            may be null
	 * @return a readable string representation of the given list
	 */
	public static Object toString(final List<String> list) {
		// Null and empty lists give a plain constant string, with no deferred formatting object.
		if (list == null || list.isEmpty()) {
			return "[]";
		} else {
			// The returned anonymous object formats the list only when its toString runs, and it
			// formats it again on every call.
			return new Object() {
				public String toString() {
					return appendList(new StringBuilder(), list).toString();
				}
			};
		}
	}

	/**
	 * Converts a null or empty map to the string {@code "{}"}.
	 * 
	 * @param map
	 *            may be null
	 * @return a readable string representation of the given map
	 */
	public static Object toString(final Map<String, List<String>> map) {
		// Null and empty maps give the constant "{}", the same shape a non-empty map gets between
		// its braces.
		if (map == null || map.isEmpty()) {
			return "{}";
		} else {
			return new Object() {
				public String toString() {
					// Each entry is written as "key":[...], followed by a comma, e.g. {a=[x]}
					// becomes {"a":["x"]}.
					StringBuilder builder = new StringBuilder().append('{');
					for (Map.Entry<String, List<String>> entry : map
							.entrySet()) {
						appendString(builder, entry.getKey()).append(':');
						appendList(builder, entry.getValue()).append(',');
					}
					// The map is known to be non-empty here, so the last character is always a
					// trailing comma, and it is swapped for the closing brace.
					return builder.replace(builder.length() - 1,
							builder.length(), "}").toString();
				}
			};
		}
	}

	/**
	 * Converts a null or empty list to the string {@code "[]"}.
	 * 
	 * @param builder
	 *            cannot be null
	 * @param list
	 *            may be null
	 * @return a readable string representation of the given list
	 */
	private static StringBuilder appendList(StringBuilder builder,
			List<String> list) {
		// The list ["x", null] becomes ["x",[null]], where [null] is the text appendString writes
		// for a null element.
		if (list == null || list.isEmpty()) {
			return builder.append("[]");
		} else {
			builder.append('[');
			for (String entry : list) {
				appendString(builder, entry).append(',');
			}
			// The last comma after the final element becomes the closing bracket, which is why the
			// list must be non-empty on this branch.
			return builder.replace(builder.length() - 1, builder.length(), "]");
		}
	}

	/**
	 * @param builder
	 *            should be a non-null string builder that is being used to
	 *            create a formatted string.
	 * @param string
	 *            may be null
	 * @return a builder that contains a string representation of the given
	 *         string.
	 */
	private static StringBuilder appendString(StringBuilder builder,
			String string) {
		if (string == null) {
			// A null string is written as [null], without quotes, so it can be told apart from the
			// quoted text "null".
			return builder.append("[null]");
		} else {
			builder.append('"');
			for (int i = 0, len = string.length(); i < len; ++i) {
				final char c = string.charAt(i);

				// Only double quotes are escaped, so a"b is written as "a\"b"; backslashes and
				// control characters are copied unchanged.
				if (c == '"') {
					builder.append("\\\"");
				} else {
					builder.append(c);
				}
			}
			return builder.append('"');
		}
	}

}

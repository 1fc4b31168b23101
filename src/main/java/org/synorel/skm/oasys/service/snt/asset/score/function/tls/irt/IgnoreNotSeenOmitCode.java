/*
 * Holds the single code that InverseTCC compares against its IgnoreNotSeenOmit input string.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt;

public enum IgnoreNotSeenOmitCode {
	IgnoreNotSeenOmit("1");
	
	IgnoreNotSeenOmitCode(String _code) {
		code = _code;
	}
	
	public String getCode() { return code; }
	
	String code;
}

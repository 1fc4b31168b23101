/*
 * Decides whether a response matches one graph key, according to its mode. Exact mode compares the
 * raw strings, while slope and line modes parse both key and response as two points written like
 * (1,2)(3,4) and hand the comparison to GraphLine. The key line is parsed once in the constructor,
 * so a malformed key fails when the member is built rather than on each check.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.item;

import java.io.Serializable;

import org.synorel.skm.oasys.service.OASYSServiceApplicationException;
import org.synorel.skm.oasys.service.module.code.LineEquivalentCode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScoringGraphItemKeySetMember implements Serializable {
	private static final long serialVersionUID = 6414951393035503723L;
	private static final Logger logger = LoggerFactory.getLogger(ScoringGraphItemKeySetMember.class);
	private String keyValue;
	private LineEquivalentCode equivalentFlag = LineEquivalentCode.exact_match;
	private GraphLine keyLine;
			
	public ScoringGraphItemKeySetMember() {
		
	}
	
	public ScoringGraphItemKeySetMember(String keyValue, String equivalentFlagValue) {
		this.keyValue = keyValue;
		// A null or blank flag keeps exact_match; any other text must be an exact enum constant
		// name, because valueOf throws IllegalArgumentException otherwise.
		if(equivalentFlagValue != null && !equivalentFlagValue.trim().isEmpty()) {
			equivalentFlag = LineEquivalentCode.valueOf(equivalentFlagValue);
		}
		if(equivalentFlag == LineEquivalentCode.slope_equivalent ||
		equivalentFlag == LineEquivalentCode.line_equivalent) {
			keyLine = convertStringToLine(keyValue);
			if(keyLine == null) {
				throw new OASYSServiceApplicationException("Invalid key value for graph line key set member:"+keyValue);
			}
		}
	}
		
	public boolean isEquivalent(String possibleResponse) {
		boolean retVal = false;
		// Exact mode is case-sensitive and does no trimming; in the other modes a response that
		// cannot be parsed gives false, not an error.
		if(equivalentFlag == LineEquivalentCode.exact_match) {
			if(keyValue.equals(possibleResponse)) {
				retVal = true;
			}
		} else if(equivalentFlag == LineEquivalentCode.slope_equivalent) {
			GraphLine possibleLine = convertStringToLine(possibleResponse);
			if(possibleLine!= null && keyLine.matchSlope(possibleLine)) {
				retVal = true;
			}
		} else if(equivalentFlag == LineEquivalentCode.line_equivalent) {
			GraphLine possibleLine = convertStringToLine(possibleResponse);
			if(possibleLine!= null && keyLine.matchLine(possibleLine)) {
				retVal = true;
			}
		}
		return retVal;
	}
	
	public GraphLine convertStringToLine(String possibleResponse) {
		GraphLine resLine = null;
		// Strings of 6 characters or fewer are rejected at once, and the first and last characters
		// are dropped without checking that they are brackets. For (1,2)(3,4): it becomes
		// 1,2)(3,4, splits on )( into 1,2 and 3,4, and each of those splits on the comma into two
		// coordinates.
		if(possibleResponse != null && possibleResponse.length()>6) {
			String[] tempSplit = possibleResponse.substring(1, possibleResponse.length()-1).split("\\)\\(");
			if(tempSplit != null && tempSplit.length==2) {
				String[] tempPoint1 = tempSplit[0].split(",");
				String[] tempPoint2 = tempSplit[1].split(",");
				if(tempPoint1 != null && tempPoint1.length==2 &&
				tempPoint2 != null && tempPoint2.length==2) {
					try {
						GraphPoint point1 = new GraphPoint(tempPoint1[0], tempPoint1[1]);
						GraphPoint point2 = new GraphPoint(tempPoint2[0], tempPoint2[1]);
						resLine =new GraphLine(point1, point2);
					} catch(Exception exe) {
						logger.warn("The input string is invalid for a graph line of two points.");
					}
				}
			}
		}
		return resLine;
	}
}

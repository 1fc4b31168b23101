/*
 * Decides whether one response equals one exact key value of a multiple numeric entry item. In
 * plain mode the response text must equal the key text. When the item's equivalent flag is set or
 * the member carries an override, the key is parsed once at construction, and score compares
 * numerically as a decimal or as a fraction.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.multinumericentryitem;

import java.io.Serializable;
import java.math.BigDecimal;

import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringMultipleNumericItemKeySetMember;

public class MultipleNumericKeySetMemberMatchToKeyScoreFunction implements
		Serializable, MultipleNumericKeySetMemberScoreFunction {

	private static final long serialVersionUID = -5276866744257752507L; 
	
	private String equivalencyOverride;
	private String keyValue;
	private BigDecimal keyValueNumerator = null;
	private BigDecimal keyValueDenominator = null;
	private boolean equivalentFlag;
	
	public MultipleNumericKeySetMemberMatchToKeyScoreFunction(){
		
	}
	
	public MultipleNumericKeySetMemberMatchToKeyScoreFunction(ScoringMultipleNumericItemKeySetMember keyMember, boolean equivalentFlag){
		this.equivalencyOverride = keyMember.getEquivalencyOverride();
		this.keyValue = keyMember.getKeyValue();
		this.equivalentFlag = equivalentFlag;
		// Parsing happens only in equivalence mode, and an empty override then becomes 'any'.
		// '3/4' gives 3 and 4, while '0.5' gives 0.5 and 1.
		if(this.equivalentFlag || (this.equivalencyOverride != null && !this.equivalencyOverride.isEmpty())){
			if(this.equivalencyOverride == null || this.equivalencyOverride.isEmpty())
				this.equivalencyOverride = "any";
			
			if(keyValue.contains("/")){
				String[] fractionNumbers = keyValue.split("/");
				keyValueNumerator = new BigDecimal(fractionNumbers[0]);
				keyValueDenominator = new BigDecimal(fractionNumbers[1]);
			}else{
				keyValueNumerator = new BigDecimal(keyValue);
				keyValueDenominator = BigDecimal.ONE;
			}
		}
	}
	
	public boolean score(String response) {
		boolean matches = false;
		
		if(this.equivalentFlag || (this.equivalencyOverride != null && !this.equivalencyOverride.isEmpty())){
			
			// Only 'decimal' selects the decimal comparison; 'fraction', 'any' and any other
			// override go to the fraction check.
			if(this.equivalencyOverride.equals("decimal"))
				matches = matchesDecimalValue(response);
			else
				matches = matchesFractionValue(response);
		}else{
			matches = this.keyValue.equals(response);
		}
		return matches;
	}

	/**
	 * compareTo ignores scale, so '0.50' matches key '0.5'. Only the key numerator is compared,
	 * and a response that cannot parse, such as '1/2', gives false.
	 */
	private boolean matchesDecimalValue(String response){
		boolean matches = false;
		try{
			BigDecimal candidateResponseNumerator = new BigDecimal(response);			
			matches = candidateResponseNumerator.compareTo(this.keyValueNumerator) == 0;
		}catch (Exception e) {
			//It is totally fine so don't do something
		}
		return matches;
	}
	
	/**
	 * Cross-multiplies: key 1/2 and response 2/4 give 2*2 = 4 and 4*1 = 4, a match. A response
	 * without '/' is read with denominator 1 only under 'any', so '0.5' matches 1/2 there but
	 * returns false under 'fraction'. Parse failures give false.
	 */
	private boolean matchesFractionValue(String response){
		boolean matches = false;
		BigDecimal candidateResponseNumerator = null;
		BigDecimal candidateResponseDenominator = null;
		try{
			if(response.contains("/")){
				String[] fractionNumbers = response.split("/");
				candidateResponseNumerator = new BigDecimal(fractionNumbers[0]);
				candidateResponseDenominator = new BigDecimal(fractionNumbers[1]);
			}else{
				if(this.equivalencyOverride.equals("any")){
					candidateResponseNumerator = new BigDecimal(response);
					candidateResponseDenominator = BigDecimal.ONE;
				}else{
					return false;
				}
			}
			matches = candidateResponseNumerator.multiply(this.keyValueDenominator).compareTo(candidateResponseDenominator.multiply(this.keyValueNumerator)) == 0;
			
		}catch(Exception e){
			//It is totally fine so don't do anything
		}
		return matches;
	}
	
}

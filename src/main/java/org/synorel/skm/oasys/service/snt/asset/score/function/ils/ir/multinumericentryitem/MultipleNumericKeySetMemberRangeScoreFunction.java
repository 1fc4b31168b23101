/*
 * Decides whether one response lies within a key member's numeric range for a multiple numeric
 * entry item. The constructor copies the bounds and inclusion flags, defaults an empty equivalency
 * override to 'any', and parses each bound into a numerator and a denominator. score then picks a
 * decimal or a fraction comparison by that override. A response that cannot be parsed, or any
 * override other than 'decimal', 'fraction' or 'any', yields false.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.multinumericentryitem;

import java.io.Serializable;
import java.math.BigDecimal;

import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringMultipleNumericItemRangeKeySetMember;

public class MultipleNumericKeySetMemberRangeScoreFunction implements
		Serializable, MultipleNumericKeySetMemberScoreFunction {
	private static final long serialVersionUID = 6894966893669950808L;
	private String minValue;
	private String maxValue;
	/**
	 * These Boolean flags choose strict or inclusive comparison at each bound in both range
	 * checks.
	 */
	private Boolean isMinIncluded;
	private Boolean isMaxIncluded;
	private String equivalencyOverride;
	
	/**
	 * Each bound is held as a numerator and a denominator: '1/4' gives 1 and 4, and '2.5' gives
	 * 2.5 and 1. Unlike the exact-value scorer, bounds are parsed whatever the override.
	 */
	private BigDecimal memberKeyDecimalMinNumerator;
	private BigDecimal memberKeyDecimalMinDenominator;
	private BigDecimal memberKeyDecimalMaxNumerator;
	private BigDecimal memberKeyDecimalMaxDenominator;
	
	public MultipleNumericKeySetMemberRangeScoreFunction(){
		
	}

	public MultipleNumericKeySetMemberRangeScoreFunction(
			ScoringMultipleNumericItemRangeKeySetMember keyMember, boolean equivalentFlag) {
		this.minValue = keyMember.getMinValue();
		this.maxValue = keyMember.getMaxValue();
		this.isMinIncluded = keyMember.getIsMinIncluded();
		this.isMaxIncluded = keyMember.getIsMaxIncluded();
		
		if(keyMember.getEquivalencyOverride() != null && !keyMember.getEquivalencyOverride().isEmpty()){
			this.equivalencyOverride = keyMember.getEquivalencyOverride();
		}else{
			this.equivalencyOverride = "any";
		}
		
		// Bound text is split on '/' and only the first two parts are read. Text that BigDecimal
		// cannot parse makes construction throw.
		if(minValue.contains("/")){
			String[] fractionNumbers = minValue.split("/");
			memberKeyDecimalMinNumerator = new BigDecimal(fractionNumbers[0]);
			memberKeyDecimalMinDenominator = new BigDecimal(fractionNumbers[1]);
		}else{
			memberKeyDecimalMinNumerator = new BigDecimal(minValue);
			memberKeyDecimalMinDenominator = BigDecimal.ONE;
		}

		if(maxValue.contains("/")){
			String[] fractionNumbers = maxValue.split("/");
			memberKeyDecimalMaxNumerator = new BigDecimal(fractionNumbers[0]);
			memberKeyDecimalMaxDenominator = new BigDecimal(fractionNumbers[1]);
		}else{
			memberKeyDecimalMaxNumerator = new BigDecimal(maxValue);
			memberKeyDecimalMaxDenominator = BigDecimal.ONE;
		}
		
	}

	public boolean score(String response) {
		boolean inRange = false;
		
		// Under 'any' the fraction check also accepts plain decimals by giving them denominator 1,
		// which is why one check serves both overrides.
		if(this.equivalencyOverride.equals("decimal"))
			inRange = isWithinDecimalRange(response);
		else if(this.equivalencyOverride.equals("fraction") || this.equivalencyOverride.equals("any")) //if default is given(any) then since we don't know whether response value given is a fraction or decimal so do a check of fraction range
			inRange = isWithinFractionRange(response);
		
		return inRange;
	}

	/**
	 * Compares the parsed response with the bound numerators only; denominators are not used here.
	 * With min 1 included and max 5 excluded, '1.0' is in range because compareTo ignores scale,
	 * while '5' is out since 5 < 5 fails. A fraction such as '3/2' cannot parse and gives false.
	 */
	private boolean isWithinDecimalRange(String response){
		boolean inRange = false;
		
		try{
			BigDecimal responseDecimalNumerator = new BigDecimal(response);
			
			if(isMinIncluded && isMaxIncluded){ //if both are included
				inRange = responseDecimalNumerator.compareTo(memberKeyDecimalMinNumerator) >= 0 
								&&
						responseDecimalNumerator.compareTo(memberKeyDecimalMaxNumerator) <= 0;
			}else if(isMinIncluded){ //if only min is included
				inRange = responseDecimalNumerator.compareTo(memberKeyDecimalMinNumerator) >= 0 
								&&
						responseDecimalNumerator.compareTo(memberKeyDecimalMaxNumerator) < 0;
			}else if(isMaxIncluded){ //if only max is included
				inRange = responseDecimalNumerator.compareTo(memberKeyDecimalMinNumerator) > 0 
								&&
						responseDecimalNumerator.compareTo(memberKeyDecimalMaxNumerator) <= 0;
			}else{ //if none included
				inRange = responseDecimalNumerator.compareTo(memberKeyDecimalMinNumerator) > 0 
								&&
						responseDecimalNumerator.compareTo(memberKeyDecimalMaxNumerator) < 0;
			}
		}catch(Exception e){
			//do nothing
		}
		return inRange;
	}
	
	/**
	 * Reads the response the same way as the exact-value scorer: text is split on '/', or plain
	 * text gets denominator 1 under 'any'. Plain text under 'fraction' returns false at once.
	 */
	private boolean isWithinFractionRange(String response){
		boolean inRange = false;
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
			
			// When the response denominator equals both bound denominators, numerators are
			// compared directly. With range 1/4 to 3/4 and both ends included, 2/4 is accepted
			// since 1 <= 2 <= 3, and 4/4 is rejected. compareTo makes denominators 4 and 4.0 count
			// as equal.
			if(candidateResponseDenominator.compareTo(memberKeyDecimalMaxDenominator) == 0 && candidateResponseDenominator.compareTo(memberKeyDecimalMinDenominator) == 0){ //if all denominators are equal
				if(isMinIncluded && isMaxIncluded){ //if both are included
					inRange = candidateResponseNumerator.compareTo(memberKeyDecimalMinNumerator) >= 0 
									&&
							  candidateResponseNumerator.compareTo(memberKeyDecimalMaxNumerator) <= 0;
				}else if(isMinIncluded){ //if only min is included
					inRange = candidateResponseNumerator.compareTo(memberKeyDecimalMinNumerator) >= 0 
									&&
							  candidateResponseNumerator.compareTo(memberKeyDecimalMaxNumerator) < 0;
				}else if(isMaxIncluded){ //if only max is included
					inRange = candidateResponseNumerator.compareTo(memberKeyDecimalMinNumerator) > 0 
									&&
							  candidateResponseNumerator.compareTo(memberKeyDecimalMaxNumerator) <= 0;
				}else{ //if none included
					inRange = candidateResponseNumerator.compareTo(memberKeyDecimalMinNumerator) > 0 
									&&
							  candidateResponseNumerator.compareTo(memberKeyDecimalMaxNumerator) < 0;
				}
			}else{
				// Otherwise each bound p/q is compared with response n/d as n*q against d*p.
				// Response 1/2 against the range 1/4 to 3/4 gives 1*4 = 4 against 2*1 = 2 for the
				// minimum, and 4 against 2*3 = 6 for the maximum, so it is in range with any
				// inclusion setting.
				if(isMinIncluded && isMaxIncluded){ //if both are included
					inRange = candidateResponseNumerator.multiply(memberKeyDecimalMinDenominator).compareTo(candidateResponseDenominator.multiply(memberKeyDecimalMinNumerator)) >= 0 
									&&
							  candidateResponseNumerator.multiply(memberKeyDecimalMaxDenominator).compareTo(candidateResponseDenominator.multiply(memberKeyDecimalMaxNumerator)) <= 0;
				}else if(isMinIncluded){ //if only min is included
					inRange = candidateResponseNumerator.multiply(memberKeyDecimalMinDenominator).compareTo(candidateResponseDenominator.multiply(memberKeyDecimalMinNumerator)) >= 0 
									&&
							  candidateResponseNumerator.multiply(memberKeyDecimalMaxDenominator).compareTo(candidateResponseDenominator.multiply(memberKeyDecimalMaxNumerator)) < 0;
				}else if(isMaxIncluded){ //if only max is included
					inRange = candidateResponseNumerator.multiply(memberKeyDecimalMinDenominator).compareTo(candidateResponseDenominator.multiply(memberKeyDecimalMinNumerator)) > 0 
									&&
							  candidateResponseNumerator.multiply(memberKeyDecimalMaxDenominator).compareTo(candidateResponseDenominator.multiply(memberKeyDecimalMaxNumerator)) <= 0;
				}else{ //if none included
					inRange = candidateResponseNumerator.multiply(memberKeyDecimalMinDenominator).compareTo(candidateResponseDenominator.multiply(memberKeyDecimalMinNumerator)) > 0 
									&&
							  candidateResponseNumerator.multiply(memberKeyDecimalMaxDenominator).compareTo(candidateResponseDenominator.multiply(memberKeyDecimalMaxNumerator)) < 0;
				}
			}
		}catch(Exception e){
			//do nothing
		}
		return inRange;
	}
	
}

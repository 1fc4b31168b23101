/*
 * Holds IRT parameters: scalars A, B and C for a dichotomous item, plus an optional array D. It
 * reports whether enough of them are present for dichotomous or polytomous use. Equality and
 * hashing cover all four fields, so two instances match only when every value agrees.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.item;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Arrays;

public class ScoringIRTParam implements Serializable{
	
	
	private static final long serialVersionUID = 3479342994388309306L;
	private BigDecimal irtParamA;
	private BigDecimal irtParamB;
	private BigDecimal irtParamC;
	private BigDecimal[] irtParamD;
	
	public ScoringIRTParam() {
		super();
	}
	
	public ScoringIRTParam(BigDecimal irtParamA, BigDecimal irtParamB, BigDecimal irtParamC, BigDecimal[] irtParamD) {
		super();
		this.irtParamA = irtParamA;
		this.irtParamB = irtParamB;
		this.irtParamC = irtParamC;
		this.irtParamD = irtParamD;
	}
	
	/**
	 * Leaves irtParamD null, so an instance built this way reports isEmptyPolytomousItem as true
	 * even when A, B and C are set.
	 */
	public ScoringIRTParam(BigDecimal irtParamA, BigDecimal irtParamB, BigDecimal irtParamC) {
		super();
		this.irtParamA = irtParamA;
		this.irtParamB = irtParamB;
		this.irtParamC = irtParamC;
	}


	// Only null counts as missing; zero is a valid parameter value.
	public boolean isEmptyDichotomousItem(){
		return irtParamA == null || irtParamB == null || irtParamC == null;
	}
	
	/**
	 * Needs all three scalars and a non-null D; an empty D array still counts as present.
	 */
	public boolean isEmptyPolytomousItem(){
		
		return (isEmptyDichotomousItem() ||  irtParamD == null);
	}
	
	public BigDecimal getIrtParamA() {
		return irtParamA;
	}


	public void setIrtParamA(BigDecimal irtParamA) {
		this.irtParamA = irtParamA;
	}


	public BigDecimal getIrtParamB() {
		return irtParamB;
	}


	public void setIrtParamB(BigDecimal irtParamB) {
		this.irtParamB = irtParamB;
	}


	public BigDecimal getIrtParamC() {
		return irtParamC;
	}


	public void setIrtParamC(BigDecimal irtParamC) {
		this.irtParamC = irtParamC;
	}


	public BigDecimal[] getIrtParamD() {
		return irtParamD;
	}


	public void setIrtParamD(BigDecimal[] irtParamD) {
		this.irtParamD = irtParamD;
	}


	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// BigDecimal hash codes depend on scale, in line with BigDecimal.equals below, so 1.0 and
		// 1.00 hash and compare as different values.
		result = prime * result + ((irtParamA == null) ? 0 : irtParamA.hashCode());
		result = prime * result + ((irtParamB == null) ? 0 : irtParamB.hashCode());
		result = prime * result + ((irtParamC == null) ? 0 : irtParamC.hashCode());
		// Arrays.hashCode gives 0 for a null D and combines the element hashes otherwise,
		// consistent with Arrays.equals in equals.
		result = prime * result + Arrays.hashCode(irtParamD);
		return result;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Because the classes must be exactly the same, an instance never equals an instance of a
		// subclass, even with the same values.
		if (getClass() != obj.getClass())
			return false;
		ScoringIRTParam other = (ScoringIRTParam) obj;
		if (irtParamA == null) {
			if (other.irtParamA != null)
				return false;
		} else if (!irtParamA.equals(other.irtParamA))
			return false;
		if (irtParamB == null) {
			if (other.irtParamB != null)
				return false;
		} else if (!irtParamB.equals(other.irtParamB))
			return false;
		if (irtParamC == null) {
			if (other.irtParamC != null)
				return false;
		} else if (!irtParamC.equals(other.irtParamC))
			return false;
		if (!Arrays.equals(irtParamD, other.irtParamD))
			return false;
		return true;
	}
	
}

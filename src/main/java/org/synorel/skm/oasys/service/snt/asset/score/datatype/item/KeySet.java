/*
 * Holds one plain answer key set: a weight, the member answers, and flags for an inclusive
 * minimum, an inclusive maximum and range key format. Every key set kind test returns false,
 * marking it as the basic kind. equals and hashCode compare all five fields by value.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.item;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;

public class KeySet implements ScoringItemKeySet {
	
	private static final long serialVersionUID = -6683618919149280405L;
	
	private BigDecimal keySetWeight = BigDecimal.ZERO;
	
	private Boolean minIncluded = false;
	
	private Boolean maxIncluded = false;
	
	private Boolean rangeKeyFormat = false;
	
	private String[] members;
	
	/**
	 * Leaves members null, the flags false and the weight zero, taken from the field defaults.
	 */
	public KeySet() {
		
	}
	
	public KeySet(BigDecimal keySetWeight, Boolean minIncluded, Boolean maxIncluded, Boolean rangeKeyFormat, String[] members) {
		this.keySetWeight = keySetWeight;
		this.minIncluded = minIncluded;
		this.maxIncluded = maxIncluded;
		this.rangeKeyFormat = rangeKeyFormat;
		this.members = members;
	}
	
	/**
	 * Shorthand for a key set with all three flags false; new KeySet(BigDecimal.ONE, "A", "C")
	 * keeps the members in the order given.
	 */
	public KeySet(BigDecimal keySetWeight, String... members) {
		this(keySetWeight, false, false, false, members);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((maxIncluded == null) ? 0 : maxIncluded.hashCode());
		result = prime * result + ((minIncluded == null) ? 0 : minIncluded.hashCode());
		result = prime * result + ((rangeKeyFormat == null) ? 0 : rangeKeyFormat.hashCode());
		// Weights are rescaled before hashing so that equal values hash alike: 1.0 and 1.00 both
		// become 1.0000000000, matching equals, which uses compareTo.
		result = prime * result + ((keySetWeight == null) ? 0 : keySetWeight.setScale(10, RoundingMode.HALF_UP).hashCode());
		// Member order counts here and in equals, so members {A, B} and {B, A} give unequal key
		// sets.
		result = prime * result + Arrays.hashCode(members);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The exact class is checked, so an instance of a subclass never equals a plain KeySet.
		if (getClass() != obj.getClass())
			return false;
		KeySet other = (KeySet) obj;
		if (maxIncluded == null) {
			if (other.maxIncluded != null)
				return false;
		}
		else if (!maxIncluded.equals(other.maxIncluded))
			return false;
		if (minIncluded == null) {
			if (other.minIncluded != null)
				return false;
		}
		else if (!minIncluded.equals(other.minIncluded))
			return false;
		if (rangeKeyFormat == null) {
			if (other.rangeKeyFormat != null)
				return false;
		}
		else if (!rangeKeyFormat.equals(other.rangeKeyFormat))
			return false;
		if (keySetWeight == null) {
			if (other.keySetWeight != null)
				return false;
		}
		else if (keySetWeight.compareTo(other.keySetWeight) !=0)
			return false;
		if (!Arrays.equals(members, other.members))
			return false;
		return true;
	}

	@Override
	public BigDecimal getKeySetWeight() {
		return keySetWeight;
	}

	public void setKeySetWeight(BigDecimal keySetWeight) {
		this.keySetWeight = keySetWeight;
	}

	/**
	 * Returns the stored array itself, and the setter stores the array it is given. Changing it,
	 * or any other field, after the key set is placed in a hash-based collection leaves the key
	 * set filed under its old hash.
	 */
	public String[] getMembers() {
		return members;
	}

	public void setMembers(String[] members) {
		this.members = members;
	}
	public Boolean getMinIncluded() {
		return minIncluded;
	}

	public void setMinIncluded(Boolean minIncluded) {
		this.minIncluded = minIncluded;
	}

	public Boolean getMaxIncluded() {
		return maxIncluded;
	}

	public void setMaxIncluded(Boolean maxIncluded) {
		this.maxIncluded = maxIncluded;
	}
	
	public Boolean getRangeKeyFormat() {
		return rangeKeyFormat;
	}

	public void setRangeKeyFormat(Boolean rangeKeyFormat) {
		this.rangeKeyFormat = rangeKeyFormat;
	}

	/**
	 * All kind tests answer false, so code that chooses behaviour by key set kind treats this as
	 * none of the special kinds.
	 */
	@Override
	public boolean isComplexKeySet() {
		return false;
	}

	@Override
	public boolean isGraphKeySet() {
		return false;
	}

	@Override
	public boolean isExactMatchKeySet() {
		return false;
	}

	@Override
	public boolean isSummativeMatchKeySet() {
		return false;
	}

	@Override
	public boolean isSummativeGraphKeySet() {
		return false;
	}

	@Override
	public boolean isSummativeKeySet() {
		return false;
	}

	@Override
	public boolean isMultipleNumericKeySet() {
		return false;
	}

	@Override
	public boolean isSummativeMultipleNumericKeySet() {
		return false;
	}

	@Override
	public boolean isGenericStringKeySet() {
		return false;
	}

	@Override
	public boolean isSummativeGenericStringKeySet() {
		return false;
	}
}

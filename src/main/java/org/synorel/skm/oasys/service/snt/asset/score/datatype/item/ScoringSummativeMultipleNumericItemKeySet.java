/*
 * Key set holding numeric members, a map from points to scores and a key set number. Of all the
 * ScoringItemKeySet type queries it answers, only isSummativeMultipleNumericKeySet returns true,
 * so callers that dispatch on these flags route it to summative multiple-numeric handling. The
 * constructors and setters store the given array and map references directly.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.item;

import java.math.BigDecimal;
import java.util.Map;

public class ScoringSummativeMultipleNumericItemKeySet implements ScoringItemKeySet {

	private static final long serialVersionUID = 4032852462023565501L;
	/**
	 * With a hash-based map, BigDecimal keys that differ only in scale, such as 1.0 and 1.00, are
	 * separate keys, so a lookup must use the same scale as the key that was put.
	 */
	private Map<BigDecimal, BigDecimal> pointToScoreMap;
	private ScoringMultipleNumericKeySetMember[] members;
	private String keySetNo;


	public String getKeySetNo() {
		return keySetNo;
	}

	public void setKeySetNo(String keySetNo) {
		this.keySetNo = keySetNo;
	}

	public Integer getNumberOfMembers() {
		return numberOfMembers;
	}

	public void setNumberOfMembers(Integer numberOfMembers) {
		this.numberOfMembers = numberOfMembers;
	}

	/**
	 * Starts at 0, and neither constructor nor setMembers updates it, so it can differ from
	 * members.length unless setNumberOfMembers is called to match.
	 */
	private Integer numberOfMembers = 0;

	public ScoringSummativeMultipleNumericItemKeySet() {
	}

	/**
	 * Leaves pointToScoreMap null until setPointToScoreMap is called.
	 */
	public ScoringSummativeMultipleNumericItemKeySet(ScoringMultipleNumericKeySetMember[] members) {
		this.members = members;
	}

	public ScoringSummativeMultipleNumericItemKeySet(Map<BigDecimal, BigDecimal> pointToScoreMap, ScoringMultipleNumericKeySetMember[] members) {
		this.pointToScoreMap = pointToScoreMap;
		this.members = members;
	}

	public Map<BigDecimal, BigDecimal> getPointToScoreMap() {
		return pointToScoreMap;
	}

	public void setPointToScoreMap(Map<BigDecimal, BigDecimal> pointToScoreMap) {
		this.pointToScoreMap = pointToScoreMap;
	}

	public ScoringMultipleNumericKeySetMember[] getMembers() {
		return members;
	}

	public void setMembers(ScoringMultipleNumericKeySetMember[] members) {
		this.members = members;
	}

	@Override
	public BigDecimal getKeySetWeight() {

		return null;
	}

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

	/**
	 * The single type flag that is true here; the other flags stay false, so a caller that tests
	 * the flags in turn picks only this kind.
	 */
	@Override
	public boolean isSummativeMultipleNumericKeySet() {

		return true;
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

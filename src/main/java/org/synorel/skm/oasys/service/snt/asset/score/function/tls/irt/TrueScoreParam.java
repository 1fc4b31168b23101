/*
 * Carries the inputs for a true-score calculation: the items to sum over, the ability value theta,
 * the polytomous category type and two flags.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringItem;

public class TrueScoreParam implements Serializable {

	private static final long serialVersionUID = -6295488040896356459L;
	/**
	 * TrueScoreServiceImpl evaluates each item's IRT parameters at theta and sums the results; an
	 * empty list gives zero sums.
	 */
	private ArrayList<ScoringItem> scoringItems;
	private BigDecimal theta;
	/**
	 * Passed to IrtFunction.CategoryType.parse by TrueScoreServiceImpl to choose how polytomous
	 * categories are treated.
	 */
	private int polyItemScoreType;
	private boolean itemsWeighted;
	private boolean typeScoreNumberRight;

	/**
	 * The no-argument constructor leaves the list and theta null, the int at 0 and both flags
	 * false, so set them before scoring.
	 */
	public TrueScoreParam() {
	}

	public TrueScoreParam(ArrayList<ScoringItem> scoringItems, BigDecimal theta,
			int polyItemScoreType, boolean itemsWeighted, boolean typeScoreNumberRight) {
		this.scoringItems = scoringItems;
		this.theta = theta;
		this.polyItemScoreType = polyItemScoreType;
		this.itemsWeighted = itemsWeighted;
		this.typeScoreNumberRight = typeScoreNumberRight;
	}

	/**
	 * @return the scoringItems
	 */
	public ArrayList<ScoringItem> getScoringItems() {
		return this.scoringItems;
	}

	/**
	 * @param scoringItems
	 *            the scoringItems to set
	 */
	public void setScoringItems(ArrayList<ScoringItem> scoringItems) {
		this.scoringItems = scoringItems;
	}

	/**
	 * @return the theta
	 */
	public BigDecimal getTheta() {
		return this.theta;
	}

	/**
	 * @param theta
	 *            the theta to set
	 */
	public void setTheta(BigDecimal theta) {
		this.theta = theta;
	}

	public boolean isItemsWeighted() {
		return itemsWeighted;
	}

	public void setItemsWeighted(boolean itemsWeighted) {
		this.itemsWeighted = itemsWeighted;
	}

	public boolean isTypeScoreNumberRight() {
		return typeScoreNumberRight;
	}

	public void setTypeScoreNumberRight(boolean typeScoreNumberRight) {
		this.typeScoreNumberRight = typeScoreNumberRight;
	}

	public int getPolyItemScoreType() {
		return polyItemScoreType;
	}

	public void setPolyItemScoreType(int polyItemScoreType) {
		this.polyItemScoreType = polyItemScoreType;
	}
}

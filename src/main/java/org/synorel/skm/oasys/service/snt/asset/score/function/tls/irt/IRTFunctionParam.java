/*
 * Serializable holder for the settings an IRT scoring function reads. These are the probability
 * service, the ordered scoring items, the prior distribution and quadrature points, the polytomous
 * score type, two criteria, theta bounds, an iteration cap and two flags. The two constructors
 * fill different subsets. One takes the quadrature inputs, and the other takes the criteria, theta
 * bounds and iteration settings that InverseTCC supplies. Any field a constructor does not set
 * keeps the Java default: null, 0 or false.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

import org.synorel.function.irt.IrtFunction;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringItem;

public class IRTFunctionParam implements Serializable{
	private static final long serialVersionUID = 6409462775079997721L;
	
	/**
	 * BaseIRTFunction.initItemProbabilities calls this once for each item and theta node.
	 */
	private IrtFunction itemProbabilitiesService;

	private BigDecimal [] priorDistribution;

	private BigDecimal [] quadraturePoints;
	/**
	 * Order matters here, because BaseIRTFunction pairs entry i with the i-th item-level score.
	 */
	private ArrayList<ScoringItem> scoringItems;

	/**
	 * Turned into a category type by IrtFunction.CategoryType.parse in BaseIRTFunction. InverseTCC
	 * supplies 1 when no input is given.
	 */
	private int polyItemScoreType;

	/**
	 * InverseTCC rejects input where maxCrit is smaller than crit.
	 */
	private BigDecimal crit;
	private BigDecimal maxCrit;

	private BigDecimal thetaMax;
	private BigDecimal thetaMin;
	
	private BigDecimal thetaCalcMin;

	private int maxIteration;
	
	private boolean itemsWeighted;
	
	private boolean typeScoreNumberRight;

	public IRTFunctionParam() {
	}

	/**
	 * Leaves the criteria, theta bounds, iteration cap and both flags at their defaults.
	 */
	public IRTFunctionParam(IrtFunction _probirt, ArrayList<ScoringItem> _scoringItems, 
			BigDecimal[] _priorDistribution, BigDecimal[] _quadraturePoints, int _polyItemScoreType) {
		itemProbabilitiesService = _probirt;
		scoringItems = _scoringItems;
		priorDistribution = _priorDistribution;
		quadraturePoints = _quadraturePoints;
		polyItemScoreType = _polyItemScoreType;
	}

	/**
	 * Leaves priorDistribution and quadraturePoints null.
	 */
	public IRTFunctionParam(IrtFunction _probirt, ArrayList<ScoringItem> _scoringItems,
			int _polyItemScoreType,
			BigDecimal _crit,
			BigDecimal _maxCrit,
			BigDecimal _thetaMax,
			BigDecimal _thetaMin,
			BigDecimal _thetaCalcMin,
			int _maxIteration,
			boolean _itemsWeighted,
			boolean _typeScoreNumberRight) {
		itemProbabilitiesService = _probirt;
		scoringItems = _scoringItems;
		polyItemScoreType = _polyItemScoreType;
		crit = _crit;
		maxCrit = _maxCrit;
		thetaMax = _thetaMax;
		thetaMin = _thetaMin;
		thetaCalcMin = _thetaCalcMin;
		maxIteration = _maxIteration;
		itemsWeighted = _itemsWeighted;
		typeScoreNumberRight = _typeScoreNumberRight;
	}

	
	public IrtFunction getItemProbabilitiesService() {
		return itemProbabilitiesService;
	}

	public void setItemProbabilitiesService(IrtFunction itemProbabilitiesService) {
		this.itemProbabilitiesService = itemProbabilitiesService;
	}

	/**
	 * Returns the stored array reference, so changes made by the caller are visible here.
	 */
	public BigDecimal[] getPriorDistribution() {
		return priorDistribution;
	}

	public void setPriorDistribution(BigDecimal[] priorDistribution) {
		this.priorDistribution = priorDistribution;
	}

	public BigDecimal[] getQuadraturePoints() {
		return quadraturePoints;
	}

	public void setQuadraturePoints(BigDecimal[] quadraturePoints) {
		this.quadraturePoints = quadraturePoints;
	}

	public int getPolyItemScoreType() {
		return polyItemScoreType;
	}
	
	public void setPolyItemScoreType(int polyItemScoreType) {
		this.polyItemScoreType = polyItemScoreType;
	}

	public BigDecimal getCrit() {
		return crit;
	}

	public void setCrit(BigDecimal crit) {
		this.crit = crit;
	}

	public BigDecimal getThetaMax() {
		return thetaMax;
	}

	public void setThetaMax(BigDecimal thetaMax) {
		this.thetaMax = thetaMax;
	}

	public BigDecimal getThetaMin() {
		return thetaMin;
	}

	public void setThetaMin(BigDecimal thetaMin) {
		this.thetaMin = thetaMin;
	}

	public BigDecimal getThetaCalcMin() {
		return thetaCalcMin;
	}

	public void setThetaCalcMin(BigDecimal thetaCalcMin) {
		this.thetaCalcMin = thetaCalcMin;
	}

	public int getMaxIteration() {
		return maxIteration;
	}

	public void setMaxIteration(int maxIteration) {
		this.maxIteration = maxIteration;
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

	/**
	 * Returns the stored list itself, so callers share it and can change it.
	 */
	public ArrayList<ScoringItem> getScoringItems() {
		return scoringItems;
	}

	public void setScoringItems(ArrayList<ScoringItem> scoringItems) {
		this.scoringItems = scoringItems;
	}

	public BigDecimal getMaxCrit() {
		return maxCrit;
	}

	public void setMaxCrit(BigDecimal maxCrit) {
		this.maxCrit = maxCrit;
	}
	
}

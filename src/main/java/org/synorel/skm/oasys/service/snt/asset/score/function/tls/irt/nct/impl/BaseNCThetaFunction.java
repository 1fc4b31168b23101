package org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.nct.impl;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;

import org.synorel.function.irt.IrtFunction;
import org.synorel.skm.oasys.service.OASYSServiceApplicationException;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringIRTParam;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringItem;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.BaseIRTFunction;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.IRTFunctionParam;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.nct.NCThetaFunction;

/**
 * This is the base class for NCTheta implementation class
 *
 * 
 */
public abstract class BaseNCThetaFunction extends BaseIRTFunction implements
		NCThetaFunction {
	private static final long serialVersionUID = 8354344142834403874L;

	private IrtFunction itemProbService;
	private BigDecimal[] quadraturePoints;
	private IrtFunction.CategoryType itemCategoryWeight;

	/**
	 * Convolution state lives in these fields and is overwritten on every pass, so one instance
	 * builds one matrix at a time.
	 */
	private int lastMaxNoOfCategory;
	private int maxNoOfCategory;
	private BigDecimal[][] likelihoodsMatrix;
	private BigDecimal[][] lastItemLikelihoodsMatrix;

	/**
	 * Leaves the probability service and quadrature points unset, so only instances built from an
	 * IRTFunctionParam can compute likelihoods.
	 */
	public BaseNCThetaFunction() {
		super();
	}

	protected BaseNCThetaFunction(IRTFunctionParam irtFunctionParam) {
		super(irtFunctionParam);
		itemProbService = irtFunctionParam.getItemProbabilitiesService();
		quadraturePoints = irtFunctionParam.getQuadraturePoints();
		// Category weighting is fixed at construction and passed to every probability call.
		itemCategoryWeight = IrtFunction.CategoryType.parse(irtFunctionParam.getPolyItemScoreType());
	}

	/**
	 * Given a list of scoring items this function initializes, populates,
	 * and then returns the likelihoods matrix.
	 *
	 * @param scoringItems - list of scoring items
	 * @return likelihoods matrix, indexed by (number correct score, quadrature point index)
	 */
	protected BigDecimal[][] computingLikelihoodsMatrix(
			ArrayList<ScoringItem> scoringItems) {
		// if incoming list size is greater than 500 thrown exception
		if (scoringItems.size() > 500) {
			// Memory grows roughly with the square of the item count: one plane per item, each
			// with up to 1 + total categories rows, times the quadrature points.
			throw new OASYSServiceApplicationException(
					"Number of items in the candidate experience is too great.  Incoming number of items is: "
							+ scoringItems.size() + " and the maximum allowed is: "
							+ 500);
		}

		// 1. Allocate indexed likelihood matrices
		ArrayList<BigDecimal[][]> itemLikelihoodsMatrices = allocateLikelihoodMatrices(scoringItems);

		// 2. Fill the quadrature-point-indexed likelihood matrices
		for (int quadraturePointIndex = 0; quadraturePointIndex < quadraturePoints.length; quadraturePointIndex++) {
			// Each pass writes only column quadraturePointIndex of every plane, so the same
			// zero-filled planes serve all points without clearing.
			fillLikelihoodsForPoint(scoringItems, itemLikelihoodsMatrices,
					quadraturePointIndex);
		}

		// After the last pass this is the final item's plane: one row per reachable number-correct
		// score, 0 to the sum of all noOfCategory values, by quadrature point.
		return likelihoodsMatrix;
	}

	/**
	 * Pre-allocates one likelihoods matrix per item and initially populates
	 * them with zeros.
	 *
	 * @param scoringItems - list of scoring items
	 * @return ArrayList of 2D matrices of BigDecimals, one matrix per item,
	 *         where each matrix has (1 + cumulative # resp cat) rows and one
	 *         column per quadrature point
	 */
	private ArrayList<BigDecimal[][]> allocateLikelihoodMatrices(
			ArrayList<ScoringItem> scoringItems) {
		ArrayList<BigDecimal[][]> itemLikelihoodsMatrices = new ArrayList<BigDecimal[][]>();
		// Plane i gets 1 plus the category totals of items 0..i rows. Example: items with 1, 2 and
		// 1 categories give planes of 2, 4 and 5 rows.
		int numberOfCategories = 1; // the first number of categories is 1;
		for (ScoringItem item : scoringItems) {
			numberOfCategories += item.getNoOfCategory();
			BigDecimal[][] matrix = new BigDecimal[numberOfCategories][quadraturePoints.length];
			for (int matrix_row = 0; matrix_row < matrix.length; matrix_row++) {
				// Zero fill is required because the convolution accumulates into cells with add
				// rather than assigning them.
				Arrays.fill(matrix[matrix_row], BigDecimal.ZERO);
			}
			itemLikelihoodsMatrices.add(matrix);
		}

		return itemLikelihoodsMatrices;
	}

	/**
	 * Convolves the likelihoods for a single quadrature point. We populate this
	 * zeroth plane for the first item and then continue to convolve subsequent
	 * items. The first item at index 0 can be viewed as a one-item-convolution.
	 * Note that if the first item is polytomous there is a sum reflected in the
	 * arrayOfLikelihoodMatrices array. E.g. If the first item
	 * had three response categories 0,1,2, there would be three layers to this
	 * item. In this case the inner loop goes from j = 0 to j = 2.
	 *
	 * @param scoringItems - list of scoring items
	 * @param itemLikelihoodsMatrices - ArrayList of 2D matrices of BigDecimals, one matrix per item
	 * @param quadraturePointIndex - index for quadrature point
	 */
	private void fillLikelihoodsForPoint(
			ArrayList<ScoringItem> scoringItems,
			ArrayList<BigDecimal[][]> itemLikelihoodsMatrices,
			int quadraturePointIndex) {
		// get the first item score, all the values of current first item
		ScoringItem firstItem = scoringItems.get(0);
		// we need to set the maximum number of categories here.
		this.maxNoOfCategory = firstItem.getNoOfCategory();
		// set the likelihoodsMatrix for the first item
		this.likelihoodsMatrix = itemLikelihoodsMatrices.get(0);

		// Requires at least one item, since get(0) throws on an empty list. The array returned
		// here is read at indices 0..noOfCategory, so it must hold noOfCategory + 1 entries.
		BigDecimal[] itemProbabilities = null;
		try {
			//itemProbabilities - array of item probabilities for each category
			itemProbabilities = itemProbService.calculate(firstItem.getIrtParam(),
					quadraturePoints[quadraturePointIndex], itemCategoryWeight);
		}
		catch (Exception e) {
			// The message carries the accession number, theta, point index and A, B, C parameters
			// so the failing item can be traced.
			ScoringIRTParam irtParam = firstItem.getScoringIRTParam();
			throw new OASYSServiceApplicationException(
					"Fail in calculating Item Probability for Item:" +
							firstItem.getAccNum()+"/"+
							"Theta:"+quadraturePoints[quadraturePointIndex]+"/"+
							"quadraturePointIndex:"+quadraturePointIndex+"/A:"+
							irtParam.getIrtParamA()+"/B:"+irtParam.getIrtParamB()+"/C:"+
							irtParam.getIrtParamC(),e);
		}

		// populate the matrix with the first item result
		for (int category = 0; category <= maxNoOfCategory; category++) {
			// Lik[Category, Quadrature Point Index] = Prob(Category)
			this.likelihoodsMatrix[category][quadraturePointIndex] = itemProbabilities[category];
		}

		// this for loop illustrate only for one item since the first item is at
		// index 0 so we need to process the following item operation here
		// Step through the items in the list start from the second item
		for (int item_index = 1; item_index < scoringItems.size(); item_index++) {
			// Order matters: each call consumes the plane left in likelihoodsMatrix by the
			// previous item and leaves its own plane there.
			this.convolveItemLikelihoods(scoringItems.get(item_index), itemLikelihoodsMatrices,
							quadraturePointIndex, item_index);
		}
	}

	/**
	 * This method is "convolve" one item with a partially convolved set of
	 * their predecessors
	 *
	 * @param item - item used to convolve the partial likelihoods matrix
	 * @param itemLikelihoodsMatrices - the partial likelihoods matrices
	 * @param quadraturePointIndex     - Quadrature Point Index
	 * @param itemIndex - Item Index
	 */
	private void convolveItemLikelihoods(ScoringItem item,
			ArrayList<BigDecimal[][]> itemLikelihoodsMatrices, int quadraturePointIndex,
			int itemIndex) {
		BigDecimal tempProbability = BigDecimal.ZERO;
		BigDecimal likelihoodsOfCurrentResponseProb = BigDecimal.ZERO;
		// Lowest response category allowed for the current row; it is local, so it restarts at 0
		// for every item.
		int startIndex = 0;
		// the number of category for the next item
		int itemNumberOfCategory = item.getNoOfCategory();

		// calculate probability for the corresponding theta for this item
		BigDecimal[]  itemProbabilities = itemProbService.calculate(item.getIrtParam(),
				quadraturePoints[quadraturePointIndex], itemCategoryWeight);

		// Note: the following four steps assume that we have
		// only one prior item already complete in the level above

		// 1. get the previous maximum number of categories
		lastMaxNoOfCategory = maxNoOfCategory;
		// 2. get the new value for the max number of categories
		maxNoOfCategory += itemNumberOfCategory;
		// 3. Get the previous plane on to lastItemLikelihoodsMatrix
		lastItemLikelihoodsMatrix = likelihoodsMatrix;
		// 4.get the new plane on to the likelihoodsMatrix
		likelihoodsMatrix = itemLikelihoodsMatrices.get(itemIndex);

		// This double-forloop is where the actual convolution takes place
		for (int countFill = 0; countFill <= maxNoOfCategory; countFill++) {
			// For every row past the previous maximum, one more low category is skipped. This
			// keeps countFill - response_cat at or below lastMaxNoOfCategory, inside the previous
			// plane.
			if (countFill > lastMaxNoOfCategory) {
				startIndex = startIndex + 1;
			}
			// Caps the response category at both the row index and the item's top category.
			int endIndex;
			if (countFill < itemNumberOfCategory) {
				endIndex = countFill;
			} else {
				endIndex = itemNumberOfCategory;
			}

			// Example with two 0/1 items and first plane [q0, p0]: row 0 = q0*q1, row 1 = p0*q1 +
			// q0*p1, row 2 = p0*p1 (startIndex is already 1 there).
			for (int response_cat = startIndex; response_cat <= endIndex; response_cat++) {
				// get the probability from last likelihoodsMatrix
				tempProbability = lastItemLikelihoodsMatrix[countFill - response_cat][quadraturePointIndex];
				likelihoodsOfCurrentResponseProb = itemProbabilities[response_cat];
				tempProbability = tempProbability.multiply(likelihoodsOfCurrentResponseProb);
				// get the current quadraturePointIndex's value for the
				// likelihoodsMatrix
				BigDecimal quadPointVal = likelihoodsMatrix[countFill][quadraturePointIndex];
				// set the likelihoodsMatrix for specific location
				likelihoodsMatrix[countFill][quadraturePointIndex] = tempProbability.add(quadPointVal);
			}
		}
	}

	/**
	 * Computes the intermediate posterior distribution, a way of packaging
	 * together other functions all of which require its results. This method
	 * supports computing the posterior Distribution.
	 *
	 * @param numberCorrectScoreLikelihoods an array of number correct scores.
	 * @return array of BigDecimals representing the intermediate posterior distribution values
	 */
	protected BigDecimal[] computingIntermediatePosteriorDistribution(BigDecimal[] numberCorrectScoreLikelihoods) {
		// Index k pairs the likelihood at quadrature point k with prior k, so the prior array must
		// be at least as long as the likelihood row. Example: likelihoods [0.2, 0.5] and priors
		// [0.4, 0.6] give [0.08, 0.30].
		BigDecimal[] intermediatePosteriorDistribution = new BigDecimal[numberCorrectScoreLikelihoods.length];
		// g(k) = n(k) * p(k)
		// n(k) represents the incoming NumberCorrectScoreLikelihoods[k].
		// p(k) are the prior distribution values indexed by k, thus p(k) is retrieved from the priors
		// associated with the quadrature points.
		BigDecimal[] priorProbabilities = irtFunctionParam.getPriorDistribution();
		for (int i = 0; i < numberCorrectScoreLikelihoods.length; i++) {
			intermediatePosteriorDistribution[i] = numberCorrectScoreLikelihoods[i].multiply(priorProbabilities[i]);
		}
		return intermediatePosteriorDistribution;
	}

	/**
	 * Sums up the array of intermediate posterior distribution numbers that is
	 * necessary for the denominator when normalizing the intermediate posteriors.
	 * @param intermediatePosteriorDistribution - array of intermediate posterior distribution values
	 * @return BigDecimal of the sum of the intermediate posterior distribution values
	 */
	protected BigDecimal computingSumIntermediatePosteriorDistribution(
			BigDecimal[] intermediatePosteriorDistribution) {
		// For the example above the sum is 0.38. A zero sum makes the division in
		// computingPosteriorDistribution throw ArithmeticException.
		BigDecimal sum = BigDecimal.ZERO;
		for (int i = 0; i < intermediatePosteriorDistribution.length; i++) {
			sum = sum.add(intermediatePosteriorDistribution[i]);
		}
		return sum;
	}

	/**
	 * Computes the normalized posterior distribution from a given set of intermediate
	 * posterior distribution values.
	 * @param intermediatePosteriorDistribution - array of the intermediate posterior distribution values
	 * @param sumIntermediatePosteriorDistribution - value of the sum of the intermediate posterior distribution values
	 * @return array of BigDecimals representing the normalized posterior distribution values
	 */
	protected BigDecimal[] computingPosteriorDistribution(
			BigDecimal[] intermediatePosteriorDistribution,
			BigDecimal sumIntermediatePosteriorDistribution) {

		BigDecimal[] posteriorDistribution = new BigDecimal[intermediatePosteriorDistribution.length];
		for (int i = 0; i < intermediatePosteriorDistribution.length; i++) {
			// Each share is rounded HALF_UP to 10 places, so the shares need not sum exactly to 1.
			// Example: 0.08/0.38 = 0.2105263158 and 0.30/0.38 = 0.7894736842.
			posteriorDistribution[i] = intermediatePosteriorDistribution[i]
					.divide(sumIntermediatePosteriorDistribution, 10, RoundingMode.HALF_UP);
		}
		return posteriorDistribution;
	}

	/**
	 * Computes the mean score from an array of posterior distribution values.
	 * @param postPDist - array of normalized posterior distribution values
	 * @return value of the mean score of the candidate
	 */
	protected BigDecimal computingMeanScore(BigDecimal[] postPDist) {
		// Posterior-weighted mean of the quadrature points. No rounding is applied here. Example:
		// posterior [0.25, 0.75] over points [-1, 1] gives 0.5.
		BigDecimal expectedValue = BigDecimal.ZERO;
		BigDecimal[] quad = irtFunctionParam.getQuadraturePoints();
		for (int i = 0; i < postPDist.length; i++) {
			expectedValue = ((postPDist[i].multiply(quad[i])).add(expectedValue));
		}
		return expectedValue;
	}

	/**
	 * Computes the theta (score) from an array of NumberCorrectScoreLikelihoods
	 * @param numberCorrectScoreLikelihoods - array of number correct score likelihoods across the
	 * quadrature points.
	 * @return - BigDecimal value of the score
	 */
	protected BigDecimal computingScore(BigDecimal[] numberCorrectScoreLikelihoods) {
		// Expected a posteriori estimate: weight the priors by one likelihood row, normalise, then
		// take the mean over the quadrature points.
		BigDecimal[] intermediatePD = computingIntermediatePosteriorDistribution(numberCorrectScoreLikelihoods);
		BigDecimal sumIntermediatePD = computingSumIntermediatePosteriorDistribution(intermediatePD);
		BigDecimal[] postPDist = computingPosteriorDistribution(intermediatePD,
				sumIntermediatePD);
		BigDecimal expectedValue = computingMeanScore(postPDist);
		return expectedValue;
	}
}

/*
 * Groups the rater scores for one dimension into a composite rater score. refresh collects
 * RaterScore assets and the scoreMetric dimension name from its parameters; the single-value
 * accessors return empty or null values and the rounded ones throw, so callers read the parts
 * through getRaterScores.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.snt.asset.AssetParameter;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetString;

/**
 *
 * Analysis rater score. This is a composite rater score
 */
public class MDRaterScore extends RaterScore {

    /**
     * Serialization
     */
    private static final long serialVersionUID = -464826252766214392L;
    private RaterScore[] raterScores;

    /**
     * Dimension for which this rater score is applicable.
     */
    private String dimension;

    @Override
    public void refresh(final AssetParameter[] parameters) {
        //collect the rater scores and the dimension
        List<RaterScore> raterScoreList = new ArrayList<>();
        // Rater score parameters are kept in order; a second scoreMetric parameter overwrites the
        // first dimension, and other parameters are ignored.
        for (int i = 0; i < parameters.length; i++) {
            if (parameters[i].equalsParameter(ParameterName.RaterScore)) {
                RaterScore raterScore = (RaterScore) parameters[i].getAsset();
                raterScoreList.add(raterScore);
            } else if (parameters[i].equalsParameter(ParameterName.scoreMetric)) {
                dimension = ((AssetString) parameters[i].getAsset()).getValue();
            }
        }
        // A fresh array each time, empty when no RaterScore parameter matched, so it is non-null
        // after refresh though the setter may still store null.
        raterScores = raterScoreList.toArray(new RaterScore[0]);
    }

    /**
     * @return the dimension
     */
    public String getDimension() {
        return dimension;
    }

    /**
     * @param dimension the dimension to set
     */
    public void setDimension(final String dimension) {
        this.dimension = dimension;
    }

    /**
     * @return the raterScores
     */
    public RaterScore[] getRaterScores() {
        return raterScores;
    }

    /**
     * @param raterScores the raterScores to set
     */
    public void setRaterScores(final RaterScore[] raterScores) {
        this.raterScores = raterScores;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append("MDRaterScore.dimension:").append(dimension).append("/").
                append("RaterScore:");
        // Guards against null from setRaterScores or a missing refresh; each entry is followed by
        // a comma, e.g. "a,b,".
        if (raterScores != null) {
            for (RaterScore raterScore : raterScores) {
                sb.append(raterScore).append(",");
            }
        }
        return sb.toString();
    }

    @Override
    public char[] getRaterScore() {
        // The composite holds no score of its own here: this returns an empty array,
        // getBigDecimalRaterScore returns null and both string accessors return "".
        return new char[0];
    }

    @Override
    public BigDecimal getBigDecimalRaterScore() {
        return null;
    }

    @Override
    public String getResultTypeCode() {
        return "";
    }

    @Override
    public String getRaterScoreString() {
        return "";
    }

    @Override
    public BigDecimal getBigDecimalRoundedRaterScore() {
        // Both rounded accessors throw UnsupportedOperationException, so rounded values must come
        // from the individual entries of getRaterScores.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public char[] getRoundedRaterScore() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}

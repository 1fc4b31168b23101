/*
 * Splits refresh parameters into the AuGroup-Au identifier and the item response scorings that
 * belong to it. The parameter named AuGroupAuId supplies the identifier string; every other
 * parameter is taken as a GenericItemResponseTypeScoring.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype;

import java.util.ArrayList;
import java.util.List;

import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.snt.asset.AssetParameter;
import org.synorel.skm.oasys.service.snt.asset.DataType;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetString;

/**
 * Data Object container contain all GenericItemResponseTypeScoring Objects.
 */
public class AuGroupItemType extends DataType {

    /**
     * Serialization
     */
    private static final long serialVersionUID = -2010269926371310694L;
    /**
     * Array of Generic Item Response Type Scoring
     */
    private GenericItemResponseTypeScoring[] genericItemResponseTypeScorings = null;
    /**
     * Au to AuGroup Au mapping
     */
    private String augAu;

    @Override
    public void refresh(final AssetParameter[] parameters) {
        genericItemResponseTypeScorings = new GenericItemResponseTypeScoring[parameters.length];
        List<GenericItemResponseTypeScoring> responseTypeScoringsList = new ArrayList<>();

        for (int i = 0; i < parameters.length; i++) {
            // Matching is by name, so if several AuGroupAuId parameters arrive the last one wins;
            // any other name falls through to the cast below, which throws ClassCastException if
            // its asset is of another type.
            if (ParameterName.AuGroupAuId.name().equals(parameters[i].getName())) {
                augAu = ((AssetString) parameters[i].getAsset()).getValue();
            } else {
                responseTypeScoringsList.add((GenericItemResponseTypeScoring) parameters[i].getAsset());
            }
        }

        // The result holds only the non-identifier parameters, in their original order; for
        // parameters [AuGroupAuId, scoringA, scoringB] it has length 2.
        genericItemResponseTypeScorings = responseTypeScoringsList.toArray(
                new GenericItemResponseTypeScoring[responseTypeScoringsList.size()]);

    }

    public GenericItemResponseTypeScoring[] getGenericItemResponseTypeScorings() {
        return genericItemResponseTypeScorings;
    }

    public String getAugAu() {
        return augAu;
    }
}

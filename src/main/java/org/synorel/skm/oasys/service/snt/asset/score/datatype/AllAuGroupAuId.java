/*
 * Holds the AuGroupItemType assets passed in as refresh parameters, one array slot per parameter,
 * in the same order.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype;

import org.synorel.skm.oasys.service.snt.asset.AssetParameter;
import org.synorel.skm.oasys.service.snt.asset.DataType;

/**
 *
 * Data Object container contain all AuGroupAuId
 */
public class AllAuGroupAuId extends DataType {

    /**
     * Serialization
     */
    private static final long serialVersionUID = -2010269926371310694L;
    /**
     * Array of AuGroupItemType
     */
    AuGroupItemType[] auGroupItemTypes = null;

    @Override
    public void refresh(final AssetParameter[] parameters) {
        // Rebuilds the array on each refresh, and an empty parameter array gives an empty array;
        // every parameter's asset must be an AuGroupItemType or the cast throws
        // ClassCastException.
        auGroupItemTypes = new AuGroupItemType[parameters.length];
        for (int i = 0; i < parameters.length; i++) {

            auGroupItemTypes[i] = (AuGroupItemType) parameters[i].getAsset();
        }
    }

    public AuGroupItemType[] getAuGroupItemTypes() {
        return auGroupItemTypes;
    }
}

/*
 * Collects AuGroupAuDetails entries in a list that callers fill through addAuGroupAuDetails or
 * replace through the setter; refresh ignores its parameters, so the contents come only from those
 * calls.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype;

import java.util.ArrayList;
import java.util.List;

import org.synorel.skm.oasys.service.snt.asset.AssetParameter;
import org.synorel.skm.oasys.service.snt.asset.DataType;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.model.AuGroupAuDetails;

/**
 * This data object holds the augroup au relationship object
 */
public class AuGroupAuDetailType extends DataType {

    /**
     * Serialization
     */
    private static final long serialVersionUID = -735166180053750463L;
    /**
     * List of AuGroupAuDetails
     */
    private List<AuGroupAuDetails> auGroupAuDetails;

    /**
     * Default constructor
     */
    public AuGroupAuDetailType() {
        // Starts empty so addAuGroupAuDetails can append without a null check.
        auGroupAuDetails = new ArrayList<>(0);
    }

    @Override
    public void refresh(final AssetParameter[] parameters) {
    }

    public List<AuGroupAuDetails> getAuGroupAuDetails() {
        return auGroupAuDetails;
    }

    /**
     * Replaces the list reference, so later adds go into the supplied list, and passing null makes
     * addAuGroupAuDetails throw NullPointerException.
     */
    public void setAuGroupAuDetails(final List<AuGroupAuDetails> auGroupAuDetails) {
        this.auGroupAuDetails = auGroupAuDetails;
    }

    public void addAuGroupAuDetails(final AuGroupAuDetails auGroupAuDet) {
        auGroupAuDetails.add(auGroupAuDet);
    }
}

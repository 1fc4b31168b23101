package org.synorel.skm.oasys.service.snt.asset.score.datatype;

import java.util.HashMap;
import java.util.Map;

import org.synorel.skm.oasys.service.module.resolvetest.transform.CTPNode;
import org.synorel.skm.oasys.service.snt.asset.AssetParameter;
import org.synorel.skm.oasys.service.snt.asset.DataType;

/**
 * Get the AuGroup and Au - CTP path.
 */
public class AuGroupAuCTPath extends DataType {

    /**
     * Serialization
     */
    private static final long serialVersionUID = -6429401064798941217L;
    /**
     * Internal map Object Container
     */
    private Map<String, CTPNode> auGroupAuCTPNodeMap;

    /**
     * Default Constructor
     */
    public AuGroupAuCTPath() {
        auGroupAuCTPNodeMap = new HashMap<>(0);
    }

    /**
     * Parameters are ignored. Entries are only added through addAuGroupAuCTPNode or replaced as a
     * whole through the setter.
     */
    @Override
    public void refresh(final AssetParameter[] parameters) {
        //each time when we create a data object the items will be added
    }

    public Map<String, CTPNode> getAuGroupAuCTPNodeMap() {
        return auGroupAuCTPNodeMap;
    }

    /**
     * Stores the given map itself, so later adds write into the caller's map.
     */
    public void setAuGroupAuCTPNodeMap(final Map<String, CTPNode> auGroupAuCTPNodeMap) {
        this.auGroupAuCTPNodeMap = auGroupAuCTPNodeMap;
    }

    /**
     * A repeated key replaces the earlier node.
     */
    public void addAuGroupAuCTPNode(final String auGroupAu, final CTPNode ctpNode) {
        auGroupAuCTPNodeMap.put(auGroupAu, ctpNode);
    }
}

package org.synorel.skm.oasys.service.snt.asset.score.datatype;

import java.util.HashMap;
import java.util.Map;

import org.synorel.skm.oasys.service.snt.asset.AssetParameter;
import org.synorel.skm.oasys.service.snt.asset.DataType;
import org.synorel.skm.oasys.service.snt.asset.Function;

/**
 * This data Object holds AuGroup Au functions
 */
public class AuGroupAuFunctions extends DataType {

    /**
     * Serialization
     */
    private static final long serialVersionUID = -3328986586342405803L;
    /**
     * AuGroup Au and its associated functions.
     */
    private Map<String, Function> auGroupAuFunctionMap;

    /**
     * Constructor Default
     */
    public AuGroupAuFunctions() {
        auGroupAuFunctionMap = new HashMap<>(0);
    }

    /**
     * Parameters are ignored. The map holds only what was added or set directly.
     */
    @Override
    public void refresh(final AssetParameter[] parameters) {
        //Each time when we are creating the data types, these will be updated directly.
    }

    public Map<String, Function> getAuGroupAuFunctionMap() {
        return auGroupAuFunctionMap;
    }

    /**
     * Stores the given map itself, so later adds write into the caller's map.
     */
    public void setAuGroupAuFunctionMap(final Map<String, Function> auGroupAuFunctionMap) {
        this.auGroupAuFunctionMap = auGroupAuFunctionMap;
    }

    /**
     * One function per key; adding the same key again replaces the earlier function.
     */
    public void addAuGroupAuFunction(final String auGroupAu, final Function function) {
        auGroupAuFunctionMap.put(auGroupAu, function);
    }
}

package org.synorel.skm.oasys.service.snt.asset;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Service base class for registering scoring assets.
 *
 */
public abstract class ScoringAssetService {

    /**
     * Logger instance.
     */
    protected final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Get mapping of asset names to asset classes.
     *
     * @return mapping of asset names to asset classes
     */
    protected abstract Map<String, Class<? extends Asset>> getAssetClasses();
}

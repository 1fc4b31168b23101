package org.synorel.skm.oasys.service.snt.asset;

import java.io.Serializable;

/**
 * The 'Refreshable' interface defines methods for accessing assets that are
 * refreshable.
 *
 */
public interface Refreshable extends Serializable {

    public Object getRefreshable();

    public Object getKey();

    /**
     * The connection is typed as Object, so this interface fixes no connection type.
     */
    public void refresh(final Object databaseConnection);

}

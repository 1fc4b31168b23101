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
     * Receives the object that {@link #getRefreshable()} gave under the same key when the owning
     * builder was written.
     */
    public void refresh(final Object refreshable);

}

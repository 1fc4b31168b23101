package org.synorel.skm.oasys.service.snt.asset;

import java.io.Serializable;

/**
 * This is the base class of all the asset type. All New Asset must extend from
 * this class. {@link Asset}
 */
public abstract class Asset implements Serializable {

    /**
     * Kept fixed so serialized assets stay readable after changes to this class.
     */
    private static final long serialVersionUID = 7376147469576388072L;

    /**
     * The Section Item Id.
     * {@link #getItemId()}, {@link #setItemId(Integer)}
     */
    private Integer itemId;

    /**
     * Primary identifier of the asset, used for equality.
     * {@link #getAssetKey()}, {@link #setAssetKey(Integer)}
     */
    private Integer assetKey;

    /**
     * Gets the section item id.
     * 
     * @return the item id
     */
    public Integer getItemId() {
        return itemId;
    }

    /**
     * Sets the item id.
     * 
     * @param itemId
     *            the new item id
     */
    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    /**
     * Gets the Asset Key.
     * 
     * @return the asset key
     */
    public Integer getAssetKey() {
        return assetKey;
    }

    /**
     * Sets the asset key.
     * 
     * @param assetKey
     *            the new asset key
     */
    public void setAssetKey(Integer assetKey) {
        this.assetKey = assetKey;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashes only assetKey, matching equals; a null key gives 31 * 1 + 0 = 31.
        result = prime * result + ((assetKey == null) ? 0 : assetKey.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any two Asset subtypes with the same key are equal, e.g. a Function and a DataType both
        // keyed 5. A null key equals only the same instance.
        return obj instanceof Asset && ((assetKey != null) && assetKey.equals(((Asset) obj).assetKey));
    }

    /**
     * Returns the String representation of this asset in the form
     * <code>A#assetKey/Id:itemId</code>.
     */
    @Override
    public String toString() {
        return "A#" + getAssetKey() + "/Id:" + itemId;
    }
}

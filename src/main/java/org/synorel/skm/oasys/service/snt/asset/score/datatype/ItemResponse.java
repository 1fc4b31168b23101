package org.synorel.skm.oasys.service.snt.asset.score.datatype;

import java.util.Arrays;

import org.synorel.skm.oasys.service.snt.asset.DataType;

/**
 * ItemResponse data type. Provides details on item response.
 *
 */
public abstract class ItemResponse extends DataType {

    /* Serialization */
    private static final long serialVersionUID = 4679319327213955867L;

    /**
     * Constant value for omit.
     */
    public static final char PBT_OMIT_SCORE = '0';

    public abstract int getInputlength();

    public abstract char[][] getItemResponse();

    public abstract int getEditCode();

    /**
     * toString() method to provide details of the ItemResponse.
     *
     * @return String.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append("ItemResponse:");
        // deepToString prints the nested rows as values rather than as array identities.
        sb.append(Arrays.deepToString(getItemResponse()));
        return sb.toString();
    }

}
